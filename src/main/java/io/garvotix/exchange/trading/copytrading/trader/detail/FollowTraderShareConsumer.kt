/*
 * Handles the steps of sharing or saving a trader image as RxJava consumers, with the kind chosen
 * at construction. Kind 2 closes the activity. Kinds 1 and 0 take a permission-granted Boolean and
 * then either share or save the image that saveShareImage produces. Kind 0 runs its mapping on an
 * io thread and delivers the result to a new instance of kind 3 on the main thread. That instance
 * falls into the final branch and receives a Uri.
 */
package io.garvotix.exchange.trading.copytrading.trader.detail

import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import app.callback2.ActionConsumer
import app.display.FileUtils
import app.invite.poster.SwitchFunction
import io.fubit.exchange.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import toast.ToastUtil
import java.io.File

internal class FollowTraderShareConsumer(private val activity: FollowTraderSharePagerActivity, private val kind: Int) : Consumer<Any> {
    override fun accept(o: Any) {
        when (kind) {
            2 -> activity.finish()
            // A false Boolean makes takeIf return null, so the elvis shows the
            // app_need_sd_card_permission string. A granted request whose image file is missing
            // shows nothing.
            1 -> (o as Boolean).takeIf { it }?.let {
                val imagePath = activity.saveShareImage()
                if (FileUtils.isFileExists(FileUtils.getFileByPath(imagePath))) {
                    // The authority is the package name plus .fileprovider. It must match a
                    // FileProvider declared for the app, or getUriForFile throws.
                    val uri: Uri = FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", File(imagePath))
                    val shareIntent = Intent()
                    shareIntent.action = Intent.ACTION_SEND
                    shareIntent.addCategory(Intent.CATEGORY_DEFAULT)
                    shareIntent.type = "image/jpeg"
                    /**
                     * 临时的读取权限
                     */
                    if (Build.VERSION.SDK_INT >= 24) {
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    } else {
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
                    }
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    activity.startActivity(Intent.createChooser(shareIntent, "Share Image"))

                }
            } ?: ToastUtil.show(activity.resources.getString(R.string.app_need_sd_card_permission))
            0 -> (o as Boolean).takeIf { it }?.let {
                val imagePath = activity.saveShareImage()
                Observable.just(imagePath)
                    .subscribeOn(Schedulers.io())
                    .map(SwitchFunction(8, activity, imagePath))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(FollowTraderShareConsumer(activity, 3), ActionConsumer(15))
            } ?: ToastUtil.show(activity.resources.getString(R.string.app_need_sd_card_permission))
            else -> {
                // The media-scanner broadcast for the saved file runs before the success toast and
                // finish.
                val uri = o as Uri
                val shareIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri)
                activity.sendBroadcast(shareIntent)
                ToastUtil.show(activity.resources.getString(R.string.app_save_success))
                activity.finish()
            }
        }
    }

}
