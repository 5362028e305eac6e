/*
 * Stand-in for Firebase Auth's ActionCodeSettings (com.google.firebase:firebase-auth): a sign-in service, not
 * rebuilt here (see FirebaseAuth). Only the url is used: sign-in links are made from it. The app settings are
 * taken but not used, as no mail or page is made here.
 */
package com.google.firebase.auth;

public class ActionCodeSettings {
    private final String url;

    private ActionCodeSettings(String url) {
        this.url = url;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    String getUrl() {
        return url;
    }

    public static class Builder {
        private String url;

        private Builder() {
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setIOSBundleId(String iOSBundleId) {
            return this;
        }

        public Builder setAndroidPackageName(String packageName, boolean installIfNotAvailable, String minimumVersion) {
            return this;
        }

        public Builder setHandleCodeInApp(boolean status) {
            return this;
        }

        public ActionCodeSettings build() {
            return new ActionCodeSettings(url);
        }
    }
}
