/*
 * Shows the signed-in user's drivers as markers on a Google map at their last known positions,
 * with a driver's details in an info window. Building the view forwards creation to the MapView,
 * clears old markers, shows loading, requests last locations from DataManager and asks for the map
 * asynchronously. Locations may arrive before onMapReady, so they wait in pendingLocations until
 * the map exists. Each marker carries the driver id as its tag and a JSON DriverModel as its
 * snippet, which the info window adapter decodes into a data-bound layout. A sticky driver event
 * finds that driver's marker by tag and opens its info window.
 */
package vn.lordevex.manage.views.fragments;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

import vn.lordevex.manage.R;
import vn.lordevex.manage.data.DataManager;
import vn.lordevex.manage.data.events.ErrorEvent;
import vn.lordevex.manage.data.events.GetDriverModelSuccessEvent;
import vn.lordevex.manage.data.events.TrackLocationDriverSuccessEvent;
import vn.lordevex.manage.databinding.LayoutMarkerInfoBinding;
import vn.lordevex.manage.models.getlistdriver.DriverModel;
import vn.lordevex.manage.models.login.UserModel;
import vn.lordevex.manage.models.session.UserDataModel;
import vn.lordevex.manage.models.trackdriverlocation.DriverLocationModel;
import vn.lordevex.manage.utils.DialogUtil;
import vn.lordevex.manage.viewmodels.DriverMarkerViewModel;
import vn.lordevex.manage.views.activities.ListDriverInTrackingActivity;

public class TrackingCarFragment extends BaseFragment implements OnMapReadyCallback {

    private GoogleMap mMap;
    private MapView mapView;
    private ImageView ivSelectDriver;
    /**
     * Holds the last driver matched by onGetDriverModelSuccess.
     */
    DriverModel driverModel;
    private UserModel userModel;
    private View view;
    /**
     * These are the markers this fragment has added, kept so clearCarMaker can remove them and the
     * sticky driver event can find one by its tag.
     */
    public List<Marker> carMarkers = new ArrayList<>();
    /** Locations that arrived before the map; onMapReady puts them on it. */
    private TrackLocationDriverSuccessEvent pendingLocations;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view           = inflater.inflate(R.layout.fragment_tracking_car, container, false);
        mapView        = view.findViewById(R.id.mapView);

        // MapView requires its host to forward lifecycle calls. onCreate must run before
        // getMapAsync in initEvent, and onResume, onPause, onDestroyView and onLowMemory below
        // forward the rest.
        mapView.onCreate(savedInstanceState);


        initUI();
        initEvent();
        return view;
    }

    @Override
    void initUI() {
        userModel      = UserDataModel.getUserDataModel();
        ivSelectDriver = view.findViewById(R.id.ivSelectDriver);

        // Removes markers left over from an earlier view of this fragment instance before new ones
        // arrive.
        clearCarMaker();

        showLoading();
        // The request goes out before the map is ready; onGetLastLocationSuccess handles the reply
        // whether it arrives before or after the map.
        DataManager.requestDriverLastLocations(userModel.getId());
    }

    @Override
    void initEvent() {
        mapView.getMapAsync(this);
        ivSelectDriver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ListDriverInTrackingActivity.class);
                // The signed-in user's id is passed as CustomerId.
                intent.putExtra("CustomerId", userModel.getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onMapReady(GoogleMap map) {
        mMap = map;

        mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {

                // Returning false keeps the map's default click behavior, which moves the camera
                // to the marker and opens its info window.
                return false;
            }
        });

        mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {

            @Override
            public View getInfoWindow(Marker marker) {

                // Returning null makes the map use its default window frame and call
                // getInfoContents for what goes inside it.
                return null;
            }

            @Override
            public View getInfoContents(final Marker marker) {
                // get model
                Gson gson = new Gson();

                LayoutMarkerInfoBinding mBindingMarker = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_marker_info, null, true);

                // The snippet is the JSON written in onGetLastLocationSuccess or
                // onGetDriverModelSuccess, so both must keep the DriverModel shape.
                DriverModel driverModel = gson.fromJson(marker.getSnippet(), DriverModel.class);
                mBindingMarker.setDriver(new DriverMarkerViewModel(driverModel));
                mBindingMarker.executePendingBindings();

                // Each time the contents are built, the camera zooms to level 10 on the marker.
                CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(marker.getPosition(), 10);
                mMap.animateCamera(cu);

                return mBindingMarker.getRoot();
            }
        });
        // Replays locations that arrived before the map so their markers appear now.
        if (pendingLocations != null) onGetLastLocationSuccess(pendingLocations);
    }


    @Override
    public void onResume() {
        mapView.onResume();
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        event.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        event.unregister(this);
    }

    @Override
    public void onDestroyView() {
        // The map goes with its view; a view made again waits for its own map.
        mMap = null;
        mapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onLowMemory() {
        mapView.onLowMemory();
        super.onLowMemory();
    }

    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }

    /**
     * sticky = true delivers the last posted event of this type as soon as the fragment registers
     * in onStart, even if the event was posted earlier.
     */
    @Subscribe(sticky = true)
    public void onGetDriverModelSuccess (GetDriverModelSuccessEvent successEvent){
        // Walks the markers in order and stops at the first one whose tag equals the driver's user
        // id, ignoring case. With no match, every marker is left unchanged.
        if(carMarkers != null)
        for (final Marker marker : carMarkers) {
            if(marker.getTag() != null && marker.getTag().toString().equalsIgnoreCase(successEvent.getDriver().getUserId())){

                this.driverModel = successEvent.getDriver();

                // set id marker info box
                Gson gson = new Gson();
                String markerInfoString = gson.toJson(successEvent.getDriver());
                // Replacing the snippet with the event's driver makes the info window show this
                // data instead of the values built from the location reply.
                marker.setSnippet(markerInfoString);

                // Showing the window makes the map call getInfoContents, which decodes this
                // snippet and zooms to the marker.
                marker.showInfoWindow();

                break;
            }
        }

        // Clears every sticky event on this bus, not only this one, so the same driver is not
        // reopened when the fragment registers again.
        event.removeAllStickyEvents();
    }

    @Subscribe
    public void onGetLastLocationSuccess(TrackLocationDriverSuccessEvent successEvent){
        hideLoading();
        // Markers go onto mMap, which is set only after onMapReady has run; until then the
        // locations wait in pendingLocations.
        if(successEvent.getStatus()){
            // Clearing pendingLocations once the markers are drawn keeps onMapReady from replaying
            // a response that is already on the map.
            pendingLocations = mMap == null ? successEvent : null;
            if (mMap == null) return;
            // get data
            for(int i = 0; i < successEvent.getLstDriverLocation().size(); i++){
                final DriverLocationModel driverLocationModel = successEvent.getLstDriverLocation().get(i);
                if(driverLocationModel != null && driverLocationModel.getLocation() != null){
                    LatLng myLocation  = new LatLng(driverLocationModel.getLocation().getLocationLat(), driverLocationModel.getLocation().getLocationLong());
                    BitmapDescriptor icon = null;
                    // User statuses 1, 2 and 3 pick the marker_onl, marker_pause and marker_stop
                    // drawables; any other status leaves icon null.
                    switch (successEvent.getLstDriverLocation().get(i).getUserStatus()){
                        case "1":
                            icon = BitmapDescriptorFactory.fromResource(R.drawable.marker_onl);
                            break;
                        case "2":
                            icon = BitmapDescriptorFactory.fromResource(R.drawable.marker_pause);
                            break;
                        case "3":
                            icon = BitmapDescriptorFactory.fromResource(R.drawable.marker_stop);
                            break;
                    }
                    // The 0.5, 0.5 anchor centers the icon on the driver's position.
                    Marker marker = mMap.addMarker(new MarkerOptions().title(driverLocationModel.getUserId())
                            .position(myLocation)
                            .anchor(0.5f, 0.5f)
                            .icon(icon)
                    );

                    // onGetDriverModelSuccess matches drivers against this tag.
                    marker.setTag(driverLocationModel.getUserId()); // id driver

                    // set data in marker info box
                    DecimalFormat df = new DecimalFormat(".#");
                    float totalKmYesterday = Float.valueOf(driverLocationModel.getTotalKmYesterday());
                    float totalKm30Days = Float.valueOf(driverLocationModel.getTotalKm30Days());

                    DriverModel driverModel = new DriverModel();
                    driverModel.setUserId(driverLocationModel.getUserId());
                    driverModel.setName(driverLocationModel.getName());
                    driverModel.setLicensePlate(driverLocationModel.getLicensePlate());
                    // Locale.US keeps a dot as the decimal separator, and %.1f rounds to one
                    // place, so 12.345 km becomes "12.3".
                    driverModel.setTotalKmYesterday(String.format(Locale.US,"%.1f", totalKmYesterday));
                    driverModel.setTotalKm30DayBefore(String.format(Locale.US,"%.1f", totalKm30Days));

                    Gson gson = new Gson();
                    String markerInfoString = gson.toJson(driverModel);
                    marker.setSnippet(markerInfoString);

                    carMarkers.add(marker);
                }
            }

            // The camera is fitted to the drivers in this response that have a location.
            moveCamera(successEvent.getLstDriverLocation());
        } else {
            // A false status shows the error's message and draws no markers.
            DialogUtil.showAlertDialog(getContext(), null, successEvent.getError().getMessage());
        }
    }

    @Subscribe
    public void onError(ErrorEvent errorEvent){
        hideLoading();
        DialogUtil.showAlertDialog(getContext(), null, errorEvent.getMessage());
    }

    private void moveCamera(List<DriverLocationModel> driverLocationModels){
        // Collects the extreme latitudes and longitudes and fits the camera to the box they span,
        // with 50 px padding. For example, drivers at (10.8, 106.6) and (21.0, 105.8) give the
        // corners (21.0, 106.6) and (10.8, 105.8). With no driver located the camera stays.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // Sentinels of 1000 and -1000 lie outside any valid coordinate, so the first located
        // driver replaces all four.
        double maxLat = -1000.00;
        double minLat = 1000.00;
        double maxLng = -1000.00;
        double minLng = 1000.00;
        for (int i = 0; i < driverLocationModels.size(); i++){
            if (driverLocationModels.get(i).getLocation() == null) continue;
            LatLng latLng = new LatLng(driverLocationModels.get(i).getLocation().getLocationLat(),driverLocationModels.get(i).getLocation().getLocationLong());
            if (maxLat < latLng.latitude){
                maxLat = latLng.latitude;
            }
            if (minLat > latLng.latitude){
                minLat = latLng.latitude;
            }
            if (maxLng < latLng.longitude){
                maxLng = latLng.longitude;
            }
            if (minLng > latLng.longitude){
                minLng = latLng.longitude;
            }
        }
        if (maxLat < minLat) return;
        builder.include(new LatLng(maxLat, maxLng));
        builder.include(new LatLng(minLat, minLng));
        LatLngBounds bounds = builder.build();
        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, 50);
        mMap.animateCamera(cu);
    }

    /**
     * Removes each tracked marker from the map and empties the list.
     */
    public void clearCarMaker() {
        if(carMarkers != null) {
            for (Marker marker : carMarkers) {
                marker.remove();
            }
            carMarkers.clear();
        }
    }

}
