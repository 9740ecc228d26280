package com.mapbox.mapboxsdk;

import android.content.Context;

/** Stand-in for the map SDK, whose map view needs a native Android renderer that no JVM loads: keeps the access token. */
public class MapboxAccountManager {
    private static MapboxAccountManager instance;
    private final String accessToken;

    private MapboxAccountManager(String accessToken) {
        this.accessToken = accessToken;
    }

    public static MapboxAccountManager start(Context context, String accessToken) {
        instance = new MapboxAccountManager(accessToken);
        return instance;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
