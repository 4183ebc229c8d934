/*
 * Room entity for one log row, also Parcelable; the Parcel writes and reads its four fields in one
 * fixed order.
 */
package io.garvotix.exchange.core.logcatch.room;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import app.db.LogInfoCreator;

@Entity
public class LogInfo implements Parcelable {

    /**
     * Room treats an id of 0 as unset on insert and assigns the next key.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;

    @ColumnInfo(name = "log_content")
    public String log_content;

    @ColumnInfo(name = "insert_time")
    public long insert_time;


    /**
     * The field name differs from its column, status, which the schema check in AppDatabase_Impl
     * expects.
     */
    @ColumnInfo(name = "status")
    public int upload_status;


    @Override
    public final String toString() {
        return "LogInfo{" +
                "id=" + id +
                ", log_content='" + log_content + '\'' +
                ", insert_time=" + insert_time +
                ", upload_status=" + upload_status +
                '}';
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads in this same order, int, string, long, int; changing one
        // side alone shifts every later field.
        dest.writeInt(this.id);
        dest.writeString(this.log_content);
        dest.writeLong(this.insert_time);
        dest.writeInt(this.upload_status);
    }

    public LogInfo() {
    }

    public LogInfo(Parcel in) {
        this.id = in.readInt();
        this.log_content = in.readString();
        this.insert_time = in.readLong();
        this.upload_status = in.readInt();
    }

    public static final Creator<LogInfo> CREATOR = new LogInfoCreator();
}
