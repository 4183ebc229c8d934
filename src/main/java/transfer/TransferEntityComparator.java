/*
 * Orders TransferEntity items by an amount times its price in USDT, largest first. The flag
 * chooses the amount: availableBalance when true, maxTransferable when false.
 */
package transfer;

import io.garvotix.exchange.balance.ui.transferfund.entity.TransferEntity;
import io.garvotix.exchange.utils.DecimalUtil;

import java.util.Comparator;

/**
 * 资金划转菜单列表排序
 *
 */

public final class TransferEntityComparator implements Comparator {

    public final boolean descending;

    public TransferEntityComparator(boolean descending) {
        this.descending = descending;
    }

    @Override
    public final int compare(Object left, Object right) {
        TransferEntity o1 = (TransferEntity) left;
        TransferEntity o2 = (TransferEntity) right;
        // A null entry, or any exception while multiplying, yields -1, so such pairs compare as
        // less whichever order they are passed in.
        if (o1 != null && o2 != null) {
            try {
                // o2 is passed before o1, which reverses the natural ascending order.
                return descending
                        ? Double.compare(DecimalUtil.mul(o2.getAvailableBalance(), o2.getPriceInUSDT()),
                        DecimalUtil.mul(o1.getAvailableBalance(), o1.getPriceInUSDT()))
                        : Double.compare(DecimalUtil.mul(o2.getMaxTransferable(), o2.getPriceInUSDT()),
                        DecimalUtil.mul(o1.getMaxTransferable(), o1.getPriceInUSDT()));
            } catch (Exception e) {
            }
        }

        return -1;
    }
}
