/*
 * Turns a finger drag into an ordered list of dot numbers and judges it when the finger lifts.
 * onTouchEvent maps each touch point to a dot through dotAt and adds it with select, which also
 * takes any dot the straight segment passes over. On ACTION_UP, finishPattern checks selectedList
 * against trackList (mode 0) or the answer string (mode 1), calls the listener, and may call
 * showError. showError sets the error flag and posts clearRunnable to wipe the drawing later.
 * onDraw paints the lines and dots from selectedList, error and drawing, which the touch handling
 * keeps up to date.
 */
package io.garvotix.exchange.widget.lockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import io.fubit.exchange.R;

import java.util.ArrayList;

/**
 * The pattern lock pad: dotCount x dotCount dots (numbered 1.. row by row) joined by dragging.
 * <ul>
 * <li>mode 0, set-up: the first drawing (at least minCount dots) is kept in trackList and shown
 * on the screen's GestureLockDisplayView; the second drawing goes to the LockViewButtonListener
 * with whether it repeats the first.</li>
 * <li>mode 1, verify: each drawing is compared with the answer ("[1,4,7]" form) and reported to
 * the OnLockVerifyListener; a miss takes one of tryTimes, and at 0 the pad stops taking
 * touches.</li>
 * </ul>
 * A short or wrong drawing shows in the error colour until it is cleared.
 */
public class GestureLockLayout extends View {

    /**
     * The error colour stays for 800 ms; a first set-up drawing that is accepted is cleared after
     * half that, 400 ms.
     */
    private static final long ERROR_SHOW_MILLIS = 800L;

    /** Set-up mode: the first drawing, to be repeated. */
    public final ArrayList<Integer> trackList = new ArrayList<>();
    /** The drawing in progress (or just finished). */
    public final ArrayList<Integer> selectedList = new ArrayList<>();

    private int dotCount = 3;
    private int minCount = 4;
    private int mode = 0;
    /**
     * Lowered by one on each failed verification; once it reaches 0, touches are switched off.
     */
    private int tryTimes = 5;
    private String answer = "";
    /**
     * Set to false when verification tries run out; only setTouchable turns it back on.
     */
    private boolean touchable = true;
    private boolean error;
    /**
     * True from ACTION_DOWN until ACTION_UP; onDraw uses it to draw the trailing line from the
     * last dot to the finger.
     */
    private boolean drawing;
    /**
     * Last touch position, updated on every event that is handled.
     */
    private float fingerX;
    private float fingerY;
    private LockViewButtonListener lockResetListener;
    private OnLockVerifyListener lockVerifyListener;

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int normalColor;
    private final int selectedColor;
    private final int errorColor;
    /**
     * A single instance, so that removeCallbacks can cancel a clear that is already posted.
     */
    private final Runnable clearRunnable = this::clearPattern;

    public GestureLockLayout(Context context) {
        this(context, null);
    }

    public GestureLockLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GestureLockLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        normalColor = ContextCompat.getColor(context, R.color.theme_txt_color_sub);
        selectedColor = ContextCompat.getColor(context, R.color.f_primary1);
        errorColor = ContextCompat.getColor(context, R.color.f_red);
        dotPaint.setStyle(Paint.Style.FILL);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setDotCount(int dotCount) {
        // Kept at 2 or more; the current drawing is cleared because its numbers may not fit the
        // new grid.
        this.dotCount = Math.max(dotCount, 2);
        clearPattern();
    }

    public void setMinCount(int minCount) {
        this.minCount = minCount;
    }

    /** 0 set-up, 1 verify. */
    public void setMode(int mode) {
        this.mode = mode;
        // Clearing trackList makes set-up start over from a first drawing.
        trackList.clear();
        clearPattern();
    }

    public void setTryTimes(int tryTimes) {
        this.tryTimes = tryTimes;
    }

    /** The stored pattern, in the "[1,4,7]" form. */
    public void setAnswer(String answer) {
        this.answer = answer == null ? "" : answer;
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    public void setOnLockResetListener(LockViewButtonListener listener) {
        lockResetListener = listener;
    }

    public void setOnLockVerifyListener(OnLockVerifyListener listener) {
        lockVerifyListener = listener;
    }

    /** Drops the drawing in progress and its error colour. */
    public void clearPattern() {
        // Cancels any delayed clear still pending, so it cannot wipe a drawing made afterwards.
        removeCallbacks(clearRunnable);
        selectedList.clear();
        error = false;
        drawing = false;
        invalidate();
    }

    /** Back to the untouched look: no dot selected or in error. */
    public void resetViews() {
        removeCallbacks(clearRunnable);
        selectedList.clear();
        error = false;
        drawing = false;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // square, as wide as allowed
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height follows width when unconstrained and is capped by the offered size otherwise:
        // width 1080 with at most 800 in height gives an 800 px square.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? width : Math.min(width, MeasureSpec.getSize(heightMeasureSpec));
        int side = Math.min(width, height);
        setMeasuredDimension(resolveSize(side, widthMeasureSpec), resolveSize(side, heightMeasureSpec));
    }

    /**
     * Side of the content square divided by dotCount; zero or less before layout, which dotAt and
     * onDraw check for.
     */
    private float cellSize() {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        return Math.min(width, height) / dotCount;
    }

    private float originX() {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        return getPaddingLeft() + (width - cellSize() * dotCount) / 2;
    }

    private float originY() {
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        return getPaddingTop() + (height - cellSize() * dotCount) / 2;
    }

    private float centerX(int number) {
        // Column is (number - 1) % dotCount and row is (number - 1) / dotCount: dot 6 on a 3 grid
        // sits at column 2, row 1.
        return originX() + cellSize() * ((number - 1) % dotCount + 0.5f);
    }

    private float centerY(int number) {
        return originY() + cellSize() * ((number - 1) / dotCount + 0.5f);
    }

    /** The dot under (x, y), or 0. */
    private int dotAt(float x, float y) {
        float cell = cellSize();
        if (cell <= 0) {
            return 0;
        }
        // floor rather than an int cast, so a point just left of or above the grid gives -1 and is
        // rejected instead of landing in column or row 0.
        int column = (int) Math.floor((x - originX()) / cell);
        int row = (int) Math.floor((y - originY()) / cell);
        if (column < 0 || row < 0 || column >= dotCount || row >= dotCount) {
            return 0;
        }
        int number = row * dotCount + column + 1;
        float dx = x - centerX(number);
        float dy = y - centerY(number);
        // the inner part of the cell, so a diagonal drag can pass between dots
        float reach = cell * 0.35f;
        return dx * dx + dy * dy <= reach * reach ? number : 0;
    }

    private void select(int number) {
        // Misses (0) and dots already chosen are ignored, so each dot appears at most once.
        if (number == 0 || selectedList.contains(number)) {
            return;
        }
        if (!selectedList.isEmpty()) {
            // a straight move over a dot takes that dot too (1 -> 3 passes 2)
            int last = selectedList.get(selectedList.size() - 1);
            int lastRow = (last - 1) / dotCount;
            int lastColumn = (last - 1) % dotCount;
            int row = (number - 1) / dotCount;
            int column = (number - 1) % dotCount;
            int dRow = row - lastRow;
            int dColumn = column - lastColumn;
            // The gcd of the row and column distances counts the grid steps along the segment.
            // From 1 to 9 on a 3 grid, dRow = dColumn = 2 and gcd is 2, so step 1 adds dot 5. From
            // 1 to 3, gcd(0, 2) is 2 and dot 2 is added. A knight move such as 1 to 8 has gcd 1
            // and adds nothing.
            int steps = gcd(Math.abs(dRow), Math.abs(dColumn));
            for (int step = 1; step < steps; step++) {
                int between = (lastRow + dRow / steps * step) * dotCount
                        + lastColumn + dColumn / steps * step + 1;
                // Dots passed over that were already chosen are not added again.
                if (!selectedList.contains(between)) {
                    selectedList.add(between);
                }
            }
        }
        selectedList.add(number);
    }

    private static int gcd(int a, int b) {
        return b == 0 ? a : gcd(b, a % b);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the event go to other views while the pad is locked or disabled.
        if (!touchable || !isEnabled()) {
            return false;
        }
        fingerX = event.getX();
        fingerY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch cancels any pending clear and starts a fresh drawing, even while an
                // error is still showing.
                removeCallbacks(clearRunnable);
                selectedList.clear();
                error = false;
                drawing = true;
                // Stops the parent, for example a scrolling container, from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                select(dotAt(fingerX, fingerY));
                break;
            case MotionEvent.ACTION_MOVE:
                select(dotAt(fingerX, fingerY));
                break;
            case MotionEvent.ACTION_UP:
                drawing = false;
                finishPattern();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture is dropped without being judged and uses up no try.
                clearPattern();
                break;
            default:
                break;
        }
        // Redraws on every event so the trailing line follows the finger.
        invalidate();
        return true;
    }

    private void finishPattern() {
        // A lift with no dot chosen is ignored; in verify mode it costs no try.
        if (selectedList.isEmpty()) {
            return;
        }
        // A copy is made because selectedList is cleared later by clearRunnable; trackList and the
        // listeners keep this copy.
        ArrayList<Integer> pattern = new ArrayList<>(selectedList);
        if (mode == 0) {
            // A drawing shorter than minCount is rejected and leaves trackList unchanged.
            if (pattern.size() < minCount) {
                showError();
            } else if (trackList.isEmpty()) {
                trackList.addAll(pattern);
                showOnDisplay(pattern);
                postDelayed(clearRunnable, ERROR_SHOW_MILLIS / 2);
            } else {
                // List equality needs the same dots in the same order. trackList is kept whatever
                // the result, so later drawings are compared with the same first drawing.
                boolean matched = trackList.equals(pattern);
                if (!matched) {
                    showError();
                }
                if (lockResetListener != null) {
                    lockResetListener.onPatternComplete(pattern, matched);
                }
            }
        } else {
            // Matching needs at least minCount dots and the exact string form: the drawing 1, 4, 7
            // becomes "[1,4,7]".
            boolean matched = pattern.size() >= minCount && answer.equals(toAnswer(pattern));
            if (!matched) {
                tryTimes--;
                showError();
                if (tryTimes <= 0) {
                    touchable = false;
                }
            }
            // The listener is told of both outcomes, with the tries left, which is 0 on the
            // failure that locks the pad.
            if (lockVerifyListener != null) {
                lockVerifyListener.onLockVerify(matched, tryTimes);
            }
        }
    }

    private void showError() {
        error = true;
        invalidate();
        // Drawn in the error colour until clearRunnable runs 800 ms later or a new touch starts.
        postDelayed(clearRunnable, ERROR_SHOW_MILLIS);
    }

    /** "[1,4,7]", the form the answer is stored in. */
    private static String toAnswer(ArrayList<Integer> pattern) {
        // Numbers are joined by commas with no spaces, so a stored answer written with spaces
        // would never match.
        StringBuilder builder = new StringBuilder("[");
        for (int i = 0; i < pattern.size(); i++) {
            if (i > 0) {
                builder.append(',');
            }
            builder.append(pattern.get(i));
        }
        return builder.append(']').toString();
    }

    /** Shows the first set-up drawing on the screen's preview grid, if it has one. */
    private void showOnDisplay(ArrayList<Integer> pattern) {
        // Searches the whole view tree from the root, depth-first, and takes the first preview
        // grid it finds.
        GestureLockDisplayView display = findDisplay(getRootView());
        if (display != null) {
            display.selectedDots.clear();
            display.selectedDots.addAll(pattern);
            display.invalidate();
        }
    }

    @Nullable
    private static GestureLockDisplayView findDisplay(View view) {
        if (view instanceof GestureLockDisplayView) {
            return (GestureLockDisplayView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                GestureLockDisplayView found = findDisplay(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops any pending clear so it does not run after the view has left the window.
        removeCallbacks(clearRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = cellSize();
        if (cell <= 0) {
            return;
        }
        // Lines and chosen dots share one colour, switching to the error colour while a rejected
        // drawing is shown.
        int activeColor = error ? errorColor : selectedColor;

        // lines between the chosen dots, then on to the finger while drawing
        if (!selectedList.isEmpty()) {
            linePaint.setColor(activeColor);
            for (int i = 1; i < selectedList.size(); i++) {
                int from = selectedList.get(i - 1);
                int to = selectedList.get(i);
                canvas.drawLine(centerX(from), centerY(from), centerX(to), centerY(to), linePaint);
            }
            if (drawing) {
                int last = selectedList.get(selectedList.size() - 1);
                canvas.drawLine(centerX(last), centerY(last), fingerX, fingerY, linePaint);
            }
        }

        // An unchosen dot has a radius of 0.1 cell; a chosen one is drawn at 0.14 cell inside a
        // faint ring of 0.3 cell.
        float dotRadius = cell * 0.1f;
        float ringRadius = cell * 0.3f;
        for (int number = 1; number <= dotCount * dotCount; number++) {
            float x = centerX(number);
            float y = centerY(number);
            if (selectedList.contains(number)) {
                dotPaint.setColor(activeColor);
                // Alpha is set after setColor because setColor replaces the alpha too; it is then
                // set back to opaque for the solid centre.
                dotPaint.setAlpha(0x33);
                canvas.drawCircle(x, y, ringRadius, dotPaint);
                dotPaint.setAlpha(0xFF);
                canvas.drawCircle(x, y, dotRadius * 1.4f, dotPaint);
            } else {
                dotPaint.setColor(normalColor);
                canvas.drawCircle(x, y, dotRadius, dotPaint);
            }
        }
    }
}
