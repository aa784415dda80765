/*
 * Lets the user pick an address on a map and return it as text. When the map fragment is ready,
 * setupMap turns on the my-location layer and connects a location client. On connection, the last
 * known fix places a marker, zooms the camera and fills the address field by reverse geocoding,
 * then periodic updates are requested. Each time the camera stops, the address at its centre is
 * geocoded off the main thread into the same field. The use button returns the field's text as the
 * "address" extra with RESULT_OK, while pause and resume disconnect and reconnect the client.
 */
package com.quarotec.easyloan.ui.map;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.quarotec.easyloan.mvp.base.BasePresenter;
import com.quarotec.easyloan.mvp.base.activity.BaseMvpActivity;
import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.utils.common.DialogUtils;
import com.quarotec.easyloan.weight.common.TitleBar;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Locale;

public class MapsActivity extends BaseMvpActivity implements
        OnMapReadyCallback,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener, MapContract.MapView,GoogleMap.OnCameraIdleListener {
    /**
     * Set only in onMapReady; setupMap, onConnected and onCameraIdle depend on it being non-null,
     * which holds because the client is built and the camera listener set only after the map
     * arrives.
     */
    private GoogleMap googleMap;
    /**
     * Built in setupMap, so it stays null until the map is ready; onResume and onPause check for
     * that null.
     */
    private GoogleApiClient apiClient;
    /**
     * The coordinate of the last known fix from onConnected, used to place the marker.
     */
    private LatLng currentLatLng;
    /**
     * Created anew on every onConnected, including reconnections made by onResume.
     */
    private LocationRequest locationRequest;
    /**
     * The draggable marker added in onConnected; googleMap.clear() removes any earlier one before
     * a new one is added.
     */
    private Marker currentMarker;
    private SupportMapFragment mapFragment;

    /**
     * Text from the launching intent's "type" extra, shown in the address label.
     */
    private String addressType;

    @Override
    protected BasePresenter createPresenter() {
        return createMapPresenter();
    }

    @Override
    protected void initViews() {
        // Title bar setup comes first; the map fragment then starts its asynchronous load, which
        // later calls onMapReady.
        initTitleBar();
        initMapFragment();
    }

    private void initMapFragment() {
        // Requires the layout to hold a SupportMapFragment with id map; otherwise the cast fails
        // or getMapAsync is called on null.
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    /**
     * Synchronized on the activity so two concurrent calls cannot interleave their builds; each
     * call replaces apiClient with a new client.
     */
    protected synchronized void buildApiClient() {
        apiClient =
                new GoogleApiClient.Builder(this)
                        .addConnectionCallbacks(this)
                        .addOnConnectionFailedListener(this)
                        .addApi(LocationServices.API)
                        .build();
    }

    protected MapPresenter createMapPresenter() {
        return new MapPresenter();
    }

    private boolean initialized = false;

    @Override
    protected void initPresenterAndViews(Bundle savedInstanceState) {
        // Shows addressType, which stays null unless handleIntent found a "type" extra.
        mAddress.setText(addressType);

    }

    @Override
    protected void handleIntent(Intent intent) {
        // A null intent or a missing extra leaves addressType unchanged.
        if (intent != null && intent.hasExtra("type")) {
            addressType = intent.getStringExtra("type");
        }

    }

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;

    private void initTitleBar() {

        mTitleBar.setTitleText(R.string.google_maps);
        mTitleBar.setCenterTitle(true);
        mTitleBar.setShowBorder(true);
        mTitleBar.setBackImageResource(R.mipmap.icon_back);
    }

    @BindView(R.id.mTvAddress)
    EditText mTvAddress;
    @BindView(R.id.use)
    TextView mUse;
    @BindView(R.id.address)
    TextView mAddress;

    @Override
    protected void initData() {
        mUse.setOnClickListener((v) -> {
            // An empty field only shows a toast and keeps the screen open; the geocoder's fallback
            // text counts as non-empty and is returned like any other address.
            if (TextUtils.isEmpty(mTvAddress.getText())){
                DialogUtils.showToast(MapsActivity.this,getString(R.string.please_enter_the_location));
            }else{

                Intent intent = new Intent();
                // The caller reads the chosen text under the "address" key.
                intent.putExtra("address", mTvAddress.getText().toString());
                setResult(RESULT_OK, intent);
                // finish() comes after setResult so the result and its extra reach the caller.
                finish();
            }
        });

    }

    @Override
    public void showError(String errorMsg) {

        DialogUtils.showToast(this,errorMsg);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stored before setupMap, which reads the field.
        this.googleMap = googleMap;

        setupMap();
    }

    private void setupMap() {
        // Loading is shown and hidden within the same synchronous call, so it covers only the
        // setup steps and not the asynchronous connection.
        showLoading();
        try {
            // Without location permission this throws SecurityException, which is caught and
            // printed; setup then continues without the my-location layer.
            this.googleMap.setMyLocationEnabled(true);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        // The client is built only now, after the map exists, because onConnected draws on
        // googleMap.
        buildApiClient();
        // connect() returns at once; onConnected or onConnectionFailed follows later.
        apiClient.connect();
        // From here on, every time the camera stops moving, onCameraIdle geocodes its target.
        googleMap.setOnCameraIdleListener(this);
        hideLoading();
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Stays null when permission is missing or no last fix exists; then the marker and address
        // steps are skipped, but updates are still requested.
        Location location = null;
        try {
            location = LocationServices.FusedLocationApi.getLastLocation(apiClient);
        } catch (SecurityException e) {
            e.printStackTrace();
        }

        if (location != null) {
            // Clearing first means a reconnect after onResume still leaves only one position
            // marker on the map.
            googleMap.clear();
            currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(currentLatLng);
            markerOptions.draggable(true);
            markerOptions.title("Current Position");
            // Zoom level 15 centred on the fix's own coordinates, the same point as the marker.
            googleMap.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(
                            new LatLng(location.getLatitude(), location.getLongitude()), 15.0f));
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.chat_loc_point));
            currentMarker = googleMap.addMarker(markerOptions);

            Log.i("位置", location + "1111111");
            Log.i("位置", "最新的位置 getProvider " + location.getProvider());
            Log.i("位置", "最新的位置 getAccuracy " + location.getAccuracy());
            Log.i("位置", "最新的位置 getAltitude " + location.getAltitude());
            Log.i("位置", "最新的位置 Bearing() " + location.getBearing());
            Log.i("位置", "最新的位置 Extras() " + location.getExtras());
            Log.i("位置", "最新的位置 Latitude() " + location.getLatitude());
            Log.i("位置", "最新的位置 Longitude()() " + location.getLongitude());
            Log.i("位置", " =============  ");
            // Runs the blocking geocoder on the thread that delivers onConnected.
            String address = getAddress(this, location.getLatitude(), location.getLongitude());
            mTvAddress.setText(address);
        }

        // Updates are requested on every connection, whether or not a last fix existed, and are
        // delivered to a LocationUpdateCallback.
        locationRequest = LocationRequest.create();
        // With an interval of 5000 ms and a fastest interval of 3000 ms, updates aim for about one
        // every five seconds but may come as often as every three when other requests supply
        // fixes.
        locationRequest.setInterval(5000L);
        locationRequest.setFastestInterval(3000L);
        locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        LocationServices.FusedLocationApi.requestLocationUpdates(
                apiClient, locationRequest,
                new LocationUpdateCallback(this)
                );
    }

    /**
     * Reverse-geocodes a coordinate to the first address line of at most one result. An empty
     * result or any exception, a null list included, returns the fixed fallback string.
     * getFromLocation blocks; onCameraIdle runs it on an io thread, the other callers on the
     * calling thread.
     */
    public static String getAddress(Context context, double lat, double lon) {
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        try {
            // Asks for at most one result.
            List<Address> addressList = geocoder.getFromLocation(lat, lon,1);
            if (!addressList.isEmpty()) {
                // Logs the coordinates, country, locality and the first two address lines of the
                // match.
                Log.i("位置", "得到位置当前" + addressList + "\'\n"
                                + "经度：" + addressList.get(0).getLongitude() + "\n"
                                + "纬度：" + addressList.get(0).getLatitude() + "\n"
                                + "纬度：" + "国家：" + addressList.get(0).getCountryName() + "\n"
                                + "城市：" + addressList.get(0).getLocality() + "\n"
                                + "名称：" + addressList.get(0).getAddressLine(1) + "\n"
                                + "街道：" + addressList.get(0).getAddressLine(0));
                return  addressList.get(0).getAddressLine(0);
            }else {
                return "tidak diketahui";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "tidak diketahui";
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // A failed connection only ends the loading state; no address is filled in and no retry is
        // made here.
        hideLoading();
    }

    @Override
    public void onLocationChanged(Location location) {
        // Logs the fix, then writes its geocoded address into the field; the lookup blocks the
        // thread that delivers the callback.
        Log.i("位置", location + "1111111");
        Log.i("位置", "最新的位置 getProvider " + location.getProvider());
        Log.i("位置", "最新的位置 getAccuracy " + location.getAccuracy());
        Log.i("位置", "最新的位置 getAltitude " + location.getAltitude());
        Log.i("位置", "最新的位置 Bearing() " + location.getBearing());
        Log.i("位置", "最新的位置 Extras() " + location.getExtras());
        Log.i("位置", "最新的位置 Latitude() " + location.getLatitude());
        Log.i("位置", "最新的位置 Longitude()() " + location.getLongitude());
        Log.i("位置", " =============  ");
        String address = getAddress(this, location.getLatitude(), location.getLongitude());
        mTvAddress.setText(address);
    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reconnects a client that onPause disconnected; onConnected then requests updates again.
        if (apiClient != null) {
            apiClient.connect();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Updates are removed and the client disconnected only if it is connected. onResume
        // connects it again.
        if (apiClient != null && apiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, new LocationRemoveCallback(this));
            apiClient.disconnect();
        }
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    protected int getLayoutId() {
        // The layout must provide the map, title_bar, mTvAddress, use and address ids that this
        // class and its binding use.
        return R.layout.activity_google_maps;
    }

    @Override
    public Context getContext() {
        return this;
    }

    // Resolves the address at the camera's target position, off the main thread.
    @Override
    public void onCameraIdle() {
        // Read before the thread switch, because GoogleMap must be used on the main thread.
        LatLng target = googleMap.getCameraPosition().target;
        // getAddress catches its own exceptions and returns fallback text, so the stream emits a
        // string instead of an error, and the main-thread observer sets it on the field.
        Observable.fromCallable(() -> getAddress(this, target.latitude, target.longitude))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mTvAddress::setText);
    }
}
