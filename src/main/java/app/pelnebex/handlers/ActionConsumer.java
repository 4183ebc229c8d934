/*
 * Acts as an RxJava Consumer whose behavior is chosen by kind, using first and second as context
 * captured at construction and the emitted value as input. Kind 1 applies a new host URL list,
 * kinds 2 and 3 pass results on to the favorites code, 0 handles a storage permission result, 4
 * caches a typed HTTP result, and any other kind announces a saved file to the media scanner. The
 * casts in each branch fix which types first, second and the value must have for that kind; a
 * mismatch throws ClassCastException.
 */
package app.pelnebex.handlers;

import cache.HostCache;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;


import io.garvotix.exchange.account.ui.mine.safecenter.googlecode.fragment.PelneBexFragment;
import io.garvotix.exchange.base.entity.BaseHttpResult;
import io.garvotix.exchange.base.http.entity.ConfigHost;
import io.garvotix.exchange.market.ui.favorite.FavoriteHelpFragment;
import io.garvotix.exchange.market.ui.favorite.util.FavoriteAction;
import io.garvotix.exchange.market.ui.favorite.util.FavoriteHelper;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.fubit.exchange.R;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.List;

import app.config.HostManager;
import app.invite.poster.SwitchFunction;
import consumers.ResultConsumer;
import toast.ToastUtil;

public final class ActionConsumer implements Consumer {
    public final int kind;
    public final Object first;
    public final Object second;

    public ActionConsumer(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Overload resolution picks this constructor when the middle argument is statically a String,
     * which then lands in second, not first; e.g. new ActionConsumer(4, "key", type) stores "key"
     * as second and type as first, as case 4 expects.
     */
    public ActionConsumer(int kind, String second, Object first) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            case 1: {
                HostManager hostManager = (HostManager) this.first;
                ConfigHost configHost = (ConfigHost) this.second;
                String[] urlArray = (String[]) value;
                hostManager.getClass();
                String[] urls = urlArray;
                int length = urls.length;
                // The config returned by updateHttpUse is stored in the HostCache, persisted to
                // MMKV under "config_host_2" and set on hostStore before switchHost runs, so the
                // switch happens with the new config in place.
                ConfigHost updatedConfigWithFallback = configHost.updateHttpUse(urls);
                HostCache cache = hostManager.cache;
                cache.configHost = updatedConfigWithFallback;
                cache.mmkv.encode("config_host_2", updatedConfigWithFallback);
                hostManager.hostStore.configHost = updatedConfigWithFallback;
                // Switches to the first URL; an empty array throws ArrayIndexOutOfBoundsException
                // here, after the config has already been saved.
                hostManager.switchHost(urls[0], true);
                break;
            }

            case 2: {
                FavoriteHelpFragment.handleAddAllResult((FavoriteHelpFragment) this.first,(List) this.second, (BaseHttpResult) value);
                break;
            }

            case 3: {
                FavoriteHelper.postFavoriteUpdated((String) this.second, (FavoriteAction) this.first, (Observable) value);
                break;
            }

            case 0: {
                PelneBexFragment fragment = (PelneBexFragment) this.first;
                String permission = (String) this.second;
                Boolean isGranted = (Boolean) value;
                fragment.getClass();
                if (isGranted) {
                    // On grant, the permission string is mapped by SwitchFunction kind 2 on an io
                    // thread, and the result reaches PelneBexFragmentConsumer kind 1 on the main
                    // thread, which broadcasts a media scan and shows a save toast; errors go to
                    // ResultConsumer(12).
                    Observable.just(permission)
                            .subscribeOn(Schedulers.io())
                            .map(new SwitchFunction(2, fragment, permission))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new PelneBexFragmentConsumer(fragment, 1), new ResultConsumer(12));
                } else {
                    // Denial only shows the storage-permission message; nothing is retried.
                    ToastUtil.show(fragment.getResources().getString(R.string.app_need_sd_card_permission));
                }
                break;
            }

            case 4: {
                RxSchedulersHelper.cacheTypedHttpResult((String) this.second, (Type) this.first, (BaseHttpResult) value);
                break;
            }

            default: {
                Activity activity = (Activity) this.first;
                String succMsg = (String) this.second;
                Uri uri = (Uri) value;
                // A null Uri skips both the broadcast and the toast.
                if (uri != null) {
                    activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri));
                    ToastUtil.show(succMsg);
                }
                break;
            }
        }
    }
}
