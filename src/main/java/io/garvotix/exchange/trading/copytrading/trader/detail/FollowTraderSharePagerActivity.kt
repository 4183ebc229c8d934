/*
 * Shows a trader's copy-trading results as a share poster and saves the poster as an image.
 * onCreate fills the poster from intent extras and sets shareId from the nickname. It then routes
 * the save, WeChat and cancel clicks to FollowTraderShareConsumer, and only save and WeChat go
 * through a storage permission check. saveShareImage draws layoutContent into a bitmap and writes
 * it under cacheDir, so it needs onCreate to have bound the views and set shareId first.
 */
package io.garvotix.exchange.trading.copytrading.trader.detail

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle

import com.bumptech.glide.Glide

import app.account2.AccountStore
import app.display.Md5Utils
import app.invite.InviteHolder
import app.kline.listeners.BitmapSaveConsumer
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivityFollowTraderSharePaperBinding
import io.garvotix.exchange.utils.BitmapUtil
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.UIUtils
import io.fubit.exchange.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import ui.login.listeners.VerifyAuthCallback
import permission.PermissionRequester
import permission.PermissionTransformer
import clicks.ViewClicks

import java.io.File
import java.util.concurrent.TimeUnit

class FollowTraderSharePagerActivity : BaseActivity() {

    lateinit var binding: ActivityFollowTraderSharePaperBinding
    var shareId: String? = null

    /**
     * 保存分享海报
     */
    fun saveShareImage(): String {
        // The file name comes from Md5Utils.md5String of shareId plus ".jpg", so the same nickname
        // gives the same cache path and a later save writes over the earlier one.
        val file = File(cacheDir, shareId?.let { Md5Utils.md5String(it) + ".jpg" } ?: "")
        // The bitmap is taken from the view at call time, so the poster has to be filled before
        // this runs. The returned path is built from the file object and does not depend on
        // whether the write succeeded.
        Observable.just(BitmapUtil.getViewBitmap(binding.layoutContent)).subscribe(
                BitmapSaveConsumer(file, 1))
        return file.absolutePath
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The portrait lock is skipped only on API level 26 and applied on every other version.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        binding = ActivityFollowTraderSharePaperBinding.inflate(layoutInflater)
        setContentView(binding.root)
        intent?.run {
            val avatar = getStringExtra("avatar")
            val nickName = getStringExtra("nickName")
            // A missing pnl extra defaults to 0.0, which takes the non-negative branch and shows
            // as "+" in green.
            val pnl = getDoubleExtra("pnl", 0.0)
            val totalProfit = getStringExtra("totalProfit")
            Glide.with(this@FollowTraderSharePagerActivity).load(avatar)
                    .error(R.mipmap.img_def_avatar)
                    .into(binding.sivAvator)
            binding.tvFollowingName.text = nickName
            // shareId is only set when the activity has an intent, and saveShareImage relies on it
            // for the file name.
            shareId = "trader_share_" + nickName
            if (pnl >= 0) {
                // For example, pnl 0.12 gets a "+" prefix and the green color, while -0.12 keeps
                // its own minus sign and turns red.
                binding.tvPnl.text = "+" + DecimalUtil.formatPercentValue(pnl)
                binding.tvPnl.setTextColor(this@FollowTraderSharePagerActivity.resources.getColor(R.color.f_green, null))
            } else {
                binding.tvPnl.text = DecimalUtil.formatPercentValue(pnl)
                binding.tvPnl.setTextColor(this@FollowTraderSharePagerActivity.resources.getColor(R.color.f_red, null))
            }
            // totalProfit arrives as a string and is shown with two decimals after a "$" prefix.
            binding.tvTotalReward.text = "$" + DecimalUtil.beautifulDouble(totalProfit, 2)
        }

        val rxPermissions = PermissionRequester(this)
        // The permission transformer runs before observeOn, so the consumer gets the permission
        // result on the main thread.
        ViewClicks.clicks(binding.layoutSave)
                .compose(PermissionTransformer(rxPermissions, arrayOf(UIUtils.getSDPermission())))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FollowTraderShareConsumer(this, 0))
        ViewClicks.clicks(binding.layoutWechat)
                .compose(PermissionTransformer(rxPermissions, arrayOf(UIUtils.getSDPermission())))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FollowTraderShareConsumer(this, 1))
        // The cancel click needs no permission, and throttleFirst drops repeat taps within 300 ms
        // of the first.
        ViewClicks.clicks(binding.tvCancle)
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(FollowTraderShareConsumer(this, 2))
        // Save and WeChat are disabled before the invite code load starts, and nothing in onCreate
        // enables them again.
        binding.layoutSave.isEnabled = false
        binding.layoutWechat.isEnabled = false
        InviteHolder.instance.loadInviteCode(this,
                AccountStore.getInviteCode(), VerifyAuthCallback(this, 2))
    }

    companion object {
    }
}
