/*
 * Handles the two stages of saving a screenshot, chosen by type: type 0 receives the
 * storage-permission answer and, if granted, captures the scroll view on the calling thread, saves
 * it on an IO thread and delivers the Uri on the main thread to a type 1 instance, which asks the
 * media scanner to index the file and shows a toast.
 */
package io.garvotix.exchange.account.ui.mine.choosehost.nettesting

import android.content.Intent
import android.net.Uri
import consumers.ResultConsumer
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.fubit.exchange.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import toast.ToastUtil

/**
 * @Describe 滑动截屏
 * type = 0 存储权限检测结果
 * type = 1 保存截图
 */
class ScreenshotSaveConsumer (
    private val activity: NetTestingActivity,
    private val type: Int
) : Consumer<Any> {
    override fun accept(o: Any?) {
        when (type) {
            0 -> {
                if (o as Boolean) {
                    Observable.just(activity.binding.scrollView)
                        .map(ScrollCaptureFunction(activity,0))
                        .observeOn(Schedulers.io())
                        .map(ScrollCaptureFunction(activity,1))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ScreenshotSaveConsumer(activity, 1), ResultConsumer(10))
                } else ToastUtil.show(activity.resources.getString(R.string.app_need_sd_card_permission))
            }
            else -> {
                (o as Uri?)?.let {
                    // A null Uri skips both the scan broadcast and the success toast.
                    activity.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, it))
                    ToastUtil.show(activity.resources.getString(R.string.app_save_success))
                }
            }
        }
    }
}
