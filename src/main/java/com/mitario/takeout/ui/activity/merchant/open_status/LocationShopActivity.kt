/*
 * Lets the user pick a shop location on a map from a paged list of nearby places, and posts the
 * chosen place on EventBus. Device location, map drags, the city picker and the search box all
 * lead into mapSearchAround or getLocationByApi. Their results are appended in the same order to
 * newList and to the adapter, and choiceAddress reads newList by index to post AddressShopBusBean.
 * mIsHandMove tells user drags apart from programmatic camera moves, so moving the map in code
 * does not start a second search around the new centre. mTargetPage drives paging: page 1 clears
 * both lists and preselects the first result.
 */
package com.mitario.takeout.ui.activity.merchant.open_status

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.net.NetWorkUtil
import client.xiudian_overseas.base.net.RetrofitManager
import client.xiudian_overseas.base.net.RxApiCancelManager
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.call_back.LoadingCallBack
import client.xiudian_overseas.base.ui.activity.BaseListActivityNew
import client.xiudian_overseas.base.util.LoadingDialogUtils
import client.xiudian_overseas.base.util.ToastUtil

import com.alibaba.fastjson.JSON
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.LocationSource
import com.amap.api.maps.MapView
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.PoiItem
import com.amap.api.services.core.SuggestionCity
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torsavan.provider.net.ProviderApi
import com.mitario.takeout.MyApp
import com.mitario.takeout.R
import com.mitario.takeout.been.AddressShopBusBean
import com.mitario.takeout.been.json.AreaBean
import com.mitario.takeout.been.json.location.AmapLocation
import com.mitario.takeout.been.json.location.AmapLocationBean
import com.mitario.takeout.map.AddressBean
import com.mitario.takeout.map.IInitMap
import com.mitario.takeout.mvp.merchant.MerchantView
import com.mitario.takeout.ui.adapter.MapShopAdapter
import com.mitario.takeout.ui.dialog.AddressChoicePopup

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.net.ConnectException

import kotlinx.android.synthetic.main.activity_location.*

import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus

class LocationShopActivity : BaseListActivityNew<AddressBean, BaseViewHolder>(), MerchantView, IInitMap {


    /**
     * Page number sent to the search; getRefreshData and a user drag reset it to 1, and
     * getLoadMoreData increments it.
     */
    override var mTargetPage: Int? = 1
    /**
     * Left null unless the starting intent carries "lat" or "lng".
     */
    var cLat: Double? = null
    var cLng: Double? = null
    override var mTagetSize: Int? = 10
    override var poiSearch: PoiSearch? = null
    override var query: PoiSearch.Query? = null
    override var poiResult: PoiResult? = null
    override var mCityName: String? = null
    override var mAddress: String? = null
    private var mAddressDetail = ""                   //地址详情

    override var aMapLocationClient: AMapLocationClient? = null
    override var aMapLocationClientOption: AMapLocationClientOption? = null

    override var geocoderSearch: GeocodeSearch? = null         // 地理编码搜索
    override var mAMap: AMap? = null
    override var mMapView: MapView? = null                        //  地图展示
    override var mFinalChoosePosition: LatLng? = null             // 最终选择的位置信息
    override var listener: LocationSource.OnLocationChangedListener? = null   //定位监听器


    /**
     * True means the next camera stop came from the user; code that moves the camera sets it to
     * false first, and onCameraChangeFinish sets it back to true after one stop.
     */
    private var mIsHandMove = true

    /**
     * The entry most recently picked by choiceAddress; the click handler reads its latLng to move
     * the map.
     */
    private var addressBeen: AddressBean? = null

    private var popAddressChoice: AddressChoicePopup? = null//城市选择框
    /**
     * Filled from the city popup on confirm; the code reads index 1, so the popup's data must have
     * at least two entries.
     */
    private var curAddress: List<AreaBean>? = null
    private var curCity: String? = null
    /**
     * Centre used for the around search, sent as "longitude,latitude". It is set by device
     * location, the first page-1 result and text geocoding.
     */
    private var curLoaction: LatLng? = null
    /**
     * Set by the search button and cleared after the next around-search result, which then moves
     * the camera to the first hit.
     */
    var isSearch = false

    /**
     * Mirrors the adapter's items in the same order, so an adapter position can index it directly.
     */
    private var newList = ArrayList<AddressBean>()  //显示的列表
    override fun initView() {
        super.initView()
        mMapView = findViewById<View>(R.id.mapVew) as MapView
        adapter.addChildClickViewIds(R.id.rlAddress)
        adapter.addChildClickViewIds(R.id.ivCheck)
        // choiceAddress indexes newList with the adapter position, which relies on both lists
        // holding the same items in the same order.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val addressBeanList = adapter.data as MutableList<AddressBean>
            when (view.id) {
                R.id.ivCheck, R.id.rlAddress -> {
                    for (address in addressBeanList) {
                        address.isChoice = false
                    }
                    choiceAddress(position)
                    // The moveLoc call below moves the camera in code, so the camera stop it
                    // causes must not trigger a new search.
                    mIsHandMove = false
                    this@LocationShopActivity.adapter.notifyDataSetChanged()
                    moveLoc(addressBeen?.latLng)
                    // The EventBus post inside choiceAddress has already handed the choice to its
                    // subscribers before the screen closes.
                    finish()
                }
            }
        }
        iv_location.setOnClickListener { startLocation(this@LocationShopActivity) }
        llChoiceCity.setOnClickListener { choiceCity() }
        // The flag is read in mapSearchAround's success callback, which runs after autoRefresh
        // reaches getRefreshData.
        tvSearch.setOnClickListener {
            isSearch = true
            autoRefresh()
        }
        getAreaList()
    }

    override fun initViewAfter(savedInstanceState: Bundle?) {
        mMapView?.onCreate(savedInstanceState)// 此方法必须重写
        initMap(this)
    }

    override fun initLayoutView(): Int {
        return R.layout.activity_location
    }

    override fun initIntentData(intent: Intent) {
        if (intent.hasExtra("lat")) {
            cLat = intent.getDoubleExtra("lat", 0.0)
        }
        if (intent.hasExtra("lng")) {
            cLng = intent.getDoubleExtra("lng", 0.0)
        }
    }

    override fun initAdapter(): BaseQuickAdapter<AddressBean, BaseViewHolder> {
        return MapShopAdapter()
    }

    override fun getRefreshData() {
        mTargetPage = 1
        // With a keyword, the text "city/keyword" is geocoded first and the around search then
        // runs from that point. Without one, the search runs from the current centre.
        if (etPoiSearch.text.toString().trim().isNotNullOrEmpty()) {
            getLocationByApi("${city_name.text}/${etPoiSearch.text.toString().trim()}")
        } else {
            mapSearchAround()
        }
    }

    override fun getLoadMoreData() {
        // A null page is treated as 0, so the first load-more then asks for page 1.
        mTargetPage = (mTargetPage ?: 0) + 1
        mapSearchAround()
    }

    override fun onDestroy() {
        super.onDestroy()
        destroyLocation()
        mMapView?.onDestroy()
    }

    /**
     * 方法必须重写
     */
    override fun onResume() {
        super.onResume()
        mMapView?.onResume()
    }

    /**
     * 方法必须重写
     */
    override fun onPause() {
        super.onPause()
        mMapView?.onPause()
    }

    /**
     * 方法必须重写
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mMapView?.onSaveInstanceState(outState)
    }

    /**
     * [地图停止移动]
     */
    override fun onCameraChangeFinish(cameraPosition: CameraPosition?) {
        startAnim()
        //判断是否为手动移动，手动移动时按地图中心重新搜索
        if (mIsHandMove) {
            mTargetPage = 1
            // Throws if the map reports a null position; the new centre becomes the chosen point
            // before searching.
            mFinalChoosePosition = cameraPosition!!.target
            doSearchQuery(this)
            // Both branches leave the flag true, so a false value suppresses exactly one camera
            // stop.
            mIsHandMove = true
        } else {
            mIsHandMove = true
        }
    }

    override fun onLocationChangedSuccess() {
        //获取成功更新位置和POI
        city_name.text = mCityName
        // The located point becomes the centre for mapSearchAround, which autoRefresh reaches
        // through getRefreshData.
        curLoaction = mFinalChoosePosition
        autoRefresh()
    }

    override fun getPoiItemList(
        poiItems: MutableList<PoiItem>,
        suggestionCities: MutableList<SuggestionCity>
    ) {
        // Page 1 replaces the list; later pages append to both newList and the adapter.
        if (mTargetPage == 1) {
            newList.clear()
            adapter.data.clear()
        }
        val dataList: List<AddressBean> = ArrayList()
        for (poiItem in poiItems) {
            val title = poiItem.title
            val text = poiItem.snippet
            val point = poiItem.latLonPoint
            val bean = AddressBean()
            bean.name = title
            bean.address = text
            // Each item stores the name of the place chosen before this search, or an empty string
            // if there was none.
            bean.searcValue =mAddress?:""
            bean.isChoice = false
            bean.provinceName = poiItem.provinceName
            bean.cityName = poiItem.cityName
            bean.adName = poiItem.adName
            bean.latLng = LatLng(point.latitude, point.longitude)
            newList.add(bean)
            (dataList as ArrayList<AddressBean>).add(bean)
        }
        //加载第一页强制添加第一条
        if (mTargetPage == 1 && dataList.size > 0) {
            dataList[0].isChoice = true
            //用于刷新地图之后定点/text
            curLoaction = dataList[0].latLng
        }
        setListData(dataList)
        if (mTargetPage == 1) {
            // Runs after setListData so that newList already holds the items at index 0.
            choiceAddress(0)
        }
    }

    /**
     * Makes the centre pin jump: translationY goes from 0 to -120 pixels (upward) and back.
     * AnimatorSet.setDuration gives each child 800 ms, so the whole jump takes 1.6 s.
     */
    private fun startAnim() {
        //定义动画
        val animatorDown: ObjectAnimator =
            ObjectAnimator.ofFloat(ivCurrentLocation, "translationY", 0f, -120f);
        //定义动画
        val animatorUp: ObjectAnimator =
            ObjectAnimator.ofFloat(ivCurrentLocation, "translationY", -120f, 0f);
        //动画集
        val set: AnimatorSet = AnimatorSet()
        //先上移，再落回原位
        set.play(animatorUp).after(animatorDown)
        //属性持续时间
        set.duration = 800;
        //开始动画
        set.start();
    }

    /**
     * 选择了其中一个定位点
     */
    private fun choiceAddress(position: Int) {
        // An empty list or a stale position leaves the selection unchanged and posts nothing.
        if (position !in newList.indices) return
        addressBeen = newList[position]
        addressBeen?.isChoice = true
        //更新选择的位置, 更新地址
        mFinalChoosePosition = addressBeen?.latLng
        mAddress = addressBeen?.name
        mAddressDetail = addressBeen?.address ?: ""   //详细的地址
        // The event is posted only when the entry has coordinates; mAddress!! then throws if the
        // entry has no name.
        if (mFinalChoosePosition != null) {
            //0  地址  1地址详情  2纬度  3经度  4省 5市 6区
            EventBus.getDefault().post(
                AddressShopBusBean(mAddress!!, mAddressDetail
                    ,mFinalChoosePosition?.latitude?:0.0,
                    mFinalChoosePosition?.longitude?:0.0,
                addressBeen?.provinceName,addressBeen?.cityName,addressBeen?.adName))
        }
    }

    /**
     * Requests the district list (province, city and district levels) from the AMap web district
     * service. The request is only made when the network is reachable.
     */
    fun getAreaList() {

        //输入请求参数
        val paramsMap: MutableMap<String, String> = HashMap()
        paramsMap["keywords"] = "中国"
        paramsMap["subdistrict"] = "2"
        paramsMap["extensions"] = "base"
        paramsMap["key"] = "YOUR_AMAP_WEB_KEY" //高德key
        val observable: Observable<ResponseBody> = RetrofitManager.getNewInstance("")
            .apiService
            .configDistrict(map = paramsMap)
        if (NetWorkUtil.isNetWorkAvailable(this)) {
            observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ResponseBody> {
                    override fun onSubscribe(d: Disposable) {
                        // The subscription is registered so the shared cancel manager can dispose
                        // it, for example when the screen goes away.
                        RxApiCancelManager.addDisposable(d)
                    }

                    override fun onNext(responseBody: ResponseBody) {
                        // Every path dismisses the loading dialog: success, error and the offline
                        // branch below.
                        LoadingDialogUtils.getInstance().dismissLoading()
                        val resultStr = responseBody.string()
                        Log.e("MapListPoiActivity", "success = $resultStr")
                        val model: AmapLocation = JSON.parseObject(resultStr, AmapLocation::class.java)
                    }

                    override fun onError(e: Throwable) {
                        LoadingDialogUtils.getInstance().dismissLoading()
                        Log.e("MapListPoiActivity", "faile = " + e.message)
                    }

                    override fun onComplete() {}
                })
        } else {
            // No request is made offline; the failure is only logged.
            LoadingDialogUtils.getInstance().dismissLoading()
            Log.e(
                "MapListPoiActivity",
                "faile = " + ConnectException("请检查网路连接").message
            )
        }
    }

    private fun choiceCity() {
        // The popup is built once from the app's province list and reused. Later taps only show it
        // if it is not already visible.
        if (popAddressChoice == null) {
            println("数据==" + MyApp.getInstance().provinceList.size)
            popAddressChoice = AddressChoicePopup(
                this, MyApp.getInstance().provinceList,
                View.OnClickListener { v ->
                    if (v.id == R.id.btConfirm) {
                        curAddress = popAddressChoice?.getdata()
                        // The search box is cleared so that a later refresh searches around the
                        // new city instead of a keyword.
                        etPoiSearch.setText("")
                        city_name.text = curAddress!![1]?.getArea_name()
                        // The city name is geocoded; getLocationByApi then moves the map there and
                        // searches around it.
                        getLocationByApi(curAddress!![1]?.getArea_name()!!)
                    }
                    // Any click that reaches this listener closes the popup, whether or not it
                    // confirmed a city.
                    popAddressChoice?.dismiss()
                }, 2
            )
            popAddressChoice?.showAtLocation(ll_main, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
        } else {
            if (!popAddressChoice!!.isShowing) popAddressChoice?.showAtLocation(
                ll_main,
                Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
                0,
                0
            )
        }
    }

    private fun mapSearchAround() {
        val params: MutableMap<String, String> = HashMap()
        // Without a keyword, the request returns nearby places of the listed types.
        if (etPoiSearch.text.toString().trim().isNotEmpty()) {
            params["keywords"] = etPoiSearch.text.toString().trim()
        }
        // The city filter is added only when curCity is set.
        curCity?.let { params["city"] = it }
        // Results come back nearest first within this radius, 20 per page, with the page taken
        // from mTargetPage.
        params["radius"] = "50000"
        params["extensions"] = "all"
        // AMap expects "longitude,latitude", the reverse of LatLng's order.
        params["location"] = "${curLoaction?.longitude}," + "${curLoaction?.latitude}"
        //distance 权重-离我最近  weight 权重-人气最旺
        params["sortrule"] = "distance"
        //  010000    汽车服务|汽车销售|汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|金融保险服务|公司企业|道路附属设施|地名地址信息|公共设施
        params["types"] = "010000|020000|030000|040000|050000|060000|070000|080000|090000|100000|" +
                "110000|120000|130000|140000|150000|160000|170000|180000|190000|200000|220000|970000|990000"
        //每页返回条数
        params["offset"] = 20.toString()
        //当前页码
        params["page"] = mTargetPage.toString()
        callBackRequest(
            RetrofitManager.getInstance().setCreate(ProviderApi::class.java)
                .mapSearchAround(map = params), this, object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    val data1 = JSON.parseArray(
                        responseBeen.data,
                        AmapLocationBean::class.java
                    )
                    val dataList = java.util.ArrayList<AddressBean>()
                    for (s in data1) {
                        val bean = AddressBean()
                        bean.name = s.name
                        bean.address = s.address
                        val lat =
                            s.location?.split(",")?.get(1)?.toDouble() ?: 0.0                           //纬度
                        val lng =
                            s.location?.split(",")?.get(0)?.toDouble() ?: 0.0                           //经度
                        bean.latLng = LatLng(lat, lng)
                        bean.provinceName = s.pname
                        bean.cityName = s.cityname
                        bean.adName = s.adname
                        dataList.add(bean)
                    }
                    // Clearing happens inside the callback, so the old page stays on screen until
                    // new data arrives.
                    if (mTargetPage == 1) {
                        adapter.data.clear()
                        newList.clear()
                        if (dataList.size > 0) {
                            dataList[0].isChoice = true
                        }
                    }
                    if (isSearch) {                  //用户点搜索按钮之后定位到列表第一个
                        val lanLan =
                            if (dataList.size > 0) dataList[0].latLng else null
                        // A programmatic move: its camera stop must not re-search the centre.
                        if (lanLan != null) mIsHandMove = false
                        // The camera moves to the first hit at zoom 15, tilt 0 and bearing 30.
                        if (lanLan != null) mMapView!!.map.moveCamera(
                            CameraUpdateFactory.newCameraPosition(
                                CameraPosition(lanLan, 15f, 0f, 30f)
                            )
                        )
                        // The flag is cleared even when no result came back, so the next refresh
                        // will not move the camera.
                        isSearch = false
                    }
                    // newList is appended before the adapter so that both stay index-aligned for
                    // choiceAddress.
                    newList.addAll(dataList)
                    setListData(dataList)
                    if (mTargetPage == 1) {
                        // On page 1 the first result is committed as the selection and posted on
                        // EventBus.
                        choiceAddress(0)
                    }
                }

                override fun callBackFail(e: Throwable, msg: String) {
                    // On failure the user sees the message in a toast and the current list is
                    // kept.
                    ToastUtil.Toast_ShortUtil(this@LocationShopActivity, msg)
                }
            }, true
        )
    }

    /**
     * Geocodes free text, either a city name or "city/keyword", using the first match as the new
     * search centre.
     */
    fun getLocationByApi(city: String) {
        val params: MutableMap<String, String> = HashMap()
        params["keywords"] = city
        callBackRequest(
            RetrofitManager.getInstance().setCreate(ProviderApi::class.java)
                .mapSearchText(map = params), this, object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    val data1 = JSON.parseArray(
                        responseBeen.data,
                        AmapLocationBean::class.java
                    )
                    // If nothing matches, the method returns without any message and the map stays
                    // where it is.
                    if (data1.isNullOrEmpty()) return
                    val lat =
                        data1[0].location?.split(",")?.get(1)?.toDouble() ?: 0.0                           //纬度
                    val lng =
                        data1[0].location?.split(",")?.get(0)?.toDouble() ?: 0.0                           //经度
                    val lanLng = LatLng(lat, lng)
                    curLoaction = lanLng
                    // moveLoc moves the camera in code; the flag stops the resulting camera stop
                    // from starting a search of its own.
                    mIsHandMove = false
                    moveLoc(lanLng)
                    // The around search runs from curLoaction directly, without waiting for the
                    // camera to finish moving.
                    mapSearchAround()
                }

                override fun callBackFail(e: Throwable, msg: String) {
                    ToastUtil.Toast_ShortUtil(this@LocationShopActivity, msg)
                }
            }, true
        )
    }

}
