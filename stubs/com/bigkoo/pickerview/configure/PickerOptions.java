package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

/**
 * Stand-in for Android-PickerView's PickerOptions (com.contrarywind:Android-PickerView, not served): the
 * settings of a date/time wheel picker, with the fields the app sets. It is Parcelable so it can travel in
 * the arguments of {@link com.bigkoo.pickerview.view.TimeDialogFragment}; the context and the listener are
 * not written to the parcel (they only live as long as the object).
 */
public class PickerOptions implements Parcelable {

    /** Told the picked date when the picker's confirm button is pressed. */
    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View view);
    }

    public Context context;
    public OnTimeSelectListener timeSelectListener;

    /** Which wheels are shown: year, month, day, hours, minutes, seconds. */
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    /** Gravity of each wheel in its column, same order as {@link #type}. */
    public int[] textGravity;

    public String textContentCancel;
    public String textContentConfirm;
    public String textContentTitle;
    public int textSizeContent = 18;
    public int textSizeTitle = 18;
    public boolean cyclic;

    public int textColorCenter = 0xFF2A2A2A;
    public int textColorTitle = 0xFF000000;
    public int textColorConfirm = 0xFF057DFF;
    public int textColorCancel = 0xFF057DFF;
    public int bgColorTitle = 0xFFF5F5F5;
    public int bgColorWheel = 0xFFFFFFFF;

    /** The date shown first, and the earliest and latest dates that can be picked (null: no bound). */
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;

    public String label_year;
    public String label_month;
    public String label_day;
    public String label_hours;
    public String label_minutes;
    public String label_seconds;
    /** True: each wheel's label stands once beside it; false: every item carries the label. */
    public boolean isCenterLabel = true;

    public PickerOptions() {
    }

    public PickerOptions(Parcel in) {
        type = in.createBooleanArray();
        textGravity = in.createIntArray();
        textContentCancel = in.readString();
        textContentConfirm = in.readString();
        textContentTitle = in.readString();
        textSizeContent = in.readInt();
        textSizeTitle = in.readInt();
        cyclic = in.readInt() != 0;
        textColorCenter = in.readInt();
        textColorTitle = in.readInt();
        textColorConfirm = in.readInt();
        textColorCancel = in.readInt();
        bgColorTitle = in.readInt();
        bgColorWheel = in.readInt();
        date = readCalendar(in);
        startDate = readCalendar(in);
        endDate = readCalendar(in);
        label_year = in.readString();
        label_month = in.readString();
        label_day = in.readString();
        label_hours = in.readString();
        label_minutes = in.readString();
        label_seconds = in.readString();
        isCenterLabel = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeBooleanArray(type);
        out.writeIntArray(textGravity);
        out.writeString(textContentCancel);
        out.writeString(textContentConfirm);
        out.writeString(textContentTitle);
        out.writeInt(textSizeContent);
        out.writeInt(textSizeTitle);
        out.writeInt(cyclic ? 1 : 0);
        out.writeInt(textColorCenter);
        out.writeInt(textColorTitle);
        out.writeInt(textColorConfirm);
        out.writeInt(textColorCancel);
        out.writeInt(bgColorTitle);
        out.writeInt(bgColorWheel);
        writeCalendar(out, date);
        writeCalendar(out, startDate);
        writeCalendar(out, endDate);
        out.writeString(label_year);
        out.writeString(label_month);
        out.writeString(label_day);
        out.writeString(label_hours);
        out.writeString(label_minutes);
        out.writeString(label_seconds);
        out.writeInt(isCenterLabel ? 1 : 0);
    }

    private static void writeCalendar(Parcel out, Calendar calendar) {
        out.writeInt(calendar == null ? 0 : 1);
        if (calendar != null) {
            out.writeLong(calendar.getTimeInMillis());
        }
    }

    private static Calendar readCalendar(Parcel in) {
        if (in.readInt() == 0) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(in.readLong());
        return calendar;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PickerOptions> CREATOR = new Creator<PickerOptions>() {
        @Override
        public PickerOptions createFromParcel(Parcel in) {
            return new PickerOptions(in);
        }

        @Override
        public PickerOptions[] newArray(int size) {
            return new PickerOptions[size];
        }
    };
}
