/*
 * Hosts the spot (cash) trading screen: it binds the layout, shares an activity-scoped
 * CashTradingViewModel and adds a coin selector drawer as a child fragment. The selected symbol
 * lives in the view model's symbolLiveData; PageCashObserver reacts to each new value, and
 * onSymbolSelected and the startup fallback both feed it. Login events from EventBus are passed on
 * to every child that implements StateListener. Registrations made in onCreateView are undone in
 * onDestroyView, so the two must stay paired.
 */
package io.garvotix.exchange.trading.ui.cash

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.res.ResourcesCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import app.account2.AccountStore
import app.analytics.Analytics
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.databinding.HomeTradingContentBinding
import io.garvotix.exchange.market.ui.favorite.util.FavoriteHelper
import io.garvotix.exchange.trading.draw.DrawCoinSelectorFragment
import io.garvotix.exchange.trading.draw.util.DrawType
import io.garvotix.exchange.trading.entitytype.ExchangeType
import io.garvotix.exchange.trading.entitytype.TradingType
import io.garvotix.exchange.trading.nvwsocket.beta.BaseSocketViewModel
import io.garvotix.exchange.trading.ui.cash.viewmodel.CashTradingViewModel
import io.garvotix.exchange.utils.LogUtil
import io.garvotix.exchange.utils.SpannableStringUtil
import io.garvotix.exchange.utils.UIUtils
import io.fubit.exchange.R
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import callback.StateListener
import loginevent.LoginStateEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import selector.ChooseSymbolSendListener
import java.util.Locale

class PageCashFragment : BaseFragment(), ChooseSymbolSendListener {
    /**
     * Held here so PageCashObserver can skip the ETF terms check while a subscription is still
     * live; it is disposed when the view is destroyed.
     */
    var disposable: Disposable? = null

    lateinit var cashTradingViewModel: CashTradingViewModel
    lateinit var binding: HomeTradingContentBinding

    override fun getDrawerLayout(): DrawerLayout {
        return binding.draw
    }

    var popupMenu: PopupMenu? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = HomeTradingContentBinding.inflate(inflater, container, false)
        // Scoped to the activity, so the symbol and other state outlive this fragment's view and
        // are shared with any other fragment using the same view model.
        cashTradingViewModel = ViewModelProvider(requireActivity())[CashTradingViewModel::class.java]
        // Added on every onCreateView and removed in onDestroyView, so a recreated view never
        // leaves the view model registered twice.
        lifecycle.addObserver(cashTradingViewModel)
        // EventBus throws if the same subscriber registers twice, so this depends on the
        // unregister in onDestroyView before the next onCreateView.
        EventBus.getDefault().register(this)
        // The selector fragment is added once, under the tag draw_cash; the child manager keeps it when the view is recreated.
        if (childFragmentManager.findFragmentByTag("draw_cash") == null) {
            childFragmentManager.beginTransaction().add(R.id.fm_draw_cash, DrawCoinSelectorFragment.newInstance(DrawType.Trading_Cash), "draw_cash").commit()
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        lifecycle.removeObserver(cashTradingViewModel)
        // The popup is anchored to a view of the old layout, so it is dropped here and rebuilt
        // lazily by updateFavoriteMenu.
        popupMenu?.dismiss()
        popupMenu = null
        if (disposable != null && !disposable!!.isDisposed) disposable!!.dispose()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the background, not just on first
        // display.
        cashTradingViewModel.reload()
        Analytics.logFragmentScreen(this, "现货交易页");
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // LiveData redelivers its current value when the view becomes active, so an existing
        // symbol re-runs the full symbol setup after view recreation.
        cashTradingViewModel.symbolLiveData.observe(viewLifecycleOwner, PageCashObserver(this, 0))
        val symbol = cashTradingViewModel.symbolLiveData.value
        // On first entry there is no symbol, so the last saved cash symbol is used. Assigning it
        // below triggers the observer, which starts the socket and saves the symbol again.
        if (symbol.isNullOrEmpty()) {
            val defaultSymbol = BaseSocketViewModel.getLastSymbol(ExchangeType.CASH)
            LogUtil.e("wss", "lazyLoad$defaultSymbol")
            binding.navTv.text = SpannableStringUtil.etfSymbolColor(defaultSymbol, false)
            cashTradingViewModel.symbolLiveData.value = defaultSymbol
        }
        // This observer only ends the pull-to-refresh once the balance result is no longer
        // loading.
        cashTradingViewModel.balanceLiveData.observe(viewLifecycleOwner, PageCashObserver(this, 1))

        // Only pull-down refresh is used; the screen has no paging.
        binding.smartRefresh.setEnableLoadMore(false)
        binding.smartRefresh.setOnRefreshListener(CashPageActionHandler(this))

        // One listener class serves all three views; the index passed in chooses the action.
        binding.klineImg.setOnClickListener(CashPageClickListener(this, 0))
        binding.navTv.setOnClickListener(CashPageClickListener(this, 1))
        binding.ivMore.setOnClickListener(CashPageClickListener(this, 2))
    }

    override fun onSymbolSelected(symbol: String?, drawType: DrawType, tradingType: TradingType) {
        // A LiveData setValue notifies observers even when the value is unchanged, so the type is
        // written only when it differs.
        if (cashTradingViewModel.tradingTypeLiveData.value != tradingType) cashTradingViewModel.tradingTypeLiveData.value = tradingType
        // TextUtils.equals handles null on either side. For Trading_Cash, a new symbol is stored
        // in upper case with Locale.ROOT, which avoids locale rules such as the Turkish dotless i.
        // Other drawer types are ignored.
        if (!TextUtils.equals(cashTradingViewModel.symbolLiveData.value, symbol)) {
            when (drawType) {
                DrawType.Trading_Cash -> {
                    if (symbol != null) cashTradingViewModel.symbolLiveData.value = symbol.uppercase(Locale.ROOT)
                }
                else -> {}
            }
        }
    }

    // Item 2 of the popup menu toggles the current symbol's favorite state.
    suspend fun updateFavoriteMenu(view: View?) {
        val symbol = cashTradingViewModel.symbolLiveData.value ?: return
        val isAdd = withContext(Dispatchers.IO) {
            FavoriteHelper.isFavorite(symbol)
        }
        view?.let { target ->
            if (popupMenu == null) {
                val contextThemeWrapper: Context = ContextThemeWrapper(requireContext(), R.style.PopWindowStyle)
                val popupMenu = PopupMenu(contextThemeWrapper, target)
                this.popupMenu = popupMenu
                UIUtils.setForceShowIcon(popupMenu)
                popupMenu.menuInflater.inflate(R.menu.menu_leverage_setting, popupMenu.menu)
                popupMenu.setOnMenuItemClickListener(CashPageActionHandler(this))
            }
            // When the symbol is already a favorite, the item shows the selected icon and the
            // remove label. Otherwise it shows the plain icon and the add label.
            val favoriteIcon = if (isAdd) R.drawable.svg_favorite_sel2 else R.drawable.svg_favorite_nor2
            val favoriteStringId = if (isAdd) R.string.app_market_fav_remove else R.string.app_market_fav_add
            val favoriteDrawable: Drawable? = ResourcesCompat.getDrawable(resources, favoriteIcon, null)
            popupMenu?.menu?.getItem(2)?.run {
                icon = favoriteDrawable
                title = getString(favoriteStringId)
            }
            popupMenu?.show()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun userLoginStateChange(statusChange: LoginStateEvent) {
        // The children are refreshed only on login. Every StateListener child is then told the
        // current login state, read from AccountStore rather than from the event.
        if (statusChange.isLoggedIn) refreshChildFragments()

        val fragments = childFragmentManager.fragments
        for (fragment in fragments) {
            if (fragment != null && fragment.isAdded && (fragment is StateListener)) {
                // Each child is wrapped on its own, so an exception in one does not stop the
                // others from being notified.
                try {
                    fragment.onAvailabilityChanged(AccountStore.instance.isLoggedIn())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun refreshChildFragments() {
        val fragments = childFragmentManager.fragments
        for (fragment in fragments) {
            if (fragment != null && fragment.isAdded && (fragment is StateListener)) {
                fragment.refresh()
            }
        }
        // When logged out, the refresh spinner is closed here directly. When logged in, it stays
        // open until something else finishes it, such as the balance observer.
        if (!AccountStore.instance.isLoggedIn()) binding.smartRefresh.finishRefresh(true)
    }

    companion object {

    }
}
