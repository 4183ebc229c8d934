/*
 * Builds and binds the Room statement that deletes or updates one SearchHistory row. The kind
 * picks both the SQL in createQuery and the values in bind, so the two methods must agree on the
 * count and order of placeholders.
 */
package history;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import search.SearchHistory;

/**
 * Delete (kind 0) or update (kind 1) of SearchHistory rows, matched by their symbol key.
 */
public final class SearchHistoryStatement extends EntityDeletionOrUpdateAdapter<SearchHistory> {
    private final int kind;

    public SearchHistoryStatement(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public String createQuery() {
        if (kind == 0) {
            return "DELETE FROM `SearchHistory` WHERE `symbol` = ?";
        }
        // The symbol fills both placeholder 1, the new value, and placeholder 4, the match key, so
        // an update rewrites the time and type but never moves a row to another symbol.
        return "UPDATE OR ABORT `SearchHistory` SET `symbol` = ?,`insert_time` = ?,`save_type` = ? WHERE `symbol` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, SearchHistory entity) {
        if (kind == 0) {
            bindSymbol(statement, 1, entity.symbol);
            return;
        }
        bindSymbol(statement, 1, entity.symbol);
        statement.bindLong(2, entity.insertTime);
        statement.bindLong(3, entity.saveType);
        bindSymbol(statement, 4, entity.symbol);
    }

    /**
     * A null symbol binds as SQL NULL, and `symbol = NULL` matches no row in SQL, so such an
     * entity deletes or updates nothing.
     */
    private static void bindSymbol(SupportSQLiteStatement statement, int index, String symbol) {
        if (symbol == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, symbol);
        }
    }
}
