/*
 * Turns a tap on an account-info row into one of three dialogs, chosen by the actionId fixed at
 * construction: 1 opens the nickname editor, 0 opens the logout confirmation, and any other value
 * opens the signature editor. Each dialog is shown on the activity's supportFragmentManager under
 * its own tag.
 */
package app.account.ui

import android.os.Bundle
import android.view.View

import io.garvotix.exchange.account.ui.mine.info.AccountInfoActivity
import io.garvotix.exchange.account.ui.mine.info.DialogSetNickName
import io.garvotix.exchange.account.ui.mine.info.DialogSetSignFragment
import io.garvotix.exchange.account.ui.mine.info.LogOutDialogFragment

class AccountInfoClickListener(
            private val activity: AccountInfoActivity,
            private val actionId: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (actionId) {
            1 -> {
                // Reads the last value posted to nickNameStatus. If nothing has loaded yet, both
                // names are null and the dialog receives an empty bundle.
                val nickName: String? = activity.viewModel.nickNameStatus.value?.data?.nickName
                val nickNameEn: String? = activity.viewModel.nickNameStatus.value?.data?.nickNameEn

                val bundle = Bundle()
                // A key is put only when its value exists, so the dialog sees a missing key rather
                // than a null string.
                if (nickName != null) {
                    bundle.putString("nickName", nickName)
                }
                if (nickNameEn != null) {
                    bundle.putString("nickNameEn", nickNameEn)
                }
                val fragment: DialogSetNickName = DialogSetNickName()
                fragment.arguments = bundle
                fragment.show(activity.supportFragmentManager, "update_nick")
            }
            0 -> {
                val fragment = LogOutDialogFragment()
                fragment.arguments = Bundle()
                fragment.show(activity.supportFragmentManager, "logout")
                // Only a confirmed dialog reaches activity.logout(); true = all devices.
                fragment.onConfirm = { activity.logout(it) }
            }
            else -> {
                val signDialog: DialogSetSignFragment = DialogSetSignFragment()
                signDialog.arguments = Bundle()
                signDialog.show(activity.supportFragmentManager, "sign")
            }
        }

    }

}
