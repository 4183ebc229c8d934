/*
 * Reacts to switch toggles, with the untyped first and second arguments cast according to kind.
 * Kinds 0 and 1 treat them as the TP/SL settings binding and fragment and drive the take-profit or
 * stop-loss section. For either section, toggling shows or hides it, enables or disables its input
 * and refreshes or clears its values, and the fragment then re-validates its inputs. Any other
 * kind forwards the consent view holder, the consent item, the button and its state to the
 * holder's a.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import android.view.View
import android.widget.CompoundButton
import com.ixrerex.defaultui.view.ConsentListAdapter
import com.ixrerex.sdk.consent.IxrerexConsentItem
import io.garvotix.exchange.databinding.FragmentTpslSettingBinding
import io.garvotix.exchange.trading.entitytype.StopPriceType

class TpslSwitchListener(val kind: Int, val first: Any, val second: Any) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> {
                // Kind 0 needs first to be the binding and second the fragment, or the casts
                // throw.
                val binding = first as FragmentTpslSettingBinding
                val fragment = second as FutureTPSLSettingFragment
                binding.tvTpPriceType.setVisibility(if (isChecked) View.VISIBLE else View.GONE)
                binding.xTakeProfitInput.setVisibility(if (isChecked) View.VISIBLE else View.GONE)
                binding.xTakeProfitPriceMode.setVisibility(if (isChecked) View.VISIBLE else View.GONE)
                binding.tvTakeProfit.setVisibility(if (isChecked) View.VISIBLE else View.GONE)
                binding.xTakeProfitInput.setInputEnabled(isChecked)
                // When the switch is on, the PnL label is recomputed from the current take-profit
                // value, the false flag for take-profit, and whether its price type is a mark
                // price.
                if (isChecked) {
                    fragment.updatePnlText(
                        binding.tvTakeProfit,
                        fragment.takeProfitValue(),
                        false,
                        fragment.tpPriceType.isMarkPriceType
                    )
                } else {
                    // When the switch is off, the input is cleared, the stop price type is reset
                    // to market, and the price-mode view is turned off.
                    binding.xTakeProfitInput.edContent = ""
                    fragment.stopPriceType = StopPriceType.MARKET_STOP_PRICE
                    binding.xTakeProfitPriceMode.setTakeProfitPriceMode(false)
                }
                // Validity is checked after every toggle, on or off.
                fragment.checkInputValid()
            }
            1 -> {
                val binding = first as FragmentTpslSettingBinding
                val fragment = second as FutureTPSLSettingFragment
                binding.tvSlPriceType.setVisibility(if (isChecked) View.VISIBLE else View.GONE)
                binding.xStopLossInput.setVisibility(if (isChecked) View.VISIBLE else View.GONE)
                binding.xStopLossPriceMode.setVisibility(if (isChecked) View.VISIBLE else View.GONE)
                binding.tvStopLoss.setVisibility(if (isChecked) View.VISIBLE else View.GONE)
                binding.xStopLossInput.setInputEnabled(isChecked)
                if (isChecked) {
                    // Stop-loss passes true for the flag, where take-profit passes false.
                    fragment.updatePnlText(
                        binding.tvStopLoss,
                        fragment.stopLossValue(),
                        true,
                        fragment.slPriceType.isMarkPriceType
                    )
                } else {
                    // Turning stop-loss off only clears its input and leaves the price mode as it
                    // is.
                    binding.xStopLossInput.edContent = ""
                }
                fragment.checkInputValid()
            }
            else -> {
                // For any other kind, first must be the consent view holder and second the consent
                // item.
                ConsentListAdapter.ConsentViewHolder.a(
                    first as ConsentListAdapter.ConsentViewHolder,
                    second as IxrerexConsentItem,
                    buttonView,
                    isChecked
                )
            }
        }
    }

}
