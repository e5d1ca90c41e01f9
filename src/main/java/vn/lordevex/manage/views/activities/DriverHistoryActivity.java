/*
 * Shows one driver's route for a chosen date on a Google map, with the driver's name, the date and
 * the total distance in an info panel. The driver id and date arrive as a sticky event, delivered
 * when the screen registers on the bus in onStart. That event triggers
 * DataManager.requestMemberHistory, whose reply arrives as HistorySuccessEvent or ErrorEvent. The
 * map loads asynchronously, so a route that arrives first is held in pendingRoute and drawn by
 * onMapReady; otherwise it is drawn at once. The MapView lifecycle calls are forwarded from the
 * matching Activity callbacks.
 */
package vn.lordevex.manage.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.lordevex.manage.R;
import vn.lordevex.manage.data.DataManager;
import vn.lordevex.manage.data.events.ErrorEvent;
import vn.lordevex.manage.data.events.GetDriverIdSuccessEvent;
import vn.lordevex.manage.data.events.HistorySuccessEvent;
import vn.lordevex.manage.models.history.LocationModel;
import vn.lordevex.manage.utils.DialogUtil;
import vn.lordevex.manage.utils.PreferenceUtils;

public class DriverHistoryActivity extends BaseActivity implements OnMapReadyCallback {

    private ImageView imgBack;
    private ImageView ivSelectDriver;
    private MapView mapView;
    private FrameLayout flContainInfo;
    private TextView tvName;
    private TextView tvTotalKm;
    private TextView tvDate;
    private View view;
    /**
     * Null until onMapReady runs; every drawing path checks it or runs only after it is set.
     */
    private GoogleMap map;
    private String mName="";
    /**
     * Trimmed date from the sticky event, shown in the info panel once the history arrives.
     */
    private String mDate;
    /** A route that arrived before the map; onMapReady draws it. */
    private List<LocationModel> pendingRoute;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_history);
        mapView = findViewById(R.id.mapView);
        // MapView needs its own onCreate with the saved state before getMapAsync and the other
        // lifecycle forwards.
        mapView.onCreate(savedInstanceState);
        initUI();
        initEvent();
    }

    @Override
    void initUI() {
        imgBack = findViewById(R.id.ivBack);
        ivSelectDriver = findViewById(R.id.ivSelectDriver);
        flContainInfo = findViewById(R.id.fl_contain_info);
        // The info panel stays hidden until a successful history reply fills it.
        flContainInfo.setVisibility(View.GONE);
        tvName=findViewById(R.id.tvName);
        tvTotalKm=findViewById(R.id.tvTotalKm);
        tvDate = findViewById(R.id.tvDate);
    }

    @Override
    void initEvent() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // onMapReady runs later, and the history reply may arrive before or after it.
        mapView.getMapAsync(this);
        ivSelectDriver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Choosing another driver also just closes this screen, like the back icon.
                finish();
            }
        });
    }

    @Override
    public void onMapReady(GoogleMap map) {
        this.map = map;
        // Draws a route that arrived before the map was ready.
        if (pendingRoute != null) drawPolyline(pendingRoute);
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

    /**
     * Sticky delivery on the main thread means the driver id and date reach this screen as soon as
     * it registers, even if they were posted before it started.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void getDriverIdAndDateSuccess(GetDriverIdSuccessEvent successEvent){
        mDate = successEvent.getDate().trim();
        showLoading();
        DataManager.requestMemberHistory(successEvent.getDriverId(),mDate);
    }

    /*****Get historyDataModel when request success*****/
    @Subscribe
    public void onGetHistorySuccess(HistorySuccessEvent successEvent){
        hideLoading();
        // Removing the sticky events keeps the request from being sent again when onStart
        // registers the screen anew; this removes every sticky event on the bus, not only the
        // driver one.
        event.removeAllStickyEvents();
        if(successEvent.getStatus()){
            flContainInfo.setVisibility(View.VISIBLE);
            tvName.setText(successEvent.getHistoryDataModel().getName());
            tvDate.setText(mDate);
            tvTotalKm.setText(String.valueOf(successEvent.getHistoryDataModel().getTotalDistace()));
            // The route goes to the map directly if it is ready; otherwise it waits in
            // pendingRoute for onMapReady.
            if(map!=null){
                drawPolyline(successEvent.getHistoryDataModel().getListLocation());
            } else {
                pendingRoute = successEvent.getHistoryDataModel().getListLocation();
            }
        }else{
            // Error code "710" clears the stored preferences and the in-memory token and returns
            // to LoginActivity; any other error resets the map view and shows the server message.
            if (successEvent.getError().getCode().equalsIgnoreCase("710")) {
                PreferenceUtils.clearAllPreferences(DriverHistoryActivity.this);
                DataManager.setmToken("");
                Intent intent = new Intent(DriverHistoryActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            } else {
                // clear map before camera will move to VietNam's position
                if (map != null) {
                    map.clear();
                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(10.754392, 106.680052), 9));
                }
                DialogUtil.showAlertDialog(DriverHistoryActivity.this, "Thông báo", successEvent.getError().getMessage());
            }
        }
    }

    /*****Get the error*****/
    @Subscribe
    public void onGetHistoryError(ErrorEvent errorEvent){
        hideLoading();
        // Same sticky cleanup as the success path, so a failed request is not repeated on
        // re-registration.
        event.removeAllStickyEvents();
        DialogUtil.showAlertDialog(DriverHistoryActivity.this,null,errorEvent.getMessage());
    }

    /*****Draw polyline*****/
    private void drawPolyline(List<LocationModel> lstLocation) {
        // Adds the route line, a start marker at the first point and a stop marker at the last,
        // then moves the camera to fit every point. A single point gets both markers. The ±1000
        // starting values lie outside any valid latitude or longitude, so the first point always
        // replaces them. An empty list leaves maxLat at -1000, below minLat at 1000, so the method
        // returns before building bounds, which LatLngBounds.Builder cannot do with no points.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        PolylineOptions rectLine = new PolylineOptions().
                width(10).color(getResources().getColor(R.color.colorPrimary));
        double maxLat=-1000.0,minLat=1000.0,maxLng=-1000.0, minLng=1000.0;
        for (int i = 0; i < lstLocation.size(); i++) {

            LatLng latLng = new LatLng(lstLocation.get(i).getLocationLat(), lstLocation.get(i).getLocationLong());
            rectLine.add(latLng);

            //Add onl/off marker
            if(i==0){
                // Anchoring at 0.5, 0.5 centers the icon on the point instead of placing its
                // bottom edge there.
                map.addMarker(new MarkerOptions().position(latLng)
                        .anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_onl)));
            }
            if(i==lstLocation.size()-1){
                map.addMarker(new MarkerOptions().position(latLng)
                        .anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_stop)));
            }

            //Find max and min latitude, longtitude
            if(maxLat<latLng.latitude){
                maxLat = latLng.latitude;
            }
            if(minLat>latLng.latitude){
                minLat = latLng.latitude;
            }
            if(maxLng<latLng.longitude){
                maxLng =  latLng.longitude;
            }
            if(minLng>latLng.longitude){
                minLng =  latLng.longitude;
            }
        }

        //Draw polyline in the bounds
        if (maxLat < minLat) return;
        // Only the two extreme corners are included; the box they span already holds every point.
        // Example: points (10.7, 106.6) and (10.8, 106.7) give corners (10.8, 106.7) and (10.7,
        // 106.6).
        builder.include(new LatLng(maxLat,maxLng));
        builder.include(new LatLng(minLat,minLng));
        final LatLngBounds bounds = builder.build();
        // 50 is the padding in pixels kept between the bounds and the map edges.
        final CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds,50);
        map.addPolyline(rectLine);
        map.animateCamera(cu);
    }


    @Override
    public void onResume() {
        // MapView relies on these forwarded lifecycle calls to show, pause and release the map.
        mapView.onResume();
        super.onResume();

    }

    @Override
    public void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();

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
}
