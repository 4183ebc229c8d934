/*
 * Bridges SmartRefresh load-more callbacks to a RefreshEvent overload, with the default method
 * wrapping the layout in a new RefreshEvent on each call.
 */
package refresh.listeners;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import refresh.RefreshEvent;

public interface LoadMoreListener extends OnLoadMoreListener {

    void onLoadMore(RefreshEvent refreshEvent);

    @Override
    default void onLoadMore(RefreshLayout refreshLayout) {
        onLoadMore(new RefreshEvent(refreshLayout));
    }
}
