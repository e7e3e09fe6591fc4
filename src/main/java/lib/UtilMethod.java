/*
 * Static helpers that format timestamps and durations as text and turn full-width characters into
 * their ASCII forms.
 */
package lib;

import java.text.SimpleDateFormat;
import java.util.Date;

public class UtilMethod {

	public static final String MMDD = "MM-dd HH:mm";
	public static final String ALLTIME = "yyyy-MM-dd HH:mm:ss";
	public static final String TIMEFORMAT = "yy-MM-dd HH:mm:ss";
	public static final String TIME_HHMMSS = "HH:mm:ss";

	public static String getFormatedDateTime(String formated, long datetime) {
		SimpleDateFormat sDateFormat = new SimpleDateFormat(formated);
		return sDateFormat.format(new Date(datetime));
	}

	/**
	 * Splits ms into days, hours, minutes, seconds and milliseconds but prints only minutes,
	 * seconds and three-digit milliseconds: 3723456 gives 1 h, 2 min, 3 s and 456 ms, and returns
	 * 02:03:456 with the hour dropped.
	 */
	public static String formatTime(long ms) {

		int ss = 1000;
		int mi = ss * 60;
		int hh = mi * 60;
		int dd = hh * 24;

		long day = ms / dd;
		long hour = (ms - day * dd) / hh;
		long minute = (ms - day * dd - hour * hh) / mi;
		long second = (ms - day * dd - hour * hh - minute * mi) / ss;
		long milliSecond = ms - day * dd - hour * hh - minute * mi - second
				* ss;

		String strDay = day < 10 ? "0" + day : "" + day;
		String strHour = hour < 10 ? "0" + hour : "" + hour;
		String strMinute = minute < 10 ? "0" + minute : "" + minute;
		String strSecond = second < 10 ? "0" + second : "" + second;
		String strMilliSecond = milliSecond < 10 ? "0" + milliSecond : ""
				+ milliSecond;
		// This second pad lifts milliseconds to three digits: 5 becomes 05 and then 005.
		strMilliSecond = milliSecond < 100 ? "0" + strMilliSecond : ""
				+ strMilliSecond;

		return strMinute + ":" + strSecond + ":" + strMilliSecond;

	}

	public static String ToDBC(String input) {
		char[] c = input.toCharArray();
		for (int i = 0; i < c.length; i++) {
			// 12288 is the ideographic space and is mapped to an ASCII space; 65281 to 65374 are
			// the full-width forms, shifted down by 65248 to ASCII 33 to 126.
			if (c[i] == 12288) {
				c[i] = (char) 32;
				continue;
			}
			if (c[i] > 65280 && c[i] < 65375)
				c[i] = (char) (c[i] - 65248);
		}
		return new String(c);
	}

}
