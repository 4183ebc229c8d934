/*
 * RxJava consumer whose index picks its reaction: 0 enables or disables the signup button from
 * each Boolean, and any other index removes focus from the email field.
 */
package io.garvotix.exchange.account.ui.regist.fragment

import io.reactivex.functions.Consumer

class EmailRegisterConsumer(
    val emailRegisterFragment: EmailRegisterFragment,
    val index: Int
) : Consumer<Any> {
    override fun accept(o: Any) {

        when (index) {

            0 -> {
                // Index 0 needs Boolean items, or the cast fails.
                emailRegisterFragment.binding.btnSignup.isEnabled = o as Boolean
            }

            else -> {
                if (emailRegisterFragment.binding.etEmail.hasFocus()) {
                    emailRegisterFragment.binding.etEmail.clearFocus()
                }
            }
        }
    }


}
