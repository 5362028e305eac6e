package com.zennolix.doy.network.response;

/**
 * Answer to a sign-up: the new account's id.
 */
public class SignupResponse {
    /**
     * No setter; the mapper's field visibility lets Jackson fill this private field.
     */
    private long accountId;

    public long getAccountId() {
        return accountId;
    }
}
