/*
 * Feeds BalanceViewModel changes into SpotAssetsListFragment's shared fields and views. On a
 * successful balances result it stores the rate from the first otherAssets entry and copies the
 * assets, sorted by cash value. It then installs them as allAssets and as the visible list, and
 * reapplies the current search and checkbox filter. Successful balances updates and both flag
 * branches end by recomputing the header totals with the hideBalance flag.
 */
package io.garvotix.exchange.balance.ui.balance;

import android.widget.CompoundButton;

import androidx.lifecycle.Observer;

import io.garvotix.exchange.balance.adapter.SpotAssetsAdapter;
import io.garvotix.exchange.balance.entity.NewCoinAsset;
import io.garvotix.exchange.market.entity.RateEntity;
import io.garvotix.exchange.utils.DecimalUtil;
import balance.summary.AssetSummary;
import app.datastate.DataResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Type 0 handles balances states. initView registers type 1 on hideBalance, which sets the adapter's
 * hideZeroBalances and the totals mode. Any other type only refreshes the totals.
 */
public final class SpotAssetsObserver implements Observer {
    public final SpotAssetsListFragment fragment;
    // 0: balances, 1: hide flag, other: empty state
    public final int type;

    public SpotAssetsObserver(SpotAssetsListFragment spotAssetsListFragment, int type) {
        this.type = type;
        this.fragment = spotAssetsListFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (type) {
            case 0:
                DataResult viewState = (DataResult) obj;
                // Loading and error states are ignored here and leave the list and totals
                // untouched.
                if (viewState.isSuccess()) {
                    AssetSummary balanceBean = (AssetSummary) viewState.data;
                    List<RateEntity> otherAssets = balanceBean.otherAssets;
                    if (null != otherAssets && !otherAssets.isEmpty()) {
                        RateEntity rateEntity = (RateEntity) balanceBean.otherAssets.get(0);
                        // The same rate object goes to the fragment for the totals and to the
                        // adapter for the rows; with no otherAssets the previous rate is kept.
                        fragment.rate = rateEntity;
                        fragment.adapter.rate = rateEntity;
                    }
                    // A fresh list each time, so sorting never reorders the summary's own assets
                    // list.
                    fragment.loadedAssets = new ArrayList<>();
                    if (null != viewState.data) {
                        List<NewCoinAsset> assets = ((AssetSummary) viewState.data).assets;
                        if (null != assets) {
                            fragment.loadedAssets.addAll(assets);
                        }
                    }
                    ArrayList<NewCoinAsset> loadedAssets = fragment.loadedAssets;
                    if (fragment.adapter != null) {
                        // With no assets, only the no-result state is shown and allAssets is not
                        // replaced.
                        if (loadedAssets == null || loadedAssets.isEmpty()) {
                            fragment.binding.emptyLayout.showNoResult();
                        } else {
                            // largest cash value in USDT first
                            Collections.sort(loadedAssets, (first, second) -> {
                                NewCoinAsset.CashAccount firstAccount = first.getCashAccount();
                                NewCoinAsset.CashAccount secondAccount = second.getCashAccount();
                                double firstValue = firstAccount == null ? 0
                                        : DecimalUtil.getSafeDouble(firstAccount.totalAmount) * DecimalUtil.getSafeDouble(first.priceInUSDT);
                                double secondValue = secondAccount == null ? 0
                                        : DecimalUtil.getSafeDouble(secondAccount.totalAmount) * DecimalUtil.getSafeDouble(second.priceInUSDT);
                                // The arguments are reversed to give descending order, and a
                                // missing cash account counts as 0. For example, 2 at price 10
                                // (worth 20) sorts before 100 at 0.1 (worth 10).
                                return Double.compare(secondValue, firstValue);
                            });
                            // allAssets and loadedAssets now refer to the same sorted list.
                            fragment.allAssets = loadedAssets;
                            fragment.assets.clear();
                            if (loadedAssets.size() > 0) {
                                fragment.binding.emptyLayout.hide();
                                fragment.assets.addAll(loadedAssets);
                                fragment.adapter.notifyDataSetChanged();
                            } else {
                                fragment.binding.emptyLayout.showNoResult();
                            }
                            CompoundButton checkBox = fragment.hideCoinCheckBox;
                            if (checkBox != null) {
                                // Re-filtering keeps the user's search text and checkbox state
                                // across reloads, replacing the unfiltered contents just added.
                                fragment.filterAssets(checkBox.isChecked());
                            }
                        }
                    }
                    // The totals mode follows the current hideBalance value.
                    fragment.updateTotals(fragment.viewModel.hideBalance.getValue());
                    return;
                }
                return;
            case 1:
                Boolean hideFlag = (Boolean) obj;
                SpotAssetsAdapter spotAssetsAdapter = fragment.adapter;
                spotAssetsAdapter.hideZeroBalances = hideFlag;
                // Every row is rebound so the rows reflect the new hideZeroBalances value.
                spotAssetsAdapter.notifyDataSetChanged();
                // The same flag switches the header between the hidden strings and the computed
                // totals.
                fragment.updateTotals(hideFlag);
                return;
            default:
                Boolean value = (Boolean) obj;
                // The emitted value is ignored. The totals mode follows hideBalance instead.
                fragment.updateTotals((Boolean) fragment.viewModel.hideBalance.getValue());
                return;
        }
    }
}
