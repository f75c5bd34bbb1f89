package com.torsavan.provider.net

import client.xiudian_overseas.base.ext.getParamDao
import com.torsavan.provider.been.http.AdBean
import com.torsavan.provider.been.http.AdPayToErBean
import com.torsavan.provider.been.http.AdvertisementQualificationBean
import com.torsavan.provider.been.http.CancelOrderHttpBean
import com.torsavan.provider.been.http.DtoBean
import com.torsavan.provider.been.http.OrderIdBean
import com.torsavan.provider.been.http.OrderOtherCancleBean
import com.torsavan.provider.been.http.OrderOtherIdBean
import com.torsavan.provider.been.http.OrderOtherResen
import com.torsavan.provider.been.http.StoreAccountBean
import com.torsavan.provider.been.http.WarnAccountSubmitBean
import io.reactivex.Observable

/**
 * Each bridge in DefaultImpls takes the target instance as its first argument and calls through
 * it, so any object implementing this interface can be used with these helpers.
 */
interface ProviderApi{

    /*
     * Default-argument bridges: when bit 0 of the mask is set, the stored "Token"
     * value replaces the token argument. Super calls with defaults are rejected.
     */
    object DefaultImpls {

        @JvmStatic
        fun `getLogByToday$default`(api: ProviderApi, token: String?, map: Map<String, Any>, mask: Int, marker: Any?): Observable<*> {
            // The marker check comes before the token lookup. A non-null marker therefore throws
            // without reading getParamDao() and without calling api.
            if (marker != null) {
                // The message names its own function. If a bridge is copied or renamed, update the
                // name in the string too, or the exception will point at the wrong call.
                throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getLogByToday")
            }
            // The stored "Token" value is read on every call, not captured once. A token saved
            // after this object was created is used by the next request. When bit 0 is set, the
            // token argument is ignored entirely, even a non-null one.
            return api.getLogByToday(if ((mask and 1) != 0) getParamDao().getValue("Token") else token, map)
        }

        /**
         * Body-carrying variant: the bean goes to storeAccount exactly as given, whatever the
         * mask. Only the token slot can be replaced.
         */
        @JvmStatic
        fun `storeAccount$default`(api: ProviderApi, token: String?, bean: StoreAccountBean, mask: Int, marker: Any?): Observable<*> {
            if (marker != null) {
                throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: storeAccount")
            }
            return api.storeAccount(if ((mask and 1) != 0) getParamDao().getValue("Token") else token, bean)
        }

        @JvmStatic
        fun `findLog$default`(api: ProviderApi, token: String?, map: Map<String, Any>, mask: Int, marker: Any?): Observable<*> {
            if (marker != null) {
                throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: findLog")
            }
            return api.findLog(if ((mask and 1) != 0) getParamDao().getValue("Token") else token, map)
        }

        @JvmStatic
        fun `findList$default`(api: ProviderApi, token: String?, map: Map<String, Any>, mask: Int, marker: Any?): Observable<*> {
            if (marker != null) {
                throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: findList")
            }
            return api.findList(if ((mask and 1) != 0) getParamDao().getValue("Token") else token, map)
        }

        @JvmStatic
        fun `listThirdOrder$default`(api: ProviderApi, token: String?, map: Map<String, Any>, mask: Int, marker: Any?): Observable<*> {
            if (marker != null) {
                throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: listThirdOrder")
            }
            return api.listThirdOrder(if ((mask and 1) != 0) getParamDao().getValue("Token") else token, map)
        }

        /**
         * There is no payload here, so bit 0 of mask is the only input that changes what
         * thirdOrderCount receives.
         */
        @JvmStatic
        fun `thirdOrderCount$default`(api: ProviderApi, token: String?, mask: Int, marker: Any?): Observable<*> {
            if (marker != null) {
                throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: thirdOrderCount")
            }
            return api.thirdOrderCount(if ((mask and 1) != 0) getParamDao().getValue("Token") else token)
        }

        @JvmStatic
        fun `checkUploadQualificationState$default`(api: ProviderApi, token: String?, mask: Int, marker: Any?): Observable<*> {
            if (marker != null) {
                throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: checkUploadQualificationState")
            }
            return api.checkUploadQualificationState(if ((mask and 1) != 0) getParamDao().getValue("Token") else token)
        }

        @JvmStatic
        fun `getShopBalance$default`(api: ProviderApi, token: String?, mask: Int, marker: Any?): Observable<*> {
            if (marker != null) {
                throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getShopBalance")
            }
            return api.getShopBalance(if ((mask and 1) != 0) getParamDao().getValue("Token") else token)
        }

        @JvmStatic
        fun `countShopAd$default`(api: ProviderApi, token: String?, mask: Int, marker: Any?): Observable<*> {
            if (marker != null) {
                throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: countShopAd")
            }
            return api.countShopAd(if ((mask and 1) != 0) getParamDao().getValue("Token") else token)
        }

        @JvmStatic
        fun `listIndustryAndCode$default`(api: ProviderApi, token: String?, mask: Int, marker: Any?): Observable<*> {
            if (marker != null) {
                throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: listIndustryAndCode")
            }
            return api.listIndustryAndCode(if ((mask and 1) != 0) getParamDao().getValue("Token") else token)
        }

        /**
         * Same token rule. The AdvertisementQualificationBean is forwarded as is, with no copy or
         * check in between.
         */
        @JvmStatic
        fun `uploadQualificationState$default`(api: ProviderApi, token: String?, bean: AdvertisementQualificationBean, mask: Int, marker: Any?): Observable<*> {
            if (marker != null) {
                throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: uploadQualificationState")
            }
            return api.uploadQualificationState(if ((mask and 1) != 0) getParamDao().getValue("Token") else token, bean)
        }

        @JvmStatic
        fun `addAd$default`(api: ProviderApi, token: String?, bean: AdBean, mask: Int, marker: Any?): Observable<*> {
            if (marker != null) {
                throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addAd")
            }
            return api.addAd(if ((mask and 1) != 0) getParamDao().getValue("Token") else token, bean)
        }

        @JvmStatic
        fun `updateShowType$default`(api: ProviderApi, token: String?, bean: AdPayToErBean, mask: Int, marker: Any?): Observable<*> {
            if (marker != null) {
                throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateShowType")
            }
            return api.updateShowType(if ((mask and 1) != 0) getParamDao().getValue("Token") else token, bean)
        }

        @JvmStatic
        fun `pageShopAmountLog$default`(api: ProviderApi, token: String?, map: Map<String, Any>, mask: Int, marker: Any?): Observable<*> {
            if (marker != null) {
                throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: pageShopAmountLog")
            }
            return api.pageShopAmountLog(if ((mask and 1) != 0) getParamDao().getValue("Token") else token, map)
        }

        @JvmStatic
        fun `acceptOrder$default`(api: ProviderApi, token: String?, bean: OrderOtherIdBean, mask: Int, marker: Any?): Observable<*> {
            if (marker != null) {
                throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: acceptOrder")
            }
            return api.acceptOrder(if ((mask and 1) != 0) getParamDao().getValue("Token") else token, bean)
        }

        @JvmStatic
        fun `cancelOrder$default`(api: ProviderApi, token: String?, bean: OrderOtherCancleBean, mask: Int, marker: Any?): Observable<*> {
            if (marker != null) {
                throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: cancelOrder")
            }
            return api.cancelOrder(if ((mask and 1) != 0) getParamDao().getValue("Token") else token, bean)
        }

        /**
         * The resen argument keeps its name and is passed straight to refundAction. Only the token
         * depends on mask.
         */
        @JvmStatic
        fun `refundAction$default`(api: ProviderApi, token: String?, resen: OrderOtherResen, mask: Int, marker: Any?): Observable<*> {
            if (marker != null) {
                throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: refundAction")
            }
            return api.refundAction(if ((mask and 1) != 0) getParamDao().getValue("Token") else token, resen)
        }

        @JvmStatic
        fun `completeOrder$default`(api: ProviderApi, token: String?, bean: OrderOtherIdBean, mask: Int, marker: Any?): Observable<*> {
            if (marker != null) {
                throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: completeOrder")
            }
            return api.completeOrder(if ((mask and 1) != 0) getParamDao().getValue("Token") else token, bean)
        }

        @JvmStatic
        fun `listCancelCode$default`(api: ProviderApi, token: String?, mask: Int, marker: Any?): Observable<*> {
            if (marker != null) {
                throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: listCancelCode")
            }
            return api.listCancelCode(if ((mask and 1) != 0) getParamDao().getValue("Token") else token)
        }

        @JvmStatic
        fun `selfDelivery$default`(api: ProviderApi, token: String?, bean: OrderIdBean, mask: Int, marker: Any?): Observable<*> {
            if (marker != null) {
                throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: selfDelivery")
            }
            return api.selfDelivery(if ((mask and 1) != 0) getParamDao().getValue("Token") else token, bean)
        }

        @JvmStatic
        fun `confirmDeliveryArrival$default`(api: ProviderApi, token: String?, bean: OrderIdBean, mask: Int, marker: Any?): Observable<*> {
            if (marker != null) {
                throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: confirmDeliveryArrival")
            }
            return api.confirmDeliveryArrival(if ((mask and 1) != 0) getParamDao().getValue("Token") else token, bean)
        }

        @JvmStatic
        fun `reissueDeliveryOrder$default`(api: ProviderApi, token: String?, bean: OrderIdBean, mask: Int, marker: Any?): Observable<*> {
            if (marker != null) {
                throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: reissueDeliveryOrder")
            }
            return api.reissueDeliveryOrder(if ((mask and 1) != 0) getParamDao().getValue("Token") else token, bean)
        }

        /**
         * The CancelOrderHttpBean is forwarded to printOrderMT unchanged. The bean type and the
         * function name are kept exactly as the interface call expects them.
         */
        @JvmStatic
        fun `printOrderMT$default`(api: ProviderApi, token: String?, bean: CancelOrderHttpBean, mask: Int, marker: Any?): Observable<*> {
            if (marker != null) {
                throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: printOrderMT")
            }
            return api.printOrderMT(if ((mask and 1) != 0) getParamDao().getValue("Token") else token, bean)
        }

        @JvmStatic
        fun `isAuthorized$default`(api: ProviderApi, token: String?, mask: Int, marker: Any?): Observable<*> {
            if (marker != null) {
                throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: isAuthorized")
            }
            return api.isAuthorized(if ((mask and 1) != 0) getParamDao().getValue("Token") else token)
        }

        @JvmStatic
        fun `getAdDataByType$default`(api: ProviderApi, token: String?, map: Map<String, Any>, mask: Int, marker: Any?): Observable<*> {
            if (marker != null) {
                throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAdDataByType")
            }
            return api.getAdDataByType(if ((mask and 1) != 0) getParamDao().getValue("Token") else token, map)
        }

        @JvmStatic
        fun `getAdAPPDetail$default`(api: ProviderApi, token: String?, map: Map<String, Any>, mask: Int, marker: Any?): Observable<*> {
            if (marker != null) {
                throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAdAPPDetail")
            }
            return api.getAdAPPDetail(if ((mask and 1) != 0) getParamDao().getValue("Token") else token, map)
        }

        @JvmStatic
        fun `pageShopAPPAd$default`(api: ProviderApi, token: String?, map: Map<String, Any>, mask: Int, marker: Any?): Observable<*> {
            if (marker != null) {
                throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: pageShopAPPAd")
            }
            return api.pageShopAPPAd(if ((mask and 1) != 0) getParamDao().getValue("Token") else token, map)
        }

        @JvmStatic
        fun `pageShopAdPhone$default`(api: ProviderApi, token: String?, map: Map<String, Any>, mask: Int, marker: Any?): Observable<*> {
            if (marker != null) {
                throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: pageShopAdPhone")
            }
            return api.pageShopAdPhone(if ((mask and 1) != 0) getParamDao().getValue("Token") else token, map)
        }

        /**
         * hasPay and hasPayA (below) are separate bridges with identical shapes. Each dispatches
         * only to its own method, so changing one does not affect the other.
         */
        @JvmStatic
        fun `hasPay$default`(api: ProviderApi, token: String?, map: Map<String, Any>, mask: Int, marker: Any?): Observable<*> {
            if (marker != null) {
                throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: hasPay")
            }
            return api.hasPay(if ((mask and 1) != 0) getParamDao().getValue("Token") else token, map)
        }

        @JvmStatic
        fun `findVoByShopId$default`(api: ProviderApi, token: String?, mask: Int, marker: Any?): Observable<*> {
            if (marker != null) {
                throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: findVoByShopId")
            }
            return api.findVoByShopId(if ((mask and 1) != 0) getParamDao().getValue("Token") else token)
        }

        @JvmStatic
        fun `merchantMealList$default`(api: ProviderApi, token: String?, map: Map<String, Any>, mask: Int, marker: Any?): Observable<*> {
            if (marker != null) {
                throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: merchantMealList")
            }
            return api.merchantMealList(if ((mask and 1) != 0) getParamDao().getValue("Token") else token, map)
        }

        @JvmStatic
        fun `getShopInfoByShopId$default`(api: ProviderApi, token: String?, map: Map<String, Any>, mask: Int, marker: Any?): Observable<*> {
            if (marker != null) {
                throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getShopInfoByShopId")
            }
            return api.getShopInfoByShopId(if ((mask and 1) != 0) getParamDao().getValue("Token") else token, map)
        }

        @JvmStatic
        fun `wxAuthorization$default`(api: ProviderApi, token: String?, map: Map<String, Any>, mask: Int, marker: Any?): Observable<*> {
            if (marker != null) {
                throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: wxAuthorization")
            }
            return api.wxAuthorization(if ((mask and 1) != 0) getParamDao().getValue("Token") else token, map)
        }

        @JvmStatic
        fun `getOrderId$default`(api: ProviderApi, token: String?, mask: Int, marker: Any?): Observable<*> {
            if (marker != null) {
                throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getOrderId")
            }
            return api.getOrderId(if ((mask and 1) != 0) getParamDao().getValue("Token") else token)
        }

        @JvmStatic
        fun `checkStoreFundBalance$default`(api: ProviderApi, token: String?, mask: Int, marker: Any?): Observable<*> {
            if (marker != null) {
                throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: checkStoreFundBalance")
            }
            return api.checkStoreFundBalance(if ((mask and 1) != 0) getParamDao().getValue("Token") else token)
        }

        @JvmStatic
        fun `getOrderStatus$default`(api: ProviderApi, token: String?, map: Map<String, Any>, mask: Int, marker: Any?): Observable<*> {
            if (marker != null) {
                throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getOrderStatus")
            }
            return api.getOrderStatus(if ((mask and 1) != 0) getParamDao().getValue("Token") else token, map)
        }

        @JvmStatic
        fun `findAccount$default`(api: ProviderApi, token: String?, mask: Int, marker: Any?): Observable<*> {
            if (marker != null) {
                throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: findAccount")
            }
            return api.findAccount(if ((mask and 1) != 0) getParamDao().getValue("Token") else token)
        }

        /**
         * The map is forwarded by reference. Whatever the caller puts in it, or changes later, is
         * what batchSendDeliverOrder sees.
         */
        @JvmStatic
        fun `batchSendDeliverOrder$default`(api: ProviderApi, token: String?, map: Map<String, Any>, mask: Int, marker: Any?): Observable<*> {
            if (marker != null) {
                throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: batchSendDeliverOrder")
            }
            return api.batchSendDeliverOrder(if ((mask and 1) != 0) getParamDao().getValue("Token") else token, map)
        }

        @JvmStatic
        fun `createOrder$default`(api: ProviderApi, token: String?, mask: Int, marker: Any?): Observable<*> {
            if (marker != null) {
                throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: createOrder")
            }
            return api.createOrder(if ((mask and 1) != 0) getParamDao().getValue("Token") else token)
        }

        @JvmStatic
        fun `hasPayA$default`(api: ProviderApi, token: String?, map: Map<String, Any>, mask: Int, marker: Any?): Observable<*> {
            if (marker != null) {
                throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: hasPayA")
            }
            return api.hasPayA(if ((mask and 1) != 0) getParamDao().getValue("Token") else token, map)
        }

        @JvmStatic
        fun `saveWarnAccount$default`(api: ProviderApi, token: String?, bean: WarnAccountSubmitBean, mask: Int, marker: Any?): Observable<*> {
            if (marker != null) {
                throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: saveWarnAccount")
            }
            return api.saveWarnAccount(if ((mask and 1) != 0) getParamDao().getValue("Token") else token, bean)
        }

        @JvmStatic
        fun `queryGroupByApp$default`(api: ProviderApi, token: String?, map: Map<String, Any>, mask: Int, marker: Any?): Observable<*> {
            if (marker != null) {
                throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: queryGroupByApp")
            }
            return api.queryGroupByApp(if ((mask and 1) != 0) getParamDao().getValue("Token") else token, map)
        }

        @JvmStatic
        fun `getGroupOrderInfoByApp$default`(api: ProviderApi, token: String?, map: Map<String, Any>, mask: Int, marker: Any?): Observable<*> {
            if (marker != null) {
                throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getGroupOrderInfoByApp")
            }
            return api.getGroupOrderInfoByApp(if ((mask and 1) != 0) getParamDao().getValue("Token") else token, map)
        }

        /**
         * The code string is sent exactly as given. The mask never substitutes it, only the token
         * in front of it.
         */
        @JvmStatic
        fun `newScanPickingUp$default`(api: ProviderApi, token: String?, code: String, mask: Int, marker: Any?): Observable<*> {
            if (marker != null) {
                throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: newScanPickingUp")
            }
            return api.newScanPickingUp(if ((mask and 1) != 0) getParamDao().getValue("Token") else token, code)
        }

        @JvmStatic
        fun `newCheckPredictCode$default`(api: ProviderApi, token: String?, map: Map<String, Any>, mask: Int, marker: Any?): Observable<*> {
            if (marker != null) {
                throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: newCheckPredictCode")
            }
            return api.newCheckPredictCode(if ((mask and 1) != 0) getParamDao().getValue("Token") else token, map)
        }

        /**
         * Same as newScanPickingUp: code is untouched, and bit 0 of mask chooses between the
         * stored token and the passed one.
         */
        @JvmStatic
        fun `writeOff$default`(api: ProviderApi, token: String?, code: String, mask: Int, marker: Any?): Observable<*> {
            if (marker != null) {
                throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: writeOff")
            }
            return api.writeOff(if ((mask and 1) != 0) getParamDao().getValue("Token") else token, code)
        }

        @JvmStatic
        fun `getRebateOrderLists$default`(api: ProviderApi, token: String?, map: Map<String, Any>, mask: Int, marker: Any?): Observable<*> {
            if (marker != null) {
                throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getRebateOrderLists")
            }
            return api.getRebateOrderLists(if ((mask and 1) != 0) getParamDao().getValue("Token") else token, map)
        }

        @JvmStatic
        fun `getShopCode$default`(api: ProviderApi, token: String?, mask: Int, marker: Any?): Observable<*> {
            if (marker != null) {
                throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getShopCode")
            }
            return api.getShopCode(if ((mask and 1) != 0) getParamDao().getValue("Token") else token)
        }

        @JvmStatic
        fun `getShopPayCode$default`(api: ProviderApi, token: String?, mask: Int, marker: Any?): Observable<*> {
            if (marker != null) {
                throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getShopPayCode")
            }
            return api.getShopPayCode(if ((mask and 1) != 0) getParamDao().getValue("Token") else token)
        }

        @JvmStatic
        fun `queryRefundOrder$default`(api: ProviderApi, token: String?, map: Map<String, Any>, mask: Int, marker: Any?): Observable<*> {
            if (marker != null) {
                throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: queryRefundOrder")
            }
            return api.queryRefundOrder(if ((mask and 1) != 0) getParamDao().getValue("Token") else token, map)
        }

        @JvmStatic
        fun `orderRefund$default`(api: ProviderApi, token: String?, map: Map<String, Any>, mask: Int, marker: Any?): Observable<*> {
            if (marker != null) {
                throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: orderRefund")
            }
            return api.orderRefund(if ((mask and 1) != 0) getParamDao().getValue("Token") else token, map)
        }

        @JvmStatic
        fun `shopBalanceIsFull$default`(api: ProviderApi, token: String?, map: Map<String, Any>, mask: Int, marker: Any?): Observable<*> {
            if (marker != null) {
                throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: shopBalanceIsFull")
            }
            return api.shopBalanceIsFull(if ((mask and 1) != 0) getParamDao().getValue("Token") else token, map)
        }

        @JvmStatic
        fun `pageRebateOrder$default`(api: ProviderApi, token: String?, map: Map<String, Any>, mask: Int, marker: Any?): Observable<*> {
            if (marker != null) {
                throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: pageRebateOrder")
            }
            return api.pageRebateOrder(if ((mask and 1) != 0) getParamDao().getValue("Token") else token, map)
        }

        @JvmStatic
        fun `rebateOrderDetail$default`(api: ProviderApi, token: String?, map: Map<String, Any>, mask: Int, marker: Any?): Observable<*> {
            if (marker != null) {
                throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: rebateOrderDetail")
            }
            return api.rebateOrderDetail(if ((mask and 1) != 0) getParamDao().getValue("Token") else token, map)
        }

        @JvmStatic
        fun `shopIsRebate$default`(api: ProviderApi, token: String?, map: Map<String, Any>, mask: Int, marker: Any?): Observable<*> {
            if (marker != null) {
                throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: shopIsRebate")
            }
            return api.shopIsRebate(if ((mask and 1) != 0) getParamDao().getValue("Token") else token, map)
        }

        @JvmStatic
        fun `getRefundOrderAmount$default`(api: ProviderApi, token: String?, mask: Int, marker: Any?): Observable<*> {
            if (marker != null) {
                throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getRefundOrderAmount")
            }
            return api.getRefundOrderAmount(if ((mask and 1) != 0) getParamDao().getValue("Token") else token)
        }

        @JvmStatic
        fun `getCustomerDiscount$default`(api: ProviderApi, token: String?, mask: Int, marker: Any?): Observable<*> {
            if (marker != null) {
                throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCustomerDiscount")
            }
            return api.getCustomerDiscount(if ((mask and 1) != 0) getParamDao().getValue("Token") else token)
        }

        @JvmStatic
        fun `scanOrderResult$default`(api: ProviderApi, token: String?, map: Map<String, Any>, mask: Int, marker: Any?): Observable<*> {
            if (marker != null) {
                throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: scanOrderResult")
            }
            return api.scanOrderResult(if ((mask and 1) != 0) getParamDao().getValue("Token") else token, map)
        }

        /**
         * The DtoBean goes to generateQr unchanged. A set bit 0 swaps in the stored token only.
         */
        @JvmStatic
        fun `generateQr$default`(api: ProviderApi, token: String?, bean: DtoBean, mask: Int, marker: Any?): Observable<*> {
            if (marker != null) {
                throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: generateQr")
            }
            return api.generateQr(if ((mask and 1) != 0) getParamDao().getValue("Token") else token, bean)
        }

        /**
         * isFullAccount has two bridges with the same name. They are told apart only by this map
         * parameter. If the parameter lists are made identical, the two methods clash and no
         * longer coexist.
         */
        @JvmStatic
        fun `isFullAccount$default`(api: ProviderApi, token: String?, map: Map<String, Any>, mask: Int, marker: Any?): Observable<*> {
            if (marker != null) {
                throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: isFullAccount")
            }
            // This one dispatches to the two-argument isFullAccount. Mask and marker handling is
            // the same as in every other bridge.
            return api.isFullAccount(if ((mask and 1) != 0) getParamDao().getValue("Token") else token, map)
        }

        /**
         * This is the variant without a map. It must keep a signature different from the one
         * above, and it dispatches to the single-argument isFullAccount.
         */
        @JvmStatic
        fun `isFullAccount$default`(api: ProviderApi, token: String?, mask: Int, marker: Any?): Observable<*> {
            if (marker != null) {
                throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: isFullAccount")
            }
            // As elsewhere, only bit 0 is tested. A mask of 2, 4 or any other value with bit 0
            // clear passes the caller's token through unchanged.
            return api.isFullAccount(if ((mask and 1) != 0) getParamDao().getValue("Token") else token)
        }
    }

}
