/*
 * Text watcher that acts only after an edit is complete and dispatches on the mode fixed at
 * construction. Mode 0 refreshes only while the fragment's order type is conditional, and mode 1
 * always refreshes. Each full refresh runs refreshMaxQuantity, then syncProgressFromAmount, then
 * updateSubmitEnabled, then updateMaxQtyTexts. Any other mode runs only the progress sync and the
 * max-quantity texts.
 */
package io.garvotix.exchange.trading.ui.futures;

import android.text.Editable;
import android.text.TextWatcher;

import io.garvotix.exchange.trading.entitytype.TradingOrderType;

/**
 * Refreshes the futures order form after a watched input changes; mode selects which input is watched.
 */
public final class OrderInputWatcher implements TextWatcher {
    public final int mode;
    public final BaseNewFuturesFragment fragment;

    public OrderInputWatcher(BaseNewFuturesFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        BaseNewFuturesFragment futuresFragment = fragment;
        switch (mode) {
            case 0:
                // Outside the conditional order type, an edit in mode 0 triggers nothing here.
                if (futuresFragment.getOrderType() == TradingOrderType.CONDITIONAL_ORDER_TYPE) {
                    futuresFragment.refreshMaxQuantity();
                    BaseNewFuturesFragment.syncProgressFromAmount(futuresFragment);

                    FuturesTradeHelper futuresTradeHelper = FuturesTradeHelper.INSTANCE;
                    futuresTradeHelper.updateSubmitEnabled(futuresFragment, false);
                    futuresTradeHelper.updateMaxQtyTexts(futuresFragment);
                }
                break;
            case 1:
                futuresFragment.refreshMaxQuantity();
                BaseNewFuturesFragment.syncProgressFromAmount(futuresFragment);

                FuturesTradeHelper futuresTradeHelper = FuturesTradeHelper.INSTANCE;
                futuresTradeHelper.updateSubmitEnabled(futuresFragment, false);
                futuresTradeHelper.updateMaxQtyTexts(futuresFragment);
                break;
            // Any mode other than 0 or 1 skips refreshMaxQuantity and updateSubmitEnabled.
            default:
                BaseNewFuturesFragment.syncProgressFromAmount(futuresFragment);

                FuturesTradeHelper futuresTradeHelper2 = FuturesTradeHelper.INSTANCE;
                futuresTradeHelper2.updateMaxQtyTexts(futuresFragment);
                break;
        }
    }
}
