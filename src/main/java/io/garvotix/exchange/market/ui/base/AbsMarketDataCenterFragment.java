/*
 * Base fragment that ties a market list screen to the shared market view model held by
 * BMApplication. Once the view exists, it observes two LiveData streams through
 * FragmentDataObserver. Full market lists go to parseData, which maps them on a computation thread
 * with FavoriteFlatMapper and delivers the result on the main thread through DispatchCallback.
 * Update counts trigger doNotifyDataSetChanged instead. onResume either redraws existing data or
 * asks the view model to load markets, and the observers are removed in onDestroyView.
 */
package io.garvotix.exchange.market.ui.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callbacks.DispatchCallback;
import io.garvotix.exchange.base.ui.BaseFragment;
import io.garvotix.exchange.core.BMApplication;
import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.market.helper.MarketSortType;
import io.garvotix.exchange.market.helper.MarketType;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import app.settings.FavoriteFlatMapper;

import java.util.List;

public abstract class AbsMarketDataCenterFragment extends BaseFragment {
    /**
     * One lock shared by every instance. FragmentDataObserver holds it while calling parseData,
     * and BaseMarketUIListFragment holds it while re-sorting its rows.
     */
    public static final Object lock = new Object();
    /**
     * Compared with each incoming update count in FragmentDataObserver; nothing here changes it,
     * so it stays 0 unless a subclass sets it.
     */
    protected int lastCount = 0;

    /**
     * True only when the view model's market list is non-null and holds at least one entry.
     */
    public boolean hasOriginData() {
        return BMApplication.getInstance().getMarketAllViewModel().marketLiveData.getValue() != null && ((List) BMApplication.getInstance().getMarketAllViewModel().marketLiveData.getValue()).size() > 0;
    }

    @Override
    public void onDestroyView() {
        BMApplication.getInstance().getMarketAllViewModel().removeObservers(getViewLifecycleOwner());
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // With data already present only a redraw is needed; otherwise a load is requested with
        // error reporting off, where refreshData passes the caller's flag.
        if (hasOriginData()) {
            doNotifyDataSetChanged();
        } else {
            BMApplication.getInstance().getMarketAllViewModel().loadMarkets(false);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both observers are bound to the view lifecycle. Kind 0 receives the full market list and
        // kind 1 receives the update count.
        BMApplication.getInstance().getMarketAllViewModel().marketLiveData.observe(getViewLifecycleOwner(), new FragmentDataObserver(this, 0));
        BMApplication.getInstance().getMarketAllViewModel().updateLiveData.observe(getViewLifecycleOwner(), new FragmentDataObserver(this, 1));
    }


    public void parseData(List<MarketDataUIEntity> originData) {
        // The subscription only starts the work here; mapping runs later on a computation thread,
        // so the caller's lock does not cover it.
        Observable.just(originData)
                .subscribeOn(Schedulers.computation())
                .map(new FavoriteFlatMapper(this, 10))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DispatchCallback(this, 9));
    }

    public abstract MarketSortType getSortType();

    public abstract MarketType getMarketType();

    /**
     * Ignores the data by default; BaseMarketUIListFragment overrides it to replace the adapter's
     * list.
     */
    public void onReceiveData(List newValue) {

    }

    public void refreshData(boolean canReportError) {
        BMApplication.getInstance().getMarketAllViewModel().loadMarkets(canReportError);
    }


    public boolean isNeedRankZero() {
        return false;
    }

    public void doNotifyDataSetChanged() {
    }

}
