/*
 * Turns a spinner pick of place kind into a list of nearby places. When online, the pick reads the
 * device's last known location and sends a Volley GET; the response replaces the rows in
 * DataHelperMap. The screen is then rebuilt from that store, never straight from the response.
 * DataHelperMap is the only state shared between fetching and showing, so on start and when
 * offline the rows of the last successful fetch appear, whatever kind that fetch was for.
 */
package com.ixdatix.HNScommunicator.nearme.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ixdatix.HNScommunicator.R;
import com.ixdatix.HNScommunicator.nearme.App.PlacesBean;
import com.ixdatix.HNScommunicator.nearme.database.DataHelperMap;
import com.ixdatix.action.ConnectionDetector;
import com.ixdatix.app.AppController;

import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Places nearby: on picking a kind of place, when online, fetches the places of that kind around
 * the device's last known location, stores them through DataHelperMap and lists them nearest
 * first; a row opens the map. Offline, the stored places are listed.
 */
public class NearByCategoryActivity extends AppCompatActivity {

    /** The kinds of place offered, as the places service spells them; the first entry is a prompt. */
    private static final String[] KINDS = {"Select a place type", "hospital", "atm", "bank", "restaurant", "pharmacy", "police"};

    /**
     * loadPlaces appends the location, radius and type query parameters to this base.
     */
    private static final String PLACES_URL = "http://maps.example/maps/api/place/nearbysearch/json";

    /** Search radius in metres. */
    private static final int RADIUS = 5000;

    /**
     * The activity itself, used as the context for helpers, toasts, permission checks and the
     * location and dialer intents.
     */
    private Activity activity;
    private String TAG = "NearByCategory";
    private Spinner spCategory;
    private RecyclerView rvPlaces;
    private ConnectionDetector connectionDetector;
    /**
     * Written only by loadPlaces and read only by showPlaces, so the list on screen always mirrors
     * this store.
     */
    private DataHelperMap dataHelperMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_near_by_category);
        activity = this;
        connectionDetector = new ConnectionDetector(activity);
        dataHelperMap = new DataHelperMap(activity);
        // The title sits in the layout's android.R.id.text1 view.
        TextView tvTitle = (TextView) findViewById(android.R.id.text1);
        tvTitle.setText("Places nearby");
        spCategory = (Spinner) findViewById(R.id.spCategory);
        rvPlaces = (RecyclerView) findViewById(R.id.rvPlaces);
        // Both are gone in the layout, which also serves as a spinner row of ProfileActivity.
        spCategory.setVisibility(View.VISIBLE);
        rvPlaces.setVisibility(View.VISIBLE);
        rvPlaces.setLayoutManager(new LinearLayoutManager(activity));
        ArrayAdapter<String> kindAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, KINDS);
        kindAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spCategory.setAdapter(kindAdapter);
        // Lists the stored places before any fetch, so earlier results show at once, even offline.
        showPlaces();
        // Permission is asked only when neither location permission is held, with request code 1.
        // The answer is not awaited: lastKnownLocation checks both permissions again on each pick,
        // so a grant takes effect from the next pick.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        }
        spCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The prompt (also the first selection the spinner reports) fetches nothing.
                if (position == 0) return;
                // Online, the list changes only through a successful fetch; offline, the store is
                // listed again.
                if (connectionDetector.isConnectingToInternet()) {
                    Location location = lastKnownLocation();
                    if (location == null) {
                        Toast.makeText(activity, "Your location is not available", Toast.LENGTH_SHORT).show();
                    } else {
                        // The spinner position indexes KINDS directly, so position 1 searches for
                        // "hospital".
                        loadPlaces(KINDS[position], location);
                    }
                } else {
                    Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    // The store may still hold places of a different kind than the one just
                    // picked.
                    showPlaces();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * The device's last known location from the GPS provider (fine permission), else from the
     * network provider; null when neither has one or no location permission is granted.
     */
    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean fine = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean coarse = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        Location location = null;
        // GPS is tried only with fine permission; the network provider is the fallback with either
        // permission. With only coarse granted, GPS is skipped and the network provider is asked.
        if (fine) location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null && (fine || coarse)) location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        return location;
    }

    /**
     * GETs the places of {@code kind} within RADIUS metres of {@code location} and, on "OK" or
     * "ZERO_RESULTS", replaces the stored places with them (distance from the device in km, two
     * decimals) and lists the store. Failures are only logged; the list stays as it was.
     */
    private void loadPlaces(final String kind, final Location location) {
        // Location 12.5, 77.25 and kind "atm" give "?location=12.5,77.25&radius=5000&type=atm".
        // The kind is not URL-encoded, and every KINDS entry used here is a plain lowercase word.
        String url = PLACES_URL + "?location=" + location.getLatitude() + "," + location.getLongitude()
                + "&radius=" + RADIUS + "&type=" + kind;
        StringRequest getRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e(TAG, response);
                        try {
                            JSONObject obj = new JSONObject(response);
                            String status = obj.getString("status");
                            // Any other status returns before the delete, so the stored places and
                            // the list stay as they were.
                            if (!status.equals("OK") && !status.equals("ZERO_RESULTS")) {
                                Log.e(TAG, "Status--" + status);
                                return;
                            }
                            JSONArray results = obj.getJSONArray("results");
                            // Clearing before inserting leaves only this kind's results in the
                            // store; with ZERO_RESULTS the store ends empty. If a JSONException
                            // occurs part way, the rows inserted so far stay and showPlaces is not
                            // called, so the screen keeps its old list until it is next rebuilt.
                            dataHelperMap.deletePostAll();
                            for (int i = 0; i < results.length(); i++) {
                                JSONObject place = results.getJSONObject(i);
                                JSONObject point = place.getJSONObject("geometry").getJSONObject("location");
                                double lat = point.getDouble("lat");
                                double lng = point.getDouble("lng");
                                // Location.distanceBetween writes the distance in metres into
                                // element 0 of this array.
                                float[] metres = new float[1];
                                Location.distanceBetween(location.getLatitude(), location.getLongitude(), lat, lng, metres);
                                JSONObject hours = place.optJSONObject("opening_hours");
                                // Stores "true" or "false" from open_now, or "" when opening_hours
                                // or open_now is absent; PlaceAdapter shows "" as blank.
                                String openNow = hours != null && hours.has("open_now") ? String.valueOf(hours.getBoolean("open_now")) : "";
                                // 1234.5 m becomes 1.2345 km and is stored as "1.23". Locale.US
                                // keeps a dot as the decimal separator. optString stores "" for a
                                // missing vicinity or rating.
                                dataHelperMap.insertTaskPlace(String.valueOf(lat), String.valueOf(lng), place.getString("name"),
                                        place.optString("vicinity"), String.format(Locale.US, "%.2f", metres[0] / 1000),
                                        openNow, place.optString("rating"));
                            }
                            // The toast only adds a message; the empty list is still shown by the
                            // next call.
                            if (results.length() == 0) {
                                Toast.makeText(activity, "No " + kind + " found nearby", Toast.LENGTH_SHORT).show();
                            }
                            showPlaces();
                        } catch (JSONException e) {
                            Log.e(TAG, "Error--" + e.getMessage());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e(TAG, "Error--" + error.getMessage());
                    }
                }
        );
        // Volley delivers the listener callbacks on the main thread, so they may touch views and
        // show toasts. The request is tagged with PLACES_URL.
        AppController.getInstance().addToRequestQueue(getRequest, PLACES_URL);
    }

    /** Lists the stored places in DataHelperMap's order (nearest first). */
    private void showPlaces() {
        // A fresh adapter is built from a fresh read of the store each time, rather than updating
        // the old one.
        rvPlaces.setAdapter(new PlaceAdapter(dataHelperMap.selectTaskPlace()));
    }

    /**
     * Rows of the places: name, vicinity, distance, open now/closed (blank when unknown) and
     * rating; a tap opens the place in a map app.
     */
    private class PlaceAdapter extends RecyclerView.Adapter<PlaceAdapter.ViewHolder> {

        private List<PlacesBean> data;

        PlaceAdapter(List<PlacesBean> models) {
            this.data = models;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_near_by_place, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Final so the click listener below keeps this row's place.
            final PlacesBean model = data.get(position);
            holder.tvPlaceName.setText(model.getPlace_name());
            holder.tvVicinity.setText(model.getVicinity());
            holder.tvKm.setText(model.getPlace_km() + " km");
            // Maps the stored text of opening_hours: "true" becomes "Open now", "false" becomes
            // "Closed", and anything else, including "", becomes blank.
            holder.tvOpen.setText("true".equals(model.getOpening_hours()) ? "Open now"
                    : "false".equals(model.getOpening_hours()) ? "Closed" : "");
            // A null or empty rating hides the label; "4.3" shows "Rating 4.3".
            holder.tvRating.setText(model.getRating() == null || model.getRating().isEmpty() ? "" : "Rating " + model.getRating());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Latitude "12.9", longitude "77.6" and name "City Hospital" give
                    // "geo:12.9,77.6?q=12.9,77.6(City%20Hospital)". Uri.encode keeps spaces and
                    // brackets in the name from breaking the label.
                    String point = model.getP_lat() + "," + model.getP_lng();
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("geo:" + point + "?q=" + point + "(" + Uri.encode(model.getPlace_name()) + ")")));
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        /**
         * Looks up the row's text views once, when the row view is created, so binding only sets
         * their text.
         */
        class ViewHolder extends RecyclerView.ViewHolder {

            TextView tvPlaceName, tvVicinity, tvKm, tvOpen, tvRating;

            ViewHolder(View itemView) {
                super(itemView);
                tvPlaceName = (TextView) itemView.findViewById(R.id.tvPlaceName);
                tvVicinity = (TextView) itemView.findViewById(R.id.tvVicinity);
                tvKm = (TextView) itemView.findViewById(R.id.tvKm);
                tvOpen = (TextView) itemView.findViewById(R.id.tvOpen);
                tvRating = (TextView) itemView.findViewById(R.id.tvRating);
            }
        }
    }
}
