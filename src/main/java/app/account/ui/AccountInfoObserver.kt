/*
 * Applies account-info results to the activity's views, and the actionId fixed at construction
 * picks both the result shape expected and the views touched. Id 1 shows the stored username for
 * non-traders. Id 0 handles the trader check and, for traders, reveals the signature row and
 * starts the signature and nickname loads. Id 2 renders the signature status badge, and any other
 * id renders the nickname status badge and name. Each branch casts the incoming value without a
 * type check, so an instance must only observe a source of the matching shape.
 */
package app.account.ui

import android.content.res.ColorStateList
import android.view.View

import androidx.lifecycle.Observer

import io.garvotix.exchange.account.ui.mine.info.AccountInfoActivity
import io.garvotix.exchange.trading.copytrading.entity.TraderApplyStatus
import io.garvotix.exchange.trading.copytrading.entity.TraderSignStatus
import io.garvotix.exchange.utils.UIUtils
import io.fubit.exchange.R
import app.datastate.DataResult
import app.account2.AccountStore

class AccountInfoObserver(
            private val activity: AccountInfoActivity,
            private val actionId: Int) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (actionId) {
            1 -> {
                // The cast is unchecked: a null or non-DataResult value makes it throw.
                val result: DataResult<*> = t as DataResult<*>
                if (!result.isSuccess) return
                // For traders, tvUsername is written by the nickname-status branch, so this branch
                // leaves it alone.
                if (activity.viewModel.isTrader()) return
                val username: String? = AccountStore.instance.getUser()?.username
                // A null or empty username falls back to the set-name prompt string.
                if (username.isNullOrEmpty()) {
                    val setName: String = activity.resources.getString(R.string.app_account_setname)
                    activity.binding.tvUsername.text = setName
                } else {
                    activity.binding.tvUsername.text = AccountStore.instance.getUser()?.username
                }
            }
            0 -> {
                val result: DataResult<TraderApplyStatus> = t as DataResult<TraderApplyStatus>
                // updateLoading runs before the success check, so the loading state is updated for
                // failed results too.
                activity.updateLoading(result, true)
                if (result.isSuccess) {
                    // Only the signature row's visibility is decided here, and it is shown for
                    // traders alone.
                    activity.binding.llChangeSign.visibility = if (result.data.isTrader) View.VISIBLE else View.GONE
                    if (result.data.isTrader) {
                        // Both status loads start only once trader status is confirmed, so a
                        // non-trader never triggers them from this branch.
                        activity.viewModel.loadSignStatus()
                        activity.viewModel.loadNickNameStatus()
                    }
                }
            }
            2 -> {
                val result: DataResult<TraderSignStatus> = t as DataResult<TraderSignStatus>
                activity.updateLoading(result, true)
                if (result.isSuccess) {
                    val status: Int = result.data.status
                    when {
                        // Status -1 hides the badge and keeps the signature row clickable.
                        status == -1 -> {
                            UIUtils.makeGone(activity.binding.tvSingStatus)
                            activity.binding.llChangeSign.isEnabled = true
                        }
                        // Status 0 shows the grey pending badge, disables the row and clears the
                        // sign text. No new change can be started while the badge shows.
                        status == 0 -> {
                            UIUtils.makeVisibility(activity.binding.tvSingStatus)
                            activity.binding.tvSingStatus.text = activity.getString(R.string.cp_trader_sign_status_pending)
                            activity.binding.llChangeSign.isEnabled = false
                            activity.binding.tvSingStatus.backgroundTintList = ColorStateList.valueOf(activity.getColor(R.color.f_bg_line4))
                            activity.binding.tvSingStatus.setTextColor(activity.getColor(R.color.f_text_2))
                            activity.binding.tvSign.text = ""
                        }
                        // Status 1 shows the sign from the result and hides the badge.
                        // llChangeSign.isEnabled keeps whatever value an earlier update set.
                        status == 1 -> {
                            activity.binding.tvSign.text = result.data.sign
                            UIUtils.makeGone(activity.binding.tvSingStatus)
                        }
                        // Status 2 shows the red error badge, clears the sign text and re-enables
                        // the row so another change can be made.
                        status == 2 -> {
                            activity.binding.tvSign.text = ""
                            UIUtils.makeVisibility(activity.binding.tvSingStatus)
                            activity.binding.tvSingStatus.backgroundTintList = ColorStateList.valueOf(activity.getColor(R.color.theme_red_alpha))
                            activity.binding.tvSingStatus.setTextColor(activity.getColor(R.color.f_red))
                            activity.binding.tvSingStatus.text = activity.getString(R.string.cp_trader_sing_status_error)
                            activity.binding.llChangeSign.isEnabled = true
                        }
                        else -> {
                            // Any other code locks the row without touching the badge or the sign
                            // text.
                            activity.binding.llChangeSign.isEnabled = false
                        }
                    }
                }
            }
            else -> {
                // Uses the same status mapping as id 2, but applies it to the nickname badge,
                // llChangeNickname and tvUsername. Unlike id 2, this branch never calls
                // updateLoading.
                val result: DataResult<TraderSignStatus> = t as DataResult<TraderSignStatus>
                if (result.isSuccess) {
                    val status: Int = result.data.status
                    when {
                        status == -1 -> {
                            UIUtils.makeGone(activity.binding.tvNicknameStatus)
                            activity.binding.llChangeNickname.isEnabled = true
                        }
                        status == 0 -> {
                            UIUtils.makeVisibility(activity.binding.tvNicknameStatus)
                            activity.binding.tvNicknameStatus.text = activity.getString(R.string.cp_trader_sign_status_pending)
                            activity.binding.llChangeNickname.isEnabled = false
                            // While the nickname is pending, the name line is left blank.
                            activity.binding.tvUsername.text = ""
                            activity.binding.tvNicknameStatus.backgroundTintList = ColorStateList.valueOf(activity.getColor(R.color.f_bg_line4))
                            activity.binding.tvNicknameStatus.setTextColor(activity.getColor(R.color.f_text_2))
                        }
                        status == 1 -> {
                            // Status 1 puts nowNickName into tvUsername.
                            activity.binding.tvUsername.text = result.data.nowNickName
                            UIUtils.makeGone(activity.binding.tvNicknameStatus)
                        }
                        status == 2 -> {
                            // On status 2, the rejected state clears the name line and re-enables
                            // the nickname row.
                            activity.binding.tvUsername.text = ""
                            UIUtils.makeVisibility(activity.binding.tvNicknameStatus)
                            activity.binding.tvNicknameStatus.backgroundTintList = ColorStateList.valueOf(activity.getColor(R.color.theme_red_alpha))
                            activity.binding.tvNicknameStatus.setTextColor(activity.getColor(R.color.f_red))
                            activity.binding.tvNicknameStatus.text = activity.getString(R.string.cp_trader_sing_status_error)
                            activity.binding.llChangeNickname.isEnabled = true
                        }
                        else -> {
                            activity.binding.llChangeNickname.isEnabled = false
                        }
                    }
                }
            }
        }
    }

}
