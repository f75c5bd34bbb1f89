/*
 * Sends calls through the app's RetrofitManager and ProviderApi to the backend replacement that
 * BackendTest prepares, and parses each body as a ResponseBeen.
 */
package com.mitario.takeout

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.net.RetrofitManager
import com.alibaba.fastjson.JSON
import com.mitario.takeout.been.json.ShopInfoBean
import com.torsavan.provider.net.ProviderApi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's own RetrofitManager and ProviderApi reach the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class ProviderApiBackendTest : BackendTest() {

    /**
     * blockingFirst waits on the calling thread for the first emitted body, so the test reads the
     * answer directly.
     */
    private fun answer(call: io.reactivex.Observable<okhttp3.ResponseBody>): ResponseBeen =
        JSON.parseObject(call.blockingFirst().string(), ResponseBeen::class.java)

    @Test
    fun callIsAnsweredFromTheStoreAndAWrongTokenIs1002() {
        val api = RetrofitManager.instance.setCreate(ProviderApi::class.java)
        TestBackend.login()
        // Renaming the shop in the store just before the call shows that the answer is read from
        // the store at call time.
        server.store.shop(TestBackend.SHOP_ID)!!["shop_name"] = "改名后的小店"

        val shop = answer(api.getShopInfo())
        assertEquals("1000", shop.code)
        assertEquals("改名后的小店", JSON.parseObject(shop.data, ShopInfoBean::class.java).shop_name)

        // Passing a token the server never issued gives code 1002 instead of the shop.
        assertEquals("1002", answer(api.getShopInfo("Bearer not-a-token")).code)
    }
}
