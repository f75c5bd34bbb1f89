/*
 * Declares the callbacks that deliver the shop owner's account data: shop info, withdrawals,
 * service plans and their payment orders, settlement accounts, staff and roles, notices, account
 * deregistration and statistics. Unlike ActiveView, none of these methods has a default body, so
 * any implementer of MineHandler must define every one. Parameterless callbacks only signal that
 * an action finished. Boolean ones report success or failure, and the rest carry the result bean
 * or value.
 */
package com.mitario.takeout.mvp.mine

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
import com.mitario.takeout.mvp.BaseMainHandler

/**
 * Extends BaseMainHandler, so implementers must also provide whatever that interface declares.
 */
interface MineHandler : BaseMainHandler {

    /**
     * 店铺信息
     */
    fun getShopInfoH(shopInfoBean: ShopInfoBean)

    /**
     * Receives the shop code alone as a String, separately from the bean that getShopInfoH
     * receives.
     */
    fun getShopCodeH(shopCode: String)

    /**
     * Reports only whether the home-page request succeeded; no data comes with it.
     */
    fun homePageH(success: Boolean)

    /**
     * 去认证
     */
    fun wxAuthorizationH(authorizeUrl: String)

    /**
     * 提交提现申请
     */
    fun applyWithdrawH(success: Boolean)

    /**
     * 获取提现列表
     */
    fun listWithdrawsH(withdrawListBean: WithdrawListBean)


    /**
     * 是否已经认证过
     */
    fun isAuthorizedH(bean: IsAuthorizedBean)

    /**
     * 商家套餐列表
     */
    fun merchantMealListH(mutableList: MutableList<ServicePayBean>)

    /**
     * 刷新状态
     */
    fun getOrderStatusH(bean: ServicePayResultBean?)

    /**
     * 订单id
     */
    fun getOrderIdH(orderId: String)

    /**
     * 获取店铺信息通过店铺id
     */
    fun getShopInfoByShopIdH(bean: ShopServicePayBean)

    /**
     * 查询店铺结算账号
     */
    fun getShopSettleAccountH(shopSettleAccountBean: ShopSettleAccountBean)

    /**
     * 设置结算账号
     */
    fun setShopSettleAccountH()

    /**
     * 修改店铺电话
     */
    fun updateShopTelH()

    /**
     * 更换管理员
     */
    fun updateManagerH()

    /**
     * 更改账号密码
     */
    fun updateShopPasswordH()

    /**
     * 获取店铺权限角色列表
     */
    fun getShopRoleListH(roleListBean: MutableList<ShopRoleBean>)

    /**
     * 店铺员工列表
     */
    fun getShopStaffListH(list: MutableList<EmployeeAccountBean>)

    /**
     * 员工状态保存
     */
    fun switchShopStaffState()

    /**
     * 员工信息保存
     */
    fun saveShopStaffH()

    /**
     * 获取员工信息
     */
    fun getShopStaffH()

    /**
     * 保存修改店铺角色
     */
    fun saveShopRoleH()

    /**
     * 删除角色
     */
    fun delShopRoleH(delFlag: Boolean)

    /**
     * 查询店铺通知消息列表
     */
    fun getShopNoticeListH(mutableList: MutableList<ShopNoticeBean>)

    /**
     * 检测是否可以申请注销
     */
    fun getApplyLogoutAccountStatusH(logoutAccountBean: LogoutAccountBean)

    /**
     * 申请注销
     */
    fun applyLogoutH()

    /**
     * 查询店铺可提现/已提现, 待提现余额, 提现中余额
     */
    fun getShopBalanceIndexH(shopBalanceIndex: ShopBalanceIndex)

    /**
     * 查询订单数，活动数
     */
    fun getActivityCountAndOrderCountH(bean: MinActBean)

    /**
     * Receives the refund order amount as a String, not a number, so any numeric handling is left
     * to the implementer.
     */
    fun getRefundOrderAmountH(refundOrderAmount: String)

    /**
     * 会员消费统计
     */
    fun memberStatisticsH(bean: MemberStatisticsBean)

    /**
     * Receives the withdrawal limit entries returned by the dictionary-code query, as a mutable
     * list of WithdrawLimitedBean.
     */
    fun queryDictByDictCodeH(withdrawLimiteds: MutableList<WithdrawLimitedBean>)

}
