/*
 * Shows a bottom-centred popup for calling the shop's contact number. The popup is created on the
 * first click and kept on the fragment for reuse. Its own listener handles two buttons: cancel
 * dismisses it, and the phone button opens the dialer and then dismisses it. Every path that shows
 * the popup, or finds it already visible, also pushes the current spread_contact_tel into it with
 * setTel, so a number changed in ShopStorage appears on the next click.
 */
package com.mitario.takeout.ui.fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.mitario.takeout.R
import com.mitario.takeout.ui.dialog.TelPopupDialog
import com.mitario.takeout.util.ShopStorage

internal class ContactCustomerClickListener(private val merchantFragment:MerchantFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
            // On the first click the popup is built and shown here, and setTel then runs at the
            // end of onClick.
            if (merchantFragment.telPopupDialog== null){
                merchantFragment.telPopupDialog = TelPopupDialog(
                        merchantFragment.requireActivity() as Activity,object:View.OnClickListener{
                    override fun onClick(v: View) {
                        when(v.getId()){
                            R.id.ll_cancel->{
                                merchantFragment.telPopupDialog?.dismiss()
                            }
                            R.id.ll_tel->{
                                // ACTION_DIAL only opens the dialer with the number filled in, and
                                // a null contact number gives an empty one. The number is read
                                // from ShopStorage at tap time, not when the popup was built.
                                val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel: ${ShopStorage.getShopInfo().spread_contact_tel ?: ""}"))
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                // 启动
                                merchantFragment.startActivity(intent)
                                merchantFragment.telPopupDialog?.dismiss()
                            }
                        }
                    }

                })
                merchantFragment.telPopupDialog?.showAtLocation(
                        merchantFragment.requireView().findViewById<ConstraintLayout>(R.id.cl_merchant_fragment), Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,0, 0)
            }else{
                // When the popup is already visible, nothing is reshown and control falls through
                // to the final setTel.
                if (merchantFragment.telPopupDialog?.isShowing == false){
                    merchantFragment.telPopupDialog?.showAtLocation(
                            merchantFragment.requireView().findViewById<ConstraintLayout>(R.id.cl_merchant_fragment),
                            Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
                    // Reshowing returns early, so the current number is set here before returning.
                    merchantFragment.telPopupDialog?.setTel(ShopStorage.getShopInfo().spread_contact_tel?: "")
                    return
                }
            }
        merchantFragment.telPopupDialog?.setTel(ShopStorage.getShopInfo().spread_contact_tel?: "")
    }
}
