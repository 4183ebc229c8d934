package wheeltime;

import app.callback.MultiTypeCallback;

import picker.Wheel;

/**
 * The year, month and day wheels of one (lunar) date picker. The year wheel's index counts from
 * startYear. Choosing a year or a month rebuilds the month and day lists and keeps the day within
 * the new month (MultiTypeCallback kinds 0 and 1).
 */
public class DateWheels {
    public final Wheel yearWheel;
    public final Wheel monthWheel;
    public final Wheel dayWheel;
    public final int startYear;

    public DateWheels(Wheel yearWheel, Wheel monthWheel, Wheel dayWheel, int startYear) {
        this.yearWheel = yearWheel;
        this.monthWheel = monthWheel;
        this.dayWheel = dayWheel;
        this.startYear = startYear;
        yearWheel.setOnWheelItemSelectedListener(new MultiTypeCallback(this, 0));
        monthWheel.setOnWheelItemSelectedListener(new MultiTypeCallback(this, 1));
    }
}
