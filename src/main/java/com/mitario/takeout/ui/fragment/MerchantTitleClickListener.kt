/*
 * Lets the merchant switch the shop between two business states through a popup dropped down from
 * the v_location view. The popup is built once and stored on the fragment, and later clicks only
 * reshow it when it is hidden. Each choice updates the title text and the fragment's status field.
 * It then sends a ShopInfoHttpBean carrying just that status to the presenter's saveShopInfoP and
 * dismisses the popup.
 */
package com.mitario.takeout.ui.fragment

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.torsavan.provider.been.http.ShopInfoHttpBean
import com.mitario.takeout.R
import com.mitario.takeout.ui.dialog.BusinessStatusChangePopup

internal class MerchantTitleClickListener(private val merchantFragment:MerchantFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
            if (merchantFragment.popWinBusinessStatus== null){
                merchantFragment.popWinBusinessStatus = BusinessStatusChangePopup(
                        merchantFragment.requireActivity() as Activity,
                        object: View.OnClickListener{
                            override fun onClick(v: View) {
                                when(v.getId()){
                                    R.id.tv_start->{
                                        merchantFragment.requireView().findViewById<TextView>(R.id.tv_merchant_title).text = "营业中"
                                        // tv_start maps to status "1" and tv_end below maps to
                                        // "3". The fragment's status field is set first because
                                        // the request bean takes its value from that field.
                                        merchantFragment.status = "1"
                                        val shopInfoHttpBean = ShopInfoHttpBean()
                                        // Only status is set on this fresh bean, so its other
                                        // fields keep ShopInfoHttpBean's defaults.
                                        shopInfoHttpBean.status = merchantFragment.status
                                        merchantFragment.getPresenter().saveShopInfoP(merchantFragment.requireContext(), shopInfoHttpBean)
                                        merchantFragment.popWinBusinessStatus?.dismiss()
                                    }
                                    R.id.tv_end->{
                                        merchantFragment.requireView().findViewById<TextView>(R.id.tv_merchant_title).setText("歇业中")
                                        merchantFragment.status = "3"
                                        val shopInfoHttpBean = ShopInfoHttpBean()
                                        shopInfoHttpBean.status = merchantFragment.status
                                        merchantFragment.getPresenter().saveShopInfoP(merchantFragment.requireContext(), shopInfoHttpBean)
                                        merchantFragment.popWinBusinessStatus?.dismiss()
                                    }
                                }
                            }

                }
                )
                 merchantFragment.popWinBusinessStatus?.showAsDropDown(merchantFragment.requireView().findViewById(R.id.v_location))
            }else{
                // A click while the popup is already showing does nothing.
                if (merchantFragment.popWinBusinessStatus?.isShowing == false){
                     merchantFragment.popWinBusinessStatus?.showAsDropDown(merchantFragment.requireView().findViewById(R.id.v_location))
                }
            }
    }
}
