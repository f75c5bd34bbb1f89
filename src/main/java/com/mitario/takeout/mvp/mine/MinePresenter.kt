/*
 * Connects the "mine" screens to their data layer. Each public P method hands its arguments and
 * the caller's Context to the matching M method of a MineModel and returns nothing. Results travel
 * back the other way: the model calls the MineHandler object registered in init, and each of its H
 * methods passes its payload unchanged to the like-named V method of the attached MineView.
 * Nothing is cached here, so a screen sees data only through the V callback that follows a P call.
 * The handler is registered during construction, before any P method can be called.
 */
package com.mitario.takeout.mvp.mine

import android.content.Context

import client.xiudian_overseas.base.mvp.presenter.BasePresenter

import com.torsavan.provider.been.http.ApplyWithdrawHttpBean
import com.torsavan.provider.been.http.PageHttpBean
import com.torsavan.provider.been.http.SaveShopRoleHttpBean
import com.torsavan.provider.been.http.SaveStaffHttpBean
import com.torsavan.provider.been.http.ShopSettleAccountHttpBean
import com.torsavan.provider.been.http.SwitchStaffHttpBean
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

/**
 * Binding the generic to MineView is what lets the handler below call the V methods on view.
 */
class MinePresenter : BasePresenter<MineView>() {

    /**
     * Anonymous MineHandler that turns model callbacks into view calls. Every forward uses view?.,
     * so a result that arrives while view is null is dropped without error or retry.
     */
    private val mineHandler = object : MineHandler {

        // Keeps the interface's default behaviour for plain messages: msg and isMine go to the
        // super implementation and are not shown on the view here.
        override fun singleHandler(msg: String, isMine: Boolean) {
            super.singleHandler(msg, isMine)
        }

        override fun getApplyLogoutAccountStatusH(logoutAccountBean: LogoutAccountBean) {
            view?.getApplyLogoutAccountStatusV(logoutAccountBean)
        }

        override fun updateShopTelH() {
            view?.updateShopTelV()
        }

        override fun updateShopPasswordH() {
            view?.updateShopPasswordV()
        }

        override fun applyLogoutH() {
            view?.applyLogoutV()
        }

        override fun getShopRoleListH(roleListBean: MutableList<ShopRoleBean>) {
            view?.getShopRoleListV(roleListBean)
        }

        override fun saveShopRoleH() {
            view?.saveShopRoleV()
        }

        // The boolean reports whether the delete went through and reaches the view as it is, so
        // the screen decides how to react to false.
        override fun delShopRoleH(isSaveSuc: Boolean) {
            view?.delShopRoleV(isSaveSuc)
        }

        override fun updateManagerH() {
            view?.updateManagerV()
        }

        override fun getShopBalanceIndexH(shopBalanceIndex: ShopBalanceIndex) {
            view?.getShopBalanceIndexV(shopBalanceIndex)
        }

        override fun getShopStaffListH(list: MutableList<EmployeeAccountBean>) {
            view?.getShopStaffListV(list)
        }

        override fun switchShopStaffState() {
            view?.switchShopStaffStateV()
        }

        override fun saveShopStaffH() {
            view?.saveShopStaffV()
        }

        override fun getShopStaffH() {
            view?.getShopStaffV()
        }

        override fun getShopInfoH(shopInfoBean: ShopInfoBean) {
            view?.getShopInfoV(shopInfoBean)
        }

        override fun getShopSettleAccountH(shopSettleAccountBean: ShopSettleAccountBean) {
            view?.getShopSettleAccountV(shopSettleAccountBean)
        }

        override fun setShopSettleAccountH() {
            view?.setShopSettleAccountV()
        }

        // isSug carries both success and failure of the withdrawal request, so the view gets
        // either case through this one callback.
        override fun applyWithdrawH(isSug: Boolean) {
            view?.applyWithdrawV(isSug)
        }

        override fun listWithdrawsH(withdrawListBean: WithdrawListBean) {
            view?.listWithdrawsV(withdrawListBean)
        }

        // Same success-flag pattern as applyWithdrawH, here for loading the withdrawal page
        // amounts.
        override fun homePageH(isSug: Boolean) {
            view?.homePageV(isSug)
        }

        override fun getShopNoticeListH(mutableList: MutableList<ShopNoticeBean>) {
            view?.getShopNoticeListV(mutableList)
        }

        override fun queryDictByDictCodeH(withdrawLimiteds: MutableList<WithdrawLimitedBean>) {
            view?.queryDictByDictCodeV(withdrawLimiteds)
        }

        override fun getActivityCountAndOrderCountH(bean: MinActBean) {
            view?.getActivityCountAndOrderCountV(bean)
        }

        override fun memberStatisticsH(bean: MemberStatisticsBean) {
            view?.memberStatisticsV(bean)
        }

        override fun merchantMealListH(mutableList: MutableList<ServicePayBean>) {
            view?.merchantMealListV(mutableList)
        }

        override fun getShopInfoByShopIdH(bean: ShopServicePayBean) {
            view?.getShopInfoByShopIdV(bean)
        }

        override fun wxAuthorizationH(str: String) {
            view?.wxAuthorizationV(str)
        }

        override fun getOrderIdH(str: String) {
            view?.getOrderIdV(str)
        }

        override fun isAuthorizedH(bean: IsAuthorizedBean) {
            view?.isAuthorizedV(bean)
        }

        override fun getShopCodeH(str: String) {
            view?.getShopCodeV(str)
        }

        override fun getRefundOrderAmountH(str: String) {
            view?.getRefundOrderAmountV(str)
        }

        // The only callback with a nullable payload. A null is forwarded unchanged, so
        // getOrderStatusV must cope with a missing result.
        override fun getOrderStatusH(bean: ServicePayResultBean?) {
            view?.getOrderStatusV(bean)
        }

        // Messages from the model go to the view's showToast and are also skipped when view is
        // null.
        override fun showToast(msg: String) {
            view?.showToast(msg)
        }
    }

    /**
     * Initialized after mineHandler, because Kotlin runs property initializers in source order. A
     * new MineModel is passed to the inherited createModel for each presenter instance.
     */
    private val mineModel = createModel(MineModel())

    init {
        // By this point both mineHandler and mineModel are set, because init blocks run in source
        // order after the declarations above. Placing this block above either declaration would
        // stop it compiling.
        mineModel.setModelHandler(mineHandler)
    }

    /**
     * 申请注销账号状态查询
     */
    fun getApplyLogoutAccountStatusP(context: Context, apply_type: String) {
        // apply_type is passed through without checks, and the status comes back through
        // getApplyLogoutAccountStatusH as a LogoutAccountBean.
        mineModel.getApplyLogoutAccountStatusM(context, apply_type)
    }

    /**
     * 修改手机号码
     */
    fun updateShopTelP(context: Context, message_code: String, new_tel: String) {
        mineModel.updateShopTelM(context, message_code, new_tel)
    }

    /**
     * 修改密码
     */
    fun updateShopPasswordP(context: Context, old_password: String, password: String) {
        mineModel.updateShopPasswordM(context, old_password, password)
    }

    /**
     * 申请注销账号
     */
    fun applyLogoutP(context: Context) {
        mineModel.applyLogoutM(context)
    }

    /**
     * 获取账号权限列表
     */
    fun getShopRoleListP(context: Context) {
        mineModel.getShopRoleListM(context)
    }

    /**
     * 角色保存
     */
    fun saveShopRoleP(
            context: Context,
            saveShopRoleHttpBean: SaveShopRoleHttpBean
    ) {
        mineModel.saveShopRoleM(context, saveShopRoleHttpBean)
    }

    /**
     * 角色删除
     */
    fun delShopRoleP(
            context: Context,
            saveShopRoleHttpBean: SaveShopRoleHttpBean
    ) {
        // Saving and deleting take the same SaveShopRoleHttpBean type. Deleting answers through
        // delShopRoleH with a success flag, while saving answers through saveShopRoleH with no
        // payload.
        mineModel.delShopRoleM(context, saveShopRoleHttpBean)
    }


    /**
     * 修改商家头像
     */
    fun updateManagerP(context: Context, head_img: String) {
        mineModel.updateManagerM(context, head_img)
    }

    /**
     * 获取收款账户入口
     */
    fun getShopBalanceIndexP(context: Context, shop_id: String) {
        mineModel.getShopBalanceIndexM(context, shop_id)
    }

    /**
     * 员工账号启用/禁用
     */
    fun switchShopStaffStateP(
            context: Context,
            switchStaffHttpBean: SwitchStaffHttpBean
    ) {
        // The result of the enable/disable toggle comes back through switchShopStaffState, the one
        // handler method without the H suffix.
        mineModel.switchShopStaffStateM(context, switchStaffHttpBean)
    }

    /**
     * 员工账号保存
     */
    fun saveShopStaffP(
            context: Context,
            saveStaffHttpBean: SaveStaffHttpBean
    ) {
        mineModel.saveShopStaffM(context, saveStaffHttpBean)
    }

    /**
     * 获取员工列表
     */
    fun getShopStaffListP(context: Context) {
        mineModel.getShopStaffListM(context)
    }

    /**
     * 通过staff_id获取员工
     */
    fun getShopStaffP(
            context: Context,
            staff_id: String
    ) {
        // getShopStaffH carries no payload, so the staff record fetched for staff_id does not
        // reach the view through this class; the view is only told that the call returned.
        mineModel.getShopStaffM(context, staff_id)
    }

    /**
     * 获取商家信息
     */
    fun getShopInfoP(context: Context) {
        mineModel.getShopInfoM(context)
    }

    /**
     * 获取商家结算账户信息
     */
    fun getShopSettleAccountP(context: Context, shopId: String, type: String) {
        mineModel.getShopSettleAccountM(context, shopId, type)
    }

    /**
     * 提交商家结算账户
     */
    fun setShopSettleAccountP(
            context: Context,
            shopSettleAccountHttpBean: ShopSettleAccountHttpBean
    ) {
        mineModel.setShopSettleAccountM(context, shopSettleAccountHttpBean)
    }

    /**
     * 申请提现
     */
    fun applyWithdrawP(
            context: Context,
            withdrawHttpBean: ApplyWithdrawHttpBean
    ) {
        // The outcome arrives as a boolean through applyWithdrawH, not as a bean.
        mineModel.applyWithdrawM(context, withdrawHttpBean)
    }

    /**
     * 提现记录列表
     */
    fun listWithdrawsP(context: Context, page: String, size: String, status: String? = null) {
        // page and size are strings, not numbers. status defaults to null, so listWithdrawsP(ctx,
        // "1", "20") passes "1", "20" and null on to listWithdrawsM.
        mineModel.listWithdrawsM(context, page, size, status)
    }

    /**
     * 提现页面获取金额
     */
    fun homePageP(context: Context) {
        mineModel.homePageM(context)
    }

    /**
     * 商家公告列表
     */
    fun getShopNoticeListP(context: Context, pageHttpBean: PageHttpBean) {
        // Paging state lives in pageHttpBean, which the caller owns and must advance itself.
        // Notices come back as a list through getShopNoticeListH.
        mineModel.getShopNoticeListM(context, pageHttpBean)
    }

    /**
     * 查询字段给定值
     */
    fun queryDictByDictCodeP(context: Context, dictCode: String) {
        mineModel.queryDictByDictCodeM(context, dictCode)
    }

    /**
     * 查询商家营销活动和待处理订单数量
     */
    fun getActivityCountAndOrderCountP(context: Context) {
        mineModel.getActivityCountAndOrderCountM(context)
    }

    /**
     * 查询商家会员卡购买量
     */
    fun memberStatisticsP(context: Context) {
        mineModel.memberStatisticsM(context)
    }

    /**
     * 获取续费套餐
     */
    fun merchantMealListP(context: Context, isMini: String) {
        // isMini is a string flag forwarded as it is. The packages come back as a list of
        // ServicePayBean through merchantMealListH.
        mineModel.merchantMealListM(context, isMini)
    }

    /**
     * 商家授权后获取商家信息
     */
    fun getShopInfoByShopIdP(context: Context, shopId: String) {
        mineModel.getShopInfoByShopIdM(context, shopId)
    }

    /**
     * 微信商家授权
     */
    fun wxAuthorizationP(context: Context, mealId: String, shopId: String) {
        // mealId and shopId are passed unchanged, and the reply reaches wxAuthorizationV as a
        // plain String.
        mineModel.wxAuthorizationM(context, mealId, shopId)
    }

    /**
     * 获取订单Id
     */
    fun getOrderIdP(context: Context) {
        // Takes no arguments besides Context, and the id is delivered as a String through
        // getOrderIdH.
        mineModel.getOrderIdM(context)
    }

    /**
     * 获取Order状态
     */
    fun getOrderStatusP(context: Context, orderId: String) {
        // Takes an orderId string and answers through getOrderStatusH, whose ServicePayResultBean
        // may be null.
        mineModel.getOrderStatusM(context, orderId)
    }

    /**
     * 微信授权查询 isAuthorized
     */
    fun isAuthorizedP(context: Context) {
        // The authorization state returns as an IsAuthorizedBean through isAuthorizedH.
        mineModel.isAuthorizedM(context)
    }

    /**
     * 获取邀请码
     */
    fun getShopCodeP(context: Context) {
        // The invitation code comes back as a String through getShopCodeH.
        mineModel.getShopCodeM(context)
    }

    /**
     * 获取退款订单金额
     */
    fun getRefundOrderAmountP(context: Context) {
        // The refund amount reaches getRefundOrderAmountV as a String, exactly as the handler
        // receives it.
        mineModel.getRefundOrderAmountM(context)
    }

}
