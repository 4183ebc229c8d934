package io.garvotix.exchange.kline.ui.klinebeta;

import static io.garvotix.exchange.account.ui.login.AccountScreens.next;
import static io.garvotix.exchange.account.ui.login.AccountScreens.settle;
import static io.garvotix.exchange.account.ui.login.AccountScreens.startMain;
import static io.garvotix.exchange.account.ui.login.AccountScreens.startMainLoggedIn;
import static io.garvotix.exchange.account.ui.login.AccountScreens.tap;
import static io.garvotix.exchange.account.ui.login.AccountScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import chart.data2.CandleEntry;

import androidx.core.content.ContextCompat;

import com.wk.chart.ChartView;
import com.tencent.mmkv.MMKV;
import com.wk.chart.enumeration.DisplayType;
import com.wk.chart.enumeration.ModuleType;

import exchange.Exchange;
import exchange.Market;
import io.fubit.exchange.R;
import io.garvotix.exchange.kline.ui.fragment.DepthFragment;
import io.garvotix.exchange.balance.entity.CoinNameBean;
import io.garvotix.exchange.main.MainActivity;
import io.garvotix.exchange.market.ui.search.CoinSearchActivity;
import io.garvotix.exchange.market.ui.search.SearchResultFragment;
import androidx.fragment.app.Fragment;
import io.garvotix.exchange.trading.entitytype.ExchangeType;
import io.garvotix.exchange.trading.ui.order.orderhistroy.simple.SimpleCashOrderHistoryActivity;
import io.garvotix.exchange.trading.entitytype.TradingType;
import io.garvotix.exchange.utils.UIUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.time.Duration;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

/** The K-line screen opened from the market page's spot list, against the exchange stand-in. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class KLineScreenTest {

    private static Exchange exchange;

    @BeforeClass
    public static void startExchange() {
        exchange = Exchange.start();
        exchange.accounts.create("taker@example.com", "Secret123");
        exchange.deposit("taker@example.com", "USDT", "1000000");
        exchange.deposit("taker@example.com", "BTC", "10");
        // Trades an hour ago, half an hour ago and now: three 15-minute candles, two hourly ones at most.
        long now = System.currentTimeMillis();
        trade(now - 3_600_000L, "Buy", "0.3");
        trade(now - 1_800_000L, "Sell", "0.2");
        trade(now, "Buy", "0.2");
        exchange.market.setClock(System::currentTimeMillis);
    }

    private static void trade(long time, String side, String qty) {
        exchange.market.setClock(() -> time);
        exchange.market.placeOrder("taker@example.com", "BTC/USDT", side, "Market", null, new BigDecimal(qty), null, null);
    }

    @AfterClass
    public static void stopExchange() {
        exchange.shutdown();
    }

    /** A spot row opens the K-line screen of its symbol; the header shows the stand-in's last price. */
    @Test
    public void aMarketRowOpensTheScreenWithTheLastPrice() {
        KLineNewActivity kline = openKLine("BTC/USDT");
        assertEquals("BTC/USDT", kline.symbolView.getText().toString());
        String last = price(exchange.market.lastPrice("BTC/USDT"));
        waitFor("the header price " + last, () -> kline.tv_current_price.getText().toString().startsWith(last));
    }

    /** The chart gets the stand-in's 15-minute candles of its own trades. */
    @Test
    public void theChartShowsTheStandInsCandles() {
        KLineNewActivity kline = openKLine("BTC/USDT");
        List<Market.Candle> candles = exchange.market.candles("BTC/USDT", "15", 0, System.currentTimeMillis());
        waitFor(candles.size() + " candles", () -> kline.chartAdapter.count == candles.size());
        assertEquals(candles.get(candles.size() - 1).close.doubleValue(), lastCandle(kline).close.scaledValue, 0.001);
        assertEquals(candles.get(0).high.doubleValue(), ((CandleEntry) kline.chartAdapter.getItem(0)).high.scaledValue, 0.001);
    }

    /** A trade on the stand-in moves the last candle (close and volume). */
    @Test
    public void aTradeMovesTheLastCandle() {
        KLineNewActivity kline = openKLine("BTC/USDT");
        waitFor("the candles", () -> kline.chartAdapter.count > 0);
        float volume = lastCandle(kline).volume.scaledValue;
        exchange.market.placeOrder("taker@example.com", "BTC/USDT", "Buy", "Market", null, new BigDecimal("0.5"), null, null);
        double last = exchange.market.lastPrice("BTC/USDT").doubleValue();
        waitFor("the last candle at " + last, () -> Math.abs(lastCandle(kline).close.scaledValue - last) < 0.001
                && lastCandle(kline).volume.scaledValue > volume);
    }

    /**
     * The chart draws the stand-in's candles: the first (one buy, flat) in the rise colour, the
     * last (a buy then a sell: it closes lower) in the fall colour. The screen is saved as
     * target/screens/kline.png.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h760dp")
    public void theChartDrawsTheCandles() throws Exception {
        exchange.market.placeOrder("taker@example.com", "BTC/USDT", "Buy", "Market", null, new BigDecimal("0.1"), null, null);
        exchange.market.placeOrder("taker@example.com", "BTC/USDT", "Sell", "Market", null, new BigDecimal("0.1"), null, null);
        KLineNewActivity kline = openKLine("BTC/USDT");
        int count = exchange.market.candles("BTC/USDT", "15", 0, System.currentTimeMillis()).size();
        waitFor(count + " candles", () -> kline.chartAdapter.count == count);
        settle(300);
        ChartView chart = kline.chartView;
        Bitmap bitmap = Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(bitmap));
        assertTrue("a rising candle", drawnIn(bitmap, chart, 0, ContextCompat.getColor(kline, R.color.f_green)));
        assertTrue("a falling candle", drawnIn(bitmap, chart, count - 1, ContextCompat.getColor(kline, R.color.f_red)));

        View screen = kline.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "kline.png"))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** KDJ picked in the indicator popup replaces the MACD sub-chart under the candles and is stored. */
    @Test
    public void theSubIndicatorPickShowsItsChart() {
        KLineNewActivity kline = openKLine("BTC/USDT");
        assertTrue(kline.chartView.renderer.findModule(ModuleType.MACD).enabled);
        kline.view_maindraw.performClick();
        GridView sub = kline.mainDrawPopWindow.subGrid;
        sub.performItemClick(sub.getChildAt(1), 1, 1);
        settle(100);
        assertTrue(kline.chartView.renderer.findModule(ModuleType.KDJ).enabled);
        assertFalse(kline.chartView.renderer.findModule(ModuleType.MACD).enabled);
        assertEquals(1, MMKV.defaultMMKV().decodeInt("kline_kdj", 0));
    }

    /**
     * A long press on the newest candle selects it and draws the crosshair and info box over
     * the chart; a tap hides them again.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aLongPressShowsTheCrosshair() {
        KLineNewActivity kline = openKLine("BTC/USDT");
        waitFor("the candles", () -> kline.chartAdapter.count > 0);
        settle(300);
        ChartView chart = kline.chartView;
        Bitmap before = picture(chart);
        int last = kline.chartAdapter.count - 1;
        float x = chart.renderer.getValueX(last + 0.5f);
        float y = chart.renderer.mainModule.bounds.centerY();
        long down = SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        chart.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        assertTrue(chart.renderer.hasSelection);
        assertEquals(last, kline.chartAdapter.selectedIndex);
        assertFalse("the crosshair and info box drawn", before.sameAs(picture(chart)));

        long tap = SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(MotionEvent.obtain(tap, tap, MotionEvent.ACTION_DOWN, x, y, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(tap, tap + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle(100);
        assertFalse(chart.renderer.hasSelection);
        assertTrue(before.sameAs(picture(chart)));
    }

    private static Bitmap picture(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The share button saves a picture of the screen and opens the share page with it. */
    @Test
    public void theShareButtonOpensTheSharePageWithAScreenshot() {
        KLineNewActivity kline = openKLine("BTC/USDT");
        kline.iv_share.performClick();
        Intent intent = shadowOf(kline).getNextStartedActivity();
        assertEquals(KLineSharePagerActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(new File(intent.getStringExtra("imagePath")).length() > 0);
        assertEquals(kline.getWindow().getDecorView().getWidth(), intent.getIntExtra("imageWidth", 0));
        assertTrue(intent.getIntExtra("imageHeight", 0) > 0);
    }

    /** "Depth" opens the depth chart, which draws the stand-in's bids (rise colour) and asks (fall colour). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theDepthPanelDrawsTheBook() {
        KLineNewActivity kline = openKLine("BTC/USDT");
        kline.tv_depth.performClick();
        settle(300);
        DepthFragment depth = (DepthFragment) kline.getSupportFragmentManager().findFragmentByTag("DepthFragment");
        View map = depth.depthBinding.depthMapView;
        int bid = ContextCompat.getColor(kline, R.color.f_green);
        int ask = ContextCompat.getColor(kline, R.color.f_red);
        waitFor("the bids and asks drawn", () -> {
            Bitmap bitmap = Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888);
            map.draw(new Canvas(bitmap));
            return holds(bitmap, bid) && holds(bitmap, ask);
        });
    }

    /** Whether a pixel of bitmap has the colour's red, green and blue (whatever its coverage). */
    private static boolean holds(Bitmap bitmap, int color) {
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int pixel = bitmap.getPixel(x, y);
                if (pixel >>> 24 != 0 && (pixel & 0xFFFFFF) == (color & 0xFFFFFF)) return true;
            }
        }
        return false;
    }

    /** Whether the column through the middle of candle index holds a pixel of color in the candle area. */
    private static boolean drawnIn(Bitmap bitmap, ChartView chart, int index, int color) {
        RectF area = chart.renderer.mainModule.bounds;
        int x = Math.round(chart.renderer.getValueX(index + 0.5f));
        for (int y = (int) area.top; y < area.bottom; y++) {
            if (bitmap.getPixel(x, y) == color) return true;
        }
        return false;
    }

    /** A period choice reloads the chart at that period and is kept for the next opening. */
    @Test
    public void thePeriodChoiceIsKept() {
        KLineNewActivity kline = openKLine("BTC/USDT");
        kline.rb_1_hour.performClick();
        List<Market.Candle> candles = exchange.market.candles("BTC/USDT", "60", 0, System.currentTimeMillis());
        waitFor(candles.size() + " hourly candles", () -> kline.chartAdapter.displayType == DisplayType.oneHour
                && kline.chartAdapter.count == candles.size());
        kline.finish();
        KLineNewActivity again = openKLine("BTC/USDT");
        assertTrue(again.rb_1_hour.isChecked());
        again.rb_15_min.performClick();
        settle(300);
    }

    /** The order-book tab lists the stand-in's best bid and ask. */
    @Test
    public void theOrderBookTabShowsTheStandInsBook() {
        KLineNewActivity kline = openKLine("ETH/USDT");
        Market.Symbol eth = exchange.market.symbol("ETH/USDT");
        String ask = eth.book.bestAsk().setScale(2).toPlainString();
        String bid = eth.book.bestBid().setScale(2).toPlainString();
        waitFor("the best ask " + ask + " and bid " + bid, () -> ask.equals(rowText(kline, R.id.ask_price)) && bid.equals(rowText(kline, R.id.bid_price)));
    }

    /** The trades tab lists the stand-in's newest trade first. */
    @Test
    public void theTradesTabShowsTheNewestTrade() {
        KLineNewActivity kline = openKLine("BTC/USDT");
        kline.tabLayout.getTabAt(1).select();
        String last = exchange.market.lastPrice("BTC/USDT").setScale(2).toPlainString();
        waitFor("the newest trade at " + last, () -> last.equals(rowText(kline, R.id.trade_price)));
    }

    /** Sell opens the main screen's trade page for this coin's sell side and closes the K-line screen. */
    @Test
    public void sellOpensTheTradePageForTheCoin() {
        KLineNewActivity kline = openKLine("ETH/USDT");
        kline.sellButton.performClick();
        assertTrue(kline.isFinishing());
        Intent intent = shadowOf(kline).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("main_tab_pos", -1));
        assertEquals(new CoinNameBean("ETH/USDT", TradingType.SELL, ExchangeType.CASH), intent.getParcelableExtra("main_coin"));
    }

    /** The text of the first shown row's view id in the K-line screen's tab pages; null before a row shows. */
    private static String rowText(KLineNewActivity kline, int id) {
        RecyclerView list = shownList(kline.viewPager);
        View row = list == null || list.getChildCount() == 0 ? null : list.getChildAt(0);
        TextView text = row == null ? null : row.findViewById(id);
        return text == null ? null : text.getText().toString();
    }

    private static CandleEntry lastCandle(KLineNewActivity kline) {
        return (CandleEntry) kline.chartAdapter.getItem(kline.chartAdapter.count - 1);
    }

    /** A price as the header shows it: grouped thousands, the symbol's two decimals. */
    private static String price(BigDecimal value) {
        return new DecimalFormat("#,##0.00").format(value.setScale(2, RoundingMode.HALF_UP));
    }

    /** The star adds the symbol to the logged-in account's favourites on the stand-in. */
    @Test
    public void theStarAddsAFavourite() throws Exception {
        KLineNewActivity kline = openKLine(startMainLoggedIn(exchange.url(), "taker@example.com", "Secret123"), "ETH/USDT");
        waitFor("the favourite state", () -> kline.favButton.isEnabled() && kline.favButton.getTag() != null);
        assertEquals("false", kline.favButton.getTag().toString());
        kline.favButton.performClick();
        waitFor("ETH/USDT among the favourites", () -> exchange.favorites("taker@example.com").contains("ETH/USDT"));
        waitFor("the star on", () -> "true".equals(String.valueOf(kline.favButton.getTag())));
    }

    /**
     * The share button opens the preview of the chart with the user's invite code under it; share hands
     * that poster to the chooser through the app's FileProvider, cancel closes the page, save puts it in the gallery.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theSharePageSharesAndSavesThePoster() throws Exception {
        KLineNewActivity kline = openKLine(startMainLoggedIn(exchange.url(), "taker@example.com", "Secret123"), "BTC/USDT");
        waitFor("the candles", () -> kline.chartAdapter.count > 0);
        tap(kline.iv_share);
        KLineSharePagerActivity share = next(kline, KLineSharePagerActivity.class);
        waitFor("the invite code", () -> share.binding.layoutSave.isEnabled() && share.binding.layoutWechat.isEnabled());
        assertEquals(share.getString(R.string.share_invite_code, exchange.inviteCode("taker@example.com")),
                ((TextView) share.findViewById(R.id.tv_invite_code)).getText().toString());
        View page = share.getWindow().getDecorView();
        Bitmap shown = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        page.draw(new Canvas(shown));
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/kline_share.png")) {
            shown.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        shadowOf(share.getApplication()).grantPermissions(UIUtils.INSTANCE.getSDPermission());
        tap(share.binding.layoutWechat);
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri poster = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("io.fubit.exchange.fileprovider", poster.getAuthority());
        try (InputStream in = share.getContentResolver().openInputStream(poster)) {
            assertEquals(share.binding.ivPaper.getHeight() + share.binding.layoutContent.getHeight(), BitmapFactory.decodeStream(in).getHeight());
        }
        tap(share.binding.tvCancle);
        assertTrue(share.isFinishing());

        tap(kline.iv_share);
        KLineSharePagerActivity again = next(kline, KLineSharePagerActivity.class);
        waitFor("the invite code", () -> again.binding.layoutSave.isEnabled());
        tap(again.binding.layoutSave);
        waitFor("the saved toast", () -> again.getString(R.string.app_save_success).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shadowOf(again.getApplication()).getBroadcastIntents().stream().anyMatch(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())
                && i.getData().toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString())));
        assertTrue(shadowOf(again.getContentResolver()).getInsertStatements().get(0).getContentValues()
                .getAsString(MediaStore.Images.Media.DISPLAY_NAME).matches("\\d+_futx\\.jpeg"));
        assertTrue(again.isFinishing());
    }

    /** The introduction tab shows the stand-in's introduction of the pair's coin. */
    @Test
    public void theIntroductionTabShowsTheCoin() {
        KLineNewActivity kline = openKLine("ETH/USDT");
        kline.tabLayout.getTabAt(2).select();
        waitFor("the introduction of ETH", () -> holdsText(kline.viewPager, "Ethereum (ETH)")
                && holdsText(kline.viewPager, "2015-07-30") && holdsText(kline.viewPager, "https://ethereum.example/whitepaper"));
    }

    /**
     * A leveraged token, found with the market page's search, opens on a screen that shows the NAV the
     * stand-in works out from its underlying's last price (and again once the underlying trades), its ETF tabs and
     * the NAV explanation.
     */
    @Test
    public void aLeveragedTokenShowsItsNavAndItsTabs() {
        exchange.deposit("taker@example.com", "USD", "100000");
        exchange.market.placeOrder("taker@example.com", "BTC/USD", "Buy", "Market", null, new BigDecimal("0.6"), null, null);
        MainActivity main = startMain(exchange.url());
        main.switchTab(1);
        settle(1500);
        tap(main.findViewById(R.id.view_pager).findViewById(R.id.tv_search));
        CoinSearchActivity search = next(main, CoinSearchActivity.class);
        settle(1000);
        search.binding.searchBar.getEditText().setText("BTC3L");
        View[] row = new View[1];
        waitFor("the search result BTC3L", () -> {
            for (Fragment page : search.getSupportFragmentManager().getFragments()) {
                if (page instanceof SearchResultFragment && page.getView() != null) {
                    row[0] = find(((SearchResultFragment) page).binding.recyclerView, TextView.class, "BTC3L");
                }
            }
            return row[0] != null;
        });
        View cell = row[0];
        while (!(cell.getParent() instanceof RecyclerView)) cell = (View) cell.getParent();
        tap(cell);
        KLineNewActivity kline = next(search, KLineNewActivity.class);

        String nav = exchange.market.nav("BTC3L/USD").toPlainString();
        waitFor("the NAV " + nav, () -> kline.navValueView.isShown() && nav.contentEquals(kline.navValueView.getText()));
        assertEquals(View.VISIBLE, kline.tabLayout.getTabAt(3).view.getVisibility());
        assertEquals(View.VISIBLE, kline.tabLayout.getTabAt(4).view.getVisibility());
        exchange.market.placeOrder("taker@example.com", "BTC/USD", "Sell", "Market", null, new BigDecimal("0.6"), null, null);
        String moved = exchange.market.nav("BTC3L/USD").toPlainString();
        assertFalse(moved.equals(nav));
        waitFor("the NAV " + moved, () -> moved.contentEquals(kline.navValueView.getText()));
        tap(kline.navAboutView);
        settle(300);
        assertTrue(kline.getSupportFragmentManager().findFragmentByTag("nav").isAdded());
    }

    /** Whether a shown text view under v reads text. */
    private static boolean holdsText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (holdsText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * Full screen asks for landscape; turned, the screen lays out the landscape chart (no tabs) with the
     * same candles; back asks for portrait, and turned upright the tabs are back.
     */
    @Test
    public void fullScreenTurnsTheChartToLandscapeAndBackTurnsItUpright() {
        MainActivity main = startMain(exchange.url());
        tapRow(main, "BTC/USDT");
        ActivityController<KLineNewActivity> controller =
                Robolectric.buildActivity(KLineNewActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        KLineNewActivity kline = controller.get();
        waitFor("the candles", () -> kline.chartAdapter.count > 0);
        ChartView upright = kline.chartView;

        tap(kline.iv_full_screen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, kline.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        settle(300);
        assertEquals(Configuration.ORIENTATION_LANDSCAPE, kline.klineMode);
        assertNull(kline.findViewById(R.id.viewpager));
        assertTrue(kline.chartView != upright && kline.chartView.isAttachedToWindow());
        // The new chart draws the screen's candles (more may have arrived meanwhile).
        assertEquals(kline.chartAdapter.count, kline.chartView.getRender().dataProvider.count);

        kline.onBackPressed();
        assertFalse(kline.isFinishing());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, kline.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange();
        settle(300);
        assertEquals(Configuration.ORIENTATION_PORTRAIT, kline.klineMode);
        assertTrue(kline.findViewById(R.id.viewpager).isShown());
    }

    /** A pair whose trading opens in 2 days 5 h 29½ min shows the countdown "02 05 30" over an empty chart; 59½ min shows "00 01 00". */
    @Test
    public void aPairBeforeItsListingCountsDown() {
        long opens = System.currentTimeMillis() + 2 * 86_400_000L + 5 * 3_600_000L + 29 * 60_000L + 30_000L;
        exchange.market.symbol("ETH/USDT").spec.addProperty("tradingStartTime", String.valueOf(opens));
        try {
            KLineNewActivity kline = openKLine("ETH/USDT");
            waitFor("the countdown", () -> kline.countDownView.isShown() && "30".contentEquals(kline.minuteText.getText()));
            assertEquals("02", kline.dayText.getText().toString());
            assertEquals("05", kline.hourText.getText().toString());
            assertEquals(kline.getString(R.string.app_trade_count_down, "ETH/USDT"), kline.coinTitleText.getText().toString());
            assertFalse(kline.fullScreenIcon.isShown());
            assertEquals(0, kline.chartAdapter.count);
            // 59½ min ahead: the started minute completes the hour, "00 01 00" and not "00 00 60"
            exchange.market.symbol("ETH/USDT").spec.addProperty("tradingStartTime", String.valueOf(System.currentTimeMillis() + 59 * 60_000L + 30_000L));
            KLineNewActivity soon = openKLine("ETH/USDT");
            waitFor("the hour", () -> soon.countDownView.isShown() && "01".contentEquals(soon.hourText.getText()));
            assertEquals("00", soon.minuteText.getText().toString());
        } finally {
            exchange.market.symbol("ETH/USDT").spec.remove("tradingStartTime");
        }
    }

    /** The symbol opens the drawer; ETH/USDT picked there becomes the screen's symbol and the drawer closes. */
    @Test
    public void aDrawerPickSwitchesTheSymbol() {
        KLineNewActivity kline = openKLine("BTC/USDT");
        tap(kline.symbolView);
        slide(kline);
        assertTrue(kline.drawerLayout.isDrawerOpen(GravityCompat.START));
        View[] row = new View[1];
        waitFor("ETH/USDT in the drawer", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return (row[0] = find(kline.findViewById(R.id.ll_draw_content), TextView.class, "ETH")) != null;
        });
        View cell = row[0];
        while (cell.findViewById(R.id.item_cell) == null) cell = (View) cell.getParent();
        cell.findViewById(R.id.item_cell).performClick();
        slide(kline);
        assertEquals("ETH/USDT", kline.klineViewModel.symbolLiveData.getValue());
        assertEquals("ETH/USDT", kline.symbolView.getText().toString());
        assertFalse(kline.drawerLayout.isDrawerOpen(GravityCompat.START));
    }

    /** Lets the drawer's slide run to its end. */
    private static void slide(KLineNewActivity kline) {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            kline.drawerLayout.computeScroll();
        }
        settle(200);
    }

    /** Logged in, the candle of my buy an hour ago carries its average price and count; no sell there. */
    @Test
    public void myFilledOrdersMarkTheirCandles() throws Exception {
        KLineNewActivity kline = openKLine(startMainLoggedIn(exchange.url(), "taker@example.com", "Secret123"), "BTC/USDT");
        waitFor("the marker of my buy", () -> kline.chartAdapter.count > 0
                && String.valueOf(((CandleEntry) kline.chartAdapter.getItem(0)).label).endsWith("(1) >"));
        assertEquals("", ((CandleEntry) kline.chartAdapter.getItem(0)).displayText);
        // The chart menu's "show orders" toggle hides the markers and shows them again.
        kline.view_maindraw.performClick();
        kline.mainDrawPopWindow.showOrderView.performClick();
        assertFalse(MMKV.defaultMMKV().decodeBool("klineShowOrder", true));
        assertFalse(kline.mainDrawPopWindow.showOrderView.isSelected());
        waitFor("no marker", () -> kline.chartAdapter.getItem(0) != null && ((CandleEntry) kline.chartAdapter.getItem(0)).flag == 0);
        kline.mainDrawPopWindow.showOrderView.performClick();
        assertTrue(kline.mainDrawPopWindow.showOrderView.isSelected());
        waitFor("the marker again", () -> kline.chartAdapter.getItem(0) != null && ((CandleEntry) kline.chartAdapter.getItem(0)).flag != 0);
    }

    /** A tap on the marker of my buy opens my spot buys of that candle's 15 minutes. */
    @Test
    public void aTapOnMyOrderMarkerOpensThatWindowsOrders() throws Exception {
        KLineNewActivity kline = openKLine(startMainLoggedIn(exchange.url(), "taker@example.com", "Secret123"), "BTC/USDT");
        waitFor("the marker of my buy", () -> kline.chartAdapter.count > 0 && ((CandleEntry) kline.chartAdapter.getItem(0)).flag != 0);
        settle(300);
        CandleEntry first = (CandleEntry) kline.chartAdapter.getItem(0);
        ChartView chart = kline.chartView;
        float x = first.bounds.isEmpty() ? chart.renderer.getValueX(0.5f) : first.bounds.exactCenterX();
        float y = first.bounds.isEmpty() ? chart.renderer.mainModule.bounds.centerY() : first.bounds.exactCenterY();
        long tap = SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(MotionEvent.obtain(tap, tap, MotionEvent.ACTION_DOWN, x, y, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(tap, tap + 50, MotionEvent.ACTION_UP, x, y, 0));
        Intent intent = shadowOf(kline).getNextStartedActivity();
        assertEquals(SimpleCashOrderHistoryActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("BTC/USDT", intent.getStringExtra("extra_symbol"));
        assertEquals(first.time.getTime(), intent.getLongExtra("start_time", 0));
        assertEquals(first.time.getTime() + 15 * 60_000L, intent.getLongExtra("end_time", 0));
        assertFalse("the buys", intent.getBooleanExtra("is_sell", true));
    }

    /** Logged in with a long BTC-PERP position, its K-line (from the futures list) carries the position's price and size. */
    @Test
    public void myFuturesPositionShowsOnTheChart() throws Exception {
        exchange.accounts.create("long@example.com", "Secret123");
        exchange.deposit("long@example.com", "USDT", "5000");
        exchange.wallet.transfer("long@example.com", "USDT", new BigDecimal("5000"), true);
        exchange.fillFutures("long@example.com", "BTC-PERP", "Buy", "0.01");
        MainActivity main = startMainLoggedIn(exchange.url(), "long@example.com", "Secret123");
        tapRow(main, 1, "BTC-PERP");
        KLineNewActivity kline = next(main, KLineNewActivity.class);
        String price = exchange.market.orderHistory("long@example.com", "BTC-PERP").get(0).averagePrice(1).toPlainString();
        waitFor("the long position on the chart", () -> kline.chartAdapter.model != null && "0.01".equals(kline.chartAdapter.model.longQty));
        assertEquals(new BigDecimal(price).doubleValue(), Double.parseDouble(kline.chartAdapter.model.longPrice.replace(",", "")), 0.001);
        assertEquals("0", kline.chartAdapter.model.shortQty);
        // The chart menu's "position" toggle hides the position and shows it again.
        kline.view_maindraw.performClick();
        kline.mainDrawPopWindow.positionInfoView.performClick();
        assertFalse(kline.mainDrawPopWindow.positionInfoView.isSelected());
        waitFor("no position", () -> kline.chartAdapter.model == null);
        kline.mainDrawPopWindow.positionInfoView.performClick();
        assertTrue(MMKV.defaultMMKV().decodeBool("klineShowPositionInfo", false));
        waitFor("the position again", () -> kline.chartAdapter.model != null && "0.01".equals(kline.chartAdapter.model.longQty));
    }

    /** Opens the market page's spot list and taps the row of symbol. */
    private static KLineNewActivity openKLine(String symbol) {
        return openKLine(startMain(exchange.url()), symbol);
    }

    /** Opens the market page's spot list of main and taps the row of symbol (the alert tests start there too). */
    public static KLineNewActivity openKLine(MainActivity main, String symbol) {
        tapRow(main, symbol);
        return next(main, KLineNewActivity.class);
    }

    /** Taps the row of symbol in the market page's spot list of main. */
    private static void tapRow(MainActivity main, String symbol) {
        tapRow(main, 2, symbol);
    }

    /** Taps the row of symbol in the market page's list of tab (1 futures, 2 spot) of main. */
    private static void tapRow(MainActivity main, int tab, String symbol) {
        main.switchTab(1);
        settle(1500);
        TabLayout[] tabs = new TabLayout[1];
        waitFor("the market page's tabs", () -> (tabs[0] = find(main.findViewById(R.id.view_pager), TabLayout.class, null)) != null);
        tabs[0].getTabAt(tab).select();
        View[] row = new View[1];
        waitFor("the row of " + symbol, () -> (row[0] = find(main.findViewById(R.id.view_pager), TextView.class, symbol)) != null);
        View cell = row[0];
        while (cell.getId() != R.id.marker_rl_cell) cell = (View) cell.getParent();
        cell.performClick();
    }

    /** The shown list of a tab page under v, on screen or scrolled off it (the tab pages lie below the chart). */
    private static RecyclerView shownList(View v) {
        if (!v.isShown()) return null;
        if (v.getId() == R.id.rcy) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView found = shownList(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first shown view of the type under v (with that text, for a text). */
    private static <T extends View> T find(View v, Class<T> type, String text) {
        if (v == null || !v.isShown() || !v.getGlobalVisibleRect(new android.graphics.Rect())) return null;
        if (type.isInstance(v) && (text == null || text.contentEquals(((TextView) v).getText()))) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
