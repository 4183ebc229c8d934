/*
 * Supplies both map steps of the screenshot chain by type: 0 renders the full scroll view into a
 * bitmap, 1 saves it through FileUtils and returns the result the next stage reads as a Uri.
 */
package io.garvotix.exchange.account.ui.mine.choosehost.nettesting

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.widget.ScrollView
import app.display.FileUtils
import io.fubit.exchange.R
import io.reactivex.functions.Function

/**
 * @Describe 滑动截屏
 * type = 0 滑动截屏
 * type = 1 保存图片
 */
class ScrollCaptureFunction (
    private val activity: NetTestingActivity,
    private val type: Int
) : Function<Any, Any> {
    override fun apply(o: Any): Any {
        return when (type) {
            0 -> {
                val scrollCapture: ScrollView = o as ScrollView
                // Heights are summed over the children so content scrolled out of view is
                // included, e.g. children of 800 and 1200 pixels give a 2000-pixel-high bitmap.
                var h = 0
                for (i in 0 until scrollCapture.childCount) {
                    h += scrollCapture.getChildAt(i).height
                }
                val bitmap = Bitmap.createBitmap(scrollCapture.width, h, Bitmap.Config.RGB_565)
                val canvas = Canvas(bitmap)
                canvas.drawColor(if (activity.isNight()) activity.resources.getColor(R.color.theme_color_bg) else Color.WHITE)
                scrollCapture.draw(canvas)
                bitmap
            }
            else -> {
                FileUtils.saveBitmapToGallery(activity, o as Bitmap)
            }
        }
    }

}
