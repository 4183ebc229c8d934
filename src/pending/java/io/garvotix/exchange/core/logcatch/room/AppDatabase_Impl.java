package io.garvotix.exchange.core.logcatch.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.db.AppDatabaseOpenHelper;
import app.db.LogInfoDao;

import messages.db.MessageDao;

import search.SearchHistoryDao;

/**
 * DAO instances are built on first request and cached per database instance in volatile fields.
 */
public final class AppDatabase_Impl extends AppDatabase {
    public volatile LogInfoDao _logInfoDaoImpl;

    public volatile MessageDao _messageInfoDaoImpl;

    /**
     * Search history uses the same class as the message DAO; the two are told apart only by the
     * int given at construction, 1 here and 0 for messages.
     */
    public volatile MessageDao _searchHistoryDaoImpl;

    // Accessors for the open helper callback, which lives in another package.
    public static List dropCallbacksCheck(AppDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List dropCallbacksSize(AppDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List dropCallbacksGet(AppDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List createCallbacksCheck(AppDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List createCallbacksSize(AppDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List createCallbacksGet(AppDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List openCallbacksCheck(AppDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static void setDatabase(AppDatabase_Impl impl, SupportSQLiteDatabase database) {
        impl.mDatabase = database;
    }

    public static List openCallbacksSize(AppDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List openCallbacksGet(AppDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    /**
     * Double-checked locking: the volatile read avoids the lock after creation, and the recheck
     * under synchronized prevents a second instance.
     */
    @Override
    public final LogInfoDao logInfoDao() {
        if (_logInfoDaoImpl != null) {
            return _logInfoDaoImpl;
        } else {
            synchronized(this) {
                if(_logInfoDaoImpl == null) {
                    _logInfoDaoImpl = new LogInfoDao(this);
                }
                return _logInfoDaoImpl;
            }
        }
    }

    @Override
    public final MessageDao messageInfoDao() {
        if (_messageInfoDaoImpl != null) {
            return _messageInfoDaoImpl;
        } else {
            synchronized(this) {
                if(_messageInfoDaoImpl == null) {
                    _messageInfoDaoImpl = new MessageDao(this, 0);
                }
                return _messageInfoDaoImpl;
            }
        }
    }

    /**
     * Must run off the main thread. All three tables are emptied in one transaction. The
     * checkpoint and VACUUM run in finally, and VACUUM only when no outer transaction is open,
     * since SQLite refuses it inside one.
     */
    @Override
    public final void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `LogInfo`");
            _db.execSQL("DELETE FROM `SearchHistory`");
            _db.execSQL("DELETE FROM `MessageInfo`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Changes to these three tables notify observers; a table missing here would not invalidate
     * its queries.
     */
    @Override
    public final InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "LogInfo","SearchHistory","MessageInfo");
    }

    /**
     * RoomOpenHelper checks these hashes against the one stored in the file on open.
     */
    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new AppDatabaseOpenHelper(this), "3ba3f51b1640656c4037b8593da64e31", "24509b60e324a384eccfd1b97881186a");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public final SearchHistoryDao searchHistoryDao() {
        if (_searchHistoryDaoImpl != null) {
            return _searchHistoryDaoImpl;
        } else {
            synchronized(this) {
                if(_searchHistoryDaoImpl == null) {
                    _searchHistoryDaoImpl = new MessageDao(this, 1);
                }
                return _searchHistoryDaoImpl;
            }
        }
    }

    @Override
    public final List getAutoMigrations(Map autoMigrationSpecs) {
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    /**
     * Each DAO class maps to an empty list, meaning none needs a type converter.
     */
    @Override
    public final Map getRequiredTypeConverters() {
        final HashMap _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(LogInfoDao.class, Collections.emptyList());
        _typeConvertersMap.put(MessageDao.class, Collections.emptyList());
        _typeConvertersMap.put(SearchHistoryDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

}
