/*
 * Lets the user fill seven shop and identity photo slots shown in a two-column grid, upload each
 * picture, and save the resulting URLs. initView builds one IDPhotoBeen per label, then asks the
 * presenter for existing data, which queryShopExtInfoV writes into the items by index. Tapping an
 * item's picture button remembers it in curItem and offers camera (request 102) or gallery
 * (request 101). onActivityResult passes the chosen file to uoLoadImage, whose upload response
 * becomes curItem's imageUrl. The save button maps positions 0 to 6 onto ShopInfoDetailHttpBean
 * fields, and saveShopExtV closes the screen once the presenter reports success.
 */
package com.mitario.takeout.ui.activity.account_detail

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.been.StreamHttpBean
import client.xiudian_overseas.base.been.merchant.IDPhotoBeen
import client.xiudian_overseas.base.been.merchant.ShopInfoDetailHttpBean
import client.xiudian_overseas.base.net.RetrofitManager
import client.xiudian_overseas.base.net.call_back.LoadingCallBack
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity
import client.xiudian_overseas.base.util.ToastUtil
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.torsavan.provider.net.ProviderApi
import com.torsavan.provider.ui.DialogManagerUtils
import com.torsavan.provider.util.ImageUtil
import com.mitario.takeout.R
import com.mitario.takeout.been.GroupOrderInfoByBean
import com.mitario.takeout.been.RebateOrderDetail
import com.mitario.takeout.been.json.AreaBean
import com.mitario.takeout.been.json.IsFullAccountBean
import com.mitario.takeout.been.json.ProvinceBean
import com.mitario.takeout.been.json.account_book.AccountBook
import com.mitario.takeout.been.json.account_book.BankBean
import com.mitario.takeout.been.json.account_book.LobbyDetail
import com.mitario.takeout.been.json.account_book.LobbyOrderInfoBean
import com.mitario.takeout.been.json.account_book.SettleAccountListBean
import com.mitario.takeout.been.json.account_book.SettleAccountLogBean
import com.mitario.takeout.been.json.account_book.TakeawayOrderInfoBean
import com.mitario.takeout.been.json.account_book.TakeawayRefundBean
import com.mitario.takeout.been.json.advance.PostageBean
import com.mitario.takeout.been.json.advance.WarnBean
import com.mitario.takeout.been.json.merchant.InfoWriteBean
import com.mitario.takeout.been.json.merchant.ShopInfoDetailBean
import com.mitario.takeout.mvp.account_book.AccountBookPresenter
import com.mitario.takeout.mvp.account_book.AccountBookView
import com.mitario.takeout.ui.adapter.AdapterIdPhoto
import com.mitario.takeout.ui.dialog.ChoicePhotoDialog
import com.mitario.takeout.util.datepicker.GlideEngine
import java.io.File
import java.io.IOException
import java.util.UUID
import me.iwf.photopicker.utils.ImageCaptureManager

class IDPhotoActivity : BaseMvpActivity<AccountBookView, AccountBookPresenter>(), AccountBookView {
    /**
     * Created lazily in openCamera and again in the camera result branch; it holds
     * currentPhotoPath for the picture just taken.
     */
    private var captureManager: ImageCaptureManager? = null
    private var mAdapter: AdapterIdPhoto? = null
    /**
     * The grid item whose picture button was tapped last. The upload success callback writes into
     * whatever item this refers to when the response arrives, so tapping another item while an
     * upload is pending changes the target.
     */
    private var curItem: IDPhotoBeen? = null
    /**
     * The position of each label fixes the index that the save handler and queryShopExtInfoV use
     * for that slot. For example, index 3 maps to businessPath in both places, so reordering this
     * list means changing both mappings.
     */
    private val picInfos = arrayListOf("身份证正面", "身份证反面", "手持身份证照片", "营业执照照片", "店铺内景照", "店铺门头照", "银行卡照片")
    /**
     * Paired with picInfos by index in initView. It needs at least as many entries as picInfos, or
     * the loop that copies imageHelp throws IndexOutOfBoundsException.
     */
    private var picHelps = arrayListOf(
        R.drawable.bg_id_1,
        R.drawable.bg_id_2,
        R.drawable.bg_id_3,
        R.drawable.bg_id_4,
        R.drawable.bg_id_7,
        R.drawable.bg_id_5,
        R.drawable.bg_id_6
    )

    override fun initLayoutView(): Int {
        return R.layout.activity_id_photo
    }

    override fun initIntentData(intent: Intent) {
    }

    override fun createPresenter(): AccountBookPresenter {
        return AccountBookPresenter()
    }

    override fun initView() {
        mAdapter = AdapterIdPhoto()
        // Copies only non-empty URLs, so a slot that was never filled leaves its field in the new
        // ShopInfoDetailHttpBean at its default value.
        findViewById<TextView>(R.id.btSave).setOnClickListener {
            val shopInfoDetailHttpBean = ShopInfoDetailHttpBean()
            // Relies on setList below having filled the adapter. The indices 0 to 6 exist because
            // picInfos has exactly seven labels.
            val data = mAdapter?.data as MutableList<IDPhotoBeen>
            if (!data[0].imageUrl.isNullOrEmpty()) {
                shopInfoDetailHttpBean.idCardFront = data[0].imageUrl
            }
            if (!data[1].imageUrl.isNullOrEmpty()) {
                shopInfoDetailHttpBean.idCardBack = data[1].imageUrl
            }
            if (!data[2].imageUrl.isNullOrEmpty()) {
                shopInfoDetailHttpBean.legalPersonHandlerPic = data[2].imageUrl
            }
            if (!data[3].imageUrl.isNullOrEmpty()) {
                shopInfoDetailHttpBean.businessPath = data[3].imageUrl
            }
            if (!data[4].imageUrl.isNullOrEmpty()) {
                shopInfoDetailHttpBean.shopInPic = data[4].imageUrl
            }
            if (!data[5].imageUrl.isNullOrEmpty()) {
                shopInfoDetailHttpBean.shopFacePic = data[5].imageUrl
            }
            if (!data[6].imageUrl.isNullOrEmpty()) {
                shopInfoDetailHttpBean.bankCardPic = data[6].imageUrl
            }
            getPresenter().saveShopExtP(this, shopInfoDetailHttpBean)
        }
        findViewById<RecyclerView>(R.id.rv_id_pic).adapter = mAdapter
        findViewById<RecyclerView>(R.id.rv_id_pic).layoutManager = GridLayoutManager(this, 2)
        // Builds one item per label in picInfos order. imageUrl starts unset until the server
        // query or an upload fills it.
        val dataS = ArrayList<IDPhotoBeen>()
        picInfos.forEach {
            dataS.add(IDPhotoBeen().apply {
                name = it
            })
        }
        for (index in 0 until dataS.size) {
            dataS[index].imageHelp = picHelps[index]
        }
        mAdapter?.setList(dataS)
        // Only child views registered here reach setOnItemChildClickListener; other views in the
        // cell do not trigger it.
        mAdapter?.addChildClickViewIds(R.id.iv_id_help)
        mAdapter?.addChildClickViewIds(R.id.tv_pic)
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val data = adapter.data[position] as IDPhotoBeen
            when (view.id) {
                R.id.iv_id_help -> {
                    // Shows the helper picture for this slot, falling back to a default drawable
                    // when imageHelp is null.
                    DialogManagerUtils.getInstance().showPicPrinterSchematic(this@IDPhotoActivity, {}, null, null, "已知晓",data.imageHelp?:R.drawable.imgae_defalt, "", "${data.name}示意图")
                }
                R.id.tv_pic -> {
                    curItem = data
                    choiceDialog()
                }
            }
        }
        // Runs after setList so that queryShopExtInfoV finds the seven items it indexes into.
        getPresenter().queryShopExtInfoP(this)
    }

    private fun choiceDialog() {
        val choicePhotoDialog = ChoicePhotoDialog(this)
        choicePhotoDialog.cameraOnClick {
            // Request code 102 must match the camera branch in onActivityResult.
            openCamera(102)
        }
        choicePhotoDialog.photoOnClick {
            // Single-selection gallery pick under request code 101. onActivityResult reads its
            // result through obtainMultipleResult.
            PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .selectionMode(1) // 单选
                .forResult(101); //结果回调onActivityResult code
        }
        choicePhotoDialog.show()
    }

    /**
     * 打开相机
     */
    private fun openCamera(REQUEST_CAMERA: Int) {
        // An IOException while preparing the capture intent is caught here. The user gets a toast
        // and no activity is started.
        try {

            if (captureManager == null) {
                captureManager = ImageCaptureManager(this)
            }
            startActivityForResult(
                captureManager?.dispatchTakePictureIntent(),
                REQUEST_CAMERA
            )
        } catch (e: IOException) {
            e.printStackTrace()
            ToastUtil.Toast_ShortUtil(this, "无法创建图片文件，请检查存储空间")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled or failed results skip both branches and leave curItem's image unchanged;
        // super is still called for every result.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                102 -> {
                    //调用相机
                    if (captureManager == null) {
                        // If the manager is null here, a new one is made. The upload then runs
                        // only when currentPhotoPath is non-null.
                        captureManager = ImageCaptureManager(this)
                    }
                    if (captureManager?.currentPhotoPath != null) {
                        captureManager?.galleryAddPic()
                        uoLoadImage(captureManager?.currentPhotoPath!!)
                    }
                }
                101 -> {
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    // An empty selection is ignored; when several are returned, only the first is
                    // used.
                    if (selectList.size > 0) {
                        val localMedia: LocalMedia = selectList[0]
                        uoLoadImage(localMedia.realPath)
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Compresses the picture, saves it under a random UUID file name so repeated uploads don't
     * share a file, then Base64-encodes that file. The encoded text is posted through
     * ProviderApi.upLoadImage, and the server's data string is treated as the image URL.
     */
    private fun uoLoadImage(imageUrl: String) {
        val bitmap = ImageUtil.compress(this, imageUrl)
        val saveMyBitmap = ImageUtil.saveMyBitmap(
            UUID.randomUUID().toString() + ".jpg",
            bitmap, this
        )
        val image = ImageUtil.imageToBase64(File(saveMyBitmap).path)
        val setCreate = RetrofitManager.getInstance().setCreate(ProviderApi::class.java)
        val call = setCreate.upLoadImage(StreamHttpBean(image))
        callBackRequest(call, this, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // Writes into whichever item is current when the response arrives.
                // notifyDataSetChanged then redraws every cell, not just the changed one.
                curItem?.imageUrl = responseBeen.data
                mAdapter?.notifyDataSetChanged()
                showToastMsg("上传成功")
            }

            // On failure curItem keeps its previous URL and only the message from the callback is
            // shown.
            override fun callBackFail(e: Throwable, msg: String) {
                ToastUtil.Toast_ShortUtil(this@IDPhotoActivity, msg)
            }
        }, true)
    }

    /**
     * Presenter callback after saveShopExtP succeeds; finishing here means the screen closes only
     * after a successful save.
     */
    override fun saveShopExtV() {
        showToast("保存成功")
        finish()
    }

    /**
     * Reverse of the save handler's index mapping. An empty or null server field leaves the slot's
     * current URL in place instead of clearing it.
     */
    override fun queryShopExtInfoV(shopInfoDetailBean: ShopInfoDetailBean) {
        val data = mAdapter?.data as MutableList<IDPhotoBeen>
        if (!shopInfoDetailBean.idCardFront.isNullOrEmpty()) {
            data[0].imageUrl = shopInfoDetailBean.idCardFront
        }
        if (!shopInfoDetailBean.idCardBack.isNullOrEmpty()) {
            data[1].imageUrl = shopInfoDetailBean.idCardBack
        }
        if (!shopInfoDetailBean.legalPersonHandlerPic.isNullOrEmpty()) {
            data[2].imageUrl = shopInfoDetailBean.legalPersonHandlerPic
        }
        if (!shopInfoDetailBean.businessPath.isNullOrEmpty()) {
            data[3].imageUrl = shopInfoDetailBean.businessPath
        }
        if (!shopInfoDetailBean.shopInPic.isNullOrEmpty()) {
            data[4].imageUrl = shopInfoDetailBean.shopInPic
        }
        if (!shopInfoDetailBean.shopFacePic.isNullOrEmpty()) {
            data[5].imageUrl = shopInfoDetailBean.shopFacePic
        }
        if (!shopInfoDetailBean.bankCardPic.isNullOrEmpty()) {
            data[6].imageUrl = shopInfoDetailBean.bankCardPic
        }
        mAdapter?.notifyDataSetChanged()
    }

    /**
     * This and the remaining view callbacks only forward to the interface defaults. This screen
     * calls only queryShopExtInfoP and saveShopExtP on the presenter.
     */
    override fun backInfoListV(
        mutableList: MutableList<BankBean>,
        provinceList: MutableList<ProvinceBean>
    ) {
        super.backInfoListV(mutableList, provinceList)
    }

    override fun getAllAreaV(mutableList: MutableList<AreaBean>) {
        super.getAllAreaV(mutableList)
    }

    override fun getAccountBookInfoV(accountBook: AccountBook) {
        super.getAccountBookInfoV(accountBook)
    }

    override fun isFullAccountV(bean: IsFullAccountBean) {
        super.isFullAccountV(bean)
    }

    override fun saveShopExtInfoFromAppV() {
        super.saveShopExtInfoFromAppV()
    }

    override fun queryShopInfoWriteV(infoWriteBean: InfoWriteBean) {
        super.queryShopInfoWriteV(infoWriteBean)
    }

    override fun uploadMaterialFromAppV() {
        super.uploadMaterialFromAppV()
    }

    override fun queryShopPicWriteV(infoWriteBean: InfoWriteBean) {
        super.queryShopPicWriteV(infoWriteBean)
    }

    override fun saveShopExtPicFromAppV() {
        super.saveShopExtPicFromAppV()
    }

    override fun saveShopExtAnaUploadV() {
        super.saveShopExtAnaUploadV()
    }

    override fun rebateOrderDetailV(bean: RebateOrderDetail) {
        super.rebateOrderDetailV(bean)
    }

    override fun getLobbyOrderInfoByAppV(lobbyOrderInfoBean: LobbyOrderInfoBean) {
        super.getLobbyOrderInfoByAppV(lobbyOrderInfoBean)
    }

    override fun queryTakeawayByAppV(lobbyDetail: LobbyDetail) {
        super.queryTakeawayByAppV(lobbyDetail)
    }

    override fun getTakeawayOrderInfoByAppV(takeawayOrderInfoBean: TakeawayOrderInfoBean) {
        super.getTakeawayOrderInfoByAppV(takeawayOrderInfoBean)
    }

    override fun getTakeawayRefundByAppV(takeawayRefundBean: TakeawayRefundBean) {
        super.getTakeawayRefundByAppV(takeawayRefundBean)
    }

    override fun queryLobbyListByAppV(lobbyDetail: LobbyDetail) {
        super.queryLobbyListByAppV(lobbyDetail)
    }

    override fun getGroupOrderInfoByAppV(bean: GroupOrderInfoByBean) {
        super.getGroupOrderInfoByAppV(bean)
    }

    override fun getLogByTodayV(bean: MutableList<PostageBean>) {
        super.getLogByTodayV(bean)
    }

    override fun checkWarnV(bean: WarnBean) {
        super.checkWarnV(bean)
    }

    override fun getSettleAccountLogByAppV(settleAccountLogBean: SettleAccountLogBean) {
        super.getSettleAccountLogByAppV(settleAccountLogBean)
    }

    override fun getSettleAccountItemLogByAppV(settleAccountListBean: SettleAccountListBean) {
        super.getSettleAccountItemLogByAppV(settleAccountListBean)
    }

}
