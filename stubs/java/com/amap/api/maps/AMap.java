// Stand-in for the AMap SDK (com.amap.api), written from the project's calls; see com.amap.api.maps.MapView.
// The map of a MapView: its camera, overlays and my-location layer. Every camera move, from code or
// from dragging the view, is told to the camera listener (onCameraChange, then onCameraChangeFinish)
// on the main thread afterwards, as the SDK does once the map has moved.
package com.amap.api.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int LOCATION_TYPE_LOCATE = 1;

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    private final MapView mMapView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final UiSettings mUiSettings = new UiSettings();
    final List<MarkerOptions> mMarkers = new ArrayList<>();
    final List<Circle> mCircles = new ArrayList<>();
    private CameraPosition mCamera = new CameraPosition(new LatLng(39.924216, 116.3978653), 10f, 0f, 0f);
    private OnCameraChangeListener mCameraChangeListener;
    private LocationSource mLocationSource;
    private boolean mMyLocationEnabled;
    private int mMyLocationType = LOCATION_TYPE_LOCATE;
    private int mMapType = MAP_TYPE_NORMAL;
    MyLocationStyle mMyLocationStyle = new MyLocationStyle();
    Location mMyLocation;

    AMap(MapView mapView) {
        mMapView = mapView;
    }

    public CameraPosition getCameraPosition() {
        return mCamera;
    }

    public void moveCamera(CameraUpdate update) {
        setCamera(update.applyTo(mCamera), true);
    }

    /** Moves at once: the plain map does not animate. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    void setCamera(CameraPosition position, final boolean finished) {
        mCamera = position;
        mMapView.invalidate();
        final OnCameraChangeListener listener = mCameraChangeListener;
        if (listener == null) return;
        final CameraPosition camera = position;
        mHandler.post(() -> {
            listener.onCameraChange(camera);
            if (finished) listener.onCameraChangeFinish(camera);
        });
    }

    /** The end of a drag: the camera stays where the drag left it. */
    void finishCameraChange() {
        final OnCameraChangeListener listener = mCameraChangeListener;
        final CameraPosition camera = mCamera;
        if (listener != null) mHandler.post(() -> listener.onCameraChangeFinish(camera));
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        mCameraChangeListener = listener;
    }

    public void addMarker(MarkerOptions options) {
        mMarkers.add(options);
        mMapView.invalidate();
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options, mMapView);
        mCircles.add(circle);
        mMapView.invalidate();
        return circle;
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public int getMapType() {
        return mMapType;
    }

    public void setMapType(int type) {
        mMapType = type;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        mMyLocationStyle = style;
        mMapView.invalidate();
    }

    public int getMyLocationType() {
        return mMyLocationType;
    }

    public void setMyLocationType(int type) {
        mMyLocationType = type;
    }

    public void setLocationSource(LocationSource source) {
        mLocationSource = source;
    }

    public boolean isMyLocationEnabled() {
        return mMyLocationEnabled;
    }

    /** Switching it on activates the location source; its fixes are shown as the user's location. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == mMyLocationEnabled) return;
        mMyLocationEnabled = enabled;
        if (mLocationSource == null) return;
        if (enabled) {
            mLocationSource.activate(location -> {
                mMyLocation = location;
                mMapView.invalidate();
            });
        } else {
            mLocationSource.deactivate();
            mMyLocation = null;
            mMapView.invalidate();
        }
    }
}
