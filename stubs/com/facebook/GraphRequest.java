/*
 * Answers the profile request on the main looper with a fixed profile and a local picture file,
 * where the SDK sends the request to the Graph API over the network.
 */
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/** Stand-in for the sign-in SDK (a sign-in service is not rebuilt here): the profile request answers the stand-in account's profile, its picture a PNG in stubs/. */
public class GraphRequest {
    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    String picture = new File("stubs/com/facebook/profile.png").getAbsoluteFile().toURI().toString();
                    callback.onCompleted(new JSONObject()
                            .put("id", accessToken.getUserId())
                            .put("first_name", "Sam")
                            .put("email", "sam@example.org")
                            .put("gender", "female")
                            .put("picture", new JSONObject().put("data", new JSONObject().put("url", picture))),
                            new GraphResponse());
                } catch (JSONException e) {
                    throw new FacebookException(e.getMessage());
                }
            }
        });
    }
}
