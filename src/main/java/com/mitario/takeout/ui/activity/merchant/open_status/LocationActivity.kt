/*
 * Lets the user pick a place on an AMap map and returns it to other screens through the EventBus.
 * Locating the device or dragging the map sets a center point, which drives a paged nearby-place
 * search whose results fill the list. Results come from two sources: POI items from the map SDK
 * arrive in getPoiItemList, and the backend's mapSearchAround returns JSON. Both paths page
 * through mTargetPage and keep newList in the same order as the adapter rows. mIsHandMove
 * separates camera moves made by the user from moves made by code, and a city popup re-centers the
 * map by text-searching the chosen city's name.
 */
package com.mitario.takeout.ui.activity.merchant.open_status

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.been.bus.AddressBusBean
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
import com.mitario.takeout.been.json.AreaBean
import com.mitario.takeout.been.json.location.AmapLocationBean
import com.mitario.takeout.map.AddressBean
import com.mitario.takeout.map.IInitMap
import com.mitario.takeout.mvp.merchant.MerchantView
import com.mitario.takeout.ui.adapter.MapAdapter
import com.mitario.takeout.ui.dialog.AddressChoicePopup

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.net.ConnectException

import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus

import com.mitario.takeout.been.json.location.AmapLocation

@Deprecated(message = "使用LocationShopActivity")
class LocationActivity : BaseListActivityNew<AddressBean, BaseViewHolder>(), MerchantView, IInitMap {
    /**
     * Center used for the backend search's location parameter; it stays null until a location fix
     * arrives or the user drags the map.
     */
    private var curLoaction: LatLng? = null
    /**
     * The popup is created on the first city tap and reused after that.
     */
    private var popAddressChoice: AddressChoicePopup? = null

    override fun initView() {
        super.initView()
        mMapView = findViewById<View>(R.id.mapVew) as MapView
        // Tapping a row clears every row's choice flag and marks only the tapped one, then moves
        // the map to it.
        adapter.setOnItemClickListener { baseQuickAdapter, view, position ->
            (baseQuickAdapter.data as MutableList<AddressBean>).forEach { it.isChoice = false }
            choiceAddress(position)
            // Cleared before the programmatic move, so onCameraChangeFinish does not treat it as a
            // drag and start a new search.
            mIsHandMove =false
            adapter.notifyDataSetChanged()
            moveLoc(addressBeen?.latLng)
        }
        findViewById<ImageView>(R.id.iv_location).setOnClickListener {
            startLocation(this)
        }
        findViewById<android.widget.LinearLayout>(R.id.llChoiceCity).setOnClickListener {
            choiceCity()
        }

        findViewById<TextView>(R.id.tvSearch).setOnClickListener {
            // With no center known the search has no location to send, so it locates first;
            // onLocationChangedSuccess then sets the center and refreshes.
            if (curLoaction == null) startLocation(this) else autoRefresh()
        }
        getAreaList()

    }

    override fun initViewAfter(savedInstanceState: Bundle?) {
        // MapView needs onCreate with the saved state before initMap uses it; the other lifecycle
        // overrides below forward to the map the same way.
        mMapView?.onCreate(savedInstanceState)
        initMap(this)
    }

    override fun initAdapter(): BaseQuickAdapter<AddressBean, BaseViewHolder> {
        return MapAdapter()
    }

    override var geocoderSearch: GeocodeSearch? = null
    /**
     * Paging state: mTargetPage starts at 1 and is set back to 1 on refresh and on each user drag.
     */
    override var mTargetPage: Int? = 1
    override var mTagetSize: Int? = 10
    override var query: PoiSearch.Query? = null
    override var poiSearch: PoiSearch? = null
    override var poiResult: PoiResult? = null
    override var mAddress: String? = null
    override var mCityName: String? = null
    override var mFinalChoosePosition: LatLng? = null
    override var mMapView: MapView? = null
    /**
     * True means the next camera stop came from the user; code sets it false just before moving
     * the map itself.
     */
    private var mIsHandMove = true
    private var mAddressDetail: String = ""
    private var addressBeen: AddressBean? = null
    /**
     * Holds the rows shown, in adapter order, so a tapped position indexes straight into it; page
     * 1 clears it.
     */
    private var newList = ArrayList<AddressBean>()
    override var mAMap: AMap? = null
    override var listener: LocationSource.OnLocationChangedListener? = null
    override var aMapLocationClient: AMapLocationClient? = null
    override var aMapLocationClientOption: AMapLocationClientOption? = null
    /**
     * curAddress is the popup selection and curCity is the name of its second entry, which narrows
     * the backend search.
     */
    private var curAddress: List<AreaBean>? = null
    private var curCity: String? = null


    override fun getRefreshData() {
        mTargetPage = 1
        mapSearchAround()
    }

    override fun getLoadMoreData() {
        // A null page counts as 1, so the first load-more asks for page 2.
        mTargetPage = (mTargetPage ?: 1) + 1
        mapSearchAround()
    }

    override fun initIntentData(intent: Intent) {
    }

    override fun initLayoutView(): Int {
        return R.layout.activity_location
    }

    override fun onDestroy() {
        super.onDestroy()
        // The location client is released before the map view is destroyed.
        destroyLocation()
        mMapView?.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        mMapView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        mMapView?.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mMapView?.onSaveInstanceState(outState)
    }

    /**
     * 移动地图之后 的回调
     */
    override fun onCameraChangeFinish(cameraPosition: CameraPosition?) {
        // The pin animation plays on every camera stop, including programmatic ones.
        startAnim()
        if (mIsHandMove) {
            mTargetPage = 1
            // Example: a drag ending over a new spot makes that target both the chosen position
            // and the search center, and searching restarts at page 1.
            mFinalChoosePosition = cameraPosition!!.target
            curLoaction = mFinalChoosePosition
            doSearchQuery(this)
        }
        // Reset so the following camera stop counts as a user move unless code clears it again.
        mIsHandMove = true

    }

    /**
     * 定位成功后的操作
     */
    override fun onLocationChangedSuccess() {
        findViewById<TextView>(R.id.city_name).setText(mCityName)
        // Takes the position held in mFinalChoosePosition as the new search center.
        curLoaction = mFinalChoosePosition
        autoRefresh()

    }


    override fun getPoiItemList(poiItems: MutableList<PoiItem>, suggestionCities: MutableList<SuggestionCity>) {
        // Page 1 replaces the list, so both the backing list and the adapter data are emptied
        // before new rows are added.
        if (mTargetPage != null && mTargetPage == 1) {
            newList.clear()
            adapter.data.clear()
        }
        val mList = java.util.ArrayList<AddressBean>()
        poiItems.forEach {
            val title = it.title
            val snippet = it.snippet
            val latLonPoint = it.latLonPoint
            val addressBean = AddressBean()
            addressBean.name = title
            addressBean.address = snippet
            // Records the search text current at the time, or an empty string when there is none.
            addressBean.searcValue = mAddress ?: ""
            addressBean.isChoice = false
            addressBean.provinceName = it.provinceName
            addressBean.cityName = it.cityName
            addressBean.adName = it.adName
            addressBean.latLng = LatLng(
                latLonPoint.latitude,
                latLonPoint.longitude
            )
            newList.add(addressBean)
            mList.add(addressBean)
        }
        setListData(mList)

    }

    /**
     * 开启一个地图移动动画
     */
    private fun startAnim() {
        // Lifts the pin 120 px and drops it back.
        val animate1 = ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.ivCurrentLocation), "translationY",
            0f, -120f)

        val animate2 = ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.ivCurrentLocation), "translationY",
            -120f, 0f)
        val set = AnimatorSet()
        // Sequences the drop to start after the lift ends.
        set.play(animate2).after(animate1)
        // AnimatorSet applies this duration to each child, so the whole bounce takes 1600 ms.
        set.duration = 800
        set.start()

    }

    private fun choiceAddress(position: Int) {
        // Relies on newList holding the same order as the adapter rows.
        addressBeen = newList[position]
        addressBeen?.isChoice = true
        mFinalChoosePosition = addressBeen?.latLng
        mAddress = addressBeen?.name
        mAddressDetail = addressBeen?.address ?: ""

        // The event is posted only when the chosen place has coordinates; the screen closes either
        // way.
        if (mFinalChoosePosition != null) {
            EventBus.getDefault().post(
                AddressBusBean(
                    mAddress!!,
                    mAddressDetail,
                    mFinalChoosePosition?.latitude ?: 0.0,
                    mFinalChoosePosition?.longitude ?: 0.0,
                    addressBeen?.provinceName, addressBeen?.cityName, addressBeen?.adName
                )
            )
        }
        finish()
    }

    /**
     * Requests the district tree two sublevels deep when the network is up; both the success path
     * and the offline path dismiss the shared loading dialog.
     */
    fun getAreaList() {
        val map = mutableMapOf<String, String>()
        map["keywords"] = "中国"
        map["subdistrict"] = "2"
        map["extensions"] = "base"
        map["key"] = "YOUR_AMAP_WEB_KEY"
        RetrofitManager.getNewInstance("").apiService
            .configDistrict(map = map).let {
                // Checks the network before subscribing; when offline it only logs the connection
                // message and makes no request.
                if (NetWorkUtil.isNetWorkAvailable(this)) {
                    it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : Observer<ResponseBody> {
                            override fun onSubscribe(d: Disposable) {
                                // Registers the subscription with RxApiCancelManager so it can be
                                // cancelled from there.
                                RxApiCancelManager.addDisposable(d)
                            }

                            override fun onError(e: Throwable) {
                                LoadingDialogUtils.getInstance().dismissLoading()
                                Log.e("MapListPoiActivity", "faile = " + e.message)
                            }

                            override fun onComplete() {

                            }

                            override fun onNext(t: ResponseBody) {
                                LoadingDialogUtils.getInstance().dismissLoading();
                                // Reads the response body as one string; a body can be read this
                                // way only once.
                                val success = t.string()
                                Log.e("MapListPoiActivity", "success = " + success)
                                val amapLocation = JSON.parseObject(success, AmapLocation::class.java)

                            }


                        })

                } else {
                    LoadingDialogUtils.getInstance().dismissLoading();
                    Log.e("MapListPoiActivity", "faile = " + ConnectException("请检查网路连接").message)
                }
            }
    }

    /**
     * The first call builds the popup from the app's province list and shows it; later calls show
     * it again only when it is hidden.
     */
    private fun choiceCity() {
        if (popAddressChoice == null) {
            popAddressChoice =
                AddressChoicePopup(
                    this,
                    MyApp.getInstance().provinceList,
                    View.OnClickListener {
                        // Confirm takes the popup's selection and uses its second entry as the
                        // city; any click, including confirm, dismisses the popup.
                        when (it.id) {
                            R.id.btConfirm -> {
                                curAddress = popAddressChoice?.getdata()
                                curCity = curAddress!![1]?.area_name
                                findViewById<TextView>(R.id.city_name).text = curAddress!![1]?.area_name
                                getLocationByApi(curAddress!![1]?.area_name!!)
                            }
                        }
                        popAddressChoice?.dismiss()
                    },
                    2
                )
            popAddressChoice?.showAtLocation(findViewById<android.widget.LinearLayout>(R.id.ll_main), Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
        } else if (popAddressChoice != null && !popAddressChoice!!.isShowing) {
            popAddressChoice?.showAtLocation(findViewById<android.widget.LinearLayout>(R.id.ll_main), Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
        }
    }

    /**
     * Builds the nearby-search query: keywords only when the search box is not blank, city only
     * after one was chosen, 20 results per page, sorted by distance.
     */
    private fun mapSearchAround() {
        val map = mutableMapOf<String, String?>()
        if (findViewById<EditText>(R.id.etPoiSearch).text.toString().trim().isNotEmpty()) {
            map["keywords"] = findViewById<EditText>(R.id.etPoiSearch).text.toString().trim()
        }
        curCity?.let { map["city"] = it }
        map["radius"] = "50000"
        map["extensions"] = "all"
        // Longitude goes first: a center at latitude 31.2 and longitude 121.4 is sent as
        // "121.4,31.2".
        map["location"] = "${curLoaction?.longitude},${curLoaction?.latitude}"
        map["sortrule"] = "distance"
        map["types"] ="010000|020000|030000|040000|050000|060000|070000|080000|090000|100000|110000|120000|130000|140000|150000|160000|170000|180000|190000|200000|220000|970000|990000"
        map["offset"] = "20"
        // Sends the current page number as text.
        map["page"] = mTargetPage.toString()
        RetrofitManager.getInstance().setCreate(ProviderApi::class.java).mapSearchAround(map = map).callBackRequest(
            this,
            object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    val amapLocations = JSON.parseArray(responseBeen.data, AmapLocationBean::class.java)
                    val list = arrayListOf<AddressBean>()
                    amapLocations.forEach {
                        val addressBean = AddressBean()
                        addressBean.name = it.name
                        addressBean.address = it.address
                        // Parses the returned "longitude,latitude" text, so "121.47,31.23" becomes
                        // LatLng(31.23, 121.47); a missing location gives 0.0 for both.
                        addressBean.latLng = LatLng(it.location?.split(",")?.get(1)?.toDouble() ?: 0.0, it.location?.split(",")?.get(0)?.toDouble() ?: 0.0)
                        addressBean.provinceName = it.pname
                        addressBean.cityName = it.cityname
                        addressBean.adName = it.adname
                        list.add(addressBean)
                    }
                    // Page 1 replaces the stored rows before the new page is added, which keeps
                    // tap positions aligned with the list.
                    if (mTargetPage == 1) newList.clear()
                    newList.addAll(list)
                    setListData(list)
                }

                override fun callBackFail(e: Throwable, msg: String) {
                    // On failure the list is left as it was and only a toast is shown.
                    ToastUtil.Toast_ShortUtil(this@LocationActivity, msg)
                }

            }, true
        )
    }

    /**
     * Text-searches the city name and moves the map to the first result, parsing its coordinates
     * the same way as mapSearchAround; an empty result leaves the map where it is.
     */
    fun getLocationByApi(city: String) {
        val map = mutableMapOf<String, String?>()
        map["keywords"] = city
        RetrofitManager.getInstance().setCreate(ProviderApi::class.java).mapSearchText(map = map).callBackRequest(
            this,
            object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    val amapLocations = JSON.parseArray(responseBeen.data, AmapLocationBean::class.java)
                    val first = amapLocations?.firstOrNull() ?: return
                    val latLng = LatLng(first.location?.split(",")?.get(1)?.toDouble() ?: 0.0, first.location?.split(",")?.get(0)?.toDouble() ?: 0.0)
                    // mIsHandMove is left true here, so if this move ends in onCameraChangeFinish,
                    // that stop is handled like a drag and starts a search around the city.
                    moveLoc(latLng)
                }

                override fun callBackFail(e: Throwable, msg: String) {
                    ToastUtil.Toast_ShortUtil(this@LocationActivity, msg)
                }

            }, true
        )
    }

}
