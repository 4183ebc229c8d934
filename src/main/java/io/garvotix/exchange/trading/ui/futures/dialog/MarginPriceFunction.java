/*
 * Rx mapping step for DialogChangeMargin: kind 0 signs the typed amount by the add or remove
 * choice, and other kinds turn that signed amount into an estimated liquidation price string with
 * 2 decimals.
 */
package io.garvotix.exchange.trading.ui.futures.dialog;

import io.garvotix.exchange.trading.ui.entity.Contracts;
import io.garvotix.exchange.utils.DecimalUtil;
import io.reactivex.functions.Function;

public final class MarginPriceFunction implements Function {
    public final int kind;
    public final DialogChangeMargin owner;

    public MarginPriceFunction(DialogChangeMargin owner, int kind){
        this.kind= kind;
        this.owner = owner;
    }
    @Override
    public final Object apply(Object value) {
        double fallback = 0.0;
        switch (kind) {
            case (0):
                // removing margin counts as a negative amount
                return owner.binding.rbAdd.isChecked() ? ((Double)value).doubleValue() : 0.0 - ((Double)value).doubleValue();
            default:
                double doubleValue = ((Double)value).doubleValue();
                Contracts pos = owner.contracts;
                double price;
                // isolated margin after the adjustment
                double afterAddMarginAmount = doubleValue + DecimalUtil.getSafeDouble(pos.getIsolatedMargin());
                double afterMarginAmount = afterAddMarginAmount + pos.getWSUnrealizedPnl();//new equity

                // estimated liquidation price after the adjustment
                if (pos.isShort()) {
                    // Example: a change of 10, isolated margin 40 and pnl 0 give equity 50. With
                    // maintenance 10, notional 1000, MMR 0.01 and mark 100, a long gives (1 -
                    // 40/1000/0.99)*100 = 95.96 and a short gives (1 + 40/1000/1.01)*100 = 103.96.
                    price = (1 + (afterMarginAmount - pos.getContractMaintenanceMargin()) / pos.getContractPositionNotional() / (1.d + owner.contracts.getMMR())) * DecimalUtil.getSafeDouble(pos.getMarkPrice());
                } else {
                    price = (1 - (afterMarginAmount - pos.getContractMaintenanceMargin()) / pos.getContractPositionNotional() / (1.d - pos.getMMR())) * DecimalUtil.getSafeDouble(pos.getMarkPrice());
                }
                // A negative result, or NaN as from 0/0, becomes 0.
                if (price < 0 || Double.isNaN(price)) {
                    price = fallback;
                }
                return DecimalUtil.beautifulDouble(price, 2);
        }
    }
}
