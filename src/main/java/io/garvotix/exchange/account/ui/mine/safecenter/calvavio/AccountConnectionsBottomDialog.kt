/*
 * Bottom sheet that shows and changes the links between the signed-in account and external sign-in
 * providers. On view creation it observes three LiveData streams of an SsoBindViewModel with
 * SignInStateObserver instances and starts loading the current bindings. It then attaches
 * SignInClickListener instances with codes 0 to 3 to the four connect and disconnect buttons. A
 * Google sign-in result returns through onActivityResult. Its ID token becomes a Firebase
 * credential, and on success bindAccountWithToken sends that token to the server, reporting the
 * outcome on calvaVioBindLoginLiveData.
 */
package io.garvotix.exchange.account.ui.mine.safecenter.calvavio

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.common.api.ApiException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider

import app.datastate.DataResult
import app.display.JsonBodyUtils
import app.network.ApiClientHolder
import io.garvotix.exchange.base.ui.BaseBottomSheetDialogFragment
import io.garvotix.exchange.databinding.DialogAccountConnectionsLayoutBinding
import io.garvotix.exchange.utils.LogUtil
import io.garvotix.exchange.utils.RxSchedulersHelper
import calvavio.SignInClickListener
import calvavio.SignInStateObserver

class AccountConnectionsBottomDialog : BaseBottomSheetDialogFragment() {

    companion object {
        fun newInstance() = AccountConnectionsBottomDialog()

        private const val TAG = "AccountConnectionsBottomDialog"

        /**
         * onActivityResult only handles results carrying this code, so whatever launches the
         * sign-in intent must use the same value.
         */
        private const val REQUEST_CODE_GOOGLE_SIGN_IN = 9001
    }

    lateinit var calvaVioViewModel: SsoBindViewModel

    lateinit var binding: DialogAccountConnectionsLayoutBinding

    lateinit var googleSignInClient: GoogleSignInClient
    lateinit var auth: FirebaseAuth

    /**
     * Stays null until a Firebase credential sign-in succeeds, and is then handed to
     * bindAccountWithToken.
     */
    var firebaseUser: FirebaseUser? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogAccountConnectionsLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setCancelable(true)

        auth = FirebaseAuth.getInstance()

        // Scoped to this dialog rather than the activity, so the binding state is dropped when the
        // dialog is destroyed.
        calvaVioViewModel = ViewModelProvider(this).get(SsoBindViewModel::class.java)

        calvaVioViewModel.calvaVioBindInfoLiveData.observe(this, SignInStateObserver(this, 0))
        calvaVioViewModel.calvaVioUnbindLiveData.observe(this, SignInStateObserver(this, 1))
        calvaVioViewModel.calvaVioBindLoginLiveData.observe(this, SignInStateObserver(this, 2))

        // The observers are registered first, so the state that loadBindInfo sets reaches them.
        calvaVioViewModel.loadBindInfo()

        // setListener
        binding.mbtGoogleConnect.setOnClickListener(SignInClickListener(this, 0))
        binding.mbtGoogleDisconnect.setOnClickListener(SignInClickListener(this, 1))
        binding.mbtAppleConnect.setOnClickListener(SignInClickListener(this, 2))
        binding.mbtAppleDisconnect.setOnClickListener(SignInClickListener(this, 3))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_GOOGLE_SIGN_IN) {
            // A failed or cancelled sign-in surfaces as an ApiException from getResult below,
            // which is caught and only logged.
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                // Google Sign In was successful, authenticate with Firebase
                val account = task.getResult(ApiException::class.java)!!
                LogUtil.d(TAG, "firebaseAuthWithGoogle")

                // The same ID token is used twice: to build the Firebase credential and, after a
                // successful sign-in, as token_id in the bind request.
                val idToken = account.idToken!!
                // The second argument is the access token, which a credential built from a Google
                // ID token does not need.
                val credential = GoogleAuthProvider.getCredential(idToken, null)
                auth.signInWithCredential(credential)
                    .addOnCompleteListener(requireActivity()) { t ->
                        if (t.isSuccessful) {
                            LogUtil.d(TAG, "signInWithCredential:success firebaseUser = ${auth.currentUser}")
                            firebaseUser = auth.currentUser
                            bindAccountWithToken(idToken, 1, firebaseUser)
                        } else {
                            LogUtil.w(TAG, "signInWithCredential:failure" + t.exception)
                        }
                    }
            } catch (e: ApiException) {
                LogUtil.w(TAG, "Google sign in failed$e")
            }
        }
    }

    /**
     * Sends the provider token and brand code to the server to link them to the account, and
     * routes the response into calvaVioBindLoginLiveData.
     */
    fun bindAccountWithToken(tokenId: String, brand: Int, user: FirebaseUser?) {
        // With no Firebase user, nothing is sent and calvaVioBindLoginLiveData is left
        // unchanged.
        if (user == null) {
            LogUtil.e(TAG, "signInWithCredential:failure firebaseUser = null")
            return
        }
        // For example, tokenId "abc" with brand 1 yields a map with token_id = "abc" and brand =
        // 1, which JsonBodyUtils turns into the request body.
        val params = hashMapOf(
            "token_id" to tokenId,
            "brand" to brand
        )
        val state = calvaVioViewModel.calvaVioBindLoginLiveData
        // The stream gets a fresh DataResult before the call, so observers see a new state for
        // this request.
        state.value = DataResult()
        ApiClientHolder.getService()
            .loginCalvaVioBind(JsonBodyUtils.createJson(params))
            .compose(RxSchedulersHelper.io_main())
            .subscribe(calvaVioViewModel.createObserver(state))
    }
}
