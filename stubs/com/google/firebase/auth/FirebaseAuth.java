/*
 * Stand-in for Firebase Auth (com.google.firebase.auth.FirebaseAuth; firebase-auth is not served).
 * There is no Firebase project to ask: signing in with a credential signs in a user made from that
 * credential (its provider and id token), and the returned Task (play-services-tasks) is already
 * complete with that result. A sign-in through a provider's own web page (Apple) cannot happen in
 * this host, which has no such page to show: that Task completes with a failure saying so. Nothing
 * is left pending between calls, so there is never a pending result.
 */
package com.google.firebase.auth;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        String idToken = credential instanceof OAuthCredential ? ((OAuthCredential) credential).getIdToken() : null;
        FirebaseUser user = new FirebaseUser(credential.getProvider(), idToken);
        synchronized (this) {
            currentUser = user;
        }
        return Tasks.forResult(new AuthResult(user, credential));
    }

    /** A provider sign-in started earlier and still running; none is ever left running here. */
    public Task<AuthResult> getPendingAuthResult() {
        return null;
    }

    public Task<AuthResult> startActivityForSignInWithProvider(Activity activity, OAuthProvider provider) {
        return Tasks.forException(new FirebaseException(
                "No sign-in page of " + provider.getProviderId() + " can be shown in this host"));
    }
}
