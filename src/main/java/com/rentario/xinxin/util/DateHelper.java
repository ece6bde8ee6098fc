/*
 * Computes an age in years as a float, counting each whole month as a twelfth of a year; a null
 * birthdate gives 0 and a null now uses the current time.
 */
package com.rentario.xinxin.util;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public abstract class DateHelper {

	public static float getAge(Date birthdate) {

		Date now = Calendar.getInstance().getTime(); // 得到系统的当前时间

		return getAge(now, birthdate);

	}

	public static float getAge(Date now, Date birthdate) {
		if (birthdate == null)
			return 0;
		if (now == null)
			return getAge(birthdate);

		Date birthday = birthdate;
		Date today = now;

		float age = 0;

		Calendar calend = new GregorianCalendar();
		calend.set(Calendar.HOUR_OF_DAY, 0); // 小时
		calend.set(Calendar.MINUTE, 0); // 分钟
		calend.set(Calendar.SECOND, 0); // 秒
		calend.set(Calendar.MILLISECOND, 0); // 毫秒

		// The gap in milliseconds is read as a date after the 1970 epoch, so year minus 1970 gives
		// whole years; a gap of 30 years and 3 months yields about 30.25.
		calend.setTimeInMillis(today.getTime() - birthday.getTime());
		age = calend.get(Calendar.YEAR) - 1970
				+ calend.get(Calendar.MONTH) / 12.0f;

		return age;
	}

}
