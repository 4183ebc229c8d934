/*
 * Static helpers over the message table, reached through AppDatabase's message DAO, whose fields
 * activityClass, dartEntryPointArgs and initialRoute are cast to the RoomDatabase, a shared
 * statement and an insertion adapter. Every write checks assertNotSuspendingTransaction, begins a
 * transaction, marks it successful only after the statement returns and ends it in finally, so a
 * thrown error leaves nothing committed.
 */
package msg.center;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.account2.AccountStore;

import io.garvotix.exchange.core.BMApplication;
import io.garvotix.exchange.core.logcatch.room.AppDatabase;
import io.garvotix.exchange.home.ui.msg.entity.MessageInfo;

import messages.db.MessageDao;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class MessageRepository {
    private MessageRepository() {
    }

    /**
     * The int argument is ignored; this constructor exists for MessageDaoHolder.
     */
    public MessageRepository(int ignored) {
        this();
    }

    /**
     * Reads the distinct user ids in the table, ordered by row id; index 0 of the result is the
     * user removed below.
     */
    public static void trimUserIds() {
        MessageDao messageDao = AppDatabase.getInstance(BMApplication.getInstance()).messageInfoDao();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select DISTINCT user_id from messageinfo order by id asc", 0);
        RoomDatabase roomDatabase = (RoomDatabase) messageDao.activityClass;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(roomDatabase, query, false, null);
        ArrayList userIds;
        try {
            // The cursor is closed and the query released in finally even if reading fails.
            userIds = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // A NULL user_id is kept as a null element.
                userIds.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
        } finally {
            cursor.close();
            query.release();
        }
        // With five or more stored users and the current one not among them, the first listed user is deleted.
        if (userIds.size() >= 5 && !userIds.contains(AccountStore.instance.getUser().getUserId())) {
            MessageDao deleteDao = AppDatabase.getInstance(BMApplication.getInstance()).messageInfoDao();
            String userId = (String) userIds.get(0);
            Object database = deleteDao.activityClass;
            RoomDatabase deleteDatabase = (RoomDatabase) database;
            deleteDatabase.assertNotSuspendingTransaction();
            // The DAO's shared statement is acquired, its first parameter bound to the user id (or
            // SQL NULL), and it is released in finally so it can be reused.
            SharedSQLiteStatement sharedStatement = (SharedSQLiteStatement) deleteDao.dartEntryPointArgs;
            SupportSQLiteStatement statement = sharedStatement.acquire();
            if (userId == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, userId);
            }
            deleteDatabase.beginTransaction();
            try {
                statement.executeUpdateDelete();
                ((RoomDatabase) database).setTransactionSuccessful();
            } finally {
                deleteDatabase.endTransaction();
                sharedStatement.release(statement);
            }
        }
    }

    /**
     * Inserts one message in its own transaction; MessageItemClickListener calls it from the disk
     * executor.
     */
    public static void insertMessage(MessageInfo messageInfo) {
        MessageDao messageDao = AppDatabase.getInstance(BMApplication.getInstance()).messageInfoDao();
        Object insertionAdapter = messageDao.initialRoute;
        Object database = messageDao.activityClass;
        RoomDatabase roomDatabase = (RoomDatabase) database;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            ((EntityInsertionAdapter) insertionAdapter).insert(messageInfo);
            ((RoomDatabase) database).setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    /**
     * The whole list goes in one transaction, so either every message is committed or none is.
     */
    public static void insertMessages(List list) {
        MessageDao messageDao = AppDatabase.getInstance(BMApplication.getInstance()).messageInfoDao();
        Object insertionAdapter = messageDao.initialRoute;
        Object database = messageDao.activityClass;
        RoomDatabase roomDatabase = (RoomDatabase) database;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            ((EntityInsertionAdapter) insertionAdapter).insert(list);
            ((RoomDatabase) database).setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    /**
     * Stores every message as read by the current user in the given locale, in one transaction.
     */
    public static void saveAllRead(List<MessageInfo> messages, String localeSet) {
        // The list passed by MsgCenterClickListener is a new ArrayList, but its elements are the
        // activity's own MessageInfo objects, so these setters change those objects too.
        String userId = AccountStore.instance.getUser().getUserId();
        for (MessageInfo messageInfo : messages) {
            messageInfo.setUserId(userId);
            messageInfo.setLocaleSet(localeSet);
        }
        insertMessages(messages);
    }

    /**
     * Removes the logged-in user's messages stored under a locale set other than localeSet: the
     * message list is kept per locale, so rows of another language are out of date.
     */
    public static void deleteExpiredMessages(String localeSet) {
        // Works on the database directly rather than through the DAO fields.
        RoomDatabase database = AppDatabase.getInstance(BMApplication.getInstance());
        // A null user binds NULL, and "user_id == NULL" matches no row in SQL, so nothing is
        // deleted; a null localeSet has the same effect through "!=".
        String userId = AccountStore.instance.getUser() == null ? null : AccountStore.instance.getUser().getUserId();
        database.assertNotSuspendingTransaction();
        // The statement is compiled on every call and closed in finally, and an IOException from
        // close is ignored.
        SupportSQLiteStatement statement = database.compileStatement(
                "delete from messageinfo where user_id == ? and locale_set != ?");
        if (userId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, userId);
        }
        if (localeSet == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, localeSet);
        }
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            try {
                statement.close();
            } catch (IOException ignored) {
            }
        }
    }
}
