/*
 * Binds one futures position per row of a balance list. Each item is cast to Contracts, and its
 * product is looked up by symbol for the name, base asset and price scale. The row shows side,
 * size, prices, margin, unrealized PnL, return rate, leverage, take-profit/stop-loss state and a
 * copy-trading tag. allPosition supplies the estimated liquidation price and must be set before
 * rows bind. Most monetary values get a "₮ " prefix from formatMntValue, and taps on the
 * registered child views go to the list's child-click listener.
 */
package io.garvotix.exchange.balance.adapter;

import app.callback.StringUtils2;
import app.futures.info.CacheRegistry;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.market.viewmodel.MarketAllViewModel;
import io.garvotix.exchange.trading.ui.entity.Contracts;
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition;
import io.garvotix.exchange.trading.ui.entity.ProductFutures;
import io.garvotix.exchange.trading.ui.futures.util.FuturesMode;
import io.garvotix.exchange.utils.DecimalUtil;
import io.garvotix.exchange.utils.StringUtils;
import io.fubit.exchange.R;

public class FuturesPositionAdapter extends BaseQuickAdapter {

    /**
     * When true, the close-position area and the take-profit/stop-loss block are hidden on every
     * row.
     */
    public boolean hideClose;
    public FuturesAllPosition allPosition;

    public FuturesPositionAdapter() {
        super(R.layout.balance_item_future_position);
        // Registering these ids makes BaseQuickAdapter forward their taps to the item-child-click
        // listener; a view left out here gets no child-click callback.
        addChildClickViewIds(
                R.id.iv_position_id,
                R.id.tv_symbol,
                R.id.tv_add_position,
                R.id.ib_share,
                R.id.tv_futures_add_margin, // 加仓
                R.id.tv_futures_backhands, // 反手
                R.id.tv_futures_close, // 平仓
                R.id.tv_futures_stop_profit_loss, // 止盈止损
                R.id.layout_part_tp_sl_title // 部分止盈止损标题
        );
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object itemData) {
        TextView view;
        Contracts contracts = (Contracts) itemData;

        // The product is expected to be in the cache for this symbol, since its name, base asset
        // and price scale are read below.
        ProductFutures futures = CacheRegistry.getFuturesProductCache().getProduct(contracts.getSymbol());

        baseViewHolder.setText(R.id.tv_symbol, futures.getDisplayName());
        baseViewHolder.setText(R.id.tv_position_label,
                String.format(
                        getContext().getResources().getString(R.string.app_balance_postions_unit),
                        futures.getBaseAsset()
                )
        );

        // Multi positions show an id and the add-position button; other positions set both GONE so
        // the layout collapses around them.
        if (contracts.isMulti()) {
            baseViewHolder.setVisible(R.id.tv_add_position, true);
            baseViewHolder.setVisible(R.id.iv_position_id, true);
            baseViewHolder.setText(R.id.iv_position_id,
                    String.format(
                            getContext().getString(R.string.futures_position_id),
                            StringUtils.INSTANCE.encryptPosId(contracts.getPositionId())
                    )
            );
        } else {
            baseViewHolder.setGone(R.id.iv_position_id, true);
            baseViewHolder.setGone(R.id.tv_add_position, true);
        }

        // Hidden in ONE_WAY mode and shown otherwise; the copy-trading branch below can hide it
        // again.
        baseViewHolder.setGone(R.id.tv_futures_backhands, contracts.getFuturesMode() == FuturesMode.ONE_WAY);

        view = (TextView) baseViewHolder.getView(R.id.tv_type);
        // Size is shown without sign, trailing zeros or exponent, so a short of -0.500 reads
        // "0.5"; the side comes from the tag set below.
        baseViewHolder.setText(R.id.tv_position, DecimalUtil.getSafeBigDecimal(contracts.getPosition()).abs().stripTrailingZeros().toPlainString());
        if (contracts.isLong()) {
            view.setText(getContext().getString(R.string.app_balance_future_long));
            view.setBackgroundResource(R.drawable.app_bg_btn_green_corners);
        } else {
            view.setText(getContext().getString(R.string.app_balance_future_short));
            view.setBackgroundResource(R.drawable.app_bg_btn_red_corners);
        }

        String avgOpenPrice = contracts.getAvgOpenPrice();
        // An empty average price becomes "0" so formatting shows zero.
        if (TextUtils.isEmpty(avgOpenPrice)) {
            avgOpenPrice = "0";
        }

        // The margin is turned into a string by concatenation and formatted to 2 places below.
        String positionNotional = "" + contracts.getDisplayMargin();

        String mark2LastPnl = DecimalUtil.beautifulDouble(contracts.getPnlWithLastPrice(), 2);
        view = (TextView) baseViewHolder.getView(R.id.tv_positionNotional);
        // The PnL colour is chosen from the formatted value. Above 0 is green and below 0 is red.
        // Otherwise the text uses the title colour and is forced to "0.00".
        if (DecimalUtil.getSafeDouble(mark2LastPnl) > 0) {
            view.setTextColor(getContext().getResources().getColor(R.color.f_green));
        } else if (DecimalUtil.getSafeDouble(mark2LastPnl) < 0) {
            view.setTextColor(getContext().getResources().getColor(R.color.f_red));
        } else {
            view.setTextColor(getContext().getResources().getColor(R.color.theme_title));
            mark2LastPnl = "0.00";
        }

        String estLiquidationPrice = allPosition.getPositionEstimatedLiquidationPrice(contracts);
        int priceScale = futures.getPriceScale();

        String displayAvgOpenPrice = DecimalUtil.beautifulDouble(avgOpenPrice, priceScale);
        String displayEstLiquidationPrice = DecimalUtil.beautifulDouble(estLiquidationPrice, priceScale);
        String displayPositionNotional = DecimalUtil.beautifulDouble(positionNotional, 2);

        displayAvgOpenPrice = formatMntValue(displayAvgOpenPrice);
        displayPositionNotional = formatMntValue(displayPositionNotional);
        String displayMark2LastPnl = formatMntValue(mark2LastPnl);
        // A negative estimate shows "--" without the currency prefix; Double.valueOf throws
        // NumberFormatException if the formatted text is not numeric.
        if (Double.valueOf(displayEstLiquidationPrice) < 0) {
            displayEstLiquidationPrice = "--";
        } else {
            displayEstLiquidationPrice = formatMntValue(displayEstLiquidationPrice);
        }

        baseViewHolder.setText(R.id.tv_avg_price, displayAvgOpenPrice);
        baseViewHolder.setText(R.id.tv_estLiquidationPrice, displayEstLiquidationPrice);
        baseViewHolder.setText(R.id.tv_collateralInUse, displayPositionNotional);  // 占用保证金
        baseViewHolder.setText(R.id.tv_positionNotional, displayMark2LastPnl); // 未实现盈亏

        // 平仓按钮的显示问题
        baseViewHolder.getView(R.id.view_close_position).setVisibility(hideClose ? View.GONE : View.VISIBLE);


        // Any rate below 0 is red and zero or above is green, so a 0% return shows green, unlike
        // the zero PnL above.
        double pnl = contracts.getRate2();
        int color = pnl < 0 ? R.color.f_red : R.color.f_green;
        baseViewHolder.setTextColor(R.id.tv_positionPnl, getContext().getResources().getColor(color));  // 收益率
        baseViewHolder.setText(R.id.tv_positionPnl, DecimalUtil.formatPercentValue(pnl));

        StringBuilder sb = new StringBuilder();
        // Isolated margin shows the add-margin button and cross margin hides it. The label is that
        // mode's text plus " 20X" for leverage 20. If neither mode holds, only " 20X" with its
        // leading space is shown.
        if (contracts.getMarginTypeEnum().isIsolated()) {
            baseViewHolder.setVisible(R.id.tv_futures_add_margin, true);
            sb.append(getContext().getString(R.string.app_futures_isolated));
        } else if (contracts.getMarginTypeEnum().isCrossMargin()) {
            baseViewHolder.getView(R.id.tv_futures_add_margin).setVisibility(View.GONE);
            sb.append(getContext().getString(R.string.app_futures_cross));
        }

        sb.append(' ');
        sb.append(contracts.getRealLeverage());
        sb.append("X");
        baseViewHolder.setText(R.id.tv_leverage, sb.toString());

        // 现价
        MarketDataUIEntity entity = MarketAllViewModel.getEntity(contracts.getSymbol());
        // The last price falls back first to the market entity's C value whenever the entity
        // exists, and to the mark price only when there is no entity; the entity's value is used
        // even if empty.
        String lastPrice = contracts.getLastPrice();
        if (TextUtils.isEmpty(lastPrice)) {
            if (entity == null) {
                lastPrice = contracts.getMarkPrice();
            } else {
                lastPrice = entity.getC();
            }
        }
        lastPrice = DecimalUtil.beautifulDouble(lastPrice, futures.getPriceScale());
        baseViewHolder.setText(R.id.tv_last_price, lastPrice);

        // 止盈止损相关显示【部分、全部】
        baseViewHolder.setGone(R.id.layout_part_stop_profit_root, hideClose || !contracts.isTakeProfitStopLossVisible());
        if (contracts.isTakeProfitStopLossVisible()) {
            // The count is the all-position text in full-stop mode and otherwise the number of
            // stop entries, so 3 entries give "(3)" after the take-profit / stop-loss labels.
            String count = contracts.isFullStopMode() ? getContext().getString(R.string.app_futures_all_position) : (contracts.getPosStopInfoList().size() + "");
            baseViewHolder.setText(R.id.tv_part_tp_sl_title,
                    getContext().getString(R.string.app_trade_future_take_profit) + " / " +
                            getContext().getString(R.string.app_trade_future_stop_loss) + "(" +
                            count + ")"
            );
        }

        // 跟单标签
        if (!TextUtils.isEmpty(contracts.getSot())) {
            // Any non-empty source tag shows the label: "ctTrader" in any letter case gets the
            // copy-trading text, every other value the follow-order text.
            baseViewHolder.setVisible(R.id.tv_cp_trading_type, true);
            if ("ctTrader".equalsIgnoreCase(contracts.getSot())) {
                baseViewHolder.setText(R.id.tv_cp_trading_type, getContext().getString(R.string.cp_trading));
            } else {
                baseViewHolder.setText(R.id.tv_cp_trading_type, getContext().getString(R.string.app_follow_order));
            }
            // These run after the earlier branches and override them, so a copied position never
            // shows add-margin, reverse or add-position, whatever its margin type or mode.
            baseViewHolder.getView(R.id.tv_futures_add_margin).setVisibility(View.GONE);
            baseViewHolder.getView(R.id.tv_futures_backhands).setVisibility(View.GONE);
            baseViewHolder.getView(R.id.tv_add_position).setVisibility(View.GONE);
        } else {
            baseViewHolder.setGone(R.id.tv_cp_trading_type, true);
        }
    }

    /**
     * Prefixes "₮ " to an already formatted value; used for average price, liquidation price,
     * margin and PnL, but not for size or last price.
     */
    public final String formatMntValue(String value) {
        return StringUtils2.concat("₮ ", value);
    }
}
