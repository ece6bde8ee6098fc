/*
 * Formats message and conversation timestamps relative to the current clock, and converts between
 * lists of ids and a comma-joined string. Both time formatters build cut-offs for midnight today
 * and midnight on January 1 of this year from a fresh Calendar. They then test the date against
 * these cut-offs newest first, so the first branch that matches picks the format. The last method
 * reads the current user's id from the shared CSession instance.
 */
package com.rentario.xinxin.chat;

import com.rentario.xinxin.app.CSession;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ChatUtil {

    /**
     * makeStringFromUuids joins ids with this separator and getUuidsFromString splits on it; split
     * treats it as a regex, where a comma matches itself literally.
     */
    public static final String GROUP_UUID_SEPRATOR = ",";
    
    /**
     * @descript 应该显示的时间  
     */
    public static String getShowTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long dayTime = calendar.getTimeInMillis();
        // Setting the day to 1 and the month to 0 on the midnight-today calendar gives midnight of
        // January 1 this year.
        calendar.set(Calendar.DATE, 1);
        calendar.set(Calendar.MONTH, 0);
        long yearTime = calendar.getTimeInMillis();

        long now = System.currentTimeMillis();
        SimpleDateFormat sdf = null;

        String sTime = null;
        long time = date.getTime();
        // Only dates more than five seconds ahead of now get the full date with year, so a stamp a
        // second or two ahead still counts as today. Otherwise a date at 09:30 today shows only
        // the time, one from March this year shows month, day and time, and one from last year
        // shows the year as well. The comparisons are strict, so a date exactly at a cut-off takes
        // the next, wider format.
        if (time > now + 5000) {
            sdf = new SimpleDateFormat("yyyy年MM月dd日  HH:mm");
            sTime = sdf.format(date);// 时间显示格式
        } else if (time > dayTime) {
            sdf = new SimpleDateFormat("HH:mm");
            sTime = sdf.format(date);// 时间显示格式
        } else if (time > yearTime) {
            sdf = new SimpleDateFormat("MM月dd日 HH:mm");
            sTime = sdf.format(date);// 时间显示格式
        } else {
            sdf = new SimpleDateFormat("yyyy年MM月dd日  HH:mm");
            sTime = sdf.format(date);// 时间显示格式
        }

        return sTime;
    }
    
    
    public static boolean isCloseEnough(Date time1, Date time2){
        // The millisecond gap is divided by 1000 before the cast, truncating toward zero: 60999 ms
        // gives 60 and counts as close, while 61000 ms gives 61 and does not. Argument order does
        // not matter.
        int diff = (int)(Math.abs((time1.getTime() - time2.getTime()) / 1000));
        
        return diff <= 60;
    }
    
    /**
     * 获取会话列表显示时间
     */
    public static String getConversationShowTime(Date date) {
        Calendar current = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long dayTime = calendar.getTimeInMillis();
        calendar.set(Calendar.DATE, 1);
        calendar.set(Calendar.MONTH, 0);
        long yearTime = calendar.getTimeInMillis();

        // Yesterday is built by subtracting one from the day of month; a lenient Calendar rolls
        // day 0 back to the last day of the previous month.
        Calendar yesturday = Calendar.getInstance();
        yesturday.set(Calendar.YEAR, current.get(Calendar.YEAR));
        yesturday.set(Calendar.MONTH, current.get(Calendar.MONTH));
        yesturday.set(Calendar.DAY_OF_MONTH, current.get(Calendar.DAY_OF_MONTH) - 1);
        yesturday.set(Calendar.HOUR_OF_DAY, 0);
        yesturday.set(Calendar.MINUTE, 0);
        yesturday.set(Calendar.SECOND, 0);

        Calendar curWeek = Calendar.getInstance();
        // Day-of-week 1 is Calendar.SUNDAY, so this is Sunday of the current week. Dates after it
        // that are older than yesterday get a weekday name.
        curWeek.set(Calendar.DAY_OF_WEEK, 1);
        curWeek.set(Calendar.HOUR_OF_DAY, 0);
        curWeek.set(Calendar.MINUTE, 0);
        curWeek.set(Calendar.SECOND, 0);
        
        long now = System.currentTimeMillis();
        SimpleDateFormat sdf = null;

        String sTime = null;
        long time = date.getTime();
        long yesturtime = yesturday.getTimeInMillis();
        if (time > now + 5000) {
            sdf = new SimpleDateFormat("yyyy年MM月dd日");
            sTime = sdf.format(date);// 时间显示格式
        } else if (time > dayTime) {
            sdf = new SimpleDateFormat("HH:mm");
            sTime = sdf.format(date);// 时间显示格式
        } else if (time > yesturtime) {
            sTime = "昨天";
        } else if (time > curWeek.getTimeInMillis()) {
            // The switch below overwrites this with the label for the date's own weekday.
            sTime = "星期天";
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            switch (cal.get(Calendar.DAY_OF_WEEK)) {
                case Calendar.SUNDAY:
                    sTime = "星期天";
                    break;
                case Calendar.MONDAY:
                    sTime = "星期一";
                    break;
                case Calendar.TUESDAY:
                    sTime = "星期二";
                    break;
                case Calendar.WEDNESDAY:
                    sTime = "星期三";
                    break;
                case Calendar.THURSDAY:
                    sTime = "星期四";
                    break;
                case Calendar.FRIDAY:
                    sTime = "星期五";
                    break;
                case Calendar.SATURDAY:
                    sTime = "星期六";
                    break;
            }

        } else if (time > yearTime) {
            sdf = new SimpleDateFormat("MM月dd日");
            sTime = sdf.format(date);// 时间显示格式
        } else {
            sdf = new SimpleDateFormat("yyyy年MM月dd日");
            sTime = sdf.format(date);// 时间显示格式
        }

        return sTime;
    }
    
    /**
     * Splits on the separator and drops empty pieces, so trailing or doubled commas add nothing;
     * for example "a,,b," gives [a, b]. Null input yields an empty list.
     */
    public static List<String> getUuidsFromString(String uuids){
        List<String> retUuids = new ArrayList<String>();
        if(uuids != null){
            String[] uuidary = uuids.split(GROUP_UUID_SEPRATOR);
            for(int i=0;i<uuidary.length;i++){
                String item = uuidary[i];
                    if(item != null && ! item.equals("") && ! item.equals(GROUP_UUID_SEPRATOR)){
                    retUuids.add(item);
                }
            }
        }
        
        return retUuids;
    }
    
    
    /**
     * Appends the separator after every id, including the last: [a, b] gives "a,b,", which
     * getUuidsFromString reads back as [a, b]. An empty list gives an empty string.
     */
    public static String makeStringFromUuids(List<String> uuids){
        StringBuilder builder = new StringBuilder();
        
        for(String item : uuids){
            builder.append(item);
            builder.append(GROUP_UUID_SEPRATOR);
        }
        
        return builder.toString();
        
    }

    
    public static String makeGroupNameFromUuids(List<String> uuids){
        StringBuilder builder = new StringBuilder();
        return builder.toString();
    }
    
    /**
     * Splits the session id on colons and returns the first part that differs from the current
     * user's id. For example, "u1:u2" with current user u1 gives u2. Returns null when every part
     * matches.
     */
    public static String getOtherUUIDofSingleSession(String sessionid){
        String uuids[] = sessionid.split(":");
        for(String  uuid : uuids){
            if(! uuid.equals(CSession.getInst().getUuid())){
                return uuid;
            }
        }
        
        return null;
    }
    
}
