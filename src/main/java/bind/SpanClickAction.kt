/*
 * A clickable text span whose tap action and link styling are both picked by an integer type set
 * at construction. Each type expects the target to be a particular screen class, and both methods
 * cast to it. onClick opens a help dialog, a help article in a web view, the safe center, or a
 * currency link. updateDrawState sets the link color and underline. Both methods switch on the
 * same type, so a type paired with the wrong target throws ClassCastException on the first draw or
 * click.
 */
package bind

import android.app.Activity
import android.content.Intent
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View

import app.config.HostManagerHolder
import app.trading.observer.SummaryObserver
import app.util.HelpLinks

import io.garvotix.exchange.account.ui.bind.fragment.BindTurnOnAndOffFragment
import io.garvotix.exchange.account.ui.mine.safecenter.SafeCenterActivity
import io.garvotix.exchange.account.ui.regist.RegisterActivity
import io.garvotix.exchange.balance.ui.TakeoverDialogFragment
import io.garvotix.exchange.balance.ui.TakeoverTransDialogFragment
import io.garvotix.exchange.balance.ui.wallet.DepositCoinActivity
import io.garvotix.exchange.kline.entity.CurrencyIntroduction
import io.garvotix.exchange.kline.ui.fragment.CurrencyIntroductionFragment
import io.garvotix.exchange.main.webview.BridgeWebViewActivity
import io.garvotix.exchange.trading.copytrading.FollowerAgreementActivity
import io.garvotix.exchange.trading.copytrading.trader.detail.DataAnalysisFragment
import io.fubit.exchange.R

/**
 * Expected target per type: 0 BindTurnOnAndOffFragment, 1 RegisterActivity, 2
 * TakeoverDialogFragment, 3 TakeoverTransDialogFragment, 4 SummaryObserver, 5
 * CurrencyIntroductionFragment, 6 FollowerAgreementActivity, and any other value
 * DataAnalysisFragment.
 */
class SpanClickAction(private val target: Any, private val type: Int) : ClickableSpan() {

    override fun onClick(widget: View) {
        // Each branch opens with a bare cast, so Kotlin smart-casts target for the rest of that
        // block and the members used after it resolve on that class.
        when(type){
            0 -> {target as BindTurnOnAndOffFragment
                val activity = target.activity
                target.getResources().getString(R.string.app_submit_request)
                HelpLinks.showHelpServiceDialog(activity)
            }
            1 -> {target as RegisterActivity
                BridgeWebViewActivity.start(target,
                    HostManagerHolder.getInstance().getWebUrl()+"/support/articles/36371-countriesregions-available-for-registration","", false); }
            2 -> {target as TakeoverDialogFragment
                HelpLinks.openMarginLiquidationArticle(target.activity)
            }
            3 -> {target as TakeoverTransDialogFragment
                HelpLinks.openMarginLiquidationArticle(target.activity)
            }
            4 -> {target as SummaryObserver
                // The SummaryObserver's own target field must hold a DepositCoinActivity, and that
                // activity launches the safe center.
                val activity: Activity = target.target as DepositCoinActivity
                val intent = Intent(activity, SafeCenterActivity::class.java)
                // The safe center receives "bindGa" set to true.
                intent.putExtra("bindGa", true)
                activity.startActivity(intent)
            }
            5 -> {
                target as CurrencyIntroductionFragment
                // The !! throws if the view model's live data has no value yet when the span is
                // tapped.
                val result = target.introViewModel.currencyIntroduction.value!!.data as CurrencyIntroduction
                val zendeskLink = result.zendeskLink
                // When the link is null or empty, the tap does nothing.
                if (!TextUtils.isEmpty(zendeskLink)) {
                    BridgeWebViewActivity.start(target.requireActivity(), zendeskLink, null, false)
                }
            }
            6 -> {target as FollowerAgreementActivity
                HelpLinks.openServiceTerms(target)
            }
            else -> {target as DataAnalysisFragment
                BridgeWebViewActivity.start(target.requireActivity(),
                    HostManagerHolder.getInstance().getWebUrl()+"support/sections/7-faq/14-trading",target.requireActivity().getResources().getString(R.string.cp_menu_help), false)
            }
        }
    }

    /**
     * Branches 2 to 5 call super first to get the default link styling and then override it.
     * Branches 0, 1, 6 and the fallback skip super, so only the values set here apply.
     */
    override fun updateDrawState(ds: TextPaint) {
        when(type){
            0 -> {
                target as BindTurnOnAndOffFragment
                ds.color = (target.getResources().getColor(R.color.f_primary1))
                ds.setUnderlineText(false)
            }
            // Type 1 only removes the underline and keeps whatever color the paint already has.
            1 -> { ds.setUnderlineText(false)}
            2 -> {target as TakeoverDialogFragment
                super.updateDrawState(ds)
                ds.setUnderlineText(false)
                // The color is resolved through that view's context rather than the fragment's
                // resources.
                ds.color = (target.contentView.context.resources.getColor(R.color.f_primary1))
            }
            3 -> {target as TakeoverTransDialogFragment
                super.updateDrawState(ds)
                ds.setUnderlineText(false)
                ds.color = (target.seeMoreView.context.resources.getColor(R.color.f_primary1))
            }
            4 -> {target as SummaryObserver
                super.updateDrawState(ds)
                ds.color = ((target.target as DepositCoinActivity).getResources().getColor(R.color.f_primary1))
                ds.setUnderlineText(false)}
            5 -> {
                target as CurrencyIntroductionFragment
                super.updateDrawState(ds)
                ds.color = (target.getResources().getColor(R.color.f_primary1))
                // Type 5 is the only branch that keeps the underline.
                ds.setUnderlineText(true)
            }
            6 -> {target as FollowerAgreementActivity
                ds.color = (target.getResources().getColor(R.color.f_primary1))
                ds.setUnderlineText(false)
            }
            else -> {target as DataAnalysisFragment
                ds.color = (target.getResources().getColor(R.color.f_primary1))
                ds.setUnderlineText(false)
            }
        }
    }
}
