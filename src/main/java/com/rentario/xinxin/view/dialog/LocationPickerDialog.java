/*
 * Shows a province wheel and a city wheel side by side and reports the chosen pair of indices
 * through OnLocationPick. The caller must configure the dialog through the setters before it is
 * first shown: adapters, city map, start indices, texts and listener. onCreate reads those fields
 * once, so later changes do not reach the views. Turning the province wheel looks up that
 * province's cities in cityMap by name, loads them into the city adapter and resets the city wheel
 * to 0. Either button dismisses the dialog, and OK first reports both wheel positions.
 */
package com.rentario.xinxin.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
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

public class LocationPickerDialog extends Dialog implements OnClickListener {
	private OnLocationPick callback;
	ProvinceWheelAdapter provinceAdapter;
	CityWheelAdapter cityAdapter;
	private WheelVerticalView provinceWheel, cityWheel;

	private Button btn_ok, btn_cancle;
	private TextView tv_title;
	private LinearLayout divideLine, layout_btn;
	String okText, cancelText, title;
	/**
	 * Keyed by Province.name; read on every province wheel change, so it must be set whenever the
	 * dialog is shown.
	 */
	Map<String, List<City>> cityMap;

	/**
	 * Start positions, applied only in onCreate; the default 0 is never pushed to the wheels.
	 */
	private int currentProvinceIndex, currentCityIndex;

	Context context;

	public LocationPickerDialog(Context context) {
		super(context);
		this.context = context;
	}

	public LocationPickerDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Replaces the theme's window background with an empty drawable, so only the inflated
		// layout's own background is drawn.
		getWindow().setBackgroundDrawable(new BitmapDrawable());
		ViewGroup contentView = (ViewGroup) this.getLayoutInflater().inflate(R.layout.ct_location_picker_dialog, null);
		// Fixed width of 320dp converted to pixels, with the height filling the window.
		LayoutParams params = new LayoutParams(UIUtils.dip2px(context, 320f), LayoutParams.FILL_PARENT);
		setContentView(contentView, params);
		setCanceledOnTouchOutside(true);
		provinceWheel = (WheelVerticalView) contentView.findViewById(R.id.province);
		cityWheel = (WheelVerticalView) contentView.findViewById(R.id.city);
		if (provinceAdapter != null) {
			provinceWheel.setViewAdapter(provinceAdapter);
		}
		if (cityAdapter != null) {
			cityWheel.setViewAdapter(cityAdapter);
		}
		provinceWheel.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
				// This dereferences provinceAdapter, cityMap and cityAdapter with no null checks,
				// so all three must be set before the wheel can move. A province name missing from
				// cityMap passes null to setData.
				Province p = provinceAdapter.getCurrentProvince(newValue);
				final List<City> cities = cityMap.get(p.name);
				cityAdapter.setData(cities);
				cityWheel.setCurrentItem(0);
			}
		});

		// Province is set before city, so if the province change fires the listener above and
		// resets the city wheel to 0, the saved city index still wins afterwards.
		if (currentProvinceIndex > 0) {
			provinceWheel.setCurrentItem(currentProvinceIndex);
		}
		if (currentCityIndex > 0) {
			cityWheel.setCurrentItem(currentCityIndex);
		}

		tv_title = (TextView) contentView.findViewById(R.id.tv_title);
		btn_ok = (Button) contentView.findViewById(R.id.btn_ok);
		btn_cancle = (Button) contentView.findViewById(R.id.btn_cancle);
		btn_ok.setOnClickListener(this);
		btn_cancle.setOnClickListener(this);
		divideLine = (LinearLayout) contentView.findViewById(R.id.divideLine);
		layout_btn = (LinearLayout) contentView.findViewById(R.id.layout_btn);

		if (!TextUtils.isEmpty(title)) {
			tv_title.setVisibility(View.VISIBLE);
			tv_title.setText(title);
		}

		// Each button is shown only when its text is non-empty, and the divider only when both
		// are. With only okText set, just OK is visible and there is no divider; with neither, the
		// whole button bar is gone.
		if (TextUtils.isEmpty(okText) && TextUtils.isEmpty(cancelText)) {
			layout_btn.setVisibility(View.GONE);
		} else {
			if (!TextUtils.isEmpty(okText) && !TextUtils.isEmpty(cancelText)) {
				divideLine.setVisibility(View.VISIBLE);
			} else {
				divideLine.setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(okText)) {
				btn_ok.setVisibility(View.VISIBLE);
				btn_ok.setText(okText);
			}
			if (!TextUtils.isEmpty(cancelText)) {
				btn_cancle.setVisibility(View.VISIBLE);
				btn_cancle.setText(cancelText);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_ok:
			if (callback != null) {
				int pIndex = provinceWheel.getCurrentItem();
				int cIndex = cityWheel.getCurrentItem();
				// Modulo keeps each reported index within 0..size-1; for example, item 35 with 34
				// provinces reports 1. An empty adapter makes the divisor zero.
				callback.onLocationPick(pIndex % provinceAdapter.getSize(), cIndex % cityAdapter.getSize());
			}
		// The OK case has no break, so after the callback it falls through to here and then to
		// dismiss().
		case R.id.btn_cancle:
			break;

		default:
			break;
		}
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

	/**
	 * Only takes effect if called before the dialog is first created.
	 */
	public void setCurrentCity(int currentCity) {
		this.currentCityIndex = currentCity;
	}

	public void setCurrentProvince(int currentProvince) {
		this.currentProvinceIndex = currentProvince;
	}

	public void setOnLocationPickListener(OnLocationPick callback) {
		this.callback = callback;
	}

	/**
	 * Both indices are positions in the province and city adapters as they stood when OK was
	 * pressed.
	 */
	public interface OnLocationPick {
		public void onLocationPick(int provinceIndex, int cityIndex);
	}

}
