package io.garvotix.exchange.kline.entity;

import java.util.List;

/**
 * One page of GET .../order/hist: the orders of the page in data.
 */
public class FutureOrderHistoryPage {

    public List<FutureOrderHistroyEntity> data;

    public List<FutureOrderHistroyEntity> getData() {
        return data;
    }
}
