package listener;

import android.widget.CompoundButton;

import io.garvotix.exchange.balance.ui.balance.BalanceFragment;
import io.garvotix.exchange.core.ConfigManager;
import io.garvotix.exchange.trading.ui.order.openorder.base.BaseOpenOrderListFragment;

/**
 * Checked-change listener shared by a few screens; [kind] selects the branch and [target] is the
 * screen it acts on:
 * 4 switches the balance unit of the balance screen between USDT (checked) and BTC;
 * 7 shows only the current symbol's open orders while checked.
 */
public final class CheckedChangeDispatcher implements CompoundButton.OnCheckedChangeListener {

    private final Object target;
    private final int kind;

    public CheckedChangeDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            case 4:
                BalanceFragment fragment = (BalanceFragment) target;
                ConfigManager.getInstance().setUsdtAsset(isChecked);
                // Re-emitting the hide flag makes the observers redraw the totals in the new unit.
                fragment.balanceViewModel.hideBalance.setValue(fragment.binding.layoutTopView.cbHideCoin.isChecked());
                return;
            case 7: {
                // "Just this symbol" of the open orders re-filters the orders already loaded.
                BaseOpenOrderListFragment openOrders = (BaseOpenOrderListFragment) target;
                openOrders.updateOrderList(openOrders.getCurrentOrders(), isChecked);
                return;
            }
            default:
                throw new IllegalStateException("no checked-change action of kind " + kind);
        }
    }
}
