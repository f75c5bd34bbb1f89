/*
 * Shows a full-screen popup with three linked wheels for picking a province, a city within it and
 * a district within that city, all built from the nested lists in proList. The constructor fills
 * the wheels from the first province and its first city. Each wheel's selection listener refills
 * the wheels below it and updates curProvince, cityItem and districtBean. getStrList supplies the
 * names for a child wheel from a province or city id. Both buttons report to the listener passed
 * in, which can then read the three selections through getdata.
 */
package com.mitario.takeout.ui.dialog

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import com.mitario.takeout.R
import com.mitario.takeout.been.json.AreaBean
import com.mitario.takeout.been.json.CityBean
import com.mitario.takeout.been.json.ProvinceBean
import com.zyyoona7.wheel.WheelView

class AddressChoicePopup(
    context: Activity, var proList: List<ProvinceBean>, itemsOnClick: View.OnClickListener?,type: Int = 1
) :
    PopupWindow(context) {
    private val mMenuView: View
    private lateinit var provinceWv: WheelView<String>
    private lateinit var cityWv: WheelView<String>
    private lateinit var districtWv: WheelView<String>
    private lateinit var v_district: View
    /**
     * Current selections, kept in step with the wheels by the listeners in init; they start as the
     * first province, its first city and that city's first district, and stay null where those
     * lists are absent.
     */
    private var curProvince: ProvinceBean? = null
    private var cityItem: CityBean? = null
    private var districtBean: AreaBean? = null

    /**
     * Always returns three entries in the order province, city, district, each a new AreaBean with
     * the four fields copied from the selection; a null selection gives an entry with all four
     * fields null.
     */
    fun getdata(): List<AreaBean> {
        val listArea = ArrayList<AreaBean>()
        val a1 = AreaBean().apply {
            area_id = curProvince?.area_id
            id = curProvince?.id
            parent_id = curProvince?.parent_id
            area_name = curProvince?.area_name
        }
        listArea.add(a1)
        val a2 = AreaBean().apply {
            area_id = cityItem?.area_id
            id = cityItem?.id
            parent_id = cityItem?.parent_id
            area_name = cityItem?.area_name
        }
        listArea.add(a2)

        val a3 = AreaBean().apply {
            area_id = districtBean?.area_id
            id = districtBean?.id
            parent_id = districtBean?.parent_id
            area_name = districtBean?.area_name
        }
        listArea.add(a3)
        return listArea
    }

    init {
        val inflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mMenuView =
            inflater.inflate(R.layout.popup_address_choice, null)
        val btConfirm: TextView = mMenuView
            .findViewById<View>(R.id.btConfirm) as TextView
        val ivTimeChoice: ImageView = mMenuView
            .findViewById<View>(R.id.ivTimeChoice) as ImageView
        provinceWv = mMenuView.findViewById<View>(R.id.provinceWv) as WheelView<String>
        cityWv = mMenuView.findViewById<View>(R.id.cityWv) as WheelView<String>
        districtWv = mMenuView.findViewById<View>(R.id.districtWv) as WheelView<String>
        v_district = mMenuView.findViewById<View>(R.id.v_district)
        btConfirm.setOnClickListener(itemsOnClick)
        ivTimeChoice.setOnClickListener(itemsOnClick)
        val listProvincialStr = ArrayList<String>()
        val listCityStr1 = ArrayList<String>()
        val listDistrict1 = ArrayList<String>()
        proList.forEach {
            listProvincialStr.add(it.area_name!!)
        }
        // proList must be non-empty, since its first province seeds all three wheels; a missing id
        // falls back to an empty string before the lookup.
        val listCity = getStrList(proList[0].id?:"")
        val listDistrict = getStrList(proList[0].cityList?.getOrNull(0)?.id?:"")
        curProvince = proList[0]
        cityItem = proList[0].cityList?.getOrNull(0)
        districtBean = proList[0].cityList?.getOrNull(0)?.districtList?.getOrNull(0)
        provinceWv.data = listProvincialStr
        provinceWv.selectedItemTextColor = context.resources.getColor(R.color.text_color_333333)
        // A new province resets the city wheel to that province's cities. When it has cities, the
        // district wheel is reset to the first city's districts. With no cities, the district
        // wheel is emptied and both selections become new default beans rather than null.
        provinceWv.setOnItemSelectedListener { wheelView, data, position ->
            cityWv.setData(getStrList(proList[position].id?:""))
            cityWv.setSelectedItemPosition(0)
            curProvince = proList[position]
            if ((curProvince?.cityList?.size ?: 0) > 0) {
                districtWv.setData(getStrList(curProvince?.cityList?.get(0)?.id?:""))
                districtWv.setSelectedItemPosition(0)
                cityItem = curProvince?.cityList?.get(0)
                districtBean = cityItem?.districtList?.getOrNull(0)
            } else {
                districtWv.setData(arrayListOf())
                cityItem = CityBean()
                districtBean = AreaBean()
            }
        }
        cityWv.data = listCity
        cityWv.selectedItemTextColor = context.resources.getColor(R.color.text_color_333333)
        // The city is looked up by wheel position in curProvince.cityList, which works because
        // getStrList fills the city wheel from that same list in order.
        cityWv.setOnItemSelectedListener { wheelView, data, position ->
            districtWv.setData(
                getStrList(
                    curProvince?.cityList?.get(position)?.id ?: ""
                )
            )
            districtWv.setSelectedItemPosition(0)
            cityItem = curProvince?.cityList?.get(position)
            districtBean = cityItem?.districtList?.getOrNull(0)
        }
        districtWv.data = listDistrict
        districtWv.selectedItemTextColor = context.resources.getColor(R.color.text_color_333333)
        districtWv.setOnItemSelectedListener { wheelView, data, position ->
            districtBean = cityItem?.districtList?.get(position)
        }
        // 设置弹出窗体的View
        this.contentView = mMenuView
        // 设置弹出窗体的宽
        this.width = LayoutParams.MATCH_PARENT
        // 设置弹出窗体的高
        this.height = LayoutParams.MATCH_PARENT
        // 设置弹出窗体可点击
        this.isFocusable = true
        // 实例化一个ColorDrawable颜色为全透明
        val dw = ColorDrawable(0x00000000)
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw)
        // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(object : View.OnTouchListener {

            // ACTION_UP above the top of pop_layout, in mMenuView coordinates, dismisses the
            // popup; every event is consumed because true is always returned.
            override fun onTouch(v: View, event: MotionEvent): Boolean {

                val height = mMenuView.findViewById<View>(R.id.pop_layout).getTop()
                val y = event.y.toInt()
                if (event.action === MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss()
                    }
                }
                return true
            }
        })
        // Type 1 shows the district wheel and v_district, and type 2 hides both. Any other value
        // leaves the layout's own visibility; districtBean is still set either way.
        if (type==1){
            districtWv.visibility=View.VISIBLE
            v_district.visibility=View.VISIBLE
        } else if (type==2){
            districtWv.visibility=View.GONE
            v_district.visibility=View.GONE
        }
    }

    /**
     * Walks proList in order and stops at the first match. A province id returns its cities'
     * names, a city id returns that city's districts' names, and no match returns an empty list.
     * For example, the first province's id yields its city names, while its first city's id yields
     * that city's district names; every name must be non-null because of the !!.
     */
    fun getStrList(id: String): ArrayList<String> {
        val listStr = ArrayList<String>()
        for (bean in proList) {
            if (id == bean.id) {
                bean.cityList?.forEach { city_ ->
                    listStr.add(city_.area_name!!)
                }
                break
            } else {
                if (bean.cityList == null) {
                    continue
                }
                for (city_ in bean.cityList!!) {
                    if (city_.id == id) {
                        city_.districtList?.forEach { district ->
                            listStr.add(district.area_name!!)
                        }
                        return listStr
                    }
                }
            }
        }
        return listStr
    }
}
