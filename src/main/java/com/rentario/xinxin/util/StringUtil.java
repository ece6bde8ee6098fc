/*
 * Static string, time and calendar helpers with no shared state. Most string checks accept null
 * and answer false, -1 or null instead of throwing. Some change their arguments: the two month-day
 * counters move the passed Calendar, and getMax and getMin rewrite array entries.
 */
package com.rentario.xinxin.util;

import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil
{
  public static final String EMPTY_STRING = "";

  /**
   * Null on either side gives false; an empty search string gives true, since indexOf finds it at
   * 0.
   */
  public static boolean contains(String paramString1, String paramString2)
  {
    if (paramString1 == null)
      return false;
    if (paramString2 == null)
      return false;
    if (paramString1.indexOf(paramString2) >= 0)
      return true;
    return false;
  }

  public static boolean equals(String paramString1, String paramString2)
  {
    if (paramString1 == null)
      return paramString2 == null;
    return paramString1.equals(paramString2);
  }

  public static boolean equalsIgnoreCase(String paramString1, String paramString2)
  {
    if (paramString1 == null)
      return paramString2 == null;
    return paramString1.equalsIgnoreCase(paramString2);
  }

  public static String formatTimeY(long paramLong, boolean paramBoolean)
  {
    Date localDate = new Date(paramLong);
    int i = localDate.getHours();
    // midnight is shown as 24 when requested
    if ((i == 0) || (i == 24))
    {
      i = 0;
      if (paramBoolean)
        i = 24;
    }
    // Hours and minutes come from the deprecated Date getters in the default time zone; with the
    // flag set, 00:05 prints as 24:05, otherwise as 00:05.
    return String.format("%02d:%02d", new Object[] { Integer.valueOf(i), Integer.valueOf(localDate.getMinutes()) });
  }

  /**
   * Chars at code 161 or above weigh two, others one. A string within paramInt is returned
   * untrimmed; otherwise chars are kept while their weight plus the three of the ellipsis fits, so
   * abcdef with 5 gives ab...
   */
  public static String subStringCN(String paramString, int paramInt)
  {
    if (paramString == null)
      return paramString;
    String str = "...";
    int i = str.length();
    StringBuffer localStringBuffer = new StringBuffer();
    char[] arrayOfChar = paramString.trim().toCharArray();
    // wide characters count as two
    int j = 0;
    for (int k = 0; k < arrayOfChar.length; k++)
    {
      if (arrayOfChar[k] >= 161)
        j += 2;
      else
        j++;
    }
    if (j <= paramInt)
      return paramString;
    j = 0;
    for (int m = 0; m < arrayOfChar.length; m++)
    {
      if (arrayOfChar[m] >= 161)
        j += 2;
      else
        j++;
      if (j + i > paramInt)
        break;
      localStringBuffer.append(arrayOfChar[m]);
    }
    localStringBuffer.append(str);
    return localStringBuffer.toString();
  }

  /**
   * Reads the first two digits of each argument as hours and returns their midpoint as HHmm; 0900
   * and 1400 give 1130, 0800 and 1200 give 1000. Non-digit or shorter input throws.
   */
  public static String getCentralValue(String paramString1, String paramString2)
  {
    int i = Integer.valueOf(paramString1.substring(0, 2));
    int j = Integer.valueOf(paramString2.substring(0, 2));
    int k = (i + j) / 2;
    // odd sums fall on the half hour
    String minutes = (i + j) % 2 == 0 ? "00" : "30";
    if (k < 10)
      return "0" + String.valueOf(k) + minutes;
    return String.valueOf(k) + minutes;
  }

  public static int getChineseCount(CharSequence paramCharSequence)
  {
    int i = 0;
    // This pattern has no groups, so groupCount is 0 and the inner loop adds exactly one per
    // matched character in U+4E00 to U+9FA5.
    Pattern localPattern = Pattern.compile("[\\u4e00-\\u9fa5]");
    Matcher localMatcher = localPattern.matcher(paramCharSequence);
    while (localMatcher.find())
    {
      for (int j = 0; j <= localMatcher.groupCount(); j++)
        i++;
    }
    return i;
  }

  public static int getDaysForCurrMonth(Calendar paramCalendar)
  {
    // Field 5 is Calendar.DAY_OF_MONTH: day 1 rolled back by one wraps to the last day of the same
    // month, leaving the calendar there.
    paramCalendar.set(5, 1);
    paramCalendar.roll(5, -1);
    return paramCalendar.get(5);
  }

  public static int getDaysForLastMonth(Calendar paramCalendar)
  {
    // Adding -1 to day 1 crosses into the previous month, so the calendar now sits on that month's
    // last day.
    paramCalendar.set(5, 1);
    paramCalendar.add(5, -1);
    return paramCalendar.get(5);
  }

  public static long getMax(long[] paramArrayOfLong)
  {
    long l1 = 0L;
    for (int i = 0; ; i++)
    {
      if (i >= paramArrayOfLong.length)
        return l1;
      // Entries above 57600000 are lowered by 86400000 in the array itself; 60000000 becomes
      // -26400000. Starting from 0, an empty or all-negative array returns 0.
      if (paramArrayOfLong[i] > 57600000L)
        paramArrayOfLong[i] -= 86400000L;
      if (paramArrayOfLong[i] > l1)
        l1 = paramArrayOfLong[i];
    }
  }

  public static long getMin(long[] paramArrayOfLong)
  {
    // An empty array returns this starting value; entries are shifted in place as in getMax.
    long l1 = 99999999L;
    for (int i = 0; ; i++)
    {
      if (i >= paramArrayOfLong.length)
        return l1;
      if (paramArrayOfLong[i] > 57600000L)
        paramArrayOfLong[i] -= 86400000L;
      if (paramArrayOfLong[i] < l1)
        l1 = paramArrayOfLong[i];
    }
  }

  public static int indexOf(String paramString1, String paramString2)
  {
    if ((paramString1 == null) || (paramString2 == null))
      return -1;
    return paramString1.indexOf(paramString2);
  }

  public static int indexOf(String paramString1, String paramString2, int paramInt)
  {
    if ((paramString1 == null) || (paramString2 == null))
      return -1;
    if ((paramString2.length() == 0) && (paramInt >= paramString1.length()))
      return paramString1.length();
    return paramString1.indexOf(paramString2, paramInt);
  }

  public static boolean isBlank(String paramString)
  {
    if (paramString != null)
    {
      int j = paramString.length();
      for (int i = 0; i < j; i++)
      {
        if (!Character.isWhitespace(paramString.charAt(i)))
          return false;
      }
    }
    return true;
  }

  public static boolean isEmpty(String paramString)
  {
    return (paramString == null) || (paramString.length() == 0);
  }
  
  public static boolean isMobileRight(String paramString)
  {
	  // find accepts the 11 digits anywhere, so x13812345678y passes; the second digit may be
	  // anything but 6, and null input throws.
	  Matcher matcher = Pattern.compile("[1][0123457890]\\d{9}").matcher(paramString);
	  return matcher.find();
  }

  public static boolean isNotEmpty(String paramString)
  {
    return (paramString != null) && (paramString.length() > 0);
  }

  public static boolean isNumeric(String paramString)
  {
    if (paramString == null)
      return false;
    int j = paramString.length();
    // An empty string passes because the loop never runs; Character.isDigit also accepts non-ASCII
    // digits.
    for (int i = 0; i < j; i++)
    {
      if (!Character.isDigit(paramString.charAt(i)))
        return false;
    }
    return true;
  }

/**
 * 判断一个字符串是否由可选的正负号加数字组成
 * @param plainStr
 * @return 是返回true,否则返回false
 */
public static boolean isInteger(String plainStr){ 
    if(StringUtil.isBlank(plainStr)){ 
        return false; 
    }else{ 
        // One optional sign then digits: +12 and -7 pass, 1.0 and a lone sign fail.
        Pattern p = Pattern.compile("^[-\\+]?[\\d]+$"); 
        return p.matcher(plainStr).matches();     
    } 
}

  public static String substring(String paramString, int paramInt1, int paramInt2)
  {
    if (paramString == null)
      return null;
    // Negative indices count from the end, so hello with -3 and -1 gives ll; a start past the end
    // gives an empty string.
    if (paramInt2 < 0)
      paramInt2 += paramString.length();
    if (paramInt1 < 0)
      paramInt1 += paramString.length();
    if (paramInt2 > paramString.length())
      paramInt2 = paramString.length();
    if (paramInt1 > paramInt2)
      return "";
    if (paramInt1 < 0)
      paramInt1 = 0;
    if (paramInt2 < 0)
      paramInt2 = 0;
    return paramString.substring(paramInt1, paramInt2);
  }
}
