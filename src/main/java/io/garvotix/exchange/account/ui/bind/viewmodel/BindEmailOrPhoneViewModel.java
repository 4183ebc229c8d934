package io.garvotix.exchange.account.ui.bind.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import app.account2.AccountStore;
import app.api.AccountApi;
import app.datastate.DataResult;
import app.network.ApiClientHolder;
import io.garvotix.exchange.account.entity.Country;
import io.garvotix.exchange.account.entity.User;
import io.garvotix.exchange.base.ui.verify.AuthCountDownTimerViewModel;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.garvotix.library.core.language.LocalManageUtil;
import io.reactivex.Observable;

/**
 * Binding an email or a phone to the account. Kept under the key "account_count" so the verify
 * dialog's resend countdown runs on it.
 */
public class BindEmailOrPhoneViewModel extends AuthCountDownTimerViewModel {
    /** Result of POST bindEmail / bindPhone. */
    public final MutableLiveData bindResult = new MutableLiveData();
    /** The country preselected for a phone (the account's own area, else the first listed). */
    public final MutableLiveData countryResult = new MutableLiveData();

    public final void loadDefaultCountry() {
        if (LocalManageUtil.isSimplifiedChinese()) {
            countryResult.setValue(new DataResult(Country.createChineseCountry()));
            return;
        }
        User user = AccountStore.instance.getUser();
        String areaCode = user != null ? user.getAreaCode() : null;
        Observable<List<Country>> countries = ApiClientHolder.createService(AccountApi.class).getCountries()
                .compose(RxSchedulersHelper.ObsResultWithMain());
        countries.map(list -> {
            Country chosen = null;
            for (Country country : list) {
                if (!TextUtils.isEmpty(areaCode) && areaCode.equalsIgnoreCase(country.getCode())) {
                    chosen = country;
                    break;
                }
            }
            if (chosen == null && !list.isEmpty()) {
                chosen = list.get(0);
            }
            if (chosen == null) {
                throw new IllegalStateException("no country");
            }
            return chosen;
        }).subscribe(createObserver(countryResult));
    }
}
