/*
 * Offers address completions while the user types an email. In mode 0, while the text is not yet a
 * valid address, it builds suggestions from the typed local part and the fragment's emailDomains
 * and shows them in autoCompleteTextView's dropdown. Other modes only copy the email text into
 * autoCompleteTextView while it is invalid. Only onTextChanged does any work; the before and after
 * callbacks are empty.
 */
package io.garvotix.exchange.account.ui.regist.fragment

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.ArrayAdapter
import app.display.EmailValidator
import io.fubit.exchange.R
import java.util.Locale

class EmailTextWatcher(
    val emailRegisterFragment: EmailRegisterFragment,
    val mode: Int
): TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        with(emailRegisterFragment) {
            when(mode){
                0 -> {
                    if (!EmailValidator.isValid(s.toString())) {
                        val auto = ArrayList<String>()
                        val text = binding.etEmail.text
                        val source = binding.etEmail.text
                        // count the '@' characters typed so far
                        var index = 0
                        var accountCount = 0
                        while (true) {
                            index = source.indexOf("@", index)
                            if (index == -1) {
                                break
                            }
                            accountCount++
                            index++
                        }
                        // With two or more '@' no suggestions are built, and the dropdown opens
                        // with an empty list.
                        if (accountCount < 2) {
                            val accountStr =
                                text.split("@".toRegex())
                                .dropLastWhile { it.isEmpty() }
                                .toTypedArray()
                            // For "abc" or "abc@" the split leaves ["abc"], because trailing empty
                            // parts are dropped, so every domain is offered as abc@domain. For
                            // "abc@g" it leaves ["abc", "g"], and the loop below runs instead.
                            if (accountStr.size == 1 && !TextUtils.isEmpty(accountStr[0])) {
                                for (domain in emailDomains) {
                                    auto.add(accountStr[0] + '@' + domain)
                                }
                            } else {
                                for (domain in emailDomains) {
                                    val len = domain.length
                                    for (j in 0 until len) {
                                        val eachString = text.lowercase(Locale.getDefault())
                                        // A domain is kept if the lowercased text ends with any
                                        // single character of that domain, not with a prefix of
                                        // it. The first matching character adds the domain once
                                        // and breaks.
                                        if (eachString.endsWith("" + domain[j])) {
                                            auto.add(accountStr[0] + '@' + domain)
                                            break
                                        }
                                    }
                                }
                            }
                        }
                        val adapter = ArrayAdapter(
                            requireActivity(), R.layout.item_complete_text,
                            auto
                        )
                        binding.autoCompleteTextView.setAdapter(adapter)
                        // A threshold of 1 lets the dropdown show after one typed character.
                        binding.autoCompleteTextView.threshold = 1
                        binding.autoCompleteTextView.showDropDown()
                    } else {
                        binding.etEmail.setText(s)
                    }
                }
                else->{
                    if (!EmailValidator.isValid(s.toString())) {
                        val text = binding.etEmail.text
                        binding.autoCompleteTextView.setText(text)
                    }
                }
            }
        }
    }

    override fun afterTextChanged(s: Editable) {
    }
}
