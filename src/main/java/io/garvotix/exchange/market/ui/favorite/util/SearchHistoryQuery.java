/*
 * Serves as the Callable that RxRoom re-runs to read search history. The kind picks the query.
 * Kind 2 casts the receiver to MessageDao and the argument to a prepared RoomSQLiteQuery, and it
 * maps each row to a SearchHistory. The same query object is reused on every call and released
 * only in finalize.
 */
package io.garvotix.exchange.market.ui.favorite.util;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import messages.db.MessageDao;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import search.SearchHistory;

/**
 * Runs a prepared search-history query each time it is called (RxRoom calls it again whenever
 * the table changes). Kind 2 reads the rows of SearchHistoryManger's save_type query.
 */
public final class SearchHistoryQuery implements Callable<List<SearchHistory>> {

    private final int kind;
    private final Object receiver;
    private final Object arg;

    public SearchHistoryQuery(int kind, Object receiver, Object arg) {
        this.kind = kind;
        this.receiver = receiver;
        this.arg = arg;
    }

    @Override
    public List<SearchHistory> call() throws Exception {
        switch (kind) {
            case 2:
                return querySearchHistory((MessageDao) receiver, (RoomSQLiteQuery) arg);
            default:
                // Kind 2 is the only kind handled; any other kind fails on the first call.
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }

    private static List<SearchHistory> querySearchHistory(MessageDao daoImpl, RoomSQLiteQuery query) {
        // The DAO's activityClass field holds the database the query runs on.
        RoomDatabase database = (RoomDatabase) daoImpl.activityClass;
        // The query is kept for the next call; it is released when this callable is collected.
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // A missing column throws here, before any row is read.
            int symbolIndex = CursorUtil.getColumnIndexOrThrow(cursor, "symbol");
            int insertTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "insert_time");
            int saveTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "save_type");
            List<SearchHistory> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                SearchHistory history = new SearchHistory();
                // The symbol stays null for a null column value; the two numeric columns are read
                // as they are.
                history.symbol = cursor.isNull(symbolIndex) ? null : cursor.getString(symbolIndex);
                history.insertTime = cursor.getLong(insertTimeIndex);
                history.saveType = cursor.getInt(saveTypeIndex);
                list.add(history);
            }
            return list;
        } finally {
            // The cursor is closed even when reading throws.
            cursor.close();
        }
    }

    @Override
    protected void finalize() {
        // Kind 2 is the only kind that holds a RoomSQLiteQuery to release.
        if (kind == 2) {
            ((RoomSQLiteQuery) arg).release();
        }
    }
}
