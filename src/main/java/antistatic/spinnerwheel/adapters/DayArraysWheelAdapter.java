/*
 * Date wheel that looks endless. Its 50000 items repeat a window of dayCount days starting today.
 * The first three offsets get fixed words, and later offsets get a formatted date.
 */
package antistatic.spinnerwheel.adapters;

import android.content.Context;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DayArraysWheelAdapter extends AbstractWheelTextAdapter {

	private static int MAX = 50000;
	private int dayCount = 30;
	private Date today = new Date();
	private Calendar calendar = Calendar.getInstance(Locale.CHINA);
	
	/**
	 * Constructor.
	 *
	 * @param context the current context
	 */
	public DayArraysWheelAdapter(Context context) {
		super(context);
	}

	@Override
	public int getItemsCount() {
		return MAX;
	}

	@Override
	protected CharSequence getItemText(int index) {
		// The shared calendar is reset to the date captured at construction on every call, because
		// the add below changes it.
		calendar.setTime(today);
		// offset in days from today, repeating every dayCount items
		int n = index % dayCount;
        calendar.add(Calendar.DAY_OF_YEAR, n);
        String ret = "";
        if (0 == n) {
			ret = "今天";
		}else if (1 == n) {
			ret = "明天";
		}else if (2 == n) {
			ret = "后天";
		}
        else {
        	DateFormat format = new SimpleDateFormat("yyyy-MM-dd EEE");
            ret = format.format(calendar.getTime());
		}
        
        return ret;
	}
	
	public int getToday(){
		// Returns a multiple of dayCount near the middle, so this item shows today and the wheel
		// can scroll either way. With 50000 and 30: 50000/60 = 833, and 833 × 30 = 24990, where
		// 24990 % 30 = 0.
		int today = MAX / (this.dayCount *2) * this.dayCount;
		return today;
	}
	
	public void setDayCount(int count){
		this.dayCount = count;
	}
	
	public int getDayCount(){
		return this.dayCount;
	}
	
	public String getCurrentItemText(int index){
		return getItemText(index).toString();
	}
	
	

}
