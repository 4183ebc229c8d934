/*
 * Opens the community page from the drawer without logging in and checks that it lists exactly
 * three titled rows, in order, while no stream fails. A global RxJava error handler collects
 * errors into a list. The test waits until the server has received the QR config request, lets the
 * response settle, then reads the adapter's JoinCommunityEntity rows and ignores rows of other
 * types.
 */
package io.garvotix.exchange.account.ui.mine.community;

import static io.garvotix.exchange.account.ui.login.AccountScreens.next;
import static io.garvotix.exchange.account.ui.login.AccountScreens.settle;
import static io.garvotix.exchange.account.ui.login.AccountScreens.startMain;
import static io.garvotix.exchange.account.ui.login.AccountScreens.tap;
import static io.garvotix.exchange.account.ui.login.AccountScreens.waitFor;
import static org.junit.Assert.assertEquals;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import exchange.Exchange;
import io.fubit.exchange.R;
import io.garvotix.exchange.account.ui.mine.AccountFragment;
import io.garvotix.exchange.account.ui.mine.community.entity.JoinCommunityEntity;
import io.garvotix.exchange.main.MainActivity;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The community page lists its rows while the stand-in's QR config (an "opsQrCode" entry)
 * arrives without a failure; that entry has no row of its own on this page.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class JoinCommunityTest {

    private static Exchange exchange;

    @BeforeClass
    public static void startExchange() {
        exchange = Exchange.start();
    }

    @AfterClass
    public static void stopExchange() {
        exchange.shutdown();
    }

    @Test
    public void theCommunityPageListsItsRowsWithTheStandInsQrConfig() {
        MainActivity main = startMain(exchange.url());
        // What fails in a stream ends in the app's Rx error handler, which drops it: collected here.
        List<Throwable> errors = new CopyOnWriteArrayList<>();
        // Installed before the page opens so errors from its requests are caught; the list is
        // copy-on-write because errors may be added from other threads while the test reads it.
        RxJavaPlugins.setErrorHandler(errors::add);
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START);
        AccountFragment account = (AccountFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_account);
        tap(account.binding.llJoinCommunity);

        JoinCommunityActivity community = next(main, JoinCommunityActivity.class);
        // lastRequest returns null until the server has seen a request on that path.
        waitFor("the QR config request", () -> exchange.lastRequest("api/e/v1/qrcode-list") != null);
        // Gives the response time to reach the adapter before the rows are read.
        settle(300);
        List<String> titles = new ArrayList<>();
        for (Object row : community.mAdapter.getData()) {
            if (row instanceof JoinCommunityEntity) titles.add(((JoinCommunityEntity) row).getTitle());
        }
        assertEquals(List.of("Telegram", "Twitter", "Facebook"), titles);
        // An empty list means no stream failed, including while the QR config was handled.
        assertEquals(List.of(), errors);
    }
}
