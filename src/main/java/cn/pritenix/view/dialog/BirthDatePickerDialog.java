/*
 * Modal dialog that shows three wheels for year, month and day. The caller sets the adapters,
 * starting item indices, title, button texts and callback before the dialog is first shown, since
 * onCreate reads those fields only once. The month and year wheels share a listener that reshapes
 * the day adapter's range to the chosen month's length. Pressing OK converts each wheel's item
 * index to a value through its adapter and passes it to the callback. Any button click then
 * dismisses the dialog.
 */
package cn.pritenix.view.dialog;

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
 * 出生日期选择框
 *
 */
public class BirthDatePickerDialog extends Dialog implements View.OnClickListener {
    DatePickCallBack callBack;
    CirlcleNumbericWheelAdapter yearAdapter;
    private WheelVerticalView yearWheel;
    CirlcleNumbericWheelAdapter monthAdapter;
    private WheelVerticalView monthWheel;
    CirlcleNumbericWheelAdapter dayAdapter;
    private WheelVerticalView dayWheel;

    private Button btn_ok;
    private Button btn_cancle;

    String okText;
    String cancelText;
    String title;
    private LinearLayout divideLine;
    private LinearLayout layout_btn;
    private TextView tv_title;

    Context context;
    int currentYear;
    int currentMonth;
    int currentDay;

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
        // An empty drawable replaces the default window background, so only the inflated layout is
        // visible.
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        ViewGroup rootView = (ViewGroup) getLayoutInflater().inflate(R.layout.ct_date_picker_dialog, null);
        // Fixed width of 265 dp, converted to pixels for the current screen density.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(UIUtils.dip2px(context, 265), ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(rootView, layoutParams);
        setCanceledOnTouchOutside(true);
        yearWheel = (WheelVerticalView) rootView.findViewById(R.id.year);
        monthWheel = (WheelVerticalView) rootView.findViewById(R.id.month);
        // Recomputes the day range whenever the month or year wheel moves. The listener and the OK
        // handler both read all three adapters without a null check, so all three must be set.
        OnWheelChangedListener dayRangeListener = new OnWheelChangedListener() {
            @Override
            public void onChanged(AbstractWheel wheel, int oldValue,
                                  int newValue) {
                Calendar calendar = Calendar.getInstance();
                // Day is set to 1 first so changing month cannot roll over under the lenient
                // Calendar, e.g. the 31st moved to February would land in March and report 31
                // days.
                calendar.set(Calendar.DAY_OF_MONTH, 1);

                int nYearIndex = yearWheel.getCurrentItem();
                // Indices wrap around the circular wheel: with min 1900 and length 200, index 290
                // gives 290 % 200 + 1900 = 1990.
                int nYear = (nYearIndex % yearAdapter.getLength()
                        + yearAdapter.getMinValue());
                calendar.set(Calendar.YEAR, nYear);

                int nMonthIndex = monthWheel.getCurrentItem();
                // Calendar months are zero-based, hence the -1: with min 1 and length 12, index 13
                // gives 13 % 12 + 1 - 1 = 1, i.e. February.
                int nMonth = (nMonthIndex % monthAdapter.getLength()
                        + monthAdapter.getMinValue() - 1);
                calendar.set(Calendar.MONTH, nMonth);

                int maxMonthDay = calendar.getActualMaximum(Calendar.DATE);
                // The day wheel's top value follows the month, e.g. 29 for February of a leap year
                // and 31 for January.
                dayAdapter.setMaxValue(maxMonthDay);
            }

        };
        monthWheel.addChangingListener(dayRangeListener);
        yearWheel.addChangingListener(dayRangeListener);
        dayWheel = (WheelVerticalView) rootView.findViewById(R.id.day);
        if (yearAdapter != null) {
            yearWheel.setViewAdapter(yearAdapter);
        }
        if (monthAdapter != null) {
            monthWheel.setViewAdapter(monthAdapter);
        }
        if (dayAdapter != null) {
            dayWheel.setViewAdapter(dayAdapter);
        }
        // These are wheel item indices, not year, month or day values; the adapter's minimum and
        // length turn an index into a value.
        yearWheel.setCurrentItem(currentYear);
        monthWheel.setCurrentItem(currentMonth);
        dayWheel.setCurrentItem(currentDay);

        tv_title = (TextView) rootView.findViewById(R.id.tv_title);
        btn_ok = (Button) rootView.findViewById(R.id.btn_ok);
        btn_cancle = (Button) rootView.findViewById(R.id.btn_cancle);
        btn_ok.setOnClickListener(this);
        btn_cancle.setOnClickListener(this);
        divideLine = (LinearLayout) rootView.findViewById(R.id.divideLine);
        layout_btn = (LinearLayout) rootView.findViewById(R.id.layout_btn);

        // init view
        if (!TextUtils.isEmpty(title)) {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }
        // The button bar is hidden when both texts are empty. The divider shows only when both are
        // present, and a button with empty text is left as the layout sets it.
        if ((TextUtils.isEmpty(okText)) && (TextUtils.isEmpty(cancelText))) {
            layout_btn.setVisibility(View.GONE);
        } else { // 至少有一个不为空的情况
            if ((!TextUtils.isEmpty(okText)) && (!TextUtils.isEmpty(cancelText))) {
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

    public interface DatePickCallBack {
        public void onPickDate(int selectYear, int selectMonth, int selectDay);
    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
        case R.id.btn_ok:
            if(callBack != null){
				int nYearIndex = yearWheel.getCurrentItem();
				int nMonthIndex = monthWheel.getCurrentItem();
				int nDayIndex = dayWheel.getCurrentItem();

				int nYear = (nYearIndex % yearAdapter.getLength() + yearAdapter
						.getMinValue());
				// Unlike the day-range listener, no -1 is applied here, so with a month adapter
				// starting at 1 the callback receives a 1-based month (index 13 gives 2).
				int nMonth = (nMonthIndex % monthAdapter.getLength()
						+ monthAdapter.getMinValue());
				int nDay = (nDayIndex % dayAdapter.getLength() + dayAdapter
						.getMinValue());
				callBack.onPickDate(nYear, nMonth, nDay);
            }
            break;

        default:
            break;
        }
		// Runs for every clicked view, so OK dismisses after reporting and cancel just dismisses.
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

    public void setOkText(String okText){
        this.okText = okText;
    }

    public void setCancelText(String cancelText){
        this.cancelText = cancelText;
    }

    /**
     * Takes a String, so it overloads Dialog.setTitle(CharSequence): the text is only stored and
     * shown in tv_title by onCreate.
     */
    public void setTitle(String title){
        this.title = title;
    }

    /**
     * Stores a starting item index for the day wheel, applied through setCurrentItem in onCreate.
     */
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
}
