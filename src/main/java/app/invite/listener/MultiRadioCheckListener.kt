/*
 * Updates whichever screen the target is, based on the radio button that was just checked, with
 * type choosing both the cast and the action. Types 0 and 1 turn the checked button into a period
 * value on the target and then refresh that screen. Type 2 switches the account-link form between
 * its phone and email fragments. Every other type switches the margin dialog between its add and
 * reduce layouts. The listener keeps no state of its own: it writes fields on the target and calls
 * back into it, so target and type must match or the cast throws ClassCastException.
 */
package app.invite.listener

import android.view.View
import android.widget.RadioGroup
import io.garvotix.exchange.account.ui.invite.entity.PeriodType
import io.garvotix.exchange.account.ui.invite.fragment.InviteBrokerInfoFragment
import io.garvotix.exchange.account.ui.invite.fragment.InviteInfoFragment
import io.garvotix.exchange.account.ui.login.linkaccount.SsoLoginLinkAccountActivity
import io.garvotix.exchange.trading.ui.futures.dialog.DialogChangeMargin
import io.fubit.exchange.R

// One listener shared by several screens; type selects which target it serves.
class MultiRadioCheckListener(private val target: Any, private val type: Int) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (type) {
            0 -> {
                val activity = target as InviteBrokerInfoFragment
                // If checkedId matches none of the four buttons, periodType keeps its old value,
                // but the summary is still redrawn.
                if (checkedId == activity.binding.rbAll.id) {
                    activity.periodType = PeriodType.ALL.value
                } else if (checkedId == activity.binding.rbDay.id) {
                    activity.periodType = PeriodType.DAY.value
                } else if (checkedId == activity.binding.rbWeek.id) {
                    activity.periodType = PeriodType.WEEK.value
                } else if (checkedId == activity.binding.rbMonth.id) {
                    activity.periodType = PeriodType.MONTH.value
                }
                // The summary already loaded is shown for the chosen period.
                activity.showPeriodSummary(activity.periodType, activity.rebateSummaryResult)
            }
            1 -> {
                val activity = target as InviteInfoFragment
                // As with type 0, an unmatched id leaves periodType unchanged, yet the records are
                // still reloaded.
                if (checkedId == activity.binding.rbAll.id) {
                    activity.periodType = PeriodType.ALL.value
                } else if (checkedId == activity.binding.rbDay.id) {
                    activity.periodType = PeriodType.DAY.value
                } else if (checkedId == activity.binding.rbWeek.id) {
                    activity.periodType = PeriodType.WEEK.value
                } else if (checkedId == activity.binding.rbMonth.id) {
                    activity.periodType = PeriodType.MONTH.value
                }
                // Arguments are passed as the account type, then the period.
                activity.loadInviteRecords(activity.inviteType, activity.periodType)
            }
            2 -> {
                val activity = target as SsoLoginLinkAccountActivity
                if (checkedId == activity.binding.rbPhone.id) {
                    // ssoType 1 picks one provider name for the tip text, and every other value
                    // picks the other; the name fills the placeholder in the string resource.
                    if (activity.ssoType == 1) {
                        activity.binding.tvTips.text = activity.getString(R.string.app_register_link_phone_tips, "Google")
                    } else {
                        activity.binding.tvTips.text = activity.getString(R.string.app_register_link_phone_tips, "Apple ID")
                    }
                    // Showing the phone fragment and hiding the email one in one transaction keeps
                    // just one of them visible; commit() schedules the change rather than applying
                    // it at once.
                    activity.supportFragmentManager.beginTransaction()
                            .show(activity.linkPhoneFragment)
                            .hide(activity.linkEmailFragment)
                            .commit()
                } else {
                    // Any id other than the phone button goes to the email form.
                    activity.showLinkEmail()
                }
            }
            else -> {
                val dialog = target as DialogChangeMargin
                // This branch compares against the fixed resource id rather than the binding's
                // view id.
                if (checkedId == R.id.rb_add) {
                    // The amount is cleared on each switch, so a value typed in one mode is not
                    // kept in the other.
                    dialog.binding.etAmount.setText("")
                    dialog.binding.layoutAdd.visibility = View.VISIBLE
                    dialog.binding.layoutReduce.visibility = View.GONE
                    // true selects add mode and false selects reduce mode, matching the layout
                    // made visible just above.
                    dialog.switchMarginMode(true)
                } else {
                    dialog.binding.etAmount.setText("")
                    dialog.binding.layoutAdd.visibility = View.GONE
                    dialog.binding.layoutReduce.visibility = View.VISIBLE
                    dialog.switchMarginMode(false)
                }
            }
        }
    }

}
