/*
 * Combines both bridges so that one implementer handles refresh and load-more through the typed
 * overloads.
 */
package refresh.listeners;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public interface RefreshLoadListener
        extends RefreshListener,
        LoadMoreListener,
        OnRefreshLoadMoreListener {}
