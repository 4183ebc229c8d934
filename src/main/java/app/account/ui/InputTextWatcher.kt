/*
 * One TextWatcher serves many screens and widgets: the integer `type` chooses which class `target`
 * is cast to and what happens after each edit. Only afterTextChanged does any work. Depending on
 * the type, it enables confirm buttons, filters a country list, recomputes a margin estimate,
 * clamps leverage and syncs a seek bar, toggles clear icons, or passes the text to listeners. Each
 * branch casts `target` unchecked, so a `target` that does not match its `type` throws
 * ClassCastException on the first edit.
 */
package app.account.ui

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import io.garvotix.exchange.account.entity.Country
import io.garvotix.exchange.account.ui.mine.info.DialogSetSignFragment
import io.garvotix.exchange.account.ui.mine.kyc.dialog.KycChooseCityDialogFragment
import io.garvotix.exchange.trading.copytrading.trader.TraderSearchActivity
import io.garvotix.exchange.trading.ui.futures.dialog.DialogAddPositionFragment
import io.garvotix.exchange.trading.ui.futures.dialog.DialogAdjustLeverage
import io.garvotix.exchange.trading.ui.futures.dialog.MarginRequirementComparator
import io.garvotix.exchange.trading.entitytype.TradingType
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesViewModel
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.widget.input.AsdEditedTextLayout
import io.garvotix.exchange.widget.input.FInputEditTextLayout
import io.garvotix.exchange.widget.input.TPSLView
import io.garvotix.exchange.widget.input.XInputEditTextLayout
import io.garvotix.exchange.widget.x_widget.XCalculatorInputLayout
import io.garvotix.exchange.widget.x_widget.XTPSLInputLayout
import io.fubit.exchange.R
import app.futures.info.CacheRegistry
import java.util.Locale

/**
 * `type` values 0 to 9 have their own branches. Every other value is treated as an
 * XTPSLInputLayout target.
 */
class InputTextWatcher(val target: Any, val type: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    @SuppressLint("SetTextI18n", "SuspiciousIndentation")
    override fun afterTextChanged(editable: Editable?) {
        when (type) {
            0 -> {
                (target as DialogSetSignFragment).binding.btnConfirm.isEnabled =
                    !(editable.isNullOrEmpty())
            }
            1 -> {
                val kycChooseCityDialogFragment = (target as KycChooseCityDialogFragment)
                // The key is the trimmed text of field `c`, not the raw editable passed to this
                // callback.
                val key = kycChooseCityDialogFragment.binding.c.getText()?.trim().toString()
                val empty = key.isEmpty()
                val countries = kycChooseCityDialogFragment.countries

                    // An empty key restores the full list. A non-empty key with a null or empty
                    // `countries` leaves the adapter as it was.
                    if (empty) {
                        kycChooseCityDialogFragment.adapter().setList(countries)
                        kycChooseCityDialogFragment.adapter().notifyDataSetChanged()
                    } else if (!countries.isNullOrEmpty()) {
                        val filterList: ArrayList<Country> = ArrayList()
                        for (country in countries) {
                            // Dial codes are matched case-sensitively, while both names are
                            // lowercased with Locale.ROOT. For example, key "86" matches any dial
                            // code containing "86", and "CHI" matches an English name containing
                            // "chi".
                            if ((country.dialCode.contains(key) || (country.ch.lowercase(Locale.ROOT)
                                    .contains(key.lowercase(Locale.ROOT)) ||
                                        (country.en.lowercase(Locale.ROOT)
                                            .contains(key.lowercase(Locale.ROOT)))))
                            ) {
                                filterList.add(country)
                            }
                        }
                        // setNewInstance replaces the adapter's data with the filtered copy, so an
                        // empty result clears the list.
                        kycChooseCityDialogFragment.adapter()
                            .setNewInstance(filterList.toMutableList())
                    }
            }
            2 -> {
                (target as TraderSearchActivity).searchInput.value = editable?.toString() ?: ""
            }
            3 -> {
                val target = target as DialogAddPositionFragment
                // The text is parsed by getSafeDouble, and the OK button stays enabled only for a
                // price above zero.
                val price = DecimalUtil.getSafeDouble(editable?.toString())
                target.binding.mbtOk.isEnabled = price > 0.0
                val side =
                    if (target.contracts.isLong) TradingType.BUY else TradingType.SELL
                val executionPrice = target.futuresViewModel
                    .getExecutionPrice(side, target.contracts.symbol)
                // The execution price is scaled away from the market by the markup. With a markup
                // of 0.001, a long position uses 1.001 times the price and a short uses 0.999
                // times.
                val markupRatio = if (side.isBuy) {
                    1 + target.marketOrderMarkup
                } else {
                    1 - target.marketOrderMarkup
                }
                val requiredMargin = FuturesViewModel.calcRequiredMargin(
                    target.contracts, executionPrice * markupRatio, price, side
                )
                // A negative result shows "-- USDT". Any other value is shown with two decimals.
                target.binding.tvRequiredMargin.setText(if (requiredMargin < 0) "-- USDT" else "${DecimalUtil.beautifulDouble(requiredMargin, 2)} USDT")
            }
            4 -> {
                // An empty field only disables OK and skips clamping, so the user can clear the
                // field and type a new value.
                if (TextUtils.isEmpty(editable.toString())) {
                    (target as DialogAdjustLeverage).binding.mbtOk.isEnabled = false
                } else {
                    // toInt throws if the text is not a valid Int, for example when it has more
                    // digits than an Int can hold.
                    val lev = editable.toString().toInt()
                    val adjustLeverage = target as DialogAdjustLeverage
                    adjustLeverage.let { dialog ->
                        CacheRegistry.getInstance()
                    }
                    val margins =
                        CacheRegistry.getFuturesProductCache().getMarginRequirements(adjustLeverage.symbol)
                    // The tiers are ordered by MarginRequirementComparator, and the first tier
                    // whose leverage() is at least `lev` is chosen. If no tier matches, or the
                    // symbol has no tiers, the max-notional tip keeps its previous text.
                    val maxNotional = margins?.sortedWith(MarginRequirementComparator())
                        ?.firstOrNull({ m -> lev <= m.leverage() })
                    if (maxNotional != null) {
                        adjustLeverage.binding.tvTipsLeverageMax
                            .setText(
                                adjustLeverage.getString(
                                    R.string.futures_leverage_max_ub_tips,
                                    DecimalUtil.formatMarginValue(
                                        maxNotional.positionNotionalUpperBound,
                                        0
                                    )
                                )
                            )
                    }
                    // Writing to `tvCurrentLeverage` from inside afterTextChanged runs this watcher
                    // again. The clamped value then falls into the last branch and stops there. The
                    // seek bar is zero-based: leverage 20 maps to progress 19.
                    if (lev > adjustLeverage.defaultLeverage) {
                        // A value above defaultLeverage is replaced with defaultLeverage itself.
                        // For example, with a default of 20, typing 25 leaves "20" in the field
                        // and progress 19.
                        val levNew = "${adjustLeverage.defaultLeverage}"
                        adjustLeverage.binding.tvCurrentLeverage.setText(levNew)
                        // Setting the selection to the text length moves the cursor to the end
                        // after the programmatic setText.
                        adjustLeverage.binding.tvCurrentLeverage.setSelection(levNew.length)
                        adjustLeverage.binding.seekLeverage.progress = adjustLeverage.defaultLeverage - 1
                    } else if (lev < 1) {
                        // Zero or negative input is raised to the minimum leverage of 1, which is
                        // progress 0.
                        adjustLeverage.binding.tvCurrentLeverage.setText("1")
                        adjustLeverage.binding.tvCurrentLeverage.setSelection(1)
                        adjustLeverage.binding.seekLeverage.progress = 0
                    } else {
                        // Progress is written only when it is out of step with the text. For
                        // example, lev 10 with progress already at 9 leaves the seek bar
                        // untouched.
                        if (adjustLeverage.binding.seekLeverage.progress + 1 != lev) {
                            adjustLeverage.binding.seekLeverage.progress = lev - 1
                        }
                        // The margin preview is refreshed only for values already inside
                        // 1..defaultLeverage. Clamped values reach this line on the re-entrant
                        // pass.
                        adjustLeverage
                            ?.updateMarginPreview(editable.toString().toInt())
                    }
                }

            }
            // The clear icon is visible only while the field has text. A null editable throws here
            // because of the `!!`.
            5 -> {
                (target as AsdEditedTextLayout).clearIcon
                    .visibility = if (editable!!.length > 0) View.VISIBLE else View.GONE
            }
            6 ->{
                (target as FInputEditTextLayout).binding.ivClear.visibility =
                    if (editable!!.length > 0) View.VISIBLE else View.GONE
            }
            // Every edit is passed to the optional listener, and a null editable becomes an empty
            // string.
            7 ->{
                (target as TPSLView).inputChangeListener?.invoke(editable?.toString() ?: "")
            }
            8 ->{
                (target as XInputEditTextLayout).binding.ivClear.visibility =
                    if (editable!!.length > 0) View.VISIBLE else View.GONE
            }
            9 ->{
                // the calculator layout does not react to text changes
                target as XCalculatorInputLayout
            }
            else -> {
                // This branch also catches any `type` outside 0 to 9.
                val xTPSLInputLayout = target as XTPSLInputLayout
                // The hint shows when the field is empty or no clear is pending. Otherwise the
                // hint is blanked, `ivClear` is shown, and `tvMarket` is shown only when `marketOnly`.
                if (editable.isNullOrEmpty() || !xTPSLInputLayout.clearFlag) {
                    with(target as XTPSLInputLayout) {
                        // A null or empty hint is normalised to "" before being stored back and
                        // shown on the field.
                        setTpSlHint(tpSlHint?.takeIf { it.isNotEmpty() } ?: "")
                        xTPSLInputLayout.binding.edContent.setHint(xTPSLInputLayout.tpSlHint)
                        xTPSLInputLayout.binding.ivClear.isVisible = false
                        xTPSLInputLayout.binding.tvMarket.isVisible = false
                    }
                } else {
                    with(target as XTPSLInputLayout) {
                        // While a clear is pending, the hint is blanked because the field already
                        // shows a value.
                        binding.edContent.setHint("")
                        binding.ivClear.isVisible = true
                        binding.tvMarket.isVisible = marketOnly
                    }

                }
                (target as XTPSLInputLayout).inputValueListener?.onValueChanged(editable.toString())
            }

        }
    }
}
