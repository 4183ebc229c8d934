package io.garvotix.exchange.trading.entitytype

/** Call form of [TradingType.isBuy]: true only for BUY. */
fun TradingType.isBuy(): Boolean = isBuy
