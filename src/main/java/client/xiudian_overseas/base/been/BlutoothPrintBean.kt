/*
 * Mutable holder for one order receipt. It carries text fields for the shop, order, payment and
 * customer, an optional bitmap, a list of line items, discount lines and an integer print-mode
 * code. Every field except payStyle is nullable and starts as null, so code that prints the bean
 * has to handle missing values.
 */
package client.xiudian_overseas.base.been

import android.graphics.Bitmap

class BlutoothPrintBean {
    //补单标志
    var orderMark: String? = null
    var shopGift: String? = null
    //店铺名称
    var shopName: String? = null
    //流水号
    var orderNo: String? = null
    //创建时间
    var orderTime: String? = null
    //订单业务类型
    var payMethod: String? = null
    //平台单号
    var transCode: String? = null
    // 地址
    var customerAddress: String? = null
    var erBitmap: Bitmap? =null
    /**
     * Amounts such as this one are held as preformatted strings, not numbers.
     */
    var wxPayPrice:String? = null
    //支付方式
    var payType:String? = null
    var orderAddition:BlutoothPrintAddition? =null
    var payTypeName:String? = null
    var predictCode:String? = null
    //用户留言 制作留言
    var orderNote:String? =null
    //打印序号
    var printNumbers:String? = null
    //订单列表
    var orderContent: List<BlutoothPrintItem>? = null
    //包装符
    var mealFee:String? = null
    //餐位数
    var numberSeats:String? =null
    var tableName:String? = null
    //总价
    var totalPrice:String? = null
    //成本价
    var costPrice:String? = null
    var memberPayPrice:String? = null
    //优惠list
    var fullReduction:ArrayList<String>? = null
    var platName:String? = null
   // 客人姓名
    var customerName:String? = null
    // 客人电话
    var customerTel:String? =null
   // 打印方式（蓝牙，wifi，其他）方便后期扩展不同的设备不同的打印功能
    var payStyle: Int = 2

}
