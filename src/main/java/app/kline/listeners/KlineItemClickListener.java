/*
 * Handles clicks in the K-line popup menu. It reads which menu is open from
 * activity.statusPopMenu.statusPop and treats position as the row index. The Time menu maps a row
 * to a KTime period and switches the chart to it. The MA menu stores and applies the chosen row.
 * The MACD menu passes its row to the KDJ setting and indicator. Every click, including one in an
 * unhandled menu, ends by closing the popup through toggleTimePopup(false).
 */
package app.kline.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.tencent.mmkv.MMKV;

import app.chart.KLineSettings;

import io.garvotix.exchange.kline.ui.klinebeta.BaseLandNewKlineActivity;
import io.garvotix.exchange.kline.util.KTime;

/**
 * K线弹窗菜单点击事件
 */
public final class KlineItemClickListener implements AdapterView.OnItemClickListener {
    public final BaseLandNewKlineActivity activity;

    public KlineItemClickListener(BaseLandNewKlineActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (activity.statusPopMenu.statusPop) {
            case Time: // 周期参数
                KLineSettings.getInstance();
                int key;
                // Rows 0 to 7 map to 1 minute, 5 minutes, 30 minutes, 2 hours, 6 hours, 12 hours,
                // 1 week and 1 month; any other row falls back to 5 minutes. Example: row 3 gives
                // HOUR_2.
                switch (position) {
                    case 0:
                        key = KTime.MINUTE_1.value;
                        break;
                    case 1:
                        key = KTime.MINUTE_5.value;
                        break;
                    case 2:
                        key = KTime.MINUTE_30.value;
                        break;
                    case 3:
                        key = KTime.HOUR_2.value;
                        break;
                    case 4:
                        key = KTime.HOUR_6.value;
                        break;
                    case 5:
                        key = KTime.HOUR_12.value;
                        break;
                    case 6:
                        key = KTime.WEEK_1.value;
                        break;
                    case 7:
                        key = KTime.MONTH_1.value;
                        break;
                    default:
                        key = KTime.MINUTE_5.value;
                        break;
                }
                KTime selectedDayKTime = KTime.getKTimeByTime(key);
                // Without klineRadioGroup the selected period is not applied at all, but the
                // stored MA indicator below is still reapplied.
                if(null != activity.klineRadioGroup) {
                    activity.klineRadioGroup.clearCheck();
                    activity.changeKlineTime(selectedDayKTime);
                    activity.updateTimeButtonLabel(selectedDayKTime);
                }
                
                // 更新图表指标显示
                KLineSettings.getInstance();
                // Reads the "kline_ma" value that the MA branch writes, defaulting to 0.
                int indicatorType = MMKV.defaultMMKV().decodeInt("kline_ma", 0);
                activity.applyMaIndicator(indicatorType);
                break;
            case MA: // MA指标
                KLineSettings.getInstance();
                // The raw row index is stored, so "kline_ma" holds the MA menu position.
                MMKV.defaultMMKV().encode("kline_ma", position);
                activity.applyMaIndicator(position);
                break;
            case MACD:
                KLineSettings.getInstance();
                // The MACD menu's row index is passed unchanged to both setKdjType and
                // applyKdjIndicator.
                KLineSettings.setKdjType(position);
                activity.applyKdjIndicator(position);
                break;
            default:
                break;
        }
        activity.toggleTimePopup(false);
    }
    
}
