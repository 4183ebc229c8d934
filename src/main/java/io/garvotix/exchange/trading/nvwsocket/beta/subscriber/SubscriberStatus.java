/*
 * Subscription states, each paired with an int code in value.
 */
package io.garvotix.exchange.trading.nvwsocket.beta.subscriber;

public enum SubscriberStatus {
    INIT(0),
    IN_SUBSCRIBER(1),
    END_SUBSCRIBER(2);

    private int value;


    SubscriberStatus(int value) {
        this.value = value;
    }
}
