/*
 * Routes user actions on the spot-assets list back to SpotAssetsListFragment. A row tap opens
 * either a K-line screen or a transaction history. A tap on the asset-code view of a USD row opens
 * an explanatory dialog, and a change to the search text re-runs the fragment's filter. The
 * listener keeps no state beyond the fragment it was built with, so the fragment can register a
 * separate instance for each role.
 */
package io.garvotix.exchange.balance.ui.balance;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import io.garvotix.exchange.balance.entity.NewCoinAsset;
import io.garvotix.exchange.balance.ui.transactionhistory.TransactionHistoryActivity;
import io.garvotix.exchange.kline.ui.klinebeta.KLineNewActivity;
import io.garvotix.exchange.main.entitiy.Product;
import io.garvotix.exchange.market.ui.dialog.AboutUSDDialogFragment;
import io.garvotix.exchange.trading.entitytype.ExchangeType;
import io.fubit.exchange.R;
import app.futures.info.CacheRegistry;
import app.search.SearchListener;
import text.StringHelper;

public final class AssetClickListener implements OnItemClickListener, OnItemChildClickListener, SearchListener {

    public final SpotAssetsListFragment fragment;

    public AssetClickListener(SpotAssetsListFragment spotAssetsListFragment) {
        this.fragment = spotAssetsListFragment;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        int defaultType = SpotAssetsListFragment.DEFAULT_TYPE;
        NewCoinAsset newCoinAsset = (NewCoinAsset) baseQuickAdapter.getData().get(position);
        // The dialog opens only for a non-null asset whose code is exactly USD, and only when the
        // tapped child is the asset-code view; taps on other child views do nothing here.
        if (null != newCoinAsset && !TextUtils.isEmpty(newCoinAsset.assetCode) && view.getId() == R.id.tv_asset_code && TextUtils.equals(newCoinAsset.assetCode, "USD")) {
            String string = fragment.getString(R.string.app_balance_usd_token);
            AboutUSDDialogFragment aboutUSDDialogFragment = new AboutUSDDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("aboutUsdText", string);
            aboutUSDDialogFragment.setArguments(bundle);
            // Shown through the fragment's child fragment manager, so the dialog belongs to this
            // fragment rather than to its activity.
            aboutUSDDialogFragment.show(fragment.getChildFragmentManager(), "AboutUSDDialogFragment");
        }
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        int defaultType = SpotAssetsListFragment.DEFAULT_TYPE;
        NewCoinAsset newCoinAsset = (NewCoinAsset) baseQuickAdapter.getData().get(position);
        // Builds the cash pair symbol from the asset code, e.g. BTC becomes BTC/USDT.
        String symbol = StringHelper.build(new StringBuilder(), newCoinAsset.assetCode, "/USDT");
        Product product = CacheRegistry.getProductCache().getProduct(symbol);
        // A pair missing from the product cache is treated like a non-ETF and goes to the
        // transaction history.
        if (product == null || !product.isEtf()) {
            TransactionHistoryActivity.start(fragment.getBaseActivity(), newCoinAsset.getAssetCode(), newCoinAsset.getStakingType());
        } else {
            KLineNewActivity.start(fragment.getBaseActivity(), symbol, ExchangeType.CASH);
        }
    }

    @Override
    public final void onSearchTextChanged(String str) {
        // Re-filters with the current hide-small-balances state, so a search never resets that
        // option.
        fragment.filterAssets(fragment.hideCoinCheckBox.isChecked());
    }
}
