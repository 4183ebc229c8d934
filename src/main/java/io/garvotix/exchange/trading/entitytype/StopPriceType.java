/*
 * Stop-loss style, market or limit. Each constant has a localized label and a lowercase name, both
 * chosen by index.
 */
package io.garvotix.exchange.trading.entitytype;

import androidx.annotation.NonNull;

import app.futures.menu.Displayable;

import io.garvotix.exchange.core.BMApplication;
import io.fubit.exchange.R;

public enum StopPriceType implements Displayable {
    /**
     * 市价止损
     */
    MARKET_STOP_PRICE(0),
    /**
     * 限价止损
     */
    LIMIT_STOP_PRICE(1);

    private int index;

    StopPriceType(int index) {
        this.index = index;
    }


    @NonNull
    @Override
    public String getDisplayName() {
        if (this.index == 0) {
            return BMApplication.getInstance().getString(R.string.futures_price_stop_market);
        } else {
            return BMApplication.getInstance().getString(R.string.futures_price_stop_limit);
        }
    }

    @Override
    public int getIcon() {
        return 0;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Index 0 gives market and any other index gives limit. isMarketStopPriceType uses the same
     * test, so it is true exactly when getName returns market.
     */
    public String getName() {
        return index == 0 ? "market" : "limit";
    }

    public boolean isMarketStopPriceType() {
        return this.index == 0;
    }
}
