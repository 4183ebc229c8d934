/*
 * Rx consumer for PhoneRegisterFragment. Mode 0 enables or disables the sign-up button from an
 * emitted Boolean, and any other mode ignores the value and removes focus from the phone field.
 */
package io.garvotix.exchange.account.ui.regist.fragment

import io.reactivex.functions.Consumer

class PhoneRegisterConsumer(
    val phoneRegisterFragment: PhoneRegisterFragment,
    val mode: Int
): Consumer<Any?> {
    override fun accept(t: Any?) {
        with(phoneRegisterFragment) {
            when(mode){
                0->{
                    binding.btnSignup.isEnabled = t as Boolean
                }
                else->{
                    if (binding.asdPhone.hasFocus()) {
                        binding.asdPhone.clearFocus()
                    }
                }
            }
        }
    }
}
