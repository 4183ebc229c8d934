/*
 * Chart screen for one trading pair in portrait, with buy and sell buttons, a favorite toggle,
 * price alerts, screenshot sharing, a symbol-picker drawer and a tabbed pager. The view fields are
 * found by bindViews and only then wired by initListeners, which dereferences them, so the two
 * must run for the same orientation and in that order. Most of these fields stay null in
 * landscape, and onModeChanged clears the drawer and pager when the mode becomes 2.
 * klineViewModel.symbolLiveData is the current pair, and tickerLiveData stores the selected tab so
 * refreshSymbolInfo can restore it. countDownTimeViewModel runs the countdown shown before a pair
 * starts trading.
 */
package io.garvotix.exchange.kline.ui.klinebeta;

import app.datastate.DataResult;
import io.garvotix.exchange.base.entity.BaseHttpResult;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.account2.AccountStore;
import app.analytics.Analytics;
import app.futures.info.CacheRegistry;
import callbacks.DispatchCallback;
import selector.ChooseSymbolSendListener;
import app.draw.DrawCoinSelectorFactory;
import app.display.FileUtils;
import ui.login.listeners.LoginLauncher;
import app.kline.listeners.FavoriteObserver;
import app.kline.listeners.KLineUpdateObserver;
import app.ui.listeners.TouchHandler;

import io.garvotix.exchange.balance.entity.CoinNameBean;
import io.garvotix.exchange.balance.ui.balance.BalancePagerAdapter;
import io.garvotix.exchange.kline.ui.dradetec.NotificationDetailLauncher;
import io.garvotix.exchange.kline.ui.dradetec.PriceNotificationLauncher;
import io.garvotix.exchange.main.MainLauncher;
import io.garvotix.exchange.main.entitiy.Product;
import io.garvotix.exchange.market.ui.favorite.util.FavoriteAction;
import io.garvotix.exchange.market.ui.favorite.util.FavoriteHelper;
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment;
import io.garvotix.exchange.trading.draw.util.DrawType;
import io.garvotix.exchange.trading.entitytype.ExchangeType;
import io.garvotix.exchange.trading.entitytype.TradingType;
import io.garvotix.exchange.utils.BitmapUtil;
import io.garvotix.exchange.utils.SpannableStringUtil;
import io.garvotix.exchange.utils.Utils;
import io.garvotix.library.widget.StickyScrollView;
import io.fubit.exchange.R;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * The activity is its own drawer, symbol-chooser and tab listener, so these registrations must be
 * removed again when the portrait views are torn down.
 */
public class KLineNewActivity extends BaseLandNewKlineActivity implements DrawerLayout.DrawerListener, ChooseSymbolSendListener, TabLayout.OnTabSelectedListener {
    /** The symbol drawer (R.id.draw), bound in applyLayout in portrait; null otherwise. */
    public DrawerLayout drawerLayout;

    /**
     * Tab selected by updateEtfTabs whenever the pair is not an ETF.
     */
    public static final int DEFAULT_TAB_INDEX = 0;

    /**
     * The symbol is upper-cased before it is stored, so a null symbol throws here; the exchange
     * type goes under the key the base onCreate reads.
     */
    public static void start(Activity activity, String symbol, ExchangeType exchangeType) {
        Intent intent = new Intent(activity, KLineNewActivity.class);
        intent.putExtra("symbol", symbol.toUpperCase());
        intent.putExtra("exchangeType", exchangeType);
        activity.startActivity(intent);
    }

    /**
     * Found only in portrait by bindViews; they stay null if the screen starts in landscape.
     */
    public Button buyButton, sellButton;
    public ImageView backButton, addNotiButton;
    public ImageView favButton;

    public View countDownView;
    public TextView dayText, hourText, minuteText;
    public TextView coinTitleText;

    public BalancePagerAdapter pagerAdapter;
    public ViewPager2 viewPager;
    public TabLayout tabLayout;

    /**
     * Taken from the favorite button's tag at click time and used to choose between removing and
     * adding.
     */
    public boolean isFavorite = false;

    /**
     * Routes every click registered in initListeners, after the base class has handled the same
     * click.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.btn_buy:
            case R.id.btn_sell:
                Analytics.logSimpleEvent("K线页买入卖出点击");
                //只有部分现货才支持保证金交易，如果不支持也跳现货交易页面
                boolean isMarginEnable = CacheRegistry.getInstance().getProductCache().isMarginTradable(klineViewModel.symbolLiveData.getValue());
                if (exchangeType == ExchangeType.MARGIN && (!isMarginEnable)) {
                    exchangeType = ExchangeType.CASH;
                }

                // The view id decides the side: btn_buy gives BUY and btn_sell gives SELL.
                CoinNameBean coinNameBean = new CoinNameBean(klineViewModel.symbolLiveData.getValue(), v.getId() == R.id.btn_buy ? TradingType.BUY : TradingType.SELL, exchangeType);
                MainLauncher.startWithCoin(KLineNewActivity.this, coinNameBean);
                // The chart screen closes after handing the pair to the main screen.
                finish();
                break;
            case R.id.iv_fav:
                if (!AccountStore.instance.isLoggedIn()) {
                    LoginLauncher.startLoginWithPosition(KLineNewActivity.this, -1);
                    return;
                }

                Bundle bundle = io.garvotix.exchange.utils.CommonHelpers.stringBundle("category", "kline");
                Analytics.INSTANCE.logEvent2(bundle, "收藏按钮点击");
                // With no tag set, the click does nothing; a tag "true" removes the favorite, and
                // any other value adds it.
                if (v.getTag() != null) {
                    isFavorite = Boolean.parseBoolean(v.getTag().toString());
                    FavoriteHelper.INSTANCE.changeFavorite(klineViewModel.symbolLiveData.getValue(), isFavorite ? FavoriteAction.REMOVE : FavoriteAction.ADD)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(createObserver(new FavoriteObserver(this, 0), true, true));
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_add_noti:
                if (!AccountStore.instance.isLoggedIn()) {
                    LoginLauncher.startLoginWithPosition(KLineNewActivity.this, 0);
                    return;
                }

                // A successful kline result carries a Boolean: true opens the existing alert's
                // detail and false opens the new-alert screen; with no result yet, the request is
                // sent and DispatchCallback handles the reply.
                if (klineViewModel.klineLiveData.getValue() != null && ((DataResult) klineViewModel.klineLiveData.getValue()).isSuccess()) {
                    if ((Boolean) ((BaseHttpResult) ((DataResult) klineViewModel.klineLiveData.getValue()).data).data) {
                        NotificationDetailLauncher.launch(this, klineViewModel.symbolLiveData.getValue());
                    } else {
                        PriceNotificationLauncher.launch(KLineNewActivity.this, klineViewModel.symbolLiveData.getValue(), true);
                    }
                } else {
                    klineViewModel.buildKLineRequest().subscribe(new DispatchCallback(this, 5));
                }

                break;
            case R.id.iv_full_screen:
                // Toggles between the two orientations; any other orientation value leaves the
                // screen as it is.
                int mode = getResources().getConfiguration().orientation;
                if (mode == Configuration.ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else if (mode == Configuration.ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                break;
            case R.id.iv_share:
                Analytics.logSimpleEvent("K线页分享按钮点击");

                //1. 获取当前屏幕截图
                Bitmap bitmap = BitmapUtil.captureScreenNoNavigationBar(KLineNewActivity.this);

                //2. 将Bitmap存储到本地，然后获取path
                File file = new File(getCacheDir(), "kline_share_paper.jpg");
                // Uses one fixed file in the cache directory, so each share overwrites the
                // previous image.
                if (!FileUtils.isFileExists(file)) {
                    FileUtils.createFileIfNotExists(file);
                }
                // If writing fails, path stays null and is passed on as null.
                String path = null;
                try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
                    fileOutputStream.close();
                    path = file.getAbsolutePath();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //3. 获取Bitmap的大小
                int imageWidth = bitmap == null ? 0 : bitmap.getWidth();
                int imageHeight = bitmap == null ? 0 : bitmap.getHeight();

                //4. 跳转到切换分享页面，传上path和大小
                Intent intent = new Intent(KLineNewActivity.this, KLineSharePagerActivity.class);
                // A null bitmap is sent as width 0 and height 0.
                intent.putExtra("imagePath", path);
                intent.putExtra("imageWidth", imageWidth);
                intent.putExtra("imageHeight", imageHeight);
                startActivity(intent);
                break;
            case R.id.tv_nav_about:
                SampleDialogFragment dialogFragment = SampleDialogFragment.newInstance();
                dialogFragment.title = getResources().getString(R.string.app_etf_nav);
                dialogFragment.content = getResources().getString(R.string.app_etf_nav_des);
                dialogFragment.hideCancelButton = false;
                String btnMsg = getResources().getString(R.string.app_balance_dialog_lock_know);
                dialogFragment.buttonClickListener = null;
                dialogFragment.okText = btnMsg;
                dialogFragment.show(getSupportFragmentManager(), "nav");
                break;
            case R.id.tv_symbol:
                // drawerLayout is null in landscape and after onModeChanged switches to mode 2.
                if (drawerLayout == null) return;
                // An open drawer is closed and a closed one is opened from the left.
                boolean isOpen = drawerLayout.isDrawerOpen(GravityCompat.START);
                if (isOpen) {
                    drawerLayout.closeDrawers();
                }
                if (isOpen) {
                    drawerLayout.closeDrawers();
                } else {
                    drawerLayout.openDrawer(Gravity.LEFT);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onModeChanged(int oldMode, int newMode) {
        super.onModeChanged(oldMode, newMode);

        // The viewPager check makes the teardown run once: it detaches the adapter and listeners,
        // empties the drawer and drops both references, while tabLayout keeps its reference.
        if (newMode == 2) {
            if (viewPager != null) {
                viewPager.setAdapter(null);
                drawerLayout.removeDrawerListener(this);
                tabLayout.removeOnTabSelectedListener(this);
                drawerLayout.removeAllViews();

                viewPager = null;
                drawerLayout = null;
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // super.onCreate has already laid out the views, so these observers are added after the
        // first layout.
        super.onCreate(savedInstanceState);
        countDownTimeViewModel.timeLiveData.observe(this, new KLineUpdateObserver(this, 0));
        klineViewModel.klineLiveData.observe(this, new KLineUpdateObserver(this, 1));
        updateEtfTabs();
    }

    @Override
    public final void bindViews(boolean isLandscape) {
        super.bindViews(isLandscape);

        // In landscape nothing is looked up, so the fields keep whatever they held before.
        if (!isLandscape) {
            backButton = findViewById(R.id.iv_back);
            StickyScrollView stickyScrollView = findViewById(R.id.sticky_scroll_view);
            buyButton = findViewById(R.id.btn_buy);
            sellButton = findViewById(R.id.btn_sell);
            drawerLayout = findViewById(R.id.draw);
            tabLayout = findViewById(R.id.tab_layout);
            viewPager = findViewById(R.id.viewpager);
            favButton = findViewById(R.id.iv_fav);
            addNotiButton = findViewById(R.id.iv_add_noti);
            coinTitleText = findViewById(R.id.tv_coin_title);
            dayText = findViewById(R.id.tv_day);
            hourText = findViewById(R.id.tv_hour);
            minuteText = findViewById(R.id.tv_minute);
            countDownView = findViewById(R.id.view_count_down);
        }
    }

    @Override
    public final void initListeners(boolean isLandscape) {
        super.initListeners(isLandscape);

        // Relies on the fields found by bindViews for portrait; if any of them is null, this
        // throws.
        if (!isLandscape) {
            buyButton.setOnClickListener(this);
            sellButton.setOnClickListener(this);
            addNotiButton.setOnClickListener(this);

            backButton.setOnClickListener(this);

            //画图
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // Futures pairs get the futures variant of the symbol selector in the drawer.
            DrawType drawType =exchangeType == ExchangeType.FUTURES ? DrawType.KLine_Futures : DrawType.KLine;
            // The same tag is used to find this fragment again in the landscape branch.
            ft.replace(R.id.ll_draw_content, DrawCoinSelectorFactory.newInstance(drawType), "DrawCoinSelectorFragment_Kline").commit();
            drawerLayout.setOnTouchListener(new TouchHandler(KLineNewActivity.this, 1));
            drawerLayout.addDrawerListener(this);
            symbolView.setOnClickListener(this);
            favButton.setOnClickListener(this);

            // The adapter is created once and reused each time the portrait views are rebuilt.
            if (pagerAdapter == null) {
                pagerAdapter = new BalancePagerAdapter(this, this);
            }
            viewPager.setAdapter(pagerAdapter);
            // Swiping is disabled, so pages change only through the tabs.
            viewPager.setUserInputEnabled(false);
            tabLayout.addOnTabSelectedListener(this);
        } else {
            // Removes the drawer's selector in landscape; commitNow applies the removal before
            // this method returns.
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("DrawCoinSelectorFragment_Kline");
            if (fragment != null) {
                getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
            }
        }
    }

    @Override
    public final void refreshSymbolInfo(boolean isLandscape) {
        super.refreshSymbolInfo(isLandscape);

        if (!isLandscape) {
            // Falls back to the intent's symbol when no symbol has been set yet.
            String symbol = klineViewModel.symbolLiveData.getValue();
            if (TextUtils.isEmpty(symbol)) {
                symbol = getIntent().getStringExtra("symbol");
            }
            onSymbolLoaded(symbol);
            // Despite its name, this re-checks the favorite state of the pair.
            onSymbolUnloaded(symbol);
            Integer value = klineViewModel.tickerLiveData.getValue();
            // Restores the saved tab only when it is above 0, so a stored 2 moves both pager and
            // indicator to tab 2. For a non-ETF pair, the updateEtfTabs call that follows selects
            // tab 0 again.
            if (value != null && value > 0) {
                viewPager.setCurrentItem(value,false);
                tabLayout.setScrollPosition(value,0,true);
            }
        }

        //更新对应的etf tab
        updateEtfTabs();
    }

    @Override
    public final void onResume() {
        super.onResume();
        Analytics.logActivityScreen(this, "K线页");
        // Refreshes the candles each time the screen comes back to the foreground.
        klineViewModel.refreshCandles();
    }

    /** Reloads the chart of the current pair: its candle subscription starts again. */
    public final void refreshKLine() {
        klineViewModel.resetKLine(klineViewModel.symbolLiveData.getValue());
    }

    /** Refreshes the pair's price figures and its price-alert state. */
    public final void refreshData() {
        refreshSymbolInfo(false);
        klineViewModel.refreshCandles();
    }

    /**
     * Does not call super, so no view or fragment state is written to the bundle.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        //不调用父类，不保存状态
    }

    @Override
    public final void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        // The framework's version of this overload calls the one-argument version above, so
        // nothing is saved here either.
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        drawerLayout = null;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10 with RESULT_OK triggers a refresh; any other result is ignored.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            klineViewModel.refreshCandles();
        }
    }

    //左侧侧滑栏打开
    @Override
    public void onDrawerOpened(@NonNull View drawerView) {
        // Locks the drawer open while it is shown, so it closes through closeDrawers, for example
        // from a tap on the symbol, rather than by a swipe.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN);
        Utils.hideKeyBoard(KLineNewActivity.this);
    }

    @Override
    public void onDrawerClosed(@NonNull View drawerView) {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public final void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
    }

    @Override
    public final void onDrawerStateChanged(int newState) {
    }

    @Override
    public final void onSymbolLoaded(String symbol) {
        // Only the portrait countdown and title views are touched, so in landscape this returns at
        // once.
        if (isLandscape()) return;
        boolean tradingStarted = isTradingStarted(symbol);
        if (tradingStarted) {
            Disposable timerDisposable = countDownTimeViewModel.timerDisposable;
            // Stops a countdown still running from a pair that had not started trading.
            if (timerDisposable != null && !timerDisposable.isDisposed()) {
                countDownTimeViewModel.timerDisposable.dispose();
            }

            fullScreenIcon.setVisibility(View.VISIBLE);
            countDownView.setVisibility(View.GONE);
        } else {

            // The remaining milliseconds are cut to whole seconds, so 90500 ms starts a countdown
            // of 90.
            long countDownMS = getTradingStartTime(symbol) - System.currentTimeMillis();
            //启动倒计时
            countDownTimeViewModel.startCountDown(countDownMS / 1000);

            if (exchangeType == ExchangeType.FUTURES) {
                // Futures pairs take their title name from the futures product cache; other pairs
                // use the ViewModel's symbol name.
                coinTitleText.setText(String.format(getString(R.string.app_trade_count_down), CacheRegistry.getInstance().getFuturesProductCache().getDisplayName(symbol)));
            } else {
                coinTitleText.setText(String.format(getString(R.string.app_trade_count_down), klineViewModel.getSymbolName()));
            }

            fullScreenIcon.setVisibility(View.GONE);

            //清除当前的所有报价信息和K线信息
            resetPriceInfo();
            // Clears the quotes and draws an empty chart until trading starts.
            handleKlineData(new ArrayList<>());
        }
    }

    @Override
    public final void onSymbolUnloaded(String symbol) {
        // Skipped when logged out, and in landscape where favButton is null.
        if (!AccountStore.instance.isLoggedIn()) {
            return;
        }

        if (favButton == null) return;
        // The button is disabled while the online favorite query runs on the IO scheduler; the
        // result is handled by FavoriteObserver on the main thread.
        favButton.setEnabled(false);
        FavoriteHelper.INSTANCE.isFavoriteOnline(symbol)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createObserver(new FavoriteObserver(this, 1)));
    }

    @Override
    public final void onSymbolSelected(String symbol, DrawType drawType, TradingType tradingType) {
        // An empty symbol, or the pair already shown, changes nothing.
        if (TextUtils.isEmpty(symbol) || TextUtils.equals(symbol, klineViewModel.symbolLiveData.getValue())) {
            return;
        }

        // The favorite check runs for every draw type except KLine_Futures.
        if (drawType != DrawType.KLine_Futures) {
            onSymbolUnloaded(symbol);
        }

        // Setting the symbol here is what other methods read as the current pair.
        klineViewModel.symbolLiveData.setValue(symbol);

        // Futures pairs show their display name from the futures cache; other pairs show the raw
        // symbol.
        if (drawType.isFutures()) {
            //期货市场需要展示币种名称
            symbolView.setText(CacheRegistry.getInstance().getFuturesProductCache().getDisplayName(symbol));
        } else {
            symbolView.setText(symbol);
        }

        updateEtfTabs();
    }

    @Override
    public final DrawerLayout getDrawerLayout() {
        // Returns null in landscape and after the portrait views are torn down.
        return drawerLayout;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition(),false);
        // Stores the tab index so refreshSymbolInfo can restore it after the views are rebuilt.
        klineViewModel.tickerLiveData.setValue(tab.getPosition());
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        // Moves the pager only when it is not already on the reselected tab.
        if (viewPager.getCurrentItem() != tab.getPosition()) {
            viewPager.setCurrentItem(tab.getPosition(),false);
            klineViewModel.tickerLiveData.setValue(tab.getPosition());
        }
    }

    public final void updateEtfTabs() {
        //动态判断当前是否是ETF类型的交易，如果是，则要加NAV的列表出来
        Product product = CacheRegistry.getInstance().getProductCache().getProduct(klineViewModel.symbolLiveData.getValue() + "");
        // Appending an empty string turns a null symbol into the key "null" instead of passing
        // null to the lookup. An ETF pair gets a colored symbol, the NAV views and tabs 2 to 4.
        if (product != null && product.isEtf()) {
            symbolView.setText(SpannableStringUtil.etfSymbolColor(klineViewModel.symbolLiveData.getValue(), false));
            // Each call that finds an ETF registers another loading observer.
            klineViewModel.loadingLiveData.observe(this, new KLineUpdateObserver(this, 2));
            navValueView.setVisibility(View.VISIBLE);
            navAboutView.setVisibility(View.VISIBLE);
            if (tabLayout != null && tabLayout.getTabAt(4) != null) {
                tabLayout.getTabAt(4).view.setVisibility(View.VISIBLE);
            }
            if (tabLayout != null && tabLayout.getTabAt(3) != null) {
                tabLayout.getTabAt(3).view.setVisibility(View.VISIBLE);
            }
            if (tabLayout != null && tabLayout.getTabAt(2) != null) {
                tabLayout.getTabAt(2).view.setVisibility(View.VISIBLE);
            }
        } else {
            navValueView.setVisibility(View.GONE);
            navAboutView.setVisibility(View.GONE);

            // For a non-ETF pair, tab 0 is selected and tabs 3 and 4 are hidden; tab 2 is hidden
            // only for futures, so a non-ETF spot pair keeps tabs 0 to 2.
            if (tabLayout != null) {
                tabLayout.selectTab(tabLayout.getTabAt(DEFAULT_TAB_INDEX));

                if (tabLayout.getTabAt(4) != null) {
                    tabLayout.getTabAt(4).view.setVisibility(View.GONE);
                }

                if (tabLayout.getTabAt(3) != null) {
                    tabLayout.getTabAt(3).view.setVisibility(View.GONE);
                }
                if (exchangeType == ExchangeType.FUTURES) {
                    if (tabLayout.getTabAt(2) != null) {
                        tabLayout.getTabAt(2).view.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

}
