/*
 * Shared compile-time constants: preference keys, screen request codes, HTML templates for styled
 * text, share-target codes and SDK identifiers.
 */
package client.xiudian_overseas.base.common

object ConstantUtil {
    //常用数据key
    const val KEY_TOKEN = "Token"
    const val KEY_LANGUAGE = "language"//用户选择的语言
    const val KEY_LANGUAGE_SYSTEM = "languageSystem"//系统语言
    const val KEY_COUNTRY = "country"//国家
    const val KEY_CURRENCY = "currency"//币种
    /**
     * The request codes cover 10000 to 10015 with no repeats; SERVICE_TIME_CHOICE_ACTIVITY_2 takes
     * 10012 out of order. A new code should take an unused value so that every code stays unique.
     */
    const val REFRESH = 10000//刷新的key
    const val RULE_ADD_ACTIVITY = 10001//增加规则
    const val PRODUCT_CHOICE_ACTIVITY = 10002//选择产品的页码
    const val PRODUCT_ADD_ACTIVITY = 10003//创建或者修改产品的页面
    const val SERVICE_TIME_CHOICE_ACTIVITY = 10004//选择服务时间的页码
    const val SERVICE_TIME_CHOICE_ACTIVITY_2 = 10012//选择服务时间的页码
    const val NOTICE_ACTIVITY = 10006//公告
    const val SHOP_CATE = 10005//选择店铺所属行业
    const val ADDRESS_ACTIVITY = 10007//选择地址
    const val ACTIVITY_ADD_ACTIVITYY = 10008//新增活动
    const val ACTIVITY_TEMPLES = 10014//包装袋
    const val ACTIVITY_DETAILS_ACTIVITY = 10009//活动详情
    const val PRINTER_SETTING_ACTIVITY = 10010//打印机设置主页
    const val PRINTER_MODIFY_ACTIVITY = 10011//修改打印机信息页面
    const val SELECT_REJECT_REASON = 10013 //选择拒单理由
    const val ACTIVITY_SCAN  = 10015//扫码
    /**
     * Each template wraps the literal {replace} marker, which is swapped for the text to show.
     * Levels 1 to 3 nest one to three big tags, and each added tag enlarges the text one more
     * step.
     */
    const val BIGDEMOL_1_LEVEL = "<font><big>{replace}</big></font>"
    const val BIGDEMOL_2_LEVEL = "<font><big><big>{replace}</big></big></font>"
    const val BIGDEMOL_3_LEVEL = "<font><big><big><big>{replace}</big></big></big></font>"
    /**
     * The red variants are the same three levels with a font colour added.
     */
    const val BIGDEMOL_RED_1_LEVEL = "<font color=#ed2860><big>{replace}</big></font>"
    const val BIGDEMOL_RED_2_LEVEL = "<font color=#ed2860><big><big>{replace}</big></big></font>"
    const val BIGDEMOL_RED_3_LEVEL = "<font color=#ed2860><big><big><big>{replace}</big></big></big></font>"
    const val Green_Text = "<font color= #13b88a>{replace}</font>"
    //蓝牙打印配置
    const val KEY_BLUETOOTH_ADDRESS = "bluetooth_address"
    const val KEY_BLUETOOTH_NAME = "bluetooth_name"

    //登录相关的key
    const val TERMINAL_CODE = "1"
    const val KEY_SHOP_ID = "shopId"
    const val KEY_SPREAD_ID = "spreadId" //渠道Id

    //常量
    const val ROWS = 10

    //UnionSDK账户
    const val UnionSDK_APP_ID = "UNIONSDK_APP_ID_PLACEHOLDER"
    const val UnionSDK_APP_KEY = "UNIONSDK_APP_KEY_PLACEHOLDER"
    const val UnionSDK_SECREKEY = "UNIONSDK_SECRET_KEY_PLACEHOLDER"

    const val ADD_KEY = "ADD_KEY_PLACEHOLDER"
    //分享平台
    const val SHARE_WECHAT =1
    const val SHARE_WECHAT_FRIEND = 2
    const val SHARE_QQ =3
    const val SHARE_QQ_FRIEND = 4
    const val SHARE_SAVE_PIC = 5

    const val SERVICE_TEl = -2066

    //wx
    const val APP_ID = "WECHAT_APP_ID_PLACEHOLDER"

    //ALIPAY_APP_ID
    const val ALIPAY_APP_ID = "ALIPAY_APP_ID_PLACEHOLDER"



    const val SDK_PAY_FLAG = 1

    //支持的业参数
    const val SUPORT_BUSINESS = "suport_business"

    //扫码数据
    const val SCAN_DATA = "scan_data"

    const val FINANCIAL_TYPE = "financial_type"
}
