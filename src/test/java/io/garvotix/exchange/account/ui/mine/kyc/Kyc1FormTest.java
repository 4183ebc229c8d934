/*
 * Walks the level-one KYC form from the drawer's account page to the KYC overview, into the form,
 * through a refused submit, and back to the overview once level one is approved. The first submit
 * has only a first name and must show the empty-last-name toast while the form stays open. The
 * second submit adds the last name, a birthday from a picker, the first country in the country
 * dialog, the second ID type in a popup list and an ID number. withText finds the picker's confirm
 * button by walking the picker's view tree.
 */
package io.garvotix.exchange.account.ui.mine.kyc;

import static io.garvotix.exchange.account.ui.login.AccountScreens.backTo;
import static io.garvotix.exchange.account.ui.login.AccountScreens.next;
import static io.garvotix.exchange.account.ui.login.AccountScreens.startMainLoggedIn;
import static io.garvotix.exchange.account.ui.login.AccountScreens.tap;
import static io.garvotix.exchange.account.ui.login.AccountScreens.type;
import static io.garvotix.exchange.account.ui.login.AccountScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import exchange.Exchange;
import io.fubit.exchange.R;
import io.garvotix.exchange.account.ui.mine.AccountFragment;
import io.garvotix.exchange.account.ui.mine.kyc.dialog.KycChooseCityDialogFragment;
import io.garvotix.exchange.account.ui.mine.kyc.fragment.KycPersonalAuthFragment;
import io.garvotix.exchange.main.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import static org.robolectric.Shadows.shadowOf;
import org.robolectric.shadows.ShadowToast;

/** The level-1 KYC form, opened from the KYC overview of the account page. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class Kyc1FormTest {

    /**
     * Shared by the class: started before its test and shut down after it.
     */
    private static Exchange exchange;

    @BeforeClass
    public static void startExchange() {
        exchange = Exchange.start();
        exchange.accounts.create("fay@example.com", "Secret123");
    }

    @AfterClass
    public static void stopExchange() {
        exchange.shutdown();
    }

    @Test
    public void theFormRefusesAnEmptyNameThenSubmitsLevelOne() throws Exception {
        MainActivity main = startMainLoggedIn(exchange.url(), "fay@example.com", "Secret123");
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START);
        AccountFragment account = (AccountFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_account);
        tap(account.binding.llAuth);
        KYCActivity kyc = next(main, KYCActivity.class);
        KycPersonalAuthFragment page = (KycPersonalAuthFragment) kyc.getSupportFragmentManager().findFragmentById(kyc.binding.container.getId());
        // The start button shows only after the KYC state has loaded, so the test polls for it
        // before tapping.
        waitFor("the KYC state", () -> page.binding.mbtBeginAuthKyc1.getVisibility() == View.VISIBLE);
        tap(page.binding.mbtBeginAuthKyc1);

        Kyc1AuthActivity form = next(kyc, Kyc1AuthActivity.class);
        type(form.binding.etFirstName, "Fay");
        tap(form.binding.btnSubmit);
        // With only the first name filled, validation must stop at the last name: the toast
        // matches the string resource and the form does not finish.
        assertEquals(form.getString(R.string.app_account_lastname_is_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());

        type(form.binding.etLastName, "Holt");
        tap(form.binding.tvBirthday);
        // The birthday picker is registered under the "timepicker" tag, and its confirm button is
        // found by its text.
        DialogFragment picker = (DialogFragment) form.getSupportFragmentManager().findFragmentByTag("timepicker");
        tap(withText(picker.getView(), form.getString(R.string.app_confirm)));
        tap(form.binding.tvCountry);
        KycChooseCityDialogFragment countries = (KycChooseCityDialogFragment) form.getSupportFragmentManager().findFragmentByTag("chooseCity");
        // Countries load into the dialog's list asynchronously, so the test waits for at least one
        // row before tapping the first.
        waitFor("the countries", () -> countries.binding.recyclerView.getChildCount() > 0);
        tap(countries.binding.recyclerView.getChildAt(0));
        // Choosing a country fills the ID types. The ID-type field is tapped only once that list
        // is non-empty.
        waitFor("the ID types", () -> !form.getIdTypeList().isEmpty());
        tap(form.binding.tvIdType);
        // The ID types open in the latest popup window, and the first child of its content view is
        // taken as the list.
        RecyclerView types = (RecyclerView) ((ViewGroup) shadowOf(form.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0);
        // More than one row is required because the row at index 1 is tapped next.
        waitFor("the ID type list", () -> types.getChildCount() > 1);
        tap(types.getChildAt(1));
        type(form.binding.etIdNumber, "P1234567");
        tap(form.binding.btnSubmit);

        // A successful submit opens the success screen. Finishing it and going back to the KYC
        // activity lets the same page fragment show level one as approved.
        next(form, Kyc1SuccessActivity.class).finish();
        backTo(kyc);
        waitFor("level 1 approved", () -> page.binding.mbtBeginAuthKyc1.getText().toString()
                .equals(kyc.getString(R.string.app_auth_kyc1_approved)));
    }

    /** The view under root showing the text. */
    private static View withText(View root, String text) {
        // Depth-first search: a TextView whose whole text matches is returned before any children
        // are searched.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // The first match in child order wins, and later siblings are not visited.
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        // Null when nothing under root shows the text, including a leaf that is not a TextView.
        return null;
    }
}
