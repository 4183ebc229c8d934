/*
 * View model exposing traders and orders live data plus a page number that starts at 1 for its
 * observers.
 */
package io.garvotix.exchange.trading.copytrading.trader.follow;

import androidx.lifecycle.MutableLiveData;

import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel;

public final class FollowViewModel extends AutoDisposViewModel {
    public final MutableLiveData traders = new MutableLiveData<>();
    public final MutableLiveData orders = new MutableLiveData<>();
    public int page = 1;
}
