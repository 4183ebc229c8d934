/*
 * Handles RxJava values on the SSO create account screen. Type 0 casts the value to Boolean and
 * enables continue with it. Other types ignore the value and clear the recommend input's focus.
 */
package io.garvotix.exchange.account.ui.regist.fragment

import io.reactivex.functions.Consumer

class SsoCreateAccountConsumer(
    private val fragment: SsoCreateAccountFragment,
    private val type: Int
) : Consumer<Any?> {
    override fun accept(t: Any?) {
        when(type) {
            0 -> {
                val hasFocus = t as Boolean
                fragment.binding.btnContinue.isEnabled = hasFocus
            }
            else -> {
                if (fragment.binding.etRecommend.hasFocus()) {
                    fragment.binding.etRecommend.clearFocus()
                }
            }
        }
    }

}
