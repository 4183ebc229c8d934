/*
 * One class takes several roles, and the constructor used decides the role. Built from an
 * AppDatabase, it reads LogInfo rows through Room and holds the insert, delete and update adapters
 * for that table. Built from a BinaryMessenger and FlutterJNI, it registers a handler on the
 * "flutter/accessibility" channel and forwards semantics actions to the JNI. Through the
 * four-Object constructor it acts as a message channel: sendMessage and setHandler treat channel
 * as the messenger, insertAdapter as the channel name and deleteAdapter as the codec. Each method
 * casts fields to the types its role expects, so calling it on an instance from another
 * constructor throws ClassCastException.
 */
package app.db;

import adapters.ChannelCall;
import storage.EntityAdapter;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import channel.codec.MethodCodec;
import channel.codec.JsonMessageCodec;
import channel.codec.MethodCallReplyHandler;
import channel.codec.MethodResultWrapper;
import channel.codec.BinaryMessenger;

import call.MethodCall;

import handler.DeferredComponentHandler;
import engine.Scheduler;

import channel.codec.ReplyCallback;
import handlers.MessageHandlerAdapter;

import injector.Builder;
import injector.ThreadNamer;

import io.garvotix.exchange.core.logcatch.room.AppDatabase;
import io.garvotix.exchange.core.logcatch.room.LogInfo;
import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.view.AccessibilityBridge;

import java.io.Serializable;
import java.util.concurrent.Executors;

import loader.JniExecutor;

import messages.db.MessageDao;

import java.util.Objects;

// The four fields serve different roles depending on the constructor used:
// log table access, the accessibility channel, a method channel or the shared instance.
public final class LogInfoDao {
    /**
     * Shared instance, created on the first getInstance call and returned unchanged on every later
     * call.
     */
    public static LogInfoDao instance;
    public final Object channel;
    /**
     * This is the only non-final field because the accessibility constructor never assigns it, so
     * it stays null on that path.
     */
    public Object deleteAdapter;
    public final Object insertAdapter;
    public final Object updateAdapter;

    /**
     * Generic constructor that stores its four arguments in field order; getInstance uses it with
     * the JNI executor, null, the scheduler and the thread pool.
     */
    public LogInfoDao(Object channel, Object insertAdapter, Object deleteAdapter, Object updateAdapter) {
        this.channel = channel;
        this.insertAdapter = insertAdapter;
        this.deleteAdapter = deleteAdapter;
        this.updateAdapter = updateAdapter;
    }

    /**
     * Room role: the delete and update adapters are LogInfoStatementAdapter kinds 0 and 1, which
     * produce the DELETE and UPDATE OR REPLACE statements on the LogInfo table.
     */
    public LogInfoDao(AppDatabase database) {
        this.channel = database;
        this.insertAdapter = new EntityAdapter(this, database, 1);
        this.deleteAdapter = new LogInfoStatementAdapter(this, database, 0);
        this.updateAdapter = new LogInfoStatementAdapter(this, database, 1);
    }

    public LogInfoDao(BinaryMessenger executor, FlutterJNI jni) {
        // The handler is created first because the ChannelCall registered two lines below needs
        // it.
        this.updateAdapter = new DeferredComponentHandler(this, 3);
        this.channel = new MessageDao(executor, "flutter/accessibility", JsonMessageCodec.INSTANCE);
        // The handler is registered under the name held in the MessageDao's initialRoute field, so
        // incoming accessibility messages reach the DeferredComponentHandler.
        executor.setMessageHandler((String)((MessageDao)this.channel).initialRoute, new ChannelCall((MessageDao)this.channel, (DeferredComponentHandler)this.updateAdapter));
        this.insertAdapter = jni;
    }

    /**
     * Stores the name, value array, extra string and handler in the four fields as given.
     */
    public LogInfoDao(String name, String[] values, String extra, Object handler) {
        this.channel = name;
        this.insertAdapter = values;
        this.updateAdapter = extra;
        this.deleteAdapter = handler;
    }

    /**
     * Works only on an instance from the accessibility constructor, where insertAdapter holds the
     * FlutterJNI.
     */
    public final void dispatchAction(int nodeId, AccessibilityBridge.Action action) {
        ((FlutterJNI)this.insertAdapter).dispatchSemanticsAction(nodeId, action);
    }

    public final void dispatchActionWithData(int nodeId, AccessibilityBridge.Action action, Serializable args) {
        ((FlutterJNI)this.insertAdapter).dispatchSemanticsAction(nodeId, action, args);
    }

    /**
     * Builds the shared instance lazily, filling each Builder part that is still null: a
     * Scheduler, a cached thread pool named through ThreadNamer, then a JniExecutor wrapping a new
     * FlutterJNI and that pool.
     */
    public static LogInfoDao getInstance() {
        if (instance == null) {
            Builder builder = new Builder();
            if (builder.scheduler == null) {
                builder.scheduler = new Scheduler();
            }

            if (builder.threadPool == null) {
                builder.threadPool = Executors.newCachedThreadPool(new ThreadNamer());
            }

            if (builder.jniExecutor == null) {
                // getClass() on a null scheduler would throw NullPointerException, so this line
                // acts as a non-null check before the executor is built.
                builder.scheduler.getClass();
                JniExecutor jniExecutor = new JniExecutor(new FlutterJNI(), builder.threadPool);
                builder.jniExecutor = jniExecutor;
            }

            // Resulting fields: channel is the JniExecutor, insertAdapter is null, deleteAdapter
            // is the scheduler and updateAdapter is the thread pool.
            instance = new LogInfoDao(builder.jniExecutor, null, builder.scheduler, builder.threadPool);
        }

        return instance;
    }

    /**
     * Returns every LogInfo row whose status equals the argument; when no row matches, the result
     * is a zero-length array.
     */
    public final LogInfo[] getLogsByStatus(int uploadStatus) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM loginfo where status == ?", 1);
        _statement.bindLong(1, uploadStatus);
        RoomDatabase database = (RoomDatabase)this.channel;
        // Room rejects a blocking query made inside a suspending transaction, so this check runs
        // before the query is executed.
        database.assertNotSuspendingTransaction();
        database = (RoomDatabase)this.channel;
        Cursor _cursor = DBUtil.query(database, _statement, false, null);

        LogInfo[] logs;
        try {
            // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing; the
            // finally block still closes the cursor in that case.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfLogContent = CursorUtil.getColumnIndexOrThrow(_cursor, "log_content");
            int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insert_time");
            int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            // The array is sized from the cursor's row count, so the loop fills it exactly; with 3
            // matching rows, the indexes 0 to 2 are written.
            LogInfo[] _result = new LogInfo[_cursor.getCount()];

            int _index;
            LogInfo _item;
            for(_index = 0; _cursor.moveToNext(); _result[_index++] = _item) {
                _item = new LogInfo();
                _item.id = _cursor.getInt(_cursorIndexOfId);
                // log_content is the only nullable column, so it alone needs a null check; the
                // other columns are read directly.
                if (_cursor.isNull(_cursorIndexOfLogContent)) {
                    _item.log_content = null;
                } else {
                    _item.log_content = _cursor.getString(_cursorIndexOfLogContent);
                }

                _item.insert_time = _cursor.getLong(_cursorIndexOfInsertTime);
                _item.upload_status = _cursor.getInt(_cursorIndexOfUploadStatus);
            }

            logs = _result;
        } finally {
            // Closing the cursor and releasing the statement in finally returns the pooled query
            // object even when mapping fails.
            _cursor.close();
            _statement.release();
        }

        return logs;
    }

    /**
     * The call is encoded with the codec held in deleteAdapter and sent on the channel named by
     * insertAdapter; a null callback sends with no reply handler.
     */
    public final void sendMessage(final String method, final Object arguments, final ReplyCallback callback) {
        ((BinaryMessenger)this.channel).sendMessage((String)this.insertAdapter, ((MethodCodec)this.deleteAdapter).encodeMethodCall(new MethodCall(19, method, arguments)), callback == null ? null : new MethodResultWrapper(1, this, callback));
    }

    public final void setHandler(final MethodCallReplyHandler handler) {
        // Throws NullPointerException with the message "channel name" when insertAdapter is null.
        Objects.requireNonNull(this.insertAdapter, "channel name");
        ((BinaryMessenger)this.channel).setMessageHandler((String)this.insertAdapter, new MessageHandlerAdapter(this, handler));
    }
}
