package storage;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.garvotix.exchange.home.ui.msg.entity.MessageInfo;

import search.SearchHistory;

/**
 * Insertion adapter of the DAO that owns it: kind 2 writes SearchHistory rows, kind 3 writes
 * MessageInfo rows. A row with the same key is replaced.
 */
public final class EntityAdapter extends EntityInsertionAdapter<Object> {
    private final Object dao;
    private final int kind;

    public EntityAdapter(Object dao, RoomDatabase database, int kind) {
        super(database);
        this.dao = dao;
        this.kind = kind;
    }

    @Override
    public String createQuery() {
        if (kind == 2) {
            return "INSERT OR REPLACE INTO `SearchHistory` (`symbol`,`insert_time`,`save_type`) VALUES (?,?,?)";
        }
        return "INSERT OR REPLACE INTO `MessageInfo` (`id`,`user_id`,`title`,`publish_time`,`locale_set`) VALUES (?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object entity) {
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

    private static void bindString(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }
}
