/*
 * Shows five collapsible explanation sections, each toggled either by its CheckBox or by its title
 * TextView. initView sends all ten clicks to the single onClick. onClick picks the section by view
 * id and sets that section's detail views to VISIBLE when its CheckBox is checked and GONE
 * otherwise. The CheckBox checked state is the only state kept, so after any handled click the
 * detail views match it. Section 1 differs from the others in driving two detail views, tv_more1
 * and tv_more1_1.
 */
package com.mitario.takeout.ui.activity.advance

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import client.xiudian_overseas.base.ui.BaseActivity

import com.mitario.takeout.R

/**
 * Acts as its own click listener for every toggle view and reads no intent extras or saved state.
 */
class AdvanceExplainActivity : BaseActivity(), View.OnClickListener {
    override fun initIntentData(intent: Intent) {}

    override fun initViewInstanceState(savedInstanceState: Bundle?) {

    }

    override fun initLayoutView(): Int = R.layout.activity_advance_explain

    /**
     * Registers the listener on both the CheckBox and the title of each section, so either view
     * can expand or collapse that section.
     */
    override fun initView() {
        findViewById<CheckBox>(R.id.cb_info1).setOnClickListener(this)
        findViewById<CheckBox>(R.id.cb_info2).setOnClickListener(this)
        findViewById<CheckBox>(R.id.cb_info3).setOnClickListener(this)
        findViewById<CheckBox>(R.id.cb_info4).setOnClickListener(this)
        findViewById<CheckBox>(R.id.cb_info5).setOnClickListener(this)

        findViewById<TextView>(R.id.tv_title1).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_title2).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_title3).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_title4).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_title5).setOnClickListener(this)
    }


    /**
     * Views with other ids, or a null view, match no branch and are ignored. A CheckBox flips its
     * own checked state before its click listener runs, so the checkbox branches read the new
     * state and do not toggle it themselves.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // Section 1 shows or hides both of its detail lines together, so they always share one
            // visibility.
            R.id.cb_info1 -> {
                if (findViewById<CheckBox>(R.id.cb_info1).isChecked) {
                    findViewById<TextView>(R.id.tv_more1).visibility=View.VISIBLE
                    findViewById<TextView>(R.id.tv_more1_1).visibility=View.VISIBLE
                } else {
                    findViewById<TextView>(R.id.tv_more1).visibility=View.GONE
                    findViewById<TextView>(R.id.tv_more1_1).visibility=View.GONE
                }
            }

            R.id.cb_info2 -> {
                if (findViewById<CheckBox>(R.id.cb_info2).isChecked) {
                    findViewById<TextView>(R.id.tv_more2).visibility=View.VISIBLE
                } else {
                    findViewById<TextView>(R.id.tv_more2).visibility=View.GONE
                }
            }

            R.id.cb_info3 -> {
                if (findViewById<CheckBox>(R.id.cb_info3).isChecked) {
                    findViewById<TextView>(R.id.tv_more3).visibility=View.VISIBLE
                } else {
                    findViewById<TextView>(R.id.tv_more3).visibility=View.GONE
                }
            }

            R.id.cb_info4 -> {
                if (findViewById<CheckBox>(R.id.cb_info4).isChecked) {
                    findViewById<TextView>(R.id.tv_more4).visibility=View.VISIBLE
                } else {
                    findViewById<TextView>(R.id.tv_more4).visibility=View.GONE
                }
            }

            R.id.cb_info5 -> {
                if (findViewById<CheckBox>(R.id.cb_info5).isChecked) {
                    findViewById<TextView>(R.id.tv_more5).visibility=View.VISIBLE
                } else {
                    findViewById<TextView>(R.id.tv_more5).visibility=View.GONE
                }
            }

            // Title clicks flip the CheckBox in code, and setting isChecked does not fire the
            // CheckBox's OnClickListener, so the same visibility logic is repeated here. Example:
            // tapping tv_title1 while cb_info1 is unchecked makes it checked and shows tv_more1
            // and tv_more1_1, and a second tap hides both.
            R.id.tv_title1 -> {
                findViewById<CheckBox>(R.id.cb_info1).isChecked=!findViewById<CheckBox>(R.id.cb_info1).isChecked
                if (findViewById<CheckBox>(R.id.cb_info1).isChecked) {
                    findViewById<TextView>(R.id.tv_more1).visibility=View.VISIBLE
                    findViewById<TextView>(R.id.tv_more1_1).visibility=View.VISIBLE
                } else {
                    findViewById<TextView>(R.id.tv_more1).visibility=View.GONE
                    findViewById<TextView>(R.id.tv_more1_1).visibility=View.GONE
                }
            }

            R.id.tv_title2 -> {
                findViewById<CheckBox>(R.id.cb_info2).isChecked=!findViewById<CheckBox>(R.id.cb_info2).isChecked
                if (findViewById<CheckBox>(R.id.cb_info2).isChecked) {
                    findViewById<TextView>(R.id.tv_more2).visibility=View.VISIBLE
                } else {
                    findViewById<TextView>(R.id.tv_more2).visibility=View.GONE
                }
            }

            R.id.tv_title3 -> {
                findViewById<CheckBox>(R.id.cb_info3).isChecked=!findViewById<CheckBox>(R.id.cb_info3).isChecked
                if (findViewById<CheckBox>(R.id.cb_info3).isChecked) {
                    findViewById<TextView>(R.id.tv_more3).visibility=View.VISIBLE
                } else {
                    findViewById<TextView>(R.id.tv_more3).visibility=View.GONE
                }
            }

            R.id.tv_title4 -> {
                findViewById<CheckBox>(R.id.cb_info4).isChecked=!findViewById<CheckBox>(R.id.cb_info4).isChecked
                if (findViewById<CheckBox>(R.id.cb_info4).isChecked) {
                    findViewById<TextView>(R.id.tv_more4).visibility=View.VISIBLE
                } else {
                    findViewById<TextView>(R.id.tv_more4).visibility=View.GONE
                }
            }

            // Same pattern as the other titles; a change to a section's detail views has to be
            // made in both its checkbox branch and its title branch to keep the two paths
            // consistent.
            R.id.tv_title5 -> {
                findViewById<CheckBox>(R.id.cb_info5).isChecked=!findViewById<CheckBox>(R.id.cb_info5).isChecked
                if (findViewById<CheckBox>(R.id.cb_info5).isChecked) {
                    findViewById<TextView>(R.id.tv_more5).visibility=View.VISIBLE
                } else {
                    findViewById<TextView>(R.id.tv_more5).visibility=View.GONE
                }
            }
        }
    }
}
