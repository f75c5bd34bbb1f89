/*
 * Shows the merchant agreement screen from activity_merchant_agreement and lets the user reach
 * customer service by phone. The first tap on the service-telephone text builds a TelPopupDialog,
 * keeps it in telPopupDialog and shows it at the bottom centre of the root ConstraintLayout. Later
 * taps reuse that same popup. Its click listener either dismisses it or opens the dialer with the
 * configured service number.
 */
package com.mitario.takeout.ui.activity.merchant

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import client.xiudian_overseas.base.ext.paramDao
import client.xiudian_overseas.base.ui.BaseActivity
import com.mitario.takeout.R
import com.mitario.takeout.ui.dialog.TelPopupDialog

class MerchantAgreementActivity : BaseActivity() {
    override fun initIntentData(intent: Intent) {
    }

    override fun initLayoutView(): Int = R.layout.activity_merchant_agreement

    override fun initView() {
        findViewById<LinearLayout>(R.id.ll_agreement_1).setOnClickListener {
        }

        findViewById<LinearLayout>(R.id.ll_agreement_2).setOnClickListener {
        }

        findViewById<LinearLayout>(R.id.ll_agreement_3).setOnClickListener {
        }

        findViewById<LinearLayout>(R.id.ll_agreement_4).setOnClickListener {
        }

        findViewById<TextView>(R.id.tv_tel_service).setOnClickListener {
            // The popup is built on the first tap, so the field stays null until then.
            if (telPopupDialog == null) {
                telPopupDialog = TelPopupDialog(this@MerchantAgreementActivity, android.view.View.OnClickListener {
                    when (it.id) {
                        R.id.ll_cancel -> telPopupDialog?.dismiss()
                        R.id.ll_tel -> {
                            // ACTION_DIAL only fills in the dialer with the number stored under
                            // "serviceTel"; the user still presses call, so no call permission is
                            // needed.
                            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${paramDao.getValue("serviceTel")}")).apply {
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            })
                            telPopupDialog?.dismiss()
                        }
                    }
                })
                telPopupDialog?.showAtLocation(findViewById<ConstraintLayout>(R.id.cl_merchant_agreement), Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
            } else {
                // Re-shows the popup only while it is hidden, so repeated taps don't show it a
                // second time.
                if (telPopupDialog?.isShowing == false) {
                    telPopupDialog?.showAtLocation(findViewById<ConstraintLayout>(R.id.cl_merchant_agreement), Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
                }
            }
        }
    }

    override fun initViewInstanceState(savedInstanceState: Bundle?) {
    }

    /**
     * Shared by the tap handler and the popup's own listener, which dismisses the popup through
     * this field.
     */
    var telPopupDialog: TelPopupDialog? = null

}
