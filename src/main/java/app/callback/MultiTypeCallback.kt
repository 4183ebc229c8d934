/*
 * One class implements many listener, adapter, encoder and cache interfaces. Each instance gets
 * one role from its constructor: `kind` chooses the branch inside the multi-way callbacks, and
 * `target` is cast to whatever object that method works on. A callback reads and writes that
 * object's view models, bindings and fields, and it may start a network request. The reply then
 * goes to a separate observer such as SendCodeObserver, WithdrawCallback or UpdatePwdCallback. The
 * casts are unchecked, so calling a method on an instance built for another role throws
 * ClassCastException. The companion object holds stateless helpers for data URLs, Lottie cache
 * file names and header lines.
 */
package app.callback

import app.account2.AccountStore
import adapter.WheelAdapter
import app.analytics.Analytics
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.support.v4.media.MediaBrowserCompat
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.View
import androidx.core.util.ObjectsCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import app.api.AuthReferralApi
import app.api.WalletApi
import app.chart.KLineSettings
import com.airbnb.lottie.network.FileExtension
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.material.chip.Chip
import com.meiqia.core.MQManager
import com.meiqia.core.callback.OnInitCallback
import com.neovisionaries.ws.client.OpeningHandshakeException
import com.neovisionaries.ws.client.WebSocketError
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.mmkv.MMKV
import digest.DigestContainer
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.display.DensityUtil2
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import dialog.DismissListener
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.Encoder
import filecache.CacheDirProvider
import handshake.HandshakeStatusLine
import indicator.DrawTypeListener
import io.garvotix.exchange.account.entity.Country
import io.garvotix.exchange.account.ui.countr.SearchCountryActivity
import io.garvotix.exchange.account.ui.invite.fragment.BaseInviteHistroyFragment
import io.garvotix.exchange.account.ui.invite.invitepaper.PaperView
import io.garvotix.exchange.account.ui.login.LoginActivity
import io.garvotix.exchange.account.ui.mine.chat.HelpCenterActivity
import io.garvotix.exchange.account.ui.mine.fee.FeeScheduleActivity
import io.garvotix.exchange.account.ui.mine.fish.FishCodeActivity
import io.garvotix.exchange.account.ui.mine.safecenter.updatepwd.fragment.UpdatePwdFragment
import io.garvotix.exchange.account.ui.mine.safecenter.updatepwd.viewmodel.UpdatePwdViewModel
import io.garvotix.exchange.balance.entity.WithDrawRequest
import io.garvotix.exchange.balance.ui.WithdrawConfirmDialogFragment
import io.garvotix.exchange.balance.ui.future.model.TransferType
import io.garvotix.exchange.balance.ui.transferfund.TransferFundActivity
import io.garvotix.exchange.balance.ui.transferfund.TransferFundsRecordActivity
import io.garvotix.exchange.balance.ui.wallet.viewmodel.WithdrawViewModel
import io.garvotix.exchange.base.ui.verify.AuthCountDownTimerViewModel
import io.garvotix.exchange.base.ui.verify.AuthSendType
import io.garvotix.exchange.home.ui.HomeTopBalanceFragment
import io.garvotix.exchange.home.ui.msg.MsgCenterActivity
import io.garvotix.exchange.home.ui.pop.CurrencyType
import io.garvotix.exchange.kline.ui.klinebeta.BaseLandNewKlineActivity
import io.garvotix.exchange.kline.util.DepthType
import io.garvotix.exchange.kline.util.MainDrawType
import io.garvotix.exchange.main.MainActivity
import io.garvotix.exchange.main.lockactivity.finger.FragmentAddFinger
import io.garvotix.exchange.market.ui.favorite.util.FavoriteHelper
import io.garvotix.exchange.trading.base.BaseExchangeFm
import io.garvotix.exchange.trading.copytrading.CopyTradingFragment
import io.garvotix.exchange.trading.copytrading.helper.CpTraderSort
import io.garvotix.exchange.trading.copytrading.myfollow.HistoryFollowerOrderFragment
import io.garvotix.exchange.trading.copytrading.myfollow.MyFollowTraderFragment
import io.garvotix.exchange.trading.copytrading.myfollow.process.ModifyFollowSettingActivity
import io.garvotix.exchange.trading.copytrading.trader.detail.HistoryPositionFragment
import io.garvotix.exchange.trading.copytrading.trader.setting.FollowerOrderSettingActivity
import io.garvotix.exchange.trading.entitytype.ConditionalOrderStopPriceType
import io.garvotix.exchange.trading.entitytype.ExchangeType
import io.garvotix.exchange.trading.entitytype.TradingOrderType
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition
import io.garvotix.exchange.trading.ui.futures.FuturesDepthFragment
import io.garvotix.exchange.trading.ui.futures.FuturesDialogListener
import io.garvotix.exchange.trading.ui.futures.FuturesRefreshFavoriteListener
import io.garvotix.exchange.trading.ui.futures.HomeFuturesFragment
import io.garvotix.exchange.trading.ui.futures.calculator.CalculatorClosePositionFragment
import io.garvotix.exchange.trading.ui.futures.calculator.CalculatorLiquidationFragment
import io.garvotix.exchange.trading.ui.futures.calculator.CalculatorRewardFragment
import io.garvotix.exchange.trading.ui.futures.calculator.FuturesCalculatorActivity
import io.garvotix.exchange.trading.ui.futures.dialog.DialogChangeCrossOrIsolated
import io.garvotix.exchange.trading.ui.futures.dialog.DialogChangeTradeMode
import io.garvotix.exchange.trading.ui.futures.dialog.DialogMarginInfo
import io.garvotix.exchange.trading.ui.futures.dialog.DialogModeChangeConfirm
import io.garvotix.exchange.trading.ui.futures.dialog.ModeChangeConfirmDialogFactory
import io.garvotix.exchange.trading.ui.futures.dialog.MarginModeItem
import io.garvotix.exchange.trading.ui.futures.util.FuturesMode
import io.garvotix.exchange.trading.ui.futures.util.MarginType
import io.garvotix.exchange.trading.ui.order.openorder.viewmodel.OpenOrderListViewModel
import io.garvotix.exchange.utils.EncryptionUtil
import io.garvotix.exchange.utils.LogUtil
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.garvotix.exchange.utils.UIUtils
import io.garvotix.exchange.utils.Utils
import io.garvotix.exchange.widget.SwitchChangeListener
import io.garvotix.exchange.widget.input.TPSLView
import app.text.model.ButtonClickListener
import io.garvotix.exchange.widget.multilinecollapsingtoolbar.CollapsingToolbarLayout
import io.flutter.embedding.android.FlutterView
import io.flutter.view.AccessibilityBridge
import io.fubit.exchange.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.ref.WeakReference
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.HashMap
import java.util.Locale
import java.util.TreeMap
import app.display.GsonUtils
import app.display.JsonBodyUtils
import lunar.LunarCalendar
import setting.SettingMenuItem as FuturesMenuItem
import app.network.ApiClientHolder
import picker.OnWheelItemSelectedListener
import com.bumptech.glide.util.pool.FactoryPools
import refresh.RefreshEvent
import refresh.listeners.RefreshLoadListener
import app.futures.menu.Displayable
import app.futures.menu.SelectionListener
import app.datastate.DataResult
import loading.LoadingServiceFactory
import balance.summary.AssetSummary
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import safecenter.updatepwd.UpdatePwdCallback
import callback.StateListener
import authcode.SendCodeObserver
import verify.BalanceObserver
import wheeltime.DateWheels
import app.balance.callback.WithdrawCallback

/**
 * Shared callback whose behaviour is chosen by [kind]; [target] is the object it acts on.
 */
open class MultiTypeCallback : FactoryPools.Factory<Any>, WheelAdapter, CacheDirProvider, Encoder<Any>,
    OnItemClickListener, OnInitCallback, BalanceObserver, DismissListener, DrawTypeListener, ButtonClickListener,
    OnApplyWindowInsetsListener, AccessibilityBridge.OnAccessibilityChangeListener,
    SelectionListener, SwitchChangeListener, OnWheelItemSelectedListener, RefreshLoadListener,
    io.garvotix.exchange.balance.zxing.activity.CaptureFragment.AnalyzeCallback,
    io.garvotix.exchange.widget.lockview.OnLockVerifyListener {
    /**
     * Branch selector for the multi-way callbacks. Each method has its own numbering, so one value
     * can mean different screens in different methods: 1 is the message center in onRefresh but
     * the order-type picker in onItemSelected.
     */
    val kind: Int
    /**
     * Object this instance acts on; each method casts it to the type it needs. A null target fails
     * at the first cast to a non-null type.
     */
    @JvmField
    val target: Any?

    constructor(target: Any?, kind: Int) {
        // Both values are fixed for the life of the instance, so an instance keeps the role it was
        // built with.
        this.kind = kind
        this.target = target
    }

    /**
     * Here `target` holds the WeakReference itself, not the callback, so any method that casts
     * `target` to a screen or view type throws on an instance built this way.
     */
    constructor(callback: android.support.v4.media.session.MediaControllerCompat.Callback) {
        kind = 1
        target = WeakReference(callback)
    }

    /**
     * Pool factory: each call builds a new DigestContainer around a new SHA-256 MessageDigest. The
     * pool calls it when it has no free instance. A missing algorithm is rethrown unchecked, so
     * callers need no catch.
     */
    override fun create(): Any {
        try {
            return DigestContainer(MessageDigest.getInstance("SHA-256"))
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        }
    }

    /**
     * `target` is the FlutterView whose drawing depends on accessibility state.
     */
    override fun onAccessibilityChanged(isAccessibilityEnabled: Boolean, isTouchExplorationEnabled: Boolean) {
        val flutterView = target as FlutterView
        // Without software rendering, the view skips drawing unless accessibility or touch
        // exploration is on. Example: both flags false gives setWillNotDraw(true). With software
        // rendering it always draws.
        if (!flutterView.flutterJNI.getIsSoftwareRenderingEnabled()) {
            flutterView.setWillNotDraw(!isAccessibilityEnabled && !isTouchExplorationEnabled)
        } else {
            flutterView.setWillNotDraw(false)
        }
    }

    /**
     * Lottie's network cache directory: "lottie_network_cache" under the Context's cache dir.
     * saveCacheFile and getCacheDir both resolve files through here.
     */
    fun getNetworkCacheDir(): File {
        val cacheProvider = target as android.content.Context
        val file = File(
            cacheProvider.cacheDir,
            "lottie_network_cache"
        )
        // A plain file at this path would stop mkdirs from making the directory, so it is removed
        // first.
        if (file.isFile) {
            file.delete()
        }
        // The mkdirs result is not checked, so the File is returned even if the directory could
        // not be made.
        if (!file.exists()) {
            file.mkdirs()
        }
        return file
    }

    /**
     * Handshake check: any non-empty Sec-WebSocket-Protocol reply is refused, because this client
     * requests no subprotocol.
     */
    @Throws(OpeningHandshakeException::class)
    fun verifyProtocol(statusLine: HandshakeStatusLine, headers: TreeMap<String?, List<String?>?>) {
        // No such header means no subprotocol was chosen, and the handshake goes on normally.
        val list = headers["Sec-WebSocket-Protocol"] ?: return
        val secWebSocketProtocol = list[0]
        // Only the first value is checked. With parseHeader that is the first header line seen for
        // this key. A null or empty first value passes.
        if (secWebSocketProtocol != null && secWebSocketProtocol.isNotEmpty()) {
            synchronized(target as com.neovisionaries.ws.client.WebSocket) {}
            throw com.neovisionaries.ws.client.OpeningHandshakeExceptions.create(
                WebSocketError.UNSUPPORTED_PROTOCOL,
                "The protocol contained in the Sec-WebSocket-Protocol header is not supported: $secWebSocketProtocol",
                statusLine,
                headers
            )
        }
    }

    /**
     * Streams a downloaded animation into the cache under its temporary name (isTemp true). Any
     * rename to the final name is left to the caller. IOExceptions propagate to the caller.
     */
    @Throws(IOException::class)
    fun saveCacheFile(url: String?, inputStream: InputStream, extension: FileExtension): File {
        val cacheFileName = buildCacheFileName(url, extension, true)
        val file = File(getNetworkCacheDir(), cacheFileName)
        // The nested finally blocks close the output file and then the input stream, even when a
        // read or write throws.
        try {
            val fileOutputStream = FileOutputStream(file)
            try {
                val buffer = ByteArray(1024)
                while (true) {
                    val read = inputStream.read(buffer)
                    // read returns -1 only at end of stream. A read of 0 bytes just loops again.
                    if (read == -1) {
                        break
                    }
                    fileOutputStream.write(buffer, 0, read)
                }
                // Pending bytes are flushed before close, so the file is complete when it is
                // returned.
                fileOutputStream.flush()
            } finally {
                fileOutputStream.close()
            }
        } finally {
            inputStream.close()
        }
        return file
    }

    /**
     * Pull-to-refresh reloads from the start. It uses the same kind-to-screen mapping as
     * onLoadMore: kind 1 is messages, 0 invite history, 2 follower orders, 3 followed traders, and
     * any other kind the trader's history positions.
     */
    override fun onRefresh(refreshLayout: SmartRefreshLayout) {
        when (kind) {
            1 -> {
                val msgCenterActivity = target as MsgCenterActivity
                // Cursor 0 with `false` asks for the first page of messages. Load-more passes the
                // last id with `true`.
                msgCenterActivity.loadMessages(0L, false)
            }
            0 -> {
                val inviteHistroyFragment = target as BaseInviteHistroyFragment<*>
                inviteHistroyFragment.loadData(true)
            }
            2 -> {
                val historyFollowerOrderFragment =
                    target as HistoryFollowerOrderFragment
                historyFollowerOrderFragment.loadOrders(true)
            }
            3 -> {
                val myFollowTraderFragment = target as MyFollowTraderFragment
                myFollowTraderFragment.loadData(true)
            }
            else -> {
                // Any kind other than 0–3 lands here, so a new screen needs its own branch above
                // rather than a new number.
                val historyPositionFragment = target as HistoryPositionFragment
                historyPositionFragment.loadHistoryPositions(true)
            }
        }
    }

    /**
     * Infinite scroll. Each screen gets `false` (messages get `true` with a cursor), the opposite
     * of the flag onRefresh sends.
     */
    override fun onLoadMore(refreshLayout: RefreshEvent) {
        when (kind) {
            1 -> {
                val msgCenterActivity = target as MsgCenterActivity
                val data = msgCenterActivity.messages
                // The next page is keyed by the id of the last message already loaded, so
                // load-more expects at least one message in the list.
                val id = (data[data.size - 1]).id
                msgCenterActivity.loadMessages(id, true)
            }
            0 -> {
                val inviteHistroyFragment = target as BaseInviteHistroyFragment<*>
                inviteHistroyFragment.loadData(false)
            }
            2 -> {
                val historyFollowerOrderFragment =
                    target as HistoryFollowerOrderFragment
                historyFollowerOrderFragment.loadOrders(false)
            }
            3 -> {
                val myFollowTraderFragment = target as MyFollowTraderFragment
                myFollowTraderFragment.loadData(false)
            }
            else -> {
                val historyPositionFragment = target as HistoryPositionFragment
                historyPositionFragment.loadHistoryPositions(false)
            }
        }
    }

    /**
     * Country picker: the tapped Country goes back to the caller under the "country" extra.
     */
    override fun onItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        val searchCountryActivity = target as SearchCountryActivity
        // i indexes adapter.data, not the adapter passed in, so both must hold the same
        // list.
        val country = searchCountryActivity.adapter.data[i] as Country?
        val intent = Intent()
        intent.putExtra("country", country)
        // RESULT_OK is set before finish(), so the caller's result handler receives it.
        searchCountryActivity.setResult(Activity.RESULT_OK, intent)
        Utils.hideKeyBoard(searchCountryActivity)
        searchCountryActivity.finish()
    }

    /**
     * Glide stream encoder: copies the InputStream into `file` using a buffer borrowed from the
     * ArrayPool in `target`. It returns true only when the whole copy and the first close succeed.
     */
    override fun encode(data: Any, file: File, options: Options): Boolean {
        val inputStream = data as InputStream
        val bufferPool = target as ArrayPool
        // The pool hands back an array of at least 65536 bytes, so reads come in chunks of up to
        // that size.
        val buffer = bufferPool.get(65536, ByteArray::class.java) as ByteArray
        var success = false
        var outputStream: OutputStream? = null
        try {
            outputStream = FileOutputStream(file)
            while (true) {
                val read = inputStream.read(buffer)
                if (read == -1) {
                    break
                }
                outputStream.write(buffer, 0, read)
            }
            // Closing inside the try means a failed close also counts as failure. The second close
            // in finally has nothing left to do after a successful close.
            outputStream.close()
            success = true
        } catch (e: IOException) {
            Log.isLoggable("StreamEncoder", 3)
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close()
                } catch (ignored: IOException) {
                }
            }
            // The buffer goes back to the pool on every path, so later encodes can reuse it
            // instead of allocating.
            bufferPool.put(buffer)
        }
        return success
    }

    /**
     * Wheel adapter over the List in `target`. The date wheels build these with kind 4 for month
     * and day names.
     */
    override fun getCount(): Int {
        return (target as List<*>).size
    }

    /**
     * Indexes outside 0 until size return "" rather than throwing, so the wheel shows a blank
     * cell. Example: with 12 months, index 12 gives "".
     */
    override fun getItem(index: Int): Any? {
        if (index >= 0) {
            val items = target as List<*>
            if (index < items.size) {
                return items[index]
            }
        }
        return ""
    }

    /**
     * Lunar date picker: kind 0 is the year wheel and kind 1 the month wheel. Changing either
     * rebuilds the dependent lists and keeps the day selection within the new month length.
     */
    override fun onWheelItemSelected(index: Int) {
        when (kind) {
            0 -> {
                val wheels = target as DateWheels
                // The wheel index is relative to startYear. Example: startYear 1900 and index 123
                // give year 2023.
                val year = index + wheels.startYear
                // The month list depends on the year, so it is rebuilt before the month and day
                // indexes are checked.
                wheels.monthWheel.setAdapter(MultiTypeCallback(LunarCalendar.getMonths(year), 4))
                // In a year whose leapMonth is non-zero, a month index past leapMonth - 1 moves up
                // by one. Example: leapMonth 4 and index 5 becomes 6.
                if (LunarCalendar.leapMonth(year) != 0 && wheels.monthWheel.currentItem > LunarCalendar.leapMonth(year) - 1) {
                    wheels.monthWheel.currentItem = wheels.monthWheel.currentItem + 1
                } else {
                    wheels.monthWheel.currentItem = wheels.monthWheel.currentItem
                }
                // The day index is read before the day adapter is replaced, so it can be clamped
                // against the new length.
                val currentItem = wheels.dayWheel.currentItem
                var maxItem: Int
                // Day count after the shift. If the index equals leapMonth + 1, leapDays(year) is
                // used, otherwise monthDays(year, index). Example with leapMonth 4: index 5 uses
                // leapDays and index 6 uses monthDays(year, 6).
                if (LunarCalendar.leapMonth(year) != 0 && wheels.monthWheel.currentItem > LunarCalendar.leapMonth(year) - 1) {
                    if (wheels.monthWheel.currentItem == LunarCalendar.leapMonth(year) + 1) {
                        wheels.dayWheel.setAdapter(MultiTypeCallback(LunarCalendar.getDayNames(LunarCalendar.leapDays(year)), 4))
                        maxItem = LunarCalendar.leapDays(year)
                    } else {
                        wheels.dayWheel.setAdapter(
                            MultiTypeCallback(
                                LunarCalendar.getDayNames(LunarCalendar.monthDays(year, wheels.monthWheel.currentItem)),
                                4
                            )
                        )
                        maxItem = LunarCalendar.monthDays(year, wheels.monthWheel.currentItem)
                    }
                } else {
                    // Without a leap month at or before the index, the index is zero-based, so
                    // month number index + 1 is passed. Example: index 2 uses monthDays(year, 3).
                    wheels.dayWheel.setAdapter(
                        MultiTypeCallback(
                            LunarCalendar.getDayNames(LunarCalendar.monthDays(year, wheels.monthWheel.currentItem + 1)),
                            4
                        )
                    )
                    maxItem = LunarCalendar.monthDays(year, wheels.monthWheel.currentItem + 1)
                }
                // The pre-decrement turns the day count into the last valid index. Example: 29
                // days gives 28, so a selected index 29 moves to 28.
                if (currentItem > --maxItem) {
                    wheels.dayWheel.currentItem = maxItem
                }
            }
            // Month wheel moved. The year comes from the year wheel's current index plus
            // startYear, and `index` is the new month position.
            1 -> {
                val wheels = target as DateWheels
                val year = wheels.yearWheel.currentItem + wheels.startYear
                val currentItem = wheels.dayWheel.currentItem
                var maxItem: Int
                // The same leap rule as kind 0, tested on the new index. The leap-month day count
                // is chosen from the month wheel's current item.
                if (LunarCalendar.leapMonth(year) != 0 && index > LunarCalendar.leapMonth(year) - 1) {
                    if (wheels.monthWheel.currentItem == LunarCalendar.leapMonth(year) + 1) {
                        wheels.dayWheel.setAdapter(MultiTypeCallback(LunarCalendar.getDayNames(LunarCalendar.leapDays(year)), 4))
                        maxItem = LunarCalendar.leapDays(year)
                    } else {
                        wheels.dayWheel.setAdapter(MultiTypeCallback(LunarCalendar.getDayNames(LunarCalendar.monthDays(year, index)), 4))
                        maxItem = LunarCalendar.monthDays(year, index)
                    }
                } else {
                    // Months before the leap month map to month number index + 1. Example: index 0
                    // is month 1.
                    val month = index + 1
                    wheels.dayWheel.setAdapter(MultiTypeCallback(LunarCalendar.getDayNames(LunarCalendar.monthDays(year, month)), 4))
                    maxItem = LunarCalendar.monthDays(year, month)
                }
                // Same clamp as kind 0. Example: day index 30 in a 29-day month becomes 28.
                if (currentItem > --maxItem) {
                    wheels.dayWheel.currentItem = maxItem
                }
            }
            else -> {
                (target as DateWheels).javaClass
                throw NullPointerException()
            }
        }
    }

    override fun onDismiss() {
    }

    /**
     * Collapsing toolbar insets: the insets are kept only when the layout fits system windows, and
     * null is kept otherwise.
     */
    override fun onApplyWindowInsets(view: View, windowInsetsCompat: WindowInsetsCompat): WindowInsetsCompat {
        val collapsingToolbarLayout = target as CollapsingToolbarLayout
        // Example: with fitsSystemWindows false, newInsets is null and any stored insets are
        // cleared on the next compare.
        val newInsets = if (ViewCompat.getFitsSystemWindows(collapsingToolbarLayout)) windowInsetsCompat else null
        // The null-safe compare means repeated identical insets trigger no new layout pass.
        if (!ObjectsCompat.equals(collapsingToolbarLayout.lastInsets, newInsets)) {
            collapsingToolbarLayout.lastInsets = newInsets
            collapsingToolbarLayout.requestLayout()
        }
        // The system window insets are consumed, so views further down the dispatch do not receive
        // them.
        return windowInsetsCompat.consumeSystemWindowInsets()
    }

    /**
     * Kind 15: `data` is the poster image URL. Any other kind is the chat service init success,
     * which opens the chat service for the help center.
     */
    override fun onSuccess(data: String?) {
        when (kind) {
            15 -> {
                val paperView = target as PaperView
                // The URL is stored on the view before loading, so the view keeps it alongside the
                // image.
                paperView.imageUrl = data
                // The image loads without the crossfade and with corners rounded by 10dp converted
                // to pixels. AUTOMATIC lets Glide choose what to keep on disk.
                Glide.with(paperView.context).load(data).dontAnimate().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).transform(
                    RoundedCorners(
                        DensityUtil2
                            .dp2px(paperView.context, 10f)
                    )
                ).into(paperView.imageView)
            }
            else -> {
                Log.e("onSuccess", data!!)
                // The serviceOpened flag is set only after the service is opened, on this success
                // path.
                val helpCenterActivity = target as HelpCenterActivity
                MQManager.getInstance(helpCenterActivity).openMeiqiaService()
                helpCenterActivity.serviceOpened = true
            }
        }
    }

    /**
     * Init failure only logs the message under tag "code". `code` is not logged, and no screen
     * state changes.
     */
    override fun onFailure(code: Int, message: String) {
        Log.e("code", message)
    }

    /**
     * Kind 20: a code scanned in MyErCodeActivity goes back to the caller under "result_string"
     * with RESULT_OK, and the scanner closes.
     */
    override fun onAnalyzeSuccess(barcode: android.graphics.Bitmap?, result: String?) {
        val activity = target as io.garvotix.exchange.balance.ui.wallet.address.MyErCodeActivity
        activity.setResult(Activity.RESULT_OK, Intent().putExtra("result_string", result))
        activity.finish()
    }

    /** Kind 20: no code (or no camera): the scanner closes with RESULT_CANCELED. */
    override fun onAnalyzeFailed() {
        val activity = target as io.garvotix.exchange.balance.ui.wallet.address.MyErCodeActivity
        activity.setResult(Activity.RESULT_CANCELED)
        activity.finish()
    }

    /**
     * Finishes the activity hosting the fingerprint setup screen when its button is pressed.
     */
    override fun onButtonClick() {
        (target as FragmentAddFinger).getHostActivity().finish()
    }

    /**
     * Delivers a parcelled media item to the ItemCallback in `target`. A null parcel is reported
     * as a null item.
     */
    fun readMediaItem(parcel: Parcel?) {
        if (parcel == null) {
            (target as MediaBrowserCompat.ItemCallback).onItemLoaded(null)
        } else {
            // The read position is reset to the start, because a parcel that was just written sits
            // at its end.
            parcel.setDataPosition(0)
            val mediaItem = MediaBrowserCompat.MediaItem.CREATOR.createFromParcel(parcel)
            // The parcel is recycled once the item is built, so the caller must not touch it after
            // this call.
            parcel.recycle()
            (target as MediaBrowserCompat.ItemCallback).onItemLoaded(mediaItem)
        }
    }

    /**
     * Kinds 17 and 18 do nothing here; their codes are handled in onCodeChanged. Any other kind
     * submits the withdrawal held by the confirm dialog, with the entered 2FA, SMS and email
     * codes.
     */
    override fun onVerify(googleCode: String?, emailCode: String?, smsCode: String?) {
        when (kind) {
            // The empty branch keeps those screens out of the withdrawal path below.
            18, 17 -> {
            }
            else -> {
                val withdrawConfirmDialogFragment = target as WithdrawConfirmDialogFragment
                val withdrawViewModel: WithdrawViewModel = withdrawConfirmDialogFragment.viewModel
                val asset = withdrawConfirmDialogFragment.requestSymbol
                val amount = withdrawConfirmDialogFragment.amount
                val tag = withdrawConfirmDialogFragment.tag
                val tagId = withdrawConfirmDialogFragment.tagId
                val address = withdrawConfirmDialogFragment.address
                val chainName = withdrawConfirmDialogFragment.chainName
                withdrawViewModel.jsonObjectResult.setValue(DataResult<Any>())
                // The request copies asset, amount and chain from the dialog. Address fields go
                // into a separate map.
                val withDrawRequest = WithDrawRequest()
                withDrawRequest.asset = asset
                withDrawRequest.amount = amount
                // addrData always holds "address". The memo goes in under the key named by the
                // dialog's `tag`.
                val addrData = HashMap<String, String>()
                addrData["address"] = address
                // Blank memos are left out. Example: tagId "  " trims to length 0, so no tag key
                // is added.
                if (!TextUtils.isEmpty(tagId) && tagId.trim { it <= ' ' }.length > 0) {
                    addrData[tag] = tagId
                }
                withDrawRequest.addrData = addrData
                withDrawRequest.blockChain = chainName
                // Each non-empty code is encrypted together with the account's emailOrPhone,
                // without trimming. If one encryption throws, the codes after it stay unset and
                // the request is still sent.
                try {
                    if (!TextUtils.isEmpty(googleCode)) {
                        withDrawRequest.encrypted2FaCode = EncryptionUtil
                            .rsaEncrypt(
                                googleCode + AccountStore.instance.user.emailOrPhone
                            )
                    }
                    if (!TextUtils.isEmpty(smsCode)) {
                        withDrawRequest.encryptedSmsCode = EncryptionUtil
                            .rsaEncrypt(
                                smsCode + AccountStore.instance.user.emailOrPhone
                            )
                    }
                    if (!TextUtils.isEmpty(emailCode)) {
                        withDrawRequest.encryptedEmailCode = EncryptionUtil
                            .rsaEncrypt(
                                emailCode + AccountStore.instance.user.emailOrPhone
                            )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The request is serialised to JSON and wrapped as the request body for
                // WalletApi.withdraw.
                val json = GsonUtils.toJson2(withDrawRequest)
                LogUtil.e("FUTX", "提币请求参数:$json")
                // The result is observed on the main thread after the HTTP-result step.
                // WithdrawCallback reports into the dialog's WithdrawViewModel.
                val body = JsonBodyUtils.getJsonRequestBody(json)
                (ApiClientHolder.createService(
                        WalletApi::class.java
                    ) as WalletApi).withdraw(body)
                    .compose(
                        RxSchedulersHelper.io_main()
                    )
                    .compose(RxSchedulersHelper.ObsHandHttpResult())
                    .subscribe(
                        WithdrawCallback(
                            withdrawViewModel,
                            1
                        )
                    )
            }
        }
    }

    override fun onSendCode(emailType: AuthSendType) {
        // 17 is the anti-phishing screen, 18 the password update, and anything else a withdrawal.
        // Each sends emailType.authValue with the "sendBy" key, and the reply goes to a
        // SendCodeObserver with that screen's countdown view model and emailType.
        when (kind) {
            17 -> {
                // The countdown state for a resend lives on the activity's own view model, which
                // SendCodeObserver drives.
                val fishCodeViewModel = (target as FishCodeActivity).viewModel
                (ApiClientHolder.createService(
                        AuthReferralApi::class.java
                    ) as AuthReferralApi).sendAntiPhishingCode(
                        JsonBodyUtils
                            .createJson(
                                emailType.authValue,
                                "sendBy"
                            )
                    )
                    .compose(RxSchedulersHelper.io_main())
                    .subscribe(
                        SendCodeObserver(
                            fishCodeViewModel,
                            emailType
                        )
                    )
            }
            18 -> {
                val updatePwdViewModel = (target as UpdatePwdFragment).viewModel
                (ApiClientHolder.createService(
                        AuthReferralApi::class.java
                    ) as AuthReferralApi).sendPasswordCode(
                        JsonBodyUtils
                            .createJson(
                                emailType.authValue,
                                "sendBy"
                            )
                    )
                    .compose(RxSchedulersHelper.io_main())
                    .subscribe(
                        SendCodeObserver(
                            updatePwdViewModel,
                            emailType
                        )
                    )
            }
            else -> {
                val withdrawConfirmDialogFragment = target as WithdrawConfirmDialogFragment
                // The verify dialog shows the resend countdown of the "account_count" view model
                // of its activity, so the answer starts that one.
                val countDownViewModel = ViewModelProvider(withdrawConfirmDialogFragment.requireActivity())
                    .get("account_count", AuthCountDownTimerViewModel::class.java)
                (ApiClientHolder.createService(
                        WalletApi::class.java
                    ) as WalletApi).sendWithdrawCode(
                        JsonBodyUtils
                            .createJson(
                                emailType.authValue,
                                "sendBy"
                            )
                    )
                    .compose(RxSchedulersHelper.io_main())
                    .subscribe(
                        SendCodeObserver(
                            countDownViewModel,
                            emailType
                        )
                    )
            }
        }
    }

    /**
     * Called with the entered verification code. Kind 17 submits the anti-phishing phrase and kind
     * 18 resets the password. Other kinds do nothing.
     */
    override fun onCodeChanged(emailType: AuthSendType, code: String?) {
        when (kind) {
            17 -> {
                val fishCodeActivity = target as FishCodeActivity
                val fishCodeViewModel = fishCodeActivity.viewModel
                // The phrase comes from the input field and is encrypted by itself, while the
                // verification code is handled separately below.
                val text = fishCodeActivity.binding.codeInput.text
                val map = HashMap<String, String>()
                try {
                    map["antiPhishingCode"] = EncryptionUtil
                        .rsaEncrypt(
                            text
                        )
                    map["encryptedCode"] = EncryptionUtil
                        .rsaEncrypt(
                            code!!.trim { it <= ' ' }.lowercase(Locale.getDefault()) + AccountStore
                                .instance.user.emailOrPhone
                        )
                    map["verifiedBy"] = emailType.authValue
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The same LiveData drives the loading service and the observer, so the loading
                // state and the reply land on setCodeResult.
                val setCodeResult = fishCodeViewModel.setCodeResult
                (LoadingServiceFactory.create(
                        setCodeResult,
                        AuthReferralApi::class.java
                    ) as AuthReferralApi)
                    .verifyAntiPhishingCode(JsonBodyUtils.createJson(map))
                    .compose(RxSchedulersHelper.io_main())
                    .subscribe(
                        fishCodeViewModel
                            .createObserver<Any>(setCodeResult)
                    )
            }
            // Kind 18 builds the password reset body. Old and new passwords are each sent both
            // hashed with the account id and RSA-encrypted. A signature covers the new password,
            // the account id and the code.
            18 -> {
                val updatePwdFragment = target as UpdatePwdFragment
                val updatePwdViewModel: UpdatePwdViewModel = updatePwdFragment.viewModel
                val oldPwd = updatePwdFragment.binding.oldPwdInput.text
                // The old password comes from the input's text, the new one from the inner edit
                // field of its custom input.
                val newPwd = updatePwdFragment.binding.newPwdInput.edContent.getText().toString()
                val inputParams = HashMap<String, String>()
                // "strength" is always "3", whatever new password is entered.
                inputParams["strength"] = "3"
                val emailOrPhone: String = AccountStore.instance.user.emailOrPhone
                // Both hashes are salted with the same emailOrPhone, so the server can compare the
                // old hash with its stored one.
                val hashedPwd = EncryptionUtil
                    .getHashedPwd(emailOrPhone, oldPwd)
                inputParams["hashedPwd"] = hashedPwd
                try {
                    inputParams["encryptedPwd"] = EncryptionUtil
                        .rsaEncrypt(
                            oldPwd
                        )
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }
                val hashedPwdNew = EncryptionUtil
                    .getHashedPwd(emailOrPhone, newPwd)
                inputParams["hashedPwdNew"] = hashedPwdNew
                try {
                    inputParams["encryptedPwdNew"] = EncryptionUtil
                        .rsaEncrypt(
                            newPwd
                        )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val signature = EncryptionUtil
                    .getSignature(newPwd, emailOrPhone, code)
                inputParams["signature"] = signature
                try {
                    // Unlike kind 17, the code is not trimmed or lower-cased before the account id
                    // is appended.
                    val rsaEncrypt = EncryptionUtil
                        .rsaEncrypt(
                            code + emailOrPhone
                        )
                    inputParams["encryptedCode"] = rsaEncrypt
                } catch (e4: Exception) {
                    e4.printStackTrace()
                }
                // verifiedBy tells the server which channel the code was sent through, as in the
                // send step.
                inputParams["verifiedBy"] = emailType.authValue
                (LoadingServiceFactory.create(
                        updatePwdViewModel.secondaryResult,
                        AuthReferralApi::class.java
                    ) as AuthReferralApi)
                    .resetPassword(JsonBodyUtils.createJson(inputParams))
                    .compose(RxSchedulersHelper.io_main())
                    .subscribe(
                        UpdatePwdCallback(
                            updatePwdViewModel,
                            1
                        )
                    )
            }
        }
    }

    /**
     * Menu and popup picks. `kind` chooses both the screen in `target` and the concrete type
     * `item` is cast to.
     */
    override fun onItemSelected(item: Displayable) {
        when (kind) {
            // Kind 5: margin mode. The pick is stored, its name shown, and the info panel rebuilt
            // for it.
            5 -> {
                val modeItem = item as MarginModeItem
                val dialogMarginInfo = target as DialogMarginInfo
                dialogMarginInfo.selItem = modeItem
                val marginInfoLayoutBinding = dialogMarginInfo.binding
                marginInfoLayoutBinding.tvCrossIsolated.text = modeItem.displayName
                dialogMarginInfo.bindMarginInfo(modeItem)
            }
            // Kind 0: the display currency for the home balance header.
            0 -> {
                val currencyType = item as CurrencyType
                val homeTopBalanceFragment = target as HomeTopBalanceFragment
                homeTopBalanceFragment.currencyType = currencyType
                // The currency choice is saved under "currency" as currencyType.code, so it survives
                // restarts.
                MMKV.defaultMMKV()
                    .encode("currency", currencyType.code)
                val balanceViewModel = homeTopBalanceFragment.balanceViewModel
                // The balances may not be loaded yet. The summary is then null, and updateBalance
                // runs with null.
                val balanceResult = balanceViewModel.balances.value as DataResult<*>?
                val assetSummary: AssetSummary? =
                    if (balanceResult != null) balanceResult.data as AssetSummary? else null
                val futuresBalanceViewModel = homeTopBalanceFragment.futuresViewModel
                val allPosition = futuresBalanceViewModel.position
                val homeBalanceBinding = homeTopBalanceFragment.binding
                // The hide-small-coins checkbox state is passed so the redraw respects it.
                homeTopBalanceFragment.updateBalance(assetSummary, allPosition, homeBalanceBinding.cbHideCoin.isChecked)
            }
            // Kind 4: futures home menu. Items are matched by title against localised strings, so
            // titles must come from the same string resources. Any unmatched title falls through
            // to the favourite toggle at the end.
            4 -> {
                val menuItem = item as FuturesMenuItem
                val homeFuturesFragment = target as HomeFuturesFragment
                val title = menuItem.title
                // Position mode change: it needs login, a loaded position result and a position
                // set. If any of these is missing, nothing happens.
                if (title == homeFuturesFragment.getString(R.string.app_futures_home_setting)) {
                    if (!AccountStore.instance.isLoggedIn) {
                        LoginActivity.startLogin(homeFuturesFragment.requireActivity())
                    } else {
                        val positionResult = homeFuturesFragment.futuresViewModel.positionResult.value as DataResult<*>?
                        if (positionResult != null) {
                            val allPosition = positionResult.data as FuturesAllPosition?
                            if (allPosition != null) {
                                val fragmentActivity = homeFuturesFragment.requireActivity()
                                // The count comes from the activity-scoped OpenOrderListViewModel
                                // keyed by the FUTURES name, which the open-orders list shares.
                                val openOrderCount = ViewModelProvider(fragmentActivity)
                                    .get(ExchangeType.FUTURES.name, OpenOrderListViewModel::class.java)
                                    .orderCount.value!!
                                val count = (openOrderCount as Number).toInt()
                                // Example: 0 open orders and no positions opens the mode picker
                                // directly. Any open order or position shows the confirm dialog
                                // instead.
                                if (count <= 0 && !allPosition.hasPos()) {
                                    val futuresMode = homeFuturesFragment.futuresViewModel.positionMode.value as FuturesMode?
                                    if (futuresMode != null) {
                                        val bundle = Bundle()
                                        val changeTradeMode = DialogChangeTradeMode()
                                        bundle.putSerializable("futuresMode", futuresMode)
                                        changeTradeMode.arguments = bundle
                                        changeTradeMode.show(
                                            homeFuturesFragment.childFragmentManager,
                                            "change_mode"
                                        )
                                    }
                                } else {
                                    // The listener gets the order count and positions so the
                                    // confirm dialog can act on them.
                                    val futuresDialogListener =
                                        FuturesDialogListener(
                                            count,
                                            allPosition,
                                            homeFuturesFragment
                                        )
                                    val modeChangeConfirm = ModeChangeConfirmDialogFactory.newInstance(
                                        homeFuturesFragment.getString(R.string.app_futures_change_mode_has_positions),
                                        homeFuturesFragment.getString(R.string.app_futures_change_mode_close_position),
                                        homeFuturesFragment.getString(R.string.app_futures_continue)
                                    )
                                    modeChangeConfirm.confirmListener = futuresDialogListener
                                    modeChangeConfirm.show(
                                        homeFuturesFragment.childFragmentManager,
                                        "con--t"
                                    )
                                }
                            }
                        }
                    }
                } else if (title == homeFuturesFragment.getString(R.string.app_transfer)) {
                    if (!AccountStore.instance.isLoggedIn) {
                        // Position -1 is passed to the login screen for this entry point.
                        LoginActivity.startLoginWithPosition(homeFuturesFragment.requireActivity(), -1)
                    } else {
                        // The transfer opens for USDT from the cash account to futures.
                        TransferFundActivity.start(homeFuturesFragment.requireActivity(), "USDT", TransferType.CASH_TO_FUTURE)
                    }
                } else if (title == homeFuturesFragment.getString(R.string.app_futures_contract_details)) {
                    // Contract details need no login. The current symbol may be null if none is
                    // set.
                    TransferFundsRecordActivity.start(
                        homeFuturesFragment.requireActivity(),
                        TransferFundsRecordActivity.FutureType.CONTRACT_DETAILS,
                        homeFuturesFragment.futuresViewModel.symbolLiveData.value as String?
                    )
                } else if (title == homeFuturesFragment.getString(R.string.app_futures_home_fee)) {
                    // The fee schedule needs login. The analytics event is logged only when the
                    // screen actually opens.
                    if (AccountStore.instance.isLoggedIn) {
                        val requireActivity: Activity = homeFuturesFragment.requireActivity()
                        requireActivity
                            .startActivity(
                                Intent(
                                    requireActivity,
                                    FeeScheduleActivity::class.java
                                )
                            )
                        Analytics.logSimpleEvent("费率等级点击")
                    } else {
                        LoginActivity.startLogin(homeFuturesFragment.requireActivity())
                    }
                } else if (title == homeFuturesFragment.getString(R.string.app_futures_home_jsq)) {
                    // The calculator starts with the current symbol in the "symbol" extra.
                    val context = homeFuturesFragment.requireActivity()
                    val symbol = homeFuturesFragment.futuresViewModel.getCurrentSymbol()
                    val intent = Intent(context, FuturesCalculatorActivity::class.java)
                    intent.putExtra("symbol", symbol)
                    context.startActivity(intent)
                } else if (title == homeFuturesFragment.getString(R.string.app_futures_account)) {
                    if (!AccountStore.instance.isLoggedIn) {
                        LoginActivity.startLoginWithPosition(homeFuturesFragment.requireActivity(), -1)
                    } else {
                        // The futures account opens the main screen's tab 2 for logged-in users.
                        MainActivity.startWithTab(homeFuturesFragment.requireContext(), 2)
                    }
                } else {
                    // Only the last observeOn governs the observer, so the refresh listener runs
                    // on the main thread.
                    FavoriteHelper.chaneFavorite(
                            homeFuturesFragment.futuresViewModel.getCurrentSymbol()
                        )
                        .observeOn(Schedulers.io())
                        .observeOn(
                            AndroidSchedulers.mainThread()
                        )
                        .subscribe(
                            homeFuturesFragment
                                .createObserver(
                                    FuturesRefreshFavoriteListener(
                                        homeFuturesFragment
                                    ), true, true
                                )
                        )
                }
            }
            // Kind 3: setting the depth type LiveData lets its observers redraw the order book.
            3 -> {
                val depthType = item as DepthType
                val futuresViewModel = (target as FuturesDepthFragment).futuresViewModel
                futuresViewModel.depthLiveData.value = depthType
            }
            // Kind 2: copy-trading sort. The adapter, the checked chip and the scroll position
            // change only when the sort really changes.
            2 -> {
                val cpTraderSort = item as CpTraderSort
                val copyTradingFragment = target as CopyTradingFragment
                // Identity comparison; a repeat pick of the current sort does nothing.
                if (copyTradingFragment.currentSort !== cpTraderSort) {
                    copyTradingFragment.currentSort = cpTraderSort
                    copyTradingFragment.cpAdapter.sort = cpTraderSort
                    val headerBinding = copyTradingFragment.headerBinding
                    var childAt: View? = null
                    if (headerBinding != null && headerBinding.chipGroup != null) {
                        // The chip index is currentSort.code. If headerBinding or its chip group is
                        // null, childAt stays null and the cast to Chip throws.
                        childAt = headerBinding.chipGroup.getChildAt(copyTradingFragment.currentSort.code)
                    }
                    val chip = childAt as Chip
                    chip.isChecked = true
                    val headerBinding2 = copyTradingFragment.headerBinding
                    var scrollView: View? = null
                    if (headerBinding2 != null) {
                        scrollView = headerBinding2.horizontalScrollView
                    }
                    // The horizontal scroll is set to the chip's x, which brings its left edge to
                    // the start of the scroll view.
                    if (scrollView != null) {
                        scrollView.scrollX = chip.x.toInt()
                    }
                }
            }
            // Kind 1: spot order type, applied only on a real change.
            1 -> {
                val tradingOrderType = item as TradingOrderType
                val baseExchangeFm = target as BaseExchangeFm
                val displayName = tradingOrderType.displayName
                // Repeat picks skip onOrderTypeChanged, so the form is not reset.
                if (baseExchangeFm.orderType !== tradingOrderType) {
                    baseExchangeFm.orderType = tradingOrderType
                    baseExchangeFm.onOrderTypeChanged(tradingOrderType, displayName)
                }
            }
            else -> {
                // Any other kind: take-profit/stop-loss price type on a TPSLView.
                val conditionalOrderStopPriceType = item as ConditionalOrderStopPriceType
                val tpslView = target as TPSLView
                tpslView.stopPriceType = conditionalOrderStopPriceType
                // The optional listener is told before the label updates. The label shows
                // simpleDisplayName of the stored type.
                tpslView.onTypeChanged?.invoke(conditionalOrderStopPriceType)
                tpslView.binding.tvPriceType.text = tpslView.stopPriceType.simpleDisplayName
            }
        }
    }

    /**
     * Two-state toggles. Kinds 2–4 set the calculator side, kinds 0 and 1 swap the follow-setting
     * layouts, and any other kind switches the margin type.
     */
    fun onSwitchChanged(checked: Boolean) {
        when (kind) {
            // Each calculator tab writes isBuySide directly from `checked`.
            4 -> {
                val calculatorRewardFragment =
                    target as CalculatorRewardFragment
                calculatorRewardFragment.calculatorViewModel.isBuySide.value = checked
            }
            3 -> {
                val calculatorLiquidationFragment =
                    target as CalculatorLiquidationFragment
                calculatorLiquidationFragment.calculatorViewModel.isBuySide.value = checked
            }
            2 -> {
                val calculatorClosePositionFragment =
                    target as CalculatorClosePositionFragment
                calculatorClosePositionFragment.calculatorViewModel.isBuySide.value = checked
            }
            // `checked` shows the ratio layout and hides the fixed amount; unchecked does the
            // reverse. Kind 1 does the same on the follower order screen.
            0 -> {
                val uIUtils = UIUtils
                val modifyFollowSettingActivity =
                    target as ModifyFollowSettingActivity
                if (!checked) {
                    uIUtils.makeGone(modifyFollowSettingActivity.binding.layoutRadio)
                    uIUtils.makeVisibility(modifyFollowSettingActivity.binding.layoutFixedAmount)
                    return
                }
                uIUtils.makeVisibility(modifyFollowSettingActivity.binding.layoutRadio)
                uIUtils.makeGone(modifyFollowSettingActivity.binding.layoutFixedAmount)
                return
            }
            1 -> {
                val uIUtils2 = UIUtils
                val followerOrderSettingActivity = target as FollowerOrderSettingActivity
                if (!checked) {
                    uIUtils2.makeGone(followerOrderSettingActivity.binding.layoutRadio)
                    uIUtils2.makeVisibility(followerOrderSettingActivity.binding.layoutFixedAmount)
                    return
                }
                uIUtils2.makeVisibility(followerOrderSettingActivity.binding.layoutRadio)
                uIUtils2.makeGone(followerOrderSettingActivity.binding.layoutFixedAmount)
                return
            }
            else -> {
                // Margin type dialog: checked means ISOLATED and unchecked CROSSED.
                val dialogChangeCrossOrIsolated = target as DialogChangeCrossOrIsolated
                // The current position and the same flag go to updateMarginTypeState so the dialog
                // redraws for the chosen type.
                if (checked) {
                    dialogChangeCrossOrIsolated.selectedMarginType = MarginType.ISOLATED
                    val futuresViewModel2 = dialogChangeCrossOrIsolated.futuresViewModel
                    dialogChangeCrossOrIsolated.updateMarginTypeState(futuresViewModel2.getCurrentPosition(), true)
                    return
                }
                dialogChangeCrossOrIsolated.selectedMarginType = MarginType.CROSSED
                val futuresViewModel3 = dialogChangeCrossOrIsolated.futuresViewModel
                dialogChangeCrossOrIsolated.updateMarginTypeState(futuresViewModel3.getCurrentPosition(), false)
            }
        }
    }

    /** The K-line indicator popup's pick (DrawTypeItemClickListener) goes to onMainDrawTypeSelected. */
    override fun setMaType(type: MainDrawType) {
        onMainDrawTypeSelected(type)
    }

    /**
     * A two-sided toggle (CheckGroupTradeButtons) reports the tapped side's id; the second button
     * (rb_sell, selectSide(true)) is the checked side of onSwitchChanged.
     */
    override fun onCheckChanged(checkedId: Int) {
        onSwitchChanged(checkedId == R.id.rb_sell)
    }

    /**
     * A drawn unlock pattern was checked. Kind 24 is the unlock screen (PatternPasswordFragment):
     * a match unlocks the app and closes the lock screen with RESULT_OK. Kind 25 is the remove
     * screen (RemovePatternPasswordFragment): a match removes the pattern lock. A miss is counted
     * ("miss_take" = 5 minus the tries left); with no tries left the pattern view stops taking
     * touches and the user has to log in again, otherwise the pattern is cleared after a moment.
     */
    override fun onLockVerify(matched: Boolean, tryTimes: Int) {
        val fragment = target as io.garvotix.exchange.main.lockactivity.fragment.BasePatternPasswordFragment
        val lockSettings = app.lock.LockSettings.getInstance()
        if (matched) {
            val activity = fragment.getHostActivity()
            if (kind == 25) {
                lockSettings.clearLockState()
                toast.ToastUtil.show(fragment.getString(R.string.app_account_lock_gestures_password_remove_success))
            } else {
                lockSettings.recordUnlock()
                activity.setResult(Activity.RESULT_OK)
            }
            activity.finish()
            return
        }
        // Example: 3 tries left stores 2 misses; 0 left stores 5.
        lockSettings.setMissTake(5 - tryTimes)
        // At zero tries the view stops taking touches and no delayed reset is scheduled.
        if (tryTimes <= 0) {
            fragment.binding.lockView.setTouchable(false)
            fragment.setHintMessage(fragment.getString(R.string.app_account_lock_error_unlock_no_times), true)
        } else {
            fragment.setHintMessage(fragment.getString(R.string.app_account_lock_error_try_times, tryTimes), true)
            fragment.runDelayedAction()
        }
    }

    /** Lottie's network cache directory (see getNetworkCacheDir). */
    override fun getCacheDir(): File {
        return getNetworkCacheDir()
    }

    /**
     * K-line indicator choice by MainDrawType ordinal, so reordering that enum changes what each
     * pick does. Ordinals 0 and 1 turn MA or KDJ off and leave the popup open. 2–4 pick MA 0–2 and
     * 5–8 pick KDJ 0–3, and these close the popup. Other ordinals do nothing.
     */
    fun onMainDrawTypeSelected(type: MainDrawType) {
        when (type.ordinal) {
            0 -> {
                // The MA choice is saved under "kline_ma" in MMKV, while KDJ choices go through
                // KLineSettings.setKdjType.
                KLineSettings.getInstance()
                // -1 is the stored value for MA off; the activity receives the same value.
                MMKV.defaultMMKV().encode("kline_ma", -1)
                (target as BaseLandNewKlineActivity).applyMaIndicator(-1)
            }
            // KDJ off is -1, mirroring MA.
            1 -> {
                KLineSettings.getInstance()
                KLineSettings.setKdjType(-1)
                (target as BaseLandNewKlineActivity).applyKdjIndicator(-1)
            }
            // MA variants are stored as 0, 1 and 2 for ordinals 2, 3 and 4.
            2 -> {
                KLineSettings.getInstance()
                MMKV.defaultMMKV().encode("kline_ma", 0)
                val activity = target as BaseLandNewKlineActivity
                activity.applyMaIndicator(0)
                activity.toggleMainDrawPopup(false)
            }
            3 -> {
                KLineSettings.getInstance()
                MMKV.defaultMMKV().encode("kline_ma", 1)
                val activity = target as BaseLandNewKlineActivity
                activity.applyMaIndicator(1)
                activity.toggleMainDrawPopup(false)
            }
            4 -> {
                KLineSettings.getInstance()
                MMKV.defaultMMKV().encode("kline_ma", 2)
                val activity = target as BaseLandNewKlineActivity
                activity.applyMaIndicator(2)
                activity.toggleMainDrawPopup(false)
            }
            5 -> {
                KLineSettings.getInstance()
                KLineSettings.setKdjType(0)
                val activity = target as BaseLandNewKlineActivity
                activity.applyKdjIndicator(0)
                activity.toggleMainDrawPopup(false)
            }
            6 -> {
                KLineSettings.getInstance()
                KLineSettings.setKdjType(1)
                val activity = target as BaseLandNewKlineActivity
                activity.applyKdjIndicator(1)
                activity.toggleMainDrawPopup(false)
            }
            7 -> {
                KLineSettings.getInstance()
                KLineSettings.setKdjType(2)
                val activity = target as BaseLandNewKlineActivity
                activity.applyKdjIndicator(2)
                activity.toggleMainDrawPopup(false)
            }
            8 -> {
                KLineSettings.getInstance()
                KLineSettings.setKdjType(3)
                val activity = target as BaseLandNewKlineActivity
                activity.applyKdjIndicator(3)
                activity.toggleMainDrawPopup(false)
            }
            else -> {
            }
        }
    }

    /**
     * Stateless helpers, static for Java callers.
     */
    companion object {
        @JvmStatic
        fun decodeDataUrl(dataUrl: String): ByteArrayInputStream {
            // Only image data URLs are accepted, for example "data:image/png;base64,...". Any
            // other prefix throws IllegalArgumentException.
            if (!dataUrl.startsWith("data:image")) {
                throw IllegalArgumentException("Not a valid image data URL.")
            }
            // The first comma splits the header from the payload.
            val indexOf = dataUrl.indexOf(',')
            if (indexOf == -1) {
                throw IllegalArgumentException("Missing comma in data URL.")
            } else if (dataUrl.substring(0, indexOf).endsWith(";base64")) {
                // The header must end with ";base64". The payload after the comma is decoded with
                // default Base64 flags, and malformed input throws IllegalArgumentException.
                return ByteArrayInputStream(Base64.decode(dataUrl.substring(indexOf + 1), 0))
            } else {
                throw IllegalArgumentException("Not a base64 image data URL.")
            }
        }

        @JvmStatic
        fun buildCacheFileName(url: String?, extension: FileExtension, isTemp: Boolean): String {
            // The URL must be non-null. Every run of non-word characters is removed, so URLs that
            // differ only in punctuation share a name: "a/b" and "a.b" both give
            // "lottie_cache_ab". isTemp picks the temporary or final extension.
            return "lottie_cache_${url!!.replace("\\W+".toRegex(), "")}${if (isTemp) extension.tempExtension() else extension.extension}"
        }

        @JvmStatic
        fun parseHeader(line: String, headers: TreeMap<String, MutableList<String>?>) {
            // The limit of 2 splits only at the first colon, so "Host: a:80" keeps "a:80" as its
            // value.
            val split = line.split(":", limit = 2)
            // Lines without a colon, such as a status line, are skipped silently.
            if (split.size < 2) {
                return
            }
            // Key and value are trimmed of spaces and control characters. Key matching follows the
            // map's comparator.
            val key = split[0].trim { it <= ' ' }
            val value = split[1].trim { it <= ' ' }
            // Repeated header names collect their values in arrival order, so index 0 is the first
            // occurrence.
            var list: MutableList<String>? = headers[key]
            if (list == null) {
                list = mutableListOf()
                headers[key] = list
            }
            list.add(value)
        }
    }
}
