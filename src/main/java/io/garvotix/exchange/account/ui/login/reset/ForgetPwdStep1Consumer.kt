/*
 * Reacts to stream values on the first reset screen by toggling the next button: type 0 takes a
 * Boolean as the enabled state, and other types check the account field as an e-mail address.
 */
package io.garvotix.exchange.account.ui.login.reset

import io.reactivex.functions.Consumer
import java.util.regex.Pattern

class ForgetPwdStep1Consumer(
    private val fragment: ForgetPwdStep1Fragment,
    private val type: Int
) : Consumer<Any> {
    override fun accept(any: Any) {
        when ( type ) {
            0 -> {
                // Any value that isn't a Boolean throws ClassCastException here.
                fragment.binding.nextButton.isEnabled = any as Boolean
            }
            else -> {
                // Enable "next" only for a non-blank, well-formed e-mail address
                val text = fragment.binding.account.text.trim { it <= ' ' }
                val isEnable = if (text.trim { it <= ' ' }.isNotEmpty() && "" != text) {
                    Pattern.compile("^([a-zA-Z0-9_.\\-+'])+@(([a-zA-Z0-9\\-])+\\.)+([a-zA-Z0-9]{2,4})+$")
                        .matcher(text).matches()
                } else {
                    false
                }
                fragment.binding.nextButton.isEnabled = isEnable
            }
        }
    }
}
