/*
 * Shows a tips dialog for one of two minimum-amount fields on MyFollowOrderActivity. Type 0
 * explains the minimum total and any other type explains the minimum USD amount. Each dialog is
 * titled with that field's current label text.
 */
package io.garvotix.exchange.trading.copytrading.myfollow

import android.view.View
import io.garvotix.exchange.trading.base.dialogframent.ToolTipsDialogFragment
import io.fubit.exchange.R
import app.text.model.NamedText

internal class MinAmountTipsClickListener(
    private val type: Int,
    private val activity: MyFollowOrderActivity
) :
    View.OnClickListener {
    override fun onClick(v: View) = with(activity) {
        when(type){
            0->{
                val title = binding.tvTotalTitle.text.toString()
                val nameDes = NamedText("", getString(R.string.app_cp_min_total_tips))
                // Each type shows its dialog under its own tag, t1 or t2, in the activity's
                // fragment manager.
                ToolTipsDialogFragment(title, arrayListOf(nameDes)).show(supportFragmentManager, "t1")
            }

            else->{
                val title = binding.tvUsdTitle.text.toString()
                val nameDes = NamedText("", getString(R.string.app_cp_min_usd_tips))
                ToolTipsDialogFragment(title, arrayListOf(nameDes)).show(supportFragmentManager, "t2")
            }

        }
    }
}
