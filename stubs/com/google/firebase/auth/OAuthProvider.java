/*
 * Stand-in for Firebase Auth's federated OAuth provider (com.google.firebase.auth.OAuthProvider;
 * firebase-auth is not served): the provider id (e.g. "apple.com") and the custom parameters the app
 * asks the provider's sign-in page for, built with a Builder.
 */
package com.google.firebase.auth;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class OAuthProvider {
    private final String providerId;
    private final Map<String, String> customParameters;

    private OAuthProvider(String providerId, Map<String, String> customParameters) {
        this.providerId = providerId;
        this.customParameters = Collections.unmodifiableMap(new LinkedHashMap<>(customParameters));
    }

    public static Builder newBuilder(String providerId, FirebaseAuth auth) {
        return new Builder(providerId);
    }

    public String getProviderId() {
        return providerId;
    }

    public Map<String, String> getCustomParameters() {
        return customParameters;
    }

    public static class Builder {
        private final String providerId;
        private final Map<String, String> customParameters = new LinkedHashMap<>();

        Builder(String providerId) {
            this.providerId = providerId;
        }

        public Builder addCustomParameter(String name, String value) {
            customParameters.put(name, value);
            return this;
        }

        public OAuthProvider build() {
            return new OAuthProvider(providerId, customParameters);
        }
    }
}
