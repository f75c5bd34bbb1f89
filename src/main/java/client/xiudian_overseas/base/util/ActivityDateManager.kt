package client.xiudian_overseas.base.util

import client.xiudian_overseas.base.common.ConstantUtil
import client.xiudian_overseas.base.ext.paramDao

object ActivityDateManager {
    /** Forgets the signed-in user: the Token and the shop and channel ids. */
    fun cleanUserDate() {
        paramDao.setValue(ConstantUtil.KEY_TOKEN, "")
        paramDao.setValue(ConstantUtil.KEY_SHOP_ID, "")
        paramDao.setValue(ConstantUtil.KEY_SPREAD_ID, "")
    }
}
