/*
 * Loads exchange rates into the same DispatchCallback subscriber, either from the local
 * "RateCache" entry or from the wallet API's rate endpoint. getRate answers lookups by asset code
 * from a ConcurrentHashMap.
 */
package app.util;

import io.garvotix.exchange.market.entity.RateEntity;
import io.garvotix.exchange.utils.RxSchedulersHelper;

import app.api.WalletApi;
import app.futures.info.ObservableLoader;
import app.network.ApiClientHolder;
import callbacks.DispatchCallback;

import java.util.concurrent.ConcurrentHashMap;

public final class RateCache extends ObservableLoader {

  public final ConcurrentHashMap<String, RateEntity> rates = new ConcurrentHashMap<>();
  public final DispatchCallback subscriber = new DispatchCallback(this, 3);
  public int version = 0;

  /**
   * Unlike CoinAssetCache, neither load checks the login state. The cache key matches the one
   * passed to ObsResultWithCache in loadFromNetwork.
   */
  @Override public final void loadFromCache() {
    loadAsync(RateEntity.class, "RateCache").subscribe(subscriber);
  }

  @Override public final void loadFromNetwork() {
    ApiClientHolder.createService(WalletApi.class)
        .getRates()
        .compose(RxSchedulersHelper.io())
        .compose(RxSchedulersHelper.ObsResultWithCache("RateCache"))
        .subscribe(subscriber);
  }

  public final RateEntity getRate(String assetCode) {
    // ConcurrentHashMap.get returns null for an unknown code and throws NullPointerException for a
    // null code.
    return rates.get(assetCode);
  }
}
