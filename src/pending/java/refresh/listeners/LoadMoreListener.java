package refresh.listeners;

import refresh.RefreshEvent;

/**
 * Callback for a load-more event. It receives the event that triggered it.
 */
public interface LoadMoreListener {

    void onLoadMore(RefreshEvent refreshEvent);
}
