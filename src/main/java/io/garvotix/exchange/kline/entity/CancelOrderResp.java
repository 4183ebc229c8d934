package io.garvotix.exchange.kline.entity;

/**
 * Data of a cancel-order / cancel-all reply. Callers only look at the wrapping result's code and
 * message, so no field of the reply is read.
 */
public class CancelOrderResp {
}
