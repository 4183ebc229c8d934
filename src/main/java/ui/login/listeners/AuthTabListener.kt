/*
 * Handles tab selection for several screens. The untyped host is cast according to kind, and the
 * selected tab's position chooses that screen's mode. Position 1 selects the phone variant and any
 * other position the email variant. The fallback kind instead moves a view pager.
 */
package ui.login.listeners

import com.google.android.material.tabs.TabLayout
import io.garvotix.exchange.account.ui.login.LoginActivity
import io.garvotix.exchange.account.ui.login.reset.FindPasswordActivity
import io.garvotix.exchange.account.ui.regist.RegisterActivity
import io.garvotix.exchange.account.ui.regist.util.RegisterContent
import io.garvotix.exchange.trading.ui.order.openorder.FuturePageFragment

/**
 * TabLayout 选中监听，按 kind 分支：
 *   kind 0 = LoginActivity：1 → switchToPhoneLogin() else → switchToEmailLogin()
 *   kind 1 = FindPasswordActivity：1 → PHONE_RESET else → EMAIL_RESET
 *   kind 2 = RegisterActivity：1 → switchToPhoneRegister() else → switchToEmailRegister()
 *   其它 = FuturePageFragment：setCurrentItem(position, false)
 */
class AuthTabListener(
    private val host: Any,
    private val kind: Int,
) : TabLayout.OnTabSelectedListener {

    /**
     * A null tab gives a null position, which is not equal to 1, so kinds 0 to 2 treat it as the
     * email case; the fallback branch throws on it through the non-null assertion.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        when (kind) {
            // The host must be the type that matches kind; otherwise the cast throws
            // ClassCastException.
            0 -> with(host as LoginActivity) {
                if (tab?.position == 1) {
                    switchToPhoneLogin()
                } else {
                    switchToEmailLogin()
                }
            }
            1 -> with(host as FindPasswordActivity) {
                if (tab?.position == 1) {
                    switchResetType(RegisterContent.RegisterType.PHONE_RESET)
                } else {
                    switchResetType(RegisterContent.RegisterType.EMAIL_RESET)
                }
            }
            2 -> with(host as RegisterActivity) {
                // 切换标签前先重置两项验证状态
                io.garvotix.exchange.utils.CommonHelpers.postLoading(registerViewModel.captchaResult)
                io.garvotix.exchange.utils.CommonHelpers.postLoading(registerViewModel.captchaVerifyResult)
                if (tab?.position == 1) {
                    switchToPhoneRegister()
                } else {
                    switchToEmailRegister()
                }
            }
            else -> with(host as FuturePageFragment) {
                // 切换页面时不做平滑滚动
                binding.viewPager.setCurrentItem(tab!!.position, false)
            }
        }
    }

    /**
     * Unselect and reselect do nothing, so tapping the tab that is already selected does not
     * switch the mode again.
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}
