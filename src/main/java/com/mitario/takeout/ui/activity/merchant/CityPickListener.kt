/*
 * Relays city picker callbacks to MerchantInfoActivity: a chosen province, city and district go
 * into its city text view, and a cancel shows a long toast.
 */
package com.mitario.takeout.ui.activity.merchant

import com.lljjcoder.Interface.OnCityItemClickListener
import com.lljjcoder.bean.CityBean
import com.lljjcoder.bean.DistrictBean
import com.lljjcoder.bean.ProvinceBean
import com.lljjcoder.style.citylist.Toast.ToastUtils

import kotlinx.android.synthetic.main.activity_merchant_info.*

class CityPickListener(var mActivity: MerchantInfoActivity) : OnCityItemClickListener() {
    override fun onSelected(province: ProvinceBean?, city: CityBean?, district: DistrictBean?) {
        // Starting from an empty string makes each plus a string concatenation, so every bean adds
        // its string form with no separator and a null bean adds the text null.
        mActivity.tv_merchant_city.text = "" + province + city + district
    }

    override fun onCancel() {
        ToastUtils.showLongToast(mActivity, "已取消")
    }
}
