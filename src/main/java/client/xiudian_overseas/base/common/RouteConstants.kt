/*
 * Path strings for four screens, all under the /home group segment.
 */
package client.xiudian_overseas.base.common

object RouteConstants {
    const val mainActivity = "/home/MainActivity"
    //web
    const val webActivity = "/home/WebActivity"
    //login
    const val loginActivity = "/home/loginActivity"
    // scan
    const val scanActivity = "/home/scanActivity"
}
