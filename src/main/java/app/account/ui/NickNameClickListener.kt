/*
 * Handles the nickname dialog's buttons. Kind 0 closes the dialog; any other kind validates the
 * entered names and asks the dialog's view model to save them. The English field is checked only
 * while it is visible, and the view model's hasEnNickname decides whether an English name is sent
 * at all.
 */
package app.account.ui

import android.view.View
import io.garvotix.exchange.account.ui.mine.info.DialogSetNickName
import io.garvotix.exchange.utils.UIUtils
import io.fubit.exchange.R
import toast.ToastUtil

class NickNameClickListener(
    private val dialog: DialogSetNickName,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> dialog.dismiss()
            else -> {
                val editText = dialog.binding.edNickname
                val nickName = editText.text.toString()
                // The length is checked on the raw text, so surrounding spaces count toward the
                // 20-character limit and a name made only of spaces passes this check.
                if (nickName.isEmpty() || nickName.length > 20) {
                    ToastUtil.show(
                        dialog.resources
                            .getString(R.string.app_account_nick_name_error)
                    )
                    return
                }
                val viewBinding = dialog.binding
                val isMultilingualOpen =
                    viewBinding.edEnNickname.visibility == View.VISIBLE
                // A hidden English field is skipped even if it still holds text.
                if (isMultilingualOpen) {
                    val enNickName = dialog.binding.edEnNickname.text
                    if (enNickName == null || enNickName.isEmpty()) {
                        ToastUtil.show(dialog.getString(R.string.cp_name_en_empty))
                        return
                    }
                    val edEnNickname = dialog.binding.edEnNickname.text.toString()
                    val isValidName = NameValidator.isValidName(edEnNickname)
                    if (!isValidName) {
                        ToastUtil.show(
                            dialog.resources
                                .getString(R.string.app_account_nick_name_error)
                        )
                        return
                    }
                }
                // This is reached only after every check passes, so any error tip shown by the
                // text watcher is cleared before the save.
                UIUtils.makeGone(dialog.binding.tvEnNicknameErrorTips)
                val viewModel = dialog.viewModel
                val isNickNameIsNew = viewModel.hasEnNickname()
                // When hasEnNickname is false, only the nickname is sent, trimmed of spaces and
                // control characters at both ends, with null as the English value.
                if (!isNickNameIsNew) {
                    var trim = dialog.binding.edNickname.text.toString()
                    trim = trim.trim { it <= ' ' }
                    viewModel.updateNickName(trim, null)
                    return
                }
                // Otherwise both values are sent untrimmed; enTextStr is null only when the
                // field's text is null.
                val nickNameText = dialog.binding.edNickname.text.toString()
                val enText = dialog.binding.edEnNickname.text
                val enTextStr = enText?.toString()
                viewModel.updateNickName(nickNameText, enTextStr)
            }
        }
    }
}
