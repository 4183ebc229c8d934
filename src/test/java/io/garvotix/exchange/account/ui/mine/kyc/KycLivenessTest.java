/*
 * Checks the step after level one. Level one is submitted directly through the API; the KYC
 * overview then starts the liveness run, and the review ends up pending on both the overview and
 * the drawer's account page. The camera permission is granted beforehand. The scan activity
 * started from the level-one success screen is answered with returnResult, which leads to the
 * level-two success screen. The KYC page and the account fragment are fetched once and checked
 * again after each activity on the way back is finished.
 */
package io.garvotix.exchange.account.ui.mine.kyc;

import static io.garvotix.exchange.account.ui.login.AccountScreens.backTo;
import static io.garvotix.exchange.account.ui.login.AccountScreens.next;
import static io.garvotix.exchange.account.ui.login.AccountScreens.returnResult;
import static io.garvotix.exchange.account.ui.login.AccountScreens.startMainLoggedIn;
import static io.garvotix.exchange.account.ui.login.AccountScreens.tap;
import static io.garvotix.exchange.account.ui.login.AccountScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.api.AuthReferralApi;
import app.display.JsonBodyUtils;
import app.network.ApiClientHolder;
import com.ixrerex.defaultui.IxrerexActivity;
import exchange.Exchange;
import io.fubit.exchange.R;
import io.garvotix.exchange.account.ui.mine.AccountFragment;
import io.garvotix.exchange.account.ui.mine.kyc.fragment.KycPersonalAuthFragment;
import io.garvotix.exchange.main.MainActivity;

import java.util.HashMap;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** After level 1, the KYC overview starts the liveness run, which then waits for review. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class KycLivenessTest {

    /**
     * Shared by the class: started before its test and shut down after it.
     */
    private static Exchange exchange;

    @BeforeClass
    public static void startExchange() {
        exchange = Exchange.start();
        exchange.accounts.create("ida@example.com", "Secret123");
    }

    @AfterClass
    public static void stopExchange() {
        exchange.shutdown();
    }

    @Test
    public void theLivenessRunAfterLevelOneWaitsForReview() throws Exception {
        MainActivity main = startMainLoggedIn(exchange.url(), "ida@example.com", "Secret123");
        // The fields of the level-one submission, turned into a JSON body below.
        HashMap<String, String> level1 = new HashMap<>();
        level1.put("firstName", "Ida");
        level1.put("lastName", "Moss");
        level1.put("dob", "1990-04-02");
        level1.put("idType", "passport");
        level1.put("idNumber", "X7654321");
        level1.put("nationality", "GB");
        // blockingFirst waits for the first response, so level one is recorded before the KYC
        // overview is opened.
        ApiClientHolder.createService(AuthReferralApi.class).submitKycLevel1(JsonBodyUtils.createJson(level1)).blockingFirst();
        // Granted on the Robolectric application before the face scan is started.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START);
        AccountFragment account = (AccountFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_account);
        tap(account.binding.llAuth);
        KYCActivity kyc = next(main, KYCActivity.class);
        KycPersonalAuthFragment page = (KycPersonalAuthFragment) kyc.getSupportFragmentManager().findFragmentById(kyc.binding.container.getId());
        // Both conditions must hold: the level-two button is showing and level one reads approved,
        // so the overview has loaded the submitted level one.
        waitFor("level 1 approved", () -> page.binding.mbtBeginAuthKyc2.getVisibility() == View.VISIBLE
                && page.binding.mbtBeginAuthKyc1.getText().toString().equals(kyc.getString(R.string.app_auth_kyc1_approved)));
        tap(page.binding.mbtBeginAuthKyc2);

        Kyc1SuccessActivity success = next(kyc, Kyc1SuccessActivity.class);
        tap(success.binding.mbtStartFaceAuth);
        IxrerexActivity scan = next(success, IxrerexActivity.class);
        // Hands the scan's result back to the success screen that started it, which then opens the
        // level-two success screen.
        returnResult(scan, success);
        next(success, Kyc2SuccessActivity.class).finish();

        // Each screen is finished in turn on the way back, so the overview and then the account
        // page show the new state.
        success.finish();
        backTo(kyc);
        waitFor("the review pending", () -> page.binding.mbtAuthAgain.getText().toString()
                .equals(kyc.getString(R.string.app_account_verification_s)));
        kyc.finish();
        backTo(main);
        waitFor("the chip", () -> account.binding.cpVerifySuccess.getVisibility() == View.VISIBLE);
        // The chip must carry the pending label, because the review has not finished.
        assertEquals(main.getString(R.string.app_kyc_auth_pending), account.binding.cpVerifySuccess.getText().toString());
    }
}
