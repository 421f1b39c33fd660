// Stand-in for the AMap SDK's map (no map service here): keeps markers, camera, the user's position and listeners; draws markers on its MapView and turns taps and drags into marker, map and camera events.
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;

public class AMap {
    public static final int LOCATION_TYPE_LOCATE = 1;
    private static final double METRES_PER_DEGREE = 111320;

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final ArrayList<Marker> markers = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LatLng target = new LatLng(0, 0);
    private float zoom = 10;
    private Location myLocation;
    private boolean locateOnce;
    private boolean cameraPending;
    private float downX, downY, lastX, lastY;
    private boolean dragging;
    private LocationSource locationSource;
    private InfoWindowAdapter infoWindowAdapter;
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;
    private OnCameraChangeListener cameraChangeListener;
    private OnMapTouchListener mapTouchListener;

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    AMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        mapTouchListener = listener;
    }

    /** No traffic data here. */
    public void setTrafficEnabled(boolean enabled) {
    }

    public void reloadMap() {
        view.invalidate();
    }

    public void setLocationSource(LocationSource source) {
        locationSource = source;
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (locationSource == null) {
            return;
        }
        if (enabled) {
            locationSource.activate(myLocationListener);
        } else {
            locationSource.deactivate();
        }
    }

    /** LOCATION_TYPE_LOCATE: the next position received moves the camera to it. */
    public void setMyLocationType(int type) {
        locateOnce = type == LOCATION_TYPE_LOCATE;
    }

    private final LocationSource.OnLocationChangedListener myLocationListener = new LocationSource.OnLocationChangedListener() {
        @Override
        public void onLocationChanged(Location location) {
            myLocation = location;
            if (locateOnce) {
                locateOnce = false;
                moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
            }
            view.invalidate();
        }
    };

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            target = update.target;
        }
        if (!Float.isNaN(update.zoom)) {
            zoom = update.zoom;
        }
        cameraChanged();
    }

    /**
     * Applies the move at once with no animation, unlike the AMap SDK, which animates the camera
     * to its new position.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /** Ground metres per screen pixel at the camera's zoom and latitude. */
    public float getScalePerPixel() {
        return (float) (156543.034 * Math.cos(Math.toRadians(target.latitude)) / Math.pow(2, zoom));
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, view);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    /** moveToCenter moves the camera to the mean position of the added markers. */
    public ArrayList<Marker> addMarkers(ArrayList<MarkerOptions> options, boolean moveToCenter) {
        ArrayList<Marker> added = new ArrayList<>();
        double lat = 0, lng = 0;
        for (MarkerOptions o : options) {
            Marker marker = addMarker(o);
            added.add(marker);
            lat += marker.getPosition().latitude;
            lng += marker.getPosition().longitude;
        }
        if (moveToCenter && !added.isEmpty()) {
            moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(lat / added.size(), lng / added.size())));
        }
        return added;
    }

    public void clear(boolean keepMyLocation) {
        for (Marker marker : markers) {
            marker.hideInfoWindow();
        }
        markers.clear();
        if (!keepMyLocation) {
            myLocation = null;
        }
        view.invalidate();
    }

    void destroy() {
        handler.removeCallbacksAndMessages(null);
        markerClickListener = null;
        mapClickListener = null;
        cameraChangeListener = null;
        mapTouchListener = null;
    }

    private void cameraChanged() {
        view.invalidate();
        if (!cameraPending) {
            cameraPending = true;
            handler.post(cameraFinished);
        }
    }

    /**
     * The listener gets onCameraChange and onCameraChangeFinish back to back, once for all moves
     * made before this posted runnable runs. The AMap SDK instead calls onCameraChange repeatedly
     * while the camera is moving.
     */
    private final Runnable cameraFinished = new Runnable() {
        @Override
        public void run() {
            cameraPending = false;
            if (cameraChangeListener != null) {
                CameraPosition position = new CameraPosition(target, zoom);
                cameraChangeListener.onCameraChange(position);
                cameraChangeListener.onCameraChangeFinish(position);
            }
        }
    };

    private float screenX(double longitude) {
        return view.getWidth() / 2f + (float) ((longitude - target.longitude) * METRES_PER_DEGREE
                * Math.cos(Math.toRadians(target.latitude)) / getScalePerPixel());
    }

    private float screenY(double latitude) {
        return view.getHeight() / 2f - (float) ((latitude - target.latitude) * METRES_PER_DEGREE / getScalePerPixel());
    }

    private LatLng latLngAt(float x, float y) {
        double scale = getScalePerPixel();
        return new LatLng(target.latitude - (y - view.getHeight() / 2f) * scale / METRES_PER_DEGREE,
                target.longitude + (x - view.getWidth() / 2f) * scale
                        / (METRES_PER_DEGREE * Math.cos(Math.toRadians(target.latitude))));
    }

    /**
     * Draws only the markers and the blue position dot on a plain background, with no map tiles,
     * unlike the AMap SDK's rendered map.
     */
    void draw(Canvas canvas) {
        float dot = 8 * view.getResources().getDisplayMetrics().density;
        for (Marker marker : markers) {
            if (!marker.isVisible()) {
                continue;
            }
            float x = screenX(marker.getPosition().longitude), y = screenY(marker.getPosition().latitude);
            Bitmap icon = marker.getIcon() == null ? null : marker.getIcon().getBitmap();
            if (icon != null) {
                canvas.drawBitmap(icon, x - icon.getWidth() / 2f, y - icon.getHeight(), null);
            } else {
                paint.setColor(0xFFE53935);
                canvas.drawCircle(x, y, dot, paint);
            }
        }
        if (myLocation != null) {
            paint.setColor(0xFF1E88E5);
            canvas.drawCircle(screenX(myLocation.getLongitude()), screenY(myLocation.getLatitude()), dot, paint);
        }
    }

    private boolean hit(Marker marker, float x, float y) {
        float mx = screenX(marker.getPosition().longitude), my = screenY(marker.getPosition().latitude);
        Bitmap icon = marker.getIcon() == null ? null : marker.getIcon().getBitmap();
        float half = icon != null ? icon.getWidth() / 2f : 16 * view.getResources().getDisplayMetrics().density;
        float height = icon != null ? icon.getHeight() : half;
        return Math.abs(x - mx) <= half && y <= my + half / 2 && y >= my - height;
    }

    /**
     * Handles only a one-finger pan and a tap, so pinch and double-tap zoom, which the AMap SDK
     * supports, do nothing here. The camera listener hears of a drag only once, at ACTION_UP.
     */
    void touch(MotionEvent event) {
        if (mapTouchListener != null) {
            mapTouchListener.onTouch(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY)
                        < ViewConfiguration.get(view.getContext()).getScaledTouchSlop()) {
                    break;
                }
                dragging = true;
                target = latLngAt(view.getWidth() / 2f - (event.getX() - lastX), view.getHeight() / 2f - (event.getY() - lastY));
                lastX = event.getX();
                lastY = event.getY();
                view.invalidate();
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    cameraChanged();
                } else {
                    tap(event.getX(), event.getY());
                }
                break;
        }
    }

    /** The top marker under the tap gets the click; unless its listener consumes it, the camera centres on it and a titled marker shows its info window. */
    private void tap(float x, float y) {
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            if (marker.isVisible() && hit(marker, x, y)) {
                if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
                    moveCamera(CameraUpdateFactory.changeLatLng(marker.getPosition()));
                    if (marker.getTitle() != null && infoWindowAdapter != null) {
                        View window = infoWindowAdapter.getInfoWindow(marker);
                        marker.showInfoWindow(window != null ? window : infoWindowAdapter.getInfoContents(marker));
                    }
                }
                return;
            }
        }
        if (mapClickListener != null) {
            mapClickListener.onMapClick(latLngAt(x, y));
        }
    }
}
