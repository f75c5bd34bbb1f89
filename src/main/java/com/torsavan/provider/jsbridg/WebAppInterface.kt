/*
 * Exposes getCurrentLatAndLng and callAPI to WebView JavaScript through @JavascriptInterface. Both
 * just forward to bridge, and the bridge's other methods are not exposed.
 */
package com.torsavan.provider.jsbridg

import android.app.Activity
import android.webkit.JavascriptInterface
import org.json.JSONException

open class WebAppInterface(var activity: Activity, var bridge: IJSBridge) {
    @JavascriptInterface
    fun getCurrentLatAndLng():String{
        return bridge.getCurrentLatAndLng()
    }
    @Throws(JSONException::class)
    @JavascriptInterface
    fun callAPI(json: String) {
        bridge.callAPI( json)
    }

}
