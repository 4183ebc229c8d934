/*
 * Handles a click on one of the dialog's account rows, choosing the action from the index given at
 * construction. Index 0 starts Google sign-in, and its result returns to the dialog's
 * activity-result path with request code 9001. Index 2 starts Apple sign-in through Firebase, and
 * on success SignInSuccessListener binds the token. Index 1 and every other index ask the view
 * model to unbind, with type 1 or type 2. Both sign-in branches call requireActivity, so the
 * dialog must be attached to an activity when clicked.
 */
package calvavio

import android.view.View
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.auth.OAuthProvider
import io.garvotix.exchange.account.ui.login.reset.BitmapCombiner
import io.garvotix.exchange.account.ui.mine.safecenter.calvavio.AccountConnectionsBottomDialog
import io.garvotix.exchange.utils.LogUtil
import io.garvotix.library.core.language.LocalManageUtil

class SignInClickListener(
    private val dialog: AccountConnectionsBottomDialog,
    private val index: Int
) : View.OnClickListener {


    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                val gso: GoogleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                    .requestEmail()
                    .build()
                // The new client is kept on the dialog so that code handling the 9001 result can
                // use the same client.
                dialog.googleSignInClient = GoogleSignIn.getClient(dialog.requireActivity(), gso)
                // Signing out first keeps a previously chosen Google account from being reused for
                // this sign-in.
                dialog.googleSignInClient.signOut()
                dialog.startActivityForResult(dialog.googleSignInClient.signInIntent, 9001)
            }
            1 -> {
                // Type 1 is the unbind counterpart of the Google row.
                dialog.calvaVioViewModel.unbindAccount(1)
            }
            2 -> {
                /**
                 * Apple 登录
                 */
                val provider: OAuthProvider.Builder = OAuthProvider.newBuilder("apple.com", dialog.auth)

                // Passes the app's current language code so that Apple's sign-in page uses the
                // same language.
                provider.addCustomParameter("locale", LocalManageUtil.getLanguageCode())

                //Check if there's an existing pending authentication Task
                val pending = dialog.auth.pendingAuthResult
                // Firebase can hold an unfinished provider sign-in, for example after the activity
                // was recreated, and that result is consumed here instead of starting a second
                // flow. Success goes to listener index 0 and failure to BitmapCombiner(2).
                if(pending != null){
                    //there is
                    pending
                        .addOnSuccessListener(SignInSuccessListener(dialog,0))
                        .addOnFailureListener(BitmapCombiner(2))
                }else{
                    //there is none
                    LogUtil.d("AccountConnectionsBottomDialog", "pending: null")

                    // Starts a new Apple flow. Success goes to listener index 1 and failure to
                    // BitmapCombiner(3).
                    dialog.auth
                        .startActivityForSignInWithProvider(dialog.requireActivity(), provider.build())
                        .addOnSuccessListener(SignInSuccessListener(dialog,1))
                        .addOnFailureListener(BitmapCombiner(3))
                }
            }
            else -> {
                // Type 2 matches the type that SignInSuccessListener passes to
                // bindAccountWithToken for Apple.
                dialog.calvaVioViewModel.unbindAccount(2)
            }
        }
    }
}
