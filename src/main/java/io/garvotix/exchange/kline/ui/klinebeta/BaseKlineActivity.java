/*
 * Base screen for a trading pair's chart. It holds the exchange type passed in the intent and the
 * activity-scoped ViewModels for chart data, drawing, countdown and order history. onCreate sets
 * these up and only then runs the first layout pass through applyLayout. Orientation changes are
 * not allowed to recreate anything by default: onConfigurationChanged pushes the new orientation
 * into klineViewModel.orientationLiveData, which onCreate observes, and Back in landscape rotates
 * to portrait instead of leaving.
 */
package io.garvotix.exchange.kline.ui.klinebeta;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.tencent.mmkv.MMKV;

import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.base.viewmodel.CountDownTimeViewModel;
import io.garvotix.exchange.kline.viewmodel.KLineViewModel;
import io.garvotix.exchange.trading.draw.viewmodel.DrawViewModel;
import io.garvotix.exchange.trading.entitytype.ExchangeType;
import io.garvotix.exchange.trading.entitytype.TradingOrderState;
import io.garvotix.exchange.trading.ui.order.viewmodel.OrderHistoryListViewModel;

public abstract class BaseKlineActivity extends BaseActivity {

    /**
     * Shared chart ViewModel; symbolLiveData on it is the pair every other method reads.
     */
    public KLineViewModel klineViewModel;

    /**
     * Mode value handed to subclasses through onModeChanged; starts at 1.
     */
    public int klineMode = 1;

    /**
     * Read from the "exchangeType" intent extra in onCreate; null if the extra is absent.
     */
    public ExchangeType exchangeType;

    public DrawViewModel drawViewModel;
    public CountDownTimeViewModel countDownTimeViewModel;

    public OrderHistoryListViewModel orderHistoryListViewModel;

    /**
     * Builds or rebuilds the views for the given orientation; isInit is true only for the call
     * from onCreate.
     */
    public abstract void applyLayout(boolean isLandscape, boolean isInit);

    public void onModeChanged(int oldMode, int newMode) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //初始化参数
        exchangeType = (ExchangeType) getIntent().getSerializableExtra("exchangeType");
        //初始化ViewModel
        klineViewModel = new ViewModelProvider(this).get(KLineViewModel.class);
        drawViewModel = new ViewModelProvider(this).get(DrawViewModel.class);
        orderHistoryListViewModel = new ViewModelProvider(this).get(OrderHistoryListViewModel.class);
        //方向变化监听
        klineViewModel.orientationLiveData.observe(this, new app.observers.ObserverDispatcher(this, 2));

        // A KLINE exchange type maps to MARGIN for drawing and any other type maps to CASH, so
        // FUTURES gives CASH.
        drawViewModel.exchangeTypeLiveData.setValue(exchangeType == ExchangeType.KLINE ? ExchangeType.MARGIN : ExchangeType.CASH);

        // exchangeType and all four ViewModels are assigned before applyLayout, so an
        // implementation can read them on the first pass.
        countDownTimeViewModel = new ViewModelProvider(this).get(CountDownTimeViewModel.class);

        //准备就绪，开始布局
        applyLayout(isLandscape(), true);
        //绑定生命周期
        getLifecycle().addObserver(klineViewModel);
    }

    @Override
    public void onDestroy() {
        // Undoes the addObserver made at the end of onCreate.
        super.onDestroy();
        //解除绑定
        getLifecycle().removeObserver(klineViewModel);
    }

    public final boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        int orientation = newConfig.orientation;
        // Guards a configuration change that arrives before onCreate has assigned the ViewModel.
        if (klineViewModel != null) {
            klineViewModel.orientationLiveData.setValue(orientation);
        }
    }

    @Override
    public final void onBackPressed() {
        if (isLandscape()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Left empty, so an override configuration passed in is ignored.
     */
    @Override
    public final void applyOverrideConfiguration(Configuration overrideConfiguration) {
        //不应用覆盖配置
    }

    public final void loadOrderHistory() {
        // Loads only when an exchange type is set and the "klineShowOrder" preference is true. The preference defaults to true when unset.
        if (exchangeType != null && MMKV.defaultMMKV().decodeBool("klineShowOrder", true)) {
            String ticker =  klineViewModel.symbolLiveData.getValue();
            // The ticker may be null when no symbol has been set yet.
            orderHistoryListViewModel.queryOrderHistory(ticker,exchangeType.getName() , TradingOrderState.WITH_FILL.getOrderStateValue(), 5184000000L, 1, 6000, null);
        }
    }
}
