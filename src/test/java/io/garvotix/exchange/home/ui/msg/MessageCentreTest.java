package io.garvotix.exchange.home.ui.msg;

import static io.garvotix.exchange.account.ui.login.AccountScreens.next;
import static io.garvotix.exchange.account.ui.login.AccountScreens.startMainLoggedIn;
import static io.garvotix.exchange.account.ui.login.AccountScreens.tap;
import static io.garvotix.exchange.account.ui.login.AccountScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import call.MethodCall;
import channel.codec.StandardMethodCodec;
import cn.jiguang.privates.push.api.JPushPrivatesApi;

import exchange.Exchange;
import io.fubit.exchange.R;
import io.garvotix.exchange.core.flutter.MainFlutterActivity;
import io.garvotix.exchange.home.ui.NewHomeFragment;
import io.garvotix.exchange.main.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * A message the exchange posts is pushed to the account; the push, tapped, opens the message centre
 * listing the stand-in's messages. One opened shows its text, and it shows as read when the next push opens the
 * screen again (the read messages are kept in the local database).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MessageCentreTest {

    private static Exchange exchange;

    @BeforeClass
    public static void startExchange() {
        exchange = Exchange.start();
        exchange.accounts.create("dave@example.com", "Secret123");
        exchange.postMessage("Maintenance", "Spot trading pauses at 02:00 UTC.");
        exchange.postMessage("New listing", "SOL/USDT opens today.");
    }

    @AfterClass
    public static void stopExchange() {
        exchange.shutdown();
    }

    @Test
    public void aPushedMessageOpensTheMessageCentreAndOnceReadShowsAsReadWhenTheNextPushOpensIt() throws Exception {
        MainActivity main = startMainLoggedIn(exchange.url(), "dave@example.com", "Secret123");
        MsgCenterActivity centre = tapLastPush(main, 2);
        assertEquals("New listing", centre.messages.get(0).getTitle());
        assertEquals(View.VISIBLE, unreadDot(centre, 1).getVisibility());

        tap(row(centre, 1));
        MsgDetailActivity detail = next(centre, MsgDetailActivity.class);
        assertEquals("Spot trading pauses at 02:00 UTC.", detail.binding.tvContent.getText().toString());

        exchange.postMessage("Fees", "Futures fees drop on Monday.");
        MsgCenterActivity again = tapLastPush(detail, 3);
        assertEquals("Fees", again.messages.get(0).getTitle());
        waitFor("the read message shown as read", () -> unreadDot(again, 2).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, unreadDot(again, 1).getVisibility());
    }

    /**
     * The home page's message button opens the Flutter message centre, which keeps the messages read in the
     * app's database over the native channel: one stored from a page is listed to the next page opened.
     * No Dart runs here, so the test sends the page's calls.
     */
    @Test
    public void theHomePagesMessageCentreKeepsItsReadMessagesInTheDatabase() throws Exception {
        MainActivity main = startMainLoggedIn(exchange.url(), "dave@example.com", "Secret123");
        NewHomeFragment home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewHomeFragment) home = (NewHomeFragment) f;
        }
        tap(home.binding.ivMsgCenter);
        MainFlutterActivity page = next(main, MainFlutterActivity.class);
        assertEquals("message_center", page.getRoute());
        assertEquals(Boolean.TRUE, callPage(page, Map.of("optionMethod", "insertMessage",
                "message", "{\"id\":7,\"title\":\"Maintenance\",\"publishTime\":1765843200000}")));
        page.finish();

        tap(home.binding.ivMsgCenter);
        MainFlutterActivity again = next(main, MainFlutterActivity.class);
        String read = (String) callPage(again, Map.of("optionMethod", "getMessageInfos"));
        assertTrue(read, read.contains("\"id\":7") && read.contains("\"title\":\"Maintenance\""));
    }

    /** Sends the Flutter page's option_database call to the app and returns the app's answer. */
    private static Object callPage(MainFlutterActivity page, Map<String, String> arguments) {
        StandardMethodCodec codec = StandardMethodCodec.INSTANCE;
        List<Object> answers = new ArrayList<>();
        page.getDartExecutor().sendMessage(MainFlutterActivity.CHANNEL,
                codec.encodeMethodCall(new MethodCall(19, "option_database", arguments)),
                reply -> answers.add(codec.decodeEnvelope(reply)));
        waitFor("the app's answer", () -> !answers.isEmpty());
        return answers.get(0);
    }

    /** The exchange's last push to the account arrives and is tapped on the screen shown. */
    private static MsgCenterActivity tapLastPush(Activity shown, int messages) {
        List<String> pushes = exchange.pushes("dave@example.com");
        Bundle extras = new Bundle();
        extras.putString("payload", pushes.get(pushes.size() - 1));
        JPushPrivatesApi.deliverNotification(shown, extras);
        JPushPrivatesApi.openNotification(shown, extras);
        MsgCenterActivity centre = next(shown, MsgCenterActivity.class);
        waitFor("the messages", () -> centre.messages.size() == messages);
        return centre;
    }

    private static View row(MsgCenterActivity centre, int position) {
        RecyclerView list = centre.binding.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View unreadDot(MsgCenterActivity centre, int position) {
        return row(centre, position).findViewById(R.id.v_unread);
    }
}
