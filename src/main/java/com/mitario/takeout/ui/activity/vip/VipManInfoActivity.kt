/*
 * Shows one member's profile, balance totals and tags, and lets staff top up, deduct, open the
 * edit screen or show a binding QR code. The member id comes from the launch extras and is read in
 * initIntentData. Each onResume sends that id to the presenter, whose getOneVipListV callback
 * caches the result in bean and memberMoney and fills the views. The top-up and deduct dialogs
 * report back through updateInfo and saleInfo, which read bean.mchMemberId, so they rely on a
 * response having arrived first. The binding dialog hands back a bitmap that saveImage writes to
 * shared storage.
 */
package com.mitario.takeout.ui.activity.vip

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast

import client.xiudian_overseas.base.net.UrlUtil
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity
import client.xiudian_overseas.base.util.CommonUtil

import com.bumptech.glide.Glide
import com.torsavan.provider.been.http.AddDialogBean
import com.torsavan.provider.been.http.AddMoneyVipBean
import com.torsavan.provider.been.http.SaleMoneyVipBean
import com.mitario.takeout.R
import com.mitario.takeout.been.VipListBean
import com.mitario.takeout.been.json.TagBean
import com.mitario.takeout.been.json.VipOneBean
import com.mitario.takeout.mvp.vip.AddDialogInter
import com.mitario.takeout.mvp.vip.VipListPresenter
import com.mitario.takeout.mvp.vip.VipListView
import com.mitario.takeout.ui.dialog.DialogAddMoney
import com.mitario.takeout.ui.dialog.DialogSaleMoney
import com.mitario.takeout.ui.dialog.ErWerCodeDialog
import com.mitario.takeout.util.ShopStorage
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

import java.io.File
import java.io.FileOutputStream
import java.util.Random

import kotlinx.android.synthetic.main.activity_vip_man_info.*
import org.jetbrains.anko.startActivity

/**
 * Acts as the view for VipListPresenter and as the callback target of the money dialogs and the QR
 * dialog, all registered through setmInter(this).
 */
class VipManInfoActivity : BaseMvpActivity<VipListView, VipListPresenter>(), VipListView, View.OnClickListener,
    AddDialogInter {
    var vipListBean: VipListBean? = null

    /**
     * Rebuilt from the response labels on every load and handed to the flow layout adapter.
     */
    var iTagList: MutableList<TagBean> = mutableListOf()

    private var introduceList: MutableList<VipOneBean.Label>? = null
    override fun initView() {
        nb_product_manager.modifyRightTitle("账户记录")
        nb_product_manager.rightTitle().setTextColor(resources.getColor(R.color.black666666))
        // Opens the account-record screen with whatever bean holds at click time, which is the
        // default VipOneBean until the first response arrives; a null phone is sent as a single
        // space.
        nb_product_manager.setINavRightOnClick {
            startActivity<VipManSaleInfoActivity>("id" to id, "phone" to (bean.phone ?: " "), "name" to bean.memberName)
        }

        tv_addmoney.setOnClickListener(this)
        tv_withhold.setOnClickListener(this)
        rl_edit_info.setOnClickListener(this)
    }

    /**
     * Sent as "memberId" both in loadData and in the top-up and deduct requests.
     */
    var id: String = ""
    var name: String = ""
    var memberId: String = ""
    /**
     * Forwarded to the edit screen under the key "memberId"; stays empty when the extra is absent.
     */
    var memberIds: String = ""
    /**
     * Copied from totalBalance on each load so the deduct dialog can show the current balance.
     */
    var memberMoney: String = ""
    override fun initIntentData(intent: Intent) {
        val bundle: Bundle? = intent.extras
        bundle?.let {
            // toString on a missing extra gives the text "null", not an empty string.
            id = bundle.getString("id").toString()
            name = bundle.getString("name").toString()
        }
        // Only an empty name falls back to the generic title.
        if (name != "") nb_product_manager.modifyTitle(name) else nb_product_manager.modifyTitle("用户")
        if (bundle?.getString("memberIds") != null) {
            memberIds = bundle.getString("memberIds").toString()
        }
    }


    override fun initLayoutView(): Int {
        return R.layout.activity_vip_man_info
    }

    override fun createPresenter(): VipListPresenter {
        return VipListPresenter()
    }

    /**
     * Reloading here refreshes the totals after the edit screen or a dialog closes.
     */
    override fun onResume() {
        super.onResume()
        loadData()

    }

    fun loadData() {
        val hashMap = HashMap<String, String>()
        hashMap.put("memberId", id)
        presenter.getOneVipListP(this, hashMap)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_addmoney -> {
                val dialogAddMoney = DialogAddMoney()
                dialogAddMoney.setmInter(this)
                dialogAddMoney.setmContext(this)
                dialogAddMoney.show(supportFragmentManager, "lable")
            }

            R.id.tv_withhold -> {
                val dialogSaleMoney = DialogSaleMoney()
                dialogSaleMoney.setmInter(this)
                dialogSaleMoney.setmContext(this)
                // The dialog receives the balance and name from the most recent load; before any
                // load these are empty strings.
                dialogSaleMoney.money = memberMoney
                dialogSaleMoney.name = name
                dialogSaleMoney.show(supportFragmentManager, "lable1")

            }

            R.id.rl_edit_info -> {
                val intent = Intent(this, EditVipManInfoActivity::class.java)
                val bundle = Bundle()
                bundle.putString("id", id)
                bundle.putString("name", name)
                bundle.putString("memberId", memberIds)
                intent.putExtras(bundle)
                // Request code 140 is the one checked in onActivityResult.
                startActivityForResult(intent, 140)

            }
        }
    }

    /**
     * Clearing the views and setting a fresh adapter replaces the previous tag set; each tag is
     * inflated with the same grey background and text color.
     */
    private fun introduceTagList(tags: MutableList<TagBean>) {
        fl_list_1.removeAllViews()
        fl_list_1.adapter = object : TagAdapter<TagBean>(tags) {
            override fun getView(parent: FlowLayout?, position: Int, t: TagBean?): View {
                val tv = LayoutInflater.from(this@VipManInfoActivity)
                    .inflate(R.layout.label_merchant_tag_vip, null) as TextView
                tv.text = t?.name
                tv.background = resources.getDrawable(R.drawable.shape_15_e0e0e0)
                tv.setTextColor(resources.getColor(R.color.text_color_666666))
                return tv
            }
        }

    }

    var bean = VipOneBean()

    /**
     * A null response keeps the previous bean, so the fields are redrawn from old data. The tags
     * are read from the argument itself, so with a null response they end up empty.
     */
    override fun getOneVipListV(beans: VipOneBean?) {
        beans?.let {
            bean = beans
        }
        memberId = bean.memberId.toString()
        memberMoney = bean.totalBalance.toString()
        tv_user_name.text = bean.memberName
        // memberLevel 1 shows the ordinary label and icon; any other value shows the stored-value
        // label and icon.
        if (bean.memberLevel != 1) {
            tv_user_type.text = "储值会员"
            Glide.with(this).load(resources.getDrawable(R.drawable.man1)).into(iv_head)
        } else {
            tv_user_type.text = "普通会员"
            Glide.with(this).load(resources.getDrawable(R.drawable.man)).into(iv_head)
        }

        tv_user_phone.text = bean.phone ?: ""
        tv_user_day.text = bean.memberBirthday ?: ""
        // A non-empty openId is shown and the arrow is hidden. Otherwise the text becomes a link
        // that opens the QR dialog.
        if (bean.openId != null && bean.openId != "") {
            iv_permiss_go.visibility = View.GONE
            tv_user_phone_permiss.text = bean.openId ?: ""
        } else {

            tv_user_phone_permiss.setTextColor(resources.getColor(R.color.colorPrimary))
            tv_user_phone_permiss.text = "未授权，去授权"
            tv_user_phone_permiss.setOnClickListener {
                val dialog = ErWerCodeDialog()
                dialog.setmInter(this@VipManInfoActivity)
                // The base URL follows debug mode, and the shop token is appended after
                // "/member/bind/".
                dialog.url = if (CommonUtil.isDebugMode(this@VipManInfoActivity)) UrlUtil.debugUrlWx + "/member/bind/" + ShopStorage.getShopInfo().shop_token else UrlUtil.releaseUrlWx + "/member/bind/" + ShopStorage.getShopInfo().shop_token
                dialog.show(supportFragmentManager, "vipOne")
            }

        }


        // Clearing first stops repeated loads from stacking duplicate tags.
        iTagList.clear()
        beans?.let { it ->
            it.label?.let {
                it.forEach {
                    val taBean = TagBean()
                    taBean.name = it.labelName
                    iTagList.add(taBean)

                }
            }

        }
        introduceTagList(iTagList)
        tv_money.text = "" + bean.totalBalance + "元"

        // For example, recharge 100, gift 20 gives "100元(赠送20元)".
        tv_accruing_amounts.text = "" + bean.totalRechargeMoney + "元(赠送" + bean.totalGiveMoney + "元)"
        tv_accruing_sale.text = "" + bean.totalConsumeMoney + "元"
        tv_dine_sale.text = "" + bean.realTotalHereConsumeMoney + "元"
        tb_take_out_financial.text = "" + bean.realTotalTakeawayConsumeMoney + "元"
        tv_accruing_time.text = "" + bean.totalConsumeCount + "次"
        // A null last-order time shows "--".
        tv_last_sale_time.text = "" + (bean.lastTakeawayTime ?: "--")
        tv_do_idcard.text = "" + bean.createTime

    }

    /**
     * Field test2 of the dialog result becomes the credit and test1 the recharge amount.
     */
    override fun updateInfo(addbean: AddDialogBean?) {
        val addMemberBean = AddMoneyVipBean()
        addMemberBean.credit = addbean?.test2
        addMemberBean.rechargeAmount = addbean?.test1
        addMemberBean.memberId = id
        addMemberBean.id = bean.mchMemberId.toString()

        presenter.addMoneyP(this@VipManInfoActivity, addMemberBean)
    }

    /**
     * Only test2 is read here, as the amount to deduct.
     */
    override fun saleInfo(addbean: AddDialogBean?) {
        val oneVipBean = SaleMoneyVipBean()
        oneVipBean.amountDeducted = addbean?.test2
        oneVipBean.memberId = id
        oneVipBean.id = bean.mchMemberId.toString()
        presenter.saleMoneyP(this@VipManInfoActivity, oneVipBean)
    }

    /**
     * Called by the QR dialog with its rendered bitmap.
     */
    override fun saveImg(bitmap: Bitmap) {
        saveImage(bitmap)
    }

    private fun saveImage(finalBitmap: Bitmap) {
        // Images go into a "test" folder under the public Pictures directory. If that folder
        // cannot be created, nothing is written and no message appears.
        val root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString()
        val myDir = File("$root/test")
        var success = true
        if (!myDir.exists()) {
            success = myDir.mkdirs()
        }
        if (success) {

            // The time stamp in the name keeps a later save from overwriting an earlier file.
            val fname = "JPEG_down" + System.currentTimeMillis() + Random().nextInt(10) + ".jpg"
            val file = File(myDir, fname)
            val picturePath = file.absolutePath
            try {
                val out = FileOutputStream(file)
                // JPEG at quality 100, the least lossy setting.
                finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                out.close()
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }
            // A write exception is printed and ends the save, so the gallery scan and the toast run
            // only after the file was written.
            galleryAddPic(picturePath)
            Toast.makeText(this, "图片已保存到相册", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Asks the media scanner to index the new file so gallery apps can list it.
     */
    private fun galleryAddPic(imagePath: String) {
        val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        val f = File(imagePath)
        val contentUri = Uri.fromFile(f)
        mediaScanIntent.data = contentUri
        this.sendBroadcast(mediaScanIntent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The screen closes only when the edit screen returns isfinished equal to "1". A missing
        // extra makes run skip the check.
        if (requestCode == 140) {
            data?.getStringExtra("isfinished")?.run {
                if (data.getStringExtra("isfinished") == "1") {
                    finish()
                }
            }

        }
    }

    /**
     * Reloads the member so the tag list matches the server after a label is deleted.
     */
    override fun deleteLableV(str: String) {
        loadData()
    }

}
