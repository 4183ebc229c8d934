package app.settings;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.Pair;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.network.ApiClientHolder;
import io.garvotix.exchange.balance.ui.future.FuturePaperActivity;
import io.garvotix.exchange.base.entity.BaseHttpResult;
import io.garvotix.exchange.base.http.entity.ConfigHost;
import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.market.ui.base.AbsMarketDataCenterFragment;
import io.garvotix.exchange.market.ui.favorite.util.FavoriteHelper;
import io.garvotix.exchange.trading.copytrading.entity.TraderOrderEntity;
import io.garvotix.exchange.trading.copytrading.trader.order.TraderPositionMergeFunction;
import io.garvotix.exchange.trading.draw.cash.fav.CashFavoriteDrawFragment;
import io.garvotix.exchange.utils.BitmapUtil;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.garvotix.exchange.utils.download.ApkDownLoadService;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import market.MarketDataFilter;

/**
 * The mapping steps of several chains, by kind:
 * 2 a view (FuturePaperActivity's card) -> the Uri of the picture saved from it;
 * 3 a host -> Observable of Pair(host config, host) from that host's config call, empty on error
 *   (HostManager probes every host in parallel and takes the first answer);
 * 7 a cache key -> the JSON stored under it ("" when none; ObservableLoader);
 * 10 the market list -> the rows of the fragment's market type, sorted by its sort type;
 * 14 the follower's open orders -> Observable of them merged with the account's futures positions;
 * 15 the favourite symbols from the server -> Observable of the local save's result;
 * 16 a polling tick -> the APK download's progress (ApkDownLoadService).
 */
public final class FavoriteFlatMapper implements Function<Object, Object> {
    public final Object target;
    public final int kind;

    public FavoriteFlatMapper(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) throws Exception {
        switch (kind) {
            case 2:
                return saveViewPicture((FuturePaperActivity) target, (View) value);
            case 3: {
                final String host = (String) value;
                return ApiClientHolder.createServiceForUrl(host).getHostConfig()
                        .subscribeOn(Schedulers.io())
                        .map(new Function<BaseHttpResult<ConfigHost>, Pair<ConfigHost, String>>() {
                            @Override
                            public Pair<ConfigHost, String> apply(BaseHttpResult<ConfigHost> result) {
                                return new Pair<>(result.data, host);
                            }
                        })
                        .onErrorResumeNext(Observable.<Pair<ConfigHost, String>>empty());
            }
            case 7: {
                String json = RxSchedulersHelper.getMMKV().decodeString((String) value);
                return json == null ? "" : json;
            }
            case 10: {
                AbsMarketDataCenterFragment fragment = (AbsMarketDataCenterFragment) target;
                @SuppressWarnings("unchecked")
                List<MarketDataUIEntity> list = value == null ? new ArrayList<MarketDataUIEntity>() : (List<MarketDataUIEntity>) value;
                return MarketDataFilter.INSTANCE.filterMarketData(new ArrayList<MarketDataUIEntity>(list),
                        fragment.getMarketType(), fragment.getSortType(), false);
            }
            case 14: {
                @SuppressWarnings("unchecked")
                List<TraderOrderEntity> orders = (List<TraderOrderEntity>) target;
                return new TraderPositionMergeFunction(orders).apply(value);
            }
            case 15: {
                CashFavoriteDrawFragment fragment = (CashFavoriteDrawFragment) target;
                @SuppressWarnings("unchecked")
                List<String> symbols = (List<String>) value;
                return FavoriteHelper.INSTANCE.saveAllFav(fragment.getMarketType().isFutures(), new ArrayList<String>(symbols));
            }
            case 16:
                return ApkDownLoadService.fetchProgressEvent((ApkDownLoadService) target, (Long) value);
            default:
                throw new IllegalArgumentException("FavoriteFlatMapper: no kind " + kind);
        }
    }

    /** Draws the view and saves it as a JPEG in the public pictures folder (the app's own if absent). */
    private static Uri saveViewPicture(FuturePaperActivity activity, View view) throws IOException {
        Bitmap bitmap = BitmapUtil.getViewBitmap(view);
        if (bitmap == null) {
            throw new IOException("the view could not be drawn");
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (dir == null || (!dir.exists() && !dir.mkdirs()) || !dir.canWrite()) {
            dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        }
        if (dir == null) {
            dir = activity.getFilesDir();
        }
        File file = new File(dir, "future_paper_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return Uri.fromFile(file);
    }
}
