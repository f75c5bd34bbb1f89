// Stand-in for the AMap SDK (com.amap.api), written from the project's calls; see com.amap.api.maps.MapView.
package com.amap.api.maps;

public class MapsInitializer {
    private static boolean worldGridMap;

    /** Whether maps outside China are loaded: this plain map has no tiles to load. */
    public static void loadWorldGridMap(boolean enable) {
        worldGridMap = enable;
    }
}
