/*
 * Runs the take-profit and stop-loss settings of a futures order: it reads the two price inputs,
 * checks them, turns a POR percentage into a price, and writes a profit-and-loss hint for each
 * side. It shares one FuturesViewModel with the hosting activity; tpslConfig supplies the order
 * type, amount, limit price and saved prices, and the live data supplies tick size and price
 * scale. onViewCreated wires the click, check and input listeners by index code, and those
 * listeners call back through the companion entry points and the public getters. checkInputValid
 * sums up the validity of both sides and reports it once through resultCallback.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider

import app.account2.AccountStore
import app.futures.info.CacheRegistry
import app.futures.menu.CurrencyPopupHelper
import flutter.bridge.CallbackDispatcher
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.databinding.FragmentTpslSettingBinding
import io.garvotix.exchange.trading.entitytype.ConditionalOrderStopPriceType
import io.garvotix.exchange.trading.entitytype.ExchangeType
import io.garvotix.exchange.trading.entitytype.StopPriceType
import io.garvotix.exchange.trading.entitytype.TradingOrderType
import io.garvotix.exchange.trading.entitytype.UsdtPorType
import io.garvotix.exchange.trading.nvwsocket.beta.BaseSocketViewModel
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesViewModel
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.SoftInputUtil
import io.garvotix.exchange.utils.toBigDecimalOrZero
import io.garvotix.exchange.utils.toDoubleOrZero
import io.garvotix.exchange.widget.tradeinput.TradeInputTextWatcher
import io.fubit.exchange.R

import java.math.BigDecimal
import java.math.RoundingMode

class FutureTPSLSettingFragment : BaseFragment() {

    /**
     * Scoped to the activity, so it returns the same FuturesViewModel the rest of the screen in
     * that activity uses; it can only be read once the fragment is attached.
     */
    val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(FuturesViewModel::class.java)
    }

    /**
     * Evaluated once, on the first call of calcTriggerPrice; if futuresLiveData has no value at
     * that moment, "0.01" is kept for the whole life of the fragment, even if the contract's tick
     * size arrives later.
     */
    private val tickSize: String by lazy {
        viewModel.futuresLiveData.value?.tickSize ?: "0.01"
    }

    /**
     * Scale for the two divisions in calcTriggerPrice; with leverage 3, for example, 1/3 becomes
     * 0.33333333 with HALF_UP rounding.
     */
    private val decimalScale: Int = 8

    lateinit var binding: FragmentTpslSettingBinding

    /**
     * Null when the parent fragment is not a DialogFragment or has no dialog yet.
     */
    val parentDialog by lazy {
        (parentFragment as? DialogFragment)?.dialog
    }

    var slPorType: UsdtPorType = UsdtPorType.USDT
    var tpPorType: UsdtPorType = UsdtPorType.USDT

    /**
     * Picks mark or last price as the reference for take profit in calcTriggerPrice and
     * validateTakeProfit; onViewCreated overwrites it from tpslConfig when one is stored.
     */
    var tpPriceType: ConditionalOrderStopPriceType = ConditionalOrderStopPriceType.MARK_PRICE

    var slPriceType: ConditionalOrderStopPriceType = ConditionalOrderStopPriceType.MARK_PRICE

    /**
     * One list serves both price-type popups, so they always offer the same two choices in the
     * same order.
     */
    val priceTypes by lazy {
        arrayListOf(
            ConditionalOrderStopPriceType.MARK_PRICE,
            ConditionalOrderStopPriceType.LAST_PRICE
        )
    }

    /**
     * Reading the property the first time builds the helper and shows it, with a callback tagged
     * POP_WINDOW_TP_PRICE_TYPE; later reads return the same helper and do not call show again.
     */
    val tpPriceTypePopup by lazy {
        CurrencyPopupHelper(priceTypes).apply {
            show(
                requireContext(), PopupSelectCallback(this@FutureTPSLSettingFragment, POP_WINDOW_TP_PRICE_TYPE), 108F
            )
        }
    }
    val slPriceTypePopup by lazy {
        CurrencyPopupHelper(priceTypes).apply {
            show(
                requireContext(), PopupSelectCallback(this@FutureTPSLSettingFragment, POP_WINDOW_SL_PRICE_TYPE), 108F
            )
        }
    }

    private val usdtPorTypes = arrayListOf(UsdtPorType.USDT, UsdtPorType.POR)

    /**
     * Same lazy build-and-show pattern as the price-type popups, but over the USDT/POR list, so
     * the callback learns from its tag which field's unit was picked.
     */
    val takeProfitTypePopup by lazy {
        CurrencyPopupHelper(usdtPorTypes).apply {
            show(
                requireContext(), PopupSelectCallback(this@FutureTPSLSettingFragment, POP_WINDOW_TP_TYPE), 208F
            )
        }
    }

    val stopLossTypePopup by lazy {
        CurrencyPopupHelper(usdtPorTypes).apply {
            show(
                requireContext(), PopupSelectCallback(this@FutureTPSLSettingFragment, POP_WINDOW_SL_TYPE), 208F
            )
        }
    }

    /**
     * Market or limit mode for take profit; it decides what getTriggerPrice returns, whether
     * checkInputValid also checks the limit field, and which hint template updatePnlText uses.
     */
    var stopPriceType = StopPriceType.MARKET_STOP_PRICE
    private val priceModeOptions = arrayListOf(
        StopPriceType.MARKET_STOP_PRICE,
        StopPriceType.LIMIT_STOP_PRICE
    )

    /**
     * Lazily built and shown the first time it is read, like the other popups; its callback
     * carries POP_WINDOW_STOP_PRICE_TYPE.
     */
    val priceModePopup by lazy {
        CurrencyPopupHelper(priceModeOptions).apply {
            show(
                requireContext(), PopupSelectCallback(this@FutureTPSLSettingFragment, POP_WINDOW_STOP_PRICE_TYPE), 208F
            )
        }
    }

    /**
     * Receives the result of checkInputValid: true when every checked side is valid, also true
     * when neither box is checked.
     */
    var resultCallback: ((Boolean) -> Unit)? = null

    /**
     * When the POR tag is visible, the field holds a percentage and is turned into a price against
     * slPriceType's reference; otherwise the text is already a price and is returned as typed.
     */
    fun getStopLossValue(): String {
        binding.run {
            return if (xStopLossInput.isPorTagVisible) calcTriggerPrice(
                xStopLossInput.edContent, true, slPriceType.isMarkPriceType
            ) else xStopLossInput.edContent
        }
    }

    // Other names the listeners use for the values below.
    val triggerPrice: String
        /**
         * The JvmName is needed because a plain getter would compile to getTriggerPrice(), which
         * would clash with the function of that name below.
         */
        @JvmName("triggerPriceValue") get() = getTriggerPrice()

    fun takeProfitValue(): String = getTakeProfitValue()

    fun stopLossValue(): String = getStopLossValue()

    /**
     * In market mode the take-profit price itself is the trigger; in limit mode the trigger is
     * whatever the separate price-mode field holds.
     */
    fun getTriggerPrice(): String {
        return if (stopPriceType.isMarketStopPriceType) getTakeProfitValue() else binding.xTakeProfitPriceMode.edContent
    }

    /**
     * Mirror of getStopLossValue for take profit, passing isStopLoss=false so calcTriggerPrice
     * moves the price in the profit direction.
     */
    fun getTakeProfitValue(): String {
        binding.run {
            return if (xTakeProfitInput.isPorTagVisible) calcTriggerPrice(
                xTakeProfitInput.edContent, false, tpPriceType.isMarkPriceType
            ) else xTakeProfitInput.edContent
        }

    }


    /**
     * Wrapped in runCatching, so any exception thrown here, for instance by touching binding
     * before onCreateView, is swallowed and resultCallback is not called at all.
     */
    fun checkInputValid() = runCatching {
        var result = true
        binding.run {
            val tpInput = xTakeProfitInput
            val slInput = xStopLossInput

            val tpLimitInput = xTakeProfitPriceMode

            // A checked take-profit side is valid only if its input shows no error and parses to
            // more than zero; text that does not parse counts as zero and fails.
            if (cbTakeProfit.isChecked) {
                var tpValid = tpInput.isInputErrorHidden() && tpInput.edContent
                    .toBigDecimalOrZero() > BigDecimal.ZERO
                // In limit mode the price-mode field must pass the same two tests, or the whole
                // take-profit side fails even when its trigger input is fine.
                if (stopPriceType == StopPriceType.LIMIT_STOP_PRICE && (!tpLimitInput.isInputErrorHidden() || tpLimitInput.edContent
                        .toBigDecimalOrZero() <= BigDecimal.ZERO)
                ) {
                    tpValid = false
                }
                result = tpValid
            }

            // Combined with AND, so a bad stop loss makes the result false whatever the
            // take-profit side gave; an unchecked box leaves the result as it was.
            if (cbStopLoss.isChecked) {
                var slValid = slInput.isInputErrorHidden() && slInput.edContent
                    .toBigDecimalOrZero() > BigDecimal.ZERO

                result = result && slValid

            }
        }
        // Called once per check, after both sides are evaluated.
        resultCallback?.invoke(result)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentTpslSettingBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The third argument is an index code the listener uses to tell the two price-type labels
        // apart (0 take profit, 1 stop loss).
        binding.tvTpPriceType.setOnClickListener(TpslSettingClickListener(this, binding, 0))
        binding.tvSlPriceType.setOnClickListener(TpslSettingClickListener(this, binding, 1))

        binding.cbTakeProfit.setOnCheckedChangeListener(TpslCheckedListener(binding, 0))
        binding.cbStopLoss.setOnCheckedChangeListener(TpslCheckedListener(binding, 1))


        // The input watchers are only added if futuresLiveData already has a value here; they get
        // the contract's priceScale.
        viewModel.futuresLiveData.value?.let {
            binding.xTakeProfitInput.addTextChangedListener(TradeInputTextWatcher(it.priceScale))
            binding.xStopLossInput.addTextChangedListener(TradeInputTextWatcher(it.priceScale))
            // Only in limit price mode: otherwise the field holds the market label, which the watcher would strip.
            binding.xTakeProfitPriceMode.addTextChangedListener(object : TradeInputTextWatcher(it.priceScale) {
                override fun afterTextChanged(editable: Editable?) {
                    val limitInput = binding.xTakeProfitPriceMode
                    if (limitInput.takeProfitMode && !limitInput.marketOnly) {
                        super.afterTextChanged(editable)
                    }
                }
            })
        }


        // Restores the saved price types and prices from tpslConfig; with no stored config the
        // defaults of the fields stay.
        viewModel.tpslConfig.value?.let {

            tpPriceType = it.tpPriceType
            slPriceType = it.slPriceType

            // The condition is true exactly when the stored direction equals this fragment's
            // direction, so prices saved for a long are never shown on a short and the reverse; on
            // a mismatch both fields are cleared.
            if (isLongPosition() && it.isLong || !isLongPosition() && !it.isLong) {
                binding.xTakeProfitInput.edContent = it.tpPrice
                binding.xStopLossInput.edContent = it.slPrice
            } else {
                binding.xTakeProfitInput.edContent = ""
                binding.xStopLossInput.edContent = ""
            }

        }
        // Called after the restore above so the labels show the restored types, not the defaults.
        updatePriceTypeText()

        binding.run {
            // Both inputs start disabled; the setChecked calls at the end of this block go through
            // TpslCheckedListener with the matching index.
            xTakeProfitInput.setEnabled(false)
            xStopLossInput.setEnabled(false)

            // A CompoundButton keeps only one change listener, so these instances replace the ones
            // set earlier in this method and are the ones that receive the setChecked calls below.
            cbTakeProfit.setOnCheckedChangeListener(
                TpslCheckedListener(this, 0)
            )
            cbStopLoss.setOnCheckedChangeListener(
                TpslCheckedListener(this, 1)
            )

            // Index 0 marks the take-profit input, 1 the stop-loss input and 2 the price-mode
            // field for the shared TpslInputListener.
            xTakeProfitInput.setOnAfterTextChangeListener(
                TpslInputListener(
                    this@FutureTPSLSettingFragment, this, 0
                )
            )
            xStopLossInput.setOnAfterTextChangeListener(
                TpslInputListener(
                    this@FutureTPSLSettingFragment, this, 1
                )
            )
            // Soft-input handling is attached to the stop-loss field only.
            SoftInputUtil().attachSoftInput(
                xStopLossInput, CallbackDispatcher(
                    this@FutureTPSLSettingFragment, 22
                )
            )

            // Menu index codes 2, 3 and 4 tell TpslSettingClickListener which input's menu was
            // tapped: take profit, stop loss, price mode.
            xTakeProfitInput.menuClickListener =
                TpslSettingClickListener(
                    this@FutureTPSLSettingFragment, this, 2
                )

            xStopLossInput.menuClickListener =
                TpslSettingClickListener(
                    this@FutureTPSLSettingFragment, this, 3
                )

            xTakeProfitPriceMode.menuClickListener =
                TpslSettingClickListener(
                    this@FutureTPSLSettingFragment, this, 4
                )

            xTakeProfitPriceMode.setOnAfterTextChangeListener(
                TpslInputListener(
                    this@FutureTPSLSettingFragment, this, 2
                )
            )


            // Checked only after every listener is attached so TpslCheckedListener sees the
            // change. CompoundButton fires the listener only when the state actually changes, so a
            // box already checked in the layout gets no callback here.
            cbTakeProfit.setChecked(true)

            cbStopLoss.setChecked(true)

        }
    }


    /**
     * Checks the stop-loss price against the reference that applies and shows or clears the
     * field's error. With calc set, the input is first turned from a POR percentage into a price.
     */
    private fun validateStopLoss(input: String, calc: Boolean = false) {
        val stopLossValue = if (calc) calcTriggerPrice(
            input,
            true,
            slPriceType.isMarkPriceType
        ) else input
        var toValidString = ""

        // Only a checked box with a positive price is compared; anything else goes to the else
        // branch at the end.
        if (binding.cbStopLoss.isChecked && DecimalUtil.getSafeDouble(stopLossValue) > 0) {

            // Market order: a short's stop loss must be above the reference and a long's below it.
            // For a long with mark price 100, a stop loss of 101 shows "should be less than mark
            // price", while 99 clears the error.
            if (isMarketOrder()) {
                if (!isLongPosition()) {
                    if (slPriceType.isMarkPriceType) {
                        if (DecimalUtil.getSafeDouble(stopLossValue) <= DecimalUtil.getSafeDouble(viewModel.getMarkPrice())) {
                            binding.xStopLossInput.setInputErrorVisible(
                                String.format(
                                    getString(R.string.app_balance_future_should_more_than),
                                    getString(R.string.futures_stop_loss_hint),
                                    getString(R.string.app_balance_future_mark_price)
                                )
                            )
                        } else {
                            binding.xStopLossInput.setInputErrorDisable()
                        }
                    } else {
                        if (DecimalUtil.getSafeDouble(stopLossValue) <= DecimalUtil.getSafeDouble(viewModel.getLastPrice())) {
                            binding.xStopLossInput.setInputErrorVisible(
                                String.format(
                                    getString(R.string.app_balance_future_should_more_than),
                                    getString(R.string.futures_stop_loss_hint),
                                    getString(R.string.app_balance_future_last_price)
                                )
                            )
                        } else {
                            binding.xStopLossInput.setInputErrorDisable()
                        }
                    }

                } else {
                    if (slPriceType.isMarkPriceType) {
                        if (DecimalUtil.getSafeDouble(stopLossValue) >= DecimalUtil.getSafeDouble(viewModel.getMarkPrice())) {
                            binding.xStopLossInput.setInputErrorVisible(
                                String.format(
                                    getString(R.string.app_balance_future_should_less_than),
                                    getString(R.string.futures_stop_loss_hint),
                                    getString(R.string.app_balance_future_mark_price)
                                )
                            )
                        } else {
                            binding.xStopLossInput.setInputErrorDisable()
                        }
                    } else {
                        if (DecimalUtil.getSafeDouble(stopLossValue) >= DecimalUtil.getSafeDouble(viewModel.getLastPrice())) {
                            binding.xStopLossInput.setInputErrorVisible(
                                String.format(
                                    getString(R.string.app_balance_future_should_less_than),
                                    getString(R.string.futures_stop_loss_hint),
                                    getString(R.string.app_balance_future_last_price)
                                )
                            )
                        } else {
                            binding.xStopLossInput.setInputErrorDisable()
                        }
                    }

                }
            } else {
                // Limit order: the reference is the order's limit price instead of mark or last;
                // if the config has none, the empty string is compared.
                viewModel.tpslConfig.value?.limitOrderPrice?.let {
                    toValidString = it
                }
                if (!isLongPosition()) {
                    if (DecimalUtil.getSafeDouble(stopLossValue) <= DecimalUtil.getSafeDouble(toValidString)) {
                        binding.xStopLossInput.setInputErrorVisible(
                            String.format(
                                getString(R.string.app_balance_future_should_more_than),
                                getString(R.string.futures_stop_loss_hint),
                                getString(R.string.app_order_limit_price)
                            )
                        )
                    } else {
                        binding.xStopLossInput.setInputErrorDisable()
                    }
                } else {
                    if (DecimalUtil.getSafeDouble(stopLossValue) >= DecimalUtil.getSafeDouble(toValidString)) {
                        binding.xStopLossInput.setInputErrorVisible(
                            String.format(
                                getString(R.string.app_balance_future_should_less_than),
                                getString(R.string.futures_stop_loss_hint),
                                getString(R.string.app_order_limit_price)
                            )
                        )
                    } else {
                        binding.xStopLossInput.setInputErrorDisable()
                    }
                }
            }


        } else {
            //negative input shows an empty error, anything else clears it
            if (binding.cbStopLoss.isChecked && DecimalUtil.getSafeDouble(stopLossValue) < 0) {
                // When calc is set, calcTriggerPrice never returns below zero, so a negative value
                // reaches here only from raw input; zero or text that is not a number clears the
                // error.
                binding.xStopLossInput.setInputErrorVisible("")
            } else {
                binding.xStopLossInput.setInputErrorDisable()
            }
        }
    }

    /**
     * Checks the take-profit price, with the directions reversed from stop loss: a long's take
     * profit must lie above the reference and a short's below. The error text names the reference
     * through tpPriceType.hintName, not a fixed string.
     */
    private fun validateTakeProfit(input: String, calc: Boolean = false) {
        val takeProfitValue = if (calc) calcTriggerPrice(
            input,
            false,
            tpPriceType.isMarkPriceType
        ) else input
        var toValidString = ""

        if (binding.cbTakeProfit.isChecked && DecimalUtil.getSafeDouble(takeProfitValue) > 0) {
            //with checked box && value > 0

            if (isMarketOrder()) {

                // Short position: a take profit equal to the reference also fails, because the
                // test uses >=.
                if (!isLongPosition()) {
                    val mustBeLessMsg = getString(R.string.app_balance_future_should_less_than)

                    if (tpPriceType.isMarkPriceType) {
                        if (DecimalUtil.getSafeDouble(takeProfitValue) >= DecimalUtil.getSafeDouble(viewModel.getMarkPrice())) {
                            binding.xTakeProfitInput.setInputErrorVisible(
                                String.format(
                                    mustBeLessMsg,
                                    getString(R.string.futures_take_profit_hint),
                                    tpPriceType.hintName
                                )
                            )
                        } else {
                            binding.xTakeProfitInput.setInputErrorDisable()
                        }
                    } else {
                        if (DecimalUtil.getSafeDouble(takeProfitValue) >= DecimalUtil.getSafeDouble(viewModel.getLastPrice())) {
                            binding.xTakeProfitInput.setInputErrorVisible(
                                String.format(
                                    mustBeLessMsg,
                                    getString(R.string.futures_take_profit_hint),
                                    tpPriceType.hintName
                                )
                            )
                        } else {
                            binding.xTakeProfitInput.setInputErrorDisable()
                        }
                    }
                } else {
                    // Long position: for a last price of 100, a take profit of 100 or less shows
                    // "should be more than", while 100.5 passes.
                    val mustBeMoreMsg = getString(R.string.app_balance_future_should_more_than)

                    if (tpPriceType.isMarkPriceType) {
                        if (DecimalUtil.getSafeDouble(takeProfitValue) <= DecimalUtil.getSafeDouble(viewModel.getMarkPrice())) {
                            binding.xTakeProfitInput.setInputErrorVisible(
                                String.format(
                                    mustBeMoreMsg,
                                    getString(R.string.futures_take_profit_hint),
                                    tpPriceType.hintName
                                )
                            )
                        } else {
                            binding.xTakeProfitInput.setInputErrorDisable()
                        }
                    } else {
                        if (DecimalUtil.getSafeDouble(takeProfitValue) <= DecimalUtil.getSafeDouble(viewModel.getLastPrice())) {
                            binding.xTakeProfitInput.setInputErrorVisible(
                                String.format(
                                    mustBeMoreMsg,
                                    getString(R.string.futures_take_profit_hint),
                                    tpPriceType.hintName
                                )
                            )
                        } else {
                            binding.xTakeProfitInput.setInputErrorDisable()
                        }
                    }
                }
            } else {
                // Limit order: compares against the order's limit price with the same long/short
                // directions as above.
                viewModel.tpslConfig.value?.limitOrderPrice?.let {
                    toValidString = it
                }
                if (!isLongPosition()) {
                    if (DecimalUtil.getSafeDouble(takeProfitValue) >= DecimalUtil.getSafeDouble(toValidString)) {
                        binding.xTakeProfitInput.setInputErrorVisible(
                            String.format(
                                getString(R.string.app_balance_future_should_less_than),
                                getString(R.string.futures_take_profit_hint),
                                getString(R.string.app_order_limit_price)
                            )
                        )
                    } else {
                        binding.xTakeProfitInput.setInputErrorDisable()
                    }
                } else {
                    if (DecimalUtil.getSafeDouble(takeProfitValue) <= DecimalUtil.getSafeDouble(toValidString)) {
                        binding.xTakeProfitInput.setInputErrorVisible(
                            String.format(
                                getString(R.string.app_balance_future_should_more_than),
                                getString(R.string.futures_take_profit_hint),
                                getString(R.string.app_order_limit_price)
                            )
                        )
                    } else {
                        binding.xTakeProfitInput.setInputErrorDisable()
                    }
                }
            }

        } else {
            //negative input shows an empty error, anything else clears it
            if (binding.cbTakeProfit.isChecked && DecimalUtil.getSafeDouble(takeProfitValue) < 0) {
                binding.xTakeProfitInput.setInputErrorVisible("")
            } else {
                binding.xTakeProfitInput.setInputErrorDisable()
            }
        }
    }

    /**
     * Checks the limit-mode price of take profit, and shows its error on the price-mode field. The
     * reference is the trigger price passed in, or, for a limit order, the order's limit price;
     * the label in the message changes with it.
     */
    private fun validateStopLimitPrice(tpInput: String, tpLimitInput: String) {
        var limitInputStr = tpLimitInput
        var s = getString(R.string.app_trade_trigger_price2)
        if (!isMarketOrder()) {
            limitInputStr = viewModel.tpslConfig.value?.limitOrderPrice ?: ""
            s = getString(R.string.app_order_limit_price)
        }

        binding.run {
            // With the take-profit box unchecked or a price not above zero, the price-mode error
            // is always cleared.
            if (cbTakeProfit.isChecked && DecimalUtil.getSafeDouble(tpInput) > 0) {
                if (!isLongPosition()) {
                    val mustBeLessMsg = getString(R.string.app_balance_future_should_less_than)

                    // Short: for a trigger of 100, a limit price of 101 fails and 100 passes,
                    // since equal values are allowed. This uses BigDecimal comparison, not the
                    // double comparison of the other checks.
                    if (tpInput.toBigDecimalOrZero() > limitInputStr.toBigDecimalOrZero()) {
                        binding.xTakeProfitPriceMode.setInputErrorVisible(
                            String.format(
                                mustBeLessMsg,
                                getString(R.string.futures_price_stop_limit),
                                s.lowercase(),
                            )
                        )
                    } else {
                        binding.xTakeProfitPriceMode.setInputErrorDisable()
                    }
                } else {
                    val mustBeLessMsg = getString(R.string.app_balance_future_should_more_than)

                    // Long: for a trigger of 105, a limit price of 104 shows "should be more
                    // than", while 105 or more passes. The variable name is reused, but it holds
                    // the "more than" text here.
                    if (tpInput.toBigDecimalOrZero() < limitInputStr.toBigDecimalOrZero()) {
                        binding.xTakeProfitPriceMode.setInputErrorVisible(
                            String.format(
                                mustBeLessMsg,
                                getString(R.string.futures_price_stop_limit),
                                s.lowercase(),
                            )
                        )
                    } else {
                        binding.xTakeProfitPriceMode.setInputErrorDisable()
                    }
                }
            } else {
                binding.xTakeProfitPriceMode.setInputErrorDisable()
            }
        }


    }

    /**
     * Turns a percentage into a trigger price: percent / leverage / 100 is added to or taken from
     * the reference price, and the result is rounded down to a multiple of tickSize. For take
     * profit on a long, and for stop loss on a short, the price goes up; the other two cases go
     * down.
     */
    private fun calcTriggerPrice(
        amount: String, isStopLoss: Boolean, isMarkPrice: Boolean
    ): String {
        // Empty input is returned unchanged, so an empty field stays empty rather than becoming
        // the bare reference price.
        if (amount.isEmpty()) {
            return amount
        }

        // Mark or last price is taken from the view model at call time, so the same percentage
        // gives a new price whenever the market moves.
        val triggerPrice = if (isMarkPrice) viewModel.getMarkPrice() else viewModel.getLastPrice()
        var result = BigDecimal.ONE

        //get leverage
        val isLoggedIn = AccountStore.instance.isLoggedIn
        // Logged in: leverage comes from the current position's contract for this symbol. Logged
        // out: it comes from the product cache for the current or last-used futures symbol. Either
        // way it falls back to "1".
        val leverage = if (isLoggedIn) {
            val position = viewModel.getCurrentPosition()
            position?.getContracts(viewModel.getCurrentSymbol())?.leverage ?: "1"
        } else {
            (viewModel.symbolLiveData.value
                ?: BaseSocketViewModel.getLastSymbol(ExchangeType.FUTURES)).let {
                CacheRegistry.getFuturesProductCache()
                    .getLeverage(it)
                    ?.toString() ?: "1"
            }
        }
        val leverageBg = leverage.toBigDecimal()
        val decimalScale = decimalScale

        // Example: leverage 10 gives 0.1. Input "20" then gives 0.1 × 20 / 100 = 0.02, a 2% price
        // move. The percentage goes through a double into BigDecimal, so its binary value is the
        // one multiplied.
        val leverageBgVal = result.divide(leverageBg, decimalScale, RoundingMode.HALF_UP)
        val leverageInputPercent = DecimalUtil.getSafeDouble(amount)
        val inputProfitPercent = leverageBgVal.multiply(BigDecimal(leverageInputPercent))
            .divide(100.toBigDecimal(), decimalScale, RoundingMode.HALF_UP)

        // Take profit on a long: mark price 100 × (1 + 0.02) = 102. On a short: 100 × (1 − 0.02) =
        // 98.
        if (!isStopLoss) {
            if (isLongPosition()) {
                val tpFileUserBy = triggerPrice.toBigDecimal()
                val positiveProfitPercent = BigDecimal.ONE.add(inputProfitPercent)
                val valuePos = tpFileUserBy.multiply(positiveProfitPercent)
                // Rounds down to the tick: 102.345 with tick 0.01 leaves a remainder of 0.005,
                // giving 102.34.
                result = valuePos.let { price -> price.subtract(price.remainder(tickSize.toBigDecimal())) }
            } else {
                val tpFileNegativeByLimit = triggerPrice.toBigDecimal()
                val valueLimit = BigDecimal.ONE.minus(inputProfitPercent)
                val valueNeg = tpFileNegativeByLimit.multiply(valueLimit)
                result = valueNeg.let { price -> price.subtract(price.remainder(tickSize.toBigDecimal())) }
            }
        } else if (!isLongPosition()) {
            val tpLongProfitBy = triggerPrice.toBigDecimal()
            val positiveStopLoss = BigDecimal.ONE.add(inputProfitPercent)
            val valueUp = tpLongProfitBy.multiply(positiveStopLoss)
            result = valueUp.let { price -> price.subtract(price.remainder(tickSize.toBigDecimal())) }
        } else {
            val tpLongStopLossBy = triggerPrice.toBigDecimal()
            val valueDown = BigDecimal.ONE.minus(inputProfitPercent)
            val valueLong = tpLongStopLossBy.multiply(valueDown)
            result = valueLong.let { price -> price.subtract(price.remainder(tickSize.toBigDecimal())) }
        }
        // A large percentage can push the down-moving price below zero: 1500 at leverage 10 gives
        // 100 × (1 − 1.5) = −50, which becomes 0.
        if (result < BigDecimal.ZERO) {
            result = BigDecimal.ZERO
        }
        // A result of 102.00 comes back as "102", with no exponent form.
        return result.stripTrailingZeros().toPlainString()
    }

    /**
     * With no arguments at all this is true; with arguments but no "isLongKey" entry,
     * Bundle.getBoolean returns false, so the fragment treats the position as short.
     */
    fun isLongPosition(): Boolean {
        return arguments?.getBoolean("isLongKey") ?: true
    }

    /**
     * Without a tpslConfig value this returns false, so every check then takes the limit-order
     * branch.
     */
    private fun isMarketOrder(): Boolean {
        return viewModel.tpslConfig.value?.tradeOrderType == TradingOrderType.MARKET
    }

    /**
     * Builds the hint under an input: it fills a string template with the price type, trigger
     * price and estimated PnL, then colours and bolds those parts. The limit take-profit template
     * takes one extra argument, the computed take-profit price.
     */
    @SuppressLint("SetTextI18n")
    fun updatePnlText(
        textView: TextView, text: String, isSlInput: Boolean, isStopLossOrder: Boolean
    ) {
        val hintText = if (isSlInput) {
            getString(R.string.app_futures_setting_stop_loss_pnl_tips)
        } else {
            if (stopPriceType.isMarketStopPriceType) {
                getString(R.string.app_futures_take_profit_pnl_tips)
            } else {
                getString(R.string.app_futures_setting_take_profit_limit_pnl_tips)
            }

        }
        // Without a config the amount is zero, and the PnL shows "--".
        val amount = viewModel.tpslConfig.value?.amount?.toString()?.toBigDecimal() ?: BigDecimal.ZERO
        val profitStr = run calcPnl@{
            if (text.isNotEmpty() && amount.compareTo(BigDecimal.ZERO) > 0) {

                val currentPrice = viewModel.getLastPrice()
                // Market order: the entry is taken as the last price. Limit order without a limit
                // price: the PnL is "--".
                val openPrice = if (isMarketOrder()) {
                    currentPrice.toBigDecimalOrZero()
                } else {
                    val limitOrderPrice = viewModel.tpslConfig.value?.limitOrderPrice ?: ""
                    if (limitOrderPrice.isEmpty()) {
                        return@calcPnl "--"
                    }
                    // The limit price counts as the entry only when it is below the last price for
                    // a long or above it for a short; otherwise the last price is used as the
                    // entry.
                    if (isLongPosition() && limitOrderPrice.toDoubleOrZero() < currentPrice.toDoubleOrZero() || !isLongPosition() && limitOrderPrice.toDoubleOrZero() > currentPrice.toDoubleOrZero()) {
                        limitOrderPrice.toBigDecimalOrZero()
                    } else {
                        viewModel.getLastPrice().toBigDecimalOrZero()
                    }
                }
                val openPriceBg = openPrice
                val closePriceBg = text.toBigDecimalOrZero()
                //1 做多  -1  作空
                val tradeFlag = if (isLongPosition()) 1 else -1

                // Long, entry 100, close 110, amount 2 gives (110 − 100) × 2 × 1 = 20; the same
                // short gives −20.
                val positionPnl = (closePriceBg - openPriceBg) * amount * tradeFlag.toBigDecimal()

                // Rounded to cents, then stripped: 20.00 becomes "20" and 3.50 becomes "3.5".
                positionPnl.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
            } else {
                "--"

            }
        }

        val displayTriggerPrice = if (text.isEmpty()) "--" else text
        var priceByOrder = ""

        // Stop loss and market take profit fill three placeholders; limit take profit fills four,
        // with the take-profit price ahead of the trigger price.
        val toBeSet = if (isSlInput) {
            String.format(hintText, slPriceType.displayName.lowercase(), displayTriggerPrice, profitStr)
        } else {
            if (stopPriceType.isMarketStopPriceType) {
                String.format(hintText, tpPriceType.displayName.lowercase(), displayTriggerPrice, profitStr)
            } else {
                priceByOrder = getTakeProfitValue()
                String.format(hintText, tpPriceType.displayName.lowercase(), priceByOrder.ifEmpty { "--" }, displayTriggerPrice, profitStr)
            }
        }
        // Spans are placed by text search, so the first match is styled; if the same digits appear
        // earlier in the string, that earlier spot is styled instead.
        val startIndex = toBeSet.indexOf(displayTriggerPrice)
        val spannableString = SpannableString(toBeSet)

        if (startIndex != -1) {
            spannableString.setSpan(
                ForegroundColorSpan(
                    this@FutureTPSLSettingFragment.resources.getColor(R.color.f_text_1, null)
                ),
                startIndex,
                startIndex + displayTriggerPrice.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            spannableString.setSpan(
                StyleSpan(android.graphics.Typeface.BOLD),
                startIndex,
                startIndex + displayTriggerPrice.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }

        //take profit price shown in the limit mode hint
        if (priceByOrder.isNotEmpty()) {
            // Styled like the trigger price; found with indexOf, so it is the first match as well.
            val priceTempIndex = toBeSet.indexOf(priceByOrder)
            if (priceTempIndex != -1) {
                spannableString.setSpan(
                    ForegroundColorSpan(
                        this@FutureTPSLSettingFragment.resources.getColor(R.color.f_text_1, null)
                    ),
                    priceTempIndex,
                    priceTempIndex + priceByOrder.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                spannableString.setSpan(
                    StyleSpan(android.graphics.Typeface.BOLD),
                    priceTempIndex,
                    priceTempIndex + priceByOrder.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );


            }
        }

        // lastIndexOf is used because the PnL is the last argument of every template, so the
        // search starts from the end where it sits.
        val indexOf = toBeSet.lastIndexOf(profitStr);
        if (indexOf != -1) {
            // Zero or more is green and below zero is red.
            val color = if (DecimalUtil.getSafeDouble(profitStr) >= 0) {
                this@FutureTPSLSettingFragment.resources.getColor(R.color.f_green, null)
            } else {
                this@FutureTPSLSettingFragment.resources.getColor(R.color.f_red, null)
            }

            spannableString.setSpan(
                ForegroundColorSpan(
                    color
                ),
                indexOf,
                indexOf + profitStr.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            spannableString.setSpan(
                StyleSpan(android.graphics.Typeface.BOLD),
                indexOf,
                indexOf + profitStr.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }
        // 应用SpannableString到TextView
        textView.setText(spannableString)

    }


    /**
     * Writes the short names of the current price types into the two labels; onViewCreated calls
     * it after restoring them, and callers call it again after a popup pick.
     */
    @SuppressLint("SetTextI18n")
    fun updatePriceTypeText() {
        binding.tvTpPriceType.text = tpPriceType.getSimpleDisplayName()
        binding.tvSlPriceType.text = slPriceType.getSimpleDisplayName()
    }

    /**
     * Tags handed to PopupSelectCallback by the popups above; the five values differ, so the
     * callback can tell which popup made the pick.
     */
    companion object {
        const val POP_WINDOW_TP_TYPE = 3
        const val POP_WINDOW_TP_PRICE_TYPE = 4

        const val POP_WINDOW_SL_TYPE = 2
        const val POP_WINDOW_SL_PRICE_TYPE = 1
        const val POP_WINDOW_STOP_PRICE_TYPE = 0

        // Entry points for the listeners of the screen; [calc] turns a POR percentage into a price.
        @JvmStatic
        fun validateStopLoss(fragment: FutureTPSLSettingFragment, input: String, calc: Boolean) =
            fragment.validateStopLoss(input, calc)

        @JvmStatic
        fun validateTakeProfit(fragment: FutureTPSLSettingFragment, input: String, calc: Boolean) =
            fragment.validateTakeProfit(input, calc)

        @JvmStatic
        fun validateStopLimitPrice(fragment: FutureTPSLSettingFragment, tpInput: String, tpLimitInput: String) =
            fragment.validateStopLimitPrice(tpInput, tpLimitInput)
    }

}
