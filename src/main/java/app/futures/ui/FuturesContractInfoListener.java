/*
 * Handles pull-to-refresh and product picks on the contract info screen. A refresh reloads pricing
 * and the product's contract details for the fragment's symbol. A pick stores the symbol and posts
 * the product to the view model.
 */
package app.futures.ui;

import androidx.lifecycle.LiveData;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.garvotix.exchange.balance.ui.future.FuturesContractInfoFragment;
import io.garvotix.exchange.trading.ui.entity.FuturesPricingData;

import refresh.listeners.RefreshListener;
import app.datastate.DataResult;
import app.search.FuturesProduct;
import app.search.SearchResultSource;

public final class FuturesContractInfoListener implements RefreshListener, SearchResultSource {
    public final FuturesContractInfoFragment fragment;

    public FuturesContractInfoListener(FuturesContractInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(SmartRefreshLayout layout) {
        fragment.viewModel.loadFuturesPricing();
        fragment.viewModel.loadProductFutures(fragment.symbol);
        // Right after the reload calls, the pricing already held in pricingResult is drawn for the
        // symbol; the LiveData, its value and its data are each checked for null first.
        LiveData pricingResult = fragment.viewModel.pricingResult;
        if (pricingResult != null && pricingResult.getValue() != null
                && ((DataResult) fragment.viewModel.pricingResult.getValue()).data != null) {
            fragment.showFuturesPricing(((FuturesPricingData) ((DataResult) fragment.viewModel.pricingResult.getValue()).data)
                    .getFuturesPricing(fragment.symbol));
        }
        fragment.binding.refreshLayout.finishRefresh(true);
    }

    @Override
    public final void onProductSelected(FuturesProduct product) {
        // The symbol is set first and the product posted after, so observers read the new symbol.
        fragment.symbol = product.symbol;
        fragment.viewModel.selectedProduct.setValue(product);
    }
}
