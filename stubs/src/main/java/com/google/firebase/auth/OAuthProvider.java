/*
 * Stand-in for Firebase Auth's OAuthProvider (com.google.firebase:firebase-auth): a sign-in service, not rebuilt
 * here (see FirebaseAuth). Names the provider (e.g. "apple.com") of a web sign-in; the scopes asked for are
 * taken but not used, as no provider page is opened here.
 */
package com.google.firebase.auth;

import java.util.List;

public class OAuthProvider {
    private final String providerId;

    private OAuthProvider(String providerId) {
        this.providerId = providerId;
    }

    public static Builder newBuilder(String providerId) {
        return new Builder(providerId);
    }

    String getProviderId() {
        return providerId;
    }

    public static class Builder {
        private final String providerId;

        private Builder(String providerId) {
            this.providerId = providerId;
        }

        public Builder setScopes(List<String> scopes) {
            return this;
        }

        public OAuthProvider build() {
            return new OAuthProvider(providerId);
        }
    }
}
