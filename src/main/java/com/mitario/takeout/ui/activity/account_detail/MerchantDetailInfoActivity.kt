/*
 * Lets a merchant fill in and save legal-person ID, business-licence and bank-account details. In
 * initView the presenter first loads the bank list and the province/city/district tree
 * (backInfoListV), and only then asks for the saved details (queryShopExtInfoV), so stored bank
 * and area codes can be matched against lists already in memory. Bank, date and address popups are
 * built once on first use and then reused; their confirm buttons write back into the views and
 * into curBank or curAddress. The save button reads those views and fields into a
 * ShopInfoDetailHttpBean and sends it through saveShopExtP; on success, saveShopExtV closes the
 * screen.
 */
package com.mitario.takeout.ui.activity.account_detail

import android.content.Intent
import android.view.Gravity
import android.view.View
import client.xiudian_overseas.base.been.merchant.ShopInfoDetailHttpBean
import client.xiudian_overseas.base.ext.inputMoney
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity
import com.alibaba.fastjson.JSONObject
import com.mitario.takeout.R
import com.mitario.takeout.been.json.AreaBean
import com.mitario.takeout.been.json.ProvinceBean
import com.mitario.takeout.been.json.account_book.BankBean
import com.mitario.takeout.been.json.merchant.ShopInfoDetailBean
import com.mitario.takeout.mvp.account_book.AccountBookPresenter
import com.mitario.takeout.mvp.account_book.AccountBookView
import com.mitario.takeout.ui.dialog.AddressChoicePopup
import com.mitario.takeout.ui.dialog.BankChoiceDialog
import com.mitario.takeout.ui.dialog.ChoiceRefectTimePopup
import kotlinx.android.synthetic.main.activity_merchant_detail_info.*

/**
 *  description ：填写商家银行卡信息，商家证件信息
 * */
class MerchantDetailInfoActivity : BaseMvpActivity<AccountBookView, AccountBookPresenter>(),
    AccountBookView {

    // Nothing is read from the launching intent; all data comes through the presenter.
    override fun initIntentData(intent: Intent) {
    }

    override fun initLayoutView(): Int {
        return R.layout.activity_merchant_detail_info
    }

    override fun initView() {
        // The shared inputMoney extension is applied to the registered-capital field before any
        // saved value is put into it.
        etRegisterAmount.inputMoney(this)
        // Each value is copied only when its view is non-empty, so a blank field leaves the bean's
        // property at its default. Values are trimmed, so " abc " is sent as "abc".
        btSave.setOnClickListener {
            //保存
            val httpBean = ShopInfoDetailHttpBean()
            if (!etIdCardName.text.isNullOrEmpty()) {
                //法人身份证上名字
                httpBean.idCardName = etIdCardName.text.toString().trim()
            }
            if (!etLegalPersonIdCardNumber.text.isNullOrEmpty()) {
                //法人身份证号
                httpBean.legalPersonIdCardNumber = etLegalPersonIdCardNumber.text.toString().trim()
            }
            // This text is either a date from the picker or the fixed 长期有效 text set by the
            // shortcut below; both are sent unchanged.
            if (!etIdCardExpireTime.text.isNullOrEmpty()) {
                //法人身份证到期时间
                httpBean.idCardExpireTime = etIdCardExpireTime.text.toString().trim()
            }
            if (!etBusinessPathNumber.text.isNullOrEmpty()) {
                //营业执照编号
                httpBean.businessPathNumber = etBusinessPathNumber.text.toString().trim()
            }
            if (!etBusinessMerchantName.text.isNullOrEmpty()) {
                //商家名称
                httpBean.businessMerchantName=etBusinessMerchantName.text.toString().trim()
            }
            if (!etBusinessScope.text.isNullOrEmpty()) {
                //营业执照范围
                httpBean.businessScope = etBusinessScope.text.toString().trim()
            }
            if (!etBusinessAddress.text.isNullOrEmpty()) {
                //店铺地址
                httpBean.businessAddress = etBusinessAddress.text.toString().trim()
            }
            if (!etRegisterAmount.text.isNullOrEmpty()) {
                //注册资本
                httpBean.registerAmount = etRegisterAmount.text.toString().trim()
            }
            // The licence start and end texts are set only by the picker, by the 无期限 shortcut or
            // by the loaded data.
            if (!tvMerchantIDStartTime.text.isNullOrEmpty()) {
                //营业执照时间 开始
                httpBean.businessTimeStart = tvMerchantIDStartTime.text.toString().trim()
            }
            if (!tvMerchantIDEndTime.text.isNullOrEmpty()) {
                //营业执照时间 结束
                httpBean.businessTimeEnd = tvMerchantIDEndTime.text.toString().trim()
            }
            if (!etContactEmail.text.isNullOrEmpty()) {
                //联系人邮箱
                httpBean.contactEmail = etContactEmail.text.toString().trim()
            }
            if (!etBankCardHolderName.text.isNullOrEmpty()) {
                //持卡人姓名
                httpBean.bankCardHolderName = etBankCardHolderName.text.toString().trim()
            }
            if (!etBankCardNo.text.isNullOrEmpty()) {
                //银行卡号
                httpBean.bankCardNo = etBankCardNo.text.toString().trim()
            }
            // curBank is set either by the bank dialog or by matching the loaded bank code, so the
            // code and name are sent as a pair.
            if (curBank != null) {
                //银行简称CODE
                httpBean.bankCode = curBank?.bankCode
                //银行名称
                httpBean.bankName = curBank?.bankName
            }
            // The JSON is built by hand with the same keys that queryShopExtInfoV reads back.
            // Indices 0, 1 and 2 of curAddress are province, city and district. A missing level
            // becomes an empty string; for example, a two-level selection sends bankSideCode ''.
            // It is only built when the address label has text.
            if (!tvBankProvincesJson.text.isNullOrEmpty()) {
                //银行开户省市
                val bankAddress ="{'bankProvinceCode': '${curAddress?.getOrNull(0)?.area_id ?: ""}'," +
                        "'bankCityCode': '${curAddress?.getOrNull(1)?.area_id ?: ""}'," +
                        "'bankSideCode': '${curAddress?.getOrNull(2)?.area_id ?: ""}'," +
                        "'bankProvinceName': '${curAddress?.getOrNull(0)?.area_name ?: ""}'," +
                        "'bankCityName': '${curAddress?.getOrNull(1)?.area_name ?: ""}'," +
                        "'bankSideName': '${curAddress?.getOrNull(2)?.area_name ?: ""}'" +
                        "}"
                httpBean.bankProvincesJson = bankAddress
            }


            // The result comes back through saveShopExtV, which closes the screen.
            presenter.saveShopExtP(
                this,
                httpBean
            )
        }
        llBankProvincesJson.setOnClickListener {
            //选择开户行地址
            choiceAddress()
        }
        llBankName.setOnClickListener {
            //选择银行
            choiceBank()
        }
        llIdCardExpireTime.setOnClickListener {
            //身份证过期时间
            choiceIDTime(0, "身份证")
        }
        // Puts the fixed text straight into the expiry view without opening the picker, replacing
        // any date chosen earlier.
        tvIdCardExpireTime.setOnClickListener {
            //身份证长期有效
            etIdCardExpireTime.text = "长期有效"
        }
        llMerchantIdTimeStart.setOnClickListener {
            //营业执照开始时间
            choiceIDTime(1, "营业执照")
        }
        llMerchantIdTimeEnd.setOnClickListener {
            //营业执照过期时间
            choiceIDTime(2, "营业执照")
        }
        // Like the ID shortcut: replaces the licence end date with the fixed text.
        tvMerchantIDEndTimeNone.setOnClickListener {
            //无期限
            tvMerchantIDEndTime.text = "无期限"
        }

        // Starts the load chain: backInfoListV stores the lists and then requests the saved
        // details.
        presenter.backInfoListP(this)
    }

    var country: AreaBean? = null
    // One picker instance serves all three date targets; timeType decides which view its confirm
    // button writes to.
    private var choiceRefectTimePop: ChoiceRefectTimePopup? = null
    var provinceList: MutableList<ProvinceBean> = ArrayList()
    // 0 is ID expiry, 1 is licence start, 2 is licence end, as mapped in choiceIDTime.
    private var timeType: Int = 0
    private var popAddressChoice: AddressChoicePopup? = null
    private var bankChoicePopup: BankChoiceDialog? = null
    // The bank that will be saved; it stays null until the dialog or the loaded data sets it, and
    // then the save omits the bank code and name.
    private var curBank: BankBean? = null
    private var county: AreaBean = AreaBean()
    // Replaced by the list from backInfoListV; used both for matching the loaded code and for
    // filling the bank dialog.
    private var banks: MutableList<BankBean>? = arrayListOf()

    // The saved details are requested here rather than in initView so that banks and provinceList
    // are already filled when queryShopExtInfoV looks up codes in them.
    override fun backInfoListV(
        mutableList: MutableList<BankBean>,
        areaList: MutableList<ProvinceBean>
    ) {
        this.banks = mutableList
        this.provinceList = areaList
        //获取信息
        presenter.queryShopExtInfoP(this)
    }

    // The selected areas in province, city, district order. The address popup replaces it and
    // queryShopExtInfoV appends to it.
    private var curAddress: MutableList<AreaBean>? = arrayListOf()

    override fun createPresenter(): AccountBookPresenter {
        return AccountBookPresenter()
    }

    // Called after the presenter reports a successful save: shows the confirmation text and closes
    // the activity.
    override fun saveShopExtV() {
        showToast("保存成功")
        finish()
    }

    // Only non-empty values overwrite the views, so fields the server leaves empty keep whatever
    // they already show. The views are reached with ?. calls.
    override fun queryShopExtInfoV(shopInfoDetailBean: ShopInfoDetailBean) {
        if (!shopInfoDetailBean.idCardName.isNullOrEmpty()) {
            //法人身份证上名字
            etIdCardName?.setText(shopInfoDetailBean.idCardName.toString())
        }
        if (!shopInfoDetailBean.legalPersonIdCardNumber.isNullOrEmpty()) {
            //法人身份证号
            etLegalPersonIdCardNumber?.setText(shopInfoDetailBean.legalPersonIdCardNumber.toString())
        }
        if (!shopInfoDetailBean.idCardExpireTime.isNullOrEmpty()) {
            //法人身份证到期时间
            etIdCardExpireTime?.text = shopInfoDetailBean.idCardExpireTime.toString()
        }
        if (!shopInfoDetailBean.businessPathNumber.isNullOrEmpty()) {
            //营业执照编号
            etBusinessPathNumber?.setText(shopInfoDetailBean.businessPathNumber.toString())
        }

        if (!shopInfoDetailBean.businessMerchantName.isNullOrEmpty()) {
            //商家名称
            etBusinessMerchantName?.setText(shopInfoDetailBean.businessMerchantName.toString())
        }
        if (!shopInfoDetailBean.businessAddress.isNullOrEmpty()) {
            //店铺地址
            etBusinessAddress?.setText(shopInfoDetailBean.businessAddress.toString())
        }
        if (!shopInfoDetailBean.businessScope.isNullOrEmpty()) {
            //营业执照范围
            etBusinessScope?.setText(shopInfoDetailBean.businessScope.toString())
        }
        if (!shopInfoDetailBean.registerAmount.isNullOrEmpty()) {
            //注册资本
            etRegisterAmount?.setText(shopInfoDetailBean.registerAmount.toString())
        }
        if (!shopInfoDetailBean.businessTimeStart.isNullOrEmpty()) {
            //营业执照时间 开始
            tvMerchantIDStartTime?.text = shopInfoDetailBean.businessTimeStart.toString()
        }
        if (!shopInfoDetailBean.businessTimeEnd.isNullOrEmpty()) {
            //营业执照时间 结束
            tvMerchantIDEndTime?.text = shopInfoDetailBean.businessTimeEnd.toString()
        }
        if (!shopInfoDetailBean.contactEmail.isNullOrEmpty()) {
            //联系人邮箱
            etContactEmail?.setText(shopInfoDetailBean.contactEmail.toString())
        }
        if (!shopInfoDetailBean.bankCardHolderName.isNullOrEmpty()) {
            //持卡人姓名
            etBankCardHolderName?.setText(shopInfoDetailBean.bankCardHolderName.toString())
        }
        if (!shopInfoDetailBean.bankCardNo.isNullOrEmpty()) {
            //银行卡号
            etBankCardNo?.setText(shopInfoDetailBean.bankCardNo.toString())
        }

        // curBank is only set when the loaded code appears in banks. The name shown comes from the
        // response, not from the matched list entry. With no match, the label and curBank stay
        // unchanged.
        if (!shopInfoDetailBean.bankCode.isNullOrEmpty()) {
            //银行编码对应的银行名字
            banks?.forEach {
                if (it.bankCode == shopInfoDetailBean.bankCode) {
                    curBank = BankBean().apply {
                        bankName = shopInfoDetailBean.bankName
                        bankCode = shopInfoDetailBean.bankCode
                    }
                    //银行名称
                    tvBankCode?.text = shopInfoDetailBean.bankName.toString()
                }
            }
        }

        // The province must match by code. City and district match either by a non-null code or by
        // name; for example, a stored bankCityName equal to a city's area_name picks that city
        // even when bankCityCode is absent. Each match appends to curAddress in the order the save
        // handler reads back as indices 0 to 2. The names are joined with no separator.
        if (!shopInfoDetailBean.bankProvincesJson.isNullOrEmpty()) {
            //银行开户省市
            var address = ""
            provinceList.forEach {
                if (it.area_id.equals(
                        JSONObject.parseObject(shopInfoDetailBean.bankProvincesJson)
                            .getString("bankProvinceCode")
                    )
                ) {
                    address += it.area_name
                    curAddress?.add(
                        AreaBean().apply {
                            area_id = it.area_id
                            area_name = it.area_name
                            parent_id = it.parent_id
                            id = it.id
                        }
                    )
                    //市、区县数据
                    it.cityList?.forEach { city ->
                        if ((city.area_id.equals(
                                JSONObject.parseObject(shopInfoDetailBean.bankProvincesJson)
                                    .getString("bankCityCode")
                            ) && JSONObject.parseObject(shopInfoDetailBean.bankProvincesJson)
                                .getString("bankCityCode") != null) || (city.area_name.equals(
                                JSONObject.parseObject(shopInfoDetailBean.bankProvincesJson)
                                    .getString("bankCityName")
                            ))
                        ) {
                            curAddress?.add(AreaBean().apply {
                                area_id = city.area_id
                                area_name = city.area_name
                                parent_id = city.parent_id
                                id = city.id
                            })
                            address += city.area_name
                            city.districtList?.forEach { county ->
                                if ((county.area_id.equals(
                                        JSONObject.parseObject(
                                            shopInfoDetailBean.bankProvincesJson
                                        ).getString("bankSideCode")
                                    ) && JSONObject.parseObject(
                                        shopInfoDetailBean.bankProvincesJson
                                    ).getString("bankSideCode") != null) || (county.area_name.equals(
                                        JSONObject.parseObject(
                                            shopInfoDetailBean.bankProvincesJson
                                        ).getString("bankSideName")
                                    ))
                                ) {
                                    curAddress?.add(AreaBean().apply {
                                        area_id = county.area_id
                                        area_name = county.area_name
                                        parent_id = county.parent_id
                                        id = county.id
                                    })
                                    address += county.area_name
                                }
                            }
                        }
                    }
                }
            }
            // If nothing matched, the label is set to an empty string, and the save handler then
            // leaves bankProvincesJson out.
            tvBankProvincesJson?.text = address
        }
    }


    /****
     * 选择银行卡
     */
    private fun choiceBank() {
        // The dialog is built on the first tap with the banks list at that moment, or with an
        // empty list if banks is null. Later taps reopen the same instance only when it is not
        // already showing.
        if (bankChoicePopup == null) {
            bankChoicePopup =
                BankChoiceDialog(
                    this,
                    banks ?: mutableListOf(),
                    View.OnClickListener {
                        if (it.id == R.id.btConfirm) {
                            // getData returns a bank name. curBank becomes the last entry whose
                            // name equals it, but the label is set to the returned text even when
                            // no entry matches.
                            val curBankData = bankChoicePopup?.getData()
                            banks?.forEach { bankData ->
                                if (bankData.bankName == curBankData) {
                                    curBank = bankData
                                }
                            }
                            tvBankCode.text = curBankData
                        }
                        // Every click routed to this listener dismisses the dialog, whether or not
                        // it was the confirm button.
                        bankChoicePopup?.dismiss()
                    })
            // Anchored to the bottom of ll_main with no offset.
            bankChoicePopup!!
                .showAtLocation(
                    ll_main,
                    Gravity.BOTTOM,
                    0,
                    0
                )
        } else if (!bankChoicePopup!!.isShowing) {
            bankChoicePopup!!
                .showAtLocation(
                    ll_main,
                    Gravity.BOTTOM,
                    0,
                    0
                )
        }
    }

    /****
     * type 0 身份证 1 营业执照开始时间 2 营业执照结束时间
     */
    private fun choiceIDTime(type: Int, des: String) {
        // timeType is set before the popup is shown. The listener is created only once, so it
        // reads the current timeType at confirm time; this lets the same popup write to whichever
        // view opened it.
        timeType = type
        if (choiceRefectTimePop == null) {
            choiceRefectTimePop = ChoiceRefectTimePopup(this, des, View.OnClickListener {
                when (it.id) {
                    R.id.btConfirm -> {
                        // The cases match the type values passed from initView: 0 for ID expiry, 1
                        // for licence start, 2 for licence end.
                        when (timeType) {
                            0 -> {
                                //身份证
                                val time = choiceRefectTimePop?.getdata()
                                etIdCardExpireTime.text = time
                            }
                            1 -> {
                                //营业执照开始
                                val time = choiceRefectTimePop?.getdata()
                                tvMerchantIDStartTime.text = time
                            }
                            2 -> {
                                //营业执照结束
                                val time = choiceRefectTimePop?.getdata()
                                tvMerchantIDEndTime.text = time
                            }
                        }
                    }
                }
                // The popup is dismissed after any click, confirm or not.
                choiceRefectTimePop?.dismiss()
            })
            choiceRefectTimePop!!
                .showAtLocation(
                    ll_main,
                    Gravity.BOTTOM,
                    0,
                    0
                )
        } else if (!choiceRefectTimePop!!.isShowing) {
            choiceRefectTimePop!!
                .showAtLocation(
                    ll_main,
                    Gravity.BOTTOM,
                    0,
                    0
                )
        }
    }

    /*******
     * 选择地址
     */
    private fun choiceAddress() {
        // Built on first use with provinceList and reused after that; a second tap while it is
        // showing does nothing.
        if (popAddressChoice == null) {
            popAddressChoice =
                AddressChoicePopup(this, provinceList, View.OnClickListener {
                    if (it.id == R.id.btConfirm) {
                        // The popup's selection replaces curAddress completely with a new list.
                        // Non-empty area names are joined with no separator; for example, province
                        // A, city B and an empty district name give AB.
                        curAddress = popAddressChoice?.getdata()?.toMutableList()
                        var addressData = ""
                        curAddress?.forEach { data ->
                            addressData += if (data.area_name.isNullOrEmpty()) {
                                ""
                            } else {
                                data.area_name.toString()
                            }
                        }
                        //银行开户省市
                        tvBankProvincesJson.text = addressData
                    }
                    // The popup is dismissed on any click; only the confirm button changes
                    // curAddress and the label.
                    popAddressChoice?.dismiss()
                })
            popAddressChoice!!
                .showAtLocation(
                    ll_main,
                    Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
                    0,
                    0
                )
        } else if (!popAddressChoice!!.isShowing) {
            popAddressChoice!!
                .showAtLocation(
                    ll_main,
                    Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
                    0,
                    0
                )
        }
    }
}
