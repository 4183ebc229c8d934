/*
 * Collects the assets that pass filterAssets into the fragment's assets list and refreshes the
 * list view once the stream ends. It relies on filterAssets clearing assets before subscribing,
 * because onNext only appends.
 */
package io.garvotix.exchange.balance.ui.balance;

import io.garvotix.exchange.balance.entity.NewCoinAsset;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class AssetSubscriber implements Observer {

    public final SpotAssetsListFragment fragment;

    public AssetSubscriber(SpotAssetsListFragment spotAssetsListFragment) {
        this.fragment = spotAssetsListFragment;
    }

    @Override
    public final void onComplete() {
        SpotAssetsListFragment spotAssetsListFragment = this.fragment;
        // The refresh starts at adapter position 1 because the header view occupies position 0.
        // The item animator is removed first so the refresh runs without change animations.
        if (spotAssetsListFragment.assets.size() > 0) {
            spotAssetsListFragment.binding.recyclerView.setItemAnimator(null);
            spotAssetsListFragment.adapter.notifyItemRangeChanged(1, spotAssetsListFragment.assets.size());
            spotAssetsListFragment.binding.emptyLayout.hide();
            return;
        }
        spotAssetsListFragment.adapter.notifyDataSetChanged();
        // With no matches, focus returns to the search box after 100 ms and the no-search-result
        // state is shown.
        spotAssetsListFragment.searchEdit.postDelayed(() -> fragment.searchEdit.requestFocus(), 100);
        spotAssetsListFragment.binding.emptyLayout.showNoSearchResult();
    }

    @Override
    public final void onError(Throwable th) {
    }

    @Override
    public final void onNext(Object value) {
        NewCoinAsset newCoinAsset = (NewCoinAsset) value;
        this.fragment.assets.add(newCoinAsset);
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }
}
