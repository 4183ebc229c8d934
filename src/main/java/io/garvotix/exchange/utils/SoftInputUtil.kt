package io.garvotix.exchange.utils

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Watches the soft keyboard for one input: attach it to the input's view and the listener hears
 * each time the keyboard opens, closes or changes height.
 */
class SoftInputUtil {

    /** Told about the keyboard of an input attached with [attachSoftInput]. */
    interface ISoftInputChanged {
        /**
         * @param isOpen whether the keyboard is showing
         * @param softKeyboardHeight the height in pixels of the window part the keyboard leaves
         * visible
         * @param keyBoardHeight the keyboard's height in pixels (0 when closed); callers move
         * their content up by it
         */
        fun onChanged(isOpen: Boolean, softKeyboardHeight: Int, keyBoardHeight: Int)
    }

    private var lastOpen = false
    private var lastVisible = -1
    private var lastKeyboard = -1

    /**
     * Starts watching the keyboard for [view]; the listener runs on every change, on the main
     * thread, until the view's window goes away.
     */
    fun attachSoftInput(view: View?, listener: ISoftInputChanged?) {
        if (view == null || listener == null) return
        val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            // Read each time: before the view is attached its root is not the window's.
            val root = view.rootView
            val visible = Rect()
            root.getWindowVisibleDisplayFrame(visible)
            val screenHeight = root.height
            val keyboardHeight = (screenHeight - visible.bottom).coerceAtLeast(0)
            // Bars alone take less than a sixth of the screen; more means the keyboard is up.
            val isOpen = screenHeight > 0 && keyboardHeight > screenHeight / 6
            val visibleHeight = visible.height()
            val height = if (isOpen) keyboardHeight else 0
            if (isOpen != lastOpen || visibleHeight != lastVisible || height != lastKeyboard) {
                lastOpen = isOpen
                lastVisible = visibleHeight
                lastKeyboard = height
                listener.onChanged(isOpen, visibleHeight, height)
            }
        }
        view.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}

            override fun onViewDetachedFromWindow(v: View) {
                val observer = v.viewTreeObserver
                if (observer.isAlive) observer.removeOnGlobalLayoutListener(layoutListener)
                v.removeOnAttachStateChangeListener(this)
            }
        })
    }
}
