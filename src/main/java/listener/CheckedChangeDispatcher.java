package listener;

import android.widget.CompoundButton;

import io.garvotix.exchange.balance.ui.balance.BalanceFragment;
import io.garvotix.exchange.core.ConfigManager;

/**
 * Checked-change listener shared by a few screens; [kind] selects the branch and [target] is the
 * screen it acts on:
 * 4 switches the balance unit of the balance screen between USDT (checked) and BTC.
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
                fragment.balanceViewModel.isLoading.setValue(fragment.binding.layoutTopView.cbHideCoin.isChecked());
                return;
            default:
                throw new IllegalStateException("no checked-change action of kind " + kind);
        }
    }
}
