/*
 * Signs the user in with Facebook, registers the profile with the markers API and then opens the
 * map. If a Facebook access token exists and a user id is already stored, onCreate goes straight
 * to MainActivity without building a layout. Otherwise the sign-in button starts a Facebook login.
 * On success the token and Facebook user id are stored, a Graph me request fetches the profile,
 * and register stores its fields and posts them. The server's id_usuario becomes the stored user
 * id, and openMap then replaces this screen with the map; each failure along the way shows the
 * same error toast and keeps the screen open.
 */
package com.ralledor.infinity.pokefinder;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.ralledor.infinity.pokefinder.controllers.app_preferences.PokemapSharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;

public class LoginActivity extends AppCompatActivity {

    /**
     * It is created in onCreate before any callback can run, and every callback below reads and
     * writes through it.
     */
    private PokemapSharedPreferences pokemapSharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The SDK must be initialised before AccessToken.getCurrentAccessToken is read on the next
        // check.
        FacebookSdk.sdkInitialize(getApplicationContext());
        pokemapSharedPreferences = new PokemapSharedPreferences(this);

        // Signed in and registered already: straight to the map
        if (AccessToken.getCurrentAccessToken() != null && pokemapSharedPreferences.isUserIdSet()) {
            // Both checks are needed. A token without a stored user id means registration never
            // completed, so the login screen is shown again.
            openMap();
            // Returning before setContentView means no login layout is built on this path.
            return;
        }

        setContentView(R.layout.activity_login);
        LoginManager.getInstance().registerCallback(CallbackManager.Factory.create(),
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        AccessToken accessToken = loginResult.getAccessToken();
                        // The token and Facebook user id are stored before the profile request, so
                        // they stay stored even if registration fails later.
                        pokemapSharedPreferences.setFaceBookToken(accessToken.getToken());
                        pokemapSharedPreferences.setIdFacebook(accessToken.getUserId());
                        // The Graph request runs asynchronously, and register is called only from
                        // its completion callback.
                        GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback() {
                            @Override
                            public void onCompleted(JSONObject object, GraphResponse response) {
                                register(object);
                            }
                        }).executeAsync();
                    }

                    @Override
                    public void onCancel() {
                        // Both cancelling and a Facebook error only show the toast, so the button
                        // can be pressed again.
                        showError();
                    }

                    @Override
                    public void onError(FacebookException error) {
                        showError();
                    }
                });

        findViewById(R.id.buttonSignIn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both read permissions are requested, and register reads the email field. Without
                // it, getString throws and the error toast is shown.
                LoginManager.getInstance().logInWithReadPermissions(LoginActivity.this,
                        Arrays.asList("public_profile", "email"));
            }
        });
    }

    // Stores the profile and registers it; the server answers with the user's id
    private void register(JSONObject profile) {
        try {
            // Any missing field (first_name, email, gender, picture.data.url or id) throws
            // JSONException, which is caught below. Fields stored before the missing one stay
            // stored, and no request is sent.
            pokemapSharedPreferences.setFirstName(profile.getString("first_name"));
            pokemapSharedPreferences.setEmail(profile.getString("email"));
            pokemapSharedPreferences.setUserGender(profile.getString("gender"));
            pokemapSharedPreferences.setProfilePic(profile.getJSONObject("picture")
                    .getJSONObject("data").getString("url"));
            // The body repeats the profile fields under the keys the register endpoint reads.
            JSONObject jsonBody = new JSONObject()
                    .put("id_facebook", profile.getString("id"))
                    .put("nome", profile.getString("first_name"))
                    .put("email", profile.getString("email"))
                    .put("genero", profile.getString("gender"));
            Volley.newRequestQueue(this).add(new JsonObjectRequest(Request.Method.POST,
                    UrlsAPI.URL_POST_JSON_REGISTER, jsonBody, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // The map opens only once id_usuario is stored, which AddPokemonActivity
                        // later reads as the poster. An answer without that key shows the error,
                        // and the screen stays open.
                        pokemapSharedPreferences.setUserId(response.getString("id_usuario"));
                        openMap();
                    } catch (JSONException e) {
                        showError();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    showError();
                }
            }));
        } catch (JSONException e) {
            showError();
        }
    }

    private void openMap() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing keeps the login screen off the back stack, so Back from the map does not
        // return here.
        finish();
    }

    private void showError() {
        Toast.makeText(this, R.string.message_error, Toast.LENGTH_SHORT).show();
    }
}
