/*
 * Runs the futures trading screen. onCreateView inflates the layout, takes the FuturesViewModel
 * shared at activity scope, publishes the last futures symbol and attaches indexed
 * FuturesViewModelObserver instances to its LiveData. Symbol picks from the drawer selector or the
 * coin selector all end in publishSymbol, and login changes arrive over EventBus. Click handling
 * goes to indexed FuturesActionClickListener instances. The settings popup is built lazily the
 * first time one of the apply methods touches popMenuManager. binding and futuresViewModel must be
 * assigned in onCreateView before the other callbacks read them.
 */
package io.garvotix.exchange.trading.ui.futures

import io.garvotix.exchange.trading.nvwsocket.beta.BaseSocketViewModel
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.garvotix.exchange.balance.entity.CoinNameBean
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.base.viewmodel.loadmodel.DataStatus
import io.garvotix.exchange.databinding.ActFuturesLayoutBinding
import io.garvotix.exchange.market.ui.favorite.util.FavoriteHelper
import io.garvotix.exchange.trading.draw.DrawCoinSelectorFragment
import io.garvotix.exchange.trading.draw.util.DrawType
import io.garvotix.exchange.trading.entitytype.ExchangeType
import io.garvotix.exchange.trading.entitytype.TradingType
import io.garvotix.exchange.trading.ui.entity.Contracts
import io.garvotix.exchange.trading.ui.futures.menu.PopMenuSettingAdapter
import io.garvotix.exchange.trading.ui.futures.util.FuturesMode
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesViewModel
import app.display.DensityUtil2
import io.fubit.exchange.R
import app.account2.AccountStore
import app.analytics.Analytics
import app.callback.MultiTypeCallback
import app.datastate.DataResult
import selector.ChooseSymbolSendListener
import app.futures.info.CacheRegistry
import app.futures.menu.CurrencyPopupHelper
import app.futures.menu.PopMenuClickListener
import app.futures.menu.PopupDismissListener
import setting.SettingMenuItem
import calc2.CoinSelectListener
import callback.StateListener
import loginevent.LoginStateEvent
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeFuturesFragment : BaseFragment(),
    ChooseSymbolSendListener, CoinSelectListener {

    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActFuturesLayoutBinding

    /**
     * Scoped to the activity, so any other fragment that asks the activity's provider for
     * FuturesViewModel gets this same instance.
     */
    lateinit var futuresViewModel: FuturesViewModel

    /**
     * Built on first access, so that access needs an attached context for getString and
     * requireContext. The menu has seven entries in this fixed order, and two of them carry
     * explicit type values.
     */
    val popMenuManager by lazy {
        val settingList: MutableList<SettingMenuItem> = mutableListOf()
        settingList.add(
            SettingMenuItem(
                getString(R.string.app_futures_home_setting),
                R.drawable.app_futures_home_setting2
            )
        )
        settingList.add(
            SettingMenuItem(getString(R.string.app_transfer), R.drawable.svg_futures_menu_transfer)
        )
        settingList.add(
            SettingMenuItem(
                getString(R.string.app_futures_contract_details),
                R.drawable.svg_futures_menu_detail
            )
        )
        settingList.add(
            SettingMenuItem(
                getString(R.string.app_futures_home_fee),
                R.drawable.svg_futures_menu_fee
            )
        )
        settingList.add(
            SettingMenuItem(
                getString(R.string.app_futures_home_jsq),
                R.drawable.svg_futures_menu_jsq
            ).apply {
                type = 4
            }
        )
        settingList.add(
            SettingMenuItem(
                getString(R.string.app_futures_account),
                R.drawable.svg_futures_menu_wallet
            )
        )
        settingList.add(
            SettingMenuItem(
                getString(R.string.fav_recom_add),
                R.drawable.svg_futures_menu_setting
            ).apply {
                type = 1
            }
        )

        // The list and the window are created only when the helper has no popupWindow yet.
        CurrencyPopupHelper(settingList).apply {
            if (this.popupWindow == null) {
                val callback = MultiTypeCallback(
                    this@HomeFuturesFragment,
                    4
                )
                selectionListener = callback
                val view = View.inflate(requireContext(), R.layout.pop_order_list_layout, null)
                val recyclerView: RecyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)!!

                adapter = PopMenuSettingAdapter(items)
                recyclerView.layoutManager = GridLayoutManager(requireContext(), 1)
                recyclerView.isNestedScrollingEnabled = false
                recyclerView.adapter = adapter
                adapter?.setOnItemClickListener(
                    PopMenuClickListener(
                        callback,
                        this, 4
                    )
                )
                // Each row is 42dp and 8dp is added for padding; with seven items that is 7 × 42 +
                // 8 = 302dp, converted to pixels.
                val height = DensityUtil2.dp2px(
                    requireContext(), 42f
                ) * items.size + DensityUtil2.dp2px(requireContext(), 8f)
                val width = DensityUtil2.dp2px(requireContext(), 208f)

                // The last argument makes the window focusable, and outside touches are allowed to
                // dismiss it.
                this.popupWindow = PopupWindow(view, width, height, true)
                this.popupWindow?.isOutsideTouchable = true
                this.popupWindow?.inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED

                // A tap on the popup's root view goes to PopupDismissListener along with this
                // helper.
                view.setOnClickListener(
                    PopupDismissListener(
                        this,
                        4
                    )
                )

            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ActFuturesLayoutBinding.inflate(inflater, container, false)

        //viewModel
        futuresViewModel = ViewModelProvider(requireActivity())[FuturesViewModel::class.java]
        // The view model is added to the fragment's own lifecycle, not the view lifecycle, so it
        // gets lifecycle events for the whole life of the fragment.
        lifecycle.addObserver(futuresViewModel)

        // The title is filled from the product cache's display name for the last used futures
        // symbol, before any live data arrives.
        val symbol = BaseSocketViewModel.getLastSymbol(ExchangeType.FUTURES)
        val productCache = CacheRegistry.getFuturesProductCache()
        binding.navTv.text = productCache.getDisplayName(symbol)

        // The symbol is published before refreshBtcPerp is called.
        futuresViewModel.publishSymbol(symbol)
        futuresViewModel.refreshBtcPerp()

        // Observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed. The index tells FuturesViewModelObserver which stream it is handling.
        futuresViewModel.positionResult.observe(viewLifecycleOwner, FuturesViewModelObserver(this, 0))
        futuresViewModel.symbolLiveData.observe(viewLifecycleOwner, FuturesViewModelObserver(this, 1))
        futuresViewModel.futuresLiveData.observe(viewLifecycleOwner, FuturesViewModelObserver(this, 2))
        futuresViewModel.modeResult.observe(viewLifecycleOwner, FuturesViewModelObserver(this, 3))
        futuresViewModel.orderResult.observe(viewLifecycleOwner, FuturesViewModelObserver(this, 4))
        futuresViewModel.configResult.observe(viewLifecycleOwner, FuturesViewModelObserver(this, 5))


        futuresViewModel.positionMode.observe(viewLifecycleOwner, FuturesViewModelObserver(this, 6))

        // This registration is paired with unregister in onDestroyView. EventBus throws if the
        // same subscriber registers twice, so the pairing must stay balanced across view
        // recreation.
        EventBus.getDefault().register(this)

        val transaction: FragmentTransaction = childFragmentManager.beginTransaction()
        val futuresFragment: Fragment = DrawCoinSelectorFragment
            .newInstance(DrawType.Futures)
        // The FragmentManager restores child fragments after recreation. The tag check stops a
        // second drawer selector from being added; the new instance is simply dropped when one
        // already exists.
        if (childFragmentManager.findFragmentByTag("draw_futures") == null)
            transaction.add(R.id.fm_draw_futures, futuresFragment, "draw_futures").commit()

        return binding.root
    }

    companion object {
        /** A position's symbol was picked in a list below: back up to the order form. */
        @JvmStatic
        fun onSymbolSelected(fragment: HomeFuturesFragment) {
            // Delegates to the scroll-back animation.
            animateScrollBack(fragment)
        }

        @JvmStatic
        fun animateScrollBack(zhuCe: HomeFuturesFragment) {
            val nestedScrollView = zhuCe.binding.nestedScrollView
            // The animation always starts from scrollY 300 and goes to the top, whatever the
            // current scroll position is.
            val animator = ObjectAnimator.ofInt(nestedScrollView, "scrollY", 300, 0)
            animator.duration = 300 // 设置动画时长为300毫秒
            animator.start()
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // LiveData redelivers its last value to new observers. Setting an EMPTY result here means
        // a recreated view's observer receives EMPTY instead of the previous mode result.
        futuresViewModel.modeResult.value = DataResult<Any>(DataStatus.EMPTY)
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Account data is refreshed every time the screen resumes. The margin panel is shown only
        // while the user is logged in.
        futuresViewModel.refreshAccountData()
        Analytics.logActivityScreen(requireActivity(), "合约交易页")

        binding.clAccountMargin.visibility =
            if (AccountStore.getInstance().isLoggedIn) View.VISIBLE else View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The title and the menu icon share listener index 0, so both trigger the same action.
        val symbolClick = FuturesActionClickListener(this, 0)

        binding.navTv.setOnClickListener(symbolClick)

        binding.ivMenu.setOnClickListener(symbolClick)

        binding.klineImg.setOnClickListener(FuturesActionClickListener(this, 1))

        binding.ivMore.setOnClickListener(FuturesActionClickListener(this, 2))

        binding.smartRefresh.setOnRefreshListener(FuturesRefreshFavoriteListener(this))

        // The total PnL text and the arrow share index 3.
        val marginClick = FuturesActionClickListener(this, 3)
        binding.tvTotalPnl.setOnClickListener(marginClick)

        binding.ivMarginArrowDown.setOnClickListener(marginClick)
    }

    /** Another screen switched the symbol (a listed order's symbol was tapped): back up to the order form. */
    fun onSymbolChanged() {
        animateScrollBack(this)
    }

    /**
     * Returns the DrawerLayout that holds the coin selector drawer.
     */
    override fun getDrawerLayout(): DrawerLayout {
        return binding.draw
    }


    override fun onSymbolSelected(
        coinName: String?,
        type: DrawType,
        fromType: TradingType
    ) {
        // Only Futures drawer picks change the symbol, and a null name is ignored.
        when (type) {
            DrawType.Futures -> {
                if (coinName != null) futuresViewModel.publishSymbol(coinName)
            }

            else -> {

            }
        }
    }

    override fun onCoinSelected(contract: CoinNameBean) {
        // Returns early for non-futures contracts and for null or empty names.
        if (!contract.isFutures()) {
            return
        }
        if (contract.coinName == null || contract.coinName.isEmpty()) {
            return
        }

        val coinName = contract.coinName ?: return
        // Locale.ROOT keeps the result the same on every device; for example, "btcusdt" becomes
        // "BTCUSDT" even under a Turkish locale.
        val upperCaseSymbol = coinName.uppercase(Locale.ROOT)

        futuresViewModel.publishSymbol(upperCaseSymbol)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun userLoginStateChange(statusChange: LoginStateEvent) {
        // Each added child that implements StateListener is told the new login state. An exception
        // in one child is caught so the rest are still notified.
        val fragments = childFragmentManager.fragments
        for (fragment in fragments) {
            if (fragment != null && fragment.isAdded && fragment is StateListener) {
                try {
                    fragment.onAvailabilityChanged(AccountStore.getInstance().isLoggedIn)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        binding.clAccountMargin.visibility =
            if (AccountStore.getInstance().isLoggedIn) View.VISIBLE else View.GONE

        // On logout the position mode is forced to HEDGE. The inequality check avoids pushing the
        // same value to the index 6 observer again.
        if (!statusChange.isLoggedIn) {
            if (futuresViewModel.positionMode.value != FuturesMode.HEDGE)
                futuresViewModel.positionMode.value = FuturesMode.HEDGE
        }
    }

    /**
     * Reads the mode from the contract and forwards it; this may be the first access that builds
     * the popup.
     */
    internal fun applyContractsMode(contracts: Contracts) {
        popMenuManager.updateMode(contracts.futuresMode)
    }

    /**
     * Same path as applyContractsMode, but takes the mode directly.
     */
    internal fun applyFuturesMode(mode: FuturesMode) {
        popMenuManager.updateMode(mode)
    }

    /**
     * Must be called from a coroutine because it suspends. The popup's favorite state follows
     * whatever FavoriteHelper reports for the symbol.
     */
    internal suspend fun applyFavoriteState(symbol: String) {
        popMenuManager.updateFavorite(FavoriteHelper.isFavorite(symbol))
    }
}
