/*
 * Shows the futures order book (ask and bid rows), the last price, the mark price and the chosen
 * depth scale and side filter, all fed by the activity-wide FuturesViewModel. onCreateView binds
 * the views by hand. onViewCreated then builds the two adapters over askItems and bidItems,
 * subscribes to the view model's LiveData and finally calls resetDepth, which needs those adapters
 * to exist. Depth emissions go through refreshDepth into the shared lists and adapters. saveDepth
 * pushes a chosen price scale to both adapters and the socket subscriber. onDestroyView drops the
 * adapters and disposes the timers, so any later call that dereferences an adapter with !! throws.
 */
package io.garvotix.exchange.trading.ui.futures

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import io.garvotix.exchange.databinding.FragmentFuturesDepthListLayoutBinding
import io.garvotix.exchange.kline.util.DepthType
import io.garvotix.exchange.market.viewmodel.MarketAllViewModel
import io.garvotix.exchange.trading.base.BaseDepthFragment
import io.garvotix.exchange.trading.ui.cash.adapter.TradingAskAdapter
import io.garvotix.exchange.trading.ui.cash.adapter.TradingBidAdapter
import io.garvotix.exchange.trading.ui.entity.DepthData
import io.garvotix.exchange.trading.ui.futures.menu.PopDeepTypeAdapter
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesViewModel
import io.garvotix.exchange.utils.DecimalUtil
import app.display.DensityUtil2
import io.fubit.exchange.R
import io.reactivex.disposables.Disposable
import callback.StateListener
import depth.DepthPrecision
import app.futures.menu.CurrencyPopupHelper
import app.futures.menu.SelectionListener
import app.socket.subscriber.DepthSubscriber
import app.futures.info.CacheRegistry
import io.garvotix.exchange.trading.entitytype.MarketTradeType

/**
 * Receives StateListener availability callbacks through onAvailabilityChanged, and gets saveDepth,
 * refreshDepth, fillPlaceholders and the saved-depth helpers from BaseDepthFragment.
 */
class FuturesDepthFragment : BaseDepthFragment(), StateListener {

    companion object {
        const val DEFAULT_MODE = 0
    }

    lateinit var binding: FragmentFuturesDepthListLayoutBinding
    var askAdapter: TradingAskAdapter? = null
    var bidAdapter: TradingBidAdapter? = null
    lateinit var futuresViewModel: FuturesViewModel
    /**
     * Stamped on every ask, bid or combined depth emission, including null ones, before the null
     * check.
     */
    private var lastUpdate: Long = 0L
    /**
     * Disposed in onDestroyView only if it is set and not already disposed.
     */
    private var disposable: Disposable? = null
    private val askItems = ArrayList<DepthData>()
    private val bidItems = ArrayList<DepthData>()
    /**
     * Starts at 4; resetDepth sets it to 3.
     */
    private var status = 4
    /**
     * Decimal places passed to DecimalUtil.beautifulDouble for both the last price and the mark
     * price in updateTicker.
     */
    var priceScale = 2
    var quantityScale = 4

    /** The rows shown on each side of the book (FuturesDepthObserver refills them). */
    val askList: ArrayList<DepthData> get() = askItems
    val bidList: ArrayList<DepthData> get() = bidItems

    /** When the next funding is due (ms since the epoch); 0 until pricing data arrives. */
    var nextFundingTime: Long = 0L
    /**
     * Same value as nextFundingTime, under a second name.
     */
    val endTime: Long get() = nextFundingTime

    /** The once-a-second funding countdown; only one runs at a time. */
    var fundingTimer: Disposable? = null

    /** Unit picker of the amount column: base asset or USDT. */
    val currencyPopup: CurrencyPopupHelper by lazy {
        val helper = CurrencyPopupHelper(arrayListOf(MarketTradeType.AMOUNT, MarketTradeType.TRADE_VOLUME))
        helper.show(requireContext(), SelectionListener { futuresViewModel.selectedCurrency.value = it as MarketTradeType }, 140f)
        helper
    }

    /** A new symbol empties the book and shows that symbol's ticker. */
    fun onSymbolChanged(symbol: String) {
        resetDepth()
        updateTicker(symbol)
    }

    /** Loads the futures products again (a symbol the cache lacks was selected). */
    fun requestProducts() {
        CacheRegistry.getFuturesProductCache().loadFromNetwork()
    }

    /** [change] is the change in percent; its sign colours the price. */
    fun updatePriceChange(change: Double) {
        updatePriceColor(change)
    }

    /** Opens the depth scale menu under [view]. */
    fun handleClick(view: View) {
        showDepthMenu(view)
    }

    /**
     * The value's scale is applied through DepthPrecision.scaleOf to both price formats and to the
     * socket. Minimum and maximum fraction digits are set to the same scale, so every price shows
     * exactly that many decimals. Without force, rows already on screen keep their old formatting
     * until they rebind. A null value runs only the super call, and both adapters must be non-null
     * or the !! throws.
     */
    override fun saveDepth(value: String?, force: Boolean) {
        super.saveDepth(value, force)
        Log.e("deep", "changDeep" + value + force)
        value?.let {
            binding.tickerDeep.text = it
            val bid = bidAdapter!!
            val bidScale = DepthPrecision.scaleOf(it)
            bid.pricePrecision = bidScale
            bid.priceFormat.minimumFractionDigits = bidScale
            bid.priceFormat.maximumFractionDigits = bidScale
            if (force) {
                bid.notifyDataSetChanged()
            }
            val ask = askAdapter!!
            val askScale = DepthPrecision.scaleOf(it)
            ask.pricePrecision = askScale
            ask.priceFormat.minimumFractionDigits = askScale
            ask.priceFormat.maximumFractionDigits = askScale
            if (force) {
                ask.notifyDataSetChanged()
            }
            val socketScale = DepthPrecision.scaleOf(it)
            // The level is sent only when the view model's socket is a DepthSubscriber; any other
            // subscriber keeps its current level.
            val subscriber = futuresViewModel.socket
            if (subscriber is DepthSubscriber) {
                subscriber.setDepthLevel(socketScale, force)
            }
            selectedPrice = it
        }
    }

    /**
     * Built lazily on the first tap of tickerDeep, and only if the helper has no window yet. The
     * list holds DEF, BID and ASK. Picking one, either through selectionListener or through a row
     * child click, writes it to depthLiveData; the depthLiveData observer then relabels tickerDeep
     * and calls setDepthType.
     */
    private val depthPopManager: CurrencyPopupHelper by lazy {
        val manager = CurrencyPopupHelper(arrayListOf(DepthType.DEF, DepthType.BID, DepthType.ASK))
        val context: Context = requireContext()
        val onDepthTypeSelected: (DepthType) -> Unit = { futuresViewModel.depthLiveData.value = it }
        if (manager.popupWindow == null) {
            manager.selectionListener = SelectionListener { onDepthTypeSelected(it as DepthType) }
            val contentView = View.inflate(context, R.layout.pop_order_list_layout, null)
            val items = manager.items
            val adapter = PopDeepTypeAdapter(items)
            adapter.setOnItemChildClickListener { _, _, position ->
                onDepthTypeSelected(manager.items[position] as DepthType)
                manager.popupWindow?.dismiss()
            }
            manager.adapter = adapter
            val recyclerView = contentView.findViewById<RecyclerView>(R.id.recycler_view)!!
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = manager.adapter
            // one 38dp row per item plus 8dp padding
            val itemHeight = DensityUtil2.dp2px(context, 38f)
            // With the three depth types this is 8 + 3 × 38 = 122dp, converted to pixels piece by
            // piece.
            val height = DensityUtil2.dp2px(context, 8f) + items.size * itemHeight
            // The last argument makes the window focusable. With isOutsideTouchable set, a touch
            // outside it also closes it.
            manager.popupWindow = PopupWindow(contentView, DensityUtil2.dp2px(context, 140f), height, true)
            manager.popupWindow!!.isOutsideTouchable = true
            manager.popupWindow!!.inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
            contentView.setOnClickListener { manager.popupWindow?.dismiss() }
        }
        manager
    }

    /**
     * Called at the end of onViewCreated and on every symbol change, so the old symbol's rows
     * never stay under the new one. Both adapters must already exist. The snapshot is cleared with
     * postValue, so observers see null on a later main-thread pass, not inside this call.
     */
    fun resetDepth() {
        fillPlaceholders(futuresViewModel, askItems)
        fillPlaceholders(futuresViewModel, bidItems)
        askAdapter!!.emptyState = true
        askAdapter!!.notifyDataSetChanged()
        bidAdapter!!.emptyState = true
        bidAdapter!!.notifyDataSetChanged()
        binding.tickerNowPrice.text = "--"
        binding.tvFuturesIndexValue.text = "--"
        status = 3
        futuresViewModel.depthSnapshot.postValue(null)
    }

    /**
     * When MarketAllViewModel has no entity for the symbol, both price texts show "--". The mark
     * price from pricingData is applied afterwards, so the index text can still show a mark price
     * when the ticker entity is missing. If both are missing, it keeps the "--".
     */
    fun updateTicker(symbol: String?) {
        MarketAllViewModel.getEntity(symbol)?.let {
            updatePriceColor(it.h24)
            binding.tickerNowPrice.text =
                DecimalUtil.beautifulDouble(it.c, priceScale)
        } ?: run {
            binding.tickerNowPrice.text = "--"
            binding.tvFuturesIndexValue.text = "--"
        }
        futuresViewModel.pricingData.value?.getFuturesPricing(symbol)?.let {
            binding.tvFuturesIndexValue.text =
                DecimalUtil.beautifulDouble(it.markPrice, priceScale)
        }
    }

    /**
     * Positive change is green and negative is red. Zero, and NaN (which fails both comparisons),
     * fall through to the neutral colour.
     */
    fun updatePriceColor(value: Double) {
        when {
            value > 0 -> binding.tickerNowPrice.setTextColor(resources.getColor(R.color.f_green))
            value < 0 -> binding.tickerNowPrice.setTextColor(resources.getColor(R.color.f_red))
            else -> binding.tickerNowPrice.setTextColor(resources.getColor(R.color.theme_txt_color_sub))
        }
    }

    override fun refresh() {

    }

    /**
     * isAvailable is not read. When depth levels are known, the saved scale is re-applied with
     * force, so adapters and socket are refreshed. Setting DEF then resets the side filter. While
     * the view is started, the depthLiveData observer runs at once and replaces the tickerDeep
     * text that saveDepth just wrote with the DEF label.
     */
    override fun onAvailabilityChanged(isAvailable: Boolean) {
        if (depthList.isNotEmpty()) {
            val depth = getSavedDepth(depthKey, depthList)
            saveDepth(depth, true)
        }
        futuresViewModel.depthLiveData.value = DepthType.DEF
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Views are looked up one by one instead of through the generated inflate. Before each
        // lookup, missingId is set to the view about to be checked, so the exception names exactly
        // the first child that is absent.
        val view = inflater.inflate(R.layout.fragment_futures_depth_list_layout, container, false)
        // every required child must exist; the first missing one is reported by name
        var missingId = R.id.ll_connection
        run {
            val llConnection =
                ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_connection) ?: return@run
            missingId = R.id.mbt_position_and_more
            val mbtPositionAndMore =
                ViewBindings.findChildViewById<MaterialButton>(view, R.id.mbt_position_and_more) ?: return@run
            missingId = R.id.rv_ask
            val rvAsk = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_ask) ?: return@run
            missingId = R.id.rv_bid
            val rvBid = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_bid) ?: return@run
            missingId = R.id.ticker_deep
            val tickerDeep = ViewBindings.findChildViewById<TextView>(view, R.id.ticker_deep) ?: return@run
            missingId = R.id.ticker_now_price
            val tickerNowPrice =
                ViewBindings.findChildViewById<TextView>(view, R.id.ticker_now_price) ?: return@run
            missingId = R.id.tv_change_depth_type
            val tvChangeDepthType =
                ViewBindings.findChildViewById<TextView>(view, R.id.tv_change_depth_type) ?: return@run
            missingId = R.id.tv_futures_funding
            // This child must be present even though the binding does not keep it.
            ViewBindings.findChildViewById<TextView>(view, R.id.tv_futures_funding) ?: return@run
            missingId = R.id.tv_futures_funding_time
            val tvFuturesFundingTime =
                ViewBindings.findChildViewById<TextView>(view, R.id.tv_futures_funding_time) ?: return@run
            missingId = R.id.tv_futures_funding_value
            val tvFuturesFundingValue =
                ViewBindings.findChildViewById<TextView>(view, R.id.tv_futures_funding_value) ?: return@run
            missingId = R.id.tv_futures_index_value
            val tvFuturesIndexValue =
                ViewBindings.findChildViewById<TextView>(view, R.id.tv_futures_index_value) ?: return@run
            missingId = R.id.tv_size_amount
            val tvSizeAmount = ViewBindings.findChildViewById<TextView>(view, R.id.tv_size_amount) ?: return@run
            // The layout's root must be a LinearLayout, or this cast throws.
            val root = view as LinearLayout
            binding = FragmentFuturesDepthListLayoutBinding(
                root,
                llConnection,
                mbtPositionAndMore,
                rvAsk,
                rvBid,
                tickerDeep,
                tickerNowPrice,
                tvChangeDepthType,
                tvFuturesFundingTime,
                tvFuturesFundingValue,
                tvFuturesIndexValue,
                tvSizeAmount
            )
            // Because run is inline, this return leaves onCreateView. The throw below is reached
            // only through a return@run on a missing child.
            return root
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Listeners are cleared before the adapters are nulled. Only askAdapter is checked, because
     * onViewCreated always creates both adapters together.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (askAdapter != null) {
            askAdapter!!.setOnItemChildClickListener(null)
            bidAdapter!!.setOnItemChildClickListener(null)
            askAdapter = null
            bidAdapter = null
            hashCode()
        }

        futuresViewModel.astOrder.removeObservers(viewLifecycleOwner)
        futuresViewModel.maxQty.removeObservers(viewLifecycleOwner)
        if (disposable != null) {
            if (!disposable!!.isDisposed) {
                disposable!!.dispose()
            }
        }
        // Stops the funding countdown so it does not keep ticking against a destroyed view.
        fundingTimer?.dispose()
    }

    override fun onResume() {
        super.onResume()
        // Re-reads the ticker on every resume, so prices reflect market data that changed while
        // the fragment was paused.
        updateTicker(futuresViewModel.symbolLiveData.value)
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so this fragment shares the symbol, depth and pricing state with
        // the activity's other screens.
        futuresViewModel = ViewModelProvider(requireActivity()).get(FuturesViewModel::class.java)
        // ask
        var layoutManager: LinearLayoutManager = LinearLayoutManager(getHostActivity())
        binding.rvAsk.layoutManager = layoutManager
        binding.rvAsk.setHasFixedSize(true)
        askAdapter = TradingAskAdapter(askItems)
        binding.rvAsk.adapter = askAdapter

        // Each RecyclerView needs its own LayoutManager; RecyclerView rejects a manager that is
        // already attached to another list.
        layoutManager = LinearLayoutManager(getHostActivity())
        binding.rvBid.layoutManager = layoutManager
        binding.rvBid.setHasFixedSize(true)
        bidAdapter = TradingBidAdapter(bidItems)
        binding.rvBid.adapter = bidAdapter
        futuresViewModel.symbolLiveData.observe(viewLifecycleOwner, {
            updateTicker(it)
        })
        futuresViewModel.depthLiveData.observe(viewLifecycleOwner, {
            // The socket's book follows the chosen side filter (6 levels for DEF, 12 for one side).
            futuresViewModel.setDepthType(it)
            binding.tickerDeep.text = when (it) {
                DepthType.DEF -> {
                    getString(R.string.master_order_def)
                }
                DepthType.BID -> {
                    getString(R.string.trading_depth_type_bid)
                }
                else -> {
                    getString(R.string.trading_depth_type_ask)
                }
            }
        })
        // These observers only keep fundingRateData, astOrder, maxQty and ticker24h active while
        // this view lives; their values are read elsewhere.
        futuresViewModel.fundingRateData.observe(viewLifecycleOwner, KeepActive())
        // The default is set only when no side filter exists yet, so a view rebuilt under the same
        // activity keeps the user's choice.
        if (futuresViewModel.depthLiveData.value == null) {
            futuresViewModel.depthLiveData.value = DepthType.DEF
        }

        futuresViewModel.astOrder.observe(viewLifecycleOwner, KeepActive())
        futuresViewModel.maxQty.observe(viewLifecycleOwner, KeepActive())

        futuresViewModel.askList.observe(viewLifecycleOwner, {
            lastUpdate = System.currentTimeMillis()
            it ?: return@observe
            refreshDepth(it, askItems, askAdapter!!, futuresViewModel)
        })
        futuresViewModel.bidList.observe(viewLifecycleOwner, {
            lastUpdate = System.currentTimeMillis()
            it ?: return@observe
            refreshDepth(it, bidItems, bidAdapter!!, futuresViewModel)
        })

        // The combined emission refreshes both sides from one pair. A pair with either side null
        // throws at the !!.
        futuresViewModel.defDepthList.observe(viewLifecycleOwner, {
            lastUpdate = System.currentTimeMillis()
            it ?: return@observe
            val ask = it.first!!
            val bid = it.second!!
            refreshDepth(ask, askItems, askAdapter!!, futuresViewModel)
            refreshDepth(bid, bidItems, bidAdapter!!, futuresViewModel)
        })

        futuresViewModel.ticker24h.observe(viewLifecycleOwner, KeepActive())

        // A new pricing snapshot re-runs updateTicker for the current symbol, so the mark price
        // follows the pricing data as well as symbol changes.
        futuresViewModel.pricingData.observe(viewLifecycleOwner, {
            updateTicker(futuresViewModel.symbolLiveData.value)
        })
        askAdapter!!.setOnItemChildClickListener(FuturesDepthItemClickListener(this, 0))
        bidAdapter!!.setOnItemChildClickListener(FuturesDepthItemClickListener(this, 1))
        binding.tickerNowPrice.setOnClickListener(FuturesDepthClickListener(this, 0))
        binding.tvChangeDepthType.setOnClickListener(FuturesDepthClickListener(this, 1))
        binding.tvFuturesIndexValue.setOnClickListener(FuturesDepthClickListener(this, 2))
        // change depth type
        binding.tickerDeep.setOnClickListener {
            // The first tap creates the depth-type popup through the lazy depthPopManager; later
            // taps reuse the same window.
            depthPopManager.showAt(it, 0, 0)
        }
        binding.mbtPositionAndMore.setOnClickListener(FuturesDepthClickListener(this, 4))
        // Runs last, after both adapters are assigned, because resetDepth dereferences them.
        resetDepth()
    }

}

/**
 * Keeps a LiveData active and reads nothing. One per call: a lambda that captures nothing is one shared
 * instance, which LiveData refuses under a second view's lifecycle (when the screen is made again, e.g. by
 * the theme switch, more than one depth view observes the activity's view model).
 */
private class KeepActive : Observer<Any?> {
    override fun onChanged(value: Any?) {}
}
