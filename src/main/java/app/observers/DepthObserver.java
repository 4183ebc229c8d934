package app.observers;

import androidx.lifecycle.Observer;

import java.util.Map;

import io.garvotix.exchange.kline.ui.fragment.DepthFragment;

/**
 * Observers of the depth chart page. mode 0: the depth-chart sides (tradeInfoLiveData, keyed by
 * DepthType), drawn at once; mode 1: new trades, on which the chart is redrawn from the latest
 * depth held by the view model.
 */
public final class DepthObserver implements Observer {
    public final DepthFragment fragment;
    public final int mode;

    public DepthObserver(DepthFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public final void onChanged(Object value) {
        if (fragment.depthBinding == null) {
            return;
        }
        Object depth = mode == 0 ? value : fragment.klineViewModel.tradeInfoLiveData.getValue();
        fragment.depthBinding.depthMapView.setData((Map) depth);
    }
}
