/*
 * Collects Android view helpers used across screens: login gating, decimal-limited numeric input,
 * throttled click handling, clipboard copy and paste, permission choice, precision selection for
 * amounts, and reflective tweaks to fonts and popup menus. Input limiting keeps one watcher per
 * EditText in the shared editedMap, so repeated calls replace watchers rather than stack them.
 * Click throttling turns clicks into an RxJava stream filtered by throttleFirst. It returns a
 * Disposable that the caller must dispose to stop delivery.
 */
package io.garvotix.exchange.utils

import app.account2.AccountStore
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.os.Build
import android.os.Vibrator
import android.text.InputType
import android.util.TypedValue
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.EditText
import android.widget.ProgressBar
import androidx.annotation.ColorInt
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import io.garvotix.exchange.account.ui.login.LoginActivity
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.widget.tradeinput.DecimalInputTextWatcher
import io.garvotix.exchange.widget.tradeinput.TradeInputTextWatcher
import io.fubit.exchange.R
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.disposables.Disposable
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import toast.ToastUtil

object UIUtils {


    /**
     * Font resource exposed to Java callers as a static field through JvmField.
     */
    @JvmField
    val NOTO_SANS_BOLD = R.font.mulish

    /**
     * Returns false after launching the login screen for a result when no account is signed in, so
     * callers can stop the guarded action; true means proceed.
     */
    fun BaseFragment.checkLoginStart(context: Activity, requestCode: Int = -1): Boolean {
        return if (!AccountStore.instance.isLoggedIn()) {
            LoginActivity.startLoginForResult(context, requestCode)
            false
        } else {
            true
        }
    }

    /**
     * vibrate phone briefly
     */
    @SuppressLint("MissingPermission")
    fun showVibrate(activity: Activity) {
        // Vibrates for 10 ms; the call needs the VIBRATE permission, whose lint check is
        // suppressed above.
        val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        vibrator.vibrate(10L)
    }

    /**
     * 限制 editText 输入金额的 数字小数位数
     */
    fun BaseFragment.setInputDecimalSize(editText: EditText, size: Int) {
        // Looks up any watcher previously attached to this EditText so it can be removed before a
        // new one is added; without that, repeated calls would stack watchers with different
        // limits.
        var oldWatcher = editedMap[editText.hashCode()]
        when {
            size > 0 -> {
                editText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                if (oldWatcher != null) {
                    editText.removeTextChangedListener(oldWatcher)
                }
                val textWatcher = TradeInputTextWatcher(DecimalInputTextWatcher.Type.decimal, size)
                editText.addTextChangedListener(textWatcher)
                editedMap[editText.hashCode()] = textWatcher
            }
            else -> {
                // A size of zero or less only switches to whole-number input; the map entry and
                // any attached watcher are left as they are.
                editText.inputType = InputType.TYPE_CLASS_NUMBER
            }
        }
    }

    /**
     * Keyed by EditText.hashCode() and shared by every fragment, since it lives in the singleton.
     */
    var editedMap = mutableMapOf<Int, TradeInputTextWatcher>()

    @JvmStatic
    fun makeVisibility(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun makeInVisibility(view: View) {
        view.visibility = View.INVISIBLE
    }

    @JvmStatic
    fun makeGone(view: View) {
        view.visibility = View.GONE
    }


    fun EditText.IntValue(): Int {
        var text = "0"
        if (this.text != null) {
            text = this.text.toString()
        }
        // Blank text gives 0; text such as 1.5 or a value beyond Int range makes toInt throw
        // NumberFormatException.
        return if (text.isBlank()) 0 else text.toInt()
    }


    /**
     * Passes the first click of each window and drops the rest, e.g. with 700 ms, clicks at 0, 300
     * and 800 ms deliver 0 and 800. Disposing the returned Disposable stops delivery, since the
     * click listener checks isDisposed before emitting.
     */
    @SuppressLint("CheckResult")
    fun View.setOnShakeProofClickListener(durationInMillis: Long = 700L,
                                          unit: TimeUnit = TimeUnit.MILLISECONDS,
                                          listener: (View) -> Unit): Disposable {

        // emit clicks as a stream and only let the first click of each interval through
        return Observable.create { emitter: ObservableEmitter<View> ->
                    setOnClickListener { view ->
                        if (!emitter.isDisposed) {
                            emitter.onNext(view)
                        }
                    }
                }
                .throttleFirst(durationInMillis, unit)
                .subscribe { listener(it) }

    }

    /** Passes a click on [view] to [emitter] unless its subscriber has already gone. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun emitClickIfActive(view: View, emitter: ObservableEmitter<*>) {
        // The unchecked cast assumes the emitter was created for View items.
        if (!emitter.isDisposed) {
            (emitter as ObservableEmitter<View>).onNext(view)
        }
    }

    /** Hands a click on [view] to [listener]. */
    @JvmStatic
    fun invokeClickListener(listener: callback.ConditionalOrderTypeCallback, view: View) {
        listener.onClick(view)
    }

    @SuppressLint("CheckResult")
    fun View.setOnShakeProofClickListener(durationInMillis: Long, listener: (View) -> Unit): Disposable {
        // Treats durationInMillis as milliseconds and forwards to the full overload.
        return setOnShakeProofClickListener(durationInMillis, TimeUnit.MILLISECONDS, listener)
    }

    @SuppressLint("CheckResult")
    fun View.setOnShakeProofClickListener(listener: (View) -> Unit): Disposable {
        // Uses the default 700 ms window.
        return setOnShakeProofClickListener(700L, TimeUnit.MILLISECONDS, listener)
    }


    fun getSDPermission(): String {
        // From API 33 (TIRAMISU) on, image access uses READ_MEDIA_IMAGES; older versions ask for
        // WRITE_EXTERNAL_STORAGE. The Activity and Fragment extensions below return the same
        // values.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            android.Manifest.permission.READ_MEDIA_IMAGES
        } else {
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        }
    }

    fun Activity.getSDPermission(): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            android.Manifest.permission.READ_MEDIA_IMAGES
        } else {
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        }
    }

    fun Fragment.getSDPermission(): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            android.Manifest.permission.READ_MEDIA_IMAGES
        } else {
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        }
    }


    /**
     * 根据数值大小自动选择小数位数
     */
    fun BigDecimal.autoScale(): Int {
        // Thresholds are strict, so larger amounts get fewer decimals: 250 gives 2, exactly 100
        // gives 4, 0.005 gives 6, and zero or negative values fall through to 12.
        val amountDouble = toDouble()
        return when {
            amountDouble > 100000 -> 0
            amountDouble > 100 -> 2
            amountDouble > 0.01 -> 4
            amountDouble > 0.001 -> 6
            amountDouble > 0.00001 -> 8
            amountDouble > 0.00000001 -> 10
            else -> 12
        }
    }

    fun changeDefaultFont(mContext: Context) {
        try {
            val typeface = ResourcesCompat.getFont(mContext, R.font.mulish)
            // Replaces the static Typeface.SERIF by reflection, so anything that resolves the
            // serif family draws with the mulish font; any failure is only printed.
            val field = Typeface::class.java.getDeclaredField("SERIF")
            field.isAccessible = true
            field.set(null, typeface)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 粘贴
     */
    fun clipText(editText: EditText, context: Context) {
        val myClipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Pastes only the first clip item's text; an empty clipboard or a non-text item leaves the
        // field unchanged.
        if (myClipboard.hasPrimaryClip()) {
            val primaryClip = myClipboard.primaryClip
            primaryClip?.getItemAt(0)?.text?.apply {
                editText.setText(this)
            }
        }
    }

    /**
     * 根据数值选择精度
     */
    fun getUsdScale(usdVal: Double): Int {
        // The first matching range wins: 0.5 gives 4, 0.00001 gives 8, 0.000000005 gives 12, and
        // zero or negatives fall to 6.
        return when {
            usdVal >= 0.0001 -> 4
            usdVal > 0.000001 -> 8
            usdVal > 0.00000001 -> 10
            usdVal > 0.0000000001 -> 12
            else -> 6
        }
    }

    /**
     * 复制
     */
    fun copyStringText(text: String, context: Context) {
        val myClipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copied text doubles as the clip label, and a success toast follows the copy.
        val myClip = ClipData.newPlainText(text, text)
        myClipboard.setPrimaryClip(myClip)
        ToastUtil.show(R.string.app_commot_copy_success)
    }


    fun dp(value: Int, context: Context): Int {
        // Scales by screen density and truncates, e.g. 3 dp at density 2.75 is 8.25 and becomes 8
        // px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), context.resources.displayMetrics).toInt()
    }

    @JvmStatic
    fun selectionLast(editText: EditText) {
        // Moves the cursor to the end; null text gives position 0.
        editText.setSelection(editText.text?.length ?: 0)
    }


    fun View.setCornerBackground(topLeft: Int, topRight: Int, bottomRight: Int, bottomLeft: Int, @ColorInt color: Int) {
        // RoundRectShape takes eight radii as x,y pairs clockwise from top-left, and each corner
        // uses its dp value for both axes. Null inset and inner radii give a solid filled shape.
        val floats = FloatArray(8)
        floats[0] = dp(topLeft, context).toFloat() // topLeftX
        floats[1] = dp(topLeft, context).toFloat() // topLeftY
        floats[2] = dp(topRight, context).toFloat() // topRightX
        floats[3] = dp(topRight, context).toFloat() // topRightY
        floats[4] = dp(bottomRight, context).toFloat() // bottomRightX
        floats[5] = dp(bottomRight, context).toFloat() // bottomRightY
        floats[6] = dp(bottomLeft, context).toFloat() // bottomLeftX
        floats[7] = dp(bottomLeft, context).toFloat() // bottomLeftY

        val roundRectShape = RoundRectShape(floats, null, null)
        val shapeDrawable = ShapeDrawable(roundRectShape)
        shapeDrawable.paint.color = color//给它设置颜色
        this.background = shapeDrawable//给控件设置shape背景
    }


    fun setForceShowIcon(popupMenu: PopupMenu) {
        try {
            // Scans the menu class for its private mPopup helper and calls setForceShowIcon(true)
            // on it by reflection. If the field is missing nothing happens, and any thrown error
            // is only printed.
            val fields = popupMenu.javaClass.declaredFields
            for (field in fields) {
                if ("mPopup" == field.name) {
                    field.isAccessible = true
                    val menuPopupHelper = field[popupMenu]!!
                    val clazz = Class.forName(menuPopupHelper.javaClass.name)
                    val method = clazz.getMethod("setForceShowIcon", Boolean::class.javaPrimitiveType)
                    method.invoke(menuPopupHelper, true)
                    break
                }
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }


    @JvmStatic
    fun updateProgressWithAnim(progressBar: ProgressBar, percent: Int) {
        val step = abs(percent - progressBar.progress) / 100
        // Animates the bar's progress property from the current value to percent with a
        // decelerating curve and the animator's default duration.
        val objAnimator = ObjectAnimator.ofInt(progressBar, "progress", progressBar.progress, percent)
        objAnimator.interpolator = DecelerateInterpolator()
        objAnimator.start()
    }

}
