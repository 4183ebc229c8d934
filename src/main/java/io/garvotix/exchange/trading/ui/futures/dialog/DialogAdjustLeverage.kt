/*
 * Bottom-sheet dialog that lets the user pick a futures leverage for one symbol with a seek bar,
 * plus and minus buttons and a text field, previews the margin that choice would need, and sends
 * the value to the server. onAttach reads the symbol from the arguments, onCreateView takes the
 * activity-scoped FuturesViewModel, and onViewCreated loads the position and contract from it,
 * works out the tier-limited maximum and seeds the controls; the listeners read the fields it
 * fills. Seek bar progress is kept at leverage minus one throughout. Seek and button input pass
 * through isLeverageChangeBlocked, updateMarginPreview refreshes warnings, submit enablement and
 * collateral figures, and submitLeverage reports back through the view model's orderResult.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import android.content.Context
import android.os.Bundle
import android.os.Vibrator
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar

import androidx.lifecycle.ViewModelProvider

import app.account2.AccountStore
import app.analytics.Analytics
import app.api.FuturesPositionApi
import app.futures.info.CacheRegistry
import app.datastate.DataResult
import app.network.ApiClientHolder
import app.observers.ObserverDispatcher
import app.display.JsonBodyUtils
import toast.ToastUtil
import app.account.ui.InputTextWatcher

import io.garvotix.exchange.base.ui.BaseBottomSheetDialogFragment
import io.garvotix.exchange.databinding.DialogAdjustFuturesLeverageBinding
import io.garvotix.exchange.trading.ui.entity.Contracts
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition
import io.garvotix.exchange.trading.ui.futures.util.FuturesMode
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesViewModel
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.fubit.exchange.R

import org.json.JSONException
import org.json.JSONObject

import kotlin.math.max
import kotlin.math.min

/**
 * Acts as its own seek bar listener and as the click listener for the plus and minus controls; the
 * confirm, cancel, edit and detail views get separate LeverageDialogClickListener instances.
 */
class DialogAdjustLeverage : BaseBottomSheetDialogFragment(), SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    companion object {
        /** The leverage dialog for [symbol], titled with [symbolName]. */
        fun instanceIntent(symbol: String?, symbolName: String?): DialogAdjustLeverage {
            return DialogAdjustLeverage().apply {
                // The keys written here are the ones onAttach reads back, so both sides must
                // change together.
                arguments = android.os.Bundle().apply {
                    putString("symbol", symbol)
                    putString("symbolName", symbolName)
                }
            }
        }
    }

    /**
     * Taken from the activity's ViewModelProvider, so it is the same instance the surrounding
     * futures screen uses and outlives this dialog.
     */
    var viewModel: FuturesViewModel? = null


    lateinit var binding: DialogAdjustFuturesLeverageBinding
    var symbolName: String? = null
    var symbol: String? = null
    /**
     * Starting leverage shown in the dialog, capped at maxLeverage; isLeverageChangeBlocked
     * compares new values against it, and blocked input is reset to it.
     */
    var currentLeverage = 0
    var futuresPosition: FuturesAllPosition? = null
    var contracts: Contracts? = null
    /**
     * Raw contract leverage as a double; it is only logged in updateMarginPreview, and onClick
     * declares a local of the same name, so this field is not touched there.
     */
    var leverageValue = 0.0
    /**
     * Highest leverage allowed for the current effective notional, which can be lower than
     * defaultLeverage.
     */
    var maxLeverage = 0
    /**
     * Product-wide maximum leverage from the product cache; it sets the seek bar's full range.
     */
    var defaultLeverage = 0
    var hasPosition = false
    var hasOrder = false
        override fun onAttach(context: Context) {
        super.onAttach(context)
        // Arguments may be absent; later code uses symbol!!, so a dialog created without the
        // factory fails in onViewCreated.
        symbol = arguments?.getString("symbol")
        symbolName = arguments?.getString("symbolName")
    }

        override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =
            inflater.inflate(R.layout.dialog_adjust_futures_leverage, container, false)
        binding = DialogAdjustFuturesLeverageBinding.bind(view)
        // requireActivity() scopes the view model to the host activity, not to this fragment.
        viewModel = ViewModelProvider(requireActivity()).get(FuturesViewModel::class.java)
        return binding.root
    }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTitle.text = getString(R.string.app_futures_adjust_leverage_s, symbolName)
        binding.seekLeverage.setOnSeekBarChangeListener(this)
        binding.tvAdd.setOnClickListener(this)
        binding.tvRemove.setOnClickListener(this)

        binding.mbtOk.setOnClickListener(LeverageDialogClickListener(this, 0))

        binding.mbtCancle.setOnClickListener(LeverageDialogClickListener(this, 1))

        // Without a current position or a contract for this symbol there is nothing to adjust, so
        // the dialog closes at once and the rest of the setup is skipped.
        if (viewModel!!.getCurrentPosition() == null) {
            dismiss()
            return
        } else {
            futuresPosition = viewModel!!.getCurrentPosition()
            if (futuresPosition == null || futuresPosition!!.getContracts(symbol!!) == null) {
                dismiss()
                return
            }
            contracts = futuresPosition!!.getContracts(symbol!!)
            viewModel!!.positionResult.observe(viewLifecycleOwner, ObserverDispatcher(this, 28))

            leverageValue = DecimalUtil.getSafeDouble(contracts!!.leverage)

            // The !! means a symbol missing from the product cache throws here rather than falling
            // back.
            defaultLeverage =
                CacheRegistry.getFuturesProductCache().getMaxLeverage(symbol!!)!!
            binding.leverageView.setLeverage(defaultLeverage)

            val futuresProduct = CacheRegistry.getFuturesProductCache()
                .getProduct(symbol!!)
            // Picks the tier limit: with no product data the product maximum is used; otherwise
            // the first margin requirement whose range holds the effective position notional gives
            // the leverage, and a miss falls back to defaultLeverage.
            val tempMaxLeverage = if (null == futuresProduct) {
                defaultLeverage
            } else if (contracts!!.isHedge || contracts!!.isMulti) {
                val nowEffectPositionNotionalShort =
                    futuresPosition!!.getContractsShort(symbol!!)?.contractEffectivePositionNotional ?: 0.0
                val nowEffectPositionNotionalLong =
                    futuresPosition!!.getContractsLong(symbol!!)?.contractEffectivePositionNotional ?: 0.0
                val levShort =
                    futuresProduct.marginRequirements.firstOrNull { it.isInMid(nowEffectPositionNotionalShort) }?.leverage()
                        ?: defaultLeverage
                val levLong =
                    futuresProduct.marginRequirements.firstOrNull { it.isInMid(nowEffectPositionNotionalLong) }?.leverage()
                        ?: defaultLeverage
                min(levShort, levLong)
            } else {
                val nowEffectPositionNotional =
                    contracts!!.contractEffectivePositionNotional
                futuresProduct.marginRequirements
                    .firstOrNull { it.isInMid(nowEffectPositionNotional) }
                    ?.leverage()
                    ?: defaultLeverage
            }

            maxLeverage = tempMaxLeverage
            hasOrder = futuresPosition!!.hasOrder(symbol)
            hasPosition = futuresPosition!!.hasPos(symbol)
            val resText = resources.getString(R.string.app_futures_leverage_max_change_tips)
            val stringBuilder = StringBuilder()
            // The empty strings add nothing; the result is just maxLeverage as text for the format
            // placeholder.
            stringBuilder.append("").append(maxLeverage).append("")
            val tvTipsMassage = java.lang.String.format(resText, stringBuilder.toString())
            binding.tvTipsLeverageMax.text = tvTipsMassage

            binding.tvCurrentLeverage.addTextChangedListener(InputTextWatcher(this, 4))

            // Truncates the contract leverage and caps it at the tier limit, e.g. 50.0 with a
            // maxLeverage of 20 starts the dialog at 20.
            currentLeverage = min(DecimalUtil.getSafeDouble(contracts!!.leverage).toInt(), maxLeverage)
            // The seek bar spans the full product range 1..defaultLeverage (progress
            // 0..defaultLeverage-1), even when maxLeverage is lower; values above the limit are
            // shown but disable submit in updateMarginPreview.
            binding.seekLeverage.max = defaultLeverage - 1
            // Progress is leverage minus one, so a starting leverage of 20 sets progress 19.
            binding.seekLeverage.progress = currentLeverage - 1

            updateMarginPreview(currentLeverage)

            binding.tvCurrentLeverage.setText("$currentLeverage")

            binding.layoutEditLeverage.setOnClickListener(LeverageDialogClickListener(this, 2))

            // Cross margin never shows the removable-margin row; isolated margin shows it only
            // when a position exists.
            if (contracts!!.isCross) {
                binding.llCanRemoveMargin.visibility = View.GONE
            } else {
                binding.llCanRemoveMargin.visibility =
                    if (hasPosition) View.VISIBLE else View.GONE
            }

            binding.llMarginPosition.visibility =
                if (hasOrder) View.VISIBLE else View.GONE
            binding.llPositionInit.visibility =
                if (hasPosition) View.VISIBLE else View.GONE
            binding.tvFuturesDetail.setOnClickListener(LeverageDialogClickListener(this, 3))
        }
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        Log.e("progress", progress.toString() + "___" + fromUser)
        // Progress above maxLeverage is ignored entirely, so dragging into the range above the
        // tier limit changes neither the text nor the vibration.
        if (progress >= 0 && progress <= maxLeverage) {
            // Programmatic setProgress calls report fromUser as false, so resets from this class
            // and from onClick don't re-enter the block check or vibrate.
            if (fromUser) {
                val nextLeverage = progress + 1
                if (isLeverageChangeBlocked(nextLeverage)) {
                    // A blocked value snaps both the bar and the text back to the starting
                    // leverage before the toast.
                    binding.seekLeverage.progress = currentLeverage - 1
                    binding.tvCurrentLeverage.setText("$currentLeverage")
                    // Puts the cursor at the end of the value.
                    binding.tvCurrentLeverage.setSelection("$currentLeverage".length)
                    ToastUtil.show(getString(R.string.futures_ioslate_change_lev_error_tips))
                    return
                }
                binding.tvCurrentLeverage.setText("" + nextLeverage)
                binding.tvCurrentLeverage
                    .setSelection(("" + nextLeverage).length)
                val vibrator = requireActivity().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                // A 10 ms haptic tick for each accepted drag step.
                vibrator.vibrate(10)
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}
    override fun onStopTrackingTouch(seekBar: SeekBar) {}

    override fun onClick(v: View) {
        // The leverage currently shown, derived from progress; e.g. progress 4 means 5x.
        var leverageValue = binding.seekLeverage.getProgress() + 1
        // Every click other than the plus control is handled as a decrease.
        if (v.id == R.id.tv_add) {
            // Raises by one but clamps at the tier limit: at 5x with a max of 20 this sets
            // progress 5 and text 6, while at 19x or above it lands on progress 19 and text 20.
            if (leverageValue + 1 < maxLeverage) {
                binding.seekLeverage.setProgress(leverageValue)
                binding.tvCurrentLeverage.setText((leverageValue + 1).toString() + "")
            } else {
                binding.seekLeverage.setProgress(maxLeverage - 1)
                binding.tvCurrentLeverage.setText(maxLeverage.toString() + "")
            }
        } else {
            // The block check runs on the value before decreasing, so in blocked cases the
            // displayed value is reset to currentLeverage instead.
            if (isLeverageChangeBlocked(leverageValue)) {
                binding.seekLeverage.progress = currentLeverage - 1
                binding.tvCurrentLeverage.setText("$currentLeverage")
                ToastUtil.show(getString(R.string.futures_ioslate_change_lev_error_tips))
            } else if (leverageValue - 1 >= 1) {
                binding.seekLeverage.setProgress(leverageValue - 2)
                binding.tvCurrentLeverage.setText((leverageValue - 1).toString() + "")
            } else {
                binding.seekLeverage.setProgress(0)
                binding.tvCurrentLeverage.setText("1")
            }
        }
        // Keeps the cursor after the last character once the text changes.
        binding.tvCurrentLeverage.setSelection(if (binding.tvCurrentLeverage.text != null) binding.tvCurrentLeverage.text!!.length else 0)
    }

    fun submitLeverage() {
        // Reads the text field, not the seek bar, and toInt throws if the text is empty or not an
        // integer.
        val level = binding.tvCurrentLeverage.text.toString().toInt()
        val showViewModel = viewModel!!
        val resultLiveData = showViewModel.orderResult
        // A fresh DataResult is posted before the request so observers of orderResult see a new
        // result cycle for this call.
        resultLiveData.value = DataResult<Any>()
        val json = JSONObject()
        try {
            json.put("leverage", level)
            // The symbol comes from the view model's symbolLiveData, not from this dialog's symbol
            // argument.
            json.put("symbol", showViewModel.symbolLiveData.value)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // The request runs on the IO scheduler and delivers on the main thread; its outcome is
        // written into orderResult by the view model's observer, so it still arrives after this
        // dialog is gone.
        ApiClientHolder.createService(FuturesPositionApi::class.java)
            .setLeverage(
                AccountStore.getAccountGroupId(), JsonBodyUtils.getJsonRequestBody(json.toString()))
            .compose(RxSchedulersHelper.io_main())
            .subscribe(showViewModel.createObserver<Any>(resultLiveData))
        Analytics.logEvent2(
                Bundle().apply {
                    putString("leverage_way", "cross")
                    putString("leverage_num", "${level}X")
                }, "调整杠杆确认按钮点击")

        // Dismisses right after subscribing, without waiting for the server's answer.
        this.dismiss()
    }

    /**
     * True only for a hedge, non-cross contract with a position or an order, and then for any
     * value at or below the starting leverage, e.g. starting at 10x, both 10 and 9 are blocked
     * while 11 is allowed.
     */
    fun isLeverageChangeBlocked(nextLeverage: Int): Boolean {
        // 逐仓 Hedge 模式下，有仓位或订单时不允许调低杠杆
        if (contracts!!.isHedge) {
            if (hasPosition || hasOrder) {
                if (!contracts!!.isCross) {
                    return nextLeverage <= currentLeverage
                }
            }
        }
        return false
    }

    /**
     * Recomputes everything that depends on the chosen leverage: the low-collateral warning,
     * whether confirm is enabled, the limit and high-leverage notices, and the collateral figures.
     */
    fun updateMarginPreview(leverage: Int) {
        val progress = leverage.toDouble()
        Log.e("leverage:", "$progress------$leverageValue")

        var diffMarginPosition = 0.0
        // Extra margin needed at the new leverage: cross mode counts order plus position initial
        // margin, isolated mode only order margin, each compared with what is held now; e.g. cross
        // 60 + 40 now versus 50 + 30 held needs 20 more.
        if (contracts!!.isCross) {
            val initialMargin = contracts!!.getContractOrderInitialMarginByLeverage(progress)
            diffMarginPosition = initialMargin + contracts!!.getContractPositionInitialMarginByLeverage(progress) - (contracts!!.contractOrderInitialMargin + contracts!!.contractPositionInitialMargin)
        } else {
            val initialMargin = contracts!!.getContractOrderInitialMarginByLeverage(progress)
            diffMarginPosition = initialMargin - contracts!!.contractOrderInitialMargin
        }

        // The change is affordable only if the extra margin fits within the group's free margin; a
        // negative difference, from needing less margin, always passes.
        val marginEnough = diffMarginPosition <= futuresPosition!!.getGroupFreeMargin()
        if (marginEnough) {
            binding.tvTipsCollateralLow.visibility = View.GONE
        } else {
            binding.tvTipsCollateralLow.visibility = View.VISIBLE
        }

        // Confirm needs non-empty text, enough free margin and a leverage not above the tier
        // limit.
        val canClickSubmit = (binding.tvCurrentLeverage.text != null
                && !TextUtils.isEmpty(binding.tvCurrentLeverage.text.toString()) && marginEnough
                && progress <= maxLeverage)

        binding.mbtOk.isEnabled = canClickSubmit
        // The low-collateral warning takes priority and hides both other notices; otherwise above
        // the limit shows the max tip, and at 20x or higher within the limit shows the
        // high-leverage card.
        if (binding.tvTipsCollateralLow.visibility != View.VISIBLE) {
            if (progress > maxLeverage) {
                binding.tvTipsLeverageMax.visibility = View.VISIBLE
                binding.cardErrorLeverageHigh.visibility = View.GONE
            } else {
                binding.tvTipsLeverageMax.visibility = View.GONE
                binding.cardErrorLeverageHigh.visibility = if (progress >= 20 && (binding.tvTipsCollateralLow.visibility == View.GONE)) View.VISIBLE else View.GONE
            }
        } else {
            binding.tvTipsLeverageMax.visibility = View.GONE
            binding.cardErrorLeverageHigh.visibility = View.GONE
        }

        if (contracts!!.isCross) {
            //全仓
            if (hasOrder) {
                var nowOrderCollateral = 0.0
                // Multi mode sums the long and short sides, and the !! means both sides must
                // exist; otherwise every contract of this symbol with an order or position is
                // summed.
                if (contracts != null && contracts!!.isMulti) {
                    nowOrderCollateral += futuresPosition!!
                        .getContractsLong(contracts!!.symbol)!!.getContractOrderInitialMarginByLeverage(progress)
                    nowOrderCollateral += futuresPosition!!
                        .getContractsShort(contracts!!.symbol)!!.getContractOrderInitialMarginByLeverage(progress)
                } else {
                    var tempContracts: MutableList<Contracts> = ArrayList()
                    for (item in futuresPosition!!.contracts) {
                        if (item.symbol == contracts?.symbol) {
                            if (item.hasOrder() || item.hasPos()) {
                                tempContracts.add(item)
                            }
                        }
                    }
                    for (contract in tempContracts) {
                        nowOrderCollateral += contract.getContractOrderInitialMarginByLeverage(progress)
                    }
                }
                //当前委托保证金
                binding.tvNowOrderCollateral.text =
                    DecimalUtil.beautifulDoubleDown(nowOrderCollateral, 2)
            }
            //持仓占用保证金
            var closePositionMargin = 0.0
            if (contracts != null && contracts!!.isMulti) {
                closePositionMargin += futuresPosition!!
                    .getContractsLong(contracts!!.symbol)!!.getContractPositionInitialMarginByLeverage(progress)
                closePositionMargin += futuresPosition!!
                    .getContractsShort(contracts!!.symbol)!!.getContractPositionInitialMarginByLeverage(progress)
            } else {
                var tempContracts: MutableList<Contracts> = ArrayList()
                for (item in futuresPosition!!.contracts) {
                    if (item.symbol == contracts?.symbol) {
                        if (item.hasOrder() || item.hasPos()) {
                            tempContracts.add(item)
                        }
                    }
                }
                for (contract in tempContracts) {
                    closePositionMargin += contract.getContractPositionInitialMarginByLeverage(progress)
                }
            }
            // Position collateral at the new leverage, built from the same side selection as the
            // order figure and rounded down to two decimals.
            val canRemove = DecimalUtil.beautifulDoubleDown(closePositionMargin, 2)
            binding.tvPositionUsedCollateral.text = ("" + canRemove).toString()
        } else {
            if (viewModel!!.positionMode.value === FuturesMode.ONE_WAY) {
                //单向
                binding.tvPositionUsedCollateral.text = DecimalUtil.beautifulDoubleDown(contracts!!.margin, 2)
                val wsUnrealizedPnl = contracts!!.wSUnrealizedPnl
                val margin = contracts!!.margin
                val positionInitialMargin = contracts!!.getContractPositionInitialMarginByLeverage(progress)
                // Removable isolated margin is margin minus the initial margin needed at the new
                // leverage, counting only unrealised losses and never going below zero: PnL -5,
                // margin 100, needed 60 gives 35, while PnL +10 gives 40.
                val availableMargin = max(0.0, min(0.0, wsUnrealizedPnl) + margin - positionInitialMargin)
                binding.tvCanRemoveCollateral.text = DecimalUtil.beautifulDoubleDown(availableMargin, 2)
                if (hasOrder) {
                    val initialMargin = contracts!!.getContractOrderInitialMarginByLeverage(progress)
                    binding.tvNowOrderCollateral.text = DecimalUtil.beautifulDoubleDown(initialMargin, 2)
                }
            } else {
                //双向
                val longContract = futuresPosition!!.getContractsLong(symbol!!)
                val shortContract = futuresPosition!!.getContractsShort(symbol!!)
                // Two-way mode needs both long and short contracts to exist; a missing side throws
                // at the !!.
                val initialMargin = longContract!!.margin + shortContract!!.margin

                binding.tvPositionUsedCollateral.text = DecimalUtil.beautifulDoubleDown(initialMargin, 2)

                // Each side is floored at zero on its own before summing, so a short side in
                // deficit cannot reduce what the long side can release.
                val availableLong = max(0.0,
                    min(0.0, longContract.wSUnrealizedPnl) + longContract.margin - longContract.getContractPositionInitialMarginByLeverage(progress))
                val availableShort = max(0.0,
                    min(0.0, shortContract.wSUnrealizedPnl) + shortContract.margin - shortContract.getContractPositionInitialMarginByLeverage(progress))
                val availableMargin = availableLong + availableShort
                binding.tvCanRemoveCollateral.text = DecimalUtil.beautifulDoubleDown(availableMargin, 2)

                // With open orders, the order collateral shown is the two sides' order initial
                // margin at the new leverage added together.
                if (hasOrder) {
                    val value1 = longContract.getContractOrderInitialMarginByLeverage(progress)
                    val value2 = shortContract.getContractOrderInitialMarginByLeverage(progress)
                    val sumValue = value1 + value2
                    binding.tvNowOrderCollateral.text = DecimalUtil.beautifulDoubleDown(sumValue, 2)
                }
            }
        }
    }
}
