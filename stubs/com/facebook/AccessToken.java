package com.facebook;

import android.content.Context;
import android.content.SharedPreferences;

/** Stand-in for the sign-in SDK (a sign-in service is not rebuilt here): the session's token, kept in the app's preferences as the SDK keeps it. */
public final class AccessToken {
    private final String token;
    private final String userId;

    /**
     * Token and user id only; the SDK's token also holds permissions and expiry.
     */
    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    private static SharedPreferences preferences() {
        return FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.AccessToken", Context.MODE_PRIVATE);
    }

    public static AccessToken getCurrentAccessToken() {
        SharedPreferences preferences = preferences();
        String token = preferences.getString("token", null);
        return token == null ? null : new AccessToken(token, preferences.getString("userId", null));
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        if (accessToken == null) {
            preferences().edit().clear().apply();
        } else {
            preferences().edit().putString("token", accessToken.token).putString("userId", accessToken.userId).apply();
        }
    }
}
