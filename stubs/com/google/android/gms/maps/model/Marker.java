// Stand-in for the Google Maps Android API: a marker recorded on a GoogleMap.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

public final class Marker {
    private final GoogleMap map;
    private final String title;
    private final LatLng position;
    private final BitmapDescriptor icon;
    private Object tag;
    private String snippet;

    public Marker(GoogleMap map, MarkerOptions options) {
        this.map = map;
        title = options.title;
        position = options.position;
        icon = options.icon;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The real Marker has no such getter; its icon can only be set.
     */
    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void remove() {
        map.getMarkers().remove(this);
    }

    public void showInfoWindow() {
        map.showInfoWindow(this);
    }
}
