/*
 * Reacts to two kinds of LiveData results for a BindFragment, and the mode given at construction
 * picks the branch. In mode 0 the value is the outcome of a bind request. On success it announces
 * the change over EventBus, moves the host BindActivity to a success screen and notifies the
 * fragment. On error it shows the message as a toast. In any other mode the value is a country
 * lookup, and the country is passed to the fragment when it may be selected.
 */
package bind;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import app.datastate.DataResult;
import app.datastate.StatusResult;

import holder.AccountBoundEvent;
import io.garvotix.exchange.account.entity.Country;
import io.garvotix.exchange.account.ui.bind.BindActivity;
import io.garvotix.exchange.account.ui.bind.entity.BindType;
import io.garvotix.exchange.account.ui.bind.fragment.BindFragment;
import io.garvotix.exchange.account.ui.bind.fragment.BindSuccessFragment;
import io.fubit.exchange.R;

import loginevent.UserInfoChangedEvent;

import org.greenrobot.eventbus.EventBus;

import toast.ToastUtil;

public final class BindResultObserver implements Observer {
    /**
     * A value of 0 selects the bind-result branch, and every other value is handled as a country
     * lookup result.
     */
    public final int mode;
    public final BindFragment fragment;

    public BindResultObserver(BindFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override  // androidx.lifecycle.Observer
    public final void onChanged(Object dataResult) {
        switch(this.mode) {
            case 0: {
                // This branch has no null check, unlike the default branch, so the LiveData it
                // observes must never emit null.
                StatusResult statusResult = (DataResult)dataResult;
                if(statusResult.isSuccess()) {
                    EventBus.getDefault().post(new UserInfoChangedEvent());
                    EventBus.getDefault().post(new AccountBoundEvent());
                    BindActivity bindActivity = (BindActivity)fragment.getHostActivity();
                    // The success screen follows the fragment's own bind type: an email bind maps
                    // to EMAIL_BIND_SUCCESS and anything else maps to PHONE_BIND_SUCCESS.
                    BindType bindType = fragment.bindType.isEmail() ? BindType.EMAIL_BIND_SUCCESS : BindType.PHONE_BIND_SUCCESS;
                    bindActivity.binding.toolbar.setNavigationIcon(R.drawable.ic_back);
                    bindActivity.updateTitle(bindType);
                    FragmentTransaction fragmentTransaction = bindActivity.getSupportFragmentManager().beginTransaction();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bindType", bindType);
                    BindSuccessFragment bindSuccessFragment = new BindSuccessFragment();
                    bindSuccessFragment.setArguments(bundle);
                    // Using add instead of replace keeps the bind form in the container, and the
                    // back-stack entry lets back navigation return to it.
                    fragmentTransaction.add(R.id.fm_content, bindSuccessFragment).addToBackStack("BindSuccessFragment").commit();
                    fragment.onBindCompleted();
                }
                else if(statusResult.isError()) {
                    // A result that is neither success nor error changes nothing on screen.
                    ToastUtil.show(statusResult.message);
                }
                return;
            }
            default: {
                DataResult countryResult = (DataResult)dataResult;
                // A null value, a failed result or a country flagged as registration-disabled
                // leaves the current selection unchanged.
                if(countryResult != null && countryResult.isSuccess()) {
                    Country country = (Country)countryResult.data;
                    if(!country.isDisableRegistration()) {
                        fragment.selectCountry(country);
                        return;
                    }
                }
            }
        }

    }
}
