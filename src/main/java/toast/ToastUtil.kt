package toast

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import indicator.IndicatorStyle

/**
 * The app's one toast helper. BMApplication calls init with the application and the style of the
 * current theme; show then puts up a short android.widget.Toast from any thread. Empty texts, and
 * calls made before init, show nothing.
 */
object ToastUtil {

    private var application: Application? = null
    private var style: IndicatorStyle? = null
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun init(application: Application, style: IndicatorStyle) {
        this.application = application
        this.style = style
    }

    @JvmStatic
    fun show(text: CharSequence?) {
        val app = application ?: return
        if (text.isNullOrEmpty()) return
        if (Looper.myLooper() == Looper.getMainLooper()) {
            makeToast(app, text).show()
        } else {
            mainHandler.post { makeToast(app, text).show() }
        }
    }

    @JvmStatic
    fun show(@StringRes id: Int) {
        val app = application ?: return
        show(app.getString(id))
    }

    private fun makeToast(app: Application, text: CharSequence): Toast {
        val toast = Toast.makeText(app, text, Toast.LENGTH_SHORT)
        // Text toasts of newer systems have no view of their own; the style colours only a view
        // the toast carries.
        val style = style
        @Suppress("DEPRECATION")
        val view = toast.view
        if (style != null && view != null) {
            view.background = style.createBackground(app)
            view.findViewById<TextView>(android.R.id.message)?.setTextColor(style.color)
        }
        return toast
    }
}
