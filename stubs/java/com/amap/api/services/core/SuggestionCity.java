// Stand-in for the AMap SDK (com.amap.api), written from the project's calls; see com.amap.api.maps.MapView.
// A city where a keyword has results; the plain search suggests none.
package com.amap.api.services.core;

public class SuggestionCity {
}
