package app.futures.calculator

import io.garvotix.exchange.trading.ui.entity.ProductFutures
import io.garvotix.exchange.utils.BigDecimalUtils

/**
 * Orders margin tiers from the smallest position notional upper bound to the largest, the order
 * in which the liquidation calculator walks them (LiquidationClickListener).
 */
class MarginRequirementComparator2 : Comparator<ProductFutures.MarginRequirement> {
    override fun compare(o1: ProductFutures.MarginRequirement, o2: ProductFutures.MarginRequirement): Int {
        return BigDecimalUtils.bigDecimal(o1.positionNotionalUpperBound)
            .compareTo(BigDecimalUtils.bigDecimal(o2.positionNotionalUpperBound))
    }
}
