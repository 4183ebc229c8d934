package io.garvotix.exchange.base.ui

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * The progress dialog behind showProgressbarLoading/hideLoading of the base screens: a spinner
 * in the middle of a dimmed, otherwise transparent window. Touching outside does not close it;
 * Back does. Showing is skipped once the host activity is finishing or destroyed, so a late
 * result cannot attach a window to a dead activity.
 */
class LoadingDialog(private val host: Activity) : Dialog(host) {

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val root = FrameLayout(host)
        root.addView(
            ProgressBar(host),
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            )
        )
        setContentView(root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCanceledOnTouchOutside(false)
    }

    override fun show() {
        if (host.isFinishing || host.isDestroyed || isShowing) return
        super.show()
    }

    override fun dismiss() {
        if (isShowing) super.dismiss()
    }
}
