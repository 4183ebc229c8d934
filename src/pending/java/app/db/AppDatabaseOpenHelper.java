/*
 * Supplies Room's open helper with this database's schema at version 6. On a fresh file it creates
 * the LogInfo, SearchHistory and MessageInfo tables and stores the identity hash in
 * room_master_table. On a destructive migration it drops the three tables and notifies each
 * registered callback. The create and open hooks also pass the connection to the callbacks.
 * onValidateSchema compares the expected shape of each table with the one on disk, in the order
 * LogInfo, SearchHistory, MessageInfo, and stops at the first mismatch.
 */
package app.db;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper.Delegate;
import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;
import androidx.room.util.TableInfo.ForeignKey;
import androidx.room.util.TableInfo.Index;
import androidx.sqlite.db.SupportSQLiteDatabase;

import io.garvotix.exchange.core.logcatch.room.AppDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;

public final class AppDatabaseOpenHelper extends Delegate {
    public final AppDatabase_Impl database;

    public AppDatabaseOpenHelper(AppDatabase_Impl database) {
        // 6 is the schema version; Room compares it with the stored version to decide whether a
        // migration is needed.
        super(6);
        this.database = database;
    }

    @Override
    public final void createAllTables(SupportSQLiteDatabase db) {
        // The id uses AUTOINCREMENT, and log_content is the only LogInfo column allowed to be
        // null, which matches the null handling in the DAO and the adapter.
        db.execSQL("CREATE TABLE IF NOT EXISTS `LogInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `log_content` TEXT, `insert_time` INTEGER NOT NULL, `status` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `SearchHistory` (`symbol` TEXT NOT NULL, `insert_time` INTEGER NOT NULL, `save_type` INTEGER NOT NULL, PRIMARY KEY(`symbol`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `MessageInfo` (`id` INTEGER NOT NULL, `user_id` TEXT, `title` TEXT, `publish_time` INTEGER NOT NULL, `locale_set` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room reads this stored identity hash when it opens the file to detect a schema change
        // made without a version bump; it must match the hash Room expects.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3ba3f51b1640656c4037b8593da64e31')");
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `LogInfo`");
        db.execSQL("DROP TABLE IF EXISTS `SearchHistory`");
        db.execSQL("DROP TABLE IF EXISTS `MessageInfo`");
        // The callback list may be null when no callbacks were registered; it is checked before
        // its size is used as the loop bound.
        if (AppDatabase_Impl.callbacksToCheckOnDrop(this.database) != null) {
            int _size = AppDatabase_Impl.callbacksToCountOnDrop(this.database).size();

            for(int _i = 0; _i < _size; ++_i) {
                ((RoomDatabase.Callback) AppDatabase_Impl.callbacksToNotifyOnDrop(this.database).get(_i)).onDestructiveMigration(db);
            }
        }

    }

    @Override
    public final void onCreate(SupportSQLiteDatabase db) {
        if (AppDatabase_Impl.callbacksToCheckOnCreate(this.database) != null) {
            int _size = AppDatabase_Impl.callbacksToCountOnCreate(this.database).size();

            for(int _i = 0; _i < _size; ++_i) {
                ((RoomDatabase.Callback) AppDatabase_Impl.callbacksToNotifyOnCreate(this.database).get(_i)).onCreate(db);
            }
        }

    }

    @Override
    public final void onOpen(SupportSQLiteDatabase db) {
        // The opened connection is recorded on the database object before the invalidation tracker
        // is set up and before any onOpen callback runs.
        AppDatabase_Impl.setDatabase(this.database, db);
        this.database.internalInitInvalidationTracker(db);
        if (AppDatabase_Impl.callbacksToCheckOnOpen(this.database) != null) {
            int _size = AppDatabase_Impl.callbacksToCountOnOpen(this.database).size();

            for(int _i = 0; _i < _size; ++_i) {
                ((RoomDatabase.Callback) AppDatabase_Impl.callbacksToNotifyOnOpen(this.database).get(_i)).onOpen(db);
            }
        }

    }

    @Override
    public final void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes the full-text-search sync triggers before migration steps run, so the migration
        // does not trip over them.
        DBUtil.dropFtsSyncTriggers(db);
    }

    /**
     * Nothing needs to run after a migration.
     */
    @Override
    public final void onPostMigrate(SupportSQLiteDatabase db) {
    }

    @Override
    public final ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        HashMap<String, Column> _columnsLogInfo = new HashMap(4);
        // Arguments in order are name, SQL type, not-null flag, primary key position, default
        // value and source; id is NOT NULL and the first primary key column, while 0 marks a
        // column that is not part of the key.
        _columnsLogInfo.put("id", new Column("id", "INTEGER", true, 1, null, 1));
        _columnsLogInfo.put("log_content", new Column("log_content", "TEXT", false, 0, null, 1));
        _columnsLogInfo.put("insert_time", new Column("insert_time", "INTEGER", true, 0, null, 1));
        _columnsLogInfo.put("status", new Column("status", "INTEGER", true, 0, null, 1));
        HashSet<ForeignKey> _foreignKeysLogInfo = new HashSet(0);
        HashSet<Index> _indicesLogInfo = new HashSet(0);
        TableInfo _infoLogInfo = new TableInfo("LogInfo", _columnsLogInfo, _foreignKeysLogInfo, _indicesLogInfo);
        // TableInfo.read takes the real columns, foreign keys and indices from the database, and
        // equals compares all three with the expected shape.
        TableInfo _existingLogInfo = TableInfo.read(db, "LogInfo");
        if (!_infoLogInfo.equals(_existingLogInfo)) {
            // The message shows both the expected and the found table shape, so a failed check
            // points at the exact mismatch.
            return new ValidationResult(false, "LogInfo(io.garvotix.exchange.core.logcatch.room.LogInfo).\n Expected:\n" + _infoLogInfo + "\n Found:\n" + _existingLogInfo);
        } else {
            HashMap<String, Column> _columnsSearchHistory = new HashMap(3);
            // symbol is the table's only primary key column, so search history keeps one row per
            // symbol.
            _columnsSearchHistory.put("symbol", new Column("symbol", "TEXT", true, 1, null, 1));
            _columnsSearchHistory.put("insert_time", new Column("insert_time", "INTEGER", true, 0, null, 1));
            _columnsSearchHistory.put("save_type", new Column("save_type", "INTEGER", true, 0, null, 1));
            HashSet<ForeignKey> _foreignKeysSearchHistory = new HashSet(0);
            HashSet<Index> _indicesSearchHistory = new HashSet(0);
            TableInfo _infoSearchHistory = new TableInfo("SearchHistory", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
            TableInfo _existingSearchHistory = TableInfo.read(db, "SearchHistory");
            if (!_infoSearchHistory.equals(_existingSearchHistory)) {
                return new ValidationResult(false, "SearchHistory(io.garvotix.exchange.core.search_history.SearchHistory).\n Expected:\n" + _infoSearchHistory + "\n Found:\n" + _existingSearchHistory);
            } else {
                HashMap<String, Column> _columnsMessageInfo = new HashMap(5);
                // The MessageInfo id has no AUTOINCREMENT, so its value comes from the inserted
                // entity.
                _columnsMessageInfo.put("id", new Column("id", "INTEGER", true, 1, null, 1));
                _columnsMessageInfo.put("user_id", new Column("user_id", "TEXT", false, 0, null, 1));
                _columnsMessageInfo.put("title", new Column("title", "TEXT", false, 0, null, 1));
                _columnsMessageInfo.put("publish_time", new Column("publish_time", "INTEGER", true, 0, null, 1));
                _columnsMessageInfo.put("locale_set", new Column("locale_set", "TEXT", false, 0, null, 1));
                HashSet<ForeignKey> _foreignKeysMessageInfo = new HashSet(0);
                HashSet<Index> _indicesMessageInfo = new HashSet(0);
                TableInfo _infoMessageInfo = new TableInfo("MessageInfo", _columnsMessageInfo, _foreignKeysMessageInfo, _indicesMessageInfo);
                TableInfo _existingMessageInfo = TableInfo.read(db, "MessageInfo");
                if (!_infoMessageInfo.equals(_existingMessageInfo)) {
                    return new ValidationResult(false, "MessageInfo(io.garvotix.exchange.home.ui.msg.entity.MessageInfo).\n Expected:\n" + _infoMessageInfo + "\n Found:\n" + _existingMessageInfo);
                } else {
                    // All three tables matched, so validation passes and no error message is
                    // given.
                    return new ValidationResult(true, null);
                }
            }
        }
    }
}
