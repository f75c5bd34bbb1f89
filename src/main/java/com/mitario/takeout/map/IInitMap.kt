/*
 * Provides default map and location behaviour to a screen that implements it: the implementer
 * supplies the MapView and storage for the map, the location client and the listener, then calls
 * initMap. initMap configures the map, makes the implementer its location source and starts the
 * location client. The map then calls activate, which stores the listener that onLocationChanged
 * needs. Each successful fix goes to that listener, is recorded in mAddress, mCityName and
 * mFinalChoosePosition, recentres the camera and ends in onLocationChangedSuccess, which the
 * implementer must define. destroyLocation releases the client.
 */
package com.mitario.takeout.map

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.util.Log
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdate
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.LocationSource
import com.amap.api.maps.MapView
import com.amap.api.maps.MapsInitializer
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.services.geocoder.GeocodeSearch
import com.mitario.takeout.R
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 地图设置
 */
interface IInitMap : LocationSource,
    AMapLocationListener,
    AMap.OnCameraChangeListener,
    IMapSearchPoi,
    IGeocodeSearch,
    GeocodeSearch.OnGeocodeSearchListener {
    /**
     * 地图布局
     */
    val mMapView: MapView?
    /**
     * 地图实例对象
     */
    var mAMap: AMap?
    /**
     * 定位实例对象
     */
    var aMapLocationClient: AMapLocationClient?
    /**
     * 设置定位属性
     */
    var aMapLocationClientOption: AMapLocationClientOption?
    var listener: LocationSource.OnLocationChangedListener?

    /**
     * 初始化地图
     */
    fun initMap(context: Context, scale: Float? = 15f) {
        // Turns on the world grid map in the maps SDK before this map is set up.
        MapsInitializer.loadWorldGridMap(true)
        // If mMapView is null, mAMap stays null and every mAMap?. call below is skipped, but
        // startLocation still runs.
        mAMap = mMapView?.map
        // A null scale falls back to 15, the same as the default argument, so both give zoom level
        // 15.
        mAMap?.moveCamera(CameraUpdateFactory.zoomTo(scale ?: 15f))

        val myLocationStyle = MyLocationStyle() //初始化定位蓝点样式类
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_small_icon))
        // Alpha 0 makes the accuracy circle's fill and its border fully transparent, so only the
        // custom icon is drawn.
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0))
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0))

        mAMap?.setMyLocationStyle(myLocationStyle)
        mAMap?.mapType = AMap.MAP_TYPE_NORMAL
        // The map later calls activate with the listener that onLocationChanged forwards fixes to.
        mAMap?.setLocationSource(this)// 设置定位监听
        mAMap?.uiSettings?.isMyLocationButtonEnabled = false // 设置默认定位按钮是否显示
        mAMap?.uiSettings?.isZoomControlsEnabled = false
        mAMap?.isMyLocationEnabled = true // 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        // 设置定位的类型为定位模式 ，可以由定位、跟随或地图根据面向方向旋转几种
        mAMap?.myLocationType = AMap.LOCATION_TYPE_LOCATE
        mAMap?.isMyLocationEnabled = true
        mAMap?.uiSettings?.setLogoBottomMargin(-50)//隐藏logo

        // Location starts even when mAMap is null, but fixes are only shown once activate has
        // supplied a listener.
        startLocation(context) // 启动定位
        // Registered last; onCameraChange here is empty, so implementers override it to react to
        // camera moves.
        mAMap?.setOnCameraChangeListener(this)
    }

    /**
     * 启动定位
     */
    fun startLocation(context: Context) {
        // Each call replaces aMapLocationClient with a new client, and destroyLocation releases
        // only the one currently stored.
        aMapLocationClient = AMapLocationClient(context)
        //设置定位回调监听
        aMapLocationClient?.setLocationListener(this)
        //初始化AMapLocationClientOption对象
        aMapLocationClientOption = AMapLocationClientOption()
        // 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        aMapLocationClientOption?.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        // 设置返回地址信息，默认为true
        aMapLocationClientOption?.isNeedAddress = true
        // 设置是否只定位一次，默认为false
        aMapLocationClientOption?.isOnceLocation = false
        // 设置是否强制刷新WIFI，默认为强制刷新
        aMapLocationClientOption?.isWifiActiveScan = true
        // 设置是否允许模拟位置,默认为false，不允许模拟位置
        aMapLocationClientOption?.isMockEnable = false
        // 设置定位间隔,单位毫秒,默认为2000ms
        aMapLocationClientOption?.interval = 30 * 60 * 1000L
        // 给定位客户端对象设置定位参数
        aMapLocationClient?.setLocationOption(aMapLocationClientOption)

        // 启动定位
        aMapLocationClient?.startLocation()
    }


    /**
     * 销毁定位
     */
    fun destroyLocation() {
        // After the first call the client is null, so a second call does nothing.
        if (aMapLocationClient != null) {
            aMapLocationClient?.onDestroy()
            // Clearing both references lets a later startLocation build fresh ones.
            aMapLocationClient = null
            aMapLocationClientOption = null
        }
    }

    /**
     * 切换地图移动方式
     */
    fun changeCamera(update: CameraUpdate) {
        // Animates the move rather than jumping, and does nothing until initMap has set mAMap.
        mAMap?.animateCamera(update)
    }

    /**
     * 移动经纬度
     */
    fun moveLoc(latLng: LatLng?) {
        // A null position leaves the camera where it is.
        if (latLng == null) {
            return
        }
        // changeLatLng keeps the current zoom and only recentres the camera.
        val update = CameraUpdateFactory.changeLatLng(latLng)
        changeCamera(update)
    }

    /**
     * 在指定位置添加店铺标记
     */
    fun addMarker(latLng: LatLng, context: Context) {
        // Decodes the shop icon from resources on each call and returns nothing, so the marker
        // cannot be removed through this method.
        mAMap?.addMarker(
            MarkerOptions().position(latLng)
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.resources, R.drawable.icon_map_shop)))
        )
    }

    /**
     * 激活定位
     */
    override fun activate(onLocationChangedListener: LocationSource.OnLocationChangedListener) {
        // This stored listener gates onLocationChanged: until the map calls activate, all fixes
        // are dropped.
        listener = onLocationChangedListener
    }

    /**
     * Leaves listener set, so fixes keep being forwarded after the map deactivates this source.
     */
    override fun deactivate() {
    }

    /**
     * 定位回调
     */
    override fun onLocationChanged(aMapLocation: AMapLocation?) {
        // Fixes that arrive before activate, or arrive as null, are ignored entirely, errors
        // included.
        if (listener != null && aMapLocation != null) {
            // The listener receives the fix before the error code is checked, so failed fixes also
            // reach the map.
            listener?.onLocationChanged(aMapLocation)// 显示系统小蓝点

            // Error code 0 means success, and only then are values stored and the camera moved.
            if (aMapLocation.errorCode == 0) {
                // 可在其中解析amapLocation获取相应内容。
                //定位成功回调信息，设置相关消息
                aMapLocation.locationType//获取当前定位结果来源，如网络定位结果，详见定位类型表
                aMapLocation.latitude//获取纬度
                aMapLocation.longitude//获取经度
                aMapLocation.accuracy//获取精度信息
                val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")//定位时间
                df.format(Date(aMapLocation.time))
                mAddress = aMapLocation.address//地址，如果option中设置isNeedAddress为false，则没有此结果，网络定位结果中会有地址信息，GPS定位不返回地址信息。
                mCityName = aMapLocation.city//城市信息
                aMapLocation.country//国家信息
                aMapLocation.province//省信息
                aMapLocation.city//城市信息
                aMapLocation.district//城区信息
                aMapLocation.road//街道信息
                aMapLocation.cityCode//城市编码
                aMapLocation.adCode//地区编码
                // Because location is continuous, this repeats on every successful fix,
                // overwriting mFinalChoosePosition each time before recentring and calling
                // onLocationChangedSuccess.
                mFinalChoosePosition =
                    LatLng(aMapLocation.latitude, aMapLocation.longitude)
                moveLoc(LatLng(aMapLocation.latitude, aMapLocation.longitude))
                onLocationChangedSuccess()
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                Log.e(
                    "Tomato", "location Error, ErrCode:"
                            + aMapLocation.errorCode
                            + ", errInfo:"
                            + aMapLocation.errorInfo
                )

            }
        }
    }

    /**
     * Called on camera moves because initMap registers this object as the camera listener. The
     * default does nothing.
     */
    override fun onCameraChange(cameraPosition: CameraPosition?) {
    }


    /**
     * 地图初始化成功处理
     */
    fun onLocationChangedSuccess()
}
