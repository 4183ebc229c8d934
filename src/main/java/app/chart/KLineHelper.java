/*
 * Converts K-line entities into chart candle entries, and adjusts raw K-line bodies so each candle
 * joins its neighbour. buildCandles converts and sorts a whole list, toCandle converts one entity,
 * and alignShadows edits entities in place before they are converted.
 */
package app.chart;

import compare.AppComparator;
import com.wk.chart.adapter.AbsAdapter;

import chart.data2.CandleEntry;

import io.garvotix.library.entity.KLineEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public final class KLineHelper {
    /**
     * Conversion stops at the first exception, which is printed; the entries built before it are
     * still sorted with AppComparator and returned.
     */
    public static ArrayList<CandleEntry> buildCandles(AbsAdapter.ScaleEntry scaleType, List<KLineEntity> candleEntityList) {
        ArrayList<CandleEntry> values = new ArrayList<>();
        try {
            for (KLineEntity candle : candleEntityList) {
                // The entity date is passed to Date(long), so it is read as milliseconds since the
                // epoch.
                values.add(new CandleEntry(scaleType, candle.getOpenPrice(), candle.getHighPrice(), candle.getLowPrice(), candle.getClosePrice(), candle.getVolume(), new Date(candle.getDate())));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        Collections.sort(values, new AppComparator(12));
        return values;
    }

    /**
     * Builds the same entry as buildCandles for one entity, without sorting or catching
     * exceptions.
     */
    public static CandleEntry toCandle(AbsAdapter.ScaleEntry type, KLineEntity candle) {
        return new CandleEntry(type, candle.getOpenPrice(), candle.getHighPrice(), candle.getLowPrice(), candle.getClosePrice(), candle.getVolume(), new Date(candle.getDate()));
    }


    /**
     * Moves each body edge that lies past the previous candle's body onto that body's edge, then
     * widens high and low to contain the new body. The first entity has no previous one and the
     * loop returns at the last index, so both ends stay unchanged. Entries with no volume are
     * skipped but still serve as the previous one.
     */
    public static void alignShadows(ArrayList<KLineEntity> lineList) {
        KLineEntity prev = null;
        int size = lineList.size();
        for (int i = 0; i < size; i++) {
            if (prev != null) {
                KLineEntity current = lineList.get(i);
                if (i == size - 1) {
                    return;
                }

                if (!current.isNoVolume()) {
                    if (prev.isGreen()) {
                        //绿k-绿k
                        if (current.isGreen()) {
                            // E.g. previous green o=10 c=12, current green o=13 c=15 h=16 l=13:
                            // open drops to 12, then the low check below lowers l to 12.
                            if (current.o > prev.c) {
                                current.o = prev.c;
                            }
                            if (current.c < prev.o) {
                                current.c = prev.o;
                            }
                        }
                        //绿k-红k
                        else if (current.isRed()) {
                            if (current.o < prev.o) {
                                current.o = prev.o;
                            }
                            if (current.c > prev.c) {
                                current.c = prev.c;
                            }
                        }
                    } else if (prev.isRed()) {
                        //红k-红k
                        if (current.isRed()) {
                            if (current.c > prev.o) {
                                current.c = prev.o;
                            }
                            if (current.o < prev.c) {
                                current.o = prev.c;
                            }
                        }
                        //红k-绿k
                        else if (current.isGreen()) {
                            if (current.o > prev.o) {
                                current.o = prev.o;
                            }
                            if (current.c < prev.c) {
                                current.c = prev.c;
                            }
                        }
                    }
                    if (current.isGreen()) {
                        if (current.h < current.c) {
                            current.h = current.c;
                        }
                        if (current.l > current.o) {
                            current.l = current.o;
                        }
                    } else {
                        if (current.h < current.o) {
                            current.h = current.o;
                        }
                        if (current.l > current.c) {
                            current.l = current.c;
                        }
                    }
                }
            }
            // Set after the adjustment, so each candle is compared with the already adjusted one
            // before it.
            prev = lineList.get(i);
        }
    }
}
