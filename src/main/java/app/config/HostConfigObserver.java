/*
 * Handles the result of a host probe delivered as an RxJava single. On success it stores the
 * fetched config in both the host store and the cache, and switches to the probed host only if it
 * differs from the current fast host. It also persists the config in MMKV under "config_host_2".
 * On error it requests the config again, passing along the config that was cached before the
 * failure.
 */
package app.config;

import android.text.TextUtils;
import android.util.Pair;


import app.pelnebex.handlers.ActionConsumer;
import app.network.ApiClientHolder;
import cache.HostCache;
import consumers.ResultConsumer;
import io.garvotix.exchange.base.http.entity.ConfigHost;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public final class HostConfigObserver implements SingleObserver {

    public final HostCache hostCache;
    public final HostManager manager;

    public HostConfigObserver(HostCache hostCache, HostManager manager) {
        this.hostCache = hostCache;
        this.manager = manager;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }

    @Override
    public final void onSuccess(Object value) {
        // The unchecked cast requires the upstream to emit a Pair of the fetched config and the
        // probed host string.
        Pair<ConfigHost, String> pair = (Pair<ConfigHost, String>) value;
        String str = pair.second;
        ConfigHost configHost = pair.first;
        HostConfigStore service = manager.hostStore;
        String fastNowHost = service.fastHost;
        service.configHost = configHost;
        // TextUtils.equals treats two nulls as equal, so an unchanged host skips rebuilding the
        // API clients; a change is persisted as the next start's host.
        if (!TextUtils.equals(str, fastNowHost)) {
            manager.switchHost(str, true);
        }
        hostCache.configHost = configHost;
        hostCache.mmkv.encode("config_host_2", configHost);
    }

    @Override
    public final void onError(Throwable th) {
        // Read before the request so the consumer gets the config as it was when probing failed.
        ConfigHost configHost = hostCache.configHost;
        // Probing failed: fetch the host config again through the current host
        ApiClientHolder.createServiceForUrl(manager.hostStore.fastHost).getFutxConfig().compose(RxSchedulersHelper.io()).subscribe(new ActionConsumer(1, manager, configHost), new ResultConsumer(28));
    }
}
