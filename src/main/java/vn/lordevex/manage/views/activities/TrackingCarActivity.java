/*
 * Shows a customer's drivers as markers on a Google map and opens a driver detail window when a
 * marker is tapped. onCreate reads the customer id from the intent, and initUI asks DataManager
 * for the drivers' last locations. The answer arrives as an EventBus event, which is received only
 * between onStart and onStop. Each marker carries the driver's user id as its tag and a JSON
 * DriverModel as its snippet, and the info window adapter rebuilds its view from that snippet. The
 * map arrives asynchronously, so a location result that comes first is held and replayed from
 * onMapReady, while the MapView's lifecycle is forwarded from the matching activity callbacks.
 */
package vn.lordevex.manage.views.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import vn.lordevex.manage.R;
import vn.lordevex.manage.data.DataManager;
import vn.lordevex.manage.data.events.ErrorEvent;
import vn.lordevex.manage.data.events.GetDriverModelSuccessEvent;
import vn.lordevex.manage.data.events.TrackLocationDriverSuccessEvent;
import vn.lordevex.manage.databinding.LayoutMarkerInfoBinding;
import vn.lordevex.manage.models.getlistdriver.DriverModel;
import vn.lordevex.manage.models.trackdriverlocation.DriverLocationModel;
import vn.lordevex.manage.utils.DialogUtil;
import vn.lordevex.manage.viewmodels.DriverMarkerViewModel;

public class TrackingCarActivity extends BaseActivity implements OnMapReadyCallback {
    private MapView mapView;
    private GoogleMap mMap;
    private ImageView imgBack, ivSelectDriver;

    /**
     * Markers added by onGetLastLocationSuccess; onGetDriverModelSuccess searches them by tag and
     * clearCarMaker removes each one from the map.
     */
    public List<Marker> carMarkers = new ArrayList<>();
    String customerId;
    /**
     * Set only when a sticky GetDriverModelSuccessEvent matches a marker; the location loop below
     * uses a local variable of the same name.
     */
    DriverModel driverModel;
    /** Locations that arrived before the map; onMapReady puts them on it. */
    private TrackLocationDriverSuccessEvent pendingLocations;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tracking_car);
        // Passed on unchanged to the location request and to the driver list screen; it is null if
        // the starting intent lacks the extra.
        customerId = getIntent().getStringExtra("CustomerId");

        mapView = findViewById(R.id.mapView);
        // MapView needs its own onCreate before getMapAsync is called in initEvent; the other
        // lifecycle overrides forward the remaining callbacks.
        mapView.onCreate(savedInstanceState);
        initUI();
        initEvent();
    }

    @Override
    void initUI() {
        imgBack = findViewById(R.id.ivBack);
        ivSelectDriver = findViewById(R.id.ivSelectDriver);
        // Removes any markers already tracked from the map before a new request fills it again;
        // the list itself is not emptied.
        clearCarMaker();
        showLoading();
        // The result comes back through onGetLastLocationSuccess or onError, and both hide the
        // loading indicator shown above.
        DataManager.requestDriverLastLocations(customerId);
    }

    @Override
    void initEvent() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // onMapReady runs later, possibly after the location result has already arrived.
        mapView.getMapAsync(this);

        ivSelectDriver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TrackingCarActivity.this, ListDriverInTrackingActivity.class);
                intent.putExtra("CustomerId", customerId);
                startActivity(intent);
            }
        });

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // Returning false keeps the map's default tap handling, which centres on the marker and
        // opens its info window.
        mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                return false;
            }
        });
        mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                // Returning null makes the map use its default window frame and ask
                // getInfoContents for the inner view.
                return null;
            }
            @Override
            public View getInfoContents(Marker marker) {

                Gson gson = new Gson();
                LayoutMarkerInfoBinding mBindingMarker = DataBindingUtil.inflate(LayoutInflater.from(getBaseContext()), R.layout.layout_marker_info, null, true);

                // The marker snippet holds the driver serialized as JSON
                DriverModel driverModel1 = gson.fromJson(marker.getSnippet(), DriverModel.class);
                mBindingMarker.setDriver(new DriverMarkerViewModel(driverModel1));
                mBindingMarker.executePendingBindings();
                // Opening a window also animates the camera to the marker at zoom level 10.
                CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(marker.getPosition(), 10);
                mMap.animateCamera(cu);

                return mBindingMarker.getRoot();
            }
        });
        // Replays a result that arrived before the map; onGetLastLocationSuccess then clears
        // pendingLocations because the map now exists.
        if (pendingLocations != null) onGetLastLocationSuccess(pendingLocations);
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }


    @Override
    public void onStart() {
        super.onStart();
        // Subscribers here receive events only while the activity is started; a sticky event
        // posted in the meantime is delivered by this register call.
        event.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        event.unregister(this);
    }

    @Override
    public void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }
    /**
     * Finds the marker whose tag equals the driver's user id, ignoring case. It replaces that
     * marker's snippet with the full driver JSON and opens its window, so getInfoContents shows
     * the new data. The break means at most one marker is updated.
     */
    @Subscribe(sticky = true)
    public void onGetDriverModelSuccess(GetDriverModelSuccessEvent event) {
        if (carMarkers != null) {
            for (Marker m : carMarkers) {
                if (m.getTag() != null && m.getTag().toString().equalsIgnoreCase(event.getDriver().getUserId())) {
                    driverModel = event.getDriver();
                    Gson gson = new Gson();
                    String markerInfoString = gson.toJson(event.getDriver());
                    m.setSnippet(markerInfoString);
                    m.showInfoWindow();
                    break;
                }
            }
        }

        // The parameter named event hides the inherited bus field, hence this.event. Every sticky
        // event is removed, whether or not a marker matched, so none is delivered again on the
        // next register.
        this.event.removeAllStickyEvents();
    }


    @Subscribe
    public void onGetLastLocationSuccess(TrackLocationDriverSuccessEvent event) {
        // Hidden before the status check, so the indicator goes away both on success and on a
        // reported failure.
        hideLoading();
        if (event.getStatus()) {
            // Without a map, the event is kept for onMapReady and nothing is drawn. With a map,
            // any held event is dropped so it is not drawn twice.
            pendingLocations = mMap == null ? event : null;
            if (mMap == null) return;
            for (int i = 0; i < event.getLstDriverLocation().size(); i++) {
                DriverLocationModel driverLocationModel = event.getLstDriverLocation().get(i);
                // Drivers without a location get no marker; moveCamera skips them the same way.
                if(driverLocationModel.getLocation() == null) continue;
                LatLng latLng = new LatLng(driverLocationModel.getLocation().getLocationLat(), driverLocationModel.getLocation().getLocationLong());
                BitmapDescriptor bitmap = null;
                // Status "1", "2" and "3" pick the online, pause and stop icons; any other value
                // leaves bitmap null.
                switch (event.getLstDriverLocation().get(i).getUserStatus()){
                    case "1":
                        bitmap = BitmapDescriptorFactory.fromResource(R.drawable.marker_onl);
                        break;
                    case "2":
                        bitmap = BitmapDescriptorFactory.fromResource(R.drawable.marker_pause);
                        break;
                    case "3":
                        bitmap = BitmapDescriptorFactory.fromResource(R.drawable.marker_stop);
                        break;
                }

                Marker marker = mMap.addMarker(new MarkerOptions()
                        .title(driverLocationModel.getUserId())
                        .position(latLng)
                        .anchor(0.5f, 0.5f)
                        .icon(bitmap));
                // The tag is the key onGetDriverModelSuccess matches on. The snippet carries a
                // DriverModel built from the location fields, which getInfoContents parses back.
                marker.setTag(driverLocationModel.getUserId());
                DriverModel driverModel = new DriverModel();
                driverModel.setUserId(driverLocationModel.getUserId());
                driverModel.setName(driverLocationModel.getName());
                driverModel.setLicensePlate(driverLocationModel.getLicensePlate());
                driverModel.setTotalKmYesterday(driverLocationModel.getTotalKmYesterday());
                driverModel.setTotalKm30DayBefore(driverLocationModel.getTotalKm30Days());
                Gson gson = new Gson();
                String markerInfoString = gson.toJson(driverModel);
                marker.setSnippet(markerInfoString);
                carMarkers.add(marker);
            }
            // Called with the full list; entries without a location do not widen the bounds.
            moveCamera(event.getLstDriverLocation());
        } else {
            DialogUtil.showAlertDialog(this, null, event.getError().getMessage());
        }
    }

    @Subscribe
    public void onError(ErrorEvent errorEvent) {
        hideLoading();
        DialogUtil.showAlertDialog(this, null, errorEvent.getMessage());
    }

    /**
     * Fits the camera to the smallest and largest latitude and longitude of the located drivers,
     * with 50 px padding. For example, drivers at (10.7, 106.6) and (10.8, 106.7) give corners
     * (10.8, 106.7) and (10.7, 106.6). With no driver located the camera stays where it is.
     */
    private void moveCamera(List<DriverLocationModel> lstCoord) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // These starting values lie outside every valid latitude and longitude, so the first
        // located driver replaces all four. If no driver is located, maxLat stays below minLat.
        double maxLat = -1000, maxLon = -1000, minLat = 1000, minLon = 1000;
        for (int i = 0; i < lstCoord.size(); i++) {
            if (lstCoord.get(i).getLocation() == null) continue;
            LatLng latLng = new LatLng(lstCoord.get(i).getLocation().getLocationLat(), lstCoord.get(i).getLocation().getLocationLong());
            if (maxLat < latLng.latitude) maxLat = latLng.latitude;
            if (minLat > latLng.latitude) minLat = latLng.latitude;
            if (maxLon < latLng.longitude) maxLon = latLng.longitude;
            if (minLon > latLng.longitude) minLon = latLng.longitude;
        }
        if (maxLat < minLat) return;
        builder.include(new LatLng(maxLat, maxLon));
        builder.include(new LatLng(minLat, minLon));

        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(builder.build(), 50);
        mMap.animateCamera(cu);
    }

    public void clearCarMaker() {
        if (carMarkers != null) {
            for (Marker m : carMarkers) {
                m.remove();
            }
        }
    }
}
