/*
 * Exposes one observable agreement holder on top of the auto-disposing base view model and adds no
 * other behavior.
 */
package io.garvotix.exchange.main.webview.agreement;

import androidx.lifecycle.MutableLiveData;

import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel;

public class ExchangeAgreementViewModel extends AutoDisposViewModel {

    public final MutableLiveData agreement = new MutableLiveData();

}
