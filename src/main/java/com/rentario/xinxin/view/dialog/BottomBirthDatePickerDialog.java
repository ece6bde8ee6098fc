/*
 * Shows the same three-wheel year/month/day picker as the centred variant, but as a full-width
 * sheet anchored to the bottom of the screen with the share_dialog_anim window animation. Setters
 * store the adapters, starting indexes, button texts and callback, and onCreate reads them once to
 * build the view, so they must be called before the first show. A listener on the year and month
 * wheels resets the day adapter's maximum to that month's day count. OK converts each wheel index
 * with index % length + min and hands the result to DatePickCallBack; either button dismisses.
 * There is no title or button-hiding logic here.
 */
package com.rentario.xinxin.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;
import antistatic.spinnerwheel.WheelVerticalView;
import antistatic.spinnerwheel.adapters.CirlcleNumbericWheelAdapter;

import com.rentario.xinxin.R;
import com.rentario.xinxin.util.UIUtils;

import java.util.Calendar;

public class BottomBirthDatePickerDialog extends Dialog implements View.OnClickListener {
    private WheelVerticalView yearWheel;
    private WheelVerticalView monthWheel;
    private WheelVerticalView dayWheel;
    /**
     * Set by the caller before show. An item's value is index % getLength() + getMinValue(), so
     * wheel indexes can grow past the adapter length.
     */
    CirlcleNumbericWheelAdapter yearAdapter;
    CirlcleNumbericWheelAdapter monthAdapter;
    CirlcleNumbericWheelAdapter dayAdapter;
    DatePickCallBack callBack;
    String okText;
    String cancelText;
    String title;
    Context context;
    /**
     * Wheel indexes for the first selection, applied in onCreate; 0 means each adapter's minimum
     * value.
     */
    int currentYear;
    int currentMonth;
    int currentDay;
    private Button btn_ok;
    private Button btn_cancle;
    private LinearLayout divideLine;

    public BottomBirthDatePickerDialog(Context context) {
        super(context);
        this.context = context;
    }

    public BottomBirthDatePickerDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        // Gravity and animation must be set on the window here, before the content view is
        // attached, so the sheet slides in at the bottom edge.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.share_dialog_anim);
        ViewGroup v = (ViewGroup) getLayoutInflater().inflate(R.layout.ct_bottom_date_picker_dialog,
                null);
        // A view inflated with a null parent normally has no LayoutParams, so new ones are made.
        // Either way, the width is then forced to the full screen width in pixels.
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (null == lp) {
            lp = new android.view.ViewGroup.LayoutParams(UIUtils.getScreenWidth(context),
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        }
        lp.width = UIUtils.getScreenWidth(context);

        setContentView(v, lp);
        setCanceledOnTouchOutside(true);
        yearWheel = (WheelVerticalView) v.findViewById(R.id.year);
        monthWheel = (WheelVerticalView) v.findViewById(R.id.month);
        // Keeps the day range in step with the selected year and month. It reads both wheels' current
        // values, and all three adapters must be non-null by now. item % length + min turns a
        // circular index into a 1-based month, and -1 converts it for Calendar.MONTH. Example: min
        // 1, length 12, item 0 → month 1 → Calendar.MONTH 0.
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
        // Year and month are set before day; the values are indexes, not years or months.
        yearWheel.setCurrentItem(currentYear);
        monthWheel.setCurrentItem(currentMonth);
        dayWheel.setCurrentItem(currentDay);

        btn_ok = (Button) v.findViewById(R.id.btn_ok);
        btn_cancle = (Button) v.findViewById(R.id.btn_cancle);
        // Texts replace the layout's labels only when non-null; an empty string would blank the
        // button. Visibility is left as the layout defines it.
        if (okText != null) {
            btn_ok.setText(okText);
        }
        if (cancelText != null) {
            btn_cancle.setText(cancelText);
        }
        btn_ok.setOnClickListener(this);
        btn_cancle.setOnClickListener(this);
        divideLine = (LinearLayout) v.findViewById(R.id.divideLine);
    }

    @Override
    public void onClick(View v) {
        // Any click dismisses the dialog, but only OK calls the callback.
        switch (v.getId()) {
        case R.id.btn_ok:
            if (callBack != null) {
                int year = yearWheel.getCurrentItem();
                int month = monthWheel.getCurrentItem();
                int day = dayWheel.getCurrentItem();

                // Example: month adapter minimum 1 and length 12, index 23 → 23 % 12 + 1 = 12
                // (December). The day uses the day adapter's current length, which follows the
                // last year or month change.
                int finalYear = year % yearAdapter.getLength() + yearAdapter.getMinValue();
                int finalMonth = month % monthAdapter.getLength() + monthAdapter.getMinValue();
                int fianlDay = day % dayAdapter.getLength() + dayAdapter.getMinValue();

                callBack.onPickDate(finalYear, finalMonth, fianlDay);
            }
            break;
        }
        dismiss();
    }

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
     * Gets year, month and day as adapter values; the month is 1-based when its adapter starts at
     * 1.
     */
    public interface DatePickCallBack {
        public void onPickDate(int year, int month, int day);
    }
}
