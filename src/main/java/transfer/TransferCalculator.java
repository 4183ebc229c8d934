package transfer;

import io.garvotix.exchange.trading.ui.entity.Collateral;
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition;
import io.garvotix.exchange.utils.DecimalUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 合约抵押物最大可划转数量
 *
 * A collateral counts toward cross margin at balance * referencePrice * discountFactor (see
 * FuturesAllPosition). Moving x units out lowers that margin by x * referencePrice *
 * discountFactor, so at most groupFreeMargin / (referencePrice * discountFactor) units can leave
 * while the open positions and orders stay covered, and never more than the balance.
 */
public final class TransferCalculator {

    private static final int SCALE = 8;

    private TransferCalculator() {
    }

    /**
     * @return the max transferable amount of the collateral's asset as a plain string, "0" when
     * nothing can be moved, or an empty string without a collateral.
     */
    public static String getMaxTransferable(FuturesAllPosition position, Collateral collateral) {
        if (collateral == null) {
            return "";
        }
        double balance = Math.max(0.0, DecimalUtil.getSafeDouble(collateral.balance));
        double max = balance;
        // With no position and no order nothing is locked, so the whole balance can move.
        if (position != null && (position.hasPos(null) || position.hasOrder(null))) {
            double unitMargin = DecimalUtil.getSafeDouble(collateral.referencePrice)
                    * DecimalUtil.getSafeDouble(collateral.discountFactor);
            // An asset that adds nothing to margin (zero price or discount) is not held back.
            if (unitMargin > 0) {
                max = Math.min(balance, position.getGroupFreeMargin() / unitMargin);
            }
        }
        if (Double.isNaN(max) || Double.isInfinite(max) || max < 0) {
            max = 0.0;
        }
        return BigDecimal.valueOf(max).setScale(SCALE, RoundingMode.DOWN)
                .stripTrailingZeros().toPlainString();
    }
}
