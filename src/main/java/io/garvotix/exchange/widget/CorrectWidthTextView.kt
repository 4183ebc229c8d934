package io.garvotix.exchange.widget

import android.content.Context
import android.graphics.Canvas
import android.text.Layout
import android.util.AttributeSet
import android.view.Gravity

import androidx.appcompat.widget.AppCompatTextView

import kotlin.math.ceil

/**
 * A [TextView] that uses its [compoundPaddingRight] to correct its position on multiline scenarios.
 *
 * Its measured width is narrowed to the widest line, and right or center aligned text is shifted
 * while drawing to match.
 */
class CorrectWidthTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    /**
     * Non-null only while a shifted draw is in progress. At that time it replaces the real right
     * padding.
     */
    private var rightPaddingOverride: Int? = null

    override fun getCompoundPaddingRight(): Int =
        rightPaddingOverride ?: super.getCompoundPaddingRight()

    enum class ExplicitLayoutAlignment {
        LEFT,
        CENTER,
        RIGHT,
        MIXED
    }

    /**
     * Wrapped text keeps the full available width. This narrows the view to its widest line; for
     * example, a layout width of 300 with a widest line of 240.6 gives ceil 241, so the width
     * shrinks by 59.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        layout ?: return
        if (layout.lineCount < 2) return

        val maxLineWidth = ceil(maxLineWidth(layout)).toInt()
        // how much we have to adjust the width
        val diff = layout.width - maxLineWidth
        // re-measure
        setMeasuredDimension(measuredWidth - diff, measuredHeight)
    }

    override fun onDraw(canvas: Canvas) {
        layout ?: return super.onDraw(canvas)
        if (layout.lineCount < 2) return super.onDraw(canvas)

        // Only the horizontal part of the gravity is compared, so a vertical part such as TOP
        // does not change the result.
        val alignment = when (gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) {
            Gravity.LEFT, Gravity.START -> ExplicitLayoutAlignment.LEFT
            Gravity.CENTER_HORIZONTAL -> ExplicitLayoutAlignment.CENTER
            Gravity.RIGHT, Gravity.END -> ExplicitLayoutAlignment.RIGHT
            else -> ExplicitLayoutAlignment.MIXED
        }

        if (alignment == ExplicitLayoutAlignment.MIXED) return super.onDraw(canvas)

        val measuredLayoutWidth = layout.width
        val actualLayoutWidth = ceil(maxLineWidth(layout)).toInt()

        if (measuredLayoutWidth == actualLayoutWidth) return super.onDraw(canvas)

        when (alignment) {
            ExplicitLayoutAlignment.RIGHT -> {
                // The result is negative, so the text moves left by the unused width. For example,
                // 300 against 241 gives -59.
                val diff = (measuredLayoutWidth - actualLayoutWidth) * -1 // the amount to shift right
                rightPaddingOverride = diff

                canvas.save()
                canvas.translate(diff.toFloat(), 0f)

                super.onDraw(canvas)

                // Cleared after the draw, so later padding queries return the real value.
                rightPaddingOverride = null

                canvas.restore()
            }
            ExplicitLayoutAlignment.CENTER -> {
                // Half the unused width, using integer division. For example, -59 / 2 gives -29.
                val diff = ((measuredLayoutWidth - actualLayoutWidth) * -1) / 2 // the amount to shift right with in the center case
                rightPaddingOverride = diff

                canvas.save()
                canvas.translate(diff.toFloat(), 0f)

                super.onDraw(canvas)

                rightPaddingOverride = null

                canvas.restore()
            }
            else -> super.onDraw(canvas)
        }
    }

    companion object {
        private fun maxLineWidth(layout: Layout): Float =
            (0 until layout.lineCount)
                .map { layout.getLineWidth(it) }
                .maxOrNull() ?: 0f
    }
}
