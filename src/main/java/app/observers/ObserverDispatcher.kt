/*
 * Routes LiveData updates from many screens through one Observer. Each instance pairs a screen
 * object with an integer kind, and onChanged casts both the screen and the emitted value to the
 * types that kind expects before calling a handler. Most handlers follow the same shape. A loading
 * state shows a spinner, and an error shows a retry view or a message in the screen's empty
 * layout, with the retry view used when RetryCodes accepts the code. Success fills an adapter,
 * updates text, dismisses a dialog or finishes an activity. The dispatcher holds only target and
 * kind, and the handlers change the screens' bindings, adapters and view-model values directly.
 */
package app.observers

import app.analytics.Analytics
import android.app.Activity
import android.view.View
import androidx.lifecycle.Observer
import cashdrawer.DrawerEmptyListener
import cashmarket.CashMarketEmptyListener
import app.datastate.DataResult
import app.datastate.FlagResult
import app.datastate.StatusResult
import app.datastate.UpdateResult
import app.net.RetryCodes
import event.ExchangeAgreementEvent
import refresh.FuturesRefreshListener
import app.market.listener.FutureMarketRefreshListener
import io.garvotix.exchange.base.entity.FQPage
import io.garvotix.exchange.base.entity.RhPageResult
import io.garvotix.exchange.core.BMApplication
import io.garvotix.exchange.kline.ui.fragment.KlineOrderListFragment
import io.garvotix.exchange.kline.ui.fragment.LatestTradeFragment
import io.garvotix.exchange.kline.ui.klinebeta.BaseKlineActivity
import io.garvotix.exchange.main.entitiy.UpdateEntity
import io.garvotix.exchange.main.update.UpdateDialogFragment
import io.garvotix.exchange.main.webview.BridgeWebViewActivity
import io.garvotix.exchange.main.webview.agreement.ExchangeAgreementActivity
import io.garvotix.exchange.market.ui.cash.MarketTabFragment
import io.garvotix.exchange.market.ui.favorite.FavoriteFragment
import io.garvotix.exchange.market.ui.favorite.edite.FavoriteEditedActivity
import io.garvotix.exchange.market.ui.futures.FutureMarketFragment
import io.garvotix.exchange.market.viewmodel.MarketAllViewModel
import io.garvotix.exchange.trading.copytrading.FollowerAgreementActivity
import io.garvotix.exchange.trading.copytrading.adapter.CopyTraderListAdapter
import io.garvotix.exchange.trading.copytrading.entity.FollowerFollowInfoEntity
import io.garvotix.exchange.trading.copytrading.entity.FollowerMyTraderEntity
import io.garvotix.exchange.trading.copytrading.entity.TraderProfitInfo
import io.garvotix.exchange.trading.copytrading.helper.TradeChangeEvent
import io.garvotix.exchange.trading.copytrading.myfollow.CancelFollowBottomDialog
import io.garvotix.exchange.trading.copytrading.myfollow.FollowerOrderCloseBottomDialog
import io.garvotix.exchange.trading.copytrading.myfollow.HistoryFollowerOrderClickListener
import io.garvotix.exchange.trading.copytrading.myfollow.HistoryFollowerOrderFragment
import io.garvotix.exchange.trading.copytrading.myfollow.MyFollowOrderActivity
import io.garvotix.exchange.trading.copytrading.myfollow.MyFollowTraderClickListener
import io.garvotix.exchange.trading.copytrading.myfollow.MyFollowTraderFragment
import io.garvotix.exchange.trading.copytrading.myfollow.process.FollowOrderProcessActivity
import io.garvotix.exchange.trading.copytrading.myfollow.process.TakeProfitStopLossSettingBottomDialog
import io.garvotix.exchange.trading.copytrading.trader.TraderSearchFragment
import io.garvotix.exchange.trading.copytrading.trader.detail.FollowPositionFragment
import io.garvotix.exchange.trading.copytrading.trader.detail.FollowPositionListener
import io.garvotix.exchange.trading.copytrading.trader.detail.HistoryPositionFragment
import io.garvotix.exchange.trading.copytrading.trader.detail.HistoryPositionListener
import io.garvotix.exchange.trading.copytrading.trader.profit.TraderCurrentProfitListFragment
import io.garvotix.exchange.trading.copytrading.trader.profit.TraderProfitActivity
import io.garvotix.exchange.trading.copytrading.trader.profit.TraderProfitHistoryAdapter
import io.garvotix.exchange.trading.copytrading.trader.profit.TraderProfitHistoryFragment
import io.garvotix.exchange.trading.copytrading.trader.profit.TraderProfitListAdapter
import io.garvotix.exchange.trading.copytrading.trader.profit.detail.TraderFuturesCurrentProfitListFragment
import io.garvotix.exchange.trading.copytrading.trader.profit.detail.TraderProfitDetailListAdapter
import io.garvotix.exchange.trading.copytrading.trader.profit.detail.TraderProfitDetailListFragment
import io.garvotix.exchange.trading.copytrading.trader.setting.FollowerRiskControlBottomDialog
import io.garvotix.exchange.trading.draw.cash.CashDrawChildMarketFragment
import io.garvotix.exchange.trading.draw.cash.CashDrawerTabFragment
import io.garvotix.exchange.trading.draw.futures.FutureDrawMarketFragment
import io.garvotix.exchange.trading.entitytype.ExchangeType
import io.garvotix.exchange.trading.entitytype.TradingOrderType
import io.garvotix.exchange.trading.entitytype.TradingType
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition
import io.garvotix.exchange.trading.ui.entity.OrderTPSLConfig
import io.garvotix.exchange.trading.ui.futures.BaseNewFuturesFragment
import io.garvotix.exchange.trading.ui.futures.FuturesTradeHelper
import io.garvotix.exchange.trading.ui.futures.FuturesTradeInfoNewFragment
import io.garvotix.exchange.trading.ui.futures.dialog.DialogAdjustLeverage
import io.garvotix.exchange.trading.ui.futures.dialog.DialogChangeCrossOrIsolated
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.UIUtils
import io.fubit.exchange.R
import org.greenrobot.eventbus.EventBus
import toast.ToastUtil

/**
 * Shared LiveData observer: [kind] selects which screen's handler runs for [target].
 */
@Suppress("UNCHECKED_CAST")
class ObserverDispatcher(
    val target: Any,
    val kind: Int
) : Observer<Any?> {

    /**
     * Kinds 0 to 28 each map to one screen type and one value type. Any other kind, negatives
     * included, falls to the margin-mode handler. A target or value of the wrong type for its kind
     * throws ClassCastException at the cast. Because generic element types are erased, the list
     * casts check only that the value is a List. For example, kind 5 needs a MarketTabFragment
     * target and a StatusResult value.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> onDeepOrdersChanged(target as KlineOrderListFragment, value as List<Nothing>?)
            1 -> onTradesChanged(target as LatestTradeFragment, value as List<Nothing>?)
            // The Int cast is non-null, so kind 2 needs a non-null value.
            2 -> onLayoutModeChanged(target as BaseKlineActivity, value as Int)
            3 -> onCheckUpdateResult(target as BridgeWebViewActivity, value as UpdateResult)
            4 -> onSubmitResult(target as ExchangeAgreementActivity, value as DataResult<*>)
            5 -> onLoadStateChanged(target as MarketTabFragment, value as StatusResult)
            // Kind 6 hands the status to the fragment's own method rather than to a handler in
            // this class.
            6 -> (target as FavoriteFragment).onLoadStateChangedAction(value as StatusResult)

            // Kind 7 calls onLoadResult through the FavoriteEditedActivity type and passes the
            // activity as its first argument.
            7 -> FavoriteEditedActivity.onLoadResult(
                target as FavoriteEditedActivity,
                value as DataResult<*>
            )

            8 -> onLoadStateChanged(target as FutureMarketFragment, value as StatusResult)
            9 -> onSubmitResult(target as FollowerAgreementActivity, value as DataResult<*>)
            10 -> onCancelFollowResult(target as CancelFollowBottomDialog, value as DataResult<*>)
            11 -> onPriceResult(target as FollowerOrderCloseBottomDialog, value as DataResult<*>)
            12 -> onListResult(target as HistoryFollowerOrderFragment, value as FlagResult<*>)
            13 -> onListResult(target as MyFollowTraderFragment, value as FlagResult<*>)
            14 -> onSettingResult(
                target as TakeProfitStopLossSettingBottomDialog,
                value as DataResult<*>
            )

            15 -> onTraderListResult(target as TraderSearchFragment, value as FlagResult<*>)
            16 -> onListResult(target as FollowPositionFragment, value as DataResult<*>)
            17 -> onListResult(target as HistoryPositionFragment, value as FlagResult<*>)
            18 -> onProfitPagedResult(target as TraderCurrentProfitListFragment, value as FlagResult<*>)
            19 -> onProfitInfoResult(target as TraderProfitActivity, value as DataResult<*>)
            20 -> onProfitBillResult(target as TraderProfitHistoryFragment, value as DataResult<*>)
            21 -> onPagedResult(target as TraderFuturesCurrentProfitListFragment, value as FlagResult<*>)
            22 -> onPagedResult(target as TraderProfitDetailListFragment, value as FlagResult<*>)
            23 -> onFollowInfoResult(target as FollowerRiskControlBottomDialog, value as DataResult<*>)
            24 -> onSelectedSymbolChanged(target as CashDrawChildMarketFragment, value as String?)
            25 -> onLoadStateChanged(target as CashDrawerTabFragment, value as StatusResult)
            26 -> onLoadStateChanged(target as FutureDrawMarketFragment, value as StatusResult)
            27 -> onOrderSubmitResult(target as FuturesTradeInfoNewFragment, value as DataResult<*>)
            28 -> onLeverageResult(target as DialogAdjustLeverage, value as DataResult<*>)
            else -> onMarginModeResult(target as DialogChangeCrossOrIsolated, value as DataResult<*>)
        }
    }

    /**
     * Shows order book rows unless a countdown pause is active. The spinner is hidden for any
     * non-empty list even while paused, so it disappears once data arrives. Rows are replaced as a
     * whole and the adapter is fully redrawn.
     */
    private fun onDeepOrdersChanged(fragment: KlineOrderListFragment, list: List<Nothing>?) {
        if (list != null && list.isNotEmpty()) fragment.orderListBinding.progressBar.visibility = View.GONE
        // A pause value that is null or at most 0 lets the rows through. For example, 3 skips the
        // update and keeps the previous rows on screen, while 0 or null refreshes them.
        val pauseTime = fragment.countDownViewModel.timeLiveData.value as Long?
        if (pauseTime == null || pauseTime <= 0L) {
            fragment.items.clear()
            // Outside a pause the list must be non-null for the !! here.
            fragment.items.addAll(list!!)
            fragment.deepAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Replaces all trade rows with the new list and redraws; the list must be non-null. The
     * spinner is hidden only when the new list has rows, so an empty result keeps it visible.
     */
    private fun onTradesChanged(fragment: LatestTradeFragment, list: List<Nothing>?) {
        fragment.tradeList.clear()
        fragment.tradeList.addAll(list!!)
        fragment.tradeAdapter.notifyDataSetChanged()
        if (!list.isNullOrEmpty()) fragment.tradeBinding.progressBar.visibility = View.GONE
    }

    /**
     * Applies a layout mode only when it differs from the current one, so a repeated value does
     * nothing.
     */
    private fun onLayoutModeChanged(activity: BaseKlineActivity, newMode: Int) {
        if (activity.klineMode != newMode) {
            // onModeChanged is called before klineMode is overwritten, so it receives the old mode
            // and then the new one. Swapping these two lines would pass the new mode twice.
            activity.onModeChanged(activity.klineMode, newMode)
            activity.klineMode = newMode
            // The first argument is true only for mode 2: 2 gives true and 1 gives false. The
            // second argument is always false here.
            activity.applyLayout(newMode == 2, false)
        }
    }

    /**
     * Shows the update dialog only on success with a non-null entity whose hasUpdate is true;
     * failures and no-update results do nothing. The dialog is added under the tag "update".
     */
    private fun onCheckUpdateResult(activity: BridgeWebViewActivity, result: UpdateResult) {
        if (result.isSuccess) {
            val update = result.data as UpdateEntity?
            if (update != null && update.hasUpdate()) {
                UpdateDialogFragment.create(update).show(activity.supportFragmentManager, "update")
            }
        }
    }

    /**
     * updateLoading runs for every state, so the activity's loading indicator follows each
     * emission. On success the activity sets RESULT_OK, posts ExchangeAgreementEvent on the
     * default EventBus for other subscribers, and then finishes. Errors leave the screen open.
     */
    private fun onSubmitResult(activity: ExchangeAgreementActivity, result: DataResult<*>) {
        activity.updateLoading(result, true)
        if (result.isSuccess) {
            activity.setResult(Activity.RESULT_OK)
            EventBus.getDefault().post(ExchangeAgreementEvent())
            activity.finish()
        }
    }

    /**
     * Chooses the empty-layout state from the shared market list in BMApplication's
     * marketAllViewModel, not from the fragment's own rows. Any cached rows hide the empty layout
     * whatever the status. Only when there are no rows do the loading, error or idle states show.
     * For example, an error with 50 cached rows hides the layout but still shows a toast if the
     * fragment is resumed.
     */
    private fun onLoadStateChanged(fragment: CashDrawerTabFragment, result: StatusResult) {
        val binding = fragment.binding
        // A binding without an empty layout ends the handler here, before any toast.
        if (binding.emptyLayout == null) return
        val list = BMApplication.instance.marketAllViewModel.marketLiveData.value
        if (list != null && !list.isEmpty()) {
            binding.emptyLayout.hide()
        } else {
            if (result.isLoading) {
                binding.emptyLayout.showLoading()
            } else if (result.isError) {
                // Codes that RetryCodes accepts get the network-error view with listener mode 1.
                // Other errors show result.message with mode 2.
                if (RetryCodes.isRetryCode(result.code)) {
                    binding.emptyLayout.showNetError(DrawerEmptyListener(fragment, 1))
                } else {
                    binding.emptyLayout.showErrorMessage(result.message, DrawerEmptyListener(fragment, 2))
                }
            } else {
                binding.emptyLayout.hide()
            }
        }
        // The toast depends only on resume state and error, not on the branch above, so a fragment
        // that is not resumed shows none.
        if (fragment.isResumed && result.isError) {
            ToastUtil.show(result.message)
        }
    }

    /**
     * Picks the empty-layout state the same way as the drawer tab, from the shared market list.
     * Each branch except loading also ends the pull-to-refresh. The success flag is true when rows
     * exist or the status is idle, and false on an error with no rows. A loading status with no
     * rows leaves the refresh running.
     */
    private fun onLoadStateChanged(fragment: MarketTabFragment, result: StatusResult) {
        val binding = fragment.fmBinding
        if (binding.emptyLayout == null) {
            return
        }
        val list = BMApplication.instance.marketAllViewModel.marketLiveData.value
        if (list != null && !list.isEmpty()) {
            binding.emptyLayout.hide()
            binding.smartRefresh.finishRefresh(true)
        } else if (result.isLoading) {
            binding.emptyLayout.showLoading()
        } else if (result.isError) {
            if (RetryCodes.isRetryCode(result.code)) {
                // Listener modes 2 and 3 tell CashMarketEmptyListener which retry path to run, and
                // the retry-code check picks between them.
                binding.emptyLayout.showNetError(CashMarketEmptyListener(fragment, 2))
            } else {
                binding.emptyLayout.showErrorMessage(result.message, CashMarketEmptyListener(fragment, 3))
            }
            binding.smartRefresh.finishRefresh(false)
        } else {
            binding.emptyLayout.hide()
            binding.smartRefresh.finishRefresh(true)
        }
        if (fragment.isResumed && result.isError) {
            ToastUtil.show(result.message)
        }
    }

    /**
     * Uses the fragment's own hasDataInPage instead of the shared list, and does nothing unless
     * both the empty layout and the refresh layout exist. Loading or error take over the page only
     * when it has no data. Any other case, such as an error while rows are shown, hides the empty
     * layout and finishes the refresh as successful. No toast is shown here.
     */
    private fun onLoadStateChanged(fragment: FutureMarketFragment, result: StatusResult) {
        val binding = fragment.binding
        if (binding.emptyLayout != null && binding.refreshLayout != null) {
            if (result.isLoading && !fragment.hasDataInPage()) {
                binding.emptyLayout.showLoading()
            } else if (result.isError && !fragment.hasDataInPage()) {
                if (RetryCodes.isRetryCode(result.code)) {
                    // Listener mode 1 handles retryable codes and mode 2 handles message errors.
                    binding.emptyLayout.showNetError(FutureMarketRefreshListener(fragment, 1))
                } else {
                    binding.emptyLayout.showErrorMessage(result.message, FutureMarketRefreshListener(fragment, 2))
                }
                binding.refreshLayout.finishRefresh(false)
            } else {
                binding.emptyLayout.hide()
                binding.refreshLayout.finishRefresh(true)
            }
        }
    }

    /**
     * Follows the futures market logic, but there is no RetryCodes check here. showStatus receives
     * the code and message in one call, with a single FuturesRefreshListener, and picks the error
     * view itself.
     */
    private fun onLoadStateChanged(fragment: FutureDrawMarketFragment, result: StatusResult) {
        val binding = fragment.binding
        if (binding.emptyLayout != null && binding.refreshLayout != null) {
            if (result.isLoading && !fragment.hasDataInPage()) {
                binding.emptyLayout.showLoading()
            } else if (result.isError && !fragment.hasDataInPage()) {
                binding.emptyLayout.showStatus(result.code, result.message, FuturesRefreshListener(fragment))
                binding.refreshLayout.finishRefresh(false)
            } else {
                binding.emptyLayout.hide()
                binding.refreshLayout.finishRefresh(true)
            }
        }
    }

    /**
     * Success sets RESULT_OK and closes the activity, and errors show result.message as a toast.
     * Loading emissions change nothing on screen.
     */
    private fun onSubmitResult(activity: FollowerAgreementActivity, result: DataResult<*>) {
        if (result.isSuccess) {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        } else if (result.isError) {
            ToastUtil.show(result.message)
        }
    }

    /**
     * On success, closes the dialog and broadcasts a TradeChangeEvent with the trader id and 0.
     * When the parent is MyFollowTraderFragment, it also removes that trader's row and lowers the
     * tab count. Errors show result.message as a toast.
     */
    private fun onCancelFollowResult(dialog: CancelFollowBottomDialog, result: DataResult<*>) {
        if (result.isSuccess) {
            dialog.dismiss()
            val changedTraderId = dialog.traderId
            // A null traderId skips the event here and the row removal below.
            if (changedTraderId != null) {
                EventBus.getDefault().post(TradeChangeEvent(changedTraderId, 0))
            }

            // requireParentFragment throws if the dialog has no parent fragment. Any parent of
            // another type skips the list update.
            if (dialog.requireParentFragment() is MyFollowTraderFragment) {
                val fragment = dialog.requireParentFragment() as MyFollowTraderFragment
                val traderId = dialog.traderId
                if (traderId != null) {
                    // Rows are matched by traderId ignoring case, and only the first match is
                    // removed. Every row checked must be a FollowerMyTraderEntity for this cast to
                    // succeed.
                    val entity = fragment.adapter.data.firstOrNull {
                        (it as FollowerMyTraderEntity).traderId.equals(traderId, ignoreCase = true)
                    }
                    if (entity != null) {
                        fragment.adapter.remove(entity)

                        if (fragment.requireActivity() is MyFollowOrderActivity) {
                            // A null count is read as 0.
                            val traderNum = fragment.copyTradingViewModel.followerMyTraderNum.value ?: 0
                            var count = 0
                            // The count is clamped at zero: 3 becomes 2, and 0 stays 0 instead of
                            // -1.
                            if (traderNum > 0) {
                                count = traderNum - 1
                            }

                            val activity = fragment.requireActivity() as MyFollowOrderActivity
                            // The new count is written to the activity's view model, so later
                            // reads of followerMyTraderNum start from it.
                            activity.copyTradingViewModel.followerMyTraderNum.value = count
                            // Tab index 1 must exist for the !!. A positive count is added in
                            // parentheses after the label, so 2 gives the label followed by (2),
                            // while 0 shows the bare label.
                            if (count > 0) {
                                activity.binding.tabLayout.getTabAt(1)!!
                                    .setText(activity.getString(R.string.app_follower_my_trader) + "(" + count + ")")
                            } else {
                                activity.binding.tabLayout.getTabAt(1)!!
                                    .setText(activity.getString(R.string.app_follower_my_trader))
                            }
                        }
                    }
                }
            }
        } else if (result.isError) {
            ToastUtil.show(result.message)
        }
    }

    /**
     * On success, shows the current price taken from the market cache for the order's symbol. The
     * price is that entity's c value, or "--" when the symbol or entity is missing. The text is
     * formatted with the futures product's price scale, or 2 when the product is null, and gets
     * the " USDT" suffix.
     */
    private fun onPriceResult(dialog: FollowerOrderCloseBottomDialog, result: DataResult<*>) {
        if (result.isSuccess) {
            val binding = dialog.binding
            val entity = MarketAllViewModel.getEntity(dialog.traderOrder?.symbol)
            val close: String = if (entity == null) "--" else entity.c
            val productFutures = dialog.productFutures
            val priceText = DecimalUtil.formatMarginValue(
                close,
                productFutures?.priceScale ?: 2,
                " USDT"
            )
            binding.tvCurrentPrice.setText(priceText)
        }
    }

    /**
     * Handles one page of follower order history. Once loading stops, the refresh or the load-more
     * is finished depending on isRefresh. A loading emission leaves both running.
     */
    private fun onListResult(fragment: HistoryFollowerOrderFragment, result: FlagResult<*>) {
        val isLoading = result.isLoading
        val isRefresh = result.isRefresh
        if (!isLoading) {
            if (isRefresh) {
                fragment.binding.smartRefreshLayout.finishRefresh(true)
            } else {
                fragment.binding.smartRefreshLayout.finishLoadMore(true)
            }
        }

        if (result.isSuccess) {
            // On success, result.data must be an FQPage for this cast.
            val list = result.data as FQPage<Nothing>
            // The empty state appears when this page is empty and replaces the rows (refresh) or
            // no rows exist yet. An empty later page leaves the loaded rows visible.
            if (list.data.isEmpty() && (isRefresh || fragment.adapter.data.isEmpty())) {
                fragment.adapter.setList(list.data)
                val noData = fragment.getString(R.string.app_follower_hitory_order_no_data)
                fragment.binding.emptyLayout.showEmpty(R.mipmap.ic_no_follow_trader, noData)
            } else {
                fragment.binding.emptyLayout.hide()
                // A refresh replaces the list, and any
                // other load appends to it.
                if (isRefresh) {
                    fragment.adapter.setList(list.data)
                } else {
                    fragment.adapter.addData(list.data)
                }
            }

            // pageNum advances after every successful page, empty ones included.
            fragment.pageNum++
            if (!list.hasMore()) {
                fragment.binding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
            }
        } else if (result.isError) {
            val msg = result.message
            // Errors replace the list with an error view only when no rows are shown. If rows are
            // already loaded, the failure leaves them in place and shows nothing.
            if (fragment.adapter.data.isEmpty()) {
                // Retryable codes get the network view with listener mode 1, and other codes show
                // the message with mode 2.
                if (RetryCodes.isRetryCode(result.code)) {
                    val listener = HistoryFollowerOrderClickListener(
                        fragment,
                        1
                    )
                    fragment.binding.emptyLayout.showNetError(listener)
                } else {
                    val listener = HistoryFollowerOrderClickListener(
                        fragment,
                        2
                    )
                    fragment.binding.emptyLayout.showErrorMessage(msg, listener)
                }
            }
        }
    }

    /**
     * Uses the same paging flow as the order history handler, but for the followed-traders page
     * with RhPageResult pages. The empty view is a custom one whose button uses listener mode 1.
     * Errors use mode 2 for retryable codes and mode 3 for the rest.
     */
    private fun onListResult(fragment: MyFollowTraderFragment, result: FlagResult<*>) {
        val isLoading = result.isLoading
        val isRefresh = result.isRefresh
        if (!isLoading) {
            if (isRefresh) {
                fragment.binding.smartRefreshLayout.finishRefresh(true)
            } else {
                fragment.binding.smartRefreshLayout.finishLoadMore(true)
            }
        }

        if (result.isSuccess) {
            val list = result.data as RhPageResult<Nothing>
            // A refresh that returns 0 rows clears the adapter and shows the empty view. A
            // load-more that returns 0 rows while 10 are shown keeps those 10 and hides the empty
            // layout.
            if (list.data.isEmpty() && (isRefresh || fragment.adapter.data.isEmpty())) {
                fragment.adapter.setList(list.data)
                fragment.binding.emptyLayout.showCustom(
                    fragment.getString(R.string.app_follower_trader_no_data),
                    "",
                    R.mipmap.ic_no_my_trader,
                    fragment.getString(R.string.app_follower_to_copy),
                    MyFollowTraderClickListener(fragment, 1)
                )
            } else {
                fragment.binding.emptyLayout.hide()
                if (isRefresh) {
                    fragment.adapter.setList(list.data)
                } else {
                    fragment.adapter.addData(list.data)
                }
            }

            // As in the history handler, the page number moves forward after each successful page.
            fragment.pageNum++
            if (!list.hasMore()) {
                fragment.binding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
            }
        } else if (result.isError) {
            if (fragment.adapter.data.isEmpty()) {
                if (RetryCodes.isRetryCode(result.code)) {
                    val listener = MyFollowTraderClickListener(fragment, 2)
                    fragment.binding.emptyLayout.showNetError(listener)
                } else {
                    val listener = MyFollowTraderClickListener(fragment, 3)
                    fragment.binding.emptyLayout.showErrorMessage(result.message, listener)
                }
            }
        }
    }

    /**
     * On success, closes the dialog. When the host is FollowOrderProcessActivity and the dialog
     * had follow info, it asks that activity's view model to refresh follow info for its trader; a
     * null traderEntity skips the refresh. Errors show result.message as a toast.
     */
    private fun onSettingResult(dialog: TakeProfitStopLossSettingBottomDialog, result: DataResult<*>) {
        if (result.isSuccess) {
            dialog.dismiss()
            if (dialog.requireActivity() is FollowOrderProcessActivity && dialog.followInfo != null) {
                val activity = dialog.requireActivity() as FollowOrderProcessActivity
                val traderEntity = activity.traderEntity
                if (traderEntity != null) {
                    activity.copyTradingViewModel.refreshFollowInfo(traderEntity.traderId)
                }
            }
        } else if (result.isError) {
            ToastUtil.show(result.message)
        }
    }

    /**
     * Passes the search list's adapter, empty layout and refresh layout to the fragment's shared
     * onPagedResult, which does the paging and empty-state work.
     */
    private fun onTraderListResult(fragment: TraderSearchFragment, result: FlagResult<*>) {
        val adapter: CopyTraderListAdapter = fragment.copyTraderAdapter
        val emptyLayout = fragment.binding.emptyLayout
        val refreshLayout = fragment.binding.smartRefreshLayout
        fragment.onPagedResult(adapter, emptyLayout, refreshLayout, result)
    }

    /**
     * Handles an unpaged position list. Any non-loading emission ends the pull-to-refresh, and
     * success always replaces the whole list, showing the empty view when there are no rows.
     * Errors show a retry view only when no rows are shown, with listener mode 1 for retryable
     * codes and mode 2 for others.
     */
    private fun onListResult(fragment: FollowPositionFragment, result: DataResult<*>) {
        if (!result.isLoading) {
            fragment.binding.smartRefreshLayout.finishRefresh(true)
        }

        if (result.isSuccess) {
            val list = result.data as List<Nothing>
            fragment.adapter.setList(list)
            if (list.isEmpty()) {
                val noData = fragment.getString(R.string.app_trader_order_no_data)
                fragment.binding.emptyLayout.showEmpty(R.mipmap.ic_no_follow_trader, noData)
            } else {
                fragment.binding.emptyLayout.hide()
            }
        } else if (result.isError) {
            val msg = result.message
            if (fragment.adapter.data.isEmpty()) {
                if (RetryCodes.isRetryCode(result.code)) {
                    val listener = FollowPositionListener(fragment, 1)
                    fragment.binding.emptyLayout.showNetError(listener)
                } else {
                    val listener = FollowPositionListener(fragment, 2)
                    fragment.binding.emptyLayout.showErrorMessage(msg, listener)
                }
            }
        }
    }

    /**
     * Handles the paged history of positions using FQPage. A refresh replaces the rows and a
     * load-more appends to them. An empty refresh, or an empty page with no rows yet, shows the
     * no-history view, and hasMore false puts the footer into its no-more-data state.
     */
    private fun onListResult(fragment: HistoryPositionFragment, result: FlagResult<*>) {
        val isLoading = result.isLoading
        val isRefresh = result.isRefresh
        if (!isLoading) {
            if (isRefresh) {
                fragment.binding.smartRefreshLayout.finishRefresh(true)
            } else {
                fragment.binding.smartRefreshLayout.finishLoadMore(true)
            }
        }

        if (result.isSuccess) {
            val list = result.data as FQPage<Nothing>
            if (list.data.isEmpty() && (isRefresh || fragment.adapter.data.isEmpty())) {
                fragment.adapter.setList(list.data)
                val noData = fragment.getString(R.string.app_trader_order_hitory_no_data)
                fragment.binding.emptyLayout.showEmpty(R.mipmap.ic_no_follow_trader, noData)
            } else {
                fragment.binding.emptyLayout.hide()
                if (isRefresh) {
                    fragment.adapter.setList(list.data)
                } else {
                    fragment.adapter.addData(list.data)
                }
            }

            if (!list.hasMore()) {
                fragment.binding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
            }
        } else if (result.isError) {
            val msg = result.message
            // Errors leave loaded rows untouched. With no rows, retryable codes use listener mode
            // 1 and other codes use mode 2 with the message.
            if (fragment.adapter.data.isEmpty()) {
                if (RetryCodes.isRetryCode(result.code)) {
                    val listener = HistoryPositionListener(fragment, 1)
                    fragment.binding.emptyLayout.showNetError(listener)
                } else {
                    val listener = HistoryPositionListener(fragment, 2)
                    fragment.binding.emptyLayout.showErrorMessage(msg, listener)
                }
            }
        }
    }

    /**
     * Hands the profit list's adapter and layouts to the fragment's onPagedResult.
     */
    private fun onProfitPagedResult(fragment: TraderCurrentProfitListFragment, result: FlagResult<*>) {
        val adapter: TraderProfitListAdapter = fragment.adapter
        val emptyLayout = fragment.binding.emptyLayout
        val refreshLayout = fragment.binding.smartRefreshLayout
        fragment.onPagedResult(adapter, emptyLayout, refreshLayout, result)
    }

    /**
     * updateLoading runs on each emission. On success the data must be a non-null
     * TraderProfitInfo. Total, yesterday and pre profit are formatted by beautifulDouble with 4 as
     * its second argument. The share rate is formatted as a percent and put into the
     * cp_trader_profit_ror string.
     */
    private fun onProfitInfoResult(activity: TraderProfitActivity, result: DataResult<*>) {
        activity.updateLoading(result, true)
        if (result.isSuccess) {
            val data = result.data as TraderProfitInfo
            val totalProfit = DecimalUtil.beautifulDouble(data.totalProfit, 4)
            activity.binding.tvTotalProfit.text = totalProfit
            val yesterdayProfit = DecimalUtil.beautifulDouble(data.yesterdayProfit, 4)
            activity.binding.tvYesterdayProfit.text = yesterdayProfit
            val shareRate = activity.getString(
                R.string.cp_trader_profit_ror,
                DecimalUtil.formatPercentValue(data.shareRate)
            )
            activity.binding.tvShareRate.text = shareRate
            val preProfit = DecimalUtil.beautifulDouble(data.preProfit, 4)
            activity.binding.tvPreProfit.text = preProfit
        }
    }

    /**
     * Handles the unpaged profit bill list by passing the adapter and layouts to the fragment's
     * onListResult, which receives the DataResult as it is.
     */
    private fun onProfitBillResult(fragment: TraderProfitHistoryFragment, result: DataResult<*>) {
        val adapter: TraderProfitHistoryAdapter = fragment.adapter
        val emptyLayout = fragment.binding.emptyLayout
        val refreshLayout = fragment.binding.smartRefreshLayout
        fragment.onListResult(adapter, emptyLayout, refreshLayout, result)
    }

    /**
     * Hands paging for the futures current-profit list to the fragment's onPagedResult.
     */
    private fun onPagedResult(fragment: TraderFuturesCurrentProfitListFragment, result: FlagResult<*>) {
        val adapter: TraderProfitListAdapter = fragment.adapter
        val emptyLayout = fragment.binding.emptyLayout
        val refreshLayout = fragment.binding.smartRefreshLayout
        fragment.onPagedResult(adapter, emptyLayout, refreshLayout, result)
    }

    /**
     * Hands paging for the profit detail list to the fragment's onPagedResult in the same way,
     * with the detail adapter.
     */
    private fun onPagedResult(fragment: TraderProfitDetailListFragment, result: FlagResult<*>) {
        val adapter: TraderProfitDetailListAdapter = fragment.adapter
        val emptyLayout = fragment.binding.emptyLayout
        val refreshLayout = fragment.binding.smartRefreshLayout
        fragment.onPagedResult(adapter, emptyLayout, refreshLayout, result)
    }

    /**
     * Fills in the risk-control form on success when the entity is non-null. Take-profit and
     * stop-loss are written only when getSafeDouble gives a value above 0.0, so a value of 0
     * leaves the field as it was. A written value passes through mul2Str with "100" and 2 before
     * display.
     */
    private fun onFollowInfoResult(dialog: FollowerRiskControlBottomDialog, result: DataResult<*>) {
        if (result.isSuccess) {
            val entity = result.data as FollowerFollowInfoEntity?
            if (entity != null) {
                if (DecimalUtil.getSafeDouble(entity.stopProfit) > 0.0) {
                    dialog.binding.etTakeProfit.setText(DecimalUtil.mul2Str(entity.stopProfit, "100", 2))
                }

                if (DecimalUtil.getSafeDouble(entity.stopLoss) > 0.0) {
                    dialog.binding.etStopLoss.setText(DecimalUtil.mul2Str(entity.stopLoss, "100", 2))
                }

                // A null or empty follow fund puts 10000 in the field; otherwise the stored text
                // is shown unchanged.
                if (entity.followFund.isNullOrEmpty()) {
                    dialog.binding.etFollowFund.setText("10000")
                } else {
                    dialog.binding.etFollowFund.setText(entity.followFund)
                }
            }
        }
    }

    /**
     * Redraws every row when the selected symbol changes. A null adapter skips the redraw.
     */
    private fun onSelectedSymbolChanged(fragment: CashDrawChildMarketFragment, symbol: String?) {
        val adapter = fragment.adapter
        if (adapter != null) {
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * On success, passes the returned positions, which may be null, to the dialog. The flag passed
     * with them is true when the rbSell button in the cross group is not checked.
     */
    private fun onMarginModeResult(dialog: DialogChangeCrossOrIsolated, result: DataResult<*>) {
        if (result.isSuccess) {
            dialog.updateMarginTypeState(
                result.data as FuturesAllPosition?,
                !dialog.binding.ckCrossButtons.binding.rbSell.isChecked
            )
        }
    }

    /**
     * On success, stores the returned positions and derives the contracts, open-order flag and
     * position flag for the dialog's symbol. Both the result and the symbol must be non-null for
     * the !! here. The preview then gets the seek bar progress plus one, so progress 0 gives 1 and
     * 19 gives 20.
     */
    private fun onLeverageResult(dialog: DialogAdjustLeverage, result: DataResult<*>) {
        if (result.isSuccess) {
            val position = result.data as FuturesAllPosition?
            dialog.futuresPosition = position
            dialog.contracts = position!!.getContracts(dialog.symbol!!)
            dialog.hasOrder = dialog.futuresPosition!!.hasOrder(dialog.symbol)
            dialog.hasPosition = dialog.futuresPosition!!.hasPos(dialog.symbol)
            dialog.updateMarginPreview(dialog.binding.seekLeverage.progress + 1)
        }
    }

    /**
     * Drives the order form through submission. Loading shows the progress bar, and an error hides
     * it and shows a toast. Success hides it, shows a toast, logs market orders and then clears
     * the form.
     */
    private fun onOrderSubmitResult(fragment: FuturesTradeInfoNewFragment, result: DataResult<*>) {
        if (result.isLoading) {
            fragment.showProgressbarLoading()
        } else if (result.isError) {
            fragment.hideLoading()
            // A code of -1 shows a fixed local message instead of the server text. All other
            // errors show result.message.
            if (result.code == -1) {
                ToastUtil.show(R.string.app_trade_buy_error)
            } else {
                ToastUtil.show(result.message)
            }
        } else if (result.isSuccess) {
            fragment.hideLoading()
            ToastUtil.show(R.string.futures_sumbit_order_success)
            val request = fragment.pendingOrder
            if (request != null) {
                request.getReqMap()
                val analytics = Analytics
                // Only market orders are logged, and any side other than exactly "buy" is logged
                // as SELL.
                if (fragment.orderType == TradingOrderType.MARKET) {
                    analytics.logOrderPlaced(
                        ExchangeType.FUTURES,
                        if (request.side == "buy") TradingType.BUY else TradingType.SELL,
                        fragment.marketTradeType
                    )
                }
            }
            // Clears the percent buttons, amount text, stop-loss checkbox and both TP/SL fields
            // before the submit state and progress are recomputed.
            fragment.binding.rgPercentLayout.clearSelection()
            fragment.binding.edAmount.setText("")
            fragment.binding.ckStopLoss.setChecked(false)
            fragment.binding.tvTakeProfit.reset()
            fragment.binding.tvStopLoss.reset()
            // Clear the entered TP/SL values after the order is submitted
            val tpslConfig = fragment.futuresViewModel.tpslConfig
            val config = tpslConfig.value as OrderTPSLConfig?
            tpslConfig.value = config?.copy(amount = 0.0, tpPrice = "", slPrice = "")
            UIUtils.makeGone(fragment.binding.tvAmountProgress)
            // The submit state and progress are recomputed after the amount text has been emptied,
            // so both work from the cleared form.
            FuturesTradeHelper.updateSubmitEnabled(fragment, true)
            BaseNewFuturesFragment.syncProgressFromAmount(fragment)
            // Hide and reset TP/SL section after successful submission
            if (fragment.binding.ckStopLoss.isChecked()) {
                fragment.binding.ckStopLoss.setChecked(false)
                UIUtils.makeGone(fragment.binding.llStopLoss)
            }
        }
    }
}
