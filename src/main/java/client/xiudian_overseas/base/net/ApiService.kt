package client.xiudian_overseas.base.net

import io.reactivex.Observable

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.QueryMap

/** Requests to services other than the app's own server. */
interface ApiService {
    /** Uploads one image to the image server (UrlUtil.upLoadImage); answers code "0000" and its url. */
    @Multipart
    @POST("upload/image")
    fun singleUpLoadImage(@Part body: MultipartBody.Part): Observable<ResponseBody>

    /** AMap's district service (keywords, subdistrict, extensions, key), on [AMAP_WEB_API]. */
    @GET("v3/config/district")
    fun configDistrict(@QueryMap map: Map<String, String>): Observable<ResponseBody>

    companion object {
        /** AMap's web service address: RetrofitManager.getNewInstance("") goes there. */
        const val AMAP_WEB_API = "https://restapi.amap.com/"
    }
}
