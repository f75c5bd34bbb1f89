/*
 * Lets a user pick an address on an AMap map by typing a query, browsing paged point-of-interest
 * results and tapping one, then returns the typed detail address to the caller. Typing into the
 * main address field resets the page counter to 1 and calls doSearchQuery; results come back
 * through getPoiItemList, which wraps them in AddressBean objects, stores them in newList and
 * hands the new page to setListData. On a first page the first result is selected through
 * choiceAddress, which writes its address back into the search field and so may start another
 * search. newList, the page counter and the chosen position and name are state shared by these
 * paths, and the MapView receives the lifecycle calls forwarded from the activity's own callbacks.
 */
package com.mitario.takeout.ui.activity.merchant

import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import client.xiudian_overseas.base.ui.activity.BaseListActivityNew
import client.xiudian_overseas.base.util.TextWatcherUtils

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
import com.mitario.takeout.R
import com.mitario.takeout.map.AddressBean
import com.mitario.takeout.map.IInitMap
import com.mitario.takeout.ui.adapter.MapAdapter
import kotlinx.android.synthetic.main.activity_merchant_address.*

class MerchantAddressActivity : BaseListActivityNew<AddressBean, BaseViewHolder>(),
    IInitMap {

    override var mMapView: MapView? = null                   //地图控件
    override var mAMap: AMap? = null                         //地图类
    override var query: PoiSearch.Query? = null               //地理位置查询条件
    override var poiSearch: PoiSearch? = null                    //地理位置查询
    override var aMapLocationClient: AMapLocationClient? = null      //定位
    override var listener: LocationSource.OnLocationChangedListener? =
        null                          //位置变换

    override var aMapLocationClientOption: AMapLocationClientOption? =
        null      //定位参数
    override var geocoderSearch: GeocodeSearch? = null                      // 逆编码地址。
    override var mFinalChoosePosition: LatLng? = null                        //最终确定的定位
    override var mAddress: String? = null                                     //最终确定的地址名称
    override var mCityName //当前定位的城市
            : String? = null
    // Page counter: set to 1 by new search text or a refresh and raised by one per load-more;
    // getPoiItemList reads it to decide whether to clear the list and preselect a result.
    override var mTargetPage: Int? = 1   //列表从哪页开始请求

    override var mTagetSize: Int? = 10

    override var poiResult: PoiResult? = null                    //地址结果数据
    private var mAddressDetail = ""         //详细地址
    // Holds every result loaded since the last first-page search, across pages; item clicks and
    // choiceAddress index into it by position.
    private var newList: ArrayList<AddressBean> =
        ArrayList()                 //搜索到的地址列表
    private var mainAddress = ""            //起始地址

    override fun initIntentData(intent: Intent) {
        mainAddress = this.intent.getStringExtra("mainAddress").toString()
    }

    override fun initLayoutView(): Int {
        return R.layout.activity_merchant_address
    }

    //初始化View
    override fun initView() {
        // initViewAfter forwards onCreate to the map through a safe call, so the map is only
        // created if this assignment has already run.
        mMapView = mapVew
        et_address_main.addTextChangedListener(object : TextWatcherUtils() {
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // An emptied field, including one cleared by the clear button, starts no search,
                // so the previous results stay in the list.
                if (s == null || s.isEmpty()) {
                    return
                }
                //进行默认地址查询
                // a new address searches from the first page again, replacing the list
                mTargetPage = 1
                doSearchQuery(this@MerchantAddressActivity)
            }
        })
        //清除输入地址
        iv_clear_address.setOnClickListener {
            et_address_main.setText("")
        }
        //搜索到点列表的单项点击事件
        adapter?.setOnItemClickListener { _, _, position ->
            for (addressBean in newList) {
                addressBean.isChoice = false
            }
            //之所以在此设置经纬度和地址的名称，是因为此时的数据是未刷新的，还停留在上一个确定的位置
            choiceAddress(position)
            val bean = newList[position]
            adapter.notifyDataSetChanged()
            // If the tapped item's address differs from the search text, choiceAddress rewrites
            // the text, and the watcher then starts a fresh first-page search that replaces this
            // list and preselects its first result.
            moveLoc(bean.latLng)
        }
        btn_sure.setOnClickListener {
            //首先判断有没有输入详细地址
            if (et_detail_address.text.toString().trim().isEmpty()) {
                val toast = Toast.makeText(
                    this@MerchantAddressActivity,
                    "请输入详细地址",
                    Toast.LENGTH_SHORT
                )
                toast.show()
                return@setOnClickListener
            }
            if (et_address_main.text.toString().trim().isEmpty()) {
                val toast = Toast.makeText(
                    this@MerchantAddressActivity,
                    "请输入地址",
                    Toast.LENGTH_SHORT
                )
                toast.show()
                return@setOnClickListener
            }
            //返回详细地址
            val intent = Intent()
            // The caller receives the trimmed detail text under result code 10007; the chosen
            // coordinates and name stay in this activity.
            intent.putExtra("address", et_detail_address.text.toString().trim())
            setResult(10007, intent)
            finish()
        }
    }

    override fun initAdapter(): BaseQuickAdapter<AddressBean, BaseViewHolder> {
        return MapAdapter()
    }

    override fun initViewAfter(savedInstanceState: Bundle?) {
        mMapView?.onCreate(savedInstanceState)
        //初始化地图
        initMap(this)
        startAnim()
    }

    //第一次获取数据
    override
    fun getRefreshData() {
        mTargetPage = 1
        //重置为第一页
        doSearchQuery(this)
    }

    //加载更多数据
    override
    fun getLoadMoreData() {
        // Example: after the first page, the counter becomes 2, and getPoiItemList appends the
        // next results without clearing or reselecting anything.
        mTargetPage = mTargetPage!! + 1
        doSearchQuery(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The location client is released before the map view is destroyed.
        destroyLocation()
        mMapView?.onDestroy()
    }


    //执行重绘过程
    override fun onResume() {
        super.onResume()
        mMapView?.onResume()
    }

    // 执行暂停过程
    override fun onPause() {
        super.onPause()
        mMapView?.onPause()
    }

    //保存当前的状态
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mMapView?.onSaveInstanceState(outState)
    }


    /**
     * 销毁定位。
     */
    override
    fun destroyLocation() {
        // Nulling the client and its options after the first call makes any later call do nothing.
        if (null != aMapLocationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            aMapLocationClient?.onDestroy()
            aMapLocationClient = null
            aMapLocationClientOption = null
        }
    }

    //获取解析完的数据
    override fun getPoiItemList(
        poiItems: MutableList<PoiItem>,
        suggestionCities: MutableList<SuggestionCity>
    ) {
        //如果是第一页也就是下拉刷新直接清除之前的列表
        if (mTargetPage == 1) {
            // Both the backing list and the adapter data are emptied so neither keeps results from
            // the previous query.
            newList.clear()
            adapter.data.clear()
        }

        //进行请求数据的封装
        val list: ArrayList<AddressBean> = ArrayList()
        for (poiItem in poiItems) {
            //回显的是name
            val name = poiItem.title
            val address = poiItem.snippet
            //当前poi的坐标
            val latLonPoint = poiItem.latLonPoint
            val mLatitude = latLonPoint.latitude
            val mLongitude = latLonPoint.longitude

            //封装数据进去
            val addressBean = AddressBean().apply {
                this.name = name
                this.address = address
                // Stores the name chosen before these results arrived, not the text that was
                // searched.
                searcValue = mAddress?:""
                isChoice = false
                provinceName = poiItem.provinceName
                cityName = poiItem.cityName
                adName = poiItem.adName
                latLng = LatLng(mLatitude, mLongitude)
            }
            newList.add(addressBean)
            list.add(addressBean)
        }
        //每次刷新新的poiItems移动地址
        if (mTargetPage == 1) {
            //首次进入地址解析第一个data为需要显示的属性
            newList.firstOrNull()?.let {
                // Example: a first page of 10 results fills newList with 10 beans, and
                // choiceAddress(0) marks the first and takes its coordinates as the final
                // position.
                list.firstOrNull()?.isChoice = true
                list.firstOrNull()?.let {
                    choiceAddress(0)
                }
            }
        }

        setListData(list)
    }


    private fun startAnim() {
    }

    override fun onLocationChangedSuccess() {

    }

    override fun onCameraChangeFinish(cameraPosition: CameraPosition) {

    }

    /**
     * @des:选择地址
     */
    private fun choiceAddress(position: Int) {
        // position must be a valid index into newList, otherwise this lookup throws.
        val addressBean = newList[position]
        addressBean.isChoice = true
        mFinalChoosePosition = addressBean.latLng
        mAddress = addressBean.name
        // Setting this text fires the watcher in initView, which starts a new query whenever the
        // address is non-empty.
        // the text watcher searches again on every change: an unchanged address ends the round
        if (et_address_main.text.toString() != (addressBean.address ?: "")) et_address_main.setText(addressBean.address?:"")
    }
}
