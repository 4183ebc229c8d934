/*
 * A single Observer class serves several LiveData streams of the K-line screen, and kind selects
 * how onChanged reads its value. Kind 0 is a Summary, 1 a trade list, 2 a new symbol, 3 the K-line
 * loading state, 4 an Integer for the adapter's scale entry, 5 a refresh result, and any other
 * kind a futures positions result. Each branch casts obj and writes straight into the activity's
 * views, the chart adapter and klineViewModel. The symbol branch sets the price scale in
 * statusLiveData, which it reads back itself and which kind 5 also reads.
 */
package app.kline.listeners;

import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.chart.KLineHelper;
import app.chart.KLineSettings;
import app.datastate.DataResult;
import app.futures.info.CacheRegistry;
import app.display.DensityUtil2;
import toast.ToastUtil;

import com.tencent.mmkv.MMKV;
import com.wk.chart.adapter.AbsAdapter;
import com.wk.chart.enumeration.DisplayType;
import com.wk.chart.enumeration.ObserverArg;

import io.garvotix.exchange.kline.ui.klinebeta.BaseLandNewKlineActivity;
import io.garvotix.exchange.kline.viewmodel.KLineViewModel;
import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.market.viewmodel.MarketAllViewModel;
import io.garvotix.exchange.trading.entitytype.ExchangeType;
import io.garvotix.exchange.trading.ui.entity.Contracts;
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition;
import io.garvotix.exchange.trading.ui.entity.FuturesAllPositionKt;
import io.garvotix.exchange.trading.ui.entity.ProductFutures;
import io.garvotix.exchange.trading.ui.entity.Summary;
import io.garvotix.exchange.trading.ui.entity.TradesBean;
import io.garvotix.exchange.utils.DecimalUtil;
import io.garvotix.exchange.utils.SpannableStringUtil;

import chart.data2.CandleEntry;
import chart.data2.ChartModel;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * K线页面数据观察器
 */
public final class KlineChangeObserver implements Observer{
    public final BaseLandNewKlineActivity activity;
    public final int kind;

    public KlineChangeObserver(BaseLandNewKlineActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0:
                Summary summary = (Summary) obj;
                activity.updateFromSummary(summary);
                break;
            case 1:
                List<TradesBean> tradesBeans = (List<TradesBean>) obj;
                // A null or empty list is ignored. Only element 0 is applied, both to the activity
                // and to the chart.
                if (tradesBeans == null || tradesBeans.isEmpty()) return;
                TradesBean tradesBean = tradesBeans.get(0);
                activity.updateFromTrade(tradesBean);
                // 用最新成交更新最后一根K线
                CandleEntry esterEggs = null;
                // The last candle is at index count - 1. With an empty adapter esterEggs stays
                // null and the method returns.
                int count = activity.chartAdapter.count;
                if (count > 0) {
                    count--;
                    esterEggs = (CandleEntry) activity.chartAdapter.getItem(count);
                }
                if(null == esterEggs) return;
                // Price and quantity come from strings, and a non-numeric value throws
                // NumberFormatException. Example: last candle high 10, low 8, volume 5, then a
                // trade with p 10.5 and q 2 gives high 10.5, low 8, close 10.5 and volume 7.
                float p = Float.parseFloat(tradesBean.getP());
                float q = Float.parseFloat(tradesBean.getQ());
                if (p > esterEggs.hpValue.scaledValue) {
                    esterEggs.hpValue.scaledValue = p;
                }
                if (p < esterEggs.lpValue.scaledValue) {
                    esterEggs.lpValue.scaledValue = p;
                }
                esterEggs.closeValue.scaledValue = p;
                esterEggs.volumeValue.scaledValue += q;
                // The existing entry is changed in place, and then a new CandleEntry with the same
                // scale, open and time is passed to appendCandle.
                activity.chartAdapter.appendCandle(new CandleEntry(esterEggs.scale,
                        esterEggs.openValue.scaledValue,
                        esterEggs.hpValue.scaledValue,
                        esterEggs.lpValue.scaledValue,
                        esterEggs.closeValue.scaledValue,
                        esterEggs.volumeValue.scaledValue, esterEggs.time));
                break;
            case 2:
                String symbol = (String) obj;
                // Posting the same symbol again does nothing, so the reset below runs only when
                // the symbol actually changes. TextUtils.equals also handles null on either side.
                if (TextUtils.equals(symbol, activity.lastSymbol)) break;
                if (activity.exchangeType == ExchangeType.FUTURES) {
                    CacheRegistry.getInstance();
                    activity.symbolView.setText(CacheRegistry.getFuturesProductCache().getDisplayName(symbol));
                } else {
                    activity.symbolView.setText(SpannableStringUtil.etfSymbolColor(symbol, false));
                }

                KLineViewModel klineViewModel = activity.klineViewModel;
                MutableLiveData priceScaleData = klineViewModel.statusLiveData;
                // The scale lookup depends on the symbol text, not on exchangeType: a symbol
                // containing '-' is looked up in the futures product cache, falling back to 2 when
                // it is unknown. Other symbols use the spot product cache.
                if (symbol.contains("-")) {
                    CacheRegistry.getInstance();
                    ProductFutures productFutures = CacheRegistry.getFuturesProductCache().getProduct(symbol);
                    if (productFutures == null) {
                        priceScaleData.setValue(2);
                    } else {
                        priceScaleData.setValue(productFutures.getPriceScale());
                    }
                } else {
                    CacheRegistry.getInstance();
                    priceScaleData.setValue(CacheRegistry.getProductCache().getPriceScale(symbol));
                }

                if (activity.canLoadKline(symbol)) {
                    activity.klineViewModel.resetKLine(symbol);
                } else {
                    activity.klineViewModel.clearKLine();
                }

                // lastSymbol is written before the remaining steps. OrderHistoryJumper later sends
                // this value as extra_symbol.
                activity.lastSymbol = symbol;

                activity.onSymbolLoaded(symbol);
                activity.onSymbolUnloaded(symbol);

                activity.klineViewModel.refreshCandles();

                MarketDataUIEntity marketDataUIEntity = MarketAllViewModel.getEntity(symbol);
                if (marketDataUIEntity != null) {
                    activity.updatePriceDisplay(marketDataUIEntity.getO(), marketDataUIEntity.getC());
                    // The Integer cast relies on the scale set earlier in this branch. setValue
                    // stores it at once, so getValue returns it here.
                    activity.highPriceView.setText(DecimalUtil.beautifulDouble(marketDataUIEntity.getH(), ((Integer) activity.klineViewModel.statusLiveData.getValue()).intValue()));
                    activity.lowPriceView.setText(DecimalUtil.beautifulDouble(marketDataUIEntity.getL(), ((Integer) activity.klineViewModel.statusLiveData.getValue()).intValue()));
                    activity.volView.setText(DecimalUtil.transferVol(DecimalUtil.getSafeDouble(marketDataUIEntity.getV())) + " " + activity.klineViewModel.getVolumeUnit());
                    activity.updateChangeRate(marketDataUIEntity.getH24());
                } else {
                    activity.resetPriceInfo();
                }
                activity.loadOrderHistory();
                activity.chartView.resetChart();
                activity.refreshPositionInfo();
                break;
            case 3:
                DataResult dataResult = (DataResult) obj;
                // Loading shows the loading bar inset 30dp from each side of the chart and clears
                // the chart with an empty list. Success hides the bar and passes the data list. An
                // error hides the bar and shows a toast unless the code is 100002.
                if (dataResult.isLoading()) {
                    View loadingBar = activity.loadingBar;
                    View chartView = activity.chartView;
                    activity.constraintSet.setVisibility(loadingBar.getId(), View.VISIBLE);
                    activity.constraintSet.connect(loadingBar.getId(), ConstraintSet.START, chartView.getId(), ConstraintSet.START, DensityUtil2.dp2px(activity, 30f));
                    activity.constraintSet.connect(loadingBar.getId(), ConstraintSet.END, chartView.getId(), ConstraintSet.END, DensityUtil2.dp2px(activity, 30f));
                    // Changes to constraintSet have no effect until they are applied to
                    // chartLayout, so each branch reapplies the set after editing it.
                    activity.chartLayout.setConstraintSet(activity.constraintSet);
                    activity.handleKlineData(new ArrayList<>());
                } else if (dataResult.isSuccess()) {
                    View loadingBar = activity.loadingBar;
                    activity.constraintSet.setVisibility(loadingBar.getId(), View.INVISIBLE);
                    activity.chartLayout.setConstraintSet(activity.constraintSet);
                    activity.handleKlineData((List) dataResult.data);
                } else if (dataResult.isError()) {
                    View loadingBar = activity.loadingBar;
                    activity.constraintSet.setVisibility(loadingBar.getId(), View.INVISIBLE);
                    activity.chartLayout.setConstraintSet(activity.constraintSet);
                    if (dataResult.code != 100002) {
                        ToastUtil.show(dataResult.message);
                    }
                }
                break;
            case 4:
                Integer frequency = (Integer) obj;
                // The same Integer is used for both arguments of the adapter's scale entry.
                activity.chartAdapter.scaleEntry.reset(frequency, frequency);
                break;
            case 5:
                DataResult refresh = (DataResult) obj;
                if (refresh.isSuccess()) {
                    // A missing scale defaults to 4 here, unlike the 2 used above for unknown
                    // futures products.
                    Integer priceScale = (Integer) activity.klineViewModel.statusLiveData.getValue();
                    if(null == priceScale) priceScale = 4;
                    DataResult value = (DataResult) activity.klineViewModel.refreshLiveData.getValue();
                    // Candles are built from refreshLiveData's current value, not from
                    // refresh.data. Nothing happens when that value, or its list, is null or
                    // empty.
                    if (value == null || value.data == null || ((List) value.data).isEmpty()) return;
                    ArrayList candleEntries1 = KLineHelper.buildCandles(new AbsAdapter.ScaleEntry(priceScale, priceScale), (List) value.data);
                    // When refresh.data is null or empty, the built candles are shown under the
                    // day-K display type taken from KLineSettings. Otherwise both lists go to
                    // saveKlineCache.
                    if (refresh.data == null || ((List) refresh.data).isEmpty()) {
                        KLineSettings.getInstance();
                        activity.chartAdapter.setDisplayType(DisplayType.getInstance(KLineSettings.getDayKTime().getKtimeName()), candleEntries1);
                    } else {
                        activity.saveKlineCache((List) refresh.data, candleEntries1);
                    }
                }
                break;
            default:
                DataResult positionsBean = (DataResult) obj;
                // Position info appears only for a successful result on a futures screen while the
                // "klineShowPositionInfo" MMKV flag is on (default true). In every other case
                // model is set to null. Both paths notify REFRESH.
                if (positionsBean.isSuccess() && activity.exchangeType == ExchangeType.FUTURES && MMKV.defaultMMKV().decodeBool("klineShowPositionInfo", true)) {
                    // A side with no contract keeps "0" for its price, PnL and quantity. Long
                    // contracts fill the first three strings and short ones the last three, so a
                    // later contract on the same side overwrites an earlier one.
                    String positionPrice = "0";
                    String positionPnl = "0";
                    String positionQty = "0";
                    String positionPrice2 = "0";
                    String positionPnl2 = "0";
                    String positionQty2 = "0";
                    long lastCreatAt = 0;
                    boolean marginLong = true;
                    for (Contracts contracts : FuturesAllPositionKt.mergeSymbolSameSide((FuturesAllPosition) positionsBean.data, activity.klineViewModel.symbolLiveData.getValue(), null)) {
                        ProductFutures entity = CacheRegistry.getFuturesProductCache().getProduct(contracts.getSymbol());

                        String price = contracts.getAvgOpenPrice();
                        if (entity != null) {
                            price = DecimalUtil.beautifulDouble(price, entity.getPriceScale());
                        }
                        // Quantity is shown as an absolute value without trailing zeros, for
                        // example -1.500 becomes 1.5. PnL is rounded half-up to 2 places.
                        String qty = DecimalUtil.getSafeBigDecimal(contracts.getPosition()).abs().stripTrailingZeros().toPlainString();
                        if (contracts.isLong()) {
                            positionPnl = DecimalUtil.scaleDouble(contracts.getPnlWithLastPrice(), 2, RoundingMode.HALF_UP);
                            positionQty = qty;
                            positionPrice = price;
                        } else {
                            positionPnl2 = DecimalUtil.scaleDouble(contracts.getPnlWithLastPrice(), 2, RoundingMode.HALF_UP);
                            positionQty2 = qty;
                            positionPrice2 = price;
                        }
                        // marginLong follows the contract with the largest createAt, and on equal
                        // times the first one seen wins. With no contracts it stays true.
                        if (contracts.getCreateAt() > lastCreatAt) {
                            lastCreatAt = contracts.getCreateAt();
                            marginLong = contracts.isLong();
                        }
                    }
                    activity.chartAdapter.model = new ChartModel(positionPrice, positionPnl, positionQty, positionPrice2, positionPnl2, positionQty2, marginLong, 0);
                    activity.chartAdapter.notifyChanged(ObserverArg.REFRESH);
                } else {
                    activity.chartAdapter.model = null;
                    activity.chartAdapter.notifyChanged(ObserverArg.REFRESH);
                }
                break;
        }
    }

}
