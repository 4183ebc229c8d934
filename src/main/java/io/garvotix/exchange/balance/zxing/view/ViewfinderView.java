/*
 * Draws a camera scanning overlay: a dimmed mask around a framing rectangle, thick corner marks, a
 * scan line that steps down the frame on each draw, and dots for candidate result points. The
 * constructor reads styled attributes into fields and also writes the framing size and margin into
 * static CameraManager fields. onDraw reads the rectangle back from CameraManager.instance, so the
 * frame a view draws depends on that shared state. Each onDraw moves the scan line, swaps the
 * point sets and schedules the next draw about 100 ms later, which keeps the animation running.
 */
package io.garvotix.exchange.balance.zxing.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;

import io.fubit.exchange.R;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import app.resources.AttrStyleables;

import app.display.DensityUtil2;

import app.camera.CameraManager;

public final class ViewfinderView extends View {

    /**
     * One Paint reused for every shape; each drawing step sets the color it needs because Paint
     * state carries over from the previous step and frame.
     */
    public final Paint paint;//画笔对象
    public int frameColor;

    /**
     * Top y of the scan line in view pixels; 0 means it has not started, and onDraw then moves it
     * to the frame top.
     */
    public int scanLineY;
    /**
     * Pixels the scan line moves down per draw, from attribute index 7, default 5.
     */
    public int scanSpeed;

    /**
     * Length and thickness in pixels of the two bars that make up each corner mark.
     */
    public int cornerLength;
    public int cornerWidth;

    /**
     * When false, onDraw still swaps the point sets but draws no dots.
     */
    public boolean drawResultPoints;

    public final int maskColor;
    public final int resultPointColor;

    /**
     * Points gathered for the next draw. onDraw replaces this field with a fresh empty set
     * whenever it is non-empty, so a reference taken before a draw then points at the set that has
     * become the previous batch.
     */
    public HashSet possibleResultPoints;//扫描出来的点
    /**
     * Set shown on the previous draw and painted as smaller dots; null once a draw finds no new
     * points.
     */
    public Collection lastPossibleResultPoints;//上一帧扫描出来的点

    public Bitmap scanLineBitmap;

    public ViewfinderView(Context context) {
        this(context, null);
    }

    /**
     * Used when inflated from layout; passes -1 as the default style attribute to the full
     * constructor.
     */
    public ViewfinderView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, -1);
    }


    public ViewfinderView(final Context context, final AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);

        paint = new Paint();
        Resources resources = getResources();

        maskColor = resources.getColor(R.color.viewfinder_mask);

        resources.getColor(R.color.result_view);

        resultPointColor = resources.getColor(R.color.theme_orange);

        possibleResultPoints = new HashSet(5);

        scanLineBitmap = BitmapFactory.decodeResource(resources, R.drawable.scan_light);
        // Attributes are read by index into AttrStyleables.ViewfinderView, so the indices below
        // must follow that array's order.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, AttrStyleables.ViewfinderView);
        float frameMarginHorizontal = typedArray.getDimension(4, -1);
        // -1 marks the attribute as absent, so the static margin keeps its previous value unless
        // the layout sets one.
        if (frameMarginHorizontal != -1) {
            CameraManager.framingRectMargin = (int) frameMarginHorizontal;
        }

        // Width and height both default to half the screen width, giving a square frame: 540 by
        // 540 on a 1080-pixel-wide screen. These fields are static, so the most recently
        // constructed view decides them for every user of CameraManager.
        CameraManager.framingRectWidth = (int) typedArray.getDimension(8, DensityUtil2.getScreenWidth(context) / 2);
        CameraManager.framingRectHeight = (int) typedArray.getDimension(3, DensityUtil2.getScreenWidth(context) / 2);

        //默认边框颜色
        frameColor = typedArray.getColor(0, Color.parseColor("#45DDDD"));
        //边角的长度
        cornerLength = (int) typedArray.getDimension(1, 65);
        //边角宽度
        cornerWidth = (int) typedArray.getDimension(2, 15);
        //扫描线drawable
        typedArray.getDrawable(5);
        // The scan line image comes from the resource id at index 5, falling back to
        // line_scancode.
        scanLineBitmap = BitmapFactory.decodeResource(getResources(),
                typedArray.getResourceId(5, R.drawable.line_scancode));
        //扫描线的移动速度
        scanSpeed = typedArray.getInt(7, 5);
        //是否绘制结果点
        drawResultPoints = typedArray.getBoolean(6, true);

        // Recycled only after the last read; the TypedArray must not be used afterwards.
        typedArray.recycle();
    }

    /**
     * 绘制内容
     *
     * @param canvas
     */
    @Override
    public final void onDraw(Canvas canvas) {
        // A null rectangle returns before postInvalidateDelayed, so the animation stops until
        // something else invalidates the view.
        Rect frame = CameraManager.instance.getFramingRect();

        if (frame == null) {
            return;
        }

        int width = canvas.getWidth();
        int height = canvas.getHeight();

        int frameTop = frame.top;
        int frameLeft = frame.left;
        int frameBottom = frame.bottom;
        int frameRight = frame.right;

        // The four mask rectangles cover everything outside the frame. The +1 on the right and
        // bottom edges leaves the column at frame.right and the row at frame.bottom unmasked.
        paint.setColor(maskColor);
        //上部矩形的大小
        canvas.drawRect(0, 0, width, frameTop, paint);
        //左侧矩形的大小
        canvas.drawRect(0, frameTop, frameLeft, frameBottom + 1, paint);
        //右侧矩形的大小
        canvas.drawRect(frameRight + 1, frameTop, width, frameBottom + 1, paint);
        //底部矩形的大小
        canvas.drawRect(0, frameBottom + 1, width, height, paint);

        // Each corner is two filled bars that share the corner point: a vertical bar cornerWidth
        // wide and cornerLength tall, and a horizontal bar cornerLength wide and cornerWidth tall.
        // With the defaults 65 and 15, the top-left pair covers 15x65 and 65x15 pixels.
        paint.setColor(frameColor);
        paint.setStyle(Paint.Style.FILL);

        //边角加粗
        //左上角
        canvas.drawRect(frameLeft, frameTop, frameLeft + cornerWidth, frameTop + cornerLength, paint);
        canvas.drawRect(frameLeft, frameTop, frameLeft + cornerLength, frameTop + cornerWidth, paint);

        //右上角
        canvas.drawRect(frameRight - cornerWidth, frameTop, frameRight, frameTop + cornerLength, paint);
        canvas.drawRect(frameRight - cornerLength, frameTop, frameRight, frameTop + cornerWidth, paint);

        //左下角
        canvas.drawRect(frameLeft, frameBottom - cornerLength, frameLeft + cornerWidth, frameBottom, paint);
        canvas.drawRect(frameLeft, frameBottom - cornerWidth, frameLeft + cornerLength, frameBottom, paint);

        //右下角
        canvas.drawRect(frameRight - cornerWidth, frameBottom - cornerLength, frameRight, frameBottom, paint);
        canvas.drawRect(frameRight - cornerLength, frameBottom - cornerWidth, frameRight, frameBottom, paint);


        if (scanLineY == 0) {
            scanLineY = frame.top;
        }

        // The line goes back to the top once it comes within 30 pixels of the bottom. With top
        // 100, bottom 640 and speed 5, it is drawn at 105, 110 and so on up to 610; then the check
        // 610 >= 610 sends it back to 100.
        if (scanLineY >= frame.bottom - 30) {
            scanLineY = frame.top;
        } else {
            scanLineY += scanSpeed;
        }

        // A 5-pixel band across the frame width; the null source rectangle stretches the whole
        // bitmap into it.
        Rect scanRect = new Rect(frame.left, scanLineY, frame.right, scanLineY + 5);
        canvas.drawBitmap(scanLineBitmap, null, scanRect, paint);

        // Both references are taken before the fields are swapped, so this draw still shows the
        // previous set even when lastPossibleResultPoints is cleared below.
        Collection currentPossible = possibleResultPoints;
        Collection currentLast = lastPossibleResultPoints;

        int frameLeft2 = frame.left;
        int frameTop2 = frame.top;

        if (currentPossible.isEmpty()) {
            lastPossibleResultPoints = null;
        } else {
            // New points move to the previous batch and an empty set takes their place, so each
            // point shows as a large dot for one draw and a small dot for the next.
            possibleResultPoints = new HashSet(5);
            lastPossibleResultPoints = currentPossible;

            paint.setAlpha(255);

            paint.setColor(resultPointColor);

            if (drawResultPoints) {
                Iterator possibleIterator = currentPossible.iterator();
                while (possibleIterator.hasNext()) {
                    ResultPoint possible = (ResultPoint) possibleIterator.next();
                    // Point coordinates are offset by the frame's top-left corner, so they are
                    // treated as relative to the frame.
                    canvas.drawCircle(frameLeft2 + possible.getX(), frameTop2 + possible.getY(), 6.0f, paint);
                }
            }
        }


        if (currentLast != null) {
            paint.setAlpha(127);

            paint.setColor(resultPointColor);

            if (drawResultPoints) {
                Iterator lastPossibleResultPoints = currentLast.iterator();
                while (lastPossibleResultPoints.hasNext()) {
                    ResultPoint point = (ResultPoint) lastPossibleResultPoints.next();
                    canvas.drawCircle(frameLeft2 + point.getX(), frameTop2 + point.getY(), 3.0f, paint);
                }
            }
        }

        // Redraws only the frame area about every 100 ms, roughly ten frames per second, which
        // moves the scan line and ages the points.
        postInvalidateDelayed(100L, frameLeft, frameTop, frameRight, frameBottom);
    }

}
