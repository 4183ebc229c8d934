/*
 * Shows a paged list of copy traders under a header that depends on the viewer's role. A logged-in
 * user whose stored trader status is "approved" or "active" gets the trader header with position,
 * profit and follower shortcuts, and everyone else gets the user header. onCreateView binds the
 * layout, creates TraderViewModel, reads the cached trader status from MMKV and registers with
 * EventBus. onViewCreated then wires the LiveData observers, the adapter, the headers, scroll
 * handling and refresh/load-more before the first requestData(true). Login and follow-status
 * events arrive on the main thread and either rebuild the header or patch matching rows in place.
 */
package io.garvotix.exchange.trading.copytrading

import app.account2.AccountStore
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.MultiTypeCallback
import com.google.android.material.chip.Chip
import com.tencent.mmkv.MMKV
import io.garvotix.exchange.account.ui.mine.info.AccountInfoViewModel
import io.garvotix.exchange.balance.entity.CoinNameBean
import io.garvotix.exchange.base.ui.BaseRhListFragment
import io.garvotix.exchange.databinding.FragmentCopyTradingBinding
import io.garvotix.exchange.databinding.HeaderCopyTradingTraderBinding
import io.garvotix.exchange.databinding.HeaderCopyTradingUserBinding
import io.garvotix.exchange.databinding.HeaderCpTradeChooseBinding
import io.garvotix.exchange.main.MainActivity
import io.garvotix.exchange.trading.copytrading.adapter.CopyTraderListAdapter
import io.garvotix.exchange.trading.copytrading.helper.CpTraderSort
import io.garvotix.exchange.trading.copytrading.helper.DialogCopyTradingHelpFragment
import io.garvotix.exchange.trading.copytrading.helper.TradeChangeEvent
import io.garvotix.exchange.trading.copytrading.trader.follow.TraderFansActivity
import io.garvotix.exchange.trading.copytrading.trader.order.MineTraderOrderActivity
import io.garvotix.exchange.trading.copytrading.trader.profit.TraderProfitActivity
import io.garvotix.exchange.trading.copytrading.viewmodel.TraderViewModel
import io.garvotix.exchange.trading.entitytype.ExchangeType
import io.garvotix.exchange.trading.entitytype.TradingType
import io.garvotix.exchange.utils.UIUtils
import io.garvotix.exchange.widget.EmptyLayout
import io.fubit.exchange.R
import java.lang.reflect.Method
import loginevent.LoginStateEvent
import app.futures.menu.CurrencyPopupHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Also serves as the click listener for the shortcut buttons, both in the sticky bar and in the
 * trader header.
 */
class CopyTradingFragment : BaseRhListFragment(), View.OnClickListener {
    companion object {
        @JvmStatic
        fun newInstance(): CopyTradingFragment = CopyTradingFragment()
    }

    /**
     * Assigned only in onViewCreated, so every path that touches it (headers, event handlers) must
     * run after that.
     */
    lateinit var cpAdapter: CopyTraderListAdapter
    lateinit var viewModel: TraderViewModel

    lateinit var emptyLayout: EmptyLayout
    lateinit var binding: FragmentCopyTradingBinding
    /**
     * Starts as "initiated", is replaced by the MMKV "trader_status" value in onCreateView and is
     * reset to "initiated" on logout; only "approved" or "active" make isTraderView true.
     */
    var traderStatus = "initiated"
    /**
     * Its code is sent with every list request, and it marks which chip starts checked in
     * fillSortChips.
     */
    var sortType = CpTraderSort.HOT
    lateinit var popupMenu: PopupMenu


    // 定义头部View
    var traderHeaderBinding: HeaderCopyTradingTraderBinding? = null
    var userHeaderBinding: HeaderCopyTradingUserBinding? = null
    var headerChooseBinding: HeaderCpTradeChooseBinding? = null

    /** The sort shown (sortType). */
    var currentSort: CpTraderSort
        get() = sortType
        set(value) {
            sortType = value
        }

    /** The sort chooser header (headerChooseBinding). */
    val headerBinding: HeaderCpTradeChooseBinding?
        get() = headerChooseBinding

    /**
     * The helper is built on first access and shown immediately with MultiTypeCallback(this, 2),
     * so reading this property opens the popup; later reads reuse the same instance without
     * calling show again.
     */
    private val popMenuManager by lazy {
        CurrencyPopupHelper(
            arrayListOf(
                CpTraderSort.HOT,
                CpTraderSort.ROR,
                CpTraderSort.HISTORY_PNL,
                CpTraderSort.TOTAL_ROR,
                CpTraderSort.TOTAL_ORDER,
                CpTraderSort.TOTAL_FOLLOWER,
            )
        ).apply {
            show(requireContext(), MultiTypeCallback(this@CopyTradingFragment, 2), 208F)
        }
    }

    /**
     * Every call loads a list page. Trader positions and the current list are reloaded only on a
     * refresh in trader view, and the summary only on a refresh while logged in.
     */
    override fun requestData(isRefresh: Boolean) {
        viewModel.loadList(sortType.code, "", isRefresh)
        if (isRefresh && isTraderView()) {
            viewModel.loadPositions()
            viewModel.loadCurrentList()
        }
        if (isRefresh && AccountStore.instance.isLoggedIn)
            viewModel.loadSummary()
        // For these two sorts the chooser is scrolled to the fixed offset of 2100 px; nothing
        // happens while headerChooseBinding is null.
        if (sortType == CpTraderSort.TOTAL_ORDER || sortType == CpTraderSort.TOTAL_FOLLOWER) {
            headerChooseBinding?.horizontalScrollView?.scrollX = 2100
        }

    }

    /**
     * Each call inflates a fresh header for the current role and puts it at header index 0. It
     * also hides the other role's sticky bar and points ivMenu2 at that role's handler.
     */
    fun buildHeader() {
        if (isTraderView()) {
            //交易員身份
            UIUtils.makeGone(binding.clNormalScroll)
            val view =
                LayoutInflater.from(context)
                    .inflate(R.layout.header_copy_trading_trader, null, false)
            traderHeaderBinding = HeaderCopyTradingTraderBinding.bind(view)
            traderHeaderBinding?.ivMenu?.setOnClickListener(CopyTradingClickListener(this, 0))
            binding.ivMenu2.setOnClickListener(CopyTradingClickListener(this, 1))
            cpAdapter.setHeaderView(traderHeaderBinding!!.root, 0)
            traderHeaderBinding?.buttons?.positionText?.setOnClickListener(this)
            traderHeaderBinding?.buttons?.startTradingText?.setOnClickListener(this)
            traderHeaderBinding?.buttons?.profitText?.setOnClickListener(this)
            traderHeaderBinding?.buttons?.followText?.setOnClickListener(this)
            val item = AccountStore.instance.user
            // A null user leaves the name blank.
            traderHeaderBinding?.tvName?.text = item?.username

            traderHeaderBinding?.tvName?.setOnClickListener(CopyTradingClickListener(this, 2))
            // The trader header starts its own position and current-list loads, independent of
            // requestData.
            viewModel.loadPositions()
            viewModel.loadCurrentList()
        } else {
            //用戶身份
            UIUtils.makeGone(binding.clTraderScroll)
            val view =
                LayoutInflater.from(context)
                    .inflate(R.layout.header_copy_trading_user, null, false)
            userHeaderBinding = HeaderCopyTradingUserBinding.bind(view)
            cpAdapter.setHeaderView(userHeaderBinding!!.root, 0)
            userHeaderBinding?.ivMenu?.setOnClickListener(CopyTradingClickListener(this, 3))
            binding.ivMenu2.setOnClickListener(CopyTradingClickListener(this, 4))
            userHeaderBinding?.userCard?.setOnClickListener(CopyTradingClickListener(this, 5))
            userHeaderBinding?.userFollowingCard?.setOnClickListener(CopyTradingClickListener(this, 6))
            binding.ivMenuNormal.setOnClickListener(CopyTradingClickListener(this, 7))
        }
    }

    /**
     * Fills the sort chooser with one checkable chip per sort option, the option kept as the chip's
     * tag; the current sort starts checked.
     */
    fun fillSortChips(chooseBinding: HeaderCpTradeChooseBinding) {
        // Clearing first keeps repeated calls from stacking duplicate chips.
        chooseBinding.chipGroup.removeAllViews()
        for (sort in CpTraderSort.values()) {
            val chip = Chip(requireContext())
            // Each chip needs a unique id, because chipGroup.check selects by id.
            chip.id = View.generateViewId()
            chip.tag = sort
            chip.text = sort.getDisplayName()
            chip.isCheckable = true
            chooseBinding.chipGroup.addView(chip)
            if (sort == sortType) {
                chooseBinding.chipGroup.check(chip.id)
            }
        }
    }

    /**
     * Example: logged in with status "active" gives true; logged out with "approved" gives false;
     * logged in with "initiated" gives false.
     */
    fun isTraderView(): Boolean {
        return AccountStore.instance.isLoggedIn && (traderStatus == "approved" || traderStatus == "active")
    }

    fun showFragmentHelp() {
        DialogCopyTradingHelpFragment().apply {
            arguments = Bundle()
        }.show(childFragmentManager, "f-help")
    }

    /**
     * Uses reflection to find PopupMenu's private "mPopup" field and calls setForceShowIcon(true)
     * on it so that menu icons are drawn. If any lookup or call throws, the error is printed and
     * the menu is still shown.
     */
    fun showPopupMenu(v: View) {
        val popup = ContextThemeWrapper(requireContext(), R.style.PopWindowStyle).run {
            PopupMenu(this, v)
        }
        popupMenu = popup
        try {
            var isForceShowIcon = false
            var mPopup: Any? = null
            // Only fields declared directly on PopupMenu are searched; if none is named "mPopup",
            // the icon step is skipped.
            val mPopups = PopupMenu::class.java.declaredFields
            for (field in mPopups) {
                if ("mPopup" == field.name) {
                    isForceShowIcon = true
                    field.isAccessible = true
                    mPopup = field.get(popup)
                    break
                }
            }
            if (isForceShowIcon) {
                val popupClassName = mPopup!!.javaClass.name
                val setForceIcons: Method = Class.forName(popupClassName).getMethod(
                    "setForceShowIcon", Boolean::class.javaPrimitiveType
                )
                setForceIcons.invoke(mPopup, true)

            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        popup.setOnMenuItemClickListener(CopyTradingItemListener(this))
        popup.inflate(R.menu.menu_copy_trading)
        // For non-traders the trader-config item is removed only when the inflated menu has
        // exactly three items; with any other count the menu is left as inflated.
        if (!isTraderView()) {
            if (popup.menu.size() == 3) {
                popup.menu.removeItem(R.id.cp_menu_trader_config)
            }
        }
        popup.show()
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun followStatusChange(statusChange: TradeChangeEvent) {
        // Only the first row with a matching accountId is updated; if no row matches, the adapter
        // is left untouched. Otherwise the whole list is redrawn.
        cpAdapter.data.firstOrNull { it.accountId == statusChange.tradeId }?.let {
            it.followStatus = statusChange.followStatus
            cpAdapter.notifyDataSetChanged()
        }
    }

    override fun onClick(v: View) {
        // Ids not listed here are ignored.
        when (v.id) {
            R.id.tv_mine_follow -> {
                startActivity(Intent(requireContext(), TraderFansActivity::class.java))
            }
            R.id.tv_mine_pos -> {
                startActivity(Intent(requireContext(), MineTraderOrderActivity::class.java))
            }
            R.id.tv_profit -> {
                startActivity(Intent(requireContext(), TraderProfitActivity::class.java))
            }

            // Opens the main screen preset to BTC-PERP futures on the buy side.
            R.id.tv_start_trading->MainActivity.mainLauncher.startWithCoin(requireActivity(),CoinNameBean("BTC-PERP",TradingType.BUY,ExchangeType.FUTURES))
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun userLoginStateChange(statusChange: LoginStateEvent) {
        // A new header is built first, because the role, and with it the header layout, may change
        // with the login state.
        buildHeader()
        if (statusChange.isLoggedIn) {
            requestData(true)
        } else {
            // Clearing the cached status means a later login stays in user view until traderStatus
            // is set again.
            traderStatus = "initiated"
            requestData(true)
        }
        // The adapter keeps its own role flag from construction, so it must be updated here and
        // then fully redrawn.
        cpAdapter.setTrader(isTraderView())
        cpAdapter.notifyDataSetChanged()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentCopyTradingBinding.bind(
            inflater.inflate(
                R.layout.fragment_copy_trading,
                container,
                false
            )
        )
        binding.buttons.positionText.setOnClickListener(this)
        binding.buttons.startTradingText.setOnClickListener(this)
        binding.buttons.profitText.setOnClickListener(this)
        binding.buttons.followText.setOnClickListener(this)
        // Scoped to this fragment, so the same instance survives view recreation while the
        // fragment lives.
        viewModel = ViewModelProvider(this)[TraderViewModel::class.java]
        val accountViewModel = ViewModelProvider(
            this
        )[AccountInfoViewModel::class.java]
        // A missing key falls back to "initiated", which means user view.
        val decodeString = MMKV.defaultMMKV().decodeString("trader_status")
        traderStatus = decodeString ?: "initiated"
        // Registered per view and unregistered in onDestroyView, so the @Subscribe handlers run
        // only while the view exists.
        EventBus.getDefault().register(this)
        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The four LiveData streams share one observer class, told apart by the index passed as
        // the second argument.
        viewModel.listState.observe(viewLifecycleOwner, CopyTradingObserver(this, 0))
        viewModel.summaryData.observe(viewLifecycleOwner, CopyTradingObserver(this, 1))
        viewModel.positionData.observe(viewLifecycleOwner, CopyTradingObserver(this, 2))
        viewModel.pageData.observe(viewLifecycleOwner, CopyTradingObserver(this, 3))

        // The adapter takes the role and sort as they stand at this moment; later role changes
        // reach it through setTrader.
        cpAdapter = CopyTraderListAdapter(isTraderView(), sortType)
        cpAdapter.setOnItemChildClickListener(CopyTradingItemListener(this))
        cpAdapter.setOnItemClickListener(CopyTradingItemListener(this))
        binding.recyclerView.run {
            adapter = cpAdapter
            layoutManager = LinearLayoutManager(context)
        }
        // Must run after cpAdapter is created, because buildHeader calls cpAdapter.setHeaderView.
        buildHeader()
        emptyLayout = EmptyLayout(context)
        // The empty/loading view is a second header at index 1, below the role header, and starts
        // in the loading state.
        cpAdapter.setHeaderView(emptyLayout, 1)
        emptyLayout.showLoading()

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // A hysteresis band decides the sticky bar. When the trader buttons row reaches
                // the window top (y <= 0) the bar is shown, and once the row is below y = 153 it
                // is hidden. Example: y = -10 shows it, y = 80 keeps the current state, and y =
                // 200 hides it.
                if (isTraderView() && traderHeaderBinding != null) {
                    val arr = intArrayOf(0, 0)
                    traderHeaderBinding!!.buttons.root.getLocationInWindow(arr).apply {
                        val y = arr[1]
                        if (y <= 0 && binding.clTraderScroll.isGone && isTraderView()) {
                            UIUtils.makeVisibility(binding.clTraderScroll)
                        }
                        if (y > 153 && binding.clTraderScroll.isVisible) {
                            UIUtils.makeGone(binding.clTraderScroll)
                        }
                    }

                    return
                }
                // Same rule for users, tracking the header's menu icon and clNormalScroll instead.
                if (!isTraderView() && userHeaderBinding != null) {
                    val arr = intArrayOf(0, 0)
                    userHeaderBinding!!.ivMenu.getLocationInWindow(arr).apply {
                        val y = arr[1]
                        if (y <= 0 && binding.clNormalScroll.isGone)
                            UIUtils.makeVisibility(binding.clNormalScroll)
                        if (y > 153 && binding.clNormalScroll.isVisible)
                            UIUtils.makeGone(binding.clNormalScroll)
                    }
                    return
                }
                // When neither header matching the current role is bound, both sticky bars are
                // hidden.
                UIUtils.makeGone(binding.clTraderScroll)
                UIUtils.makeGone(binding.clNormalScroll)
            }
        })

        binding.smartRefresh.apply {
            setOnRefreshListener(CopyTradingItemListener(this@CopyTradingFragment))
            setOnLoadMoreListener(CopyTradingItemListener(this@CopyTradingFragment))
        }
        // The first load is a refresh, so the trader and summary requests also run when they
        // apply.
        requestData(true)

        // Waits until the fragment is resumed. The help dialog then opens whenever the MMKV flag
        // "has_Cp_Help" is false or missing, since decodeBool defaults to false.
        lifecycleScope.launchWhenResumed {
            if (!MMKV.defaultMMKV().decodeBool("has_Cp_Help")) {
                showFragmentHelp()
            }
        }

    }

}
