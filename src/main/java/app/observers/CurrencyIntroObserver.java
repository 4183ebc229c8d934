package app.observers;

import androidx.lifecycle.Observer;

import app.datastate.DataResult;

import io.garvotix.exchange.kline.entity.CurrencyIntroduction;
import io.garvotix.exchange.kline.ui.fragment.CurrencyIntroductionFragment;

/**
 * Observers of the currency introduction page. mode 0: the introduction result, shown in the
 * binding (the empty layout shows loading or the error with a retry); mode 1: the K-line symbol,
 * whose introduction is then loaded.
 */
public final class CurrencyIntroObserver implements Observer {
    public final CurrencyIntroductionFragment fragment;
    public final int mode;

    public CurrencyIntroObserver(CurrencyIntroductionFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public final void onChanged(Object value) {
        switch (mode) {
            case 0: {
                DataResult result = (DataResult) value;
                if (result == null || fragment.introBinding == null) {
                    return;
                }
                fragment.introBinding.emptyLayout.showResult(result, view -> fragment.introViewModel.loadIntroduction(
                        fragment.introViewModel.lastSymbol));
                if (result.isSuccess() && result.data instanceof CurrencyIntroduction) {
                    fragment.introBinding.setCurrencyIntroduction((CurrencyIntroduction) result.data);
                }
                return;
            }
            default:
                fragment.introViewModel.loadIntroduction((String) value);
        }
    }
}
