/*
 * Base for market list fragments that show MarketDataUIEntity rows in a vertical RecyclerView
 * through a subclass-made BaseBindingAdapter. It reads its MarketType from the arguments on
 * attach, builds the list and click listeners once the view exists, and resolves the sort order
 * lazily. Long-pressing a row checks the favorite cache and opens a menu via FavoriteMenuConsumer;
 * choosing it calls changeFav, and FavoriteResultCallback applies the result to that row. Favorite
 * events re-run parseData on the current market list. A sort change re-sorts the adapter's rows
 * under the shared lock before redrawing.
 */
package io.garvotix.exchange.market.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.garvotix.exchange.core.BMApplication;
import io.garvotix.exchange.market.adapter.decoration.ThemeLineItemDecoration;
import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.market.helper.MarketSortType;
import io.garvotix.exchange.market.helper.MarketType;
import io.garvotix.exchange.market.ui.favorite.util.FavoriteAction;
import io.garvotix.exchange.market.ui.favorite.util.FavoriteHelper;
import io.garvotix.exchange.trading.copytrading.adapter.BaseBindingAdapter;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import app.display.DensityUtil2;
import io.fubit.exchange.R;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.analytics.Analytics;
import event.FavoriteChangedEvent;
import events.FavoriteSortChangeEvent;
import market.MarketSortComparators;

public abstract class BaseMarketUIListFragment<T extends ViewBinding> extends AbsMarketDataCenterFragment {
    public MarketType marketType;

    public static final int DEFAULT_INDEX = 0;
    public BaseBindingAdapter<MarketDataUIEntity, T> adapter;
    public MarketSortType marketSortType = null;

    public abstract BaseBindingAdapter createAdapter();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The arguments must exist, or this throws NullPointerException. If the marketType key is
        // missing, marketType stays null, and getDefSortType then maps it to DEF_RANK.
        marketType = (MarketType) getArguments().getSerializable("marketType");
    }

    public abstract RecyclerView getRecyclerView();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        getRecyclerView().setLayoutManager(manager);
        // Draws a 1 dp divider in the theme line colour between rows.
        ThemeLineItemDecoration itemDecoration = new ThemeLineItemDecoration(getResources().getColor(R.color.f_bg_line3), DensityUtil2.dp2px(requireContext(), 1));
        getRecyclerView().addItemDecoration(itemDecoration);
        // The adapter exists only from here on, so it is null before onViewCreated; hasDataInPage
        // checks for that.
        adapter = createAdapter();
        getRecyclerView().setAdapter(adapter);
        // Two listener instances, one per event type, both forwarding to this fragment's On...
        // methods.
        adapter.setOnItemChildClickListener(new ItemChildListener(this));
        adapter.setOnItemChildLongClickListener(new ItemChildListener(this));
    }

    /**
     * No-op by default; subclasses override it to handle a row tap.
     */
    public void OnItemChildClickListener(MarketDataUIEntity item){

    }
    /**
     * Looks up whether the row's symbol is a favorite, composed with RxSchedulersHelper.io_main().
     * FavoriteMenuConsumer then shows an add or remove popup for this row and position.
     */
    public void OnItemChildLongClickListener(View view,MarketDataUIEntity item,BaseBindingAdapter<MarketDataUIEntity, T> adapter, int position){
        FavoriteHelper
                .INSTANCE
                .isFavoriteCache(item.getS())
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new FavoriteMenuConsumer(this,view,item,adapter,position));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void favoriteChangeEvent(FavoriteChangedEvent evt) {
        Log.e("fav_event", "event" + evt.symbol);
        // Rebuilds from the full market list so favorite flags are recomputed; nothing happens
        // before the first list arrives.
        List data = (List) BMApplication.getInstance().getMarketAllViewModel().marketLiveData.getValue();
        if (data == null) {
            return;
        }
        parseData(data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void favoriteSortChange(FavoriteSortChangeEvent evt) {
        List data = (List) BMApplication.getInstance().getMarketAllViewModel().marketLiveData.getValue();
        if (data == null) {
            return;
        }
        parseData(data);
    }


    /**
     * Sends ADD when isFav is true and REMOVE otherwise. The result is observed on the main thread
     * and handed to FavoriteResultCallback, which updates the row and closes the popup.
     */
    public void changeFav(final MarketDataUIEntity item, final boolean isFav, final PopupWindow window, BaseBindingAdapter<MarketDataUIEntity, T> adapter, int position) {
        FavoriteHelper
                .INSTANCE
                .changeFavorite(item.getS(), isFav ? FavoriteAction.ADD : FavoriteAction.REMOVE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createObserver(new FavoriteResultCallback(this,item,adapter,position,window), true, true));
    }
    public void changeSortAfterRenderData(MarketSortType sortType) {
        // The adapter's own list is passed to sortBy while the shared lock is held, the same lock
        // FragmentDataObserver takes around parseData. The chosen type is stored first, so later
        // getSortType calls return it.
        synchronized (lock) {
            this.marketSortType = sortType;
            MarketSortComparators.sortBy(adapter.getData(), this.marketSortType);
            doNotifyDataSetChanged();
        }

        // Analytics events are logged only for the 24h change, price and volume orders, after the
        // redraw; other sort types log nothing.
        if (sortType == MarketSortType.H24_H || sortType == MarketSortType.H24_L) {
            Analytics.logSimpleEvent("市场页涨跌切换点击");
        } else if (sortType == MarketSortType.PRICE_H || sortType == MarketSortType.PRICE_L) {
            Analytics.logSimpleEvent("市场页最新价切换点击");
        } else if (sortType == MarketSortType.VOLUME_H || sortType == MarketSortType.VOLUME_L) {
            Analytics.logSimpleEvent("市场页成交量切换点击");
        }

    }

    @Override
    public void doNotifyDataSetChanged() {
        // Skips the redraw while the list scrolls or computes layout, since RecyclerView rejects
        // notifyDataSetChanged during layout. A skipped redraw waits for the next update or
        // onResume.
        if (getRecyclerView().getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !getRecyclerView().isComputingLayout()) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public MarketType getMarketType() {
        return marketType;
    }

    public MarketSortType getDefaultSortType() {
        return null;
    }

    @Override
    public MarketSortType getSortType() {
        // Resolved once. A non-null subclass default wins; otherwise the MarketType default is
        // used, e.g. ALL_NEW gives TIME. Later calls return the cached value until
        // changeSortAfterRenderData replaces it.
        if (marketSortType == null) {
            MarketSortType type = getDefaultSortType();
            if (type == null) {
                marketSortType = MarketSortType.getDefSortType(marketType);
            } else {
                marketSortType = type;
            }
        }
        return marketSortType;
    }

    @Override
    public void onReceiveData(List newValue) {
        // Replaces the adapter's whole list with the new data.
        adapter.setNewInstance(newValue);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * False before onViewCreated, while adapter is still null, or when either the shared list or
     * the adapter's list is empty.
     */
    public boolean hasDataInPage() {
        return hasOriginData() && adapter != null && !adapter.getData().isEmpty();
    }

    public boolean isCanClick() {
        return hasDataInPage();
    }


    /**
     * Re-sorts the rows already shown rather than reloading data.
     */
    public void onSelectSortType(MarketSortType sortType) {
        changeSortAfterRenderData(sortType);
    }

}
