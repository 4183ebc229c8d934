package app.event;

/**
 * Posted on EventBus when the futures product list from the server has another size than the
 * list stored on the device, i.e. contracts were listed or delisted since the last start.
 */
public class ListChangedEvent {
}
