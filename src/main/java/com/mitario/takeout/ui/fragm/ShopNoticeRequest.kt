/*
 * Callable that asks the provider API for a shop notice when invoked, passing the notice's code as
 * the noticeId parameter. The request goes through callBackRequest with a LoadingCallBack bound to
 * the fragment's context. A failure shows its message as a toast on the fragment, while a
 * successful response is not processed here.
 */
package com.mitario.takeout.ui.fragm

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.RetrofitManager
import client.xiudian_overseas.base.net.call_back.LoadingCallBack
import com.torsavan.provider.net.ProviderApi
import com.mitario.takeout.been.json.ShopNoticeBean
import kotlin.jvm.internal.Ref

class ShopNoticeRequest(shopNotice: ShopNoticeBean, fragment: MineFragment, index: Ref.IntRef, needDisplayUnread: Ref.BooleanRef, mutableList: MutableList<*>) : () -> Unit  {
    private val shopNotice: ShopNoticeBean;
    private val fragment: MineFragment;
    private val index: Ref.IntRef;
    private val needDisplayUnread: Ref.BooleanRef;
    private val mutableList: MutableList<*>;
    init {
        this.shopNotice=shopNotice
        this.fragment=fragment
        this.index=index
        this.needDisplayUnread=needDisplayUnread
        this.mutableList=mutableList
    }
    override fun invoke() {
        val map = HashMap<String, String>()
        // The noticeId key is put only for a non-null, non-empty code; otherwise the request is
        // sent with an empty map.
        if (!shopNotice.code.isNullOrEmpty()) {
            map["noticeId"] = shopNotice.code ?: ""
        }

        val observable = RetrofitManager.instance.setCreate(ProviderApi::class.java).getShopNotice(map = map)
        // requireContext throws if the fragment is not attached to a context when this runs.
        observable.callBackRequest(fragment.requireContext(), object : LoadingCallBack() {
            override fun callBackFail(e: Throwable, msg: String) {
                fragment.showToast(msg)
            }

            override fun callBackSuccess(responseBeen: ResponseBeen) {
            }
        })
    }
}
