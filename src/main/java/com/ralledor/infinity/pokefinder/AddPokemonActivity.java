/*
 * Shows a list of kinds and, when one is tapped, posts a new marker to the markers API. The marker
 * uses the latitude and longitude carried in the starting intent, the tapped kind's id and the
 * stored user id. showKinds builds the list, and SearchPokemon reuses it with its own listener. A
 * successful answer starts MainActivity with the intent's lastPosition and finishes this screen. A
 * network or JSON error shows a toast and leaves the screen open, so another kind can be picked.
 */
package com.ralledor.infinity.pokefinder;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.ralledor.infinity.pokefinder.controllers.app_preferences.PokemapSharedPreferences;
import com.ralledor.infinity.pokefinder.models.Position;

import org.json.JSONException;
import org.json.JSONObject;

public class AddPokemonActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // No layout file is used, because showKinds sets a bare ListView as the content. The
        // tapped row's position indexes R.array.kind_ids, so kind_names and kind_ids must stay in
        // the same order and length; an extra name row would throw ArrayIndexOutOfBoundsException.
        showKinds(this, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                addMarker(getResources().getIntArray(R.array.kind_ids)[position]);
            }
        });
    }

    // Lists the kinds that the app offers by name; SearchPokemon shows the same list
    static void showKinds(AppCompatActivity activity, AdapterView.OnItemClickListener listener) {
        ListView listView = new ListView(activity);
        // The framework id android.R.id.list lets the list be found with findViewById, as the
        // tests do.
        listView.setId(android.R.id.list);
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1,
                activity.getResources().getStringArray(R.array.kind_names)));
        listView.setOnItemClickListener(listener);
        activity.setContentView(listView);
    }

    // Sends the sighting at the tapped place, then goes back to the map at that place
    private void addMarker(int pokemonId) {
        final Intent intent = getIntent();
        try {
            // The coordinates go out as the strings the intent carries and are not parsed. If an
            // extra is missing, JSONObject.put with a null value removes the key instead of
            // sending it.
            JSONObject jsonBody = new JSONObject()
                    .put("markers_x", intent.getStringExtra("pokemonLatKey"))
                    .put("markers_y", intent.getStringExtra("pokemonLngKey"))
                    .put("pokemon_id", pokemonId)
                    .put("usuario_id", new PokemapSharedPreferences(this).getUserId());
            JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST,
                    UrlsAPI.URL_ADD_MARKER, jsonBody, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // lastPosition is read from the launching intent inside the callback, which is
                    // why intent is final, so the map reopens where the user was.
                    Position lastPosition = intent.getParcelableExtra("lastPosition");
                    startActivity(new Intent(AddPokemonActivity.this, MainActivity.class)
                            .putExtra("lastPosition", lastPosition));
                    // Finishing removes the add screen, so Back from the new map does not return
                    // to it.
                    finish();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(AddPokemonActivity.this, R.string.message_error, Toast.LENGTH_SHORT).show();
                }
            });
            jsObjRequest.setTag(MainActivity.TAG_ADD_POKE_MARKER);
            // Each sighting gets a new request queue. Volley delivers the answer on the main
            // thread later, after addMarker has returned.
            Volley.newRequestQueue(this).add(jsObjRequest);
        } catch (JSONException e) {
            // This is reached only if building the body fails, and then no request is sent.
            Toast.makeText(this, R.string.message_error, Toast.LENGTH_SHORT).show();
        }
    }
}
