/*
 * Handles clicks in the home balance header, routing by the constructor's type code to the
 * currency picker popup, a balance redraw, the deposit screen or the main screen. Branches that
 * call requireContext or requireActivity throw if HomeTopBalanceFragment is not attached when the
 * click arrives.
 */
package io.garvotix.exchange.home.ui

import android.view.View
import io.garvotix.exchange.balance.ui.wallet.DepositCoinActivity
import io.garvotix.exchange.main.MainActivity
import io.garvotix.exchange.utils.UIUtils

class BalanceClickListener(
    private val type: Int,
    private val fragment: HomeTopBalanceFragment,
) : View.OnClickListener {
    override fun onClick(it: View) {
        when (type) {
            0 -> {
                // 币种选择弹框
                fragment.popMenuManger
                    .showAt(it, UIUtils.dp(66, fragment.requireContext()), 0)
                // The current currency is selected after the popup is shown, so the open menu
                // marks it.
                fragment.popMenuManger.select(fragment.currencyType)
            }

            1 -> {
                // 眼睛按钮切换
                fragment.updateBalance(
                    fragment.balanceViewModel.balances.value?.data,
                    fragment.futuresViewModel.position,
                    fragment.binding.cbHideCoin.isChecked
                )
            }

            2 -> {
                // 充币
                DepositCoinActivity.start(fragment.requireActivity(), "USDT")
            }

            else -> {
                MainActivity.startWithSubIndex(fragment.requireContext(), 0)
            }
        }
    }
}
