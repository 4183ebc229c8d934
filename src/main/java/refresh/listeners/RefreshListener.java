/*
 * Narrows the SmartRefresh refresh callback to SmartRefreshLayout by casting and forwarding in the
 * default method, so any other RefreshLayout type throws ClassCastException.
 */
package refresh.listeners;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public interface RefreshListener extends OnRefreshListener {

    void onRefresh(SmartRefreshLayout refreshLayout);

    @Override
    default void onRefresh(RefreshLayout refreshLayout) {
        onRefresh((SmartRefreshLayout) refreshLayout);
    }
}
