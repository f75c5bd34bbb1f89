@file:JvmName("ParamDaoExt")

package client.xiudian_overseas.base.ext

import client.xiudian_overseas.base.app.BaseApplication
import client.xiudian_overseas.base.db.ParamDao

/** The application's settings store; callers use it as `paramDao` and as `getParamDao()`. */
val paramDao: ParamDao
    @JvmName("paramDaoProperty") get() = BaseApplication.instance.paramsDB

fun getParamDao(): ParamDao = paramDao
