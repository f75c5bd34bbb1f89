// Stand-in for the AMap SDK (com.amap.api), written from the project's calls; see com.amap.api.maps.MapView.
// Where the map looks: centre, zoom level, tilt and bearing.
package com.amap.api.maps.model;

public class CameraPosition {
    public final LatLng target;
    public final float zoom;
    public final float tilt;
    public final float bearing;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }

    @Override
    public String toString() {
        return "target=" + target + ",zoom=" + zoom + ",tilt=" + tilt + ",bearing=" + bearing;
    }
}
