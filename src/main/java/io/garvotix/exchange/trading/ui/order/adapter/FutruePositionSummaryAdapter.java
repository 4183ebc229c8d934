/*
 * Binds each futures position into an item_futures_position_summary row. The symbol and base-asset
 * label come from the cached product. The row also shows the unsigned size, a long or short badge,
 * the margin type with leverage, margin in use, PnL amount and rate, estimated liquidation price
 * and last price. Prices are rounded to the product's price scale when the product is cached, and
 * money fields get the formatAmount prefix.
 */
package io.garvotix.exchange.trading.ui.order.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.callback.StringUtils2;
import app.futures.info.CacheRegistry;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.market.viewmodel.MarketAllViewModel;
import io.garvotix.exchange.trading.ui.entity.Contracts;
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition;
import io.garvotix.exchange.trading.ui.entity.ProductFutures;
import io.garvotix.exchange.utils.DecimalUtil;
import io.fubit.exchange.R;

public class FutruePositionSummaryAdapter extends BaseQuickAdapter<Contracts, BaseViewHolder> {
    /**
     * Snapshot consulted per row for leverage and liquidation price; the host assigns it, and it
     * must be non-null before any row binds, because convert reads the liquidation price from it
     * unconditionally.
     */
    public FuturesAllPosition allPositions;

    public FutruePositionSummaryAdapter() {
        super(R.layout.item_futures_position_summary);
        // Registers the position id, symbol, share and market-close views so the host's
        // child-click listener receives their taps.
        addChildClickViewIds(R.id.iv_position_id, R.id.tv_symbol, R.id.ib_share, R.id.tv_futures_close_market);
    }

    @Override
    public final void convert(BaseViewHolder helper, Contracts item) {
        String str;
        BaseViewHolder baseViewHolder = helper;
        Contracts contracts = item;
        ProductFutures productByCodeInContext = CacheRegistry.getFuturesProductCache().getProduct(contracts.getSymbol());
        // Price scale used for the last price when the symbol has no cached product.
        int precision = 2;
        if (productByCodeInContext != null) {
            baseViewHolder.setText(R.id.tv_symbol, productByCodeInContext.getDisplayName());
            baseViewHolder.setText(R.id.tv_position_label, String.format(getContext().getResources().getString(R.string.app_balance_postions_unit), new Object[]{productByCodeInContext.getBaseAsset()}));
        }
        TextView typeTv = (TextView) helper.getView(R.id.tv_type);
        // Size is shown unsigned, with the badge carrying direction: a position of "-3.500"
        // becomes "3.5".
        baseViewHolder.setText(R.id.tv_position, DecimalUtil.getSafeBigDecimal(contracts.getPosition()).abs().stripTrailingZeros().toPlainString());
        if (contracts.isLong()) {
            typeTv.setBackgroundResource(R.drawable.app_bg_btn_green_corners);
            str = getContext().getString(R.string.app_balance_future_long);
        } else {
            typeTv.setBackgroundResource(R.drawable.app_bg_btn_red_corners);
            str = getContext().getString(R.string.app_balance_future_short);
        }
        typeTv.setText(str);
        String avgPrice = contracts.getAvgOpenPrice();
        // An empty or null average open price becomes "0" so the later rounding and formatting
        // still get a number.
        if (TextUtils.isEmpty(avgPrice)) {
            avgPrice = "0";
        }
        StringBuilder sb = new StringBuilder();
        // When neither margin type matches, the label is only " <leverage>X".
        if (contracts.getMarginTypeEnum().isIsolated()) {
            sb.append(getContext().getString(R.string.app_futures_isolated));
        } else if (contracts.getMarginTypeEnum().isCrossMargin()) {
            sb.append(getContext().getString(R.string.app_futures_cross));
        }
        // Leverage falls back to "1" when allPositions is null or has no entry for this symbol;
        // with isolated margin and leverage 20 the label reads "<isolated text> 20X".
        String finalLeverage = "1";
        if (this.allPositions != null) {
            Contracts allContract = this.allPositions.getContracts(contracts.getSymbol());
            if (allContract != null) {
                finalLeverage = allContract.getLeverage();
            }
        }
        sb.append(' ');
        sb.append(finalLeverage);
        sb.append("X");
        baseViewHolder.setText(R.id.tv_leverage, sb.toString());
        // Computed after the leverage fallback because the displayed margin depends on the
        // leverage chosen.
        String displayMargin = "" + contracts.getSummaryDisplayMargin(finalLeverage);
        String positionPnl = DecimalUtil.beautifulDoubleHalfUp(contracts.getPnlWithLastPrice(), 2);
        TextView textView = (TextView) helper.getView(R.id.tv_positionNotional);
        // The PnL is colored by the sign of its 2-decimal rounded value; an exact zero is
        // normalised to "0.00" and uses the title color.
        if (DecimalUtil.getSafeDouble(positionPnl) > 0.0d) {
            textView.setTextColor(getContext().getResources().getColor(R.color.f_green));
        } else if (DecimalUtil.getSafeDouble(positionPnl) < 0.0d) {
            textView.setTextColor(getContext().getResources().getColor(R.color.f_red));
        } else {
            textView.setTextColor(getContext().getResources().getColor(R.color.theme_title));
            positionPnl = "0.00";
        }
        String liquidationPrice = this.allPositions.getPositionEstimatedLiquidationPrice(contracts);
        // Without a cached product, the average price, liquidation price and margin keep their
        // unrounded strings.
        if (productByCodeInContext != null) {
            int priceScale = productByCodeInContext.getPriceScale();
            avgPrice = DecimalUtil.beautifulDoubleHalfUp(avgPrice, priceScale);
            liquidationPrice = DecimalUtil.beautifulDoubleHalfUp(liquidationPrice, priceScale);
            displayMargin = DecimalUtil.beautifulDoubleHalfUp(displayMargin, 2);
        }
        String avgPriceBox = formatAmount(avgPrice);
        String marginBox = formatAmount(displayMargin);
        String notionalAmount = formatAmount(positionPnl);
        // A negative liquidation price shows "--"; a non-numeric string here makes Double.valueOf
        // throw NumberFormatException.
        String finalLiquidationPrice = Double.valueOf(liquidationPrice).doubleValue() < 0.0d ? "--" : formatAmount(liquidationPrice);
        baseViewHolder.setText(R.id.tv_avg_price, avgPriceBox);
        baseViewHolder.setText(R.id.tv_estLiquidationPrice, finalLiquidationPrice);
        baseViewHolder.setText(R.id.tv_collateralInUse, marginBox);
        baseViewHolder.setText(R.id.tv_positionNotional, notionalAmount);
        helper.getView(R.id.view_close_position).setVisibility(View.VISIBLE);
        double unRealisedPnl = contracts.getRate2();
        // Only a negative getRate2 value is red; zero and positive values are green.
        baseViewHolder.setTextColor(R.id.tv_positionPnl, unRealisedPnl < 0.0d ? getContext().getResources().getColor(R.color.f_red) : getContext().getResources().getColor(R.color.f_green));
        baseViewHolder.setText(R.id.tv_positionPnl, DecimalUtil.formatPercentValue(unRealisedPnl));
        MarketDataUIEntity marketData = MarketAllViewModel.getEntity(contracts.getSymbol());
        String lastPrice = contracts.getLastPrice();
        // The last price falls back from the position's own lastPrice, to the market entity's getC
        // value, and then to the mark price when no market entity exists. It is rounded to the
        // product price scale, or to 2 decimals without a product.
        baseViewHolder.setText(R.id.tv_last_price, DecimalUtil.beautifulDouble(TextUtils.isEmpty(lastPrice) ? marketData == null ? contracts.getMarkPrice() : marketData.getC() : lastPrice, productByCodeInContext != null ? productByCodeInContext.getPriceScale() : precision));
    }

    public final String formatAmount(String amount) {
        return StringUtils2.concat("\u20ae ", amount);
    }
}
