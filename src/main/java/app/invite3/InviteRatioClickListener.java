/*
 * Handles clicks on the invite rebate-rate screen, and the action given at construction picks what
 * a click does. Action 0 closes the activity. Action 1 reads the typed percentage, turns it into a
 * fraction and posts it to the referral API for the account type held by the activity. The result
 * is routed into the view model's rebateRateResult LiveData. Any other action shows a one-button
 * dialog explaining the referee commission rate.
 */
package app.invite3;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import app.api.AuthReferralApi;
import app.account2.AccountStore;
import app.datastate.DataResult;
import app.display.JsonBodyUtils;
import app.network.ApiClientHolder;

import io.garvotix.exchange.account.ui.invite.activity.InviteRefundRatioActivity;
import io.garvotix.exchange.account.ui.invite.viewmodel.InviteViewModel;
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment;
import io.garvotix.exchange.utils.DecimalUtil;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.fubit.exchange.R;

import java.util.HashMap;

public final class InviteRatioClickListener implements View.OnClickListener {
    public final int action;

    public final InviteRefundRatioActivity activity;

    public InviteRatioClickListener(InviteRefundRatioActivity inviteRefundRatioActivity, int action) {
        this.action = action;
        activity = inviteRefundRatioActivity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            default: {
                SampleDialogFragment fragment = new SampleDialogFragment();
                // Only the back button is shown, and its click handling goes through the
                // StatelessCallbacks instance set below.
                fragment.hideCancelButton = true;
                fragment.title = activity.getString(R.string.app_invite_rebate_rate);
                fragment.content = activity.getString(R.string.app_invite_commission_rate_for_referee);
                String backText = activity.getString(R.string.app_back);
                fragment.buttonClickListener = new callbacks.StatelessCallbacks(23);
                fragment.okText = backText;
                fragment.show(activity.getSupportFragmentManager(), "invite_commission_rate_tip_dialog");
                return;
            }
            case 1: {
                // The field holds a percentage, so it is divided by 100, e.g. input "25" gives
                // 0.25.
                double ratio = DecimalUtil.getSafeDouble(activity.binding.ratioInput.getText().toString()) / 100.0;
                InviteViewModel viewModel = activity.viewModel;
                String referralAccountType = activity.referralAccountType;
                // String concatenation formats the double with Double.toString, e.g. 0.25 becomes
                // "0.25".
                String rate = "" + ratio;
                // The request is only sent for a logged-in account.
                if (AccountStore.instance.isLoggedIn()) {
                    MutableLiveData liveData = viewModel.rebateRateResult;
                    // A fresh DataResult is published before the request, so observers get a new
                    // value ahead of the response.
                    liveData.setValue(new DataResult());
                    HashMap<String, String> map = new HashMap<>();
                    map.put("referralAccountType", referralAccountType);
                    map.put("rate", rate);
                    // RxSchedulersHelper.io_main schedules the call. The view model's observer
                    // then writes the response into the same LiveData.
                    ApiClientHolder.createService(AuthReferralApi.class)
                            .updateRefundRate(JsonBodyUtils.createJson(map))
                            .compose(RxSchedulersHelper.io_main())
                            .subscribe(viewModel.createObserver(liveData));
                }
                return;
            }
            case 0:
                activity.finish();
                return;
        }
    }
}
