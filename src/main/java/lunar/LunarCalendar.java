package lunar;

import android.icu.util.Calendar;
import android.icu.util.ChineseCalendar;

import java.util.ArrayList;

/**
 * Chinese lunar calendar facts for the lunar date wheels: the months of a lunar year (with its
 * leap month, if any), the leap month's number and length, and the length of each month. Years are
 * the Gregorian years in which the lunar year begins (lunar 2024 starts on 10 Feb 2024). The
 * dates come from ICU's Chinese calendar.
 */
public final class LunarCalendar {

    private static final String[] MONTH_NAMES = {
            "正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "冬月", "腊月"};
    private static final String[] DAY_TENS = {"初", "十", "廿", "三"};
    private static final String[] DAY_UNITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    /** ICU's extended Chinese year minus the Gregorian year in which it begins. */
    private static final int EXTENDED_YEAR_OFFSET = 2637;

    private LunarCalendar() {
    }

    /**
     * The month after which the leap month of the year comes (1..12), 0 when the year has none.
     * For lunar 2023, with a leap second month, this is 2.
     */
    public static int leapMonth(int year) {
        for (int[] month : months(year)) {
            if (month[1] == 1) {
                return month[0];
            }
        }
        return 0;
    }

    /** Days of the year's leap month (29 or 30), 0 when the year has none. */
    public static int leapDays(int year) {
        for (int[] month : months(year)) {
            if (month[1] == 1) {
                return month[2];
            }
        }
        return 0;
    }

    /** Days (29 or 30) of the regular month {@code month} (1..12) of the year. */
    public static int monthDays(int year, int month) {
        for (int[] m : months(year)) {
            if (m[0] == month && m[1] == 0) {
                return m[2];
            }
        }
        return 0;
    }

    /** Names of the year's months in order, the leap month ("闰二月") after the month it repeats. */
    public static ArrayList<String> getMonths(int year) {
        ArrayList<String> names = new ArrayList<>();
        for (int[] month : months(year)) {
            String name = MONTH_NAMES[month[0] - 1];
            names.add(month[1] == 1 ? "闰" + name : name);
        }
        return names;
    }

    /** Names of the first {@code count} days of a lunar month: 初一, 初二 ... 三十. */
    public static ArrayList<String> getDayNames(int count) {
        ArrayList<String> names = new ArrayList<>();
        for (int day = 1; day <= count && day <= 30; day++) {
            names.add(dayName(day));
        }
        return names;
    }

    private static String dayName(int day) {
        if (day == 10) {
            return "初十";
        }
        if (day == 20) {
            return "二十";
        }
        if (day == 30) {
            return "三十";
        }
        return DAY_TENS[day / 10] + DAY_UNITS[day % 10 - 1];
    }

    /** The months of the lunar year as {number 1..12, leap 0/1, days}, in calendar order. */
    private static ArrayList<int[]> months(int year) {
        ChineseCalendar calendar = new ChineseCalendar();
        calendar.clear();
        int extendedYear = year + EXTENDED_YEAR_OFFSET;
        calendar.set(Calendar.EXTENDED_YEAR, extendedYear);
        calendar.set(Calendar.MONTH, 0);
        calendar.set(ChineseCalendar.IS_LEAP_MONTH, 0);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        ArrayList<int[]> months = new ArrayList<>();
        while (calendar.get(Calendar.EXTENDED_YEAR) == extendedYear) {
            months.add(new int[]{
                    calendar.get(Calendar.MONTH) + 1,
                    calendar.get(ChineseCalendar.IS_LEAP_MONTH),
                    calendar.getActualMaximum(Calendar.DAY_OF_MONTH)});
            calendar.add(Calendar.MONTH, 1);
        }
        return months;
    }
}
