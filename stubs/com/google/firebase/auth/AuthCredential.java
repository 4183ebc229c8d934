/*
 * Stand-in for Firebase Auth's credential (com.google.firebase.auth.AuthCredential; firebase-auth is
 * not served): the proof of identity handed to FirebaseAuth.signInWithCredential, naming its provider.
 */
package com.google.firebase.auth;

public abstract class AuthCredential {
    private final String provider;

    protected AuthCredential(String provider) {
        this.provider = provider;
    }

    public String getProvider() {
        return provider;
    }
}
