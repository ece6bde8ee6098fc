/*
 * Bottom-anchored dialog with three wheels for year, month and day. It animates in and spans the
 * full screen width. Adapters, starting indices, button texts and callback must be set before the
 * dialog is first shown, because onCreate reads them only once. Moving the month wheel resizes the
 * day adapter to that month's length in the year currently selected. OK converts the wheel indices
 * to values and reports them, and any button click dismisses the dialog.
 */
package cn.pritenix.view.dialog;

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

/**
 * 出生日期选择框
 *
 */
public class BottomBirthDatePickerDialog extends Dialog implements View.OnClickListener {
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

    Context context;
    int currentYear;
    int currentMonth;
    int currentDay;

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
        // Anchors the window to the screen's bottom edge and applies the share_dialog_anim window
        // animation style for showing and hiding.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.share_dialog_anim);
        ViewGroup rootView = (ViewGroup) getLayoutInflater().inflate(R.layout.ct_bottom_date_picker_dialog, null);
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(UIUtils.getScreenWidth(context), ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // Width is forced to the full screen width even when the inflated root already has layout
        // params.
        layoutParams.width = UIUtils.getScreenWidth(context);
        setContentView(rootView, layoutParams);
        setCanceledOnTouchOutside(true);
        yearWheel = (WheelVerticalView) rootView.findViewById(R.id.year);
        monthWheel = (WheelVerticalView) rootView.findViewById(R.id.month);
        // Only the month wheel carries this listener, so turning the year wheel alone does not
        // recompute the day range.
        monthWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(AbstractWheel wheel, int oldValue,
                                  int newValue) {
                Calendar calendar = Calendar.getInstance();
                // Setting day 1 first keeps a later month change from rolling into the following
                // month, e.g. the 31st moved to February.
                calendar.set(Calendar.DAY_OF_MONTH, 1);

                int nYearIndex = yearWheel.getCurrentItem();
                int nYear = (nYearIndex % yearAdapter.getLength()
                        + yearAdapter.getMinValue());
                calendar.set(Calendar.YEAR, nYear);

                // newValue is the month wheel's new item index, so the range follows the wheel as
                // it moves; the year comes from the year wheel's current item.
                int nMonthIndex = newValue;
                // -1 converts to Calendar's zero-based month: min 1, length 12, index 13 gives 1,
                // i.e. February.
                int nMonth = (nMonthIndex % monthAdapter.getLength()
                        + monthAdapter.getMinValue() - 1);
                calendar.set(Calendar.MONTH, nMonth);

                int maxMonthDay = calendar.getActualMaximum(Calendar.DATE);
                dayAdapter.setMaxValue(maxMonthDay);
            }

        });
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
        yearWheel.setCurrentItem(currentYear);
        monthWheel.setCurrentItem(currentMonth);
        dayWheel.setCurrentItem(currentDay);

        btn_ok = (Button) rootView.findViewById(R.id.btn_ok);
        btn_cancle = (Button) rootView.findViewById(R.id.btn_cancle);
        btn_ok.setOnClickListener(this);
        btn_cancle.setOnClickListener(this);
        // Only null keeps the layout's default text; an empty string is applied and leaves the
        // button blank.
        if (okText != null) {
            btn_ok.setText(okText);
        }
        if (cancelText != null) {
            btn_cancle.setText(cancelText);
        }
        divideLine = (LinearLayout) rootView.findViewById(R.id.divideLine);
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

                    // Each index wraps modulo the adapter length and is offset by its minimum;
                    // month gets no -1 here, so a 1-based adapter reports 1 to 12.
                    int nYear = (nYearIndex % yearAdapter.getLength() + yearAdapter
                            .getMinValue());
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
        // Reached for both buttons, so cancel only closes the dialog and OK closes it after the
        // callback.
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
     * Starting item index for the day wheel, not a day value; onCreate passes it to
     * setCurrentItem.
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
