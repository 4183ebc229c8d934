/*
 * Room database over LogInfo, SearchHistory and MessageInfo at schema version 6, held as one
 * lazily created instance in the file log_info_2.
 */
package io.garvotix.exchange.core.logcatch.room;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import io.garvotix.exchange.home.ui.msg.entity.MessageInfo;

import app.db.LogInfoDao;

import search.SearchHistory;
import search.SearchHistoryDao;

import messages.db.MessageDao;

@Database(entities = {LogInfo.class, SearchHistory.class, MessageInfo.class}, version = 6)
public abstract class AppDatabase extends RoomDatabase {

    public static AppDatabase instance;

    public abstract LogInfoDao logInfoDao();

    public abstract SearchHistoryDao searchHistoryDao();

    public abstract MessageDao messageInfoDao();


    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null) {
            // When no migration path to version 6 exists, Room drops and recreates every table
            // instead of failing, so stored rows are lost on such upgrades.
            instance = Room.databaseBuilder(context, AppDatabase.class, "log_info_2")
                    .fallbackToDestructiveMigration()
                    .build();
        }
        return instance;
    }


}
