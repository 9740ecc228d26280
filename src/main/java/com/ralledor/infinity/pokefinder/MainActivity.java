/*
 * Shows a map of user-reported Pokemon sightings and structures fetched from a web API, and lets
 * the signed-in user add, rate and delete sightings. onCreate registers the map listeners and the
 * floating buttons. onResume builds the drawer and info panel, then calls updateMarkersMap, which
 * requests the markers inside the visible or filtered bounds and rebuilds the map from the JSON
 * reply. Each Pokemon marker's snippet holds its server id, which is its key in multiMap, so a
 * marker click can find its InfoItem and set itemSelected for the like, dislike and delete
 * buttons. The map field is assigned only inside updateMarkersMap's map callback, so the GPS, add,
 * delete and filter actions depend on a refresh having run first.
 */
package com.ralledor.infinity.pokefinder;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.mapbox.mapboxsdk.MapboxAccountManager;
import com.mapbox.mapboxsdk.annotations.Icon;
import com.mapbox.mapboxsdk.annotations.IconFactory;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.location.LocationListener;
import com.mapbox.mapboxsdk.location.LocationServices;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.iconics.IconicsDrawable;
import com.ralledor.infinity.pokefinder.controllers.app_preferences.PokemapSharedPreferences;
import com.ralledor.infinity.pokefinder.models.InfoItem;
import com.ralledor.infinity.pokefinder.models.Position;
import com.ralledor.infinity.pokefinder.models.PositionFilterPokemon;
import com.ralledor.infinity.pokefinder.views.CircleTransform;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the navigation listener so that drawer item clicks arrive in
 * onNavigationItemSelected; setupNavigationView registers this instance on the NavigationView.
 */
public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    // Variables
    private MapView mapView;
    /**
     * Stays null until updateMarkersMap's map-ready callback assigns it; animateCameraAdd,
     * enableLocation, dialogDeleteMarker and onOptionsItemSelected all dereference it without a
     * check.
     */
    private MapboxMap map;
    private LocationServices locationServices;
    /**
     * Keeps the listener registered by enableLocation(true) so that enableLocation(false) can
     * remove that same instance; each enable replaces it with a new listener.
     */
    private LocationListener locationListener;
    /**
     * Request code passed to requestPermissions in toggleGps and matched again in
     * onRequestPermissionsResult.
     */
    private static final int PERMISSIONS_LOCATION = 0;
    private FloatingActionsMenu menuMultipleActions;
    private FloatingActionButton floatingGpsButton;
    private RequestQueue mRequestQueue;
    /**
     * Request tags let onStop cancel pending calls by group; onStop cancels the region, add-marker
     * and like tags, and does not cancel the delete tag.
     */
    public static final String TAG_GET_REGION_MAP = "GetRegionMapTag";
    public static final String TAG_POST_LIKE_DISLIKE = "PostLikeTag";
    public static final String TAG_ADD_POKE_MARKER = "AddMarkerMapTag";
    public static final String TAG_DELETE_MARKER = "PostDeleteTag";
    private PokemapSharedPreferences pokemapSharedPreferences;
    /**
     * Scratch holder reassigned for each Pokemon marker parsed in updateMarkersMap; each new
     * object is stored in multiMap before the next pass replaces it.
     */
    private InfoItem item;
    /**
     * InfoItem of the last clicked Pokemon marker; the like, dislike and delete handlers act on
     * it, and it stays set after a map click hides the panel.
     */
    private InfoItem itemSelected;
    /**
     * The info panel views are looked up in onResume rather than onCreate, so they are only
     * assigned once the activity has resumed.
     */
    private RelativeLayout info_Pokemon;
    private ImageView infoImageView;
    private TextView infoNameTextView;
    private TextView infoTypeTextView;
    private TextView infoDateTextView;
    private TextView infoUserTextView;
    private ImageButton imageButtonLike, imageButtonDislike;
    private TextView totalLikes, totalDislikes;
    private TextView textViewStatus;
    private FloatingActionButton buttonDelete;
    /**
     * Set to true by the add button and never set back to false in this class, so once add mode
     * starts, every later map click opens the add screen.
     */
    private boolean enableAddPokemon = false;
    private AdView mAdView;
    /**
     * Recreated on every onResume and removed from the drawer in onPause, so only one toggle is
     * registered at a time.
     */
    private ActionBarDrawerToggle toggle;
    /**
     * Maps the server marker id, as text, to its InfoItem; that text equals the marker's snippet,
     * which is how a marker click finds its item. Clearing the map does not clear this map, so
     * entries are only replaced by id or removed on delete.
     */
    private HashMap<String, InfoItem> multiMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Both SDKs are initialised before setContentView inflates the layout that contains the
        // MapView, using the token from string resources.
        String tokenMap = getString(R.string.mapbox_token);
        FacebookSdk.sdkInitialize(getApplicationContext());
        MapboxAccountManager.start(this, tokenMap);

        setContentView(R.layout.activity_main);

        // MapBox Services
        locationServices = LocationServices.getLocationServices(MainActivity.this);
        mapView = (MapView) findViewById(R.id.mapView);

        // Supplies the stored user id, name, email and profile picture used for ownership checks,
        // request parameters and the drawer header.
        pokemapSharedPreferences = new PokemapSharedPreferences(this);

        // Instantiate the RequestQueue.
        mRequestQueue = Volley.newRequestQueue(this);

        // Each MapView lifecycle call in this class is forwarded to the view, beginning with
        // onCreate here and continuing in onResume, onPause, onLowMemory, onDestroy and
        // onSaveInstanceState.
        if (mapView != null) {
            mapView.onCreate(savedInstanceState);
            // Runs once the map is ready and registers the click listeners and the first camera
            // move; it does not store the map in the field, which is left to updateMarkersMap.
            mapView.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(MapboxMap mapboxMap) {

                    mapboxMap.getUiSettings().setCompassEnabled(false);

                    // Create a new CameraPosition and animate camera to new position
                    if (mapboxMap.getMyLocation() != null) {
                        // When the device location is already known, the camera centres on it at
                        // street-level zoom 15.
                        CameraPosition position = new CameraPosition.Builder()
                                .target(new LatLng(mapboxMap.getMyLocation().getLatitude(),
                                        mapboxMap.getMyLocation().getLongitude()))
                                .zoom(15)
                                .build();
                        mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(position), null);
                    } else {
                        // Without a known location, the camera moves to a fixed point at zoom 1,
                        // which shows nearly the whole world.
                        CameraPosition position = new CameraPosition.Builder()
                                .target(new LatLng(0.4559753340380455, -57.637521006125844))
                                .zoom(1)
                                .build();
                        mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(position), null);
                    }

                    // A marker click fills the info panel from the InfoItem stored under the
                    // marker's snippet.
                    mapboxMap.setOnMarkerClickListener(
                        new MapboxMap.OnMarkerClickListener() {
                            @Override
                            public boolean onMarkerClick(@NonNull Marker marker) {

                                // Verifica se o marker e do tipo Pokemon
                                // Verifica se o Pokemon ha a chave user_id em caso afirmativo
                                // e igual ao user_id verifica o snippet e exibe o botao delete
                                InfoItem item = multiMap.get(marker.getSnippet());
                                // Structure markers carry a structure type as their snippet, which
                                // matches no multiMap key, so clicking them leaves the panel
                                // unchanged.
                                if (item != null) {
                                    itemSelected = item;
                                    // The delete button appears only when a user id is stored and
                                    // it equals the id of the user who registered this sighting.
                                    if (pokemapSharedPreferences.isUserIdSet() &&
                                            pokemapSharedPreferences.getUserId().equals(item.getUserId())) {
                                        buttonDelete.setVisibility(View.VISIBLE);
                                    } else {
                                        buttonDelete.setVisibility(View.GONE);
                                    }
                                    infoImageView.setImageBitmap(item.getImage());
                                    infoDateTextView.setText(item.getData());

                                    // Information Pokemon
                                    String pokemonName = "#"+item.getId() + " " +
                                            item.getName().substring(0,1).toUpperCase() +
                                            item.getName().substring(1);
                                    // The name is shown with its id and first letter upper-cased,
                                    // e.g. id 25 and name "pikachu" give "#25 Pikachu".
                                    infoNameTextView.setText(pokemonName);

                                    if (item.getCategories().size()>0) {
                                        List<String> categories = item.getCategories();
                                        String categoriesString = "";
                                        // Each pass overwrites categoriesString, so only the last
                                        // category is displayed, e.g. ["grass","poison"] gives
                                        // "poison"; its text also picks the badge background from
                                        // GradientDrawableCategories.
                                        for (int i= 0 ;i < categories.size(); i++) {
                                            categoriesString = categories.get(i);
                                        }
                                        if (categoriesString.isEmpty()) {
                                            categoriesString = "???";
                                        }
                                        infoTypeTextView.setText(categoriesString);
                                        infoTypeTextView.setBackgroundDrawable(GradientDrawableCategories.getColorCategories(categoriesString));
                                    } else {
                                        // With no categories the text becomes "???" and the badge
                                        // background keeps whatever the previously shown marker
                                        // set.
                                        infoTypeTextView.setText("???");
                                    }

                                    String byUser = getString(R.string.text_by_user) + " " +
                                            item.getUserName();
                                    infoUserTextView.setText(byUser);
                                    info_Pokemon.setVisibility(View.VISIBLE);

                                    // Like state 1 fills the thumbs-up, 2 fills the thumbs-down,
                                    // and 0 outlines both; any other value leaves the icons of the
                                    // previously shown marker in place.
                                    switch (item.getLike()) {
                                        case 1:
                                            imageButtonLike.setImageDrawable(new IconicsDrawable(MainActivity.this)
                                                    .icon(FontAwesome.Icon.faw_thumbs_up)
                                                    .color(Color.BLUE)
                                                    .sizeDp(36));
                                            imageButtonDislike.setImageDrawable(new IconicsDrawable(MainActivity.this)
                                                    .icon(FontAwesome.Icon.faw_thumbs_o_down)
                                                    .color(Color.RED)
                                                    .sizeDp(36));
                                            break;
                                        case 2:
                                            imageButtonLike.setImageDrawable(new IconicsDrawable(MainActivity.this)
                                                    .icon(FontAwesome.Icon.faw_thumbs_o_up)
                                                    .color(Color.BLUE)
                                                    .sizeDp(36));
                                            imageButtonDislike.setImageDrawable(new IconicsDrawable(MainActivity.this)
                                                    .icon(FontAwesome.Icon.faw_thumbs_down)
                                                    .color(Color.RED)
                                                    .sizeDp(36));
                                            break;
                                        case 0:
                                            imageButtonLike.setImageDrawable(new IconicsDrawable(MainActivity.this)
                                                    .icon(FontAwesome.Icon.faw_thumbs_o_up)
                                                    .color(Color.BLUE)
                                                    .sizeDp(36));
                                            imageButtonDislike.setImageDrawable(new IconicsDrawable(MainActivity.this)
                                                    .icon(FontAwesome.Icon.faw_thumbs_o_down)
                                                    .color(Color.RED)
                                                    .sizeDp(36));
                                            break;
                                    }

                                    totalLikes.setText(String.valueOf(item.getTotalLikes()));
                                    totalDislikes.setText(String.valueOf(item.getTotalDislikes()));
                                }
                            // Returns true for every marker, including structure markers and
                            // unknown snippets, so the click always counts as handled.
                            return true;
                        }

                    });

                    // Any map click closes the info panel and delete button; in add mode it also
                    // opens AddPokemonActivity for the tapped point.
                    mapboxMap.setOnMapClickListener(
                        new MapboxMap.OnMapClickListener() {
                           @Override
                           public void onMapClick(@NonNull LatLng point){
                               info_Pokemon.setVisibility(View.GONE);
                               buttonDelete.setVisibility(View.GONE);
                               if (enableAddPokemon) {
                                   Intent intent = new Intent(MainActivity.this, AddPokemonActivity.class);
                                   // Coordinates travel as strings, and a Position goes under
                                   // "lastPosition", the same key onResume reads from this
                                   // activity's intent to centre the camera.
                                   intent.putExtra("pokemonLatKey", String.valueOf(point.getLatitude()));
                                   intent.putExtra("pokemonLngKey", String.valueOf(point.getLongitude()));
                                   Position lastPosition = new Position(point.getLatitude(), point.getLongitude());
                                   intent.putExtra("lastPosition", lastPosition);
                                   startActivity(intent);
                               }
                           }
                     });
                }
            });
        }

        menuMultipleActions = (FloatingActionsMenu) findViewById(R.id.multiple_actions);
        textViewStatus = (TextView) findViewById(R.id.textViewStatus);

        // Refresh markers
        FloatingActionButton btn_update = (FloatingActionButton) findViewById(R.id.buttonUpdate);
        // The refresh button passes no species and no filter, so markers are reloaded for the
        // currently visible region.
        if (btn_update != null) {
            btn_update.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateMarkersMap(0,null, null);
                }
            });
        }

        // Add PokeStop/Gym
        FloatingActionButton addPokeMarker = (FloatingActionButton) findViewById(R.id.action_a);
        assert addPokeMarker != null;
        addPokeMarker.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                assert menuMultipleActions != null;
                // The action menu is collapsed first so that it does not cover the map while the
                // user picks a spot for the new marker.
                if(menuMultipleActions.isExpanded()) {
                    menuMultipleActions.collapse();
                }
                String actionString = getString(R.string.action_add_pokestop);
                Toast.makeText(MainActivity.this,
                        actionString,
                        Toast.LENGTH_LONG).show();
                // Zooms in and turns on add mode, so the next map click opens the add screen; this
                // throws if no refresh has assigned map yet.
                animateCameraAdd();
                enableAddPokemon = true;
            }
        });

        // Gps Configuration
        floatingGpsButton = (FloatingActionButton) findViewById(R.id.location_toggle_fab);
        floatingGpsButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the GPS provider is off, a status message is shown, but the toggle still
                // runs.
                LocationManager service = (LocationManager) getSystemService(LOCATION_SERVICE);
                boolean enabled = service.isProviderEnabled(LocationManager.GPS_PROVIDER);
                if (!enabled) {
                    textViewStatus.setText(R.string.text_message_status_gps);
                    textViewStatus.setVisibility(View.VISIBLE);
                }
                if (map != null) {
                    // The button flips the current state: when my-location is on it turns tracking
                    // off, and otherwise it requests tracking.
                    toggleGps(!map.isMyLocationEnabled());
                }
            }
        });

        // Deletion always goes through a confirmation dialog first.
        buttonDelete = (FloatingActionButton) findViewById(R.id.buttonDeleteMarker);
        buttonDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogDeleteMarker();
            }
        });

        imageButtonLike = (ImageButton) findViewById(R.id.imageButtonLike);
        imageButtonDislike = (ImageButton) findViewById(R.id.imageButtonDislike);
        totalLikes = (TextView) findViewById(R.id.textViewTotalLikes);
        totalDislikes = (TextView) findViewById(R.id.textViewTotalDislike);

        // OnClick Like
        imageButtonLike.setOnClickListener(new View.OnClickListener() {
            // Relies on itemSelected having been set by a marker click; the info panel holding
            // these buttons is made visible only in that listener. States are 0 none, 1 like, 2
            // dislike.
            @Override
            public void onClick(View view) {
                // 0 = sem like ou dislike
                // 1 = like
                // 2 = dislike
                switch (itemSelected.getLike()) {
                    case 0:
                        imageButtonLike.setImageDrawable(new IconicsDrawable(MainActivity.this)
                                .icon(FontAwesome.Icon.faw_thumbs_up)
                                .color(Color.BLUE)
                                .sizeDp(36));
                        itemSelected.setLike(1);

                        // From no vote, liking adds one to the like total, e.g. 5 becomes 6, and
                        // leaves the dislike total alone.
                        long totalLike = itemSelected.getTotalLikes() + 1;
                        itemSelected.setTotalLikes(totalLike);
                        totalLikes.setText(String.valueOf(itemSelected.getTotalLikes()));

                        // The item is stored again under its own id, and the new state 1 is posted
                        // to the server after the local counts have already changed.
                        multiMap.put(String.valueOf(itemSelected.getIdMarker()), itemSelected);
                        sendLikeStatus(String.valueOf(itemSelected.getIdMarker()), 1);
                        break;
                    // Pressing like when already liked does nothing, so a like cannot be withdrawn
                    // from here.
                    case 1:
                        break;
                    case 2:
                        imageButtonLike.setImageDrawable(new IconicsDrawable(MainActivity.this)
                                .icon(FontAwesome.Icon.faw_thumbs_up)
                                .color(Color.BLUE)
                                .sizeDp(36));
                        imageButtonDislike.setImageDrawable(new IconicsDrawable(MainActivity.this)
                                .icon(FontAwesome.Icon.faw_thumbs_o_down)
                                .color(Color.RED)
                                .sizeDp(36));
                        itemSelected.setLike(1);
                        // Switching from dislike to like moves one vote across, e.g. 5 likes and 3
                        // dislikes become 6 and 2.
                        long totalLike1 = itemSelected.getTotalLikes() + 1;
                        long totalDisLike = itemSelected.getTotalDislikes() - 1;
                        itemSelected.setTotalLikes(totalLike1);
                        itemSelected.setTotalDislikes(totalDisLike);
                        totalLikes.setText(String.valueOf(itemSelected.getTotalLikes()));
                        totalDislikes.setText(String.valueOf(itemSelected.getTotalDislikes()));
                        multiMap.put(String.valueOf(itemSelected.getIdMarker()), itemSelected);
                        sendLikeStatus(String.valueOf(itemSelected.getIdMarker()), 1);
                        break;
                }
            }
        });

        // OnClick Dislike
        imageButtonDislike.setOnClickListener(new View.OnClickListener() {
            // Mirror of the like handler, with state 2 for dislike; it also relies on itemSelected
            // set by a marker click.
            @Override
            public void onClick(View view) {

                // 0 = sem like ou dislike
                // 1 = like
                // 2 = dislike
                switch (itemSelected.getLike()) {
                    case 0:
                        imageButtonDislike.setImageDrawable(new IconicsDrawable(MainActivity.this)
                                .icon(FontAwesome.Icon.faw_thumbs_down)
                                .color(Color.RED)
                                .sizeDp(36));

                        itemSelected.setLike(2);
                        // From no vote, only the dislike total rises, e.g. 3 becomes 4.
                        long totalDisLikes = itemSelected.getTotalDislikes() + 1;
                        itemSelected.setTotalDislikes(totalDisLikes);
                        totalDislikes.setText(String.valueOf(itemSelected.getTotalDislikes()));
                        multiMap.put(String.valueOf(itemSelected.getIdMarker()), itemSelected);
                        sendLikeStatus(String.valueOf(itemSelected.getIdMarker()), 2);
                        break;
                    case 1:

                        imageButtonDislike.setImageDrawable(new IconicsDrawable(MainActivity.this)
                                .icon(FontAwesome.Icon.faw_thumbs_down)
                                .color(Color.RED)
                                .sizeDp(36));

                        imageButtonLike.setImageDrawable(new IconicsDrawable(MainActivity.this)
                                .icon(FontAwesome.Icon.faw_thumbs_o_up)
                                .color(Color.BLUE)
                                .sizeDp(36));

                        itemSelected.setLike(2);
                        // Switching from like to dislike moves one vote across, e.g. 6 likes and 2
                        // dislikes become 5 and 3.
                        long like = itemSelected.getTotalLikes() - 1;
                        long totalDislike = itemSelected.getTotalDislikes() +1;
                        itemSelected.setTotalDislikes(totalDislike);
                        itemSelected.setTotalLikes(like);
                        totalDislikes.setText(String.valueOf(itemSelected.getTotalDislikes()));
                        totalLikes.setText(String.valueOf(itemSelected.getTotalLikes()));
                        multiMap.put(String.valueOf(itemSelected.getIdMarker()), itemSelected);
                        sendLikeStatus(String.valueOf(itemSelected.getIdMarker()), 2);
                        break;
                    // Pressing dislike when already disliked does nothing.
                    case 2:
                        break;
                }
            }
        });
    }

    /**
     * Asks for confirmation before deleting the selected sighting; the negative button does
     * nothing beyond letting the dialog close.
     */
    private void dialogDeleteMarker() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.dialog_delete_marker)
                .setPositiveButton(R.string.yes,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The server request is sent, and the panel, multiMap entry and map marker
                        // are all removed at once, without waiting for the reply.
                        deleteMarkerRequest(String.valueOf(itemSelected.getIdMarker()));
                        buttonDelete.setVisibility(View.GONE);
                        info_Pokemon.setVisibility(View.GONE);
                        multiMap.remove(String.valueOf(itemSelected.getIdMarker()));
                        map.removeMarker(itemSelected.getMarker());

                    }
                })
                .setNegativeButton(R.string.no,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Reloads markers either for a filter's stored bounds or for the visible region, optionally
     * for one species when pokemonId is not 0, and can move the camera to a position. It shows a
     * loading status until a response or an error arrives.
     */
    private void updateMarkersMap(final int pokemonId, final Position positionObject,
                                  final PositionFilterPokemon positionFilterPokemon) {
        textViewStatus.setText(R.string.loading);
        textViewStatus.setVisibility(View.VISIBLE);

            // The request is built inside the map callback because the visible bounds and the map
            // field both need a ready map.
            mapView.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(final MapboxMap mapboxMap) {

                    // The only assignment of the map field in this class; features that use map
                    // work only after this has run once.
                    map = mapboxMap;

                    // Check filter Pokemon
                    String url;
                    // Filter mode builds the query from the filter's stored bounds and user id,
                    // then centres the camera on the filter's stored centre at zoom 15.
                    if (positionFilterPokemon != null) {
                        url = "http://api.pokefinder.example/api-maps/Makers/view?boundsouth=" +
                                String.valueOf(positionFilterPokemon.getSouth()) + "&boundwest=" +
                                String.valueOf(positionFilterPokemon.getNorth()) + "&boundnorth=" +
                                String.valueOf(positionFilterPokemon.getEast()) + "&boundeast=" +
                                String.valueOf(positionFilterPokemon.getWest() + "&usuario_id=" +
                                pokemapSharedPreferences.getUserId());
                        // Create a new CameraPosition and animate camera to new position
                        CameraPosition position = new CameraPosition.Builder()
                                .target(new LatLng(positionFilterPokemon.getCenterLat(),
                                        positionFilterPokemon.getCenterLng()))
                                .zoom(15)
                                .build();
                        mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(position), null);
                    } else {

                        // Without a filter, the bounds come from what is visible right now, before
                        // any camera move below takes effect.
                        LatLngBounds bounds = map.getProjection().getVisibleRegion().latLngBounds;

                        // Get markers region
                        url = "http://api.pokefinder.example/api-maps/Makers/view?" +
                                "boundsouth=" + String.valueOf(bounds.getLatSouth())+ "&boundwest=" +
                                String.valueOf(bounds.getLonWest()) + "&boundnorth=" +
                                String.valueOf(bounds.getLatNorth()) + "&boundeast=" +
                                String.valueOf(bounds.getLonEast() + "&usuario_id=" +
                                pokemapSharedPreferences.getUserId());
                        // A position passed in, such as one returned after adding a marker,
                        // recentres the camera; the request still uses the bounds read above.
                        if (positionObject != null) {
                            // Create a new CameraPosition and animate camera to new position
                            CameraPosition position = new CameraPosition.Builder()
                                    .target(new LatLng(positionObject.getLatitude(),
                                            positionObject.getLongitude()))
                                    .zoom(15)
                                    .build();
                            mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(position), null);
                        }
                    }
                    // A non-zero id narrows the result to one species, e.g. 25 appends
                    // "&pokemon=25".
                    if (pokemonId != 0) {
                        url = url+ "&pokemon=" + pokemonId;
                    }

                    Log.d("PokeFinder", url);

                    // Request a string response from the provided URL.
                    StringRequest stringRequest = new StringRequest(Request.Method.GET,
                            url, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {

                                // The reply must hold a "markers" array; a missing key or
                                // malformed JSON goes to the catch and shows the error toast.
                                JSONObject jsonObject = new JSONObject(response);
                                JSONArray pokeMarkersJsonArray = jsonObject.getJSONArray("markers");

                                // If has markers in region
                                if (pokeMarkersJsonArray.length() > 0) {

                                    // Old markers are cleared only when the reply has at least one
                                    // marker; an empty reply keeps the existing markers and shows
                                    // a not-found toast.
                                    mapboxMap.clear();

                                    for (int i = 0; i < pokeMarkersJsonArray.length(); i++) {
                                        Log.d("PokeFinder", "pokemons found: " + pokeMarkersJsonArray.length());
                                        JSONObject json = pokeMarkersJsonArray.getJSONObject(i);
                                        // The "tipo_marker" object decides the kind: "pokemons"
                                        // gives a sighting with an InfoItem, and "estruturas"
                                        // gives a structure marker without one.
                                        JSONObject type_marker = json.getJSONObject("tipo_marker");

                                        if (type_marker.has("pokemons")) {
                                            JSONObject pokemon = type_marker.getJSONObject("pokemons");

                                            IconFactory iconFactory = IconFactory.getInstance(MainActivity.this);
                                            // The icon is looked up by name from the species id,
                                            // e.g. id_pokemon "25" looks for the drawable "p25".
                                            int resourceID = getResources().getIdentifier("p"+pokemon.getString("id_pokemon"),
                                                    "drawable", getPackageName());
                                            Drawable iconDrawable = ContextCompat.getDrawable(MainActivity.this, resourceID);
                                            Icon icon = iconFactory.fromDrawable(iconDrawable);
                                            // The same resource is decoded a second time as a
                                            // bitmap, because the info panel shows a Bitmap while
                                            // the map needs an Icon.
                                            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resourceID);

                                            item = new InfoItem(bitmap, pokemon.getString("nome_pokemon"),
                                                    Integer.valueOf(pokemon.getString("id_pokemon")),
                                                    pokeMarkersJsonArray.getJSONObject(i).getString("data_cadastro"),
                                                    pokeMarkersJsonArray.getJSONObject(i).getJSONObject("usuario").getString("email"),
                                                    1,
                                                    1);
                                            // The reporting user's id is kept so the marker click
                                            // can decide whether to show the delete button.
                                            item.setUserId(pokeMarkersJsonArray.getJSONObject(i).getJSONObject("usuario").getString("id_usuario"));
                                            ArrayList<String> listData = new ArrayList<>();
                                            for (int j=0; j < pokemon.getJSONArray("caracteristica").length(); j++) {
                                                listData.add(pokemon.getJSONArray("caracteristica").getString(j));
                                            }
                                            item.setCategories(listData);

                                            // The user's own vote and both totals come from the
                                            // reply and replace the values given in the
                                            // constructor.
                                            item.setLike(getState(json.getString("like_dislike")));
                                            item.setTotalLikes(json.getInt("like_total"));
                                            item.setTotalDislikes(json.getInt("dislike_total"));

                                            // markers_x is taken as latitude and markers_y as
                                            // longitude, both parsed from strings; the snippet is
                                            // the integer id as text, e.g. 42 gives "42", matching
                                            // the multiMap key written below.
                                            Marker marker = mapboxMap.addMarker(new MarkerOptions()
                                                    .position(new LatLng(Double.parseDouble(pokeMarkersJsonArray.getJSONObject(i).getString("markers_x")),
                                                            Double.parseDouble(pokeMarkersJsonArray.getJSONObject(i).getString("markers_y"))))
                                                    .snippet(String.valueOf(pokeMarkersJsonArray.getJSONObject(i).getInt("id_markers")))
                                                    .icon(icon));
                                            // The marker reference is kept so that a delete can
                                            // remove this exact marker from the map.
                                            item.setMarker(marker);
                                            item.setIdMarker(Integer.parseInt(pokeMarkersJsonArray.getJSONObject(i).getString("id_markers")));
                                            multiMap.put(String.valueOf(pokeMarkersJsonArray.getJSONObject(i).getString("id_markers")), item);

                                        } else if (type_marker.has("estruturas")) {
                                            Log.d("PokeFinder", String.valueOf(i));
                                            // Structures get the gym icon, with the name as title
                                            // and the structure type as snippet.
                                            IconFactory iconFactory = IconFactory.getInstance(MainActivity.this);
                                            Drawable iconDrawable = ContextCompat.getDrawable(MainActivity.this, R.drawable.gym_marker);
                                            Icon icon = iconFactory.fromDrawable(iconDrawable);

                                            JSONObject structure = type_marker.getJSONObject("estruturas");

                                            // Uses the map field, which was set to this same
                                            // mapboxMap at the start of the callback.
                                            map.addMarker(new MarkerOptions()
                                                    .position(new LatLng(pokeMarkersJsonArray.getJSONObject(i).getDouble("markers_x"),
                                                            pokeMarkersJsonArray.getJSONObject(i).getDouble("markers_y")))
                                                    .title(structure.getString("nome_estrutura"))
                                                    .snippet(structure.getString("tipo_estrutura"))
                                                    .icon(icon));
                                        }
                                    }
                                } else {
                                    Toast.makeText(MainActivity.this,
                                            R.string.message_not_found_pokemon,
                                            Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(MainActivity.this, R.string.message_error, Toast.LENGTH_SHORT).show();
                            }
                            // The loading status is hidden after both a parsed reply and a parse
                            // error; the error listener below hides it for network failures.
                            textViewStatus.setVisibility(View.GONE);
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            textViewStatus.setVisibility(View.GONE);
                            Toast.makeText(MainActivity.this, R.string.message_error, Toast.LENGTH_SHORT).show();
                        }
                    });
                    // Tagged so onStop can cancel it if the activity stops before the reply
                    // arrives.
                    stringRequest.setTag(TAG_GET_REGION_MAP);
                    mRequestQueue.add(stringRequest);
                }
            });
        }

    /**
     * Posts the user's vote only when a user id is stored; the reply and errors are only logged,
     * and the local counts already changed by the caller are not reverted on failure.
     */
    private void sendLikeStatus(String markerId, int status) {

        String url = "http://api.pokefinder.example/api-maps/ActionUsuario/add";
        JSONObject jsonBody = null;
        if (pokemapSharedPreferences.isUserIdSet()) {
            jsonBody = likeDislikeJson(pokemapSharedPreferences.getUserId(), markerId, status);
        }

        if (jsonBody != null) {
            JsonObjectRequest jsObjRequest = new JsonObjectRequest
                    (Request.Method.POST, url, jsonBody, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.d("PokeFinder", response.toString());
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.d("PokeFinder", error.toString());
                        }
                    });
            jsObjRequest.setTag(TAG_POST_LIKE_DISLIKE);
            mRequestQueue.add(jsObjRequest);
        }
    }

    /**
     * Builds the body by joining strings, with ids left unquoted, e.g. status 1, marker "42" and
     * user "7" give {"like_dislike":1,"makers_idmakers":42,"usuarios_idusuarios":7}. An id that is
     * not numeric does not parse, and the catch leaves jsonBody null.
     */
    private JSONObject likeDislikeJson(final String userId, final String markerId, final int status) {

        String jsonString = "{" +
                "\"like_dislike\":"+ status + "," +
                "\"makers_idmakers\":" + markerId + "," +
                "\"usuarios_idusuarios\":" + userId +
                "}";
        JSONObject jsonBody = null;
        try {
            jsonBody = new JSONObject(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        assert jsonBody != null;
        Log.d("PokeFinder", jsonBody.toString());
        return jsonBody;
    }

    /**
     * Converts the server's text vote into the like state, where "1" gives 1, "2" gives 2, and "0"
     * or any other text gives 0.
     */
    private int getState(String like_dislike) {

        int i;
        switch (like_dislike) {
            case "1":
                i = 1;
                break;
            case "2":
                i = 2;
                break;
            case "0":
            default:
                i = 0;
                break;
        }
        return i;
    }

    /**
     * Sends a POST with the marker id appended to the delete path; both listeners are empty, so
     * the result is never checked.
     */
    private void deleteMarkerRequest(String markerId){

        String url = "http://api.pokefinder.example/api-maps/Makers/delete/"+ markerId;

        // Request a string response from the provided URL.
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
            url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                }
            }, new Response.ErrorListener() {
                    @Override
                public void onErrorResponse(VolleyError error) {

                }
            });
        stringRequest.setTag(TAG_DELETE_MARKER);
        mRequestQueue.add(stringRequest);
    }

    /**
     * Zooms to level 17 over 4000 milliseconds when add mode starts; it needs map to be assigned
     * already.
     */
    private void animateCameraAdd() {

        // Create a new CameraPosition and animate camera to new position
        CameraPosition position = new CameraPosition.Builder()
                .zoom(17)
                .build();
        map.animateCamera(CameraUpdateFactory.newCameraPosition(position), 4000);
    }

    /**
     * Sets up the toolbar, drawer, info panel views, drawer header and banner ad, then refreshes
     * markers according to the extras in the launching intent.
     */
    @SuppressWarnings({"MissingPermission"})
    @Override
    public void onResume() {

        super.onResume();

        if (mapView != null) {
            mapView.onResume();
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // A new toggle is made on each resume and added to the drawer, and onPause removes it, so
        // resumes do not pile up listeners.
        toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        if (drawer != null) {
            drawer.addDrawerListener(toggle);
        }

        // Info Pokemon panel
        info_Pokemon = (RelativeLayout) findViewById(R.id.infoPokemon);
        // These views must be assigned before any marker click, since the click listener
        // registered in onCreate writes to them.
        infoImageView = (ImageView) findViewById(R.id.imageViewInfoImage);
        infoNameTextView = (TextView) findViewById(R.id.textViewInfoName);
        infoDateTextView = (TextView) findViewById(R.id.textViewInfoDate);
        infoUserTextView = (TextView) findViewById(R.id.textViewInfoUser);
        infoTypeTextView = (TextView) findViewById(R.id.textViewInfoType);
        // Syncs the hamburger icon with the drawer's current open or closed state.
        toggle.syncState();

        // Customize Navigation View
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        setupNavigationView(navigationView);

        // Set Title Action Bar
        if (getSupportActionBar() != null) {
            String title = getString(R.string.app_name);
            getSupportActionBar().setTitle(title);
        }

        // Initialize Banner Advertise
        mAdView = (AdView) findViewById(R.id.adView);
        // A banner ad is requested again on every resume.
        AdRequest adRequest = new AdRequest.Builder().build();
        if (mAdView != null) {
            mAdView.loadAd(adRequest);
            mAdView.resume();
        }

        // Update Map
        if (getIntent() != null) {
            // Extras decide the refresh: a species id with filter bounds, a last position, or
            // neither.
            Intent intent = getIntent();
            if (intent.hasExtra("pokemonKeyId")) {

                String pokemonId = intent.getStringExtra("pokemonKeyId");
                PositionFilterPokemon positionFilterPokemon = getIntent().getExtras()
                        .getParcelable("positionFilterPokemonKey");
                // The species id arrives as a string and is parsed to an int; clearing the intent
                // afterwards makes later resumes skip this whole block, because getIntent then
                // returns the null just set.
                updateMarkersMap(Integer.parseInt(pokemonId), null, positionFilterPokemon);
                // clear view Intent
                setIntent(null);

            } else if (intent.hasExtra("lastPosition")) {

                // A position returned under "lastPosition" recentres the camera on it while
                // markers load for the visible region.
                Position lastPosition = getIntent().getExtras().getParcelable("lastPosition");
                updateMarkersMap(0, lastPosition, null);
                setIntent(null);
            } else {
                // Without extras, the refresh waits for the map to be ready before loading the
                // visible region.
                mapView.getMapAsync(new OnMapReadyCallback() {
                    @Override
                    public void onMapReady(MapboxMap mapboxMap) {
                        updateMarkersMap(0,null, null);
                    }
                });
            }
        }
    }

    /**
     * Registers this activity for drawer clicks and fills the header with the stored name, email
     * and profile picture.
     */
    private void setupNavigationView(NavigationView navigationView) {

        if(navigationView != null) {
            navigationView.setNavigationItemSelectedListener(this);

            // Get Header View and customize
            View headerLayout = navigationView.getHeaderView(0);

            TextView userNameTextView = (TextView) headerLayout.findViewById(R.id.TextViewUserName);
            if (userNameTextView != null) {
                userNameTextView.setText(pokemapSharedPreferences.getFirstName());
            }
            TextView userEmailTextView = (TextView) headerLayout.findViewById(R.id.TextViewUserEmail);
            if (userEmailTextView != null) {
                userEmailTextView.setText(pokemapSharedPreferences.getEmail());
            }

            ImageView imageView = (ImageView) headerLayout.findViewById(R.id.imageViewUserProfile);

            // The picture loads only when it is stored and non-empty, cropped to a circle, with
            // p25 shown while it loads and on failure.
            if (pokemapSharedPreferences.isProfile_picSet()) {

                if (!pokemapSharedPreferences.getProfilePic().isEmpty()) {
                    // Crop Image Profile
                    Picasso.with(this)
                            .load(pokemapSharedPreferences.getProfilePic())
                            .placeholder(R.drawable.p25)
                            .error(R.drawable.p25)
                            .transform(new CircleTransform())
                            .into(imageView);
                }
            }
        }
    }

    /**
     * Turning tracking on first checks the location permissions; when they are missing it asks for
     * them, and onRequestPermissionsResult completes the enable.
     */
    @SuppressWarnings({"MissingPermission"})
    @UiThread
    public void toggleGps(boolean enableGps) {

        if (enableGps) {

            // Check if user has granted location permission
            if (!locationServices.areLocationPermissionsGranted()) {
                // Asks for both coarse and fine location under PERMISSIONS_LOCATION, so the result
                // returns to onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSIONS_LOCATION);
            } else {
                enableLocation(true);
            }
        } else {
            enableLocation(false);
        }
    }

    /**
     * Turning on registers a listener that follows each location fix and shows the "off" icon;
     * turning off removes that listener and shows the "fixed" icon. Either way the map's
     * my-location layer follows the flag.
     */
    @SuppressWarnings({"MissingPermission"})
    private void enableLocation(boolean enabled) {

        if (enabled) {

            locationServices.addLocationListener(locationListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    if (location != null) {
                        Log.d("PokeFinder", "Move to position");
                        textViewStatus.setVisibility(View.GONE);
                        // Each non-null fix jumps the camera to the fix at zoom 16 and hides the
                        // GPS status message.
                        map.setCameraPosition(new CameraPosition.Builder()
                                .target(new LatLng(location)) // Sets the new camera position
                                .zoom(16) // Sets the zoom
                                .build());
                    }
                }
            });
            // While tracking is on, the button shows the icon for turning it off.
            floatingGpsButton.setIcon(R.drawable.ic_gps_off_white_24dp);
        } else {
            locationServices.removeLocationListener(locationListener);
            floatingGpsButton.setIcon(R.drawable.ic_gps_fixed_white_24dp);
        }
        map.setMyLocationEnabled(enabled);
    }

    /**
     * Location tracking is enabled only when the request code matches and the first result, for
     * coarse location, was granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_LOCATION: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    enableLocation(true);
                }
            }
        }
    }

    /**
     * The ad is paused and the drawer listener added in onResume is removed before the activity
     * and the map view pause.
     */
    @Override
    public void onPause() {

        mAdView.pause();
        ((DrawerLayout) findViewById(R.id.drawer_layout)).removeDrawerListener(toggle);
        super.onPause();
        mapView.onPause();
    }

    /**
     * Cancels the region, add-marker and like requests so their replies do not reach a stopped
     * activity.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(TAG_GET_REGION_MAP);
            mRequestQueue.cancelAll(TAG_ADD_POKE_MARKER);
            mRequestQueue.cancelAll(TAG_POST_LIKE_DISLIKE);
        }
    }

    /**
     * Forwards the low-memory signal so the map view can free its own resources.
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    /**
     * The ad is destroyed before the activity and the map view are torn down.
     */
    @Override
    protected void onDestroy() {
        mAdView.destroy();
        super.onDestroy();
        mapView.onDestroy();
    }

    /**
     * Lets the map view store its camera and state in the same bundle that onCreate later passes
     * back to mapView.onCreate.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * An open drawer is closed first, so only a second back press leaves the activity.
     */
    @Override
    public void onBackPressed() {

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer != null) {
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START);
            } else {
                super.onBackPressed();
            }
        }
    }

    // Menu Top
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    // Menu Top
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The filter item opens SearchPokemon with the visible bounds; any other item goes to the
        // default handling.
        int id = item.getItemId();
        boolean returnBoolean;

        if (id == R.id.action_filter) {
            Intent intent = new Intent(MainActivity.this, SearchPokemon.class);
            // Reads the visible region, so map must already be assigned by a refresh.
            LatLngBounds bounds = map.getProjection().getVisibleRegion().latLngBounds;
            PositionFilterPokemon positionFilterPokemon = new PositionFilterPokemon(
                    bounds.getLatSouth(),
                    bounds.getLonEast(),
                    bounds.getLonWest(),
                    bounds.getLatNorth(),
                    bounds.getCenter().getLatitude(),
                    bounds.getCenter().getLongitude());
            // The bounds and centre travel under "positionFilterPokemonKey", the key onResume
            // reads next to "pokemonKeyId".
            intent.putExtra("positionFilterPokemonKey", positionFilterPokemon);
            startActivity(intent);
            returnBoolean = true;
        } else {
            returnBoolean = super.onOptionsItemSelected(item);
        }
        return returnBoolean;
    }

    /**
     * Opens the system chooser to share the app name and share-link text as plain text.
     */
    private void shareTextUrl() {
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        share.putExtra(Intent.EXTRA_TEXT, getString(R.string.link_share_app));
        startActivity(Intent.createChooser(share, getString(R.string.text_title_share)));
    }

    /**
     * Handles drawer items: logout, share, and an empty Facebook branch; every path closes the
     * drawer and returns true so the item shows as selected.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_manage) {

            String thanksMessage = getString(R.string.thanks_message);
            Toast.makeText(MainActivity.this, thanksMessage, Toast.LENGTH_SHORT).show();

            // Logs out of Facebook before returning to the login screen.
            LoginManager.getInstance().logOut();
            Toast.makeText(MainActivity.this, thanksMessage, Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(MainActivity.this, LoginActivity.class);
            // These flags clear the task so that back cannot return to this map after logout, and
            // finish() ends this instance.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK );
            startActivity(intent);
            finish();

        } else if (id == R.id.nav_share) {
            // Compartilhar Text e Url
            shareTextUrl();
        } else if (id == R.id.nav_facebook) {

        }
        // Closes the drawer after every item, including logout, which has already called finish().
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer != null) {
            drawer.closeDrawer(GravityCompat.START);
        }
        return true;
    }
}
