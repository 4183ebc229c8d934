/*
 * Draws a smoothed line chart of a list of floats and animates the line being traced from left to
 * right, with an optional gradient fill beneath it. A caller uses one of the setData overloads,
 * which pick the line colour and pad short lists to two points. They then hand the list to
 * setDataDelay, which maps values to pixel coordinates using the size saved by onMeasure.
 * setDataDelay builds curvePath and fillPath and starts the animator. Each animator frame copies a
 * growing prefix of curvePath into animatedPath, which onDraw strokes.
 */
package io.garvotix.exchange.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import io.garvotix.exchange.utils.DecimalUtil
import io.fubit.exchange.R

class BesselLineView : View {
    constructor(context: Context) : super(context) {
        this.initialize(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.initialize(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        this.initialize(context)
    }

    private var fillPath: Path? = null
    private var fillPaint: Paint? = null
    private var curvePath: Path? = null
    /**
     * Pixel y of each point, written by setDataDelay alongside dataPointAxisX with the same
     * length.
     */
    private lateinit var mDataPointAxisY: FloatArray
    private var dataPointAxisX: FloatArray? = null
    private var viewWidth = 0f
    private var viewHeight = 0f
    private var linePaint: Paint? = null
    private var pathMeasure: PathMeasure? = null
    private var animatedPath: Path? = null
    private var animator: ValueAnimator? = null
    private var useGradient: Boolean = false
    /**
     * Pixels kept clear at the top, so the largest value maps to y = 2 rather than 0.
     */
    private val pointPadding: Int = 2
    /**
     * Default fill colours, replaced in setData whenever the gradient is turned on.
     */
    private var gradientStartColor = 0x012D9E81
    private var gradientEndColor = 0x302D9E81

    fun initialize(context: Context) {
        fillPaint = Paint().apply {
            isDither = true
            isAntiAlias = true
            style = Paint.Style.FILL
        }
        curvePath = Path()
        fillPath = Path()
        animatedPath = Path()
        pathMeasure = PathMeasure()
        // Progress runs from 0 to 1 over 300 ms; each update copies that fraction of curvePath's
        // length into animatedPath and redraws.
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener {
                // reveal the curve up to the current animation progress
                val progress = it.animatedValue as Float
                animatedPath?.reset()
                pathMeasure?.let { measure ->
                    measure.getSegment(0f, measure.length * progress, animatedPath, true)
                }
                invalidate()
            }
            duration = 300
        }
        linePaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = 3f
            color = context.resources.getColor(io.fubit.exchange.R.color.f_green)
            // Rounds the joints of the stroked line with a 16 px radius.
            pathEffect = CornerPathEffect(16f)
        }
    }

    private fun setDataDelay(list: List<Float>) {
        if (list.isEmpty()) {
            return
        }
        this.dataPointAxisX = FloatArray(list.size)
        this.mDataPointAxisY = FloatArray(list.size)
        // The empty-list return above guarantees these are non-null.
        val maxValue = list.maxByOrNull { it }!!
        val minValue = list.minByOrNull { it }!!
        val height: Float = viewHeight - pointPadding
        // Points are spread evenly across the full width; with a width of 300 and 4 points, x is
        // 0, 100, 200, 300. setData pads every list to at least two entries, so the divisor is
        // never zero.
        val space = viewWidth / (list.size - 1)
        val diff = maxValue - minValue
        var pointX = 0f
        for (i in list.indices) {
            this@BesselLineView.dataPointAxisX!![i] = pointX
            pointX += space
            // Larger values sit higher. With a view height of 102 (height 100) and values [1, 3],
            // 3 maps to y = 2 and 1 maps to y = 102.
            this@BesselLineView.mDataPointAxisY[i] =
                if (diff == 0f) 0f else pointPadding + height * (maxValue - list[i]) / diff
        }
        // When every value is equal, the line is drawn flat across the vertical middle.
        if (list.distinct().size <= 1) {
            mDataPointAxisY.forEachIndexed { index, value ->
                mDataPointAxisY[index] = height / 2
            }
        }
        resetPaths()
        fillPath!!.moveTo(
            this@BesselLineView.dataPointAxisX!![0],
            this@BesselLineView.mDataPointAxisY[0]
        )
        if (list.size > 0) {
            var x0 = this@BesselLineView.dataPointAxisX!![0]
            var y0 = this@BesselLineView.mDataPointAxisY[0]
            for (i in list.indices) {
                val x1: Float = this@BesselLineView.dataPointAxisX!![i]
                val y1: Float = this@BesselLineView.mDataPointAxisY[i]
                // Both control points share the midpoint x, so each segment leaves and enters its
                // points horizontally, giving an S-shaped step between values.
                val cx = (x0 + x1) / 2
                // On the first pass this sets the curve's start at point 0, and that pass adds a
                // zero-length segment.
                curvePath!!.setLastPoint(x0, y0)
                curvePath!!.cubicTo(cx, y0, cx, y1, x1, y1)
                fillPath!!.cubicTo(cx, y0, cx, y1, x1, y1)
                y0 = y1
                x0 = x1
            }
        }
        // PathMeasure measures the open curve, so its length is the total the animator reveals.
        pathMeasure!!.setPath(curvePath, false)
        animator!!.start()
    }

    fun resetPaths() {
        // Cancelled first so that no further update frame reads the path while it is being
        // cleared.
        if (animator!!.isRunning) {
            animator!!.cancel()
        }
        animatedPath!!.reset()
        curvePath!!.reset()
        fillPath!!.reset()
        invalidate()
    }

    fun setSPaint(paint: Paint?) {
        this.fillPaint = paint
    }

    fun getSPaint(): Paint? {
        return this.fillPaint
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(animatedPath!!, linePaint!!) // 绘制动画路径
        // The fill is drawn only when the gradient was requested and data has been set.
        if (useGradient && (dataPointAxisX != null && dataPointAxisX!!.isNotEmpty())) {
            // The vertical gradient goes from gradientStartColor at the bottom edge to
            // gradientEndColor at the top.
            val shader = LinearGradient(
                (viewWidth / 2f),
                viewHeight,
                (viewWidth / 2f),
                0f,
                gradientStartColor,
                gradientEndColor,
                Shader.TileMode.CLAMP
            )
            fillPaint!!.setShader(shader)
            // These lines run the fill path down to the bottom-right and bottom-left corners, so
            // the area under the curve is filled.
            fillPath!!.lineTo(viewWidth, viewHeight)
            fillPath!!.lineTo(0f, viewHeight)
            canvas.drawPath(fillPath!!, fillPaint!!) // 绘制填充区域
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // setDataDelay reads these sizes, so coordinates come from the most recent measure pass.
        viewWidth = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec).toFloat()
        viewHeight = getDefaultSize(suggestedMinimumHeight, heightMeasureSpec).toFloat()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return super.onTouchEvent(event)
    }

    fun setData(
        data: MutableList<Float>,
        isDraw: Boolean = false,
        color: Int = Color.parseColor("#3CB697")
    ) {
        resetPaths()
        // An empty list becomes [0, 0] and a single value v becomes [0, v], so there are always
        // two points to space.
        if (data.size <= 1) {
            data.add(0, 0f)
            if (data.size == 1) {
                data.add(0, 0f)
            }
        }
        useGradient = isDraw
        linePaint!!.color = color
        if (useGradient) {
            // This removes the first two hex digits, the alpha of an opaque colour, and adds new
            // alpha values. For example, 0xFF3CB697 gives "3cb697", so the fill runs from
            // "#063cb697" to "#303cb697".
            val tmpColor = Integer.toHexString(color).substring(2)
            gradientStartColor = Color.parseColor("#06" + tmpColor)
            gradientEndColor = Color.parseColor("#30" + tmpColor)
        }
        setDataDelay(data)
    }

    fun setData(data: MutableList<Float>, ret24h: String) {
        // A non-negative ret24h draws green, a negative one draws red, and an empty string falls
        // back to green.
        if (ret24h.isNotEmpty()) {
            setData(
                data,
                false,
                if (DecimalUtil.getSafeDouble(ret24h) >= 0.0) resources.getColor(io.fubit.exchange.R.color.f_green) else resources.getColor(
                    io.fubit.exchange.R.color.f_red
                )
            )
        } else {
            setData(data, false, resources.getColor(io.fubit.exchange.R.color.f_green))
        }
    }

    companion object {
        const val defaultIndex = 0
    }
}
