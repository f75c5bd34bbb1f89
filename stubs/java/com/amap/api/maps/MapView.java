// Stand-in for the AMap SDK (com.amap.api 3D map / location / search), written from the project's
// calls. The served jars (3dmap 8.0.0, location 5.3.1, search 7.9.0) load under Robolectric, but their
// map needs its native renderer (the camera never moves, no camera callback comes), location needs the
// device and AMap's servers, and search calls AMap's web service: this plain stand-in replaces the SDK
// as one piece. The map draws no tiles. It shows its circles, markers and the user's location around
// the camera (Web Mercator at the camera's zoom) and can be dragged; AMapLocationClient delivers the
// platform LocationManager's last known fix; PoiSearch searches the POIs it is given.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;

public class MapView extends FrameLayout {
    private static final String STATE_CAMERA = "com.amap.api.maps.MapView.camera";
    private static final double TILE_SIZE = 256;

    private final AMap mMap = new AMap(this);
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mLastX;
    private float mLastY;
    private boolean mDragged;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(242, 239, 233));
    }

    public AMap getMap() {
        return mMap;
    }

    /** Restores the camera saved by onSaveInstanceState. */
    public void onCreate(Bundle savedInstanceState) {
        double[] camera = savedInstanceState == null ? null : savedInstanceState.getDoubleArray(STATE_CAMERA);
        if (camera != null) {
            mMap.setCamera(new CameraPosition(new LatLng(camera[0], camera[1]), (float) camera[2], 0f, 0f), false);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        CameraPosition camera = mMap.getCameraPosition();
        outState.putDoubleArray(STATE_CAMERA, new double[]{camera.target.latitude, camera.target.longitude, camera.zoom});
    }

    /** Nothing renders in the background, so there is nothing to pause, resume or release. */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    private double worldSize() {
        return TILE_SIZE * Math.pow(2, mMap.getCameraPosition().zoom);
    }

    private double[] world(LatLng latLng) {
        double sin = Math.sin(Math.toRadians(latLng.latitude));
        double x = (latLng.longitude + 180) / 360 * worldSize();
        double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize();
        return new double[]{x, y};
    }

    private float[] screen(LatLng latLng) {
        double[] p = world(latLng), c = world(mMap.getCameraPosition().target);
        return new float[]{(float) (p[0] - c[0] + getWidth() / 2.0), (float) (p[1] - c[1] + getHeight() / 2.0)};
    }

    private LatLng fromWorld(double x, double y) {
        double lng = x / worldSize() * 360 - 180;
        double n = Math.PI - 2 * Math.PI * y / worldSize();
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(n))), lng);
    }

    private float metersToPixels(double meters, LatLng at) {
        double metersPerPixel = 40075016.686 * Math.cos(Math.toRadians(at.latitude)) / worldSize();
        return (float) (meters / metersPerPixel);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Circle circle : mMap.mCircles) {
            CircleOptions o = circle.getOptions();
            if (circle.isRemoved() || o.getCenter() == null) continue;
            float[] p = screen(o.getCenter());
            float r = metersToPixels(o.getRadius(), o.getCenter());
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(o.getFillColor());
            canvas.drawCircle(p[0], p[1], r, mPaint);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(o.getStrokeWidth());
            mPaint.setColor(o.getStrokeColor());
            canvas.drawCircle(p[0], p[1], r, mPaint);
        }
        mPaint.setStyle(Paint.Style.FILL);
        for (MarkerOptions marker : mMap.mMarkers) {
            if (marker.getPosition() == null) continue;
            float[] p = screen(marker.getPosition());
            Bitmap icon = marker.getIcon() == null ? null : marker.getIcon().getBitmap(getContext());
            if (icon != null) canvas.drawBitmap(icon, p[0] - icon.getWidth() / 2f, p[1] - icon.getHeight(), mPaint);
            else {
                mPaint.setColor(Color.RED);
                canvas.drawCircle(p[0], p[1], 12f, mPaint);
            }
        }
        if (mMap.isMyLocationEnabled() && mMap.mMyLocation != null) {
            float[] p = screen(new LatLng(mMap.mMyLocation.getLatitude(), mMap.mMyLocation.getLongitude()));
            Bitmap icon = mMap.mMyLocationStyle.getMyLocationIcon() == null ? null
                    : mMap.mMyLocationStyle.getMyLocationIcon().getBitmap(getContext());
            if (icon != null) canvas.drawBitmap(icon, p[0] - icon.getWidth() / 2f, p[1] - icon.getHeight() / 2f, mPaint);
            else {
                mPaint.setColor(Color.BLUE);
                canvas.drawCircle(p[0], p[1], 10f, mPaint);
            }
        }
    }

    /** Dragging moves the camera with the finger; letting go finishes the camera change. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mLastY = event.getY();
                mDragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                double[] c = world(mMap.getCameraPosition().target);
                CameraPosition camera = mMap.getCameraPosition();
                LatLng target = fromWorld(c[0] - (event.getX() - mLastX), c[1] - (event.getY() - mLastY));
                mMap.setCamera(new CameraPosition(target, camera.zoom, camera.tilt, camera.bearing), false);
                mDragged = true;
                mLastX = event.getX();
                mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragged) mMap.finishCameraChange();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
