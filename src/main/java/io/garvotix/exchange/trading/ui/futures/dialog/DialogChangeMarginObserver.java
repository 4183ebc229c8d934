/*
 * LiveData observer for DialogChangeMargin: kind 0 reacts to the margin change request, and other
 * kinds refresh the collateral labels and the default liquidation price from a position result.
 */
package io.garvotix.exchange.trading.ui.futures.dialog;

import androidx.lifecycle.Observer;

import app.datastate.DataResult;
import app.datastate.StatusResult;
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition;
import io.garvotix.exchange.utils.DecimalUtil;
import io.fubit.exchange.R;
import toast.ToastUtil;

public final class DialogChangeMarginObserver implements Observer {
    public final int kind;
    public final DialogChangeMargin owner;
    public DialogChangeMarginObserver(DialogChangeMargin owner , int kind){
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case (0):
                // result of the margin change request
                StatusResult statusResult = (DataResult) value;
                int NO_ACTION = DialogChangeMargin.NO_ACTION;
                // On success, positions are refetched with no delay before dismissing; a state
                // that is neither success nor error changes nothing.
                if (statusResult.isSuccess()) {
                    ToastUtil.show(R.string.app_post_success);
                    owner.viewModel.fetchPositionsDelayed(0L);
                    owner.dismiss();
                } else if (statusResult.isError()) {
                    ToastUtil.show(statusResult.message);
                }
                break;
            default:
                // position update
                DataResult dataResult = (DataResult) value;
                if (dataResult.isSuccess()) {
                    owner.binding.tvNowCollateral.setText(DecimalUtil.beautifulDouble(owner.contracts.getMargin(), 2));
                    FuturesAllPosition position = (FuturesAllPosition) dataResult.data;
                    // These labels are the limits that the submit click reads back.
                    owner.binding.tvCanAddCollateral.setText(DecimalUtil.beautifulDouble(position.getGroupFreeMargin(), 2));
                    double lastPnl = owner.contracts.getWSUnrealizedPnl();
                    double pnl = 0;
                    if (lastPnl != 0) {
                        pnl = lastPnl;
                    }
                    // Removable margin is margin minus initial margin, lowered by a loss but never
                    // raised by a profit, and floored at 0: margin 50, initial 30 and pnl -5 give
                    // 15, while pnl +8 gives 20.
                    double reMargin1 = Math.max(0, Math.min(0, pnl) + owner.contracts.getMargin() - owner.contracts.getContractPositionInitialMargin());
                    owner.binding.tvCanRemoveCollateral.setText(DecimalUtil.beautifulDouble(reMargin1, 2));
                    // Runs only when the field holds no positive amount, so the estimate computed
                    // from a typed amount is not overwritten.
                    if (!(DecimalUtil.getSafeDouble(owner.binding.etAmount.getText().toString()) > 0.0d)) {
                        String preLiquidationPrice = position.getPositionEstimatedLiquidationPrice(owner.contracts);
                        // A non-positive estimate is shown as 0.00.
                        if (DecimalUtil.getSafeDouble(preLiquidationPrice) <= 0.0d) {
                            owner.binding.tvLiquidationPrice.setText("0.00");
                        } else {
                            owner.binding.tvLiquidationPrice.setText(DecimalUtil.beautifulDouble(preLiquidationPrice, 2));
                        }
                    }
                }
                break;
        }
    }
}
