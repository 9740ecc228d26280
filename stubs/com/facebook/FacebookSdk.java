package com.facebook;

import android.content.Context;

/** Stand-in for the sign-in SDK (a sign-in service is not rebuilt here): keeps the application's context. */
public final class FacebookSdk {
    private static Context applicationContext;

    public static synchronized void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    /**
     * Null before sdkInitialize here; the SDK throws instead.
     */
    public static Context getApplicationContext() {
        return applicationContext;
    }
}
