/*
 * Declares the callbacks a screen implements to receive results for the "mine" area, extending
 * BaseMainView. Every member has an empty default body, so an implementing class overrides only
 * the callbacks it needs, and a call to any other callback does nothing. Results arrive as
 * no-argument signals, Boolean flags, plain strings, lists or single beans.
 */
package com.mitario.takeout.mvp.mine

import com.selmera.client.mvp.BaseMainView
import com.mitario.takeout.been.IsAuthorizedBean
import com.mitario.takeout.been.MemberStatisticsBean
import com.mitario.takeout.been.ServicePayBean
import com.mitario.takeout.been.ServicePayResultBean
import com.mitario.takeout.been.ShopServicePayBean
import com.mitario.takeout.been.json.EmployeeAccountBean
import com.mitario.takeout.been.json.LogoutAccountBean
import com.mitario.takeout.been.json.MinActBean
import com.mitario.takeout.been.json.ShopBalanceIndex
import com.mitario.takeout.been.json.ShopInfoBean
import com.mitario.takeout.been.json.ShopNoticeBean
import com.mitario.takeout.been.json.ShopRoleBean
import com.mitario.takeout.been.json.ShopSettleAccountBean
import com.mitario.takeout.been.json.WithdrawListBean
import com.mitario.takeout.been.json.account_book.WithdrawLimitedBean

interface MineView : BaseMainView {

    fun applyLogoutV() {}

    /**
     * This callback, delShopRoleV and homePageV each pass only a Boolean, so the implementer gets
     * no detail about the outcome beyond the flag.
     */
    fun applyWithdrawV(flag: Boolean) {}

    fun getShopInfoV(shopInfoBean: ShopInfoBean) {}

    fun updateManagerV() {}

    fun queryDictByDictCodeV(withdrawLimiteds: List<WithdrawLimitedBean>) {}

    fun getShopNoticeListV(mutableList: List<ShopNoticeBean>) {}

    fun delShopRoleV(flag: Boolean) {}

    fun homePageV(flag: Boolean) {}

    fun updateShopTelV() {}

    fun updateShopPasswordV() {}

    fun getApplyLogoutAccountStatusV(logoutAccountBean: LogoutAccountBean) {}

    fun getActivityCountAndOrderCountV(bean: MinActBean) {}

    fun getShopBalanceIndexV(shopBalanceIndex: ShopBalanceIndex) {}

    fun getRefundOrderAmountV(str: String) {}

    fun getShopCodeV(str: String) {}

    fun setShopSettleAccountV() {}

    fun getOrderIdV(str: String) {}

    fun listWithdrawsV(withdrawListBean: WithdrawListBean) {}

    fun getShopSettleAccountV(shopSettleAccountBean: ShopSettleAccountBean) {}

    fun getShopStaffV() {}

    /**
     * The list callbacks here take a read-only List, so an override cannot add or remove items
     * without copying. OrderHandler's list callbacks take a MutableList instead.
     */
    fun getShopStaffListV(list: List<EmployeeAccountBean>) {}

    fun switchShopStaffStateV() {}

    fun getShopRoleListV(roleListBean: List<ShopRoleBean>) {}

    fun saveShopRoleV() {}

    fun saveShopStaffV() {}

    fun wxAuthorizationV(str: String) {}

    fun memberStatisticsV(bean: MemberStatisticsBean) {}

    fun getShopInfoByShopIdV(bean: ShopServicePayBean) {}

    fun merchantMealListV(mutableList: List<ServicePayBean>) {}

    /**
     * This is the only nullable parameter in this interface. An override must handle a null bean,
     * because the signature lets callers pass one.
     */
    fun getOrderStatusV(bean: ServicePayResultBean?) {}

    fun isAuthorizedV(bean: IsAuthorizedBean) {}
}
