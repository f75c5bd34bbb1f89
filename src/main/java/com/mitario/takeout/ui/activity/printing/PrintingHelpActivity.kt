/*
 * Shows a printing help screen with three rows, and tapping a row shows or hides its own answer
 * text. The base activity takes the layout from initLayoutView and then calls initView to set up
 * the tap listeners, while the intent and saved-state hooks do nothing.
 */
package com.mitario.takeout.ui.activity.printing

import android.content.Intent
import android.os.Bundle
import android.view.View

import client.xiudian_overseas.base.ui.BaseActivity

import com.mitario.takeout.R

import kotlinx.android.synthetic.main.activity_printing_help.*

class PrintingHelpActivity : BaseActivity() {

    override fun initIntentData(intent: Intent) {
    }

    override fun initLayoutView(): Int {
        return R.layout.activity_printing_help
    }

    override fun initViewInstanceState(savedInstanceState: Bundle?) {
    }

    override fun initView() {
        ll_sprinting_help_1.setOnClickListener {
            // Any state other than VISIBLE, INVISIBLE included, counts as hidden, so each tap ends
            // at VISIBLE or GONE, and GONE also frees the text's layout space.
            if (tv_sprinting_help_1.visibility == View.VISIBLE) {
                tv_sprinting_help_1.visibility = View.GONE
            } else {
                tv_sprinting_help_1.visibility = View.VISIBLE
            }
        }

        ll_sprinting_help_2.setOnClickListener {
            if (tv_sprinting_help_2.visibility == View.VISIBLE) {
                tv_sprinting_help_2.visibility = View.GONE
            } else {
                tv_sprinting_help_2.visibility = View.VISIBLE
            }
        }

        ll_sprinting_help_3.setOnClickListener {
            if (tv_sprinting_help_3.visibility == View.VISIBLE) {
                tv_sprinting_help_3.visibility = View.GONE
            } else {
                tv_sprinting_help_3.visibility = View.VISIBLE
            }
        }
    }
}
