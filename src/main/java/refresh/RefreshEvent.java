package refresh;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * A load-more event. It carries the layout that raised it.
 */
public final class RefreshEvent {

    private final RefreshLayout refreshLayout;

    public RefreshEvent(RefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    public RefreshLayout getRefreshLayout() {
        return refreshLayout;
    }
}
