/*
 * Shows a bottom-anchored dialog with two linked wheels, one for provinces and one for cities, and
 * reports the chosen pair of indices. Callers configure it through the setters before it is first
 * shown, because onCreate reads the adapters, the city map, the start indices and the texts only
 * at that point. Turning the province wheel looks up that province's cities in the map by name,
 * swaps them into the city adapter and rewinds the city wheel to its first entry. Confirming
 * passes both positions to the listener, and either button closes the dialog.
 */
package cn.pritenix.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;
import antistatic.spinnerwheel.WheelVerticalView;
import antistatic.spinnerwheel.adapters.CityWheelAdapter;
import antistatic.spinnerwheel.adapters.ProvinceWheelAdapter;

import com.rentario.xinxin.R;
import com.rentario.xinxin.domain.City;
import com.rentario.xinxin.domain.Province;
import com.rentario.xinxin.util.UIUtils;

import java.util.List;
import java.util.Map;

public class BottomLocationPickerDialog extends Dialog implements android.view.View.OnClickListener {

	Context context;
	String title;
	String okText;
	String cancelText;

	private TextView tv_title;
	private Button btn_ok;
	private Button btn_cancle;

	private WheelVerticalView provinceWheel;
	private WheelVerticalView cityWheel;

	ProvinceWheelAdapter provinceAdapter;
	CityWheelAdapter cityAdapter;
	/**
	 * Keyed by province name, matching the Province.name of the adapter's entries; a province with
	 * no key hands a null list to the city adapter.
	 */
	Map<String, List<City>> cityMap;
	/**
	 * Starting wheel positions; zero, the default, leaves each wheel where its adapter starts.
	 */
	private int currentProvinceIndex;
	private int currentCityIndex;
	private OnLocationPick callback;

	public BottomLocationPickerDialog(Context context) {
		super(context);
		this.context = context;
	}

	public BottomLocationPickerDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setBackgroundDrawable(new BitmapDrawable());
		this.getWindow().setGravity(Gravity.BOTTOM);  //设置显示在窗口底部
		this.getWindow().setWindowAnimations(R.style.share_dialog_anim);  //设置窗口弹出动画

		ViewGroup contentView = (ViewGroup) getLayoutInflater().inflate(
				R.layout.ct_bottom_location_picker_dialog, null);
		LayoutParams layoutParams = contentView.getLayoutParams();
		// Inflating with a null parent attaches no layout params, so a fallback is built here;
		// either way the width is then forced to the full screen width.
		if (layoutParams == null)
			layoutParams = new LayoutParams(UIUtils.getScreenWidth(context),
					LayoutParams.MATCH_PARENT);
		layoutParams.width = UIUtils.getScreenWidth(context);
		setContentView(contentView, layoutParams);
		setCanceledOnTouchOutside(true);

		provinceWheel = (WheelVerticalView) contentView.findViewById(R.id.province);
		cityWheel = (WheelVerticalView) contentView.findViewById(R.id.city);
		// Adapters may still be unset at this point, but the change listener and onClick
		// dereference both, so both must be set for the dialog to work.
		if (provinceAdapter != null) {
			provinceWheel.setViewAdapter(provinceAdapter);
		}
		if (cityAdapter != null) {
			cityWheel.setViewAdapter(cityAdapter);
		}

		provinceWheel.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
				// Resetting the city wheel to 0 keeps its index inside the new, possibly shorter,
				// city list.
				Province item = provinceAdapter.getCurrentProvince(newValue);
				List<City> list = cityMap.get(item.name);
				cityAdapter.setData(list);
				cityWheel.setCurrentItem(0);
			}
		});

		// Only positive indices are applied, since 0 already matches each wheel's starting item.
		if (currentProvinceIndex > 0)
			provinceWheel.setCurrentItem(currentProvinceIndex);
		if (currentCityIndex > 0)
			cityWheel.setCurrentItem(currentCityIndex);

		tv_title = (TextView) contentView.findViewById(R.id.tv_title);
		btn_ok = (Button) contentView.findViewById(R.id.btn_ok);
		btn_cancle = (Button) contentView.findViewById(R.id.btn_cancle);

		if (title != null)
			tv_title.setText(title);
		if (okText != null)
			btn_ok.setText(okText);
		if (cancelText != null)
			btn_cancle.setText(cancelText);

		btn_ok.setOnClickListener(this);
		btn_cancle.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_ok:
				if (callback != null) {
					int pIndex = provinceWheel.getCurrentItem();
					int cIndex = cityWheel.getCurrentItem();
					// The modulo folds each wheel position into its adapter's size, e.g. position
					// 36 with 34 provinces reports 2; both adapters must be non-empty, because a
					// size of zero makes the modulo throw.
					callback.onLocationPick(pIndex % provinceAdapter.getSize(), cIndex % cityAdapter.getSize());
				}
				break;
		}
		// Reached for both buttons, so cancel closes the dialog without calling the listener.
		dismiss();
	}

	public void setOkText(String okText) {
		this.okText = okText;
	}

	public void setCancelText(String cancelText) {
		this.cancelText = cancelText;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setProvinceAdapter(ProvinceWheelAdapter provinceAdapter) {
		this.provinceAdapter = provinceAdapter;
	}

	public void setCityAdapter(CityWheelAdapter cityAdapter) {
		this.cityAdapter = cityAdapter;
	}

	public void setCityMap(Map<String, List<City>> cityMap) {
		this.cityMap = cityMap;
	}

	public void setCurrentCity(int currentCity) {
		this.currentCityIndex = currentCity;
	}

	public void setCurrentProvince(int currentProvince) {
		this.currentProvinceIndex = currentProvince;
	}

	public void setOnLocationPickListener(OnLocationPick onLocationPick) {
		this.callback = onLocationPick;
	}

	public interface OnLocationPick {

		void onLocationPick(int provinceIndex, int cityIndex);
	}
}
