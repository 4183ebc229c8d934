package listener;

import androidx.lifecycle.Observer;

import app.futures.info.CacheRegistry;

import io.garvotix.exchange.main.entitiy.Product;
import io.garvotix.exchange.trading.base.BaseExchangeFm;

/**
 * Kind 0 observes the symbol: the cached product of a new symbol is handed to onProductChanged
 * (a symbol not in the product cache is ignored). Any other kind observes the trade state: a
 * Boolean telling whether trading is available, passed to onAvailabilityChanged (null counts as
 * not available).
 */
public final class TradeStateObserver implements Observer {
    public final BaseExchangeFm fragment;
    public final int kind;

    public TradeStateObserver(BaseExchangeFm fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                if (value == null) return;
                Product product = CacheRegistry.getProductCache().getProduct((String) value);
                if (product != null) {
                    fragment.onProductChanged(product);
                }
                break;
            default:
                fragment.onAvailabilityChanged(Boolean.TRUE.equals(value));
                break;
        }
    }
}
