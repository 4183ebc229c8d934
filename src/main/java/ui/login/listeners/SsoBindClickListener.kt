/*
 * Handles the clicks on the single sign-on bind-or-create screen for a fixed kind. It closes the
 * page, starts account creation with the token id and email, or launches the link-account flow.
 */
package ui.login.listeners

import android.content.Intent
import android.view.View
import io.garvotix.exchange.account.entity.InputData
import io.garvotix.exchange.account.ui.login.SsoBindOrCreateAccountActivity
import io.garvotix.exchange.account.ui.regist.SsoCreateAccountActivity

/**
 * SsoBindOrCreateAccountActivity 的点击分发，按 kind 分支：
 *   0 = finish()
 *   1 = 打开 SsoCreateAccountActivity（带 ascendexTokenId 与 email）
 *   其它 = 通过 loginLinkAccountLauncher 启动登录关联账户
 */
class SsoBindClickListener(
    private val activity: SsoBindOrCreateAccountActivity,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> activity.finish()
            1 -> {
                // 跳转到创建账户页面
                val ascendexTokenId = activity.ascendexTokenId
                val email = activity.email
                // The extras are copied from the activity at click time, so the values current
                // then are the ones sent.
                val intent = Intent(activity, SsoCreateAccountActivity::class.java).apply {
                    putExtra("ascendexTokenId", ascendexTokenId)
                    putExtra("email", email)
                }
                activity.startActivity(intent)
            }
            else -> {
                // 跳转到登录关联账户页面
                activity.loginLinkAccountLauncher.launch(InputData(activity.ascendexTokenId, "", activity.linkType))
            }
        }
    }
}
