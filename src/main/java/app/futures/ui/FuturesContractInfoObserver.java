/*
 * Applies view-model values to the contract info screen, and kind picks the stream. Kind 0 takes
 * ProductFutures and fills the contract fields and margin table. Kind 1 takes pricing results and
 * shows the current symbol's pricing. Any other kind takes a picked FuturesProduct. A pick changes
 * fragment.symbol, which the other two branches and the market lookup read.
 */
package app.futures.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import io.garvotix.exchange.balance.ui.future.FuturesContractInfoFragment;
import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.market.viewmodel.MarketAllViewModel;
import io.garvotix.exchange.trading.ui.entity.FuturesPricing;
import io.garvotix.exchange.trading.ui.entity.FuturesPricingData;
import io.garvotix.exchange.trading.ui.entity.ProductFutures;
import io.garvotix.exchange.widget.search.EdFuturesSearch;
import io.fubit.exchange.R;

import java.util.ArrayList;
import java.util.List;

import app.datastate.DataResult;
import app.search.FuturesProduct;

public final class FuturesContractInfoObserver implements Observer {
    public final int kind;
    public final FuturesContractInfoFragment fragment;

    public FuturesContractInfoObserver(FuturesContractInfoFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        if (kind == 0) {
            ProductFutures futures = (ProductFutures) value;
            fragment.binding.tvQuoteAsset.setText(futures.getQuoteAsset());
            // Contract size is one unit of the base asset, e.g. "1BTC"; the two titles below
            // append the base asset in brackets, e.g. "(BTC)".
            fragment.binding.tvContractSize.setText("1" + futures.getBaseAsset());
            fragment.binding.tvLotSize.setText(futures.getLotSizeFilter().getLotSize());
            fragment.binding.tvTickSize.setText(futures.getTickSize());
            fragment.binding.tvOpenInterestTitle.setText(fragment.getString(R.string.app_futures_contract_open_interest) + "("
                    + futures.getBaseAsset() + ")");
            fragment.binding.tvVolumeTitle.setText(fragment.getString(R.string.app_futures_contract_24h_trade_volume) + "("
                    + futures.getBaseAsset() + ")");
            // The 24h volume comes from the static market lookup by symbol; when no entry exists,
            // the text is left as it was.
            MarketDataUIEntity entity = MarketAllViewModel.getEntity(fragment.symbol);
            if (entity != null) {
                fragment.binding.tvVolume.setText(entity.getV());
            }
            List<ProductFutures.MarginRequirement> marginRequirements = futures.getMarginRequirements();
            ArrayList marginList = fragment.marginList;
            // The fragment's margin list is cleared and refilled in place, then the adapter is
            // told the whole set changed.
            marginList.clear();
            marginList.addAll(marginRequirements);
            fragment.adapter.notifyDataSetChanged();
        } else if (kind == 1) {
            DataResult result = (DataResult) value;
            if (result.isSuccess()) {
                FuturesPricing futuresPricing = ((FuturesPricingData) result.data).getFuturesPricing(fragment.symbol);
                // Pricing is shown only when the data has an entry for the current symbol.
                if (futuresPricing != null) {
                    fragment.showFuturesPricing(futuresPricing);
                }
            }
        } else {
            FuturesProduct product = (FuturesProduct) value;
            String symbol = product.symbol;
            // A product with a null symbol is ignored, which leaves the symbol, the label and the
            // data unchanged.
            if (symbol != null) {
                fragment.symbol = symbol;
                EdFuturesSearch searchView = fragment.binding.searchView;
                String text = product.name + fragment.getString(R.string.app_futures_contract_perpetual);
                searchView.contentView.setTvContent(text);
                // Contract details are reloaded for the new symbol. Pricing data is looked up by
                // symbol, so the held result is redrawn for the new one without a new pricing
                // request.
                fragment.viewModel.loadProductFutures(product.symbol);
                LiveData pricingResult = fragment.viewModel.pricingResult;
                if (pricingResult != null && pricingResult.getValue() != null
                        && ((DataResult) fragment.viewModel.pricingResult.getValue()).data != null) {
                    fragment.showFuturesPricing(((FuturesPricingData) ((DataResult) fragment.viewModel.pricingResult.getValue()).data)
                            .getFuturesPricing(fragment.symbol));
                }
            }
        }
    }
}
