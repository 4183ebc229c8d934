package refresh;

import android.view.View;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.garvotix.exchange.core.BMApplication;
import io.garvotix.exchange.trading.draw.futures.FutureDrawMarketFragment;
import io.garvotix.exchange.widget.ItemClickListener;
import refresh.listeners.RefreshListener;

/**
 * Pull-to-refresh and the empty layout's retry button of the futures coin drawer: both reload the
 * market summaries; the load state then ends the refresh.
 */
public final class FuturesRefreshListener implements RefreshListener, ItemClickListener {
    public final FutureDrawMarketFragment fragment;

    public FuturesRefreshListener(FutureDrawMarketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(SmartRefreshLayout refreshLayout) {
        BMApplication.getInstance().getMarketAllViewModel().loadMarkets(true);
    }

    @Override
    public void onClick(View view) {
        if (!fragment.isAdded()) {
            return;
        }
        fragment.binding.emptyLayout.showLoading();
        BMApplication.getInstance().getMarketAllViewModel().loadMarkets(true);
    }
}
