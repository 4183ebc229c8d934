/*
 * Applies view-model results to the funding rate history screen, and kind picks the stream. Kind 0
 * takes paged ListResult values and drives the list, the empty and error views and the refresh
 * indicators, sharing the fragment's items and page counter with loadData. Kind 1 shows the
 * funding interval from pricing data. Any other kind takes a picked FuturesProduct, relabels the
 * search box and reloads.
 */
package app.futures.ui;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import io.garvotix.exchange.balance.ui.future.FundingRateHistoryFragment;
import io.garvotix.exchange.balance.ui.future.model.FundingRates;
import io.garvotix.exchange.trading.ui.entity.FuturesPricing;
import io.garvotix.exchange.trading.ui.entity.FuturesPricingData;
import io.garvotix.exchange.widget.search.EdFuturesSearch;
import io.fubit.exchange.R;

import java.util.ArrayList;

import app.datastate.DataResult;
import app.datastate.ListResult;
import app.net.RetryCodes;
import app.search.FuturesProduct;
import toast.ToastUtil;

public final class FundingRateHistoryObserver implements Observer {
    public final int kind;
    public final FundingRateHistoryFragment fragment;

    public FundingRateHistoryObserver(FundingRateHistoryFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0: {
                ListResult result = (ListResult) value;
                boolean success = result.isSuccess();
                ArrayList dataList = fragment.items;
                if (success) {
                    FundingRates rates = (FundingRates) result.data;
                    // Load-more stays on only when a full page came back: with pageSize 20, 20
                    // rows keep it on and 7 rows turn it off.
                    boolean fullPage = rates.getData().size() >= fragment.pageSize;
                    fragment.binding.smartRefreshLayout.setEnableLoadMore(fullPage);
                    if (rates.getPage() == 1) {
                        fragment.binding.emptyLayout.hide();
                        // The empty view appears whenever the new first page is empty. Any held
                        // rows are cleared first.
                        if (rates.getData().isEmpty()) {
                            dataList.clear();
                            fragment.adapter.notifyDataSetChanged();
                            fragment.binding.emptyLayout.showEmpty();
                        } else {
                            dataList.clear();
                            dataList.addAll(rates.getData());
                            fragment.adapter.notifyDataSetChanged();
                        }
                    } else {
                        fragment.adapter.addData(rates.getData());
                    }
                    // This reads the page counter as it stood for the request; it is overwritten
                    // with the page the server reported just below.
                    if (fragment.page > 1) {
                        fragment.binding.smartRefreshLayout.finishLoadMore(true);
                    } else {
                        fragment.binding.smartRefreshLayout.finishRefresh(true);
                    }
                    fragment.page = rates.getPage();
                } else if (result.isError()) {
                    // A failed later page stops the load-more indicator as failed and steps the
                    // counter back by one, e.g. 3 to 2.
                    if (fragment.page > 1) {
                        fragment.binding.smartRefreshLayout.finishLoadMore(false);
                        fragment.page--;
                    } else {
                        fragment.binding.smartRefreshLayout.finishRefresh(false);
                    }
                    boolean empty = dataList.isEmpty();
                    String message = result.message;
                    // An error replaces the list with an error view only when no rows are shown.
                    // Retry codes get the network error view and other codes the message view, and
                    // either retry listener reloads with loadData(true).
                    if (empty) {
                        if (RetryCodes.isRetryCode(result.code)) {
                            fragment.binding.emptyLayout.showNetError(new FundingRateHistoryListener(fragment, 3));
                        } else {
                            fragment.binding.emptyLayout.showErrorMessage(message, new FundingRateHistoryListener(fragment, 4));
                        }
                    } else {
                        // With rows on screen the message goes to a toast, so the existing rows
                        // stay visible.
                        ToastUtil.show(message);
                        fragment.binding.emptyLayout.hide();
                    }
                } else if (dataList.isEmpty()) {
                    fragment.binding.emptyLayout.showLoading();
                } else {
                    fragment.binding.emptyLayout.hide();
                }
                break;
            }
            case 1: {
                DataResult result = (DataResult) value;
                if (result.isSuccess()) {
                    FuturesPricing futuresPricing = ((FuturesPricingData) result.data).getFuturesPricing(fragment.symbol);
                    if (futuresPricing != null) {
                        // fundingInterval is in milliseconds, so integer division turns 28800000
                        // into 8 hours and truncates 5400000 (1.5 hours) to 1.
                        fragment.binding.tvFuturesContractRate.setText(String.format(fragment.getString(R.string.app_futures_contract_rate),
                                "" + futuresPricing.fundingInterval / 1000L / 3600L));
                    }
                }
                break;
            }
            default: {
                FuturesProduct product = (FuturesProduct) value;
                EdFuturesSearch searchView = fragment.binding.edSearch;
                // An empty or null symbol stands for all pairs and gets that label; otherwise the
                // product name gets the perpetual suffix.
                String text = TextUtils.isEmpty(product.symbol) ? fragment.getResources().getString(R.string.app_all_trading_pairs)
                        : product.name + fragment.getString(R.string.app_futures_contract_perpetual);
                searchView.contentView.setTvContent(text);
                // The symbol is set before loadData, so the reload runs with the picked product's
                // symbol already on the fragment.
                fragment.symbol = product.symbol;
                fragment.loadData(true);
                break;
            }
        }
    }
}
