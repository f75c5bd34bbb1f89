// Stand-in for the AMap SDK (com.amap.api), written from the project's calls; see com.amap.api.maps.MapView.
// A circle on the map; remove() takes it off.
package com.amap.api.maps.model;

import android.view.View;

public class Circle {
    private final CircleOptions options;
    private final View mapView;
    private boolean removed;

    public Circle(CircleOptions options, View mapView) {
        this.options = options;
        this.mapView = mapView;
    }

    public CircleOptions getOptions() {
        return options;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void remove() {
        removed = true;
        mapView.invalidate();
    }
}
