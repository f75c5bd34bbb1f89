/*
 * Holds merchant session state in a singleton: the login token read from paramDao, a mutable
 * ShopInfo and an UnreadInfo. The login check and the Bearer-prefixed token both read the stored
 * "Token" value on every call, so they follow whatever paramDao currently holds. loadShopInfo
 * copies a ShopInfoBean into the existing ShopInfo instance instead of replacing it, and
 * updateShopValue patches single fields by key, so callers holding the ShopInfo reference see both
 * kinds of change. Each property sits next to an explicit getter, and JvmName gives the property
 * getters distinct JVM names.
 */
package com.mitario.takeout.util

import android.text.TextUtils
import client.xiudian_overseas.base.ext.paramDao
import com.mitario.takeout.been.UnreadInfo
import com.mitario.takeout.been.json.ShopInfo
import com.mitario.takeout.been.json.ShopInfoBean

/**
 * className:  ShopStorage
 **/
object ShopStorage {
    /**
     * 判断是否已登录
     */
    fun isLogin(): Boolean {
        // TextUtils.isEmpty treats both null and an empty value as not logged in.
        return !TextUtils.isEmpty(paramDao.getValue("Token"))
    }

    fun getToken(): String? {
        // A stored "abc" yields "Bearer abc"; an empty value yields null instead of a bare "Bearer
        // " prefix.
        return if (paramDao.getValue("Token").isNotEmpty()) {
            "Bearer ${paramDao.getValue("Token")}"
        } else {
            null
        }
    }

    /**
     * 商家信息
     */
    var shopInfo = ShopInfo()
        /**
         * The getter compiles as shopInfoProperty so it does not clash with getShopInfo() below,
         * which would otherwise have the same JVM signature.
         */
        @JvmName("shopInfoProperty") get

    /**
     * Returns the same instance the property holds, so Java callers get the live object that
     * loadShopInfo mutates.
     */
    fun getShopInfo(): ShopInfo = shopInfo

    /**
     * Mutates the current shopInfo field by field, so references taken earlier see the new values;
     * fields set only by updateShopValue, such as app_id or notice, keep their previous values.
     */
    fun loadShopInfo(shopInfoBean: ShopInfoBean) {
        shopInfo.apply {
            shop_id = shopInfoBean.shop_id
            spread_id = shopInfoBean.spread_id
            agent_sid = shopInfoBean.agent_sid
            shop_token = shopInfoBean.shop_token
            shop_name = shopInfoBean.shop_name
            shop_type = shopInfoBean.shop_type
            shop_type_child = shopInfoBean.shop_type_child
            contact_tel = shopInfoBean.contact_tel
            contact_qq = shopInfoBean.contact_qq
            service_tel = shopInfoBean.service_tel
            country = shopInfoBean.country
            province = shopInfoBean.province
            city = shopInfoBean.city
            district = shopInfoBean.district
            address = shopInfoBean.address
            map_lon = shopInfoBean.map_lon
            map_lat = shopInfoBean.map_lat
            logo_path = shopInfoBean.logo_path
            service = shopInfoBean.service
            state = shopInfoBean.state
            status = shopInfoBean.status
            weight = shopInfoBean.weight
            min_price = shopInfoBean.min_price
            profit = shopInfoBean.profit
            currency = shopInfoBean.currency
            create_time = shopInfoBean.create_time
            distribution_type = shopInfoBean.distribution_type
            update_time = shopInfoBean.update_time
            support_business = shopInfoBean.support_business
            shop_label = shopInfoBean.shop_label
            shop_keywords = shopInfoBean.shop_keywords
            is_offer_invoice = shopInfoBean.is_offer_invoice
            invoice_min_price = shopInfoBean.invoice_min_price
            equity_type = shopInfoBean.equity_type
            score_deduction_status = shopInfoBean.score_deduction_status
            sale_num = shopInfoBean.sale_num
            basic_sale = shopInfoBean.basic_sale
            delivery_type = shopInfoBean.delivery_type
            dispatching_type = shopInfoBean.dispatching_type
            shop_code = shopInfoBean.shop_code
            deliver_type = shopInfoBean.deliver_type
            spread_city_name = shopInfoBean.spread_city_name
            spread_contact_tel = shopInfoBean.spread_contact_tel
            spread_name = shopInfoBean.spread_name
            shop_child_name = shopInfoBean.shop_child_name
            shop_type_module = shopInfoBean.shop_type_module
            sign_picture = shopInfoBean.sign_picture
            predict_time = shopInfoBean.predict_time
            is_open_deliver = shopInfoBean.is_open_deliver
            big_picture = shopInfoBean.big_picture
            door_img = shopInfoBean.door_img
            tel = shopInfoBean.tel
            manager_open_id = shopInfoBean.manager_open_id
            head_img = shopInfoBean.head_img
            user_number = shopInfoBean.user_number
            shop_pattern = shopInfoBean.shop_pattern
            shop_tags = shopInfoBean.shop_tags
            meals_number_status = shopInfoBean.meals_number_status
            meal_fee = shopInfoBean.meal_fee
            // The bean's trim_photograph maps to the trimPhotograph property, the same target
            // updateShopValue uses for that key.
            trimPhotograph = shopInfoBean.trim_photograph
        }
    }

    /**
     * Each branch stores the raw string, for example updateShopValue("notice", "Closed") sets
     * shopInfo.notice; keys not listed fall through the when and change nothing.
     */
    fun updateShopValue(key: String, value: String) {
        when (key) {
            "app_id" -> shopInfo.app_id = value
            "app_secret" -> shopInfo.app_secret = value
            "big_picture" -> shopInfo.big_picture = value
            "business_path" -> shopInfo.business_path = value
            "food_license_path" -> shopInfo.food_license_path = value
            "more_qualifications" -> shopInfo.more_qualifications = value
            "notice" -> shopInfo.notice = value
            "other_qualifications" -> shopInfo.other_qualifications = value
            "other_send_power" -> shopInfo.other_send_power = value
            "open_rebate_order" -> shopInfo.open_rebate_order = value
            "permit_path" -> shopInfo.permit_path = value
            "shopdistribution_type_name" -> shopInfo.shopdistribution_type_name = value
            "staff_phone" -> shopInfo.staff_phone = value
            "trim_photograph" -> shopInfo.trimPhotograph = value
        }
    }

    /**
     * 未读信息
     */
    var unreadInfo = UnreadInfo()
        /**
         * Renamed to unreadInfoProperty for the same reason as shopInfo, keeping it apart from
         * getUnreadInfo().
         */
        @JvmName("unreadInfoProperty") get

    fun getUnreadInfo(): UnreadInfo = unreadInfo
}
