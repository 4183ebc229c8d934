package refresh.listeners;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Callback for a pull-to-refresh. It receives the layout that started it.
 */
public interface RefreshListener {

    void onRefresh(SmartRefreshLayout refreshLayout);
}
