/*
 * Robolectric tests cover several flows against the test backend: withdrawing from the shop
 * balance to a bound bank card, binding that card, the withdrawal history, and the KYC photo and
 * merchant-detail forms that lead to automatic withdrawal. Each test logs the shop in and seeds
 * the store directly where needed, for example with bindAccount. It then opens the withdrawal
 * screen through withdrawScreen, which waits for the balance and the withdrawal limit to load.
 * Actions go through ask, and SMS codes are read back from the store by the test phone number.
 * Results are checked in the store's rows and in the next screen started.
 */
package com.mitario.takeout.account

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import client.xiudian_overseas.base.net.UrlUtil
import com.alibaba.fastjson.JSONObject
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.mitario.takeout.BackendTest
import com.mitario.takeout.R
import com.mitario.takeout.TestBackend
import com.mitario.takeout.TestBackend.idleUntil
import com.mitario.takeout.next
import com.mitario.takeout.open
import com.mitario.takeout.start
import com.mitario.takeout.text
import com.mitario.takeout.type
import com.mitario.takeout.ui.activity.account_detail.AutoWithdrawActivity
import com.mitario.takeout.ui.activity.account_detail.FinancialRecordListActivity
import com.mitario.takeout.ui.activity.account_detail.IDPhotoActivity
import com.mitario.takeout.ui.activity.account_detail.MerchantDetailInfoActivity
import com.mitario.takeout.ui.activity.mine.BindWithdrawAccount
import com.mitario.takeout.ui.activity.mine.VerTelActivity
import com.mitario.takeout.ui.activity.mine.WithdrawActivity
import com.mitario.takeout.ui.activity.mine.WithdrawListActivity
import com.mitario.takeout.ui.adapter.AdapterIdPhoto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Withdrawing to the bound bank account, binding it, the history, applying for automatic withdrawal. */
@RunWith(RobolectricTestRunner::class)
class WithdrawTest : BackendTest() {

    @Before
    fun login() = loginShop()

    /**
     * SMS codes sent by the screens are looked up in the store under this number.
     */
    private val phone = TestBackend.PHONE

    /**
     * Inserts the shop's bank card as a type 4 settleAccounts row before the screen opens, so the
     * screen loads it as already bound.
     */
    private fun bindAccount() = server.store.table("settleAccounts").add(JSONObject().apply {
        put("shop_id", TestBackend.SHOP_ID); put("type", "4"); put("true_name", "张三"); put("accounts", "6222020200112233"); put("bank", "中国工商银行")
    })

    /** The withdrawal screen as the account book opens it before its first load (no AccountBook yet). */
    private fun withdrawScreen(balance: String = "¥376.75"): WithdrawActivity {
        // The account-book extra is passed as null on purpose; the screen has to load the balance
        // itself. curMax must be set before ask is used, because the amount check compares against
        // it.
        val screen = open<WithdrawActivity>("accountBookBean" to null)
        idleUntil { screen.text(R.id.tv_withdraw_real_income) == balance && screen.curMax != null }
        return screen
    }

    /**
     * Types an amount and taps Next; the screen either refuses it with a toast or starts the SMS
     * confirmation screen.
     */
    private fun WithdrawActivity.ask(amount: String) {
        findViewById<EditText>(R.id.et_withdraw_value).setText(amount)
        findViewById<View>(R.id.btn_next_withdraw).performClick()
    }

    @Test
    fun aWithdrawalConfirmedBySmsLowersTheBalanceAndShowsInTheRecords() {
        bindAccount()
        val screen = withdrawScreen()
        // The status switches to bound once the settleAccounts row has been read.
        idleUntil { screen.text(R.id.tv_withdraw_bind_status) == "已绑定" }
        screen.ask("100")
        val confirm = screen.next<VerTelActivity>()
        // The card number is masked to its first four and last four digits.
        assertEquals("提现银行卡：6222********2233", confirm.text(R.id.tv_withdraw_accounts))
        confirm.findViewById<View>(R.id.tvGetCode).performClick()
        idleUntil { server.store.lastSmsCode(phone) != null }
        confirm.type(R.id.editVerCode, server.store.lastSmsCode(phone)!!)
        confirm.findViewById<View>(R.id.btSure).performClick()
        idleUntil { popupText().contains("提现成功") }
        // One withdrawal row, with the amount stored to two decimals.
        assertEquals(listOf("100.00"), server.store.rows("withdraws").map { it.getString("withdraw_money") })

        popup().contentView.findViewById<View>(R.id.btConfirm).performClick()
        // Before following the intent, the test checks that it resolves to a declared activity.
        assertNotNull(confirm.packageManager.resolveActivity(shadowOf(confirm).peekNextStartedActivity(), 0))
        val records = confirm.next<FinancialRecordListActivity>()
        idleUntil { records.mAdapter!!.data.size == 1 && records.text(R.id.tvPracticableMoney).isNotEmpty() }
        // 376.75 balance − 100 withdrawn = 276.75 left to withdraw.
        assertEquals("可提现：¥276.75", records.text(R.id.tvPracticableMoney))
    }

    @Test
    fun amountsAboveTheBalanceOrOutsideTheLimitsAreRefused() {
        bindAccount()
        val screen = withdrawScreen()
        // 400 is above the 376.75 balance; 5 is below the minimum of 10. Neither starts the
        // confirmation screen.
        screen.ask("400")
        assertEquals("提现金额不能大于可提现余额", ShadowToast.getTextOfLatestToast())
        screen.ask("5")
        assertEquals("提现金额不能小于10且不能大于5000", ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun aWrongSmsCodeWithdrawsNothing() {
        bindAccount()
        val screen = withdrawScreen()
        screen.ask("50")
        val confirm = screen.next<VerTelActivity>()
        confirm.findViewById<View>(R.id.tvGetCode).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "验证码已发送" }
        // Chooses a code that cannot equal the one sent: 111111 if the real code happens to be
        // 000000, otherwise 000000.
        confirm.type(R.id.editVerCode, if (server.store.lastSmsCode(phone) == "000000") "111111" else "000000")
        confirm.findViewById<View>(R.id.btSure).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        assertTrue(server.store.rows("withdraws").isEmpty())
    }

    @Test
    fun aCodeThatFailsToSendCanBeAskedForAgain() {
        bindAccount()
        val screen = withdrawScreen()
        screen.ask("50")
        val confirm = screen.next<VerTelActivity>()
        UrlUtil.customIP = "127.0.0.1:1"                                    // no connection
        confirm.findViewById<View>(R.id.tvGetCode).performClick()
        // After the failed send the button is enabled again, which is what lets the code be asked
        // for a second time.
        idleUntil { confirm.findViewById<View>(R.id.tvGetCode).isEnabled }
        // Restores the backend address, so the second request reaches the store and a code
        // appears.
        UrlUtil.customIP = server.address
        confirm.findViewById<View>(R.id.tvGetCode).performClick()
        idleUntil { server.store.lastSmsCode(phone) != null }
    }

    @Test
    fun anUnboundShopBindsItsBankAccountFromTheWithdrawalScreen() {
        val screen = withdrawScreen()
        idleUntil { screen.text(R.id.tv_withdraw_bind_status) == "立即绑定" }
        screen.findViewById<View>(R.id.ll_goto_bind_bank).performClick()
        // The bind screen was started for a result; the test builds it from that same intent.
        val bind = start<BindWithdrawAccount>(shadowOf(screen).nextStartedActivityForResult.intent)
        bind.type(R.id.et_bank_name, "中国工商银行")
        bind.type(R.id.et_true_name, "张三")
        bind.findViewById<View>(R.id.tv_get_ver).performClick()
        idleUntil { server.store.lastSmsCode(phone) != null }
        bind.type(R.id.et_ver, server.store.lastSmsCode(phone)!!)
        assertFalse("no card number, no binding", bind.findViewById<View>(R.id.btCommon).isEnabled)
        bind.type(R.id.et_accounts, "6222020200112233")
        bind.findViewById<View>(R.id.btCommon).performClick()
        idleUntil { bind.isFinishing }
        assertEquals("6222020200112233", server.store.rows("settleAccounts").single().getString("accounts"))

        // The result comes back as cancelled with no data. The screen is expected to reload the
        // bind status anyway and show the card as bound.
        shadowOf(screen).receiveResult(bind.intent, Activity.RESULT_CANCELED, null)
        idleUntil { screen.text(R.id.tv_withdraw_bind_status) == "已绑定" }
    }

    @Test
    fun theHistoryListsWithdrawalsAndTheirTotal() {
        // A finished withdrawal of 100.00 with a 0.20 fee, so 100.00 − 0.20 = 99.80 was paid out;
        // it also lowers the shown balance from ¥376.75 to ¥276.75.
        server.store.table("withdraws").add(JSONObject().apply {
            put("shop_id", TestBackend.SHOP_ID); put("draw_no", "W1"); put("withdraw_money", "100.00"); put("service_fee", "0.20")
            put("actual_amount", "99.80"); put("status", "4"); put("create_time", "1700000000")
        })
        val screen = withdrawScreen(balance = "¥276.75")
        screen.findViewById<View>(R.id.tv_withdraw_list).performClick()
        assertNotNull(screen.packageManager.resolveActivity(shadowOf(screen).peekNextStartedActivity(), 0))
        val history = screen.next<WithdrawListActivity>()
        idleUntil { history.mAdapter!!.data.size == 1 }
        // The total counts withdraw_money (100.00), not the 99.80 actually paid out.
        assertEquals("已提现金额：100.00元", history.text(R.id.tv_withdraw_total_amount))
    }

    @Test
    fun kycPhotosAreUploadedAndSaved() {
        val photos = open<IDPhotoActivity>()
        photos.findViewById<RecyclerView>(R.id.rv_id_pic).tap(0, R.id.tv_pic)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvPhoto).performClick()
        // Writes a real 40×30 PNG so the upload has image bytes to send.
        val image = File.createTempFile("idphoto", ".png").apply {
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // Builds a result the way the picture selector returns it: one LocalMedia whose realPath
        // is the temp file.
        val picked = Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, arrayListOf(LocalMedia().apply { realPath = image.path }))
        shadowOf(photos).receiveResult(shadowOf(photos).nextStartedActivityForResult.intent, Activity.RESULT_OK, picked)
        val slots = (photos.findViewById<RecyclerView>(R.id.rv_id_pic).adapter as AdapterIdPhoto).data
        // Slot 0 gets its URL only once the upload has finished.
        idleUntil { slots[0].imageUrl != null }

        photos.findViewById<View>(R.id.btSave).performClick()
        idleUntil { photos.isFinishing }
        val front = server.store.rows("shopExt").single().getString("idCardFront")
        // The saved front-photo URL ends in the upload's id plus ".jpg"; the substring calls strip
        // the path and the suffix to compare the two.
        assertEquals(server.store.rows("uploads").single().getString("id"), front.substringAfterLast('/').removeSuffix(".jpg"))
    }

    @Test
    fun merchantDetailsAreSavedAndTheCompleteMaterialGoesToReview() {
        val form = open<MerchantDetailInfoActivity>()
        idleUntil { server.store.rows("shopExt").isNotEmpty() }
        form.type(R.id.etIdCardName, "张三")
        form.type(R.id.etLegalPersonIdCardNumber, "440305199001011234")
        // Tapping the expiry field sets it to the long-term value that the assertion below
        // expects.
        form.findViewById<View>(R.id.tvIdCardExpireTime).performClick()
        form.type(R.id.etBusinessPathNumber, "91440300MA5XXXXX")
        form.type(R.id.etBusinessMerchantName, "米多外卖小厨")
        form.type(R.id.etBankCardHolderName, "张三")
        form.type(R.id.etBankCardNo, "6222020200112233")
        // The bank and province pickers are confirmed at their first choices; the assertion then
        // expects the bank code shown on the form and the province "广东省".
        form.findViewById<View>(R.id.llBankName).performClick()
        popup().contentView.findViewById<View>(R.id.btConfirm).performClick()
        form.findViewById<View>(R.id.llBankProvincesJson).performClick()
        popup().contentView.findViewById<View>(R.id.btConfirm).performClick()
        form.findViewById<View>(R.id.btSave).performClick()
        idleUntil { form.isFinishing }
        val ext = server.store.rows("shopExt").single()
        // bankProvincesJson is stored as a JSON string, so it is parsed to read the province name.
        assertEquals(listOf("长期有效", form.text(R.id.tvBankCode), "广东省"), listOf(ext.getString("idCardExpireTime"), ext.getString("bankName"),
            JSONObject.parseObject(ext.getString("bankProvincesJson")).getString("bankProvinceName")))

        val apply = open<AutoWithdrawActivity>()
        // Details are complete but the pictures are not, so the submit button must stay disabled.
        idleUntil { apply.text(R.id.tv_merchant_detail_status) == "已填写" && apply.text(R.id.tv_pic_status) == "未填写" }
        assertFalse(apply.findViewById<View>(R.id.btSubmitMerchantInfo).isEnabled)
        // Fills all seven picture fields on the shopExt row, so the material counts as complete
        // when the screen reloads.
        listOf("idCardFront", "idCardBack", "legalPersonHandlerPic", "businessPath", "shopInPic", "shopFacePic", "bankCardPic").forEach { ext[it] = "http://pic/$it.jpg" }
        apply.findViewById<View>(R.id.ll_pic_info).performClick()
        // Returning from the picture screen with RESULT_OK makes the apply screen reload both
        // statuses, which enables submitting.
        shadowOf(apply).receiveResult(shadowOf(apply).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        idleUntil { apply.findViewById<View>(R.id.btSubmitMerchantInfo).isEnabled }
        apply.findViewById<View>(R.id.btSubmitMerchantInfo).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "提交成功" }
        // After submitting, the material's checkState is 1.
        assertEquals("1", ext.getString("checkState"))
    }
}
