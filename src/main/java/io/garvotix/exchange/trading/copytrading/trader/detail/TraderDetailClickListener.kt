/*
 * One click listener class serves several controls of the trader detail screen, and the type given
 * at construction picks the action: 0 opens a share page for the trader's profit, 1 starts the
 * follow flow, and any other value switches the futures position mode to MULTI. The follow flow
 * first requires a login. When a current position exists and is not multi, it shows either an
 * isolated-position tip, a confirm dialog wired back to this class, or a warning toast. Otherwise
 * it checks the stored follower-protocol agreement, then opens the protocol page or the settings
 * page through the activity's launchers.
 */
package io.garvotix.exchange.trading.copytrading.trader.detail

import app.account2.AccountStore
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.datastate.DataResult
import io.garvotix.exchange.account.ui.login.LoginActivity
import io.garvotix.exchange.trading.copytrading.entity.FollowerConfigEntity
import io.garvotix.exchange.trading.copytrading.entity.TraderInfoStatsHistoryEntity
import io.garvotix.exchange.trading.copytrading.trader.setting.FollowerOrderSettingActivity
import io.garvotix.exchange.trading.ui.futures.dialog.DialogChangeMultiTips
import io.garvotix.exchange.trading.ui.futures.dialog.ModeChangeConfirmDialogFactory
import io.garvotix.exchange.trading.ui.futures.util.FuturesMode
import io.garvotix.exchange.utils.DecimalUtil
import io.fubit.exchange.R
import toast.ToastUtil

class TraderDetailClickListener(val activity: TraderDetailActivity, val type: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {//点击了分享盈利
                // Both the share branch and the follow branch send a guest to the login screen and
                // stop there.
                if (!AccountStore.instance.isLoggedIn) {
                    LoginActivity.startLogin(activity)
                    return
                }
                // The share page needs the stats history already loaded in the trading view model.
                // If the live data holds no DataResult carrying a TraderInfoStatsHistoryEntity, or
                // the trader detail has not arrived yet, the click does nothing.
                val historyEntity =
                    (activity.tradingViewModel.historyLiveData.value as? DataResult<*>)?.data as? TraderInfoStatsHistoryEntity
                    ?: return
                val traderDetail = activity.traderDetail ?: return
                val avatar = traderDetail.profilePic ?: ""
                val nickName = traderDetail.nowNickName
                // The profit rate goes through DecimalUtil.getSafeDouble and is sent as the "pnl"
                // extra, while the total profit is passed on as it is.
                val rate = DecimalUtil.getSafeDouble(historyEntity.profitRate)
                val totalProfit = historyEntity.profit
                val intent =
                    Intent(activity, FollowTraderSharePagerActivity::class.java)
                intent.putExtra("avatar", avatar)
                intent.putExtra("nickName", nickName)
                intent.putExtra("pnl", rate)
                intent.putExtra("totalProfit", totalProfit)
                activity.startActivity(intent)
                return
            }
            1 -> {//点击了跟随
                if (!AccountStore.instance.isLoggedIn) {
                    LoginActivity.startLogin(activity)
                    return
                }
                val currentPosition = activity.futuresViewModel.getCurrentPosition()
                // A null current position skips the mode check entirely and goes straight to the
                // agreement check in the else branch.
                if (currentPosition != null && !currentPosition.isMulti()) {
                    //1. 没有仓位；2. 没有委托单；
                    if (!activity.futuresViewModel.getCurrentPosition()!!.hasOrder() && !activity.futuresViewModel.getCurrentPosition()!!.hasPos()) {
                        // The mode can only change when there are neither orders nor positions. In
                        // that case, if hasIsoLatPos reports true, DialogChangeMultiTips is shown
                        // with empty arguments instead of the confirm dialog.
                        if (activity.futuresViewModel.getCurrentPosition()?.hasIsoLatPos() == true) {
                            val params = Bundle()
                            val dg = DialogChangeMultiTips()
                            dg.arguments = params
                            dg.show(activity.supportFragmentManager, "isolate")
                        } else {
                            val dialogTips = activity
                                .getString(R.string.app_account_logout_tips)
                            val desc = activity
                                .getString(R.string.app_follower_trade_multi_mode_warn_new)
                            val confirm = activity
                                .getString(R.string.app_confirm)
                            val dgConfirm = ModeChangeConfirmDialogFactory.newInstance(
                                dialogTips,
                                desc, confirm
                            )
                            // Confirming runs this listener with type 2, which calls
                            // setPositionMode(MULTI).
                            dgConfirm.clickListener =
                                TraderDetailClickListener(activity, 2)
                            dgConfirm.show(activity.supportFragmentManager, "conf")
                        }
                    } else {
                        // With orders or positions still open, only a warning toast is shown and
                        // the mode stays as it is.
                        ToastUtil.show(activity.getString(R.string.app_follower_trade_multi_mode_warn))
                    }
                } else {
                    //先判断是否勾选过用户协议
                    val followerConfig = AccountStore.getStorage().decodeParcelable(
                        "app_follower_config",
                        FollowerConfigEntity::class.java
                    )
                    // The agreement flag is read from account storage under "app_follower_config".
                    // A missing entry counts as not agreed and sends the user to the protocol page
                    // with the trader id.
                    if (followerConfig == null || !followerConfig.isAgreeFollowerProtocol()) {
                        //去跳转去协议页面
                        activity.protocolLauncher.launch(activity.traderId)
                        return
                    }
                    // The settings input needs both the loaded detail and the trader id, so the
                    // click is ignored if either is null.
                    val data =
                        activity.traderDetail ?: return
                    val traderId = activity.traderId
                        ?: return
                    val input =
                        FollowerOrderSettingActivity.InputData(data, traderId)
                    activity.settingLauncher.launch(input)
                    return
                }
                return
            }
            else -> {//点击了修改保证金模式为全仓
                // This branch runs for type 2 and for any type other than 0 and 1.
                activity.futuresViewModel.setPositionMode(FuturesMode.MULTI)
                return
            }
        }
    }
}
