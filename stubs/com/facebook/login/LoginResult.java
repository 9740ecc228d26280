package com.facebook.login;

import com.facebook.AccessToken;

/** Stand-in for the sign-in SDK (a sign-in service is not rebuilt here): a finished sign-in. */
public class LoginResult {
    private final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
