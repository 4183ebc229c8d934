/*
 * One insertion adapter serves three tables, and kind picks which one. createQuery and bind branch
 * on the same kind values: 1 for LogInfo, 2 for SearchHistory, and any other value for
 * MessageInfo. For a given kind, the placeholders in the SQL and the indexes bound in bind have to
 * stay in step. Null strings are bound as SQL NULL through a shared helper.
 */
package storage;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.garvotix.exchange.core.logcatch.room.LogInfo;
import io.garvotix.exchange.home.ui.msg.entity.MessageInfo;

import search.SearchHistory;

/**
 * Insertion adapter of the DAO that owns it: kind 2 writes SearchHistory rows, kind 3 writes
 * MessageInfo rows. A row with the same key is replaced. Kind 1 writes LogInfo rows, whose id 0
 * lets SQLite pick the next id.
 */
public final class EntityAdapter extends EntityInsertionAdapter<Object> {
    private final Object dao;
    /**
     * Fixed at construction, so each instance always writes one table. A value such as 0 or 3
     * falls through to the MessageInfo branch in both methods.
     */
    private final int kind;

    public EntityAdapter(Object dao, RoomDatabase database, int kind) {
        super(database);
        this.dao = dao;
        this.kind = kind;
    }

    @Override
    public String createQuery() {
        if (kind == 1) {
            // OR ABORT: binding id 0 gives NULL, so a new row is added, but binding an id that is
            // already stored (say 5) fails the insert instead of overwriting it.
            return "INSERT OR ABORT INTO `LogInfo` (`id`,`log_content`,`insert_time`,`status`) VALUES (nullif(?, 0),?,?,?)";
        }
        if (kind == 2) {
            return "INSERT OR REPLACE INTO `SearchHistory` (`symbol`,`insert_time`,`save_type`) VALUES (?,?,?)";
        }
        return "INSERT OR REPLACE INTO `MessageInfo` (`id`,`user_id`,`title`,`publish_time`,`locale_set`) VALUES (?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object entity) {
        // Bind indexes start at 1 and follow the column order of the statement chosen for the same
        // kind.
        if (kind == 1) {
            LogInfo log = (LogInfo) entity;
            statement.bindLong(1, log.id);
            bindString(statement, 2, log.log_content);
            statement.bindLong(3, log.insert_time);
            statement.bindLong(4, log.upload_status);
            return;
        }
        if (kind == 2) {
            SearchHistory history = (SearchHistory) entity;
            bindString(statement, 1, history.symbol);
            statement.bindLong(2, history.insertTime);
            statement.bindLong(3, history.saveType);
            return;
        }
        MessageInfo info = (MessageInfo) entity;
        statement.bindLong(1, info.getId());
        bindString(statement, 2, info.getUserId());
        bindString(statement, 3, info.getTitle());
        statement.bindLong(4, info.getPublishTime());
        bindString(statement, 5, info.getLocaleSet());
    }

    /**
     * Null values become SQL NULL here rather than being handed to bindString.
     */
    private static void bindString(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }
}
