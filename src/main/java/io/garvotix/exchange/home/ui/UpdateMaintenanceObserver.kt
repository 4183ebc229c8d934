/*
 * Decides which startup dialog BaseHomeFragment shows. On an update result (type 0) it opens
 * UpdateDialogFragment or falls back to the fragment's notification dialog. On a maintenance
 * result (any other type) it may open MaintenanceDialogFragment and close an open update dialog.
 * MMKV keeps state between launches, and the "update" tag lets the maintenance branch find the
 * update dialog.
 */
package io.garvotix.exchange.home.ui

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.Observer
import com.tencent.mmkv.MMKV
import app.datastate.DataResult
import app.datastate.UpdateResult
import io.garvotix.exchange.base.entity.BaseHttpResult
import io.garvotix.exchange.main.dialog.NotificationDialogFragment
import io.garvotix.exchange.main.entitiy.MaintenanceInfo
import io.garvotix.exchange.main.entitiy.UpdateEntity
import io.garvotix.exchange.main.update.MaintenanceDialogFragment
import io.garvotix.exchange.main.update.UpdateDialogFragment

class UpdateMaintenanceObserver(
    private val type: Int,
    private val fragment: BaseHomeFragment,
) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (type) {
            0 -> {
                it as UpdateResult
                if (it.isSuccess()) {
                    val entity = it.data as UpdateEntity?
                    var showUpdate = true
                    if (entity != null) {
                        if (!entity.hasUpdate() || entity.isForced != 1) {
                            if (!entity.hasUpdate()) {
                                MMKV.defaultMMKV().putBoolean("has_normal_update", false)
                                showUpdate = false
                            } else {
                                val hasNormalUpdate =
                                    MMKV.defaultMMKV().decodeBool("has_normal_update", false)
                                // With isRedTips set and no normal update recorded earlier, no
                                // dialog is shown. Otherwise the flag is stored as true and the
                                // cancel window decides.
                                if (!entity.isRedTips || hasNormalUpdate) {
                                    MMKV.defaultMMKV().putBoolean("has_normal_update", true)
                                    val cancelTime = MMKV.defaultMMKV()
                                        .decodeLong("update_cancel_time", 0L)
                                    // Suppressed for 72 hours after update_cancel_time. For
                                    // example, a cancel 50 hours ago gives 180,000,000 ms <=
                                    // 259,200,000 ms, so no dialog. The default 0 always passes.
                                    if (!entity.hasUpdate() ||
                                        System.currentTimeMillis() - cancelTime <= 72 * 60 * 60 * 1000L
                                    ) {
                                        showUpdate = false
                                    }
                                } else {
                                    showUpdate = false
                                }
                            }
                        }
                    } else {
                        showUpdate = false
                    }
                    if (showUpdate) {
                        // entity is non-null here, because a null entity clears showUpdate above.
                        UpdateDialogFragment.create(entity!!)
                            .show(fragment.childFragmentManager, "update")
                        if (NotificationDialogFragment.shouldShowNotificationPrompt()) {
                            val mmkv = MMKV.defaultMMKV()
                            // Stores a time 69 hours in the past under notification_time_cancle.
                            val currentTime = System.currentTimeMillis() - 69 * 60 * 60 * 1000L
                            mmkv.encode("notification_time_cancle", currentTime)
                        }
                    } else {
                        // 弹通知中心....
                        fragment.showNotificationDialog()
                    }
                } else if (it.isError()) {
                    // A failed update check still falls through to the notification dialog.
                    fragment.showNotificationDialog()
                }
            }
            else -> {
                it as DataResult<*>
                if (it.isSuccess()) {
                    val httpResult = it.data as BaseHttpResult<*>
                    val data = httpResult.data ?: return
                    val info = data as MaintenanceInfo
                    if (info.useful) {
                        if (TextUtils.isEmpty(info.tips)) {
                            return
                        }

                        // A non-forced notice is shown only if mm_dialog is unset (-1) or at least
                        // 12 hours old. For example, 5 hours gives 18,000,000 ms < 43,200,000 ms,
                        // so it returns.
                        if (!(httpResult.data!! as MaintenanceInfo).isForced) {
                            val history = MMKV.defaultMMKV()
                                .decodeLong("mm_dialog", -1)
                            val timeDifference = System.currentTimeMillis() - history
                            val isCanShowDialog =
                                history <= -1 || timeDifference >= 12 * 60 * 60 * 1000
                            if (!isCanShowDialog) {
                                return
                            }
                        }

                        val bundle = Bundle()
                        bundle.putParcelable("maintenanceInfo", httpResult.data as MaintenanceInfo)
                        val dialog = MaintenanceDialogFragment()
                        dialog.arguments = bundle
                        dialog.show(fragment.childFragmentManager, "MaintenanceDialogFragment")
                        // After the maintenance dialog opens, any update dialog under the "update"
                        // tag is dismissed, and the view model is told it is no longer shown.
                        val f = fragment.childFragmentManager.findFragmentByTag("update")
                        if (f != null && f is UpdateDialogFragment) {
                            f.dismiss()
                            fragment.dashBoardViewModel.setUpdateDialogShown(false)
                        }
                    }
                }
            }
        }

    }

}
