/*
 * Click handler for DialogChangeMargin, with kind choosing the action: kind 0 and any unlisted
 * kind dismiss the dialog, and kind 1 validates the typed amount and submits a margin adjustment
 * through the shared view model.
 */
package io.garvotix.exchange.trading.ui.futures.dialog;

import android.view.View;

import app.callback.StringUtils2;
import io.garvotix.exchange.trading.ui.futures.util.FuturesMode;
import io.garvotix.exchange.utils.DecimalUtil;
import io.fubit.exchange.R;
import toast.ToastUtil;

public final class DialogChangeMarginClickListener implements View.OnClickListener {
    public final int kind;
    public final DialogChangeMargin owner;

    public DialogChangeMarginClickListener(DialogChangeMargin owner,int kind ){
        this.kind = kind;
        this.owner = owner;
    }
    @Override
    public final void onClick(View view) {
        switch (kind) {
            case (0):
                owner.dismiss();
                break;
            case (1):
                boolean isAdd = owner.binding.rbAdd.isChecked();
                String amount = owner.binding.etAmount.getText().toString();
                FuturesMode mode = owner.contracts.getFuturesMode();
                // The limits come from the on-screen collateral labels, which the position
                // observer fills; both are parsed back with getSafeDouble.
                double pendingAmount = DecimalUtil.getSafeDouble(amount);
                double availableTransferAmount = DecimalUtil.getSafeDouble(owner.binding.tvCanRemoveCollateral.getText().toString());
                double availableAmount = DecimalUtil.getSafeDouble(owner.binding.tvCanAddCollateral.getText().toString());
                // The comparison is strict: with 100 available, entering 100 is rejected with the
                // not-enough-margin toast, while 99.99 passes.
                boolean isTransferAmount = (isAdd ? pendingAmount < availableAmount : pendingAmount < availableTransferAmount);
                if (isTransferAmount) {
                    // Removal sends the amount with a leading minus, so "5" becomes "-5". One-way
                    // mode passes an empty third argument; hedge mode passes hedgel for a long and
                    // hedges otherwise.
                    if (mode.isOneWay()) {
                        owner.viewModel.adjustPosition(owner.contracts.getSymbol(), isAdd ? amount : StringUtils2.concat("-", amount), "");
                    } else {
                        if (owner.contracts.isLong()) {
                            owner.viewModel.adjustPosition(owner.contracts.getSymbol(), isAdd ? amount : StringUtils2.concat("-", amount), "hedgel");
                        } else {
                            owner.viewModel.adjustPosition(owner.contracts.getSymbol(), isAdd ? amount : StringUtils2.concat("-", amount), "hedges");
                        }
                    }
                } else {
                    ToastUtil.show(owner.getResources().getString(R.string.app_futures_margin_not_enough_margin));
                }
                break;
            default:
                owner.dismiss();
                break;
        }
    }
}
