/*
 * Stand-in for Firebase Auth's OAuth credential (com.google.firebase.auth.OAuthCredential; firebase-auth
 * is not served): a provider's credential carrying the id token (and access token) the provider issued.
 * The app reached it under the scrambled name zze.
 */
package com.google.firebase.auth;

public class OAuthCredential extends AuthCredential {
    private final String idToken;
    private final String accessToken;

    public OAuthCredential(String provider, String idToken, String accessToken) {
        super(provider);
        this.idToken = idToken;
        this.accessToken = accessToken;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
