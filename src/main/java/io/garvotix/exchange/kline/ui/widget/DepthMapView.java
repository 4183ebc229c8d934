package io.garvotix.exchange.kline.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import io.garvotix.exchange.kline.util.DepthType;
import io.garvotix.exchange.trading.ui.entity.DepthData;
import io.fubit.exchange.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Depth chart of the K-line screen: the cumulative bid amount (green, left half) and the
 * cumulative ask amount (red, right half) as stepped, filled areas that meet at the mid price.
 * Bids accumulate from the best (highest) bid downward, asks from the best (lowest) ask upward.
 * Prices are labelled under the chart (lowest bid, mid price, highest ask) with priceScale
 * decimals; amounts up the right edge with qtyScale decimals.
 */
public class DepthMapView extends View {

    private static final int AMOUNT_TICKS = 4;
    private static final float HEADROOM = 1.1f;

    /** Bid levels sorted by ascending price, and the amount at or above each price. */
    private final List<DepthData> bids = new ArrayList<>();
    private double[] bidTotals = new double[0];
    /** Ask levels sorted by ascending price, and the amount at or below each price. */
    private final List<DepthData> asks = new ArrayList<>();
    private double[] askTotals = new double[0];

    private int priceScale = 2;
    private int qtyScale = 4;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint axisPaint = new Paint();
    private final Path path = new Path();
    private final int bidColor;
    private final int askColor;
    private final float textGap;

    public DepthMapView(@NonNull Context context) {
        this(context, null);
    }

    public DepthMapView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DepthMapView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bidColor = ContextCompat.getColor(context, R.color.f_green);
        askColor = ContextCompat.getColor(context, R.color.f_red);
        float density = getResources().getDisplayMetrics().density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(1.5f * density);
        fillPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(ContextCompat.getColor(context, R.color.f_text_3));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                getResources().getDisplayMetrics()));
        axisPaint.setColor(ContextCompat.getColor(context, R.color.f_bg_line2));
        axisPaint.setStrokeWidth(Math.max(1f, density / 2));
        textGap = 4 * density;
    }

    /** Decimals of the price labels and of the amount labels (the symbol's precisions). */
    public void setScale(int priceScale, int qtyScale) {
        this.priceScale = Math.max(priceScale, 0);
        this.qtyScale = Math.max(qtyScale, 0);
        invalidate();
    }

    /**
     * The book to draw, keyed {@link DepthType#ASK} / {@link DepthType#BID}, each a list of
     * {@link DepthData} levels in any order. Null or a missing side clears that side.
     */
    public void setData(@Nullable Map<DepthType, ? extends List<DepthData>> depth) {
        bidTotals = load(depth == null ? null : depth.get(DepthType.BID), bids, true);
        askTotals = load(depth == null ? null : depth.get(DepthType.ASK), asks, false);
        invalidate();
    }

    /**
     * Copies the usable levels into target sorted by ascending price and returns the running
     * totals: for bids summed from the highest price down, for asks from the lowest price up.
     */
    private static double[] load(@Nullable List<DepthData> source, List<DepthData> target,
            boolean isBid) {
        target.clear();
        if (source != null) {
            for (DepthData level : source) {
                if (level != null && level.price > 0 && level.amount > 0) {
                    target.add(level);
                }
            }
        }
        Collections.sort(target, new Comparator<DepthData>() {
            @Override
            public int compare(DepthData a, DepthData b) {
                return Double.compare(a.price, b.price);
            }
        });
        int n = target.size();
        double[] totals = new double[n];
        double sum = 0;
        if (isBid) {
            for (int i = n - 1; i >= 0; i--) {
                sum += target.get(i).amount;
                totals[i] = sum;
            }
        } else {
            for (int i = 0; i < n; i++) {
                sum += target.get(i).amount;
                totals[i] = sum;
            }
        }
        return totals;
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        if (bids.isEmpty() && asks.isEmpty()) {
            return;
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float top = getPaddingTop() + textHeight;
        float bottom = getHeight() - getPaddingBottom() - textHeight - 2 * textGap;
        if (right <= left || bottom <= top) {
            return;
        }
        float middle = (left + right) / 2;

        double maxTotal = 0;
        if (bidTotals.length > 0) {
            maxTotal = bidTotals[0];
        }
        if (askTotals.length > 0) {
            maxTotal = Math.max(maxTotal, askTotals[askTotals.length - 1]);
        }
        maxTotal *= HEADROOM;

        canvas.drawLine(left, bottom, right, bottom, axisPaint);
        if (!bids.isEmpty()) {
            drawSide(canvas, bids, bidTotals, true, left, middle, top, bottom, maxTotal, bidColor);
        }
        if (!asks.isEmpty()) {
            drawSide(canvas, asks, askTotals, false, middle, right, top, bottom, maxTotal, askColor);
        }

        // amount labels up the right edge
        textPaint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 1; i <= AMOUNT_TICKS; i++) {
            double amount = maxTotal * i / AMOUNT_TICKS;
            float y = bottom - (float) (amount / maxTotal) * (bottom - top);
            canvas.drawText(format(amount, qtyScale), right, y - fm.ascent / 2 - fm.descent / 2, textPaint);
        }

        // price labels under the chart: lowest bid, mid price, highest ask
        float baseline = bottom + textGap - fm.ascent;
        double low = !bids.isEmpty() ? bids.get(0).price : asks.get(0).price;
        double high = !asks.isEmpty() ? asks.get(asks.size() - 1).price : bids.get(bids.size() - 1).price;
        double mid;
        if (!bids.isEmpty() && !asks.isEmpty()) {
            mid = (bids.get(bids.size() - 1).price + asks.get(0).price) / 2;
        } else {
            mid = !bids.isEmpty() ? bids.get(bids.size() - 1).price : asks.get(0).price;
        }
        textPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(format(low, priceScale), left, baseline, textPaint);
        textPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(format(mid, priceScale), middle, baseline, textPaint);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(format(high, priceScale), right, baseline, textPaint);
    }

    /**
     * Draws one side as a step line over a translucent fill between x0 and x1. The side's lowest
     * price sits at x0 and its highest at x1; a side with a single level spans the half.
     */
    private void drawSide(Canvas canvas, List<DepthData> levels, double[] totals, boolean isBid,
            float x0, float x1, float top, float bottom, double maxTotal, int color) {
        int n = levels.size();
        double minPrice = levels.get(0).price;
        double span = levels.get(n - 1).price - minPrice;
        float height = bottom - top;

        path.reset();
        float startX = isBid ? x0 : x1;
        float prevX = startX;
        float prevY = 0;
        for (int i = 0; i < n; i++) {
            int index = isBid ? i : n - 1 - i;
            float x = span > 0
                    ? x0 + (float) ((levels.get(index).price - minPrice) / span) * (x1 - x0)
                    : startX;
            float y = bottom - (float) (totals[index] / maxTotal) * height;
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                // step: the total changes at the previous level's price, then holds up to this one
                path.lineTo(prevX, y);
                path.lineTo(x, y);
            }
            prevX = x;
            prevY = y;
        }
        // reach the mid price (a side with one level runs flat across its half)
        float endX = isBid ? x1 : x0;
        path.lineTo(endX, prevY);

        linePaint.setColor(color);
        canvas.drawPath(path, linePaint);

        path.lineTo(endX, bottom);
        path.lineTo(startX, bottom);
        path.close();
        fillPaint.setColor(color);
        fillPaint.setAlpha(0x33);
        canvas.drawPath(path, fillPaint);
    }

    private static String format(double value, int scale) {
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }
}
