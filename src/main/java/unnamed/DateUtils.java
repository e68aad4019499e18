/*
 * Static date helpers built on SimpleDateFormat in the device's default locale and time zone, each
 * call creating its own formatter. getRelativeDayKey turns a yyyyMMdd day into a grouping key
 * ("3today", "2yesterday" or a yyyy-MM-dd date), and getDayLabel maps such a key to a string
 * resource.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.ixralor.main.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    private static SimpleDateFormat formatter = null;
    /**
     * Returns the current local time as 14 digits, year first down to seconds, in the same pattern
     * parseTimestamp reads back.
     */
    public static String currentTimestamp(){
    	Date date = new Date();
    	String stringFromDate = new SimpleDateFormat("yyyyMMddHHmmss").format(date);
    	Log.d("MyDateUtils", " stringFromDate = " + stringFromDate);
    	return stringFromDate;
    }
    
    public static String formatDay(Date date){
    	String stringFromDate = new SimpleDateFormat("yyyyMMdd").format(date);
    	Log.d("MyDateUtils", " stringFromDate = " + stringFromDate);
    	return stringFromDate;
    }
    /**
     * Null or empty input returns null without parsing; a parse failure prints the stack trace and
     * also yields null.
     */
    public static Date parseTimestamp(String timestamp){
    	Date date = null;
    	if(timestamp != null && !timestamp.equalsIgnoreCase("")){
    		try{
    			date = new SimpleDateFormat("yyyyMMddHHmmss").parse(timestamp);
    		}catch(Exception e){
    			e.printStackTrace();
    		}
    	}
    	return date;
    }
    public static String getRelativeDayKey(String strCurrentData) {
		// 给定一个日期
		// 然后和当前日期对比,看给定日期是否就是当前日期,或者是昨天
		// 如果是当天就显示历史中的今天,如果是昨天,显示中的昨天,如果是再早则按照时间显示

		Log.i("MyDateUtils", "current data=" + strCurrentData);

		SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
		String ret = "";

		// 先转化给定日期
		// 取出给定日期的毫秒-ms类型
		Date data = null;
		if ((strCurrentData != null) && !"".equals(strCurrentData)) {
			try {
				data = df.parse(strCurrentData);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// The given day parses to local midnight, while todayCalendar is only reset to today's
			// year, month and day, so it keeps the current time of day and todayMilis is simply
			// now.
			Calendar calendar = Calendar.getInstance();
			Calendar todayCalendar = Calendar.getInstance();// 当前时间的calendar
			todayCalendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
			todayCalendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
			todayCalendar.set(Calendar.DAY_OF_MONTH, calendar
					.get(Calendar.DAY_OF_MONTH));
			calendar.setTime(data);// 给定日期为参数传递进来的日期

			long timeInMillis = calendar.getTimeInMillis();

			long todayMilis = todayCalendar.getTimeInMillis(); // 当前时间的毫秒值
			long time = timeInMillis; // 给定的时间毫秒值

			long subTime = todayMilis - time; // 时间差
			// One day is 86,400,000 ms and the division truncates: yesterday's date checked at
			// 06:00 today lies 30 hours back, so subDay is 1 and the key is "2yesterday"; today's
			// date gives 0, and a future date gives a negative count, which also lands in
			// "3today".
			long subDay = subTime / (24 * 60 * 60 * 1000);// 单位是天
			Log.i("MyDateUtils", "days=" + subDay);
			if (subDay < 1) {
				ret = "3today";
			} else if (subDay>=1 && subDay < 2) {
				ret = "2yesterday";
			} else {
				ret = formatIsoDate(data);
			}
		}
		return ret;
	}

	public static String formatIsoDate(Date d) {

		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		return df.format(d);
	}
	/**
	 * Matches by substring, so an ISO date key, an empty key or any other text gets the "earlier"
	 * label.
	 */
	public static String getDayLabel(Context ctx,String dayKey){
		if (dayKey.contains("today")) {
			return ctx.getString(R.string.history_today);
		} else if (dayKey.contains("yesterday")) {
			return ctx.getString(R.string.history_yesterday);
		} else {
			return ctx.getString(R.string.earlier);
		}
	}
	
	public static String formatMillisAsDate(long millis) {
		Date date = new Date(millis);
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		// Calendar.MONTH is zero-based, hence the +1; %02d pads month and day, so month index 2 is
		// written as "03", while the year is not padded.
		return cal.get(Calendar.YEAR) +"-"+String.format("%02d",cal.get(Calendar.MONTH )+1)+"-"+String.format("%02d",cal.get(Calendar.DAY_OF_MONTH));
	}

}
