/*
 * Watches text in the nickname dialog. Kind 0 enables the confirm button only while the field has
 * text; any other kind shows or hides the English nickname error tip based on NameValidator. Only
 * afterTextChanged does any work.
 */
package app.account.ui

import android.text.Editable
import android.text.TextWatcher
import io.garvotix.exchange.account.ui.mine.info.DialogSetNickName
import io.garvotix.exchange.utils.UIUtils

class NickNameTextWatcher(
    private val dialog: DialogSetNickName,
    private val kind: Int,
) : TextWatcher {

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        when (kind) {
            0 -> {
                val viewBinding = dialog.binding
                // Any text enables the button, even a single space; the content itself is checked
                // when the button is clicked.
                val btnClick = !(editable == null || editable.isEmpty())
                viewBinding.btnConfirm.setEnabled(btnClick)
            }
            else -> {
                val isValidName = if (editable.isNullOrEmpty()) {
                    // 当 editable 是空字符串或 null 时不做校验，错误提示会被隐藏（UIUtils.makeGone）。
                    true
                } else {
                    // 只有当 editable 非空且不为空字符串时，才调用 isValidName 进行内容校验
                    NameValidator.isValidName(editable.toString())
                }
                // An invalid name shows the tip and returns before the makeGone below, so the tip
                // stays visible until a later edit passes.
                if (!isValidName) {
                    UIUtils.makeVisibility(dialog.binding.tvEnNicknameErrorTips)
                    return
                }
                UIUtils.makeGone(dialog.binding.tvEnNicknameErrorTips)
            }
        }
    }
}
