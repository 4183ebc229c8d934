/*
 * Opens RegisterVerifyActivity with the register type and the collected RegisterContent as extras,
 * using the same "registerType" key as RegisterActivityLauncher; the cast selects putExtra's
 * Parcelable overload.
 */
package app.register.ui

import android.content.Intent
import android.os.Parcelable
import io.garvotix.exchange.account.ui.regist.RegisterVerifyActivity
import io.garvotix.exchange.account.ui.regist.util.RegisterContent
import io.garvotix.exchange.base.ui.BaseActivity

object RegisterVerifyLauncher {
    fun startRegisterVerify(activity: BaseActivity, registerType: RegisterContent.RegisterType, content: RegisterContent){
        val intent = Intent(activity, RegisterVerifyActivity::class.java)
        intent.putExtra("registerType", registerType as Parcelable)
        intent.putExtra("registerContent", content)
        activity.startActivity(intent)
    }
}
