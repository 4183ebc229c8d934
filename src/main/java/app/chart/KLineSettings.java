/*
 * Reads and writes chart settings in the default MMKV store; getInstance creates the holder on its
 * first call.
 */
package app.chart;

import com.tencent.mmkv.MMKV;

import io.garvotix.exchange.kline.util.KTime;

public final class KLineSettings {

    public static KLineSettings instance;

    public static KLineSettings getInstance() {
        if (instance == null) {
            instance = new KLineSettings();
        }
        return instance;
    }

    public static void setKdjType(int type) {
        MMKV.defaultMMKV().encode("kline_kdj", type);
    }

    public static KTime getDayKTime() {
        // Falls back to 15 when no day time was saved, before KTime maps it.
        int time = MMKV.defaultMMKV().decodeInt("kline_day_time", 15);
        return KTime.getKTimeByTime(time);
    }
}
