package io.garvotix.exchange.trading.copytrading.myfollow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.databinding.FmFollowOrderPositionLayoutBinding
import io.garvotix.exchange.account.ui.login.fragment.VerifyResultMapper
import io.garvotix.exchange.trading.copytrading.myfollow.adapter.FollowerOrderAdapter
import io.garvotix.exchange.trading.copytrading.viewmodel.CopyTradingViewModel
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesViewModel
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.garvotix.exchange.utils.UIUtils
import toast.ToastUtil
import io.fubit.exchange.R
import app.network.ApiClientHolder
import app.api.CopyTradingApi
import app.account2.AccountStore
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FollowerOrderPositionFragment : BaseFragment() {
    private var traderId: String? = null
    lateinit var binding: FmFollowOrderPositionLayoutBinding
    private lateinit var copyTradingViewModel: CopyTradingViewModel
    private lateinit var futuresViewModel: FuturesViewModel
    private lateinit var adapter: FollowerOrderAdapter
    companion object{
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FmFollowOrderPositionLayoutBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The hide flag is read whether or not traderId is present, because the let block runs
        // even when traderId is null.
        traderId = arguments?.getString("traderId")
        traderId.let {
            if (arguments?.getBoolean("hideCloseAllBtn") == true) {
                UIUtils.makeGone(binding.mbtCloseAll)
                UIUtils.makeVisibility(binding.vPlaceHolder)
            }
        }
        binding.smartRefreshLayout.setEnableLoadMore(false)
        binding.smartRefreshLayout.setOnRefreshListener {
            loadOrderPositions()
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // The adapter gets the same traderId, which may be null when the argument is absent.
        adapter = FollowerOrderAdapter(traderId)
        binding.recyclerView.adapter = adapter
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val orderPositionDto = adapter.getItem(position) as OrderPositionDto
            when (view.id) {
                R.id.mtv_tp_sl -> {
                    orderPositionDto.let {
                        // The margin mode is passed as a number: isCross == 1 maps to 0, and any
                        // other value maps to 1.
                        binding.root.findNavController().navigate(
                            POSITION_ORDER_FRAGMENT_TO_TPSL_POSITION_FRAGMENT_ACTION,
                            bundleOf(
                                ParamsConstants.SYMBOL to it.symbol.toSymbol(),
                                ParamsConstants.TYPE to it.positionSide,
                                ParamsConstants.INSTRUMENT_ID to it.symbol,
                                ParamsConstants.SYMBOL_AVG_PX to it.avgEntryPrice,
                                ParamsConstants.ID to if (it.isCross == 1) 0 else 1,
                                ParamsConstants.TP to it.tp,
                                ParamsConstants.SL to it.sl,
                                ParamsConstants.QTY to it.qty,
                                ParamsConstants.LEARRAGE to it.leverage
                            )
                        )
                    }
                }

                R.id.mtv_config -> {
                    val position1 = orderPositionDto.positionSide
                    // A BOTH position side opens the one-way config screen. The return stops the
                    // two-way navigation below from also firing.
                    if (TradeType.BOTH == position1) {
                        binding.root.findNavController().navigate(
                            POSITION_ORDER_FRAGMENT_TO_ONE_WAY_POSITION_FRAGMENT_ACTION,
                            bundleOf(
                                ParamsConstants.INSTRUMENT_ID to orderPositionDto.symbol,
                                ParamsConstants.CONTRACT_TYPE to orderPositionDto.contractType
                            )
                        )
                        return@setOnItemChildClickListener
                    }
                    binding.root.findNavController().navigate(
                        POSITION_ORDER_FRAGMENT_TO_TWO_WAY_POSITION_FRAGMENT_ACTION,
                        bundleOf(
                            ParamsConstants.INSTRUMENT_ID to orderPositionDto.symbol,
                            ParamsConstants.CONTRACT_TYPE to orderPositionDto.contractType
                        )
                    )
                }

                R.id.layout_click -> {
                    val isExpand = orderPositionDto.isExpand
                    // This flips only this row's expanded state and redraws just that item, not
                    // the whole list.
                    orderPositionDto.isExpand = !isExpand
                    adapter.notifyItemChanged(position)
                }

                R.id.mtv_close_position -> {
                    // If the item is not an OrderPositionDto, no close dialog is shown.
                    val orderPositionDto1 = adapter.getItem(position) as? OrderPositionDto ?: return@setOnItemChildClickListener
                    val symbol = orderPositionDto1.symbol
                    // The symbol must contain at least one "_", otherwise split[1] throws.
                    // split[1] is taken as the margin coin.
                    val split = symbol.split("_").toTypedArray()
                    var marginCoin: String? = split[1]
                    // For a four-part symbol, the base coin is split[2] minus its last (marginCoin
                    // length + 1) characters. For example, a 9-char split[2] with a 4-char margin
                    // coin keeps the first 4 characters.
                    val coin1 = if (split.size == 4) {
                        marginCoin = split[1]
                        split[2].substring(0, split[2].length - 1 - marginCoin!!.length)
                    } else {
                        // For other symbols the base coin comes from stored symbol info. If none
                        // is found, no dialog opens.
                        val symbolInfoById = Accounts.getInstance().getSymbolInfoById(symbol)
                        symbolInfoById?.getBaseCoin() ?: return@setOnItemChildClickListener
                    }
                    // The callback's str6 argument is not forwarded to adjustPositionOrder.
                    ContractStateUtilsKt.showCloseDialog(
                        this@FollowerOrderPositionFragment,
                        orderPositionDto1.positionSide,
                        coin1,
                        "$coin1/$marginCoin",
                        orderPositionDto1.contractType,
                        orderPositionDto1.avgEntryPrice,
                        1,
                        orderPositionDto1.qty,
                        "",
                        "",
                        orderPositionDto1.symbol
                    ) { positionSide, oderType, price, qty, str5, str6, symbol ->
                        adjustPositionOrder(
                            positionSide,
                            oderType,
                            price,
                            qty,
                            str5,
                            symbol
                        )
                    }
                }

                R.id.layout_fixed -> {
                    ContractStateUtilsKt.showFixedContractDialog(
                        this@FollowerOrderPositionFragment,
                        orderPositionDto.let {
                            // This prefers the contract entry from the follower details whose id
                            // matches the symbol. Otherwise it builds one from the symbol and
                            // contract type.
                            val dtoResult =
                                CopyFollowerOrdersDataManager.getInstance().detailsResultDto.states
                            for (contractItem in dtoResult) {
                                if (contractItem.id == it.symbol) {
                                    return@let contractItem
                                }
                            }
                            ContractItem(it.symbol, it.contractType, it.symbol)
                        }) { activity, str2, str3, str4 ->
                        setConfig(activity, str2, str3, str4)
                    }
                }

                // Closing a single position needs a trader id. When traderId is null the click
                // does nothing. CROSS maps to "cross", and every other type maps to "isolated".
                R.id.layout_close -> traderId?.let { safeTraderId ->
                    TableListDialog("Close position ?", "是否平仓 ？") {
                        copyTradingViewModel.closePosition(
                            safeTraderId,
                            orderPositionDto.qty.toString(),
                            orderPositionDto.symbol,
                            orderPositionDto.positionSide,
                            if (orderPositionDto.contractType == ContractType.CROSS) "cross" else "isolated"
                        )
                    }.show(requireActivity().getSupportFragmentManager(), "TableListDialog")
                }
            }
        }
        binding.mbtCloseAll.setOnClickListener {
            // Close-all is sent only for a non-null, non-empty traderId.
            traderId?.takeIf { it -> it.isNotEmpty() }?.let { it ->
                copyTradingViewModel.closeAllPositions(it)
            }
        }
        // The ViewModels are activity-scoped, so they are shared with other fragments of the same
        // activity. The click listeners above use them only after this line has run.
        copyTradingViewModel = ViewModelProvider(requireActivity()).get(CopyTradingViewModel::class.java)
        copyTradingViewModel.followerSettings.observe(viewLifecycleOwner, object : CopyFollowerObserver<FollowerSetResponse>() {
            override fun retry() {
                loadOrderPositions()
            }

            override fun onSuccess(response: FollowerSetResponse?) {
                // The refresh is finished on both success and failure so the spinner never stays
                // stuck.
                binding.smartRefreshLayout.finishRefresh()
                binding.smartRefreshLayout.setEnableLoadMore(response?.isReachNoMore ?: false)
            }

            override fun onFailure(message: String?) {
                binding.smartRefreshLayout.finishRefresh()
                ToastUtil.show(message)
            }
        })
        futuresViewModel = ViewModelProvider(requireActivity()).get(FuturesViewModel::class.java)
        // Config, adjust and TP/SL results all reload the list 700 ms later rather than
        // immediately. These coroutines use the fragment's lifecycleScope, not the view's.
        futuresViewModel.configResult.observe(viewLifecycleOwner) {
            lifecycleScope.launch {
                delay(700L)
                loadOrderPositions()
            }
        }
        futuresViewModel.adjustResult.observe(viewLifecycleOwner) {
            lifecycleScope.launch {
                delay(700L)
                loadOrderPositions()
            }
        }
        futuresViewModel.tpslResult.observe(viewLifecycleOwner) {
            lifecycleScope.launch {
                delay(700L)
                loadOrderPositions()
            }
        }
        loadOrderPositions()
        // Reload the positions every 5 seconds while the fragment is resumed
        lifecycleScope.launchWhenResumed {
            // The first poll waits 5 s, so it does not repeat the load started just above.
            while (true) {
                if (!isResumed()) break
                delay(5000L)
                loadOrderPositions()
            }
        }
    }

    /**
     * This forwards to the shared FuturesViewModel, always adding this fragment's traderId.
     */
    private fun adjustPositionOrder(i: Int, str: String?, f: Float, f2: Float, str2: String?, str3: String?) {
        futuresViewModel.adjustPositionOrder(i, str, f, f2, str2, str3, traderId)
    }

    private fun setConfig(i: Int, str: String?, i2: Int, str2: String?) {
        futuresViewModel.setConfig(i, str, i2, traderId, str2)
    }

    /**
     * Results go to followerSettings, so the observer registered in onViewCreated handles every
     * reload, including polling and retry.
     */
    private fun loadOrderPositions() {
        val events = copyTradingViewModel.followerSettings
        val api: CopyTradingApi = ApiClientHolder.createService(CopyTradingApi::class.java)
        api.getFollowerPositions(AccountStore.getAccountGroupId())
            .compose(RxSchedulersHelper.ObsResultWithMain())
            .flatMap(VerifyResultMapper(14))
            .subscribe(copyTradingViewModel.createObserver(events))
    }
}
