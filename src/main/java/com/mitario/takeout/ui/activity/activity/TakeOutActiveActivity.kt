/*
 * Menu screen where a merchant picks which kind of promotion to create. All six rows share one
 * click handler that picks its branch by view id. Three rows open their creation screen at once.
 * The other three first ask MerchantPresenter for existing data, and the matching view callback
 * either opens the creation screen or shows a toast and stays on this screen.
 */
package com.mitario.takeout.ui.activity.activity

import android.content.Intent
import android.view.View

import client.xiudian_overseas.base.ui.activity.BaseMvpActivity
import client.xiudian_overseas.base.util.NoDoubleClickUtils
import client.xiudian_overseas.base.util.ToastUtil

import com.torsavan.provider.been.http.GiftListHttpBean
import com.mitario.takeout.R
import com.mitario.takeout.been.json.CardScoreBean
import com.mitario.takeout.been.json.GiftBean
import com.mitario.takeout.been.json.active.ActivityAllBean
import com.mitario.takeout.been.json.active.ActivityCountBean
import com.mitario.takeout.mvp.merchant.MerchantPresenter
import com.mitario.takeout.mvp.merchant.MerchantView
import com.mitario.takeout.ui.activity.merchant.ActiveUserDetailsActivity
import com.mitario.takeout.ui.activity.merchant.AddCouponActivity
import com.mitario.takeout.ui.activity.merchant.CreateDiscountActiveActivity
import com.mitario.takeout.ui.activity.merchant.EnoughAccountDiscountAddActivity
import com.mitario.takeout.ui.activity.merchant.EnoughGiftAddActivity
import com.mitario.takeout.ui.activity.merchant.ScoreSettingActivity

import kotlinx.android.synthetic.main.activity_active_take_out.*

import org.jetbrains.anko.internals.AnkoInternals

class TakeOutActiveActivity:BaseMvpActivity<MerchantView,MerchantPresenter>(),MerchantView,View.OnClickListener{

    /**
     * Sets the prompt text and registers this activity as the listener for all six rows, which is
     * what routes every row tap into onClick.
     */
    override fun initView() {
        cur_active_financial.text = "请选择活动类型"
        ll_active_1.setOnClickListener(this)
        ll_active_2.setOnClickListener(this)
        ll_active_3.setOnClickListener(this)
        ll_active_4.setOnClickListener(this)
        ll_active_5.setOnClickListener(this)
        ll_active_6.setOnClickListener(this)

    }

    override fun onResume() {
        super.onResume()

    }

    override fun onClick(v: View?) {
        // A tap that NoDoubleClickUtils reports as a repeat is dropped, so a fast second tap
        // cannot start a screen or a request twice.
        if(NoDoubleClickUtils.isDoubleClick())return
        when(v?.id){
            R.id.ll_active_1->{
                AnkoInternals.internalStartActivityForResult(this, CreateDiscountActiveActivity::class.java, 10000, emptyArray())
            }
            R.id.ll_active_2->{
                AnkoInternals.internalStartActivityForResult(this, AddCouponActivity::class.java, 10008, emptyArray())
            }
            R.id.ll_active_3->{
                // Fetches the existing gift promotions; the list comes back in getGiftListV, which
                // decides whether the add screen opens.
                val bean = GiftListHttpBean("2")
                presenter.getGiftListP(this,bean)
            }
            R.id.ll_active_4->{
                // The activity list for this request arrives in activityAllV, which opens the
                // detail screen only if it is empty.
                presenter.activityAllP(this,"2")
            }
            R.id.ll_active_5->{
                // The score rule arrives in getCardScoreRuleV, which checks consume_state before
                // opening the settings screen.
                presenter.getCardScoreRuleP(this)
            }
            R.id.ll_active_6->{
                AnkoInternals.internalStartActivityForResult(this, EnoughAccountDiscountAddActivity::class.java, 10008, emptyArray())
            }

        }
    }

    override fun initIntentData(intent: Intent) {

    }

    override fun initLayoutView(): Int {
       return R.layout.activity_active_take_out
    }

    override fun createPresenter(): MerchantPresenter {
        return MerchantPresenter()
    }

    override fun getGiftListV(mutableList: MutableList<GiftBean>) {
        // A size above 1 blocks creation: with 2 existing gifts a toast is shown, while with 0 or
        // 1 EnoughGiftAddActivity opens with request code 10000.
        if(mutableList.size > 1) ToastUtil.Toast_ShortUtil(this,"满赠活动最多创建两个，如需改动，请返回列表进行修改。")
        else AnkoInternals.internalStartActivityForResult(this,
            EnoughGiftAddActivity::class.java,10000, emptyArray())

    }

    override fun getCardScoreRuleV(scoreBean: CardScoreBean) {
        // Only a consume_state of exactly "2" blocks; any other value, including an empty one,
        // opens ScoreSettingActivity, which is started without waiting for a result.
        if(scoreBean.consume_state == "2") ToastUtil.Toast_ShortUtil(this,"会员积分活动已经开启，如需改动，请返回列表进行修改。")
        else AnkoInternals.internalStartActivity(this,
            ScoreSettingActivity::class.java, emptyArray())

    }


    override fun activityCountV(activityCountBean: ActivityCountBean) {

    }

    override fun activityAllV(activeList: MutableList<ActivityAllBean>) {
        // Any existing entry blocks creation with a toast; only an empty list opens
        // ActiveUserDetailsActivity.
        if(activeList.size > 0) ToastUtil.Toast_ShortUtil(this,"新客立减活动已经创建，如需改动，请返回列表进行修改。")
        else AnkoInternals.internalStartActivity(this,
            ActiveUserDetailsActivity::class.java, emptyArray())

    }
}
