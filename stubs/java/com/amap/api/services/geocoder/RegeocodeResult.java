// Stand-in for the AMap SDK (com.amap.api), written from the project's calls; see com.amap.api.maps.MapView.
package com.amap.api.services.geocoder;

public class RegeocodeResult {
}
