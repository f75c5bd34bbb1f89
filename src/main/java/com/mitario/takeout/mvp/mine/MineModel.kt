/*
 * Wraps the shop "mine" section's server calls so the handler receives parsed results instead of
 * raw responses. Each method builds its request input as a query map or a request bean, sends it
 * through mainService with callBackRequest and a LoadingCallBack, and returns nothing. On success
 * the ResponseBeen data string is parsed with fastjson into a bean, a list, a Boolean or a plain
 * string, and passed to the matching modelHandler method. Failure and server messages mostly go to
 * modelHandler.showToast. The methods share no state besides mainService and modelHandler, so
 * results arrive through callbacks in whatever order the requests complete.
 */
package com.mitario.takeout.mvp.mine

import android.content.Context

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.call_back.LoadingCallBack

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.torsavan.provider.been.http.ApplyLogoutHttpBean
import com.torsavan.provider.been.http.ApplyWithdrawHttpBean
import com.torsavan.provider.been.http.PageHttpBean
import com.torsavan.provider.been.http.SaveShopRoleHttpBean
import com.torsavan.provider.been.http.SaveStaffHttpBean
import com.torsavan.provider.been.http.ShopSettleAccountHttpBean
import com.torsavan.provider.been.http.SwitchStaffHttpBean
import com.torsavan.provider.been.http.UpdateManagerHttpBean
import com.torsavan.provider.been.http.UpdateShopPasswordHttpBean
import com.torsavan.provider.been.http.UpdateShopTelHttpBean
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
import com.mitario.takeout.been.json.ShopNoticeListBean
import com.mitario.takeout.been.json.ShopRoleBean
import com.mitario.takeout.been.json.ShopSettleAccountBean
import com.mitario.takeout.been.json.WithdrawListBean
import com.mitario.takeout.been.json.account_book.WithdrawLimitedBean
import com.mitario.takeout.mvp.BaseMainModel

/**
 * Every public method ends in M and reports through a modelHandler method ending in H or through
 * showToast. A caller must read results from the MineHandler, never from return values. Most
 * methods override all three LoadingCallBack hooks: callBackSuccess, callBackFail and
 * showToastMsg.
 */
class MineModel : BaseMainModel<MineHandler>() {
    /**
     * 查询注销账号状态
     */
    fun getApplyLogoutAccountStatusM(context: Context, apply_type: String) {
        // The map starts empty and gets apply_type only when it is non-empty, so an empty argument
        // sends no apply_type key at all rather than an empty value.
        val map = HashMap<String, String>()
        if (apply_type.isNotEmpty()) {
            map["apply_type"] = apply_type
        }
        // A failure and a server message both end in the same toast here, so the handler cannot
        // tell them apart.
        mainService.getApplyLogoutAccountStatus(map).callBackRequest(context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // The data goes to the parser without the empty check that getShopRoleListM uses,
                // so the handler receives whatever fastjson gives for that text.
                val beanLog = JSON.parseObject(responseBeen.data, LogoutAccountBean::class.java)
                modelHandler.getApplyLogoutAccountStatusH(beanLog)

            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }

            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }

    /**
     * 商户修改登录密码
     */
    fun updateShopPasswordM(context: Context, old_password: String, password: String) {
        // The old password comes first and the new one second, matching the method's parameter
        // order; swapping the arguments would send them reversed.
        val bean = UpdateShopPasswordHttpBean(old_password, password)
        mainService.updateShopPassword(bean).callBackRequest(context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // Success carries no parsed data; the handler is only told that the change went
                // through.
                modelHandler.updateShopPasswordH()
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }

            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }

    /**
     * 商户修改手机号
     */
    fun updateShopTelM(context: Context, message_code: String, new_tel: String) {
        // The third constructor argument is always the fixed text "user", whatever the caller
        // passes.
        val bean = UpdateShopTelHttpBean(message_code, new_tel, "user")
        mainService.updateShopTel(bean).callBackRequest(context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                modelHandler.updateShopTelH()
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }

            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }

    /**
     * 申请注销商户
     */
    fun applyLogoutM(context: Context) {
        // The only request value is the fixed text "2"; the method takes no input besides the
        // context.
        val bean = ApplyLogoutHttpBean("2")
        mainService.applyLogout(bean).callBackRequest(context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                modelHandler.applyLogoutH()
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }

            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }


    /**
     * 商户角色列表
     */
    fun getShopRoleListM(context: Context) {
        mainService.getShopRoleList().callBackRequest(context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // isNullOrEmpty covers both null and "", so the handler always gets a list. For
                // example, data "" gives an empty ArrayList instead of reaching parseArray.
                if (!responseBeen.data.isNullOrEmpty()) {
                    val list = JSON.parseArray(responseBeen.data, ShopRoleBean::class.java)
                    modelHandler.getShopRoleListH(list)
                } else {
                    modelHandler.getShopRoleListH(ArrayList<ShopRoleBean>())
                }
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }

            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }

    /**
     * 新增和编辑商户角色
     */
    fun saveShopRoleM(context: Context, saveShopRoleHttpBean: SaveShopRoleHttpBean) {
        // The same bean type serves both add and edit, and delShopRoleM reuses it too. This
        // callback overrides only two hooks, so showToastMsg keeps LoadingCallBack's own behaviour
        // here.
        mainService.saveShopRole(saveShopRoleHttpBean).callBackRequest(context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                modelHandler.saveShopRoleH()
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }

    /**
     * 删除商户角色
     */
    fun delShopRoleM(context: Context, saveShopRoleHttpBean: SaveShopRoleHttpBean) {
        mainService.delShopRole(saveShopRoleHttpBean).callBackRequest(context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // Outcome is reported as a Boolean rather than by separate handler methods: true
                // on success and false on failure.
                modelHandler.delShopRoleH(true)
            }

            override fun callBackFail(e: Throwable, msg: String) {
                // The failure message is not toasted on this path; only delShopRoleH(false) tells
                // the handler, and any message display is left to it.
                modelHandler.delShopRoleH(false)
            }

            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }


    /**
     * 商户主账号信息修改
     */
    fun updateManagerM(context: Context, head_img: String) {
        // The head image text is the only field sent; the method changes nothing else on the
        // manager account.
        val bean = UpdateManagerHttpBean(head_img)
        mainService.updateManager(bean).callBackRequest(context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                modelHandler.updateManagerH()
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }

            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }

    /**
     * 获取商户账户首页
     */
    fun getShopBalanceIndexM(context: Context, shop_id: String) {
        val map = HashMap<String, String>()

        // As in getApplyLogoutAccountStatusM, an empty shop_id is left out of the map rather than
        // sent as an empty parameter.
        if (shop_id.isNotEmpty()) {
            map["shop_id"] = shop_id
        }
        mainService.getShopBalanceIndex(map).callBackRequest(
            context,
            object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    // The data is parsed straight into ShopBalanceIndex with no empty check before
                    // it.
                    val bean =
                        JSON.parseObject(responseBeen.data, ShopBalanceIndex::class.java)
                    modelHandler.getShopBalanceIndexH(bean)
                }

                override fun callBackFail(e: Throwable, msg: String) {
                    modelHandler.showToast(msg)
                }

                override fun showToastMsg(msg: String) {
                    modelHandler.showToast(msg)
                }
            })
    }

    /**
     * 商户员工列表
     */
    fun getShopStaffListM(context: Context) {
        mainService.getShopStaffList().callBackRequest(context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // parseArray runs directly on the data; unlike the role list, there is no fallback
                // to an empty list.
                val list = JSON.parseArray(responseBeen.data, EmployeeAccountBean::class.java)
                modelHandler.getShopStaffListH(list)
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }

            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }

    /**
     * 员工账号状态切换
     */
    fun switchShopStaffStateM(context: Context, switchStaffHttpBean: SwitchStaffHttpBean) {
        // The bean is passed through unchanged; this method adds no fields of its own.
        mainService.switchShopStaffState(switchStaffHttpBean).callBackRequest(
            context,
            object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    // This handler method has no H suffix, unlike the others; the name is used as
                    // it stands.
                    modelHandler.switchShopStaffState()
                }

                override fun callBackFail(e: Throwable, msg: String) {
                    modelHandler.showToast(msg)
                }

                override fun showToastMsg(msg: String) {
                    modelHandler.showToast(msg)
                }
            })
    }

    /**
     * 新增和编辑员工账号
     */
    fun saveShopStaffM(context: Context, saveStaffHttpBean: SaveStaffHttpBean) {
        // One endpoint covers both adding and editing staff; the contents of saveStaffHttpBean
        // decide which happens.
        mainService.saveShopStaff(saveStaffHttpBean).callBackRequest(context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                modelHandler.saveShopStaffH()
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }

            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }

    /**
     * 查询员工信息详情
     */
    fun getShopStaffM(context: Context, staff_id: String) {
        val map = HashMap<String, String>()
        // staff_id is always put, even when empty, unlike the guarded keys in the methods above.
        map["staff_id"] = staff_id
        mainService.getShopStaff(map).callBackRequest(context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                val bean = JSON.parseObject(responseBeen.data, EmployeeAccountBean::class.java)
                modelHandler.getShopStaffH()
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }

            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }

    /**
     * 查询商户信息
     */
    fun getShopInfoM(context: Context) {
        mainService.getShopInfo().callBackRequest(context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                val bean = JSON.parseObject(responseBeen.data, ShopInfoBean::class.java)
                modelHandler.getShopInfoH(bean)

            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }

            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }


    /**
     * 查询商户分账信息
     */
    fun getShopSettleAccountM(context: Context, shop_id: String, type: String) {
        val map = HashMap<String, String>()
        // Both keys are always sent. For example, shop_id "" and type "1" give the map
        // {shop_id="", type="1"}.
        map["shop_id"] = shop_id
        map["type"] = type
        mainService.getShopSettleAccount(map).callBackRequest(context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                val bean = JSON.parseObject(responseBeen.data, ShopSettleAccountBean::class.java)
                modelHandler.getShopSettleAccountH(bean)
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }

            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }

    /**
     * 设置商户分账信息
     */
    fun setShopSettleAccountM(context: Context, shopSettleAccountHttpBean: ShopSettleAccountHttpBean) {
        // Success only signals completion; the handler gets no data back from the setting call.
        mainService.setShopSettleAccount(shopSettleAccountHttpBean).callBackRequest(context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                modelHandler.setShopSettleAccountH()
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }

            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }

    /**
     * 申请提现
     */
    fun applyWithdrawM(context: Context, withdrawHttpBean: ApplyWithdrawHttpBean) {
        mainService.applyWithdraw(withdrawHttpBean).callBackRequest(context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // The handler is only ever called with true from here; a failed request just shows
                // the toast and never reaches applyWithdrawH.
                modelHandler.applyWithdrawH(true)
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }

            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }

    /**
     * 提现记录列表
     */
    fun listWithdrawsM(context: Context, page: String, size: String, status: String? = null) {
        val map = HashMap<String, String>()
        map["page"] = page
        map["size"] = size
        // status is the only optional key: null or "" leaves it out. For example,
        // listWithdrawsM(ctx, "1", "10") sends just page=1 and size=10.
        if (!status.isNullOrEmpty())
            map["status"] = status
        mainService.listWithdraws(map).callBackRequest(context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // The whole page object goes to the handler, not only its records, unlike
                // getShopNoticeListM.
                val bean = JSON.parseObject(responseBeen.data, WithdrawListBean::class.java)
                modelHandler.listWithdrawsH(bean)
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }

            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }

    /**
     * 账户限制提现说明
     */
    fun queryDictByDictCodeM(context: Context, dictCode: String) {
        val map = HashMap<String, String>()
        // The key is camel-case dictCode, so callers pass the code text as it is to be sent.
        map["dictCode"] = dictCode
        mainService.queryDictByDictCode(map).callBackRequest(context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // The response is expected to be a JSON array; each element becomes one
                // WithdrawLimitedBean.
                val list = JSON.parseArray(responseBeen.data, WithdrawLimitedBean::class.java)
                modelHandler.queryDictByDictCodeH(list)
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }

            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }

    /**
     * 我的页面获取 订单 活动 数量
     */
    fun getActivityCountAndOrderCountM(context: Context) {
        mainService.getActivityCountAndOrderCount().callBackRequest(
            context,
            object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    // Both counts come back in one MinActBean, so one request fills both numbers.
                    val bean = JSON.parseObject(responseBeen.data, MinActBean::class.java)
                    modelHandler.getActivityCountAndOrderCountH(bean)
                }

                override fun callBackFail(e: Throwable, msg: String) {
                    modelHandler.showToast(msg)
                }

                override fun showToastMsg(msg: String) {
                    modelHandler.showToast(msg)
                }
            })
    }

    /**
     * 获取首页悬浮窗信息
     */
    fun homePageM(context: Context) {
        mainService.homePage().callBackRequest(context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // Only the flag field of the response object is read and everything else is
                // ignored; the handler receives that single Boolean.
                val b = JSONObject.parseObject(responseBeen.data).getBoolean("flag")
                modelHandler.homePageH(b)
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }

            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }

    /**
     * 后台查询发布出来的公告信息
     */
    fun getShopNoticeListM(context: Context, pageHttpBean: PageHttpBean) {
        val map = HashMap<String, String>()
        // Each of page and size is added only when it is non-null and non-empty. For example, page
        // "2" with size null sends only page=2.
        pageHttpBean.page?.let {
            if (it.isNotEmpty())
                map["page"] = it
        }
        pageHttpBean.size?.let {
            if (it.isNotEmpty())
                map["size"] = it
        }
        mainService.getShopNoticeList(map).callBackRequest(context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                val bean = JSON.parseObject(responseBeen.data, ShopNoticeListBean::class.java)
                // A missing records field becomes an empty list, so the handler always gets a list
                // of notices, never null.
                modelHandler.getShopNoticeListH(bean.records ?: ArrayList<ShopNoticeBean>())
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }

            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }

    /**
     * 获取会员统计
     */
    fun memberStatisticsM(context: Context) {
        mainService.memberStatistics().callBackRequest(context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // Only null is checked here; an empty string still goes to parseObject, unlike the
                // isNullOrEmpty guard used for roles.
                if (responseBeen.data != null) {
                    val bean =
                        JSON.parseObject(responseBeen.data, MemberStatisticsBean::class.java)
                    modelHandler.memberStatisticsH(bean)
                } else {
                    // A freshly built MemberStatisticsBean stands in when data is null, so the
                    // handler always receives an object.
                    modelHandler.memberStatisticsH(MemberStatisticsBean())
                }
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }

            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }

    //获取服务套餐
    fun merchantMealListM(context: Context, isMini: String) {
        val map = HashMap<String, String>()
        // isMini is already a String, so toString returns the same text; the value is always sent,
        // even when empty.
        map["isMini"] = isMini.toString()

        mainService.merchantMealList(map).callBackRequest(context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                if (responseBeen.data != null) {
                    // A null data string gives an empty ArrayList; any other text, including "",
                    // is handed to parseArray.
                    val bean = JSON.parseArray(responseBeen.data, ServicePayBean::class.java)
                    modelHandler.merchantMealListH(bean)
                } else {
                    modelHandler.merchantMealListH(ArrayList<ServicePayBean>())
                }
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }

            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }

    //查询商户信息
    fun getShopInfoByShopIdM(context: Context, shopId: String) {
        val map = HashMap<String, String>()
        // The key here is shopId in camel case, while getShopBalanceIndexM uses shop_id; each
        // endpoint has its own spelling.
        map["shopId"] = shopId

        mainService.getShopInfoByShopId(map).callBackRequest(context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                val bean = JSON.parseObject(responseBeen.data, ShopServicePayBean::class.java)
                modelHandler.getShopInfoByShopIdH(bean)
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }

            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }

    //选择好套餐表后调用授权自定义底单
    fun wxAuthorizationM(context: Context, mealId: String, shopId: String) {
        val map = HashMap<String, String>()
        // Both mealId and shopId are always sent, with no check for empty values.
        map["mealId"] = mealId
        map["shopId"] = shopId

        mainService.wxAuthorization(map).callBackRequest(context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // JSON.parse returns a general object, and the cast requires the data to parse to
                // a string value; a JSON object or array there would make the cast throw inside
                // the success callback.
                val bean = JSON.parse(responseBeen.data) as String
                modelHandler.wxAuthorizationH(bean)
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }

            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }

    //获取授权接口订单号
    fun getOrderIdM(context: Context) {
        mainService.getOrderId().callBackRequest(context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // The data is passed through without parsing; null becomes "", so the handler
                // always gets a non-null order id text.
                modelHandler.getOrderIdH(responseBeen.data ?: "")
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }

            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }

    //查询订单状态
    fun getOrderStatusM(context: Context, orderId: String) {
        val map = HashMap<String, String>()
        map["orderId"] = orderId

        mainService.getOrderStatus(map).callBackRequest(context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // Null or empty data gives the handler null instead of a bean, so getOrderStatusH
                // must accept null as a result.
                if (responseBeen.data.isNullOrEmpty()) {
                    modelHandler.getOrderStatusH(null)
                } else {
                    // Only non-empty data reaches the parser, so a blank reply never turns into an
                    // empty ServicePayResultBean.
                    val bean = JSON.parseObject(responseBeen.data, ServicePayResultBean::class.java)
                    modelHandler.getOrderStatusH(bean)
                }
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }

            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }

    //判断用户是否已经订购,如果订购了服务套餐，那么商家可以自定义底单
    fun isAuthorizedM(context: Context) {
        mainService.isAuthorized().callBackRequest(context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // The result is parsed with no null or empty check, so the handler receives
                // whatever the parser yields.
                val bean = JSON.parseObject(responseBeen.data, IsAuthorizedBean::class.java)
                modelHandler.isAuthorizedH(bean)
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }

            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }

    //获取商铺号码
    fun getShopCodeM(context: Context) {
        mainService.getShopCode().callBackRequest(context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // The shop code is passed on as raw text; a null data string becomes "".
                modelHandler.getShopCodeH(responseBeen.data ?: "")
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }

            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }

    //获取订单对账时候退款金额和订单总金额
    fun getRefundOrderAmountM(context: Context) {
        mainService.getRefundOrderAmount().callBackRequest(context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // Null data becomes "0" rather than "", so the handler can always read the value
                // as number text.
                modelHandler.getRefundOrderAmountH(responseBeen.data ?: "0")
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }

            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }
}
