package app.kline;

import chart.data2.CandleEntry;

/**
 * What a ChartView hands its taps to (ChartView.setInteractiveHandler): a tap on a candle's
 * filled-order marker (CandleEntry.flag 1 buys, 2 sells, 3 both) opens the orders of that candle's
 * time window.
 */
public abstract class KLineListener {

    /**
     * @param candleEntry the tapped candle; its time and the chart's period give the window
     * @param isBuy       true for the buy marker, false for the sell marker
     */
    public abstract void openOrderHistory(CandleEntry candleEntry, boolean isBuy);
}
