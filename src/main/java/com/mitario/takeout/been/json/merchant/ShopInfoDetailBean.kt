package com.mitario.takeout.been.json.merchant

/**
 * Every field is a nullable String, including statuses, amounts and dates, so callers must
 * null-check and parse before use.
 */
class ShopInfoDetailBean {
    /**
     * 1: 预审通过 2:预审未通过 3：审核通过 4:审核未通过
     */
    var isUpload: String? = null
    var businessPathNumber: String? = null // 营业执照证件号
    var desc: String? = null //商家描述
    var merchantProvincesJson: String? = null//商家地址的省id
    var merchantWebsite: String? = null//商家官网
    var other: String? = null//其它资质
    var otherQualifications: String? = null //开具食品经营许可证(餐饮类)
    var bankCardHolderName: String? = null //结算银行开户人名称（适用于非中国大陆银行卡）
    var companyName: String? = null //公司注册名称
    var updateTime: String? = null
    var bigPicture: String? = null//门头照
    var shopFacePic: String? = null//门店照片
    var bankCardNo: String? = null//结算银行卡号
    var bankProvincesJson: String? = null //所属银行的省id
    var isNew: String? = null //是否是新用户1：是 0：more开通外卖
    var shopInPic: String? = null//店内照片
    var businessMerchantName: String? = null//营业执照商家名称（原注册名称）
    var notice: String? = null//注册时填写的注意事项
    /**
     * Also text: match "0" to "3" as strings.
     */
    var signStatus: String? = null//电签状态 0：发起电签 1:待签约 2：法人已签约 3：商家已签约（顾问补签）
    var ipcNumber: String? = null//食品经营许可证编号
    var businessPath: String? = null   //营业执照路径
    var bankCode: String? = null//银行编码
    var idCardExpireTime: String? = null//法人身份证到期日期
    var idCardName: String? = null //法人身份证姓名
    var idCardBack: String? = null//法人身份证反面
    var registerAmount: String? = null//注册资金
    var legalPersonHandlerPic: String? = null//法人手持身份证照
    var businessTimeEnd: String? = null//营业执照有效期(结束)
    var foodLicensePath: String? = null// 餐饮服务许可证
    var contactEmail: String? = null//商家邮箱
    var businessScope: String? = null //营业执照商家经营范围
    var bankName: String? = null//所属银行
    var businessTimeStart: String? = null//营业执照有效期(开始)
    var businessAddress: String? = null//营业执照商家地址
    var moreQualifications: String? = null//开具其它资质
    var idCardFront: String? = null//法人身份证正面照
    var legalPersonTelNumber: String? = null//法人手机号
    var permitPath: String? = null //食品经营许可证
    var legalPersonIdCard: String? = null//法人身份证号
    var signPicture: String? = null//电子签字图片
    var legalPersonIdCardNumber: String? = null//法人身份证号和身份证号码一致
    var bankCardPic: String? = null//结算银行卡照片
}
