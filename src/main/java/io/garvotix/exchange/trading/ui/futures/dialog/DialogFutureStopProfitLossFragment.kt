/*
 * Runs a bottom-sheet dialog that sets take-profit and stop-loss orders for one open futures
 * position, either for the whole position or for a partial quantity. onCreate reads the contract
 * from the arguments and looks up its product, and onViewCreated fills the switches and inputs
 * from that contract and observes position refreshes. bindPosition keeps the mark and last prices
 * current. Input, switch and popup listeners are built with this fragment and an integer, and they
 * call back into the public methods here: calcTriggerPrice turns a margin percentage into a price,
 * bindPnlText renders the estimated profit hint, the companion validators set error states, and
 * updateConfirmEnabled gates the confirm button on those states. Several fields are lateinit or
 * only set in onViewCreated, so these callbacks assume the view has been created.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.display.DensityUtil2
import app.futures.info.CacheRegistry
import app.futures.menu.CurrencyPopupHelper
import app.util.PositionRepository
import io.garvotix.exchange.base.ui.BaseMaxHeightBottomDialogFragment
import io.garvotix.exchange.base.ui.DialogBottomConfig
import io.garvotix.exchange.base.ui.HeaderActionConfig
import io.garvotix.exchange.base.ui.DialogTopConfig
import io.garvotix.exchange.core.BMApplication
import io.garvotix.exchange.databinding.FragmentFutureStopProfitLossDialogBinding
import io.garvotix.exchange.market.viewmodel.MarketAllViewModel
import io.garvotix.exchange.trading.entitytype.ConditionalOrderStopPriceType
import io.garvotix.exchange.trading.entitytype.ExchangeType
import io.garvotix.exchange.trading.entitytype.PositionModeType
import io.garvotix.exchange.trading.entitytype.StopPriceType
import io.garvotix.exchange.trading.entitytype.UsdtPorType
import io.garvotix.exchange.trading.ui.entity.Contracts
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition
import io.garvotix.exchange.trading.ui.entity.ProductFutures
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesViewModel
import io.garvotix.exchange.trading.ui.order.openorder.viewmodel.OpenOrderListViewModel
import io.garvotix.exchange.utils.BigDecimalUtils.bigDecimal
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.SoftInputUtil
import io.garvotix.exchange.utils.UIUtils
import io.garvotix.exchange.widget.tradeinput.TradeInputTextWatcher
import io.fubit.exchange.R
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Holds the dialog state shared with the listener classes it creates; most fields are public and
 * reach those listeners through the this reference passed to their constructors.
 */
class DialogFutureStopProfitLossFragment : BaseMaxHeightBottomDialogFragment() {

    /**
     * Scoped to the activity, so the dialog sees the same position data as the screen that opened
     * it.
     */
    val futuresViewModel by lazy {
        ViewModelProvider(requireActivity()).get(FuturesViewModel::class.java)
    }

    /**
     * Fetched with the key ExchangeType.FUTURES.name, so it is the instance stored under that key
     * in this activity; onViewCreated uses it to sum unfilled open-order quantity.
     */
    val openOrderListViewModel by lazy {
        ViewModelProvider(requireActivity()).get(ExchangeType.FUTURES.name, OpenOrderListViewModel::class.java)
    }
    /**
     * Read from the "isFollowOrder" argument in onCreate; when true the partial-position controls
     * are hidden and the mode is forced to all-position.
     */
    var isFollowOrder = false
    /**
     * Set to true in onViewCreated only for a full-stop-mode contract with no positive saved
     * take-profit or stop-loss price, that is, when both switches were turned on by default rather
     * than from saved values.
     */
    var defaultChecked = false
    /** Read by StopProfitLossInputHandler before showing the position-mode switch warning. */
    var isWarningDismissed = false
    /**
     * Largest quantity still free for a partial order, as a plain decimal string clamped at "0";
     * stays null for one-way positions and follow orders, and applyPositionMode then falls back to
     * "0".
     */
    var partialPositionSize: String? = null
    /**
     * Copied from contracts.isShort in onViewCreated and false until then; calcTriggerPrice,
     * bindPnlText and the validators use it to flip price directions.
     */
    var isShort = false
    /**
     * Set in onCreate from the "contract" argument; a missing or wrongly typed argument fails the
     * cast there.
     */
    lateinit var contracts: Contracts
    /**
     * Looked up by symbol in the futures product cache; when it is null, price scale 2 and tick
     * size 0.01 are used, and no input precision watchers are attached.
     */
    var productFutures: ProductFutures? = null
    /**
     * Only initialised in onViewCreated when productFutures is non-null; one instance is shared by
     * the take-profit and stop-loss price inputs.
     */
    lateinit var decimalInputTextWatcher: TradeInputTextWatcher

    /**
     * Both trigger types are set in onViewCreated from the contract, defaulting to MARK_PRICE.
     * bindPnlText and the validators read them, so neither may run before that assignment.
     */
    lateinit var takeProfitTriggerPriceType: ConditionalOrderStopPriceType
    lateinit var stopLossTriggerPriceType: ConditionalOrderStopPriceType
    var takeProfitPriceType: StopPriceType = StopPriceType.MARKET_STOP_PRICE
    /**
     * Starts as ALL_POSITION and is rewritten in onViewCreated and by applyPositionMode;
     * updateConfirmEnabled and bindPnlText check it to decide whether the partial quantity counts.
     */
    var positionMode: PositionModeType = PositionModeType.ALL_POSITION
    var takeProfitPorType: UsdtPorType = UsdtPorType.USDT
    var stopLossPorType: UsdtPorType = UsdtPorType.USDT
    /**
     * Parsed from contracts.leverage in onViewCreated; calcTriggerPrice divides the margin
     * percentage by it, so the default 1.0 only applies if that method runs earlier.
     */
    var leverage: Double = 1.0
    lateinit var binding: FragmentFutureStopProfitLossDialogBinding

    /**
     * The same two options back both the take-profit and the stop-loss trigger menus.
     */
    val triggerPriceTypes =
        arrayListOf(ConditionalOrderStopPriceType.MARK_PRICE, ConditionalOrderStopPriceType.LAST_PRICE)
    /**
     * Each lazy popup is built and shown on its first access; later reads return the same instance
     * without calling show again. The handler's integer differs per menu and is the only thing
     * that tells those handlers apart.
     */
    val takeProfitTriggerMenu by lazy {
        CurrencyPopupHelper(triggerPriceTypes)
            .also { it.show(requireContext(), StopProfitLossInputHandler(this, 4), 208f) }
    }
    val stopLossTriggerMenu by lazy {
        CurrencyPopupHelper(triggerPriceTypes)
            .also { it.show(requireContext(), StopProfitLossInputHandler(this, 1), 208f) }
    }

    val takeProfitTradingTypes =
        arrayListOf(StopPriceType.MARKET_STOP_PRICE, StopPriceType.LIMIT_STOP_PRICE)
    val takeProfitTradingTypeMenu by lazy {
        CurrencyPopupHelper(takeProfitTradingTypes)
            .also { it.show(requireContext(), StopProfitLossInputHandler(this, 3), 208f) }
    }

    /**
     * Shared by both amount-type menus, which choose between a USDT amount and the POR type.
     */
    val porTypes = arrayListOf(UsdtPorType.USDT, UsdtPorType.POR)

    val takeProfitTypePopMenu by lazy {
        CurrencyPopupHelper(porTypes)
            .also { it.show(requireContext(), StopProfitLossInputHandler(this, 5), 208f) }
    }

    val stopLossTypePopMenu by lazy {
        CurrencyPopupHelper(porTypes)
            .also { it.show(requireContext(), StopProfitLossInputHandler(this, 2), 208f) }
    }

    val positionModes = arrayListOf(PositionModeType.ALL_POSITION, PositionModeType.PART_POSITION)
    val positionModePopMenu by lazy {
        CurrencyPopupHelper(positionModes)
            .also { it.show(requireContext(), StopProfitLossInputHandler(this, 0), 208f) }
    }

    /**
     * Footer buttons: the left one cancels and the right one confirms, and each action holds this
     * fragment.
     */
    override fun getBottomConfig() = DialogBottomConfig(
        leftText = getString(R.string.app_cancel),
        rightText = getString(R.string.app_confirm),
        leftAction = BottomCancelAction(this),
        rightAction = BottomConfirmAction(this)
    )

    /**
     * Inflates the layout and wires every listener before any value is put into the inputs. The
     * second constructor argument is the only difference between listener instances of one class,
     * so changing a number reroutes that input to other handling.
     */
    override fun createContentView(inflater: LayoutInflater): View {
        binding = FragmentFutureStopProfitLossDialogBinding.inflate(inflater)
        // Both switches share TpslSwitchListener2, with 0 for take-profit and 1 for stop-loss.
        // Setting isChecked in onViewCreated invokes these listeners whenever the state actually
        // changes.
        binding.cbTakeProfit.setOnCheckedChangeListener(TpslSwitchListener2(this, 0))
        binding.cbStopLoss.setOnCheckedChangeListener(TpslSwitchListener2(this, 1))
        binding.tvTpPriceType.setOnClickListener(
            FutureStopProfitLossClickListener(
                this,
                0
            )
        )
        binding.tvSlPriceType.setOnClickListener(
            FutureStopProfitLossClickListener(
                this,
                1
            )
        )
        binding.xTakeProfitInput.menuClickListener =
            (FutureStopProfitLossClickListener(this, 2))
        binding.xStopLossInput.menuClickListener =
            (FutureStopProfitLossClickListener(this, 3))
        binding.xTakeProfitPriceMode.menuClickListener =
            (FutureStopProfitLossClickListener(this, 5))
        binding.xPartPositionInput.menuClickListener =
            FutureStopProfitLossClickListener(this, 4)
        binding.xTakeProfitInput.setOnAfterTextChangeListener(
            StopProfitLossInputHandler(this, 3)
        )
        binding.xStopLossInput.setOnAfterTextChangeListener(
            StopProfitLossInputHandler(this, 0)
        )
        // Keyboard show and hide events on the stop-loss input and the partial-quantity input go
        // to soft-input listeners with indices 0 and 1.
        SoftInputUtil().attachSoftInput(
            binding.xStopLossInput,
            StopProfitLossSoftInputListener(
                this,
                0
            )
        )
        binding.xTakeProfitPriceMode.setOnAfterTextChangeListener(
            StopProfitLossInputHandler(this, 1)
        )
        binding.xPartPositionInput.setOnAfterTextChangeListener(
            StopProfitLossInputHandler(this, 2)
        )
        SoftInputUtil().attachSoftInput(
            binding.xPartPositionInput,
            StopProfitLossSoftInputListener(this, 1)
        )
        // Seek bar moves are handled by AddPositionSeekListener with index 1; the bar is only
        // visible in partial mode, as applyPositionMode shows.
        binding.seekbarDepositAmount.setOnSeekBarChangeListener(AddPositionSeekListener(this, 1))
        return binding.root
    }

    /**
     * The header shows the dialog title on the left and a cancel action on the right, which
     * matches the role of the footer's left button.
     */
    override fun getTopConfig() = DialogTopConfig(
        leftAction = HeaderActionConfig(
            getString(R.string.app_future_take_profit_stop_loss_title)
        ),
        rightAction = HeaderActionConfig(
            getString(R.string.app_cancel),
            action = TopCancelAction(this)
        )
    )

    /**
     * Enables confirm unless a section in use has a problem, where a problem is either a visible
     * input error or an empty field. The take-profit errors only count while the take-profit
     * switch is on, but the partial-quantity check applies in partial mode even when both switches
     * are off. Example: stop loss on with an empty field makes stopLossInputError true, so the
     * button is disabled whatever take-profit holds.
     */
    fun updateConfirmEnabled() {
        // 只有开启止损之后才会做校验。
        var stopLossInputError = binding.cbStopLoss.isChecked
        if (stopLossInputError) {
            // isInputErrorHidden is negated, so despite its name this local is true when the error
            // text is showing; a shown error counts as failure even if the field has text.
            val lossInputErrorHidden = !binding.xStopLossInput.isInputErrorHidden()
            stopLossInputError = if (lossInputErrorHidden) {
                true
            } else {
                // With no error showing, an empty field still counts as invalid, so a section that
                // is switched on must hold a value.
                binding.xStopLossInput.edContent.isEmpty()
            }
        }

        // 部分模式时还需要校验止损数量
        val partPositionInputError =
            positionMode.isPartPosition && binding.xPartPositionInput.edContent.isEmpty()

        // 只有开启止盈之后才会做校验。
        var takeProfitInputError = binding.cbTakeProfit.isChecked
        if (takeProfitInputError) {
            val lossInputErrorHidden = !binding.xTakeProfitInput.isInputErrorHidden()
            takeProfitInputError = if (lossInputErrorHidden) {
                true
            } else {
                binding.xTakeProfitInput.edContent.isEmpty()
            }
        }

        // 只有开启止盈之后并且为 limit 类型需要检查价格
        var takeProfitLimitPxError = binding.xTakeProfitPriceMode.takeProfitMode
        // The limit-price check starts from takeProfitMode rather than from the switch; the switch
        // is applied in the final expression instead.
        if (takeProfitLimitPxError) {
            val lossInputErrorHidden = !binding.xTakeProfitPriceMode.isInputErrorHidden()
            takeProfitLimitPxError = if (lossInputErrorHidden) {
                true
            } else {
                binding.xTakeProfitPriceMode.edContent.isEmpty()
            }
        }

        // && binds tighter than ||, so this reads: not ((take-profit on and either take-profit
        // error) or stop-loss error or partial error). The ?. leaves the button untouched when
        // frameBinding is null.
        frameBinding?.mBtnConfirm?.isEnabled =
            !(binding.cbTakeProfit.isChecked && (takeProfitInputError || takeProfitLimitPxError) || stopLossInputError || partPositionInputError)
    }

    /** Mark price from the latest position refresh; null until [bindPosition] has run. */
    private var refreshedMarkPrice: String? = null

    /**
     * Prefers the price from the latest position refresh and falls back to the price carried by
     * the contract argument.
     */
    fun getMarkPrice(): String {
        return refreshedMarkPrice ?: contracts.markPrice
    }

    /**
     * Uses the market entity's c value for this symbol when market data is loaded; without it the
     * last price equals the mark price, so last-price checks then compare against the mark.
     */
    fun getLastPrice(): String {
        val marketDataUIEntity = MarketAllViewModel.getEntity(contracts.symbol)
        return if (marketDataUIEntity == null) getMarkPrice() else marketDataUIEntity.c
    }

    /**
     * 百分比 转 真实委托价格
     */
    fun calcTriggerPrice(percent: String, isStopLoss: Boolean): String {
        // Empty input is returned unchanged, so bindPnlText shows "--" and the validators see no
        // positive value.
        if (percent.isEmpty()) {
            return percent
        }

        /*
            计算的比例 = 保证金比例 / 杠杆倍数
            最终的触发价格 = 均价 * (1 +/- 比例)，其中高于成本均价时做加法，低于成本均价时做减法。
         */
        val finalPercent: Double
        // Example: percent "50" at leverage 10 gives 50 × 0.1 / 100 = 0.05, a 5% move from the
        // average open price.
        val leverage = 1 / this.leverage
        // 保证金比例转为正常的比例要除以一百。
        finalPercent = DecimalUtil.getSafeDouble(percent) * leverage / 100

        // 按照 productFutures 的精度规则生成止盈止损价格。
        val scaleSize = productFutures.let { if (it == null) "0.01" else it.tickSize!! }
        val percentValue = BigDecimal(scaleSize)
        val optionValue: BigDecimal
        // The direction comes from comparing the two flags: a long take-profit and a short
        // stop-loss add the move, while a long stop-loss and a short take-profit subtract it.
        // Example with average 20000 and 0.05: a long take-profit gives 21000 and a long stop-loss
        // gives 19000.
        optionValue = if (isStopLoss == isShort) {
            DecimalUtil.mulForBigDecimal(contracts.avgOpenPrice, "" + (1 + finalPercent))
        } else {
            DecimalUtil.mulForBigDecimal(contracts.avgOpenPrice, "" + (1 - finalPercent))
        }
        // 按 tickSize 向下取整。
        var processValueResult = optionValue.subtract(optionValue.remainder(percentValue))

        // 价格不能小于 0.
        if (processValueResult < BigDecimal.ZERO) {
            // A move above 100%, such as 2000% at 10x, gives a factor of 1 − 2 = −1 and so a
            // negative price, which is clamped to zero.
            processValueResult = BigDecimal.ZERO
        }
        // stripTrailingZeros together with toPlainString yields "21000" rather than "21000.00" or
        // "2.1E+4".
        return processValueResult.stripTrailingZeros().toPlainString()
    }

    /**
     * Called from onViewCreated with the cached position, and the dialog closes when there is no
     * position at all. Only the shown prices and refreshedMarkPrice change here.
     */
    fun bindPosition(position: FuturesAllPosition) {
        if (!position.hasPos()) {
            dismiss()
            return
        }
        // The contracts on the right still refers to the property, because a local is not in scope
        // in its own initializer; a result without this symbol makes the !! throw.
        val contracts = position.getContracts(contracts.symbol)
        val markPrice = contracts!!.markPrice
        // Only the mark price is taken: in hedge or multi mode the first entry for the symbol
        // can be the other side, so the dialog's own contract is kept.
        refreshedMarkPrice = markPrice
        // Both prices are formatted with the product's price scale, or with 2 decimals when there
        // is no product.
        val formatMarkPrice = DecimalUtil.formatMarginValue(
            markPrice, productFutures?.priceScale ?: 2, "USDT"
        )
        binding.tvMarkPrice.text = formatMarkPrice
        // Read after refreshedMarkPrice is updated, so the mark-price fallback inside getLastPrice
        // uses the fresh value.
        val lastPrice = getLastPrice()
        val formatLastPrice = DecimalUtil.formatMarginValue(
            lastPrice, productFutures?.priceScale ?: 2, "USDT"
        )
        binding.tvLastPrice.text = formatLastPrice
    }

    /** Same as [bindPnlText]: [isPor] marks [content] as a margin percentage to turn into a price. */
    fun updatePnlText(view: TextView?, content: String?, isPor: Boolean, isStopLossView: Boolean) =
        bindPnlText(view, content, isPor, isStopLossView)

    /** Re-checks the inputs and enables the confirm button accordingly (see [updateConfirmEnabled]). */
    fun checkInputValid() = updateConfirmEnabled()

    /**
     * Builds the hint under a take-profit or stop-loss input. It shows the trigger price, the
     * limit price when take-profit is in limit mode, and the estimated PnL, with the prices bold
     * and the PnL green at zero or above and red below zero. When isTrigger is true, content is a
     * margin percentage and is first converted by calcTriggerPrice.
     */
    fun bindPnlText(
        view: TextView?,
        content: String?,
        isTrigger: Boolean,
        isStopLossView: Boolean
    ) {
        var price = content
        if (isTrigger) {
            // content must be non-null on this path; the conversion uses the view's stop-loss flag
            // to choose its direction.
            price = calcTriggerPrice(price!!, isStopLossView)
        }
        val limitPrice = binding.xTakeProfitPriceMode.edContent
        var pnlPrice = price
        // For take-profit in limit mode the fill price is the limit input, so the PnL follows the
        // limit input even when a trigger is set; an empty limit field gives "--".
        if (!isStopLossView) {
            // 止盈，如果是限价，取的是限价输入框的内容。
            // 止盈，如果是市价，取的是触发价输入框的内容。
            if (binding.xTakeProfitPriceMode.takeProfitMode) {
                pnlPrice = limitPrice
            }
        }
        val showPnlValue: String
        // The placeholder keeps the sentence shape when no price is known, and the colouring below
        // treats it like any other text.
        if (pnlPrice!!.isEmpty()) {
            showPnlValue = "--"
        } else {
            // All-position mode uses contracts.position as stored. Partial mode uses the typed
            // quantity, or "0" when the field is empty, negated for shorts so that a fall in price
            // shows as profit.
            var postionSize = contracts.position
            if (positionMode.isPartPosition) {
                postionSize = binding.xPartPositionInput.edContent
                if (postionSize.isEmpty()) {
                    postionSize = "0"
                }
                if (isShort) {
                    postionSize = postionSize.bigDecimal()
                        .multiply(BigDecimal("-1"))
                        .stripTrailingZeros()
                        .toPlainString()
                }
            }
            val avgOpenPrice = DecimalUtil.getSafeDouble(contracts.avgOpenPrice)
            // Example: a long with average 20000, price 21000 and quantity 0.5 gives (21000 −
            // 20000) × 0.5 = 500, and a short with quantity −0.5 at 19000 also gives 500. The
            // double result is rounded half-up to two decimals, so 12.345 shows as 12.35.
            val pnlValue = (DecimalUtil.getSafeDouble(pnlPrice) - avgOpenPrice) *
                    DecimalUtil.getSafeDouble(postionSize)
            val decimalValue = BigDecimal.valueOf(pnlValue).setScale(2, RoundingMode.HALF_UP)
            showPnlValue = decimalValue.stripTrailingZeros().toPlainString()
        }
        // An empty price is shown as "--", the same placeholder used for an empty PnL.
        var showPrice: String = price!!
        if (showPrice.isEmpty()) {
            showPrice = "--"
        }
        val text: String
        // The trigger type's display name is lowercased and passed as the first argument in every
        // variant; the limit variant also receives the limit price, or "--".
        text = if (isStopLossView) {
            resources.getString(R.string.app_futures_stop_loss_pnl_tips)
                .format(stopLossTriggerPriceType.getDisplayName().lowercase(), showPrice, showPnlValue)
        } else {
            if (binding.xTakeProfitPriceMode.takeProfitMode) {
                resources.getString(R.string.app_futures_take_profit_pnl_limit_tips)
                    .format(
                        takeProfitTriggerPriceType.getDisplayName().lowercase(),
                        showPrice,
                        if (limitPrice.isNotEmpty()) limitPrice else "--",
                        showPnlValue
                    )
            } else {
                resources.getString(R.string.app_futures_take_profit_pnl_tips)
                    .format(
                        takeProfitTriggerPriceType.getDisplayName().lowercase(),
                        showPrice,
                        showPnlValue
                    )
            }
        }

        // set same style.
        val spannableString = SpannableString(text)
        // Only the first occurrence of the price text is styled; if the formatted sentence does
        // not contain it, the price stays unstyled.
        val priceStartIndex = text.indexOf(showPrice)
        if (priceStartIndex != -1) {
            spannableString.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.f_text_1, null)),
                priceStartIndex,
                priceStartIndex + showPrice.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                priceStartIndex,
                priceStartIndex + showPrice.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        if (limitPrice.isNotEmpty()) {
            // limit 价，最坏的情况，用户输入的是数字 123，文字的数字也是 123，不能假定数字总是在文字后面。
            val scanSubPricePosition = if (showPrice.contains(limitPrice)) {
                text.indexOf(
                    limitPrice,
                    priceStartIndex + showPrice.length
                )
            } else {
                text.indexOf(limitPrice)
            }
            if (scanSubPricePosition != -1) {
                spannableString.setSpan(
                    ForegroundColorSpan(resources.getColor(R.color.f_text_1, null)),
                    scanSubPricePosition,
                    scanSubPricePosition + limitPrice.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpan(
                    StyleSpan(Typeface.BOLD),
                    scanSubPricePosition,
                    scanSubPricePosition + limitPrice.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        // Searched from the end, so when the PnL and the price render the same, for example both
        // "--", the later occurrence gets the PnL colour.
        val pnlStartIndex = text.lastIndexOf(showPnlValue)
        if (pnlStartIndex != -1) {
            var textColor: Int
            // Zero counts as a gain and is shown green; "-12.5" is shown red.
            textColor = if (DecimalUtil.getSafeDouble(showPnlValue) >= 0) {
                resources.getColor(R.color.f_green, null)
            } else {
                resources.getColor(R.color.f_red, null)
            }
            spannableString.setSpan(
                ForegroundColorSpan(textColor),
                pnlStartIndex,
                pnlStartIndex + showPnlValue.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                pnlStartIndex,
                pnlStartIndex + showPnlValue.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // view must be non-null; the hint is made visible each time it is built.
        view!!.text = spannableString
        view.visibility = View.VISIBLE
    }

    /**
     * Switches between all-position and partial mode. It records the mode for the validators and
     * the PnL, updates the quantity input's menu and state, shows the quantity row, leverage view
     * and seek bar only in partial mode, and swaps the warning text. The confirm button is
     * rechecked last because the partial-quantity rule depends on the new mode.
     */
    fun applyPositionMode(type: PositionModeType) {
        positionMode = type
        binding.xPartPositionInput.setMenuText(type.getDisplayName())
        binding.xPartPositionInput.setPositionMode(type.isAllPosition)
        if (type.isAllPosition) {
            UIUtils.makeGone(binding.tvCloseSizeTitle)
            UIUtils.makeGone(binding.tvCloseSize)
            UIUtils.makeGone(binding.leverageView)
            UIUtils.makeGone(binding.seekbarDepositAmount)
            binding.tvPositionModeSwitch.text = getString(R.string.app_futures_all_position_switch_warn)
        } else {
            UIUtils.makeVisibility(binding.tvCloseSizeTitle)
            UIUtils.makeVisibility(binding.tvCloseSize)
            UIUtils.makeVisibility(binding.leverageView)
            UIUtils.makeVisibility(binding.seekbarDepositAmount)
            binding.tvPositionModeSwitch.text = getString(R.string.app_futures_partial_position_switch_warn)
            // Every switch to partial resets the quantity field to the computed maximum, which
            // replaces whatever was typed before.
            binding.xPartPositionInput.edContent = partialPositionSize ?: "0"
        }
        updateConfirmEnabled()
    }

    /**
     * Hides the keyboard owned by the focused EditText before closing, so it does not stay over
     * the screen beneath. A dialog must exist at this point.
     */
    override fun dismiss() {
        dialog!!.currentFocus?.let {
            if (it is EditText) {
                val inputManager =
                    requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.hideSoftInputFromWindow(it.windowToken, 0)
            }
        }
        super.dismiss()
    }

    /**
     * The "contract" argument is required; the follow-order flag defaults to false when it is
     * absent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contracts = getArguments()?.getSerializable("contract") as Contracts
        productFutures = CacheRegistry.getFuturesProductCache().getProduct(contracts.symbol)
        isFollowOrder = getArguments()?.getBoolean("isFollowOrder") ?: false
    }

    /**
     * Uses the activity's cached position when there is one, and otherwise asks for a refresh.
     * Later results arrive through the positionResult observer, which is bound to the view
     * lifecycle.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val position = futuresViewModel.getCurrentPosition()
        if (position == null) {
            futuresViewModel.refreshPositions()
        } else {
            bindPosition(position)
        }
        futuresViewModel.positionResult.observe(viewLifecycleOwner, DialogDataObserver(this, 3))

        // 设置输入框精度。
        leverage = DecimalUtil.getSafeDouble(contracts.leverage)
        if (productFutures != null) {
            val decimalPlaces = productFutures!!.priceScale
            decimalInputTextWatcher = TradeInputTextWatcher(decimalPlaces)

            // 价格输入框：止盈、止损
            binding.xTakeProfitInput.addTextChangedListener(decimalInputTextWatcher)
            binding.xStopLossInput.addTextChangedListener(decimalInputTextWatcher)

            // 张数输入框
            val productCache: PositionRepository = CacheRegistry.getProductCache()
            val baseAsset = productFutures!!.baseAsset
            // Quantity decimals are 2 for a USD base and 4 for USDT; any other base uses the
            // qtyScale of the spot product "<base>/USDT" if it is cached, or 4 if it is not.
            // Example: base BTC looks up "BTC/USDT".
            var qtyInputTextWatcherValue = 4
            if (baseAsset == "USD") {
                qtyInputTextWatcherValue = 2
            } else if (baseAsset == "USDT") {
                qtyInputTextWatcherValue = 4
            } else {
                val usdtSymbol = "$baseAsset/USDT"
                val product = productCache.getProduct(usdtSymbol)
                if (product != null) {
                    qtyInputTextWatcherValue = product.qtyScale
                }
            }
            binding.xPartPositionInput.addTextChangedListener(TradeInputTextWatcher(qtyInputTextWatcherValue))
        }
        // Reads as the display name (or the symbol), the perpetual label, the lowercased side, and
        // the real leverage followed by X.
        binding.tvSymbol.text = (productFutures?.displayName ?: contracts.symbol) +
                " " + getString(R.string.app_futures_perp) + ". " +
                (if (contracts.isLong) BMApplication.instance.getString(R.string.app_share_more) else BMApplication.instance.getString(R.string.app_share_short)).lowercase() +
                " " + contracts.realLeverage + "X"
        binding.tvAvgPriceTitle.text = getString(R.string.app_futures_avg_price) + "："
        binding.tvMarkPriceTitle.text = getString(R.string.app_trade_mark_price) + "："
        binding.tvLastPriceTitle.text = getString(R.string.app_trade_last_price) + "："
        binding.tvAvgPrice.text = (DecimalUtil.formatMarginValue(
            contracts.avgOpenPrice,
            productFutures?.priceScale ?: 2,
            "USDT"
        ))
        // isShort, the two trigger types and leverage are all assigned before the switches and
        // fields below change, so any listener from createContentView that reaches bindPnlText or
        // calcTriggerPrice finds them set.
        isShort = contracts.isShort
        // Any stored trigger other than LAST_PRICE's name value, including null or empty, maps to
        // MARK_PRICE; stop-loss below follows the same rule.
        takeProfitTriggerPriceType = if (TextUtils.equals(contracts.takeProfitTrigger, ConditionalOrderStopPriceType.LAST_PRICE.getNameValue()))   {
            ConditionalOrderStopPriceType.LAST_PRICE
        } else {
            ConditionalOrderStopPriceType.MARK_PRICE
        }
        if (takeProfitTriggerPriceType ==
            ConditionalOrderStopPriceType.LAST_PRICE
        ) {
            binding.tvTpPriceType.text = getString(R.string.app_trade_last_price)
        } else {
            binding.tvTpPriceType.text = getString(R.string.app_trade_mark_price)
        }
        stopLossTriggerPriceType = if (TextUtils.equals(contracts.stopLossTrigger, ConditionalOrderStopPriceType.LAST_PRICE.getNameValue())) {
            ConditionalOrderStopPriceType.LAST_PRICE
        } else {
            ConditionalOrderStopPriceType.MARK_PRICE
        }
        if (stopLossTriggerPriceType ==
            ConditionalOrderStopPriceType.LAST_PRICE
        ) {
            binding.tvSlPriceType.text = getString(R.string.app_trade_last_price)
        } else {
            binding.tvSlPriceType.text = getString(R.string.app_trade_mark_price)
        }
        if (contracts.isFullStopMode) {
            val takeProfitPrice = contracts.takeProfitPrice
            val tpChecked = !TextUtils.isEmpty(takeProfitPrice) && takeProfitPrice
                .toDouble() > 0
            val stopLossPrice = contracts.stopLossPrice
            val slChecked = !TextUtils.isEmpty(stopLossPrice) && stopLossPrice
                .toDouble() > 0

            // 说明还没有设置过止盈止损，默认开启输入框。
            if (!tpChecked && !slChecked) {
                // Both switches start on, and defaultChecked records that the switches were turned
                // on by default rather than from saved prices.
                binding.cbTakeProfit.isChecked = true
                binding.cbStopLoss.isChecked = true
                defaultChecked = true
            } else {
                binding.cbTakeProfit.isChecked = tpChecked
                binding.xTakeProfitInput.edContent =
                    (if (tpChecked) contracts.takeProfitPrice else "")
                binding.cbStopLoss.isChecked = slChecked
                binding.xStopLossInput.edContent =
                    (if (slChecked) contracts.stopLossPrice else "")
                // 设置止盈的计划委托委托价格。
                if (tpChecked && contracts.isTakeProfitStopLossVisible()) {
                    // The limit price is taken from the first stop-info entry only; a non-empty
                    // takeProfitLimitPx switches take-profit to limit mode and fills the limit
                    // field.
                    val stopInfo = contracts.posStopInfoList!![0]
                    val tpLimitPx = stopInfo.takeProfitLimitPx
                    val hasTakeProfitLimitPx = !(tpLimitPx == null || tpLimitPx.isEmpty())
                    takeProfitPriceType = if (hasTakeProfitLimitPx) StopPriceType.LIMIT_STOP_PRICE else StopPriceType.MARKET_STOP_PRICE
                    binding.xTakeProfitPriceMode.setTakeProfitPriceMode(hasTakeProfitLimitPx)
                    if (hasTakeProfitLimitPx) {
                        binding.xTakeProfitPriceMode.edContent = tpLimitPx!!
                    }
                }
            }
        } else {
            // Outside full-stop mode both switches start on with empty price fields.
            binding.cbTakeProfit.isChecked = true
            binding.cbStopLoss.isChecked = true
        }

        // 设置部分模式还是全仓模式。
        positionMode = if (contracts.isFullStopMode)  PositionModeType.ALL_POSITION  else PositionModeType.PART_POSITION
        // && binds tighter than ||, so the partial controls are hidden for a position that is
        // neither multi nor hedge, and for any follow order. The layout height is fixed per
        // branch: 542dp here and 660dp with the partial controls.
        if (!contracts.isMulti && !contracts.isHedge || isFollowOrder) { // 单向仓隐藏部分仓，跟单订单隐藏部分仓
            UIUtils.makeGone(binding.xPartPositionInput)
            UIUtils.makeGone(binding.seekbarDepositAmount)
            UIUtils.makeGone(binding.layoutPositionSizeInfo)
            binding.root.layoutParams.height =
                (DensityUtil2.dp2px(context, 542f))
            binding.xPartPositionInput.setMenuText((getString(R.string.app_futures_all_position)))
            binding.xPartPositionInput.setPositionMode((true))
            // This branch does not call applyPositionMode, so the mode is set directly and
            // partialPositionSize stays null.
            positionMode = PositionModeType.ALL_POSITION
        } else {
            UIUtils.makeVisibility(binding.xPartPositionInput)
            UIUtils.makeVisibility(binding.seekbarDepositAmount)
            UIUtils.makeVisibility(binding.layoutPositionSizeInfo)
            binding.root.layoutParams.height =
                (DensityUtil2.dp2px(context, 660f))
            binding.leverageView.resetStep()

            // 部分模式需要计算剩余可设置的张数。
            var partStopInfoPositionSize = 0.0
            val positionStopInfoList =
                contracts.posStopInfoList
            if (positionStopInfoList != null) {
                for (contractsPosition in positionStopInfoList) {
                    partStopInfoPositionSize += DecimalUtil.getSafeDouble(
                        contractsPosition.partialQty
                    )
                }
            }
            // Quantity already tied up by unfilled open orders for this contract, as summed by the
            // shared open-order view model.
            val openOrderUnfillQty = openOrderListViewModel.sumUnfilledQty(contracts)

            // 可设置的部分仓张数 = 总仓位 - 已使用的部分仓张数 - 挂单使用的张数。
            val partialMaxPosition =
                BigDecimal(contracts.position).abs().subtract(BigDecimal(partStopInfoPositionSize))
                    .subtract(BigDecimal(openOrderUnfillQty))
                    .setScale(10, RoundingMode.HALF_UP)
            partialPositionSize =
                if (partialMaxPosition > BigDecimal.ZERO) partialMaxPosition.stripTrailingZeros()
                    .toPlainString() else "0"
            binding.tvCloseSize.text = "$partialPositionSize " + productFutures?.baseAsset
            binding.tvPositionSize.text = BigDecimal(contracts.position)
                .abs().stripTrailingZeros().toPlainString() + " " + productFutures?.baseAsset
            // Applies the initial mode, which also fills the quantity field with
            // partialPositionSize and rechecks the confirm button.
            applyPositionMode(positionMode)
        }
    }

    companion object {
        /**
         * Checks the stop-loss price, or a margin percentage when shouldCalcPrice is true, and
         * shows or clears the error on the stop-loss input. A positive value equal to the saved
         * stop-loss string is accepted without checks. Otherwise a short's stop must be at or
         * above, and a long's at or below, the mark or last price chosen by the stop-loss trigger
         * type. Example: a long with mark trigger, mark 20000 and input 20500 gets the "should be
         * less than" message.
         */
        @JvmStatic
        fun validateStopLoss(
            fragment: DialogFutureStopProfitLossFragment,
            percent: String,
            shouldCalcPrice: Boolean
        ) {
            var content = percent
            // The percentage is converted as a stop-loss, so its direction follows isShort as in
            // calcTriggerPrice.
            if (shouldCalcPrice) {
                content = fragment.calcTriggerPrice(percent, true)
            }
            val binding = fragment.binding
            // Equality with the saved price is by exact string, so "100" and "100.0" differ and
            // the second is checked.
            if (binding.cbStopLoss.isChecked && DecimalUtil.getSafeDouble(content) > 0) {
                if (!TextUtils.equals(content, fragment.contracts.stopLossPrice)) {
                    if (fragment.isShort) { // 空单止损要高于预设价格
                        if (fragment.stopLossTriggerPriceType
                                .isMarkPriceType
                        ) {
                            if (DecimalUtil.getSafeDouble(content)
                                < DecimalUtil.getSafeDouble(fragment.getMarkPrice())
                            ) {
                                val string = fragment.getString(R.string.app_balance_future_should_more_than)
                                val message = String.format(
                                    string,
                                    fragment.getString(R.string.futures_stop_loss_hint),
                                    fragment.getString(R.string.app_balance_future_mark_price)
                                )
                                binding.xStopLossInput
                                    .setInputErrorVisible(message)
                            } else {
                                binding.xStopLossInput.setInputErrorDisable()
                            }
                        } else {
                            // Only the mark price is tested for emptiness here, while the
                            // comparison uses getLastPrice, which falls back to the mark price
                            // without market data.
                            if (!TextUtils.isEmpty(fragment.getMarkPrice())
                                && DecimalUtil.getSafeDouble(content)
                                < DecimalUtil.getSafeDouble(fragment.getLastPrice())
                            ) {
                                val string = fragment.getString(R.string.app_balance_future_should_more_than)
                                val message = String.format(
                                    string,
                                    fragment.getString(R.string.futures_stop_loss_hint),  fragment.getString(R.string.app_balance_future_last_price)
                                )
                                binding.xStopLossInput
                                    .setInputErrorVisible(message)
                            } else {
                                binding.xStopLossInput.setInputErrorDisable()
                            }
                        }
                    } else { // 多单止损要低于预设价格
                        if (fragment.stopLossTriggerPriceType
                                .isMarkPriceType
                        ) {
                            if (DecimalUtil.getSafeDouble(content)
                                > DecimalUtil.getSafeDouble(fragment.getMarkPrice())
                            ) {
                                val string = fragment.getString(R.string.app_balance_future_should_less_than)
                                val message = String.format(
                                    string,
                                    fragment.getString(R.string.futures_stop_loss_hint),
                                    fragment.getString(R.string.app_balance_future_mark_price)
                                )
                                binding.xStopLossInput
                                    .setInputErrorVisible(message)
                            } else {
                                binding.xStopLossInput.setInputErrorDisable()
                            }
                        } else {
                            if (!TextUtils.isEmpty(fragment.getMarkPrice())
                                && DecimalUtil.getSafeDouble(content)
                                > DecimalUtil.getSafeDouble(fragment.getLastPrice())
                            ) {
                                val string = fragment.getString(R.string.app_balance_future_should_less_than)
                                val message = String.format(
                                    string,
                                    fragment.getString(R.string.futures_stop_loss_hint),  fragment.getString(R.string.app_balance_future_last_price)
                                )
                                binding.xStopLossInput
                                    .setInputErrorVisible(message)
                            } else {
                                binding.xStopLossInput.setInputErrorDisable()
                            }
                        }
                    }
                } else {
                    // 找到了原有的止损价格，不需要校验。
                    binding.xStopLossInput.setInputErrorDisable()
                }
            } else { // 只有输入框不为空的时候才做校验，否则隐藏提示。
                // 输入框为负数时，也是报错提示。
                if (binding.cbStopLoss.isChecked && DecimalUtil.getSafeDouble(content) < 0) {
                    // A negative value gets the error state with an empty message, and zero or an
                    // empty field clears the error.
                    binding.xStopLossInput.setInputErrorVisible("")
                } else {
                    binding.xStopLossInput.setInputErrorDisable()
                }
            }
        }

        /**
         * Does for the take-profit input what validateStopLoss does for stop-loss, with the
         * directions reversed: a short's take-profit must be at or below, and a long's at or
         * above, the mark or last price chosen by the take-profit trigger type. Example: a short
         * with last-price trigger, last price 20000 and input 20100 gets "should be less than"
         * with the last-price label.
         */
        @JvmStatic
        fun validateTakeProfit(
            fragment: DialogFutureStopProfitLossFragment,
            percent: String,
            shouldCalcPrice: Boolean
        ) {
            var content = percent
            // The percentage is converted as a take-profit, with isStopLoss false, so a long moves
            // up and a short moves down.
            if (shouldCalcPrice) {
                content = fragment.calcTriggerPrice(percent, false)
            }
            val binding = fragment.binding
            if (binding.cbTakeProfit.isChecked && DecimalUtil.getSafeDouble(content) > 0) {
                // Compared with the saved take-profit price as an exact string, like the stop-loss
                // check.
                if (!TextUtils.equals(content, fragment.contracts.takeProfitPrice)) {
                    if (fragment.isShort) { // 空单止盈要低于预设价格
                        if (fragment.takeProfitTriggerPriceType
                                .isMarkPriceType
                        ) {
                            if (DecimalUtil.getSafeDouble(content)
                                > DecimalUtil.getSafeDouble(fragment.getMarkPrice())
                            ) {
                                val string = fragment.getString(R.string.app_balance_future_should_less_than)
                                val message = String.format(
                                    string,
                                    fragment.getString(R.string.futures_take_profit_hint),
                                    fragment.getString(R.string.app_balance_future_mark_price)
                                )
                                binding.xTakeProfitInput
                                    .setInputErrorVisible(message)
                            } else {
                                binding.xTakeProfitInput.setInputErrorDisable()
                            }
                        } else {
                            if (!TextUtils.isEmpty(fragment.getMarkPrice())
                                && DecimalUtil.getSafeDouble(content)
                                > DecimalUtil.getSafeDouble(fragment.getLastPrice())
                            ) {
                                val string = fragment.getString(R.string.app_balance_future_should_less_than)
                                val message = String.format(
                                    string,
                                    fragment.getString(R.string.futures_take_profit_hint), fragment.getString(R.string.app_balance_future_last_price)
                                )
                                binding.xTakeProfitInput
                                    .setInputErrorVisible(message)
                            } else {
                                binding.xTakeProfitInput.setInputErrorDisable()
                            }
                        }
                    } else { // 多单止盈要高于预设价格
                        if (fragment.takeProfitTriggerPriceType
                                .isMarkPriceType
                        ) {
                            if (DecimalUtil.getSafeDouble(content)
                                < DecimalUtil.getSafeDouble(fragment.getMarkPrice())
                            ) {
                                val string = fragment.getString(R.string.app_balance_future_should_more_than)
                                val message = String.format(
                                    string,
                                    fragment.getString(R.string.futures_take_profit_hint),   fragment.getString(R.string.app_balance_future_mark_price)
                                )
                                binding.xTakeProfitInput
                                    .setInputErrorVisible(message)
                            } else {
                                binding.xTakeProfitInput.setInputErrorDisable()
                            }
                        } else {
                            if (!TextUtils.isEmpty(fragment.getMarkPrice())
                                && DecimalUtil.getSafeDouble(content)
                                < DecimalUtil.getSafeDouble(fragment.getLastPrice())
                            ) {

                                val string = fragment.getString(R.string.app_balance_future_should_more_than)
                                val message = String.format(
                                    string,
                                    fragment.getString(R.string.futures_take_profit_hint),  fragment.getString(R.string.app_balance_future_last_price)
                                )
                                binding.xTakeProfitInput
                                    .setInputErrorVisible(message)
                            } else {
                                binding.xTakeProfitInput.setInputErrorDisable()
                            }
                        }
                    }
                } else {
                    // 找到了原有的止盈价格，不需要校验。
                    binding.xTakeProfitInput.setInputErrorDisable()
                }
            } else { // 只有输入框不为空的时候才做校验，否则隐藏提示。
                // 输入框为负数时，也是报错提示。
                if (binding.cbTakeProfit.isChecked && DecimalUtil.getSafeDouble(content) < 0) {
                    binding.xTakeProfitInput.setInputErrorVisible("")
                } else {
                    binding.xTakeProfitInput.setInputErrorDisable()
                }
            }
        }

        /**
         * Checks the take-profit limit price against the saved limit price, then against the typed
         * trigger price and the current reference price. The first failing reason wins: the
         * trigger price first, then the mark or last price by trigger type, and an empty reason
         * means valid. Example: a long with trigger 21000 and limit 20900 reports the lowercased
         * trigger-price label in a "should be more than" message.
         */
        @JvmStatic
        fun validateTakeProfitLimit(fragment: DialogFutureStopProfitLossFragment, content: String) {
            val binding = fragment.binding
            if (binding.cbTakeProfit.isChecked && DecimalUtil.getSafeDouble(content) > 0) {
                // 止盈 - 不能高于/低于标记价格
                if (!TextUtils.equals(content, fragment.contracts.takeProfitLimitPx)) {
                    if (fragment.isShort) { // 空单止盈要低于预设价格
                        var errorType = ""
                        // For a short, the limit may not exceed the trigger price typed in
                        // xTakeProfitInput; the reference-price check only runs when this one
                        // passes.
                        if (DecimalUtil.getSafeDouble(content) > DecimalUtil.getSafeDouble(
                                binding.xTakeProfitInput.edContent
                            )
                        ) {
                            errorType = fragment.getString(R.string.app_trade_trigger_price2)
                                .lowercase()
                        } else if (fragment.takeProfitTriggerPriceType
                                .isMarkPriceType
                        ) {
                            errorType =
                                if (DecimalUtil.getSafeDouble(content) > DecimalUtil.getSafeDouble(
                                        fragment.getMarkPrice()
                                    )
                                ) fragment.getString(R.string.app_balance_future_mark_price) else ""
                        } else {
                            errorType =
                                if (!TextUtils.isEmpty(fragment.getMarkPrice()) && DecimalUtil.getSafeDouble(
                                        content
                                    ) > DecimalUtil.getSafeDouble(fragment.getLastPrice())
                                ) fragment.getString(R.string.app_balance_future_last_price) else ""
                        }
                        // An empty errorType clears the error; otherwise it fills the second slot
                        // of the "should be less than" message after the stop-limit label.
                        if (errorType.isEmpty()) {
                            binding.xTakeProfitPriceMode.setInputErrorDisable()
                        } else {
                            val string = fragment.getString(R.string.app_balance_future_should_less_than)
                            val message = String.format(
                                string,
                                fragment.getString(R.string.futures_price_stop_limit),
                                errorType
                            )
                            binding.xTakeProfitPriceMode
                                .setInputErrorVisible(message)
                        }
                    } else { // 多单止盈要高于预设价格
                        var errorType = ""
                        if (DecimalUtil.getSafeDouble(content) < DecimalUtil.getSafeDouble(
                                binding.xTakeProfitInput.edContent
                            )
                        ) {
                            errorType = fragment.getString(R.string.app_trade_trigger_price2)
                                .lowercase()
                        } else if (fragment.takeProfitTriggerPriceType
                                .isMarkPriceType
                        ) {
                            errorType =
                                if (DecimalUtil.getSafeDouble(content) < DecimalUtil.getSafeDouble(
                                        fragment.getMarkPrice()
                                    )
                                ) fragment.getString(R.string.app_balance_future_mark_price) else ""
                        } else {
                            errorType =
                                if (!TextUtils.isEmpty(fragment.getMarkPrice()) && DecimalUtil.getSafeDouble(
                                        content
                                    ) < DecimalUtil.getSafeDouble(fragment.getLastPrice())
                                ) fragment.getString(R.string.app_balance_future_last_price) else ""
                        }
                        if (errorType.isEmpty()) {
                            binding.xTakeProfitPriceMode.setInputErrorDisable()
                        } else {
                            val string = fragment.getString(R.string.app_balance_future_should_more_than)
                            val message = String.format(
                                string,
                                fragment.getString(R.string.futures_price_stop_limit),
                                errorType
                            )
                            binding.xTakeProfitPriceMode
                                .setInputErrorVisible(message)
                        }
                    }
                } else {
                    // 找到了原有的止盈价格，不需要校验。
                    binding.xTakeProfitPriceMode.setInputErrorDisable()
                }
            } else { // 只有输入框不为空的时候才做校验，否则隐藏提示。
                // 输入框为负数时，也是报错提示。
                if (binding.cbTakeProfit.isChecked && DecimalUtil.getSafeDouble(content) < 0) {
                    // As with the other validators, a negative limit shows the error with an empty
                    // message, while zero or empty clears it.
                    binding.xTakeProfitPriceMode.setInputErrorVisible("")
                } else {
                    binding.xTakeProfitPriceMode.setInputErrorDisable()
                }
            }
        }
    }
}
