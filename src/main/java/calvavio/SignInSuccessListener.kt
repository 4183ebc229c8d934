/*
 * Handles a successful Firebase Apple sign-in. It stores the signed-in user on the dialog and then
 * asks the dialog to bind the account with the OAuth ID token and type 2. Index 0 serves a pending
 * sign-in result and other indices serve a new sign-in; the two paths differ only in their log
 * text.
 */
package calvavio

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.OAuthCredential
import io.garvotix.exchange.account.ui.mine.safecenter.calvavio.AccountConnectionsBottomDialog
import io.garvotix.exchange.utils.LogUtil

class SignInSuccessListener(
    private val dialog: AccountConnectionsBottomDialog,
    private val index: Int
) : OnSuccessListener<Any?> {

    override fun onSuccess(t: Any?) {
        when (index) {
            0 -> {
                // Throws ClassCastException if the task result is not an AuthResult.
                val resultData: AuthResult = t as AuthResult
                LogUtil.d(
                    "AccountConnectionsBottomDialog",
                    "checkPending:onSuccess:" + resultData
                )
                // User is signed in
                dialog.firebaseUser = resultData.user
                // The cast throws if the credential is null or is not an OAuthCredential. A
                // missing ID token is sent as an empty string rather than null.
                dialog.bindAccountWithToken(
                    (resultData.credential as OAuthCredential).idToken ?: "",
                    2,
                    dialog.firebaseUser
                )
            }
            else -> {
                val resultData: AuthResult = t as AuthResult
                LogUtil.d(
                    "AccountConnectionsBottomDialog",
                    "activitySignIn:onSuccess:" + resultData.user
                )
                // User is signed in
                dialog.firebaseUser = resultData.user
                // The type is 2 here as well, so Apple bind calls use the same type as the Apple
                // unbind in SignInClickListener.
                dialog.bindAccountWithToken(
                    (resultData.credential as OAuthCredential).idToken ?: "",
                    2,
                    dialog.firebaseUser
                )
            }
        }
    }
}
