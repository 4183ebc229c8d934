package app.config;

import android.text.TextUtils;

import com.neovisionaries.ws.client.WebSocket;

import app.api.AccountApi;
import app.network.ApiClientHolder;
import app.settings.FavoriteFlatMapper;
import app.websocket.WebSocketManager;
import cache.HostCache;
import io.garvotix.exchange.account.ui.login.reset.BitmapCombiner;
import io.garvotix.exchange.base.http.entity.ConfigHost;
import io.reactivex.Observable;

import java.util.List;

/**
 * Holds the active host config and moves the API clients and the socket to a chosen host.
 */
public final class HostManager {

    public final HostCache cache;
    public final HostConfigStore hostStore;

    public HostManager(HostCache hostCache) {
        this.cache = hostCache;
        // Config comes from memory first, then from "config_host_2", then from the built-in
        // initial host when neither gives a non-empty domain in use.
        if (hostCache.configHost == null) {
            if (hostCache.mmkv.contains("config_host_2")) {
                hostCache.configHost = hostCache.mmkv.decodeParcelable("config_host_2", ConfigHost.class, null);
            }
            ConfigHost configHost = hostCache.configHost;
            if (configHost == null || TextUtils.isEmpty(configHost.getDomainUse())) {
                hostCache.configHost = ConfigHost.createInitHost();
            }
        }
        // The store takes its default fast host from the first entry of the config's host array,
        // so that array must not be empty.
        this.hostStore = new HostConfigStore(hostCache.configHost, hostCache.mmkv);
    }

    /**
     * With persist true the new host is saved under "fast_now_host" and restored on the next start.
     */
    public final void switchHost(String host, boolean persist) {
        String previousHost = hostStore.fastHost;
        // A null value or one not starting with "http" keeps the current host, but the clients are
        // still rebuilt and the socket still checked.
        if (host != null && host.startsWith("http")) {
            hostStore.fastHost = host;
            // Every "https" in the host becomes "wss", giving the socket host.
            hostStore.fastWsHost = host.replace("https", "wss");
            if (persist) {
                hostStore.storage.encode("fast_now_host", host);
            }
        }
        // Rebuild the API clients for the new host and reconnect the socket if it is not open
        ApiClientHolder.retrofit = ApiClientHolder.createRetrofit();
        ApiClientHolder.service = ApiClientHolder.createService(AccountApi.class);
        WebSocketManager webSocketManager = WebSocketManager.getInstance();
        WebSocket socket = webSocketManager.socket;
        if (socket == null || !socket.isOpen()) {
            webSocketManager.connect();
        }
    }

    public final String getWebUrl() {
        String webUse = ConfigHost.checkEnd(hostStore.configHost.getWebUse());
        return webUse;
    }

    public final void selectFastestHost() {
        // A "fast_now_host" set from outside the configured list (a chosen or local server) is
        // kept: the probe only picks among the configured hosts.
        if (isSetHost()) {
            return;
        }
        // Each host is mapped to an observable; blockingGet holds the calling thread until that
        // list is built, and if no host passes the filter the observer gets onError.
        String[] hosts = this.hostStore.configHost.getArrayWithIO();
        Observable.merge((List) Observable.fromArray(hosts).map(new FavoriteFlatMapper(cache, 3)).toList().blockingGet()).filter(new BitmapCombiner(16)).firstOrError().subscribe(new HostConfigObserver(cache, this));
    }

    /**
     * True when the saved "fast_now_host" is in use and is none of the configured hosts, so it
     * came from the setting rather than from a probe or the fetched host list.
     */
    public final boolean isSetHost() {
        String saved = hostStore.storage.decodeString("fast_now_host", null);
        if (saved == null || !saved.equals(hostStore.fastHost)) {
            return false;
        }
        for (String host : hostStore.configHost.getArrayWithIO()) {
            if (saved.equals(host)) {
                return false;
            }
        }
        return true;
    }
}
