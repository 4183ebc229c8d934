/*
 * Opens RegisterActivity with the registration type and an optional invite code as extras; a null
 * inviteCode is stored as a null extra.
 */
package app.register.ui

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import io.garvotix.exchange.account.ui.regist.RegisterActivity
import io.garvotix.exchange.account.ui.regist.util.RegisterContent

object RegisterActivityLauncher {

    fun  startRegister(context: Context, registType: RegisterContent.RegisterType, inviteCode: String?){
        val intent = Intent(context, RegisterActivity::class.java)
        // CLEAR_TOP reuses an existing RegisterActivity in the task and removes the activities
        // above it, instead of stacking a second copy.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        // The cast selects the Parcelable overload of putExtra.
        intent.putExtra("registerType", registType as Parcelable)
        intent.putExtra("inviteCode", inviteCode)
        context.startActivity(intent)
    }
}
