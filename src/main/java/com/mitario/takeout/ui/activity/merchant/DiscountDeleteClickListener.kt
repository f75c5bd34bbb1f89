/*
 * Click handler that joins the goods ids from the activity's current rebate data, asks for
 * confirmation, and on confirm sends a save request marked for deletion through the activity's
 * presenter.
 */
package com.mitario.takeout.ui.activity.merchant

import android.view.View
import com.torsavan.provider.been.http.SaveRebateGoodsHttpBean
import com.torsavan.provider.ui.DialogManagerUtils

class DiscountDeleteClickListener(
    private val activity: CreateDiscountActiveActivity,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The id list is built at click time, so the confirm callback sends the goods as they were
        // then.
        var goodIds = ""
        activity.rebateGoodsBean
            ?.baseActivityInfo
            ?.goodsList
            ?.forEach {
                // Goods ids 3 and 7 become "3,7"; with no goods list this stays "".
                goodIds = if (goodIds.isEmpty()) {
                    "${it.goodsId}"
                } else {
                    "$goodIds,${it.goodsId}"
                }
            }
        DialogManagerUtils.instance.showTipResultPop(activity, "确定删除活动？",
            confirm = {
                val saveBean = SaveRebateGoodsHttpBean(goodIds, "${activity.rebateGoodsBean?.baseActivityInfo?.id}",
                    "${activity.rebateGoodsBean?.baseActivityInfo?.rebate}",
                    del = "1"
                )
                activity.presenter.saveRebateActivityP(activity, saveBean)
            },
            cancel = { })

    }

}
