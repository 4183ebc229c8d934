/*
 * One class serves several unrelated roles, chosen by the constructor: Room queries over the
 * messageinfo table, sending encoded messages on a named channel, holding a deferred-component
 * platform channel, and building an Intent for MainFlutterActivity. The four Object fields hold
 * different things in each role; activityClass, for example, is a database, a messenger, a channel
 * or an Activity class. Methods cast the fields to the types their role needs. A method called on
 * an instance built for another role can therefore throw ClassCastException.
 */
package messages.db;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.db.LogInfoDao;
import app.db.LogInfoStatementAdapter;
import bridge.PlatformChannel;

import channel.codec.BinaryMessenger;
import channel.codec.MessageCodec;
import channel.codec.MethodCallReplyHandler;
import channel.codec.MethodResultWrapper;
import channel.codec.ReplyCallback;
import channel.codec.StandardMethodCodec;


import handler.DeferredComponentHandler;

import search.SearchHistoryDao;
import history.SearchHistoryStatement;

import io.garvotix.exchange.core.flutter.MainFlutterActivity;
import io.garvotix.exchange.core.logcatch.room.AppDatabase;
import io.garvotix.exchange.home.ui.msg.entity.MessageInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import routing.RouteDefaults;

import storage.EntityAdapter;


public final class MessageDao implements SearchHistoryDao {
    private static final String ROUTE_DESTROY_ENGINE_WITH_ACTIVITY_EXTRA = "destroy_engine_with_activity";
    public Object initialRoute;
    public final Object backgroundMode;
    public final Object activityClass;
    public Object dartEntryPointArgs;

    // kind selects which set of adapters and statements is created for the database
    public MessageDao(AppDatabase database, int kind) {
        // Any kind other than 1 takes this branch, which builds EntityAdapter 3,
        // LogInfoStatementAdapter and the delete-by-user statement. Kind 1 builds EntityAdapter 2
        // and two SearchHistoryStatement variants instead.
        if (kind != 1) {
            this.activityClass = database;
            this.initialRoute = new EntityAdapter(this, database, 3);
            this.backgroundMode = new LogInfoStatementAdapter(this, database, 2);
            this.dartEntryPointArgs = new MessageDeleteStatement(database);
            return;
        }
        this.activityClass = database;
        this.initialRoute = new EntityAdapter(this, database, 2);
        this.backgroundMode = new SearchHistoryStatement(database, 0);
        this.dartEntryPointArgs = new SearchHistoryStatement(database, 1);
    }

    public final Intent createFlutterIntent(Context context) {
        // The extras carry the route, the background mode and a destroy_engine_with_activity flag
        // set to true.
        Intent putExtra = new Intent(context, (Class) this.activityClass).putExtra("route", (String) this.initialRoute).putExtra("background_mode", (String) this.backgroundMode).putExtra(ROUTE_DESTROY_ENGINE_WITH_ACTIVITY_EXTRA, true);
        List list = (List) this.dartEntryPointArgs;
        // The list is copied into an ArrayList so the Serializable putExtra overload accepts it.
        // When the arguments are null, as the no-argument constructor leaves them, the extra is
        // left out.
        if (list != null) {
            putExtra.putExtra("dart_entrypoint_args", new ArrayList(list));
        }
        return putExtra;
    }

    /** Same as queryByUserAndLocale. */
    public final ArrayList queryByUser(String userId, String localeSet) {
        return queryByUserAndLocale(userId, localeSet);
    }

    /**
     * Returns messages with matching user_id and locale_set, highest id first. SQLite's == is
     * never true against NULL, so a null argument, although bound, matches no rows and gives an
     * empty list.
     */
    public final ArrayList queryByUserAndLocale(String userId, String localeSet) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM messageinfo where user_id == ? and locale_set == ? ORDER BY id DESC ",
                2);
        if (userId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, userId);
        }
        if (localeSet == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, localeSet);
        }
        RoomDatabase database = (RoomDatabase) this.activityClass;
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        ArrayList list;
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int columnIndexOrThrow1 = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "publish_time");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "locale_set");
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                MessageInfo info = new MessageInfo();
                info.setId(cursor.getLong(columnIndexOrThrow));
                info.setUserId(cursor.isNull(columnIndexOrThrow1) ? null : cursor.getString(columnIndexOrThrow1));
                info.setTitle(cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2));
                info.setPublishTime(cursor.getLong(columnIndexOrThrow3));
                info.setLocaleSet(cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4));
                list.add(info);
            }
        } finally {
            // The cursor is closed and the pooled query released even when getColumnIndexOrThrow
            // fails on a missing column.
            cursor.close();
            query.release();
        }
        return list;
    }

    /**
     * Requires the messenger, name and codec constructor: the object is encoded with the codec and
     * sent on the channel named by initialRoute.
     */
    public final void invokeChannelMethod(Object obj, ReplyCallback replyCallback) {
        MethodResultWrapper methodResultWrapper = null;
        // A null callback sends with no reply handler; otherwise the callback is wrapped in a
        // MethodResultWrapper that also holds this object.
        if (replyCallback != null) {
            methodResultWrapper = new MethodResultWrapper(this, replyCallback);
        }
        ((BinaryMessenger) this.activityClass).sendMessage((String) this.initialRoute, ((MessageCodec) this.backgroundMode).encodeMessage(obj), methodResultWrapper);
    }

    public MessageDao(BinaryMessenger messenger, String name, MessageCodec codec) {
        this.activityClass = messenger;
        this.initialRoute = name;
        this.backgroundMode = codec;
        this.dartEntryPointArgs = null;
    }

    public MessageDao(BinaryMessenger dartBridge) {
        // The handler is created first, holding this object, so it can be passed to the channel
        // just below. That channel is named flutter/deferredcomponent and uses
        // StandardMethodCodec.
        this.dartEntryPointArgs = new DeferredComponentHandler(this, 4);
        this.activityClass = new PlatformChannel(dartBridge, "flutter/deferredcomponent", StandardMethodCodec.INSTANCE, null);
        ((PlatformChannel) this.activityClass).setHandler((MethodCallReplyHandler) this.dartEntryPointArgs);
        // The shared engine services are set up before any call reaches the handler.
        LogInfoDao.getInstance();
        this.initialRoute = null;
        // This role keeps an empty HashMap in backgroundMode and no route.
        this.backgroundMode = new HashMap<>();
    }

    public MessageDao() {
        // The defaults are route "/" and MainFlutterActivity as the target class. The dart
        // arguments stay null and are left out of the intent.
        this.initialRoute = "/";
        this.backgroundMode = RouteDefaults.defaultMode;
        this.activityClass = MainFlutterActivity.class;
    }

    /** Flutter route opened by createFlutterIntent. */
    public final String getRoute() {
        return (String) this.initialRoute;
    }

    public final void setRoute(String route) {
        // Affects only intents built after this call.
        this.initialRoute = route;
    }
}
