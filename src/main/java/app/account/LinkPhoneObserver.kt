/*
 * Receives LiveData updates for the phone link-account fragment: kind 0 handles the result of
 * linking, and any other kind handles a country lookup. Updates arrive untyped, so each branch
 * casts to the DataResult it expects.
 */
package app.account

import androidx.lifecycle.Observer

import app.account2.AccountStore
import app.datastate.DataResult
import io.garvotix.exchange.account.entity.Country
import io.garvotix.exchange.account.entity.User
import io.garvotix.exchange.account.ui.login.linkaccount.LinkPhoneAccountFragment

class LinkPhoneObserver(private val fragment: LinkPhoneAccountFragment, private val kind: Int) : Observer<Any?> {

    override fun onChanged(o: Any?) {
        when (kind) {
            0 -> {
                val result = o as DataResult<User>
                // Runs for every result, including ones that are neither success nor error, before
                // branching.
                fragment.updateLoading(result, true)
                if (result.isSuccess()) {
                    fragment.onLinkSuccess()
                    // The phone text and returned area code are stored only once linking succeeds,
                    // under the fragment's account type.
                    AccountStore.saveLastAccount(fragment.accountType, fragment.binding.phoneInput.text, result.data.areaCode)
                }
                else if (result.isError()) {
                    fragment.onLinkError()
                }
            }

            else -> {
                val result = o as DataResult<Any?>?
                if (result != null) {
                    if (result.isSuccess()) {
                        fragment.updateCountry(result.data as Country)
                    }
                }
            }
        }
    }
}
