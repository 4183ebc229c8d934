/*
 * Drives the K-line chart screen in both orientations. It inflates the layout, binds the views and
 * wires the listeners, then keeps the header (price, change rate, high, low and volume) in step
 * with either a full market snapshot or the summary and first trade held in klineViewModel. It
 * switches chart periods and indicator modules and builds the period and indicator popups. The
 * value in klineViewModel.statusLiveData is used throughout as the decimal scale, falling back to
 * 4 (2 in updateFromTrade) when it is unset. User choices persist in MMKV under "kline_day_time",
 * "kline_ma", "kline_kdj", "klineShowOrder" and "klineShowPositionInfo". Live candles arrive
 * through EventBus between onCreate and onDestroy.
 */
package io.garvotix.exchange.kline.ui.klinebeta;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.tencent.mmkv.MMKV;
import com.wk.chart.ChartLayout;
import com.wk.chart.ChartView;
import com.wk.chart.adapter.AbsAdapter;
import com.wk.chart.compat.ChartConstraintSet;
import com.wk.chart.enumeration.DataType;
import com.wk.chart.enumeration.DisplayType;
import com.wk.chart.enumeration.ModuleType;
import com.wk.chart.enumeration.ObserverArg;

import app.account2.AccountStore;
import app.account3.ClickRouter;
import app.api.WalletApi;
import app.callback.MultiTypeCallback;
import app.callback2.ActionConsumer;
import app.chart.KLineHelper;
import app.chart.KLineSettings;
import app.datastate.DataResult;
import app.display.DensityUtil2;
import app.futures.info.CacheRegistry;
import app.kline.listeners.KlineChangeObserver;
import app.kline.listeners.KlineItemClickListener;
import app.kline.listeners.MainDrawPopWindow;
import app.kline.listeners.OrderHistoryJumper;
import app.kline.listeners.PopupDismissListener;
import app.kline.listeners.StatusPopMenu;
import app.listener.DrawTypeItemClickListener;
import app.listener.KLineToggleClickListener;
import app.listener.TradingClickListener;
import app.network.ApiClientHolder;
import app.popup.BasePopup;
import app.trading.calc2.TradingCalc;
import callbacks.DispatchCallback;
import chart.data2.ChartConfig;
import chart.indicator.TechnicalIndicators;
import kline.ui.TimeGridAdapter;

import io.garvotix.exchange.core.ConfigManager;
import io.garvotix.exchange.kline.ui.entity.KLineTime;
import io.garvotix.exchange.kline.ui.fragment.DepthFragment;
import io.garvotix.exchange.kline.ui.widget.StatusPop;
import io.garvotix.exchange.kline.util.KTime;
import io.garvotix.exchange.kline.viewmodel.KLineViewModel;
import io.garvotix.exchange.main.entitiy.Product;
import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.market.viewmodel.MarketAllViewModel;
import io.garvotix.exchange.trading.entitytype.ExchangeType;
import io.garvotix.exchange.trading.ui.entity.ProductFutures;
import io.garvotix.exchange.trading.ui.entity.Summary;
import io.garvotix.exchange.trading.ui.entity.TradesBean;
import io.garvotix.exchange.utils.AppExecutors;
import io.garvotix.exchange.utils.CurrencyTool;
import io.garvotix.exchange.utils.DecimalUtil;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.garvotix.exchange.utils.SpannableStringUtil;
import io.garvotix.library.entity.KLineEntity;
import io.fubit.exchange.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseLandNewKlineActivity extends BaseKlineActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    public static final int DEFAULT_MODE = 0;

    /**
     * Both popups stay null until their toggle method first builds them, and are reset to null on
     * dismissal or a mode change, so the next open builds a fresh one.
     */
    public MainDrawPopWindow mainDrawPopWindow;
    public StatusPopMenu statusPopMenu;
    /**
     * Bound only when bindViews is called with mirror false, so these can be null;
     * setDepthVisibility checks for that before touching them.
     */
    public FrameLayout container_deep;
    public TextView tv_depth;

    public LinearLayout layout_parent;
    public TextView tv_symbol;
    public TextView tv_nav_about;
    public TextView tv_nav_value;
    public TextView tv_current_price;
    public TextView tv_current_cny_price;
    public TextView tv_change_rate;
    public TextView tv_hight_price;
    public TextView tv_low_price;
    public TextView tv_vol;
    public ImageView iv_full_screen;
    public DrawerLayout drawer_layout;
    public RadioGroup rb_k_index;
    public RadioButton rb_time;
    public RadioButton rb_15_min;
    public RadioButton rb_1_hour;
    public RadioButton rb_4_hour;
    public RadioButton rb_1_day;
    public TextView tv_1_week;
    public View view_maindraw;
    public ImageView iv_main_draw;
    public ChartView candle_chart;
    public ChartLayout chart_layout;

    public ProgressBar candle_loading_bar;
    /**
     * Created lazily by refreshChartAdapter and kept across re-layouts, so candles already loaded
     * survive an orientation change; changeKlineTime does nothing while it is null.
     */
    public TechnicalIndicators chartAdapter;
    public ChartConstraintSet constraintSet;

    public ImageView iv_share;
    public String lastSymbol = "";

    /** The same views as the snake_case fields above, under the names the observers use; set in bindViews. */
    public TextView symbolView;
    public TextView highPriceView;
    public TextView lowPriceView;
    public TextView volView;
    public TextView navValueView;
    public TextView navAboutView;
    public ImageView fullScreenIcon;
    public RadioGroup klineRadioGroup;
    public ChartLayout chartLayout;
    public ChartView chartView;
    public ProgressBar loadingBar;
    /** The "more" period button (tv_1_week), under the name the popup listeners use. */
    public TextView moreTextView;

    /**
     * Ordering matters: views must be bound before initListeners, which dereferences them, and the
     * chart defaults in ChartConfig are captured only on a fresh layout, so a restored layout
     * keeps the values saved earlier.
     */
    @Override
    public final void applyLayout(boolean landscape, boolean restored) {
        setContentView(R.layout.activity_chart_kline_new);
        bindViews(landscape);
        initListeners(landscape);
        if (!restored) {
            refreshSymbolInfo(landscape);
            ChartConfig.enableModuleTypes = chart_layout.getEnableModuleTypes();
            ChartConfig.defaultScale = candle_chart.getRender().config.scale;
            TechnicalIndicators renderAdapter = (TechnicalIndicators) candle_chart.getRender().dataProvider;
            LiveData refreshData = klineViewModel.refreshLiveData;
            // The default index is the last position of the refreshed data list. For example, 300
            // loaded items give 299, and no data or a null list gives 1 - 1 = 0.
            ChartConfig.defaultIndex = (refreshData.getValue() != null && ((DataResult) refreshData.getValue()).data != null
                    ? ((List) ((DataResult) refreshData.getValue()).data).size()
                    : 1) - 1;
        }
        // Reattaches the existing adapter, or creates it, before any module is switched on the
        // chart.
        refreshChartAdapter();
        chart_layout.switchModuleType(ModuleType.CANDLE, ModuleType.VOLUME, ModuleType.MACD);
        // A stored period of "kline_day_time" (15 when never stored) that resolves to the time
        // line shows the TIME module; any other period restores the saved main indicator instead.
        if (KTime.getKTimeByTime(MMKV.defaultMMKV().decodeInt("kline_day_time", 15)) == KTime.TIME_LINE) {
            applyModule(ModuleType.TIME);
        } else {
            applyMaIndicator(MMKV.defaultMMKV().decodeInt("kline_ma", 0));
        }
        // Puts back the scale captured from the chart on the first layout, so a re-layout does not
        // reset the zoom to the layout's own value.
        candle_chart.getRender().config.scale = ChartConfig.defaultScale;
        ChartConfig.landscape = isLandscape();
        candle_chart.post(new app.dispatch.PostLayoutTask(this, 25));
    }

    /**
     * Shows or hides the depth panel and colours the depth tab to match: primary colour when
     * visible, sub-text colour otherwise.
     */
    public final void setDepthVisibility(int status) {
        if (container_deep == null || tv_depth == null) {
            return;
        }
        container_deep.setVisibility(status);
        if (status == View.VISIBLE) {
            tv_depth.setTextColor(ContextCompat.getColor(this, R.color.f_primary1));
        } else {
            tv_depth.setTextColor(ContextCompat.getColor(this, R.color.theme_txt_color_sub));
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onRecKineEntity receive pushed entities; it is paired with unregister
        // in onDestroy.
        EventBus.getDefault().register(this);
        int riseColor = ContextCompat.getColor(this, R.color.f_primary1);
        int fallColor = ContextCompat.getColor(this, R.color.theme_original);

        // Each LiveData gets its own KlineChangeObserver, told apart by the index 0 to 6.
        klineViewModel.summaryLiveData.observe(this, new KlineChangeObserver(this, 0));
        klineViewModel.depthLiveData.observe(this, new KlineChangeObserver(this, 1));
        klineViewModel.symbolLiveData.observe(this, new KlineChangeObserver(this, 2));
        klineViewModel.refreshLiveData.observe(this, new KlineChangeObserver(this, 3));
        klineViewModel.statusLiveData.observe(this, new KlineChangeObserver(this, 4));
        orderHistoryListViewModel.orderListData.observe(this, new KlineChangeObserver(this, 5));
        klineViewModel.errorLiveData.observe(this, new KlineChangeObserver(this, 6));

        // 获取从Intent传过来的symbol
        String symbol = getIntent().getStringExtra("symbol");

        // LiveData delivers this value to the symbol observer registered above once the activity
        // is active.
        klineViewModel.symbolLiveData.setValue(symbol);


        // 获取订单历史
        loadOrderHistory();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Must mirror the register call in onCreate, or EventBus keeps a reference to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Maps the stored main-indicator index to a module: 0 is MA, 1 is BOLL and 2 is EMA. Any other
     * value, such as 3 or -1, hides the main chart.
     */
    public final void applyMaIndicator(int value) {
        switch (value) {
            case 0:
                applyModule(ModuleType.MA);
                break;
            case 1:
                applyModule(ModuleType.BOLL);
                break;
            case 2:
                applyModule(ModuleType.EMA);
                break;
            default:
                applyModule(ModuleType.HIDE_MAIN_CHART);
                break;
        }
    }

    /**
     * Maps the stored sub-indicator index: 0 is MACD, 1 is KDJ, 2 is RSI and 3 is WR. Any other
     * value hides the sub chart.
     */
    public final void applyKdjIndicator(int value) {

        switch (value) {
            case 0:
                applyModule(ModuleType.MACD);
                break;
            case 1:
                applyModule(ModuleType.KDJ);
                break;
            case 2:
                applyModule(ModuleType.RSI);
                break;
            case 3:
                applyModule(ModuleType.WR);
                break;
            default:
                applyModule(ModuleType.HIDE_SUB_CHART);
                break;
        }
    }

    @Override
    public void onModeChanged(int orientation, int configChanges) {
        if (candle_chart != null) {
            refreshChartAdapter();
        }
        BasePopup timePopup = statusPopMenu;
        if (timePopup != null) {
            PopupWindow popupWindow = timePopup.popupWindow;
            if (popupWindow != null) {
                popupWindow.dismiss();
                timePopup.popupWindow = null;
            }
            statusPopMenu = null;
        }
        BasePopup drawPopup = mainDrawPopWindow;
        if (drawPopup != null) {
            PopupWindow popupWindow = drawPopup.popupWindow;
            if (popupWindow != null) {
                popupWindow.dismiss();
                drawPopup.popupWindow = null;
            }
            mainDrawPopWindow = null;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecKineEntity(KLineEntity entity) {
        Integer statusLiveData = (Integer) klineViewModel.statusLiveData.getValue();
        if (statusLiveData == null) {
            statusLiveData = 4;
        }

        chartAdapter.appendCandle(KLineHelper.toCandle(new AbsAdapter.ScaleEntry(statusLiveData.intValue(), statusLiveData.intValue()),
                entity));
    }



    /**
     * Persists the chosen period, hands it to the view model, switches between the TIME and CANDLE
     * modules, and reloads order history for the new period.
     */
    public final void changeKlineTime(KTime kTime) {
        if (chartAdapter == null) {
            return;
        }
        MMKV.defaultMMKV().encode("kline_day_time", kTime.value);
        klineViewModel.setKTime(kTime);

        if (kTime == KTime.TIME_LINE) {
            applyModule(ModuleType.TIME);
        }else {
            applyModule(ModuleType.CANDLE);
        }
        // 获取订单历史
        loadOrderHistory();
    }


    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int id) {
        // 如果RadioGroup没有选中项，则直接返回
        if (-1 == id) {
            return;
        }
        RadioButton radioButton = findViewById(id);
        // 如果选中项未被勾选，则返回
        if (!radioButton.isChecked()) {
            return;
        }

        switch (id) {
            case R.id.rb_time:
                changeKlineTime(KTime.TIME_LINE);
                resetTimeButtonText();
                break;
            case R.id.rb_15_min:
                changeKlineTime(KTime.MINUTE_15);
                resetTimeButtonText();
                break;
            case R.id.rb_1_hour:
                changeKlineTime(KTime.HOUR_1);
                resetTimeButtonText();
                break;
            case R.id.rb_4_hour:
                changeKlineTime(KTime.HOUR_4);
                resetTimeButtonText();
                break;
            case R.id.rb_1_day:
                changeKlineTime(KTime.DAY_1);
                resetTimeButtonText();
                break;
            default:
                break;
        }
        setDepthVisibility(View.GONE);
    }


    /**
     * mirror is the landscape flag from applyLayout. When it is true, the depth container, depth
     * tab and share icon are not looked up, and initListeners skips their listeners in the same
     * case.
     */
    public void bindViews(boolean mirror) {
        layout_parent = findViewById(R.id.layout_parent);

        tv_symbol = findViewById(R.id.tv_symbol);
        tv_current_price = findViewById(R.id.tv_current_price);
        tv_current_cny_price = findViewById(R.id.tv_current_cny_price);
        tv_change_rate = findViewById(R.id.tv_change_rate);
        tv_hight_price = findViewById(R.id.tv_hight_price);
        tv_low_price = findViewById(R.id.tv_low_price);
        tv_vol = findViewById(R.id.tv_vol);

        iv_full_screen = findViewById(R.id.iv_full_screen);
        rb_k_index = findViewById(R.id.rb_kindex);
        rb_time = findViewById(R.id.rb_time);
        rb_15_min = findViewById(R.id.rb_15_min);
        rb_1_hour = findViewById(R.id.rb_1_hour);
        rb_4_hour = findViewById(R.id.rb_4_hour);
        rb_1_day = findViewById(R.id.rb_1_day);
        tv_1_week = findViewById(R.id.tv_1_week);
        view_maindraw = findViewById(R.id.view_maindraw);
        iv_main_draw = findViewById(R.id.iv_main_draw);

        chart_layout = findViewById(R.id.chart_layout);
        candle_chart = findViewById(R.id.candle_chart);
        candle_loading_bar = findViewById(R.id.candle_loading_bar);
        tv_nav_value = findViewById(R.id.tv_nav_value);
        tv_nav_about = findViewById(R.id.tv_nav_about);
        // The constraint set is built on the chart layout just found, so it follows each new
        // setContentView.
        constraintSet = new ChartConstraintSet(chart_layout);
        // The aliases point at the same views, so they must be reassigned on every bind to track
        // the freshly inflated layout.
        symbolView = tv_symbol;
        highPriceView = tv_hight_price;
        lowPriceView = tv_low_price;
        volView = tv_vol;
        navValueView = tv_nav_value;
        navAboutView = tv_nav_about;
        fullScreenIcon = iv_full_screen;
        klineRadioGroup = rb_k_index;
        chartLayout = chart_layout;
        chartView = candle_chart;
        loadingBar = candle_loading_bar;
        moreTextView = tv_1_week;

        if (!mirror) {
            container_deep = findViewById(R.id.container_deep);
            tv_depth = findViewById(R.id.tv_depth);
            iv_share = findViewById(R.id.iv_share);
        }

    }



    /**
     * Whether the K-line of the symbol can be loaded: the symbol must be a known product, futures
     * (with "-") in the futures cache, any other in the spot product cache.
     */
    public final boolean canLoadKline(String symbol) {
        if (TextUtils.isEmpty(symbol)) {
            return false;
        }
        if (symbol.contains("-")) {
            return CacheRegistry.getInstance().getFuturesProductCache().containsSymbol(symbol);
        }
        return CacheRegistry.getInstance().getProductCache().containsSymbol(symbol);
    }

    /**
     * Chooses the cache by exchangeType, not by the hyphen test in canLoadKline. A symbol missing
     * from the cache yields the current time, which makes isTradingStarted report true.
     */
    public final long getTradingStartTime(String symbol ){
        if (exchangeType == ExchangeType.FUTURES) {
            ProductFutures productFutures = CacheRegistry.getInstance().getFuturesProductCache().getProduct(symbol);
            if (productFutures != null) {
                return productFutures.getTradingStartTime();
            }
        } else {
            Product product = CacheRegistry.getInstance().getProductCache().getProduct(symbol);
            if (product != null) {
                return product.getTradingStartTime();
            }
        }
        return System.currentTimeMillis();
    }


    /**
     * Fills the header. A market snapshot with full data is preferred; otherwise the summary and
     * the first trade in tradeLiveData are used, each only when present.
     */
    public void refreshSymbolInfo(boolean onChangedConfig) {
        if (null == klineViewModel) {
            return;
        }
        String symbol = klineViewModel.symbolLiveData.getValue();
        if (!TextUtils.isEmpty(symbol)) {
            if (exchangeType == ExchangeType.FUTURES) {
                // In futures mode the display name comes from the cached futures product; spot
                // symbols are coloured by SpannableStringUtil instead.
                tv_symbol.setText(CacheRegistry.getInstance().getFuturesProductCache().getProduct(symbol).getDisplayName());
            } else {
                tv_symbol.setText(SpannableStringUtil.etfSymbolColor(symbol, false));
            }
        }

        MarketDataUIEntity marketDataUIEntity = MarketAllViewModel.getEntity(symbol);
        if (marketDataUIEntity != null && marketDataUIEntity.hasFullData()) {
            updatePriceDisplay(marketDataUIEntity.getO(), marketDataUIEntity.getC());
            // The statusLiveData scale defaults to 4 when unset, as for candles.
            Integer headerScale = (Integer) klineViewModel.statusLiveData.getValue();
            if (headerScale == null) {
                headerScale = 4;
            }
            tv_hight_price.setText(DecimalUtil.beautifulDouble(marketDataUIEntity.getH(), headerScale.intValue()));
            tv_low_price.setText(DecimalUtil.beautifulDouble(marketDataUIEntity.getL(), headerScale.intValue()));

            // Volume is parsed with getSafeDouble, shortened by transferVol, and suffixed with the
            // base asset after a space.
            tv_vol.setText(DecimalUtil.transferVol(DecimalUtil.getSafeDouble(marketDataUIEntity.getV())) + " " + klineViewModel.getBaseAsset2());
            // The snapshot's 24h value is passed straight in as the change rate, not computed from
            // open and close.
            updateChangeRate(marketDataUIEntity.getH24());
        } else {
            // summary 数据类型
            Summary summary = (Summary) klineViewModel.summaryLiveData.getValue();
            if (summary != null) {
                updateFromSummary(summary);
            }

            // trades 数据类型，在 trades 被调用数据时，结果是一个 list，取第一条数据即可！
            TradesBean bean = null;
            LiveData tradeList = klineViewModel.tradeLiveData;
            if (tradeList.getValue() != null && !((List) tradeList.getValue()).isEmpty()) {
                bean = (TradesBean) ((List) tradeList.getValue()).get(0);
            }
            if (bean != null) {
                updateFromTrade(bean);
            }

            // Runs after updateFromTrade, so the change computed here from the summary in
            // summaryLiveData and the trade price sets the final colours and text.
            if (summary != null && bean != null) {
                double change = TradingCalc.INSTANCE.percentChange(summary.o, bean.getP());
                updateChangeRate(change);
            }
        }


    }

    /**
     * 是否交易开始
     *
     * @param symbol symbol
     * @return true 是已经开始交易  false 未开始交易
     */
    public final boolean isTradingStarted(String symbol){
        // The start time is subtracted from now. For example, a start 5000 ms in the future gives
        // -5000 and false, and a start equal to now gives 0 and true.
        long tradingStartTime = getTradingStartTime(symbol);
        long tradingStartTimeInterval = System.currentTimeMillis() - tradingStartTime;
        return tradingStartTimeInterval >= 0;
    }



    /**
     * Puts "--" placeholders in the price fields, shows the fiat line as "≈--" followed by the
     * configured currency, and sets the change to "0.00%" in green.
     */
    public final void resetPriceInfo() {
        tv_hight_price.setText("--");
        tv_low_price.setText("--");
        tv_vol.setText("--");
        tv_current_price.setText("--");
        tv_current_cny_price.setText("≈" + "--" + ConfigManager.getInstance().getCurrency());
        tv_change_rate.setText("0.00%");
        tv_change_rate.setTextColor(ContextCompat.getColor(this, R.color.f_green));
        tv_current_price.setTextColor(ContextCompat.getColor(this, R.color.f_green));
    }

    /**
     * Tints the indicator icon in the primary colour while its popup is open, and in the grey text
     * colour otherwise.
     */
    public final void setMainDrawIconTint(boolean isCheck) {
        if (isCheck) {
            iv_main_draw.setImageTintList(getColorStateList(R.color.f_primary1));
        } else {
            iv_main_draw.setImageTintList(getColorStateList(R.color.f_text_3));
        }
    }

    /**
     * onChangedConfig is the landscape flag. Landscape drops the chart's extra right space to 0
     * and skips the share and depth listeners, since those views are not bound in that mode.
     */
    public void initListeners(boolean onChangedConfig) {
        iv_full_screen.setOnClickListener(this);
        tv_1_week.setOnClickListener(this);
        view_maindraw.setOnClickListener(this);
        tv_nav_about.setOnClickListener(this);

        if (onChangedConfig) {
            candle_chart.setExtraRightSpace(0.0F);
        } else {
            iv_share.setOnClickListener(this);
            candle_chart.setExtraRightSpace(100.0F);
        }

        // 设置默认选中
        rb_k_index.clearCheck();

        // The radio buttons are checked before the change listener is attached at the end, so
        // restoring the saved period does not fire onCheckedChanged and reload the chart.
        KTime kType = KLineSettings.getInstance().getDayKTime();
        if (kType.isOutData()) {
            tv_1_week.setTextColor(ContextCompat.getColor(this, R.color.theme_txt_color_sub));
            // Only the five fixed periods have radio buttons; any other value checks none here.
            switch (kType) {
                case TIME_LINE:
                    rb_time.setChecked(true);
                    break;
                case MINUTE_15:
                    rb_15_min.setChecked(true);
                    break;
                case HOUR_1:
                    rb_1_hour.setChecked(true);
                    break;
                case HOUR_4:
                    rb_4_hour.setChecked(true);
                    break;
                case DAY_1:
                    rb_1_day.setChecked(true);
                    break;
                default:
                    break;
            }
        } else {
            rb_k_index.clearCheck();
            // Periods without a radio button are shown on the "more" button instead.
            updateTimeButtonLabel(kType);
        }


        // Restores both indicator choices, each defaulting to index 0 (MA and MACD).
        applyMaIndicator(MMKV.defaultMMKV().decodeInt("kline_ma", 0));
        applyKdjIndicator(MMKV.defaultMMKV().decodeInt("kline_kdj", 0));

        rb_k_index.setOnCheckedChangeListener(this);

        if (!onChangedConfig) {
            tv_depth.setOnClickListener(this);
        }
        candle_chart.setInteractiveHandler(new OrderHistoryJumper(this));
    }

    public final void refreshPositionInfo() {
        // 是 合约 并且 显示仓位
        if (exchangeType == ExchangeType.FUTURES && MMKV.defaultMMKV().decodeBool("klineShowPositionInfo", true)) {
            KLineViewModel viewModel = this.klineViewModel;
            if (AccountStore.instance.isLoggedIn()) {
                MutableLiveData positionData = viewModel.errorLiveData;
                // A loading state is posted only when errorLiveData holds nothing yet.
                if (positionData.getValue() == null) {
                    io.garvotix.exchange.utils.CommonHelpers.postLoading(positionData);
                }
                // Fetches positions for the account group on the Rx main-thread scheduler; results
                // go through ActionConsumer and then DispatchCallback into the view model.
                ApiClientHolder.createService(WalletApi.class).getFuturesPositions(AccountStore.getAccountGroupId())
                        .compose(RxSchedulersHelper.ObsResultWithMain())
                        .doOnNext(new ActionConsumer(8)).subscribe(new DispatchCallback(viewModel, 7));
            }
        }else {
            // For spot, or with the position display off, the adapter's model is cleared and the
            // chart refreshed. A logged-out futures user with the setting on gets neither branch.
            chartAdapter.model = null;
            chartAdapter.notifyChanged(ObserverArg.REFRESH);
        }
    }

    public final void refreshChartAdapter() {
        // The adapter is built once. Its scale entry is reset to the statusLiveData value, or to 4
        // and 4 when that value is unset.
        if (chartAdapter == null) {
            chartAdapter = new TechnicalIndicators();
            Integer scale = (Integer) klineViewModel.statusLiveData.getValue();
            if (scale != null) {
                chartAdapter.scaleEntry.reset(scale.intValue(), scale.intValue());
            } else {
                chartAdapter.scaleEntry.reset(4, 4);
            }
        }
        chart_layout.setDataDisplayType(DataType.REAL_TIME);
        candle_chart.setAdapter(chartAdapter);
        // 设置黑夜模式显示
        ChartConfig.showIndex = isNight();
    }



    @Override
    public void onClick(View v) {

        // The "more" button opens the period menu and the indicator area opens the indicator menu.
        switch (v.getId()) {
            case R.id.tv_1_week:
                toggleTimePopup(true);
                break;
            case R.id.view_maindraw:
                toggleMainDrawPopup(true);
                break;
            case R.id.tv_depth:
                // Clearing the radio group reports the id -1 to onCheckedChanged, which returns
                // early, so the depth panel shown just below is not hidden again.
                rb_k_index.clearCheck();
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                Bundle bundle = new Bundle();
                Fragment fragment = new DepthFragment();
                fragment.setArguments(bundle);
                // The depth fragment replaces whatever is in the container, under the tag
                // "DepthFragment".
                fragmentTransaction.replace(container_deep.getId(), fragment, "DepthFragment").commit();
                setDepthVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    public final void applyModule(ModuleType type) {
        // Only a non-negative result from switchModuleType tells the chart its modules changed; a
        // negative result leaves the chart as it is.
        if (chart_layout.switchModuleType(type) >= 0) {
            candle_chart.onModulesChanged();
        }
    }

    public void onSymbolLoaded(String symbol) {

    }

    public void onSymbolUnloaded(String symbol){

    }

    /**
     * Takes the change rate from open (priceSource) to price. An arrow is appended for a positive
     * (↑) or negative (↓) rate and none for zero. The price text is set only once a scale exists,
     * while the fiat estimate is always refreshed.
     */
    public final void updatePriceDisplay(String priceSource, String price) {

        double rate = TradingCalc.INSTANCE.percentChange(priceSource, price);

        //主要更新标题区数据
        updateChangeRate(rate);
        if (this.klineViewModel.statusLiveData.getValue() != null) {

            String flag = rate > 0 ? "↑" : rate < 0 ? "↓" : "";
            tv_current_price.setText(DecimalUtil.formatMarginValue(price, ((Integer) this.klineViewModel.statusLiveData.getValue()).intValue()) + flag);
        }
        String quoteAsset = this.klineViewModel.getQuoteAsset();
        String currency = CurrencyTool.getInstance().getDescriptionExt(quoteAsset, DecimalUtil.getSafeDouble(price));
        tv_current_cny_price.setText("≈" + currency);
    }

    /**
     * The raw double is concatenated with no rounding, and only positive rates get a "+". For
     * example, 1.25 gives "+1.25%", -0.5 gives "-0.5%" and 0 gives "0.0%". The change, price and
     * nav texts share the green, red or neutral colour.
     */
    public final void updateChangeRate(double rate) {
        if (rate > 0) {
            tv_change_rate.setText("+" + rate + "%");
            tv_change_rate.setTextColor(ContextCompat.getColor(this, R.color.f_green));
            tv_current_price.setTextColor(ContextCompat.getColor(this, R.color.f_green));
            tv_nav_value.setTextColor(ContextCompat.getColor(this, R.color.f_green));
        } else if (rate < 0) {
            tv_change_rate.setText(rate + "%");
            tv_change_rate.setTextColor(ContextCompat.getColor(this, R.color.f_red));
            tv_current_price.setTextColor(ContextCompat.getColor(this, R.color.f_red));
            tv_nav_value.setTextColor(ContextCompat.getColor(this, R.color.f_red));
        } else {
            tv_change_rate.setText(rate + "%");
            tv_change_rate.setTextColor(ContextCompat.getColor(this, R.color.theme_txt_color_sub));
            tv_current_price.setTextColor(ContextCompat.getColor(this, R.color.theme_txt_color_sub));
            tv_nav_value.setTextColor(ContextCompat.getColor(this, R.color.theme_txt_color_sub));
        }
    }

    /**
     * A null summary is ignored. The statusLiveData scale defaults to 4 when unset, as for
     * candles.
     */
    public final void updateFromSummary(Summary summary) {
        if (summary == null) {
            return;
        }
        // Open and close drive the price line and change rate before the high, low and volume
        // fields are filled.
        updatePriceDisplay(summary.o, summary.c);
        Integer headerScale = (Integer) klineViewModel.statusLiveData.getValue();
        if (headerScale == null) {
            headerScale = 4;
        }
        tv_hight_price.setText(DecimalUtil.beautifulDouble(summary.h, headerScale.intValue()));
        tv_low_price.setText(DecimalUtil.beautifulDouble(summary.l, headerScale.intValue()));
        tv_vol.setText(DecimalUtil.transferVol(DecimalUtil.getSafeDouble(summary.v)) + " " + klineViewModel.getBaseAsset2());
    }

    /**
     * Uses a fallback scale of 2 when statusLiveData is unset. The fiat estimate is set first;
     * without a summary for the symbol the method returns early, leaving the price text and change
     * rate as they were.
     */
    public final void updateFromTrade(TradesBean bean) {
        int scale;
        if (null == this.klineViewModel.statusLiveData.getValue()) {
            scale = 2;
        } else {
            scale = ((Integer) this.klineViewModel.statusLiveData.getValue()).intValue();
        }
        String currency = CurrencyTool.getInstance().getDescriptionExt(this.klineViewModel.getQuoteAsset(), DecimalUtil.getSafeDouble(bean.getP()));
        tv_current_cny_price.setText("≈" + currency);
        Summary summary = this.klineViewModel.getSummaryForSymbol();
        if (summary == null) {
            return;
        }
        double rate = TradingCalc.INSTANCE.percentChange(summary.o, bean.getP());
        String flag = rate > 0 ? "↑" : rate < 0 ? "↓" : "";
        // For example, an open of 100 and a trade price of 105 give a positive rate, so the price
        // is shown with "↑".
        tv_current_price.setText(DecimalUtil.formatMarginValue(bean.getP(), scale) + flag);

        updateChangeRate(rate);
    }

    public final void handleKlineData(List data) {
        // With no data the chart is cleared to an empty list for the current period and the
        // default index resets to 0.
        if (data == null || data.isEmpty()) {
            ChartConfig.defaultIndex = 0;
            chartAdapter.setDisplayType(DisplayType.getInstance(KLineSettings.getInstance().getDayKTime().getKtimeName()), new ArrayList<>());
            return;
        }

        Integer marketStatus = (Integer) klineViewModel.statusLiveData.getValue();
        if (marketStatus == null) {
            marketStatus = 4;
        }
        // Points at the last candle; for example, 120 candles give 119.
        ChartConfig.defaultIndex = data.size() >= 0 ? data.size() - 1 : 0;
        ArrayList entities = KLineHelper.buildCandles(new AbsAdapter.ScaleEntry(marketStatus.intValue(), marketStatus.intValue()), data);
        chartAdapter.setDisplayType(DisplayType.getInstance(KLineSettings.getInstance().getDayKTime().getKtimeName()), entities);
        DataResult orderHistoryListData = (DataResult) orderHistoryListViewModel.orderListData.getValue();
        // The order-history cache is written only when orders have already been loaded and the
        // list is not empty.
        if (orderHistoryListData != null && orderHistoryListData.data != null && !((List) orderHistoryListData.data).isEmpty()) {
            saveKlineCache((List) orderHistoryListData.data, entities);
        }

    }

    public final void saveKlineCache(List orderExecutions, ArrayList entities) {
        // Time-line mode is skipped. Otherwise the candle list and the orders go to a
        // DeferredActionRunnable on the disk IO executor, off the main thread.
        KTime kTime = KTime.getKTimeByTime(MMKV.defaultMMKV().decodeInt("kline_day_time", 15));

        if (kTime == KTime.TIME_LINE) {
            return;
        }

        AppExecutors.getInstance().diskIO().execute(new app.dispatch.DeferredActionRunnable(this, entities, 8, orderExecutions));

    }

    public final void updateTimeButtonLabel(KTime kTime) {
        // Highlights the "more" button for any period, but sets its text only for the eight
        // periods that have no radio button; any other period keeps the old text.
        tv_1_week.setTextColor(ContextCompat.getColor(this, R.color.f_primary1));
        switch (kTime) {
            case MINUTE_1:
                tv_1_week.setText(getString(R.string.app_kline_1m));
                break;
            case MINUTE_5:
                tv_1_week.setText(getString(R.string.app_kline_5m));
                break;
            case MINUTE_30:
                tv_1_week.setText(getString(R.string.app_kline_30m));
                break;
            case HOUR_2:
                tv_1_week.setText(getString(R.string.app_kline_2h));
                break;
            case HOUR_6:
                tv_1_week.setText(getString(R.string.app_kline_6h));
                break;
            case HOUR_12:
                tv_1_week.setText(getString(R.string.app_kline_12h));
                break;
            case WEEK_1:
                tv_1_week.setText(getString(R.string.app_kline_1w));
                break;
            case MONTH_1:
                tv_1_week.setText(getString(R.string.app_kline_1month));
                break;
            default:
                break;
        }
    }
    /**
     * With an existing popup, true shows it again and false dismisses and drops it. Without one,
     * true builds a popup from the saved indicator indexes and false does nothing. In landscape it
     * is shown at offset 0; in portrait it is placed at the bottom of the radio group's screen
     * rectangle.
     */
    public final void toggleMainDrawPopup(boolean isShow) {
        RectF rectF = DensityUtil2.getViewRect(rb_k_index);
        BasePopup popup = mainDrawPopWindow;
        if (popup != null) {
            if (isShow) {
                if (isLandscape()) {
                    mainDrawPopWindow.show(rb_k_index, 0, 0);
                } else {
                    mainDrawPopWindow.show(rb_k_index, 0, (int) rectF.bottom);
                }
                setMainDrawIconTint(true);
            } else {
                PopupWindow popupWindow = popup.popupWindow;
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    popup.popupWindow = null;
                }
                mainDrawPopWindow = null;
            }
        } else {
            if (isShow) {

                int maIndex = MMKV.defaultMMKV().decodeInt("kline_ma", 0);
                int kdjIndex = MMKV.defaultMMKV().decodeInt("kline_kdj", 0);
                MainDrawPopWindow popWindow = new MainDrawPopWindow(this, this, this.layout_parent, rb_k_index, maIndex, kdjIndex, isLandscape(), exchangeType);
                mainDrawPopWindow = popWindow;
                View contentView = popWindow.contentView;
                popWindow.mainGrid = (GridView) contentView.findViewById(R.id.grid_view_main_draw);
                GridView mainGrid = popWindow.mainGrid;
                int selectedMa = popWindow.mainCheckedIndex;
                int selectedKdj = popWindow.subCheckedIndex;
                ArrayList mainItems = MainDrawPopWindow.buildDrawItems(selectedMa, selectedKdj, true);
                // The popup's touchable flag picks the layout: one column per grid when it is
                // true, four when it is false.
                boolean landscape = popWindow.touchable;
                int mainColumns = landscape ? 1 : 4;
                TimeGridAdapter mainAdapter = new TimeGridAdapter(this, mainGrid, mainItems, mainColumns);
                popWindow.mainGrid.setAdapter(mainAdapter);
                popWindow.subGrid = (GridView) contentView.findViewById(R.id.grid_view_sub_draw);
                GridView subGrid = popWindow.subGrid;
                ArrayList subItems = MainDrawPopWindow.buildDrawItems(selectedMa, selectedKdj, false);
                int subColumns = landscape ? 1 : 4;
                TimeGridAdapter subAdapter = new TimeGridAdapter(this, subGrid, subItems, subColumns);
                popWindow.subGrid.setAdapter(subAdapter);
                View mask = contentView.findViewById(R.id.view_mask);
                if (mask != null) {
                    mask.setOnClickListener(new ClickRouter(popWindow, 16));
                }
                // The order and position toggles are looked up only when touchable is false, and
                // their listeners at 852 are attached only in that same case, so neither view is
                // used while unset.
                if (!landscape) {
                    if (AccountStore.instance.isLoggedIn()) {
                        contentView.findViewById(R.id.ll_show_order).setVisibility(View.VISIBLE);
                    } else {
                        contentView.findViewById(R.id.ll_show_order).setVisibility(View.GONE);
                    }
                    popWindow.showOrderView = (TextView) contentView.findViewById(R.id.tv_show_order);
                    popWindow.showOrderView.setSelected(MMKV.defaultMMKV().decodeBool("klineShowOrder", true));
                    TextView positionInfoView = (TextView) contentView.findViewById(R.id.tv_position_info);
                    popWindow.positionInfoView = positionInfoView;
                    // The position toggle is visible only for futures. Both toggles start selected
                    // from their MMKV flags, which default to true.
                    if (popWindow.exchangeType == ExchangeType.FUTURES) {
                        positionInfoView.setVisibility(View.VISIBLE);
                    } else {
                        positionInfoView.setVisibility(View.GONE);
                    }
                    popWindow.positionInfoView.setSelected(MMKV.defaultMMKV().decodeBool("klineShowPositionInfo", true));
                }
                MainDrawPopWindow drawPopWindow = mainDrawPopWindow;
                // One callback is shared by both grids and both toggles, each told apart by the
                // index passed to its listener.
                MultiTypeCallback callback = new MultiTypeCallback(this, 22);
                drawPopWindow.mainGrid.setOnItemClickListener(new DrawTypeItemClickListener(0, drawPopWindow, callback));
                drawPopWindow.subGrid.setOnItemClickListener(new DrawTypeItemClickListener(1, drawPopWindow, callback));
                if (!drawPopWindow.touchable) {
                    drawPopWindow.showOrderView.setOnClickListener(new KLineToggleClickListener(drawPopWindow, callback, 0));
                    drawPopWindow.positionInfoView.setOnClickListener(new KLineToggleClickListener(drawPopWindow, callback, 1));
                    drawPopWindow.contentView.findViewById(R.id.tv_show_order_title).setOnClickListener(new TradingClickListener(drawPopWindow, 0));
                }
                mainDrawPopWindow.popupWindow.setOnDismissListener(new PopupDismissListener(this, 0));
                if (isLandscape()) {
                    mainDrawPopWindow.show(rb_k_index, 0, 0);
                } else {
                    mainDrawPopWindow.show(rb_k_index, 0, (int) rectF.bottom);
                }
                setMainDrawIconTint(true);
            }
        }
    }


    /**
     * Restores the "more" label and its neutral colour; the drop-down drawable set by
     * highlightTimeMore is left in place.
     */
    public final void resetTimeButtonText() {
        tv_1_week.setTextColor(ContextCompat.getColor(this, R.color.theme_txt_color_sub));
        tv_1_week.setText(getResources().getString(R.string.app_home_more));

    }

    public final void highlightTimeMore() {
        // setCompoundDrawables draws using the bounds already set on the drawable, so they are set
        // to its minimum size first or it would not appear.
        Drawable rightDrawable = tv_1_week.getContext().getResources().getDrawable(R.drawable.svg_drop_down_sel);
        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
        tv_1_week.setCompoundDrawables(null, null, rightDrawable, null);
        tv_1_week.setTextColor(ContextCompat.getColor(this, R.color.f_primary1));


    }

    /**
     * 刷新底部 popupWindow 弹窗菜单
     */
    public final void toggleTimePopup(boolean isShow) {
        RectF rectF = DensityUtil2.getViewRect(rb_k_index);
        BasePopup popup = statusPopMenu;
        if (popup != null) {
            if (isShow) {
                if (isLandscape()) {
                    statusPopMenu.show(rb_k_index, 0, 0);
                } else {
                    statusPopMenu.show(rb_k_index, 0, (int) rectF.bottom);
                }

                highlightTimeMore();
            } else {
                PopupWindow popupWindow = popup.popupWindow;
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    popup.popupWindow = null;
                }
                statusPopMenu = null;
            }
        } else {
            if (isShow) {
                // 显示
                StatusPopMenu popMenu = new StatusPopMenu(this, this, this.layout_parent, rb_k_index, StatusPop.Time, tv_1_week.getText().toString(), isLandscape());
                statusPopMenu = popMenu;
                View contentView = popMenu.contentView;
                popMenu.menuGrid = (GridView) contentView.findViewById(R.id.grid_view_menu);
                popMenu.maskView = contentView.findViewById(R.id.view_mask);
                GridView menuGrid = popMenu.menuGrid;
                ArrayList items = new ArrayList<>();
                // Only the Time variant fills the grid, with eight period labels; any other
                // variant leaves the list empty.
                switch (popMenu.statusPop) {
                    case Time: {
                        ArrayList<String> labels = new ArrayList<>();
                        labels.add(getResources().getString(R.string.app_kline_1m));
                        labels.add(getResources().getString(R.string.app_kline_5m));
                        labels.add(getResources().getString(R.string.app_kline_30m));
                        labels.add(getResources().getString(R.string.app_kline_2h));
                        labels.add(getResources().getString(R.string.app_kline_6h));
                        labels.add(getResources().getString(R.string.app_kline_12h));
                        labels.add(getResources().getString(R.string.app_kline_1w));
                        labels.add(getResources().getString(R.string.app_kline_1month));
                        for (String label : labels) {
                            KLineTime time = new KLineTime(label);
                            if (popMenu.symbol.equals(label)) {
                                time.setCheck(true);
                            }
                            items.add(time);
                        }
                        break;
                    }
                    default:
                        break;
                }
                TimeGridAdapter menuAdapter = new TimeGridAdapter(this, menuGrid, items, 3);
                popMenu.menuGrid.setAdapter(menuAdapter);
                View maskView = popMenu.maskView;
                if (maskView != null) {
                    maskView.setOnClickListener(new ClickRouter(popMenu, 17));
                }
                // The touchable layout uses one column, with a right margin of half the gap
                // between a seventh of the screen width and 91 dp, plus that seventh. For example,
                // a 1400 px wide screen gives an item width of 200, and with 91 dp at 273 px the
                // margin is (200 - 273) / 2 + 200 = -36 + 200 = 164 (Java integer division
                // truncates).
                if (popMenu.touchable) {
                    popMenu.menuGrid.setNumColumns(1);
                    ViewGroup.LayoutParams layoutParams = popMenu.menuGrid.getLayoutParams();
                    ViewGroup.MarginLayoutParams params;
                    if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                        params = (ViewGroup.MarginLayoutParams) layoutParams;
                    } else {
                        // Layout params that are not MarginLayoutParams are copied into new ones
                        // so that margins can be set.
                        params = new ViewGroup.MarginLayoutParams(layoutParams);
                    }
                    // 横屏时菜单按屏幕宽度的七分之一对齐
                    int itemWidth = DensityUtil2.getScreenWidth(this) / 7;
                    params.setMargins(0, 0, (itemWidth - DensityUtil2.dp2px(this, 91)) / 2 + itemWidth, 0);
                    popMenu.menuGrid.setLayoutParams(params);
                } else {
                    popMenu.menuGrid.setNumColumns(4);
                }
                // Period picks from the grid go to KlineItemClickListener; closing the popup goes
                // to PopupDismissListener with index 1.
                statusPopMenu.menuGrid.setOnItemClickListener(new KlineItemClickListener(this));
                statusPopMenu.popupWindow.setOnDismissListener(new PopupDismissListener(this, 1));
                if (isLandscape()) {
                    statusPopMenu.show(rb_k_index, 0, 0);
                } else {
                    statusPopMenu.show(rb_k_index, 0, (int) rectF.bottom);
                }
                highlightTimeMore();
            }
        }
    }


}
