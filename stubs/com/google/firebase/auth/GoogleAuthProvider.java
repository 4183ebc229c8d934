/*
 * Stand-in for Firebase Auth's Google provider (com.google.firebase.auth.GoogleAuthProvider;
 * firebase-auth is not served): wraps the tokens Google sign-in returned in a "google.com" credential.
 */
package com.google.firebase.auth;

public final class GoogleAuthProvider {
    private GoogleAuthProvider() {
    }

    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new OAuthCredential("google.com", idToken, accessToken);
    }
}
