package order;

import io.garvotix.exchange.kline.entity.OrderNewSocket;

/**
 * Told by a trading view model (BaseTradingViewModel.notifyOrderUpdate) when the order channel
 * reports a change to one of the user's orders.
 */
public interface OrderCallback {

    void upDateOrderStatus(OrderNewSocket socket);
}
