/*
 * Applies view-model results to the header figures and tab titles of MyFollowOrderActivity, with
 * kind choosing which result it expects. Kind 0 feeds the loading state and fills total deposit
 * and total profit, rounded to two decimals. Kind 1 puts the position count in the first tab's
 * title. Other kinds read the total of the paged trader list, publish it to
 * copyTradingViewModel.stopSettings and put it in the second tab's title. A count of zero leaves
 * the plain title with no brackets.
 */
package io.garvotix.exchange.trading.copytrading.myfollow

import androidx.lifecycle.Observer
import io.garvotix.exchange.base.entity.RhPageResult
import io.garvotix.exchange.trading.copytrading.entity.FollowerInfoEntity
import io.garvotix.exchange.trading.copytrading.entity.FollowerMyTraderEntity
import io.garvotix.exchange.utils.DecimalUtil
import io.fubit.exchange.R
import app.datastate.DataResult
import app.datastate.FlagResult

internal class MyFollowOrderObserver(private val kind: Int, private val activity: MyFollowOrderActivity) : Observer<Any> {
    override fun onChanged(value: Any) = with(activity) {
        when(kind){
            0->{
                val result = value as DataResult<FollowerInfoEntity?>
                // updateLoading sees the result before success is checked, so loading and error
                // states update even when no data arrives.
                updateLoading(result, true)
                if (result.isSuccess) {
                    val info = result.data
                    // A null info leaves the previously shown figures in place.
                    if (info != null) {
                        binding.tvTotalDeposit.text = DecimalUtil.beautifulDouble(info.totalDeposit, 2)
                        binding.tvTotalProfit.text = DecimalUtil.beautifulDouble(info.totalProfit, 2)
                    }
                }
            }

            1->{
                val result = value as DataResult<List<Any?>>
                if (result.isSuccess) {
                    val size = result.data.size
                    if (size > 0) {
                        // getTabAt(0)!! requires the tabs to exist already when this fires; for
                        // example, three positions give the title followed by "(3)".
                        binding.tabLayout.getTabAt(0)!!.text =
                            getString(R.string.app_follower_position) + "($size)"
                    } else {
                        binding.tabLayout.getTabAt(0)!!.text =
                            getString(R.string.app_follower_position).toString()
                    }
                }
            }

            else->{
                // This kind receives a FlagResult rather than a DataResult, which carries a paged
                // result.
                val result = value as FlagResult<RhPageResult<FollowerMyTraderEntity?>>
                if (result.isSuccess) {
                    // A missing pagination falls back to 0, and that 0 also becomes the
                    // stopSettings value.
                    val total = result.data.pagination?.total ?: 0
                    copyTradingViewModel.stopSettings.value=total
                    if (total > 0) {
                        binding.tabLayout.getTabAt(1)!!.text =
                            getString(R.string.app_follower_my_trader) + "($total)"
                    } else {
                        binding.tabLayout.getTabAt(1)!!.text =
                            getString(R.string.app_follower_my_trader).toString()
                    }
                }
            }

        }

    }
}
