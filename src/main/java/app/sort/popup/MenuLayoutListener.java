/*
 * On every global layout pass, copies refreshLayout's current height into menuView.popupHeight, so
 * the stored popup height follows each change in layout.
 */
package app.sort.popup;

import android.view.ViewTreeObserver;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.garvotix.exchange.widget.sort.SortMenuAdapterView;

public final class MenuLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final SortMenuAdapterView menuView;
    public final SmartRefreshLayout refreshLayout;

    public MenuLayoutListener(final SortMenuAdapterView menuView, final SmartRefreshLayout refreshLayout) {
        this.menuView = menuView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public final void onGlobalLayout() {
        menuView.popupHeight = this.refreshLayout.getHeight();
    }
}
