/*
 * Builds the intents that open the login screen, either for a result or as a plain start. The
 * variants differ in launch flags and in the extras they attach: loginExtra, oldPos and
 * is_new_task.
 */
package ui.login.listeners

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import io.garvotix.exchange.account.ui.login.LoginActivity
import io.garvotix.exchange.base.ui.BaseActivity

/** 登录入口 Intent 构造 */
object LoginLauncher {
    /**
     * Delegates with no extras, so loginExtra is never attached.
     */
    @JvmStatic
    fun startLoginForResult(mActivity: Activity, requestCode: Int) {
        startLoginWithExtras(mActivity, requestCode, null)
    }

    @JvmStatic
    fun startLoginWithExtras(mActivity: Activity, requestCode: Int, extra: Bundle?) {
        val intent = Intent(mActivity, LoginActivity::class.java)
        // CLEAR_TOP with SINGLE_TOP reuses a LoginActivity already in the task, removing the
        // activities above it, instead of stacking a second one.
        intent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        // The bundle is attached under loginExtra only when it is not null.
        extra?.let { intent.putExtra("loginExtra", it) }
        mActivity.startActivityForResult(intent, requestCode)
    }

    @JvmStatic
    fun startLogin(mActivity: Activity) {
        // No flags or extras are set, unlike the other entry points.
        mActivity.startActivity(Intent(mActivity, LoginActivity::class.java))
    }

    /** Same as startLogin. */
    @JvmStatic
    fun start(mActivity: Activity) = startLogin(mActivity)

    /** Same as startLoginWithPosition. */
    @JvmStatic
    fun start(mActivity: Activity, oldPos: Int) = startLoginWithPosition(mActivity, oldPos)

    @JvmStatic
    fun startLoginWithPosition(mActivity: Activity, oldPos: Int) {
        val intent = Intent(mActivity, LoginActivity::class.java)
        intent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        intent.putExtra("oldPos", oldPos)
        mActivity.startActivity(intent)
    }

    @JvmStatic
    fun startLoginNewTask(mActivity: BaseActivity) {
        val intent = Intent(mActivity, LoginActivity::class.java)
        // NEW_TASK with CLEAR_TASK empties the existing task, so login becomes its only activity.
        // An oldPos of -1 together with is_new_task marks this start.
        intent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.putExtra("oldPos", -1)
        intent.putExtra("is_new_task", true)
        mActivity.startActivity(intent)
    }
}
