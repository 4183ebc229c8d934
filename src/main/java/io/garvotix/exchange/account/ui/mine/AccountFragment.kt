/*
 * Shows the account center tab. It switches between a logged-in header (name, UID, notification
 * channel, verification chip) and a logged-out prompt, and routes taps on its rows to other
 * screens or to login. The first paint in onViewCreated reads AccountStore directly. Later data
 * comes from HomeInitViewModel: onResume starts its loads, and the LiveData results return through
 * AccountLiveDataObserver instances registered in onViewCreated. Because onViewCreated runs before
 * onResume, those observers exist before any load is started.
 */
package io.garvotix.exchange.account.ui.mine

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModelProvider

import account.listeners.AccountClickListener
import account.listeners.AccountLiveDataObserver

import app.account2.AccountStore

import app.analytics.Analytics

import app.util.HelpLinks

import app.invite3.InviteNavigator

import ui.login.listeners.LoginLauncher

import toast.ToastUtil

import io.garvotix.exchange.account.entity.User
import io.garvotix.exchange.account.ui.mine.chat.HelpCenterActivity
import io.garvotix.exchange.account.ui.mine.choosehost.SettingsActivity
import io.garvotix.exchange.account.ui.mine.community.JoinCommunityActivity
import io.garvotix.exchange.account.ui.mine.fee.FeeScheduleActivity
import io.garvotix.exchange.account.ui.mine.info.AccountInfoActivity
import io.garvotix.exchange.account.ui.mine.kyc.KycActivityLauncher
import io.garvotix.exchange.account.ui.mine.notification.NotificationSettingActivity
import io.garvotix.exchange.account.ui.mine.safecenter.SafeCenterActivity
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.core.ConfigManager
import io.garvotix.exchange.databinding.FragmentAccountCenterLayoutBinding
import io.garvotix.exchange.main.viewmodel.HomeInitViewModel
import io.garvotix.exchange.utils.UIUtils
import io.garvotix.exchange.utils.Utils
import io.garvotix.library.core.language.LocalManageUtil
import io.fubit.exchange.R

/**
 * The fragment is its own View.OnClickListener, so most rows share one onClick that dispatches on
 * view id. ivClose and llUnLogin get an AccountClickListener instead of this fragment.
 */
class AccountFragment : BaseFragment(), View.OnClickListener {
    /**
     * Obtained through ViewModelProvider(this), so the view model is scoped to this fragment
     * instance and outlives recreation of its view.
     */
    lateinit var accountViewModel: HomeInitViewModel
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentAccountCenterLayoutBinding
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding =
            FragmentAccountCenterLayoutBinding.inflate(inflater, container, false)
        accountViewModel = ViewModelProvider(this).get(HomeInitViewModel::class.java)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the tab, so the header and verify chip are refreshed each time
        // and not only when the view is first built.
        val accountState: AccountStore = AccountStore.getInstance()
        if (accountState.isLoggedIn()) {
            // Both loads report back through the observers registered in onViewCreated, not
            // through return values here.
            accountViewModel.loadUserKyc()
            accountViewModel.getUserInfo()
        } else {
            // Hides the chip directly, matching the early return in updateKycStatus, because no
            // kyc load is started while logged out.
            UIUtils.makeGone(binding.cpVerifySuccess)
        }
        // Uses the same login check as above, so a user who logged out on another screen sees the
        // logged-out prompt on return.
        updateLoginState(accountState.isLoggedIn())
        // Logs a screen view on every resume, not only on first creation.
        Analytics.logActivityScreen(requireActivity(), "个人中心主页")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if ("enterprise".equals("test", false)) {
            binding.tvNowVersion.text = "V " + HomeInitViewModel.appVersion() + "_enterprise"
        } else {
            binding.tvNowVersion.text = "V " + HomeInitViewModel.appVersion()
        }

        // theme switch
        val isDark: Boolean = ConfigManager.getInstance().getThemeModel() == 2
        // The switch is checked when getThemeModel() returns 2. It is set before the listener is
        // attached, so this initial setChecked does not itself change the night mode.
        if (isDark) {
            binding.scTheme.setChecked(true)
        } else {
            binding.scTheme.setChecked(false)
        }
        // Only sets AppCompat's app-wide default night mode. AppCompat recreates started
        // activities when that mode changes, which rebuilds this view and reruns the thumb choice
        // below.
        binding.scTheme.setOnCheckedChangeListener { _, isChecked ->
            AppCompatDelegate.setDefaultNightMode(
                if (isChecked) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
            )
        }
        // The thumb icon follows AppCompat's current default night mode rather than
        // getThemeModel(), so the checked state and the icon come from separate sources.
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            binding.scTheme.setThumbDrawable(resources.getDrawable(R.drawable.svg_night))
        } else {
            binding.scTheme.setThumbDrawable(resources.getDrawable(R.drawable.svg_day))
        }

        // listeners
        binding.tvNameOrPhone.setOnClickListener(this)
        binding.tvUid.setOnClickListener(this)
        binding.clLogin.setOnClickListener(this)
        binding.cpVerifySuccess.setOnClickListener(this)
        binding.tvSafeCenter.setOnClickListener(this)
        binding.tvFeeSchedule.setOnClickListener(this)
        binding.tvInvitationRake.setOnClickListener(this)
        binding.llRate.setOnClickListener(this)
        binding.llJoinCommunity.setOnClickListener(this)
        binding.llCustomService.setOnClickListener(this)
        binding.llNotificationSetting.setOnClickListener(this)
        binding.llCellSetting.setOnClickListener(this)
        binding.llMineShareApp.setOnClickListener(this)
        binding.llCheckUpdate.setOnClickListener(this)
        binding.llAuth.setOnClickListener(this)
        binding.tvJoinCommunity.setOnClickListener(this)
        // The index 0 passed here is separate from the observer indexes below.
        binding.ivClose.setOnClickListener(AccountClickListener(this, 0))
        // Paints the header from AccountStore at once, so the view is not empty before the loads
        // started in onResume return.
        updateLoginState(AccountStore.getInstance().isLoggedIn())
        // Seeds the chip from the status held in AccountStore; updateKycStatus hides the chip
        // itself when logged out.
        updateKycStatus(AccountStore.getIxrerexStatus2())
        UIUtils.makeInVisibility(binding.asp)
        // Each observer gets the index of the result it reads: 0 for verify status (UserKyc), 1
        // for version (UpdateResult), 2 for user info (User). They are bound to viewLifecycleOwner
        // so they detach when the view is destroyed and are not doubled when it is recreated.
        accountViewModel.updateResult.observe(
            viewLifecycleOwner, AccountLiveDataObserver(
                this, 1
            )
        )
        accountViewModel.userResult.observe(
            viewLifecycleOwner, AccountLiveDataObserver(
                this, 2
            )
        )
        accountViewModel.kycResult.observe(
            viewLifecycleOwner, AccountLiveDataObserver(
                this, 0
            )
        )
        // Checks the app version once per view creation with false; the check-update row passes
        // true instead.
        accountViewModel.checkAppVersion(false)
    }

    override fun onClick(view: View) {
        // Ids not listed here fall into the empty else branch and do nothing.
        when (view.id) {
            // Both the name text and the whole logged-in header open the account info screen;
            // clLogin is visible only when logged in.
            R.id.tv_name_or_phone, R.id.cl_login -> {
                val activity = requireActivity()
                activity.startActivity(Intent(activity, AccountInfoActivity::class.java))
            }
            R.id.tv_uid -> {
                // Copies the UID of the user held in AccountStore, not the tvUid text, so the
                // "UID:" prefix is left out.
                Utils.copyStringText(AccountStore.getInstance().user.uid, requireActivity())
                ToastUtil.show(resources.getString(R.string.app_commot_copy_success))
            }
            // ll_auth can still be tapped while logged out, so that path goes to login. The chip
            // is hidden while logged out and is made non-clickable while pending.
            R.id.cp_verify_success, R.id.ll_auth -> {
                Analytics.logSimpleEvent("身份认证点击")
                if (AccountStore.getInstance().isLoggedIn()) {
                    KycActivityLauncher.start(this.requireActivity())
                } else {
                    LoginLauncher.startLogin(this.requireActivity())
                }
            }
            R.id.ll_cell_setting -> {
                val activity = requireActivity()
                activity.startActivity(Intent(activity, SettingsActivity::class.java))
                Analytics.logSimpleEvent("设置点击")
            }
            R.id.ll_rate -> {
                HelpLinks.openRateGuide(requireActivity())
                Analytics.logSimpleEvent("费率标准点击")
            }
            R.id.tv_fee_schedule -> {
                // When logged out, the user is sent to login and no analytics event is logged;
                // safe center and invitation use the same gate.
                if (AccountStore.getInstance().isLoggedIn()) {
                    val activity = requireActivity()
                    activity.startActivity(Intent(activity, FeeScheduleActivity::class.java))
                    Analytics.logSimpleEvent("费率等级点击")
                } else {
                    LoginLauncher.startLogin(this.requireActivity())
                }
            }
            R.id.tv_safe_center -> {
                if (AccountStore.getInstance().isLoggedIn()) {
                    val activity = requireActivity()
                    activity.startActivity(Intent(activity, SafeCenterActivity::class.java))
                    Analytics.logSimpleEvent("安全中心点击")
                } else {
                    LoginLauncher.startLogin(this.requireActivity())
                }
            }
            R.id.ll_check_update -> {
                // Passes true where onViewCreated passes false, and shows a progress indicator
                // while the result comes back through the updateResult observer.
                accountViewModel.checkAppVersion(true)
                showProgressbarLoading()
            }
            R.id.ll_custom_service -> {
                val activity = requireActivity()
                activity.startActivity(Intent(activity, HelpCenterActivity::class.java))
            }
            R.id.tv_join_community, R.id.ll_join_community -> {
                val activity = requireActivity()
                activity.startActivity(Intent(activity, JoinCommunityActivity::class.java))
                Analytics.logSimpleEvent("加入社区点击")
            }
            R.id.tv_invitation_rake -> {
                if (AccountStore.getInstance().isLoggedIn()) {
                    InviteNavigator.start(this.requireActivity())
                    // The event carries a page extra of "me" along with its name.
                    val bundle = Bundle()
                    bundle.putString("page", "me")
                    Analytics.logEvent2(bundle, "邀请返佣点击")
                } else {
                    LoginLauncher.startLogin(this.requireActivity())
                }
            }
            R.id.ll_mine_share_app -> {
                // The dialog gets an empty arguments Bundle. It is shown on childFragmentManager,
                // tagged with its class name, so it belongs to this fragment.
                val arguments = Bundle()
                val dialog = AppShareBottomDialogFragment()
                dialog.arguments = arguments
                dialog.show(
                    childFragmentManager,
                    "AppShareBottomDialogFragment"
                )
            }
            R.id.ll_notification_setting -> {
                // Unlike most rows here, the event is logged before the screen is started.
                Analytics.logSimpleEvent("通知设置点击")
                val activity = requireActivity()
                activity.startActivity(Intent(activity, NotificationSettingActivity::class.java))
            }
            else -> {}
        }
    }

    /**
     * 更新登录态
     */
    fun updateLoginState(isLoggedIn: Boolean) {
        // Toggles which of the two containers is shown. Only the logged-in path reads the user, so
        // AccountStore.getUser() is never called while logged out.
        if (isLoggedIn) {
            UIUtils.makeVisibility(binding.clLogin)
            UIUtils.makeGone(binding.llUnLogin)
            val user: User = AccountStore.getInstance().getUser()
            bindUserInfo(user)
        } else {
            UIUtils.makeGone(binding.clLogin)
            UIUtils.makeVisibility(binding.llUnLogin)
            getString(R.string.tab_futures)
            LocalManageUtil.isChinese()
            // The prompt's listener is set again on every logged-out call, from onViewCreated and
            // from each onResume, replacing the previous one.
            binding.llUnLogin.setOnClickListener(AccountClickListener(this, 1))
        }
    }

    fun bindUserInfo(user: User) {
        // 设置用户名或者手机号
        var username: String? = user.usernameOriginal
        // A null or empty usernameOriginal both display "Hi User".
        if (TextUtils.isEmpty(username)) {
            username = "Hi User"
        }
        binding.tvNameOrPhone.text = username
        val accountState: AccountStore = AccountStore.getInstance()
        // For a uid of 1001 this shows "UID:1001".
        binding.tvUid.text = "UID:" + user.uid
        // The label names the email channel when AccountStore reports email notification, and the
        // phone channel otherwise.
        if (accountState.hasEmailNotification()) {
            binding.tvNotification.text =
                resources.getString(R.string.app_mine_email_notification)
        } else {
            binding.tvNotification.text =
                resources.getString(R.string.app_mine_phone_notification)
        }
    }

    /**
     * 更新认证状态
     */
    fun updateKycStatus(verifyStatus: String?) {
        // When logged out, the method hides the chip and returns here.
        if (!AccountStore.getInstance().isLoggedIn()) {
            UIUtils.makeGone(binding.cpVerifySuccess)
            return
        }
        // Only four statuses are handled: empty or "notStart", "pending", "failed" and "done". Any
        // other string leaves the chip exactly as the previous call set it.
        if (TextUtils.isEmpty(verifyStatus) || TextUtils.equals(verifyStatus, "notStart")) {
            // 未认证
            UIUtils.makeGone(binding.cpVerifySuccess)
        } else if (TextUtils.equals(verifyStatus, "pending")) {
            // 审核中
            UIUtils.makeVisibility(binding.cpVerifySuccess)
            // Clears any icon left by an earlier "done" state. The pending chip is made
            // non-clickable, so tapping it does not open KYC.
            binding.cpVerifySuccess.setChipIcon(null)
            binding.cpVerifySuccess.setChipBackgroundColorResource(R.color.x_in_verify_bg)
            val textColor: Int =
                requireActivity().getColor(R.color.x_in_verify_text)
            binding.cpVerifySuccess.setTextColor(textColor)
            val text: String = getString(R.string.app_kyc_auth_pending)
            binding.cpVerifySuccess.text = text
            binding.cpVerifySuccess.isClickable = false
        } else if (TextUtils.equals(verifyStatus, "failed")) {
            // 审核失败
            UIUtils.makeVisibility(binding.cpVerifySuccess)
            binding.cpVerifySuccess.setChipBackgroundColorResource(R.color.f_red_light)
            val failedTextColor: Int = resources.getColor(R.color.f_red)
            binding.cpVerifySuccess.setTextColor(failedTextColor)
            val failedText: String = getString(R.string.app_account_verify_failed)
            binding.cpVerifySuccess.text = failedText
            // Failed and done chips stay clickable, so a tap goes through onClick to
            // KycActivityLauncher.
            binding.cpVerifySuccess.isClickable = true
        } else if (TextUtils.equals(verifyStatus, "done")) {
            // 已认证
            UIUtils.makeVisibility(binding.cpVerifySuccess)
            val drawable: Drawable? =
                requireActivity().getDrawable(R.drawable.svg_verify_success)
            // Only the done state sets an icon on the chip.
            binding.cpVerifySuccess.chipIcon = drawable
            binding.cpVerifySuccess.setChipBackgroundColorResource(R.color.f_green_light)
            val verifyColor: Int = resources.getColor(R.color.f_green)
            binding.cpVerifySuccess.setTextColor(verifyColor)
            val verifySuccessText: String = getString(R.string.app_account_verified)
            binding.cpVerifySuccess.text = verifySuccessText
            binding.cpVerifySuccess.isClickable = true
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
