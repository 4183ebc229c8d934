/*
 * Serves two callbacks from one object. The verification callbacks branch on kind and cast the
 * host, then send codes or submit them to that screen's view model, passing the device id. The
 * invite-code callback ignores kind and branches on the host's runtime type instead.
 */
package ui.login.listeners

import app.api.AuthReferralApi
import app.display.JsonBodyUtils
import android.graphics.Bitmap
import app.invite.InviteCodeCallback
import app.network.ApiClientHolder
import authcode.SendCodeObserver
import io.garvotix.exchange.account.ui.login.LoginVerifyActivity
import io.garvotix.exchange.account.ui.login.fragment.AuthVerifyCallback
import io.garvotix.exchange.account.ui.login.linkaccount.SsoLoginLinkAccountActivity
import io.garvotix.exchange.account.ui.regist.SsoRegisterLinkAccountActivity
import io.garvotix.exchange.balance.ui.future.FuturePaperActivity
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.kline.ui.klinebeta.KLineSharePagerActivity
import io.garvotix.exchange.trading.copytrading.trader.detail.FollowTraderSharePagerActivity
import io.garvotix.exchange.base.ui.verify.AuthSendType
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.garvotix.exchange.utils.Utils

/**
 * 验证回调，按 kind 分支：
 *   kind 0 = LoginVerifyActivity：bindVerification(emailCode, smsCode, totpCode, deviceId)
 *   kind 1 = SsoLoginLinkAccountActivity：login(ascendexTokenId, emailCode, smsCode, totpCode, deviceId)
 *   kind 2 = SsoRegisterLinkAccountActivity：login(ascendexTokenId, emailCode, smsCode, totpCode, deviceId)
 */
class VerifyAuthCallback(
    private val activity: BaseActivity,
    private val kind: Int,
) :
    AuthVerifyCallback,
    InviteCodeCallback {
    /**
     * The share pages (future paper, K-line and copy-trader share) keep saving and sharing
     * disabled until the invite link of their poster is ready.
     */
    override fun onInviteCodeReady(inviteCode: String?, inviteUrl: String?, qrCode: Bitmap?) {
        // Hosts that are not one of the three share pages are left untouched.
        when (val host = activity) {
            is FuturePaperActivity -> {
                host.binding.ivSaveImg.isEnabled = true
                host.binding.tvSaveTxt.isEnabled = true
            }
            is KLineSharePagerActivity -> {
                // The poster under the chart carries the invite link's QR code and the code.
                host.findViewById<android.widget.ImageView>(io.fubit.exchange.R.id.iv_invite_qr)?.setImageBitmap(qrCode)
                // The invite code is formatted into the share_invite_code string. Both views are
                // looked up with safe calls, so a layout without them skips the update instead of
                // failing.
                host.findViewById<android.widget.TextView>(io.fubit.exchange.R.id.tv_invite_code)?.text = host.getString(io.fubit.exchange.R.string.share_invite_code, inviteCode)
                // The same save and share controls are enabled on the copy-trader page, which
                // shows no QR code or invite text.
                host.binding.layoutSave.isEnabled = true
                host.binding.layoutWechat.isEnabled = true
            }
            is FollowTraderSharePagerActivity -> {
                host.binding.layoutSave.isEnabled = true
                host.binding.layoutWechat.isEnabled = true
            }
        }
    }

    /**
     * The email, SMS and TOTP codes may be null and are passed on as they are.
     */
    override fun submitWithdraw(emailCode: String?, smsCode: String?, totpCode: String?) {
        // A wrong host type, or any other exception from the view model call, is caught and only
        // printed, so the submission fails with no message to the user.
        try {
            when (kind) {
                0 -> {
                    val mActivity = activity as LoginVerifyActivity
                    // The device id is read from the application context on every submission.
                    mActivity.loginViewModel.bindVerification(emailCode, smsCode, totpCode, Utils.getDeviceId(mActivity.applicationContext))
                }
                1 -> {
                    val mActivity = activity as SsoLoginLinkAccountActivity
                    // Kinds 1 and 2 both log in with the activity's token id; they differ only in
                    // which activity type the host is cast to.
                    mActivity.loginViewModel.login(mActivity.ascendexTokenId, emailCode, smsCode, totpCode, Utils.getDeviceId(mActivity.applicationContext))
                }
                else -> {
                    val mActivity = activity as SsoRegisterLinkAccountActivity
                    mActivity.loginViewModel.login(mActivity.ascendexTokenId, emailCode, smsCode, totpCode, Utils.getDeviceId(mActivity.applicationContext))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * No-op for all kinds; only submitWithdraw and sendVerifyCode act.
     */
    override fun submitVerification(authSendType: AuthSendType, code: String) {
    }

    override fun sendVerifyCode(authType: AuthSendType) {
        // Unlike submitWithdraw there is no catch here, so a wrong host type throws.
        when (kind) {
            0 -> {
                val mActivity = activity as LoginVerifyActivity
                // Kind 0 calls the device-login send endpoint itself, with authType's value as
                // sendBy, and gives authType to SendCodeObserver; the other kinds hand sending to
                // their view models.
                val loginViewModel = mActivity.loginViewModel
                (ApiClientHolder.createService(AuthReferralApi::class.java).sendDeviceLoginCode(JsonBodyUtils.createJson(authType.authValue, "sendBy")).compose(RxSchedulersHelper.io_main())).subscribe(SendCodeObserver(loginViewModel, authType))
            }
            1 -> {
                val mActivity = activity as SsoLoginLinkAccountActivity
                mActivity.loginViewModel.sendAuthCode(authType)
            }
            else -> {
                val mActivity = activity as SsoRegisterLinkAccountActivity
                mActivity.loginViewModel.sendAuthCode(authType)
            }
        }
    }
}
