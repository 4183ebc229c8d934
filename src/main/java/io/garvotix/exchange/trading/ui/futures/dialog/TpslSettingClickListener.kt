/*
 * Handles clicks on FutureTPSLSettingFragment controls, with the action picked by index. Each
 * branch hands a TpslScrollRunnable the clicked view and a code. Indexes 0, 1, 2 and 3 pass 4, 1,
 * 2 and 3, and any other index passes 0.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import android.app.Dialog
import android.view.View
import io.garvotix.exchange.databinding.FragmentTpslSettingBinding
import io.garvotix.exchange.utils.Utils

class TpslSettingClickListener(
    private val fragment: FutureTPSLSettingFragment,
    private val binding: FragmentTpslSettingBinding,
    private val index: Int
) : View.OnClickListener {
    // Each branch hides the keyboard first and runs its action after a short delay
    override fun onClick(v: View) {
        when (index) {
            0 -> {
                Utils.hideKeyBoard(fragment.parentDialog as Dialog)
                // Indexes 0, 2 and 3 post on layoutContent, index 1 posts on layoutStopLoss, and
                // the default posts on layoutTakeProfit. A posted runnable runs on the main thread
                // after 100 ms.
                binding.layoutContent.postDelayed(TpslScrollRunnable(fragment, v, 4), 100)
            }

            1 -> {
                Utils.hideKeyBoard(fragment.parentDialog as Dialog)
                binding.layoutStopLoss.postDelayed(TpslScrollRunnable(fragment, v, 1), 100)
            }

            2 -> {
                Utils.hideKeyBoard(fragment.parentDialog as Dialog)
                binding.layoutContent.postDelayed(TpslScrollRunnable(fragment, v, 2), 100)
            }

            3 -> {
                Utils.hideKeyBoard(fragment.parentDialog as Dialog)
                binding.layoutContent.postDelayed(TpslScrollRunnable(fragment, v, 3), 100)
            }

            else -> {
                Utils.hideKeyBoard(fragment.parentDialog as Dialog)
                binding.layoutTakeProfit.postDelayed(TpslScrollRunnable(fragment, v, 0), 100)
                // Only the default branch refreshes the take-profit PnL text at once, before the
                // posted runnable runs. It uses triggerPrice and whether tpPriceType is a
                // mark-price type.
                fragment.updatePnlText(
                    binding.tvTakeProfit,
                    fragment.triggerPrice,
                    false,
                    fragment.tpPriceType.isMarkPriceType
                )
            }
        }
    }
}
