// Stand-in for the AMap SDK's marker: a point on the stand-in map; its info window is shown at the bottom of the map view.
package com.amap.api.maps.model;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class Marker {
    private final FrameLayout map;
    private final BitmapDescriptor icon;
    private final boolean visible;
    private LatLng position;
    private String title;
    private View infoWindow;

    public Marker(MarkerOptions options, FrameLayout map) {
        this.map = map;
        position = options.position;
        title = options.title;
        icon = options.icon;
        visible = options.visible;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        map.invalidate();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public boolean isVisible() {
        return visible;
    }

    public void showInfoWindow(View window) {
        if (window == null) {
            return;
        }
        hideInfoWindow();
        infoWindow = window;
        // The window sits in the map view's layout with a fixed gravity, so it stays put when the
        // camera pans, unlike the AMap SDK, whose info window follows its marker.
        map.addView(window, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public void hideInfoWindow() {
        if (infoWindow != null) {
            map.removeView(infoWindow);
            infoWindow = null;
        }
    }

    public boolean isInfoWindowShown() {
        return infoWindow != null;
    }
}
