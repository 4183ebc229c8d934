/*
 * Stand-in for Firebase Auth's sign-in result (com.google.firebase.auth.AuthResult; firebase-auth is
 * not served): the user who signed in and the credential that signed them in.
 */
package com.google.firebase.auth;

public class AuthResult {
    private final FirebaseUser user;
    private final AuthCredential credential;

    AuthResult(FirebaseUser user, AuthCredential credential) {
        this.user = user;
        this.credential = credential;
    }

    public FirebaseUser getUser() {
        return user;
    }

    public AuthCredential getCredential() {
        return credential;
    }

    @Override
    public String toString() {
        return "AuthResult{user=" + user + ", provider=" + (credential == null ? null : credential.getProvider()) + "}";
    }
}
