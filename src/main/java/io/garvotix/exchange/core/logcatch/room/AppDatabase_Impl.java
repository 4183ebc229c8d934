/*
 * Room implementation of AppDatabase. It defines the SQL schema for the LogInfo, SearchHistory and
 * MessageInfo tables, checks an opened database against that schema, and hands out one lazily
 * created DAO per accessor. Room drives the open-helper delegate: createAllTables for a new file,
 * dropAllTables before recreation on a destructive migration, onValidateSchema after migrating,
 * and onOpen each time the database opens, which also starts invalidation tracking. Builder
 * callbacks in mCallbacks are told of create, open and destructive migration.
 */
package io.garvotix.exchange.core.logcatch.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.db.LogInfoDao;

import messages.db.MessageDao;

import search.SearchHistoryDao;

public final class AppDatabase_Impl extends AppDatabase {
    public volatile LogInfoDao _logInfoDaoImpl;

    public volatile MessageDao _messageInfoDaoImpl;

    public volatile MessageDao _searchHistoryDaoImpl;

    // Accessors for the open helper callback, which lives in another package.
    public static List dropCallbacksCheck(AppDatabase_Impl impl) {
        // Each of the nine list accessors returns the same mCallbacks list; only setDatabase
        // changes state.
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

    @Override
    public final LogInfoDao logInfoDao() {
        // Double-checked locking on a volatile field: after the first call no lock is taken, and
        // the re-check inside the lock stops two threads from building separate DAOs.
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
                    // Built with argument 0 and kept in its own field, so it is a different
                    // instance from the one searchHistoryDao builds with argument 1.
                    _messageInfoDaoImpl = new MessageDao(this, 0);
                }
                return _messageInfoDaoImpl;
            }
        }
    }

    @Override
    public final void clearAllTables() {
        // Room's main-thread check; this builder does not allow main-thread queries, so calling
        // this on the main thread throws.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All three deletes share one transaction; if one throws, endTransaction rolls the
            // others back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `LogInfo`");
            _db.execSQL("DELETE FROM `SearchHistory`");
            _db.execSQL("DELETE FROM `MessageInfo`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Once the transaction has ended, a full WAL checkpoint copies the deletions into the
            // main database file.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM is skipped while a transaction is still open on this connection, because
            // SQLite rejects it there.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Names the three tables whose changes notify observers; the empty maps mean no FTS shadow
        // tables or views.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "LogInfo","SearchHistory","MessageInfo");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate version 6 matches the @Database version, the number RoomOpenHelper compares
        // with the file's user version to decide whether to migrate.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // id is an INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns it and never
                // reuses a value; log_content is the only nullable column.
                db.execSQL("CREATE TABLE IF NOT EXISTS `LogInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `log_content` TEXT, `insert_time` INTEGER NOT NULL, `status` INTEGER NOT NULL)");
                // symbol is the primary key, so each symbol has at most one row; insert_time and
                // save_type are required.
                db.execSQL("CREATE TABLE IF NOT EXISTS `SearchHistory` (`symbol` TEXT NOT NULL, `insert_time` INTEGER NOT NULL, `save_type` INTEGER NOT NULL, PRIMARY KEY(`symbol`))");
                // id is a plain INTEGER PRIMARY KEY without AUTOINCREMENT; user_id, title and
                // locale_set may be null, while publish_time may not.
                db.execSQL("CREATE TABLE IF NOT EXISTS `MessageInfo` (`id` INTEGER NOT NULL, `user_id` TEXT, `title` TEXT, `publish_time` INTEGER NOT NULL, `locale_set` TEXT, PRIMARY KEY(`id`))");
                // room_master_table keeps the schema identity hash, which RoomOpenHelper reads
                // back on open to confirm the file matches this schema.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row, so recreating the tables overwrites the
                // stored hash instead of adding another.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3ba3f51b1640656c4037b8593da64e31')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Runs on a destructive migration, before createAllTables rebuilds the tables
                // empty.
                db.execSQL("DROP TABLE IF EXISTS `LogInfo`");
                db.execSQL("DROP TABLE IF EXISTS `SearchHistory`");
                db.execSQL("DROP TABLE IF EXISTS `MessageInfo`");
                // Each registered builder callback is told through onDestructiveMigration that the
                // data was dropped.
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // Runs once the tables and identity hash exist in a new file, passing the new
                // database to each builder callback.
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The database is stored and the invalidation tracker started before the callbacks
                // run, so a callback that queries or observes tables finds both ready.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Room removes its FTS sync triggers before migrating; this schema has no FTS
                // tables, so none of Room's are found.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // TableInfo.Column takes the name, type, not-null flag, primary key position,
                // default value and origin; position 0 means the column is not part of the key.
                final HashMap<String, TableInfo.Column> _columnsLogInfo = new HashMap<String, TableInfo.Column>(4);
                // Worked case: id is INTEGER, not null and at key position 1, matching INTEGER
                // PRIMARY KEY AUTOINCREMENT NOT NULL; log_content below is nullable at position 0.
                _columnsLogInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLogInfo.put("log_content", new TableInfo.Column("log_content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLogInfo.put("insert_time", new TableInfo.Column("insert_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLogInfo.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoLogInfo = new TableInfo("LogInfo", _columnsLogInfo, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingLogInfo = TableInfo.read(db, "LogInfo");
                // A mismatch ends validation with the expected and found table text, and
                // RoomOpenHelper fails the open with that message.
                if (!_infoLogInfo.equals(_existingLogInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "LogInfo(io.garvotix.exchange.core.logcatch.room.LogInfo).\n"
                            + " Expected:\n" + _infoLogInfo + "\n"
                            + " Found:\n" + _existingLogInfo);
                }
                final HashMap<String, TableInfo.Column> _columnsSearchHistory = new HashMap<String, TableInfo.Column>(3);
                // Not null at key position 1, matching TEXT NOT NULL and PRIMARY KEY(`symbol`).
                _columnsSearchHistory.put("symbol", new TableInfo.Column("symbol", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSearchHistory.put("insert_time", new TableInfo.Column("insert_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSearchHistory.put("save_type", new TableInfo.Column("save_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoSearchHistory = new TableInfo("SearchHistory", _columnsSearchHistory, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingSearchHistory = TableInfo.read(db, "SearchHistory");
                if (!_infoSearchHistory.equals(_existingSearchHistory)) {
                    return new RoomOpenHelper.ValidationResult(false, "SearchHistory(search.SearchHistory).\n"
                            + " Expected:\n" + _infoSearchHistory + "\n"
                            + " Found:\n" + _existingSearchHistory);
                }
                final HashMap<String, TableInfo.Column> _columnsMessageInfo = new HashMap<String, TableInfo.Column>(5);
                // id is the single key column, and publish_time is the only other column marked
                // not null here.
                _columnsMessageInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessageInfo.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessageInfo.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessageInfo.put("publish_time", new TableInfo.Column("publish_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessageInfo.put("locale_set", new TableInfo.Column("locale_set", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoMessageInfo = new TableInfo("MessageInfo", _columnsMessageInfo, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingMessageInfo = TableInfo.read(db, "MessageInfo");
                if (!_infoMessageInfo.equals(_existingMessageInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "MessageInfo(io.garvotix.exchange.home.ui.msg.entity.MessageInfo).\n"
                            + " Expected:\n" + _infoMessageInfo + "\n"
                            + " Found:\n" + _existingMessageInfo);
                }
                // Reached only when all three tables match; a valid result carries a null message.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "3ba3f51b1640656c4037b8593da64e31", "24509b60e324a384eccfd1b97881186a");
        // The helper uses the builder's file name and this RoomOpenHelper as its callback, so
        // Room's create, upgrade and open logic runs through the delegate above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public final SearchHistoryDao searchHistoryDao() {
        // Same double-checked pattern; this DAO is a MessageDao built with argument 1.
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
        // No auto-migrations are declared; without a migration the builder falls back to
        // destructive recreation.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        final HashMap _typeConvertersMap = new HashMap<>();
        // None of the three DAOs needs a type converter supplied by the builder, so each maps to
        // an empty list.
        _typeConvertersMap.put(LogInfoDao.class, Collections.emptyList());
        _typeConvertersMap.put(MessageDao.class, Collections.emptyList());
        _typeConvertersMap.put(SearchHistoryDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

}
