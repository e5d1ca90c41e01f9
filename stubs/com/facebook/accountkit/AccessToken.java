// Stand-in for the Account Kit phone sign-in SDK: an access token (never issued: the stand-in answers CODE only).
package com.facebook.accountkit;

public final class AccessToken {
    private final String accountId;

    public AccessToken(String accountId) {
        this.accountId = accountId;
    }

    public String getAccountId() {
        return accountId;
    }
}
