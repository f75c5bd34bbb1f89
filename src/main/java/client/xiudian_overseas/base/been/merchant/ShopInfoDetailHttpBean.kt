/*
 * Carries the shop's legal-person identity, business licence, contact and bank details, and its
 * document and shop pictures, each as a nullable string with no defaults or checks.
 */
package client.xiudian_overseas.base.been.merchant

/**
 * Body of the saveShopExt calls; the same fields as ShopInfoDetailBean.
 */
class ShopInfoDetailHttpBean {
    /**
     * Dates such as idCardExpireTime, businessTimeStart and businessTimeEnd are plain strings, so
     * their format is whatever the caller puts in.
     */
    var idCardName: String? = null
    var legalPersonIdCardNumber: String? = null
    var idCardExpireTime: String? = null
    var businessPathNumber: String? = null
    var businessMerchantName: String? = null
    var businessScope: String? = null
    var businessAddress: String? = null
    var registerAmount: String? = null
    var businessTimeStart: String? = null
    var businessTimeEnd: String? = null
    var contactEmail: String? = null
    var bankCardHolderName: String? = null
    var bankCardNo: String? = null
    var bankCode: String? = null
    var bankName: String? = null
    var bankProvincesJson: String? = null
    var idCardFront: String? = null
    var idCardBack: String? = null
    var legalPersonHandlerPic: String? = null
    var businessPath: String? = null
    var shopInPic: String? = null
    var shopFacePic: String? = null
    var bankCardPic: String? = null
}
