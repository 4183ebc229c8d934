/*
 * Builds shared date formatters once, when the class loads, and converts between epoch
 * milliseconds, elapsed durations and date text. formatTimestamp and parseDate use the device's
 * default time zone. utcDateFormat is the only public formatter set to UTC. formatDuration uses
 * plain integer arithmetic and no formatter.
 */
package app.display;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import app.callback.StringUtils2;

public final class DateUtils {
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat dateFormat;
    public static final SimpleDateFormat timeFormat;
    public static final SimpleDateFormat sFormat;
    public static final SimpleDateFormat utcDateFormat;
    public static final SimpleDateFormat minuteFormat;
    public static final SimpleDateFormat slashMinuteFormat;

    static {
        new SimpleDateFormat("MM-dd");
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        timeFormat = new SimpleDateFormat("HH:mm:ss");
        sFormat = new SimpleDateFormat("yy/MM/dd HH:mm:ss");
        new SimpleDateFormat("yyyy.MM.dd");
        utcDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        DateFormat utcDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        minuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        slashMinuteFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        new SimpleDateFormat("HH:mm");
        new SimpleDateFormat("MM/dd HH:mm");
        new SimpleDateFormat("yyyy/MM/dd");
        new SimpleDateFormat("MM/dd");
        new SimpleDateFormat("yyyy-MM-dd");
        new SimpleDateFormat("yyyy-MM");
        // utcDateFormat has the same pattern as dateFormat; this call makes it read and write UTC
        // dates instead of local ones.
        utcDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        utcDateTimeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    public static String formatTimestamp(long millis) {
        return dateTimeFormat.format(new Date(millis));
    }

    /**
     * Integer division drops any fraction of a second. For example, 3725000 ms gives 3725 s, hour
     * 1, leftover 125 s, minute 2 and second 5. Hours do not wrap at 24.
     */
    public static String formatDuration(long durationMillis) {
        long seconds = durationMillis / 1000;
        int hour = (int) seconds / 3600;
        long minuteSecond = seconds % 3600;
        int minute = (int) (minuteSecond / 60);
        int second = (int) (minuteSecond % 60);
        StringBuilder sb = new StringBuilder();
        // Parts under 10 go through StringUtils2.concat with a "0" prefix; larger parts are
        // appended as they are.
        sb.append(hour < 10 ? (Object) StringUtils2.concat("0", hour) : (Object) Integer.valueOf(hour)).append(":");
        sb.append(minute < 10 ? (Object) StringUtils2.concat("0", minute) : (Object) Integer.valueOf(minute)).append(":");
        sb.append(second < 10 ? (Object) StringUtils2.concat("0", second) : (Object) Integer.valueOf(second));
        return sb.toString();
    }

    /**
     * Returns null for null or empty input and for text that cannot be parsed as yyyy-MM-dd. Each
     * call makes a new formatter in the default time zone.
     */
    public static Date parseDate(String dateString) {
        if (TextUtils.isEmpty(dateString)) {
            return null;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
