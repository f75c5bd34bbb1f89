/*
 * Checks the stored settings through paramDao under Robolectric's application. Unset strings read
 * as "" and unset booleans as false, and a second setValue replaces the first.
 * UrlUtil.getUrlByToken adds the stored Token, without its "Bearer " part, as a token query
 * parameter.
 */
package client.xiudian_overseas.base

import client.xiudian_overseas.base.app.BaseApplication
import client.xiudian_overseas.base.ext.paramDao
import client.xiudian_overseas.base.net.UrlUtil

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class ParamDaoTest {

    @Test
    fun keepsAndReplacesValues() {
        assertEquals("", paramDao.getValue("Token"))
        paramDao.setValue("Token", "Bearer first")
        paramDao.setValue("Token", "Bearer second")
        assertEquals("Bearer second", paramDao.getValue("Token"))
        assertFalse(paramDao.getBooleanValue("hasAbnormalOrder"))
        paramDao.setBooleanValue("hasAbnormalOrder", true)
        assertTrue(paramDao.getBooleanValue("hasAbnormalOrder"))
    }

    @Test
    fun urlByTokenCarriesTheStoredTokenWithoutItsPrefix() {
        paramDao.setValue("Token", "Bearer abc123")
        // The stored "Bearer abc123" becomes token=abc123, added after a question mark on the
        // given address.
        assertEquals("https://h5.shop.example/a?token=abc123", UrlUtil.getUrlByToken("https://h5.shop.example/a"))
    }
}
