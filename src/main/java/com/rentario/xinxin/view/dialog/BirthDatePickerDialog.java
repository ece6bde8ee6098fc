/*
 * Shows a centred dialog with three circular number wheels for year, month and day. The caller
 * configures everything through setters before the dialog is first shown: adapters, starting item
 * indexes, title, button texts and callback. onCreate reads those fields only once, while it
 * builds the view. A change listener on the year and month wheels resizes the day adapter to the
 * selected month's length. On OK, each wheel index is mapped to a value with index % length + min
 * and passed to DatePickCallBack, and a click on either button dismisses the dialog.
 */
package com.rentario.xinxin.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;
import antistatic.spinnerwheel.WheelVerticalView;
import antistatic.spinnerwheel.adapters.CirlcleNumbericWheelAdapter;

import com.rentario.xinxin.R;
import com.rentario.xinxin.util.UIUtils;

import java.util.Calendar;

/**
 * 
 * 生日日期的选择dialog
 * 
 *
 */
public class BirthDatePickerDialog extends Dialog implements View.OnClickListener {

	private WheelVerticalView yearWheel;
	private WheelVerticalView monthWheel;
	private WheelVerticalView dayWheel;
	/**
	 * Caller-supplied adapters; the value of a wheel item is its index % getLength() +
	 * getMinValue().
	 */
	CirlcleNumbericWheelAdapter yearAdapter;
	CirlcleNumbericWheelAdapter monthAdapter;
	CirlcleNumbericWheelAdapter dayAdapter;
	DatePickCallBack callBack;
	String okText;
	String cancelText;
	String title;
	/**
	 * Kept so onCreate can convert dp to pixels for the dialog width.
	 */
	Context context;
	/**
	 * Starting wheel indexes, not calendar values. At the default 0, each wheel opens on its
	 * adapter's minimum.
	 */
	int currentYear;
	int currentMonth;
	int currentDay;
	private Button btn_ok;
	private Button btn_cancle;
	private TextView tv_title;
	private LinearLayout divideLine;
	private LinearLayout layout_btn;

	public BirthDatePickerDialog(Context context) {
		super(context);
		this.context = context;
	}

	public BirthDatePickerDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// A BitmapDrawable with no bitmap draws nothing, so only the inflated layout's own
		// background shows.
		getWindow().setBackgroundDrawable(new BitmapDrawable());
		ViewGroup v = (ViewGroup) getLayoutInflater().inflate(
				R.layout.ct_date_picker_dialog, null);
		// Fixes the width at 265 dp, converted to pixels for the current density; the height is
		// MATCH_PARENT.
		android.view.ViewGroup.LayoutParams params = new android.view.ViewGroup.LayoutParams(
				UIUtils.dip2px(context, 265), android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		setContentView(v, params);
		setCanceledOnTouchOutside(true);
		yearWheel = (WheelVerticalView) v.findViewById(R.id.year);
		monthWheel = (WheelVerticalView) v.findViewById(R.id.month);
		// Resizes the day range whenever the year or month changes, from what both wheels show at
		// that moment. All three adapters must be set before the dialog is shown, or this throws.
		// The wheels are circular, so item % length + min gives the 1-based month.
		// The extra -1 matches Calendar.MONTH, which starts at 0. Example: min 1, length 12, item
		// 13 → 13 % 12 + 1 = 2 (February) → Calendar.MONTH 1.
		OnWheelChangedListener dayRangeListener = new OnWheelChangedListener() {
			@Override
			public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
				Calendar c = Calendar.getInstance();
				c.set(Calendar.DAY_OF_MONTH, 1);
				int year = yearWheel.getCurrentItem() % yearAdapter.getLength() + yearAdapter.getMinValue();
				c.set(Calendar.YEAR, year);
				c.set(Calendar.MONTH, monthWheel.getCurrentItem() % monthAdapter.getLength() + monthAdapter.getMinValue() - 1);
				int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
				dayAdapter.setMaxValue(days);
			}
		};
		monthWheel.addChangingListener(dayRangeListener);
		yearWheel.addChangingListener(dayRangeListener);
		dayWheel = (WheelVerticalView) v.findViewById(R.id.day);
		if (yearAdapter != null) {
			yearWheel.setViewAdapter(yearAdapter);
		}
		if (monthAdapter != null) {
			monthWheel.setViewAdapter(monthAdapter);
		}
		if (dayAdapter != null) {
			dayWheel.setViewAdapter(dayAdapter);
		}
		// Indexes go straight to the wheels. For example, with a year minimum of 1950, index 30
		// selects 1980.
		yearWheel.setCurrentItem(currentYear);
		monthWheel.setCurrentItem(currentMonth);
		dayWheel.setCurrentItem(currentDay);
		tv_title = (TextView) v.findViewById(R.id.tv_title);
		btn_ok = (Button) v.findViewById(R.id.btn_ok);
		btn_cancle = (Button) v.findViewById(R.id.btn_cancle);
		btn_ok.setOnClickListener(this);
		btn_cancle.setOnClickListener(this);
		divideLine = (LinearLayout) v.findViewById(R.id.divideLine);
		layout_btn = (LinearLayout) v.findViewById(R.id.layout_btn);
		
		// The title view is only touched when a title is set; otherwise its visibility stays as
		// the layout defines it.
		if (!TextUtils.isEmpty(title)) {
			tv_title.setVisibility(View.VISIBLE);
			tv_title.setText(title);
		}
		// If both texts are empty, the whole button bar is hidden. If both are set, the divider
		// between them shows. If only one is set, the divider is hidden and only that button is
		// made visible and labelled.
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
		// Only OK reports a date. Cancel and any other id fall through to dismiss().
		switch (v.getId()) {
		case R.id.btn_ok:
			if (callBack != null) {
				int year = yearWheel.getCurrentItem();
				int month = monthWheel.getCurrentItem();
				int day = dayWheel.getCurrentItem();

				// Example: year adapter minimum 1950 and length 100, index 105 → 105 % 100 + 1950
				// = 1955. Month comes out 1-based (1–12 when its minimum is 1), unlike
				// Calendar.MONTH. The day is taken modulo the day adapter's current length, which
				// the listener may have changed.
				int finalYear = year % yearAdapter.getLength() + yearAdapter.getMinValue();
				int finalMonth = month % monthAdapter.getLength() + monthAdapter.getMinValue();
				int fianlDay = day % dayAdapter.getLength() + dayAdapter.getMinValue();
				
				callBack.onPickDate(finalYear, finalMonth, fianlDay);
			}
			break;
		}
		dismiss();
	}

	/**
	 * Like the other setters, this only takes effect if it is called before the dialog's first
	 * show, because onCreate reads the field there.
	 */
	public void setYearAdapter(CirlcleNumbericWheelAdapter yearAdapter) {
		this.yearAdapter = yearAdapter;
	}

	public void setDayAdapter(CirlcleNumbericWheelAdapter dayAdapter) {
		this.dayAdapter = dayAdapter;
	}

	public void setMonthAdapter(CirlcleNumbericWheelAdapter monthAdapter) {
		this.monthAdapter = monthAdapter;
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

	public void setCurrentDay(int currentDay) {
		this.currentDay = currentDay;
	}

	public void setCurrentYear(int currentYear) {
		this.currentYear = currentYear;
	}

	public void setCurrentMonth(int currentMonth) {
		this.currentMonth = currentMonth;
	}

	public void setCallBack(DatePickCallBack callBack) {
		this.callBack = callBack;
	}

	/**
	 * Receives the mapped adapter values, not wheel indexes; the month is 1-based when the month
	 * adapter's minimum is 1.
	 */
	public interface DatePickCallBack {
		public void onPickDate(int year, int month, int day);
	}
}
