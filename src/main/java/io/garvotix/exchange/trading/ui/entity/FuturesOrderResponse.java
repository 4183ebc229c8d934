package io.garvotix.exchange.trading.ui.entity;

import java.io.Serializable;

/**
 * Data of the reply to POST {group}/api/t/v2/futures/order. Callers only look at the wrapping
 * result's code and message, so no field of the reply is read.
 */
public class FuturesOrderResponse implements Serializable {
}
