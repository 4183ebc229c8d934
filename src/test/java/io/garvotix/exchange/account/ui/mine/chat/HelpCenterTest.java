package io.garvotix.exchange.account.ui.mine.chat;

import static io.garvotix.exchange.account.ui.login.AccountScreens.next;
import static io.garvotix.exchange.account.ui.login.AccountScreens.startMainLoggedIn;
import static io.garvotix.exchange.account.ui.login.AccountScreens.tap;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.account2.AccountStore;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;
import exchange.Exchange;
import io.fubit.exchange.R;
import io.garvotix.exchange.account.ui.mine.AccountFragment;
import io.garvotix.exchange.main.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** J-WMH-42: from the account page the help centre opens the customer chat for the logged-in user. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class HelpCenterTest {

    private static Exchange exchange;

    @BeforeClass
    public static void startExchange() {
        exchange = Exchange.start();
        exchange.accounts.create("frank@example.com", "Secret123");
    }

    @AfterClass
    public static void stopExchange() {
        exchange.shutdown();
    }

    @Test
    public void theOnlineServiceOpensTheChatForTheUser() throws Exception {
        MainActivity main = startMainLoggedIn(exchange.url(), "frank@example.com", "Secret123");
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START);
        AccountFragment account = (AccountFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_account);
        tap(account.binding.llCustomService);

        HelpCenterActivity help = next(main, HelpCenterActivity.class);
        tap(help.binding.llOnlineService);
        MQConversationActivity chat = next(help, MQConversationActivity.class);
        String uid = AccountStore.getInstance().getUser().getUID();
        assertEquals(uid, ((TextView) ((android.view.ViewGroup) chat.findViewById(android.R.id.content)).getChildAt(0)).getText().toString());
    }
}
