/*
 * Runs one of several unrelated UI and SDK actions, picked by the integer code given at
 * construction, whenever something executes this Runnable. run() casts target and argument to the
 * types that code expects, then either forwards them to a static helper or does the work inline.
 * Many inline cases measure a content view at its current width and resize a pager to fit it;
 * others attach a bottom sheet behavior to a dialog fragment. The code and both objects are fixed
 * at construction, so a wrong pairing only fails when run() executes.
 */
package app.dispatch

import android.util.Log
import android.view.View
import android.view.View.MeasureSpec
import android.view.View.MeasureSpec.makeMeasureSpec
import android.webkit.WebView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import callback.ConditionalOrderTypeCallback
import callback.LazyInitializer
import app.chart.KLineSettings
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixrerex.commons.camera.ImageData
import com.ixrerex.core.cdn.CDNCache
import com.ixrerex.core.extraction.ExtractionClient
import com.ixrerex.core.extraction.ExtractionUpdateInterface
import com.ixrerex.core.model.PublisherWithUpdate
import com.ixrerex.core.model.Subscriber
import com.ixrerex.core.model.SubscriberWithUpdate
import com.ixrerex.core.overlay.BaseLivenessOverlay
import com.ixrerex.core.overlay.Overlay
import com.ixrerex.core.scanpart.JVisionScanPart
import com.ixrerex.sdk.enums.IxrerexFallbackReason
import com.wk.chart.enumeration.DisplayType
import com.zhpan.bannerview.BannerViewPager
import selector.ChooseSymbolSendListener
import io.garvotix.exchange.account.ui.invite.invitepaper.InviteBottomDialogFragment
import io.garvotix.exchange.balance.entity.CoinNameBean
import io.garvotix.exchange.balance.ui.balance.BalanceFuturesFragment
import io.garvotix.exchange.base.ui.BaseNoDragBottomSheetDialogFragment
import io.garvotix.exchange.kline.ui.klinebeta.BaseLandNewKlineActivity
import io.garvotix.exchange.main.webview.BridgeWebViewActivity
import io.garvotix.exchange.market.ui.MarketFragment
import io.garvotix.exchange.market.ui.favorite.util.SearchHistoryAction
import io.garvotix.exchange.market.ui.favorite.util.SearchHistoryManger
import io.garvotix.exchange.trading.base.dialogframent.BottomToolTipsFragment
import io.garvotix.exchange.trading.copytrading.FollowerAgreementActivity
import io.garvotix.exchange.trading.ui.HomeExchangeFragment
import io.garvotix.exchange.trading.ui.futures.dialog.DialogVpClosePositionFragment
import io.garvotix.exchange.trading.ui.order.openorder.FuturePageFragment
import io.garvotix.exchange.trading.ui.order.openorder.FuturesPositionTabFragment
import io.garvotix.exchange.widget.textview.UnderlineTextView
import java.util.concurrent.ExecutorService
import ixrerex.core.p1_2
import ixrerex.df.g_2
import ixrerex.df.j
import ixrerex.liveness.f_2
import ixrerex.liveness.l_2
import underline.UnderlineDecoration
import app.webbridge.WebViewHolder

/**
 * 分发类：按 iDispatchMethod 执行对应的操作
 */
class DispatchRunnable(val iDispatchMethod: Int, val target: Any?, val argument: Any?) :
    Runnable {

    /**
     * Each branch casts target and argument with `as`, so a wrong type throws a
     * ClassCastException, and a null cast to a non-null type also throws. Codes 0 to 28 have
     * explicit branches; any other value, including negatives, falls to the else branch.
     */
    override fun run() {
        // Copies the properties into locals once, so every branch reads the same pair of
        // references.
        val target = target
        val argument = argument
        when (iDispatchMethod) {
            // Codes 0 to 7 pass the cast pair straight to a static helper and do no work of their
            // own here.
            0 -> CDNCache.a(target as CDNCache, argument as String)
            1 -> CDNCache.a(target as CDNCache, argument as ExecutorService)
            2 -> ExtractionClient.a(target as ExtractionClient, argument as IxrerexFallbackReason)
            3 -> PublisherWithUpdate.a(target as SubscriberWithUpdate, argument as Throwable)
            4 -> BaseLivenessOverlay.a(target as BaseLivenessOverlay, argument as Int)
            5 -> JVisionScanPart.a(target as Overlay, argument as ExtractionUpdateInterface)
            6 -> JVisionScanPart.a(target as JVisionScanPart, argument as ImageData)
            7 -> BannerViewPager.refreshData(target as BannerViewPager, argument as List<*>)
            8 -> {
                val dialog = target as InviteBottomDialogFragment
                val view = argument as View
                // The sheet behavior belongs to the content view's parent, whose layout params
                // must be CoordinatorLayout params carrying a BottomSheetBehavior; any other setup
                // throws on the casts.
                val parent = view.parent as View
                @Suppress("UNCHECKED_CAST")
                val behavior = (parent.layoutParams as CoordinatorLayout.LayoutParams).behavior as BottomSheetBehavior<View>
                dialog.behavior = behavior
                // addBottomSheetCallback keeps any callbacks already registered and adds the
                // dialog's helper to them.
                behavior.addBottomSheetCallback(dialog.helper)
                // context!! throws if the fragment is no longer attached when this runs.
                val displayMetrics = dialog.context!!.resources.displayMetrics
                val heightPixels = displayMetrics.heightPixels
                val widthPixels = displayMetrics.widthPixels
                // Uses the longer screen side, so the sheet opens fully expanded in either
                // orientation: a 1080x2340 screen gives 2340, and so does 2340x1080.
                behavior.peekHeight = if (heightPixels <= widthPixels) widthPixels else heightPixels
                // Colour 0 is fully transparent, so the parent's default sheet background no
                // longer shows.
                parent.setBackgroundColor(0)
            }
            9 -> {
                val view = target as View
                val fragment = argument as BalanceFuturesFragment
                // Exact current width with unspecified height yields the content's natural height
                // at that width; the view must already be laid out, or it is measured at width 0.
                view.measure(
                    makeMeasureSpec(view.width, MeasureSpec.EXACTLY),
                    makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                )
                // Writes only on a change, and the pager may grow or shrink to match. Reassigning
                // layoutParams is what triggers requestLayout; changing the height field alone
                // would not relayout.
                if (fragment.binding.viewPager.layoutParams.height != view.measuredHeight) {
                    val binding = fragment.binding
                    val layoutParams = fragment.binding.viewPager.layoutParams
                    layoutParams.height = view.measuredHeight
                    binding.viewPager.layoutParams = layoutParams
                }
            }
            10 -> {
                val dialog = target as BaseNoDragBottomSheetDialogFragment
                val view = argument as View
                val parent = view.parent as View
                @Suppress("UNCHECKED_CAST")
                val behavior = (parent.layoutParams as CoordinatorLayout.LayoutParams).behavior as BottomSheetBehavior<View>
                dialog.bottomSheetBehavior = behavior
                // setBottomSheetCallback replaces any earlier callbacks, unlike the add call in
                // case 8.
                behavior.setBottomSheetCallback(dialog.bottomSheetCallback)
                val measuredHeight = view.measuredHeight
                // Peek height equals the content's last measured height, so the whole content
                // shows when collapsed; if the view has not been measured yet this is 0.
                behavior.peekHeight = measuredHeight
                parent.setBackgroundColor(0)
                // Not hideable, so swiping down cannot dismiss the sheet through the hidden state.
                behavior.isHideable = false
            }
            11 -> {
                val landNewKlineActivity = target as BaseLandNewKlineActivity
                @Suppress("UNCHECKED_CAST")
                val dayklineInfo = argument as List<Nothing>
                // The display type comes from the stored day K-line time setting, not from the
                // list, which is only passed through as data.
                landNewKlineActivity.chartAdapter.setDisplayType(
                    DisplayType.getInstance(KLineSettings.getDayKTime().ktimeName),
                    dayklineInfo
                )
            }
            12 -> {
                val holder = target as WebViewHolder
                val webView = argument as WebView
                (holder.activity as BridgeWebViewActivity).attachWebView(webView)
            }
            13 -> {
                val view = target as View
                val fragment = argument as MarketFragment
                view.measure(
                    makeMeasureSpec(view.width, MeasureSpec.EXACTLY),
                    makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                )
                if (fragment.binding.navVp.layoutParams.height != view.measuredHeight) {
                    val binding = fragment.binding
                    val layoutParams = fragment.binding.navVp.layoutParams
                    layoutParams.height = view.measuredHeight
                    binding.navVp.layoutParams = layoutParams
                }
            }
            // Code 14 calls the given manager instance, while code 15 ignores target as a manager
            // and uses the singleton.
            14 -> (target as SearchHistoryManger).removeAllSearchResult(argument as SearchHistoryAction)
            // The secondary constructor builds exactly this case, with the query string as
            // argument and the action as target.
            15 -> SearchHistoryManger.getInstance().saveSearchHistory(argument as String, target as SearchHistoryAction)
            16 -> {
                val view = target as View
                val fragment = argument as BottomToolTipsFragment
                view.measure(
                    makeMeasureSpec(view.width, MeasureSpec.EXACTLY),
                    makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                )
                val measuredHeight = view.measuredHeight
                // Unlike codes 9, 13, 20 and 21, the pager only grows here, never shrinks, and
                // never below 500 px. Example: height 300 and measured 420 give 500; measured 800
                // gives 800; a height of 900 with measured 800 is left alone.
                if (fragment.binding.viewPage2.layoutParams.height < measuredHeight) {
                    val viewPager = fragment.binding.viewPage2
                    val layoutParams = viewPager.layoutParams
                    // 高度不低于 500 像素
                    layoutParams.height =
                        if (measuredHeight >= 500) measuredHeight else 500
                    viewPager.layoutParams = layoutParams
                }
            }
            17 -> {
                val activity = target as FollowerAgreementActivity
                val webView = argument as WebView
                // Hides both the retry and loading panels; the WebView argument is cast but not
                // used.
                activity.binding.llRetry.visibility = View.GONE
                activity.binding.llLoading.visibility = View.GONE
            }
            18 -> {
                val fragment = target as HomeExchangeFragment
                val bean = argument as CoinNameBean
                val coinName = bean.coinName
                val drawType = bean.getDrawType()
                val tradeType = bean.tradeType
                // Only direct children of this fragment's child manager are checked; with no
                // listener among them nothing happens.
                val fragments = fragment.childFragmentManager.fragments
                // Every child implementing ChooseSymbolSendListener receives the same coin name,
                // draw type and trade type, in fragment-manager order.
                fragments.filter { it is ChooseSymbolSendListener }
                    .map { it as ChooseSymbolSendListener }
                    .forEach { it.onSymbolSelected(coinName, drawType, tradeType) }
            }
            19 -> {
                val view = target as View
                val fragment = argument as DialogVpClosePositionFragment
                view.measure(
                    makeMeasureSpec(view.width, MeasureSpec.EXACTLY),
                    makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                )
                val measuredHeight = view.measuredHeight
                // Same grow-only rule with a 500 px floor as code 16, applied to this dialog's
                // pager.
                if (fragment.binding.viewPager.layoutParams.height < measuredHeight) {
                    val viewPager = fragment.binding.viewPager
                    val layoutParams = viewPager.layoutParams
                    // 高度不低于 500 像素
                    layoutParams.height =
                        if (measuredHeight >= 500) measuredHeight else 500
                    viewPager.layoutParams = layoutParams
                }
            }
            20 -> {
                val view = target as View
                val fragment = argument as FuturePageFragment
                view.measure(
                    makeMeasureSpec(view.width, MeasureSpec.EXACTLY),
                    makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                )
                // Resizes the pager to the measured content height whenever it differs, and logs
                // the new height with the fragment's class name.
                if (fragment.binding.viewPager.layoutParams.height != view.measuredHeight) {
                    val binding = fragment.binding
                    val layoutParams = fragment.binding.viewPager.layoutParams
                    layoutParams.height = view.measuredHeight
                    Log.e("view_height", "${fragment.javaClass.simpleName}设置高度${layoutParams.height}")
                    binding.viewPager.layoutParams = layoutParams
                }
            }
            21 -> {
                val view = target as View
                val fragment = argument as FuturesPositionTabFragment
                view.measure(
                    makeMeasureSpec(view.width, MeasureSpec.EXACTLY),
                    makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                )
                // Same match-exactly resize as code 20, for this tab fragment's second-generation
                // pager.
                if (fragment.binding.viewPager2.layoutParams.height != view.measuredHeight) {
                    val viewPager = fragment.binding.viewPager2
                    val layoutParams = viewPager.layoutParams
                    layoutParams.height = view.measuredHeight
                    Log.e(
                        "view_height",
                        "FuturesPositionTabFragment设置高度${layoutParams.height}"
                    )
                    viewPager.layoutParams = layoutParams
                }
            }
            22 -> {
                val underlineTextView = target as UnderlineTextView
                val underlineDecoration = argument as UnderlineDecoration
                // Redraws only when addRange returns true; otherwise the view is left untouched.
                if (underlineTextView.addRange(underlineDecoration)) {
                    underlineTextView.invalidate()
                }
            }
            23 -> {
                val underlineTextView = target as UnderlineTextView
                val decorations = argument as List<*>
                // Adds decorations in list order and stops at the first one addRange rejects, so
                // later entries are skipped; a non-UnderlineDecoration element throws on the cast.
                for (decoration in decorations) {
                    if (!underlineTextView.addRange(decoration as UnderlineDecoration)) break
                }
                // Invalidates even when the list is empty or the first add fails.
                underlineTextView.invalidate()
            }
            24 -> p1_2.a(target as Subscriber, argument as Throwable)
            // Code 25 passes argument uncast, so it may be of any type or null.
            25 -> p1_2.a(
                target as Subscriber,
                argument
            )
            26 -> g_2.a(
                target as ConditionalOrderTypeCallback,
                argument as List<*>
            )
            27 -> g_2.a(
                target as ConditionalOrderTypeCallback,
                argument as j
            )
            28 -> f_2.a(target as f_2, argument as LazyInitializer)
            else -> l_2.a(target as l_2, argument as ExtractionUpdateInterface)
        }
    }

    /**
     * The string is the search query and becomes argument; the action becomes target, so run()
     * takes the code 15 branch.
     */
    constructor(argument: String, target: SearchHistoryAction) : this(
        15,
        target,
        argument
    )

}
