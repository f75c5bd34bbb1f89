/*
 * Lists the host-side actions that web page script can ask the app to perform.
 */
package com.torsavan.provider.jsbridg

import org.json.JSONException

interface IJSBridge {
    @Throws(JSONException::class)
    fun callAPI(json:String)
    fun goHome()
    fun getCurrentLatAndLng():String
    fun retryAuth()
}
