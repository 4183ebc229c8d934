/*
 * Stand-in for Firebase Auth's signed-in user (com.google.firebase.auth.FirebaseUser; firebase-auth is
 * not served). The user is made from the credential that signed in: its provider and its id token,
 * which becomes the user's token.
 */
package com.google.firebase.auth;

public class FirebaseUser {
    private final String providerId;
    private final String idToken;

    FirebaseUser(String providerId, String idToken) {
        this.providerId = providerId;
        this.idToken = idToken;
    }

    public String getProviderId() {
        return providerId;
    }

    @Override
    public String toString() {
        return "FirebaseUser{providerId=" + providerId + ", idToken=" + idToken + "}";
    }
}
