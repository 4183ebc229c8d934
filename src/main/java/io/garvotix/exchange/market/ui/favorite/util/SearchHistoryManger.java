/*
 * Reads, saves and clears search-history rows in the Room table searchhistory, each tagged with
 * the save_type code of a SearchHistoryAction. Each path fetches the DAO from AppDatabase, casts
 * it to MessageDao to reach the RoomDatabase and entity adapters held in its fields, and runs Room
 * queries by hand. Reads return trimmed symbol strings up to a count, either once or as an
 * Observable that re-queries when the table changes. Saves and clears are queued on the disk IO
 * executor and run inside a transaction. Counts are capped only when reading; no path removes rows
 * beyond the cap.
 */
package io.garvotix.exchange.market.ui.favorite.util;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import io.garvotix.exchange.core.BMApplication;
import io.garvotix.exchange.core.logcatch.room.AppDatabase;
import io.garvotix.exchange.utils.AppExecutors;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.List;

import search.SearchHistoryDao;
import search.SearchHistory;

import messages.db.MessageDao;

import app.callback.StringUtils2;

public class SearchHistoryManger {
    /**
     * Default cap on returned symbols; applied only while reading, so stored rows for a type can
     * exceed it.
     */
    private static final int MAX_SAVE_COUNT = 6;
    private static SearchHistoryManger searchHistoryManger;
    private SearchHistoryManger(){

    }
    /**
     * Creates the single instance on first call and returns that same object afterwards; the class
     * holds no other state.
     */
    public static SearchHistoryManger getInstance(){
        if (searchHistoryManger == null) {
            searchHistoryManger = new SearchHistoryManger();
        }
        return searchHistoryManger;
    }
    /**
     * Fetched fresh on each call. The casts below rely on it being the MessageDao built with kind 1.
     */
    public SearchHistoryDao getDao(){
        return AppDatabase.getInstance(BMApplication.getInstance()).searchHistoryDao();
    }


    /**
     * 搜索历史
     */
    @Deprecated
    public List<String> getSearchResult(SearchHistoryAction action) {
        // Blocking read on the calling thread with no ORDER BY, so the six kept are the first six
        // rows in whatever order SQLite returns them.
        final List<String> result = new ArrayList<>();
        SearchHistoryDao dao = getDao();
        int saveType = action.getSaveType();
        MessageDao daoImpl = (MessageDao) dao;
        // One bind slot, filled with the save_type code below; RoomSQLiteQuery objects come from a
        // pool, which is why release is called in the finally block.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from searchhistory where save_type == ?", 1);
        query.bindLong(1, saveType);
        // The database is taken from the activityClass field of the cast DAO;
        // assertNotSuspendingTransaction is Room's own check before a direct query.
        RoomDatabase database = (RoomDatabase) daoImpl.activityClass;
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        List<SearchHistory> list;
        try {
            // Columns are looked up by name and throw if absent, so the SELECT * result must keep
            // symbol, insert_time and save_type.
            int symbolIndex = CursorUtil.getColumnIndexOrThrow(cursor, "symbol");
            int insertTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "insert_time");
            int saveTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "save_type");
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                SearchHistory history = new SearchHistory();
                // A null symbol column stays null rather than being turned into a string.
                if (cursor.isNull(symbolIndex)) {
                    history.symbol = null;
                } else {
                    history.symbol = cursor.getString(symbolIndex);
                }
                history.insertTime = cursor.getLong(insertTimeIndex);
                history.saveType = cursor.getInt(saveTypeIndex);
                list.add(history);
            }
        } finally {
            // Closing the cursor and returning the query to the pool happen even when reading a
            // row throws.
            cursor.close();
            query.release();
        }
        // Stops after MAX_SAVE_COUNT entries; trim strips the trailing space that deposit entries
        // are saved with.
        for (SearchHistory history : list) {
            if (result.size() >= MAX_SAVE_COUNT) break;
            result.add(history.symbol.trim());
        }
        return result;
    }


    /**
     * 搜索用的
     */
    public Observable<List<String>> getSearchResultObs(SearchHistoryAction action) {
        // Uses MAX_SAVE_COUNT, so each emission holds at most six symbols.
        return getSearchResultObs(action, MAX_SAVE_COUNT);
    }

    /**
     * Called once per subscription with the save_type code; the insert_time desc ordering puts the
     * newest rows first.
     */
    private ObservableSource<List<SearchHistory>> buildSearchResultObs(Integer x) throws Exception {
        SearchHistoryDao dao = getDao();
        int saveType = x;
        MessageDao daoImpl = (MessageDao) dao;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from searchhistory where save_type == ? order by insert_time desc",
                1);
        query.bindLong(1, saveType);
        // RxRoom watches the searchhistory table and re-runs the query through the
        // SearchHistoryQuery callable after each change, so a later save or clear produces a new
        // emission.
        return RxRoom.createObservable((RoomDatabase) daoImpl.activityClass, false, new String[]{"searchhistory"}, new SearchHistoryQuery(2, daoImpl, query));
    }

    public Observable<List<String>> getSearchResultObs(SearchHistoryAction action, int maxCount) {
        // Wrapping the code in just plus flatMap defers the DAO lookup and query acquisition until
        // something subscribes.
        return Observable.just(action.getSaveType())
                .flatMap(x -> buildSearchResultObs(x))
                .map(searchHistories -> {
                    final List<String> result = new ArrayList<>();
                    for (SearchHistory history : searchHistories) {
                        // Example: eight deposit rows with maxCount 6 give the six newest symbols,
                        // each trimmed, so a stored value ending in a space comes back without it.
                        if (result.size() >= maxCount) break;
                        result.add(history.symbol.trim());
                    }
                    return result;
                })
                .compose(RxSchedulersHelper.io_main());
    }

    /**
     * 清楚搜索历史
     */
    public void removeAllSearchResult(SearchHistoryAction action) {
        // Queued on the disk IO executor, so the caller returns before the clear runs; open
        // getSearchResultObs streams then emit the updated list.
        AppExecutors.getInstance().diskIO().execute(() -> {
            clearAllSearchResults(action);
        });
    }

    /**
     * Loads every row of the given type, then hands them all to the adapter in a second step; no
     * matching rows yields a zero-length array.
     */
    private void clearAllSearchResults(SearchHistoryAction searchHistoryAction) {
        SearchHistoryDao dao = getDao();
        SearchHistoryDao queryDao = getDao();
        int saveType = searchHistoryAction.getSaveType();
        MessageDao queryDaoImpl = (MessageDao) queryDao;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from searchhistory where save_type == ?", 1);
        query.bindLong(1, saveType);
        RoomDatabase queryDatabase = (RoomDatabase) queryDaoImpl.activityClass;
        queryDatabase.assertNotSuspendingTransaction();
        // Index into s; rows fill it in cursor order, up to the getCount size the array was
        // created with.
        int i = 0;
        Cursor cursor = DBUtil.query(queryDatabase, query, false, null);
        SearchHistory[] s;
        try {
            int symbolIndex = CursorUtil.getColumnIndexOrThrow(cursor, "symbol");
            int insertTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "insert_time");
            int saveTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "save_type");
            s = new SearchHistory[cursor.getCount()];
            while (cursor.moveToNext()) {
                SearchHistory history = new SearchHistory();
                if (cursor.isNull(symbolIndex)) {
                    history.symbol = null;
                } else {
                    history.symbol = cursor.getString(symbolIndex);
                }
                history.insertTime = cursor.getLong(insertTimeIndex);
                history.saveType = cursor.getInt(saveTypeIndex);
                s[i] = history;
                i++;
            }
        } finally {
            cursor.close();
            query.release();
        }
        // The first DAO fetched above supplies the database and the backgroundMode adapter for the
        // write.
        MessageDao daoImpl = (MessageDao) dao;
        RoomDatabase database = (RoomDatabase) daoImpl.activityClass;
        database.assertNotSuspendingTransaction();
        // One transaction makes handleMultiple apply to every loaded row or, if it throws, to
        // none, since endTransaction without setTransactionSuccessful rolls back.
        database.beginTransaction();
        try {
            ((EntityDeletionOrUpdateAdapter) daoImpl.backgroundMode).handleMultiple(s);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * 保存搜索历史
     */
    public void saveSearchHistory(String symbol, SearchHistoryAction action) {
        // Returns at once; the insert runs later on the disk IO executor.
        AppExecutors.getInstance().diskIO().execute(() -> {
            saveSearchHistoryEntry(symbol, action);
        });
    }

    /**
     * Static and independent of the singleton; builds one entry stamped with the current time and
     * inserts it through the initialRoute adapter.
     */
    private static void saveSearchHistoryEntry(String for_search_history, SearchHistoryAction action) {
        SearchHistory history = new SearchHistory();
        history.symbol = for_search_history;
        // Only deposit entries get StringUtils2.concat with a single space; readers trim it off
        // again.
        if (action == SearchHistoryAction.DEPOSIT_SEARCH_HISTORY)
            history.symbol = StringUtils2.concat(for_search_history, " ");
        // Wall-clock milliseconds; the insert_time desc ordering sorts on this, so the latest save
        // is listed first.
        history.insertTime = System.currentTimeMillis();
        history.saveType = action.getSaveType();
        SearchHistoryDao dao = AppDatabase.getInstance(BMApplication.getInstance()).searchHistoryDao();
        SearchHistory[] histories = {history};
        MessageDao daoImpl = (MessageDao) dao;
        RoomDatabase database = (RoomDatabase) daoImpl.activityClass;
        // Begun and ended around a finally block so a failing insert rolls back and never leaves
        // the transaction open.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            ((EntityInsertionAdapter) daoImpl.initialRoute).insert(histories);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }


}
