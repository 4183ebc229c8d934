/*
 * Loads the coin assets of the logged-in account and sends them to one DispatchCallback
 * subscriber. The data comes either from the local "AssetCache" entry or from the wallet API's
 * ranked asset list for the account group. getAsset answers lookups by asset code from assetCache.
 */
package app.util;

import io.garvotix.exchange.balance.entity.CoinAsset;
import io.garvotix.exchange.utils.RxSchedulersHelper;

import app.account2.AccountStore;
import app.futures.info.ObservableLoader;
import app.network.ApiClientHolder;
import app.api.WalletApi;
import callbacks.DispatchCallback;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public final class CoinAssetCache extends ObservableLoader {

  public final HashMap<String, CoinAsset> assetCache = new HashMap<>();
  public final DispatchCallback subscriber = new DispatchCallback(this, 2);

  @Override public final void loadFromCache() {
    // Both load paths return without doing anything when no user is logged in, so nothing is
    // requested or emitted.
    if (!AccountStore.instance.isLoggedIn()) {
      return;
    }
    loadAsync(CoinAsset.class, "AssetCache").subscribe(subscriber);
  }

  @Override public final void loadFromNetwork() {
    if (!AccountStore.instance.isLoggedIn()) {
      return;
    }
    // The response is held back 9 seconds before it reaches the subscriber. It is handed to
    // ObsResultWithCache under the same "AssetCache" key that loadFromCache reads.
    ApiClientHolder.createService(WalletApi.class).getAssetsWithRank(AccountStore.getAccountGroupId())
        .delay(9L, TimeUnit.SECONDS)
        .compose(RxSchedulersHelper.io())
        .compose(RxSchedulersHelper.ObsResultWithCache("AssetCache"))
        .subscribe(subscriber);
  }

  /**
   * Returns null for any code that has no entry in assetCache.
   */
  public final CoinAsset getAsset(String assetCode) {
    return assetCache.get(assetCode);
  }
}
