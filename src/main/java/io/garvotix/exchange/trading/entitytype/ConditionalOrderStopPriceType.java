/*
 * Chooses which price a conditional order's stop triggers on, mark or last, and supplies the
 * labels and request strings for it. Every method branches on index alone: 0 means mark price, and
 * any other index is treated as last price.
 */
package io.garvotix.exchange.trading.entitytype;

import androidx.annotation.NonNull;

import app.futures.menu.Displayable;

import io.garvotix.exchange.core.BMApplication;
import io.fubit.exchange.R;

public enum ConditionalOrderStopPriceType implements Displayable {
    /**
     * mark price
     */
    MARK_PRICE(0),
    /**
     * latest price
     */
    LAST_PRICE(1);

    private int index;

    ConditionalOrderStopPriceType(int index) {
        this.index = index;
    }


    /**
     * There are three label sets: the short name here, the hint name, and the full display name.
     * Each uses a different string resource.
     */
    public String getSimpleDisplayName() {
        if (this.index == 0) {
            return BMApplication.getInstance().getString(R.string.app_balance_future_price_mark);
        } else {
            return BMApplication.getInstance().getString(R.string.app_balance_future_price_last);
        }
    }

    public String getHintName() {
        if (this.index == 0) {
            return BMApplication.getInstance().getString(R.string.app_balance_future_mark_price);
        } else {
            return BMApplication.getInstance().getString(R.string.app_balance_future_last_price);
        }
    }

    @NonNull
    @Override
    public String getDisplayName() {
        if (this.index == 0) {
            return BMApplication.getInstance().getString(R.string.app_trade_mark_price);
        } else {
            return BMApplication.getInstance().getString(R.string.app_trade_last_price);
        }
    }

    /**
     * Mark gives stoponmark and last gives stoponmarket. getNameValue below splits the same way,
     * giving mark or market.
     */
    public String getExecInst() {
        return index == 0 ? "stoponmark" : "stoponmarket";
    }

    public int getIndex() {
        return index;
    }

    /**
     * With only indices 0 and 1 in use, isMarkPriceType and isLatestPrice always return opposite
     * results.
     */
    public boolean isMarkPriceType() {
        return this.index == 0;
    }

    public boolean isLatestPrice() {
        return this.index == 1;
    }

    @Override
    public int getIcon() {
        return 0;
    }

    public String getNameValue() {
        return index == 0 ? "mark" : "market";
    }
}
