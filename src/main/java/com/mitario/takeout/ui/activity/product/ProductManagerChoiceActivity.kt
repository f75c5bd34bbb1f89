/*
 * Shows a choice screen whose back button closes it and whose two rows open
 * ProductShopManagerActivity or ProductManagerActivity, launched through Anko's startActivity with
 * no extras.
 */
package com.mitario.takeout.ui.activity.product

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout

import client.xiudian_overseas.base.ui.BaseActivity

import com.mitario.takeout.R

import org.jetbrains.anko.startActivity

class ProductManagerChoiceActivity : BaseActivity() {
    override fun initLayoutView(): Int {
        return R.layout.activity_product_manager_choice
    }

    /**
     * No extras are read, so every launch shows the same screen.
     */
    override fun initIntentData(intent: Intent) {
    }

    override fun initView() {
        // Routing through onBackPressed makes this button act like the system back key.
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { onBackPressed() }
        findViewById<LinearLayout>(R.id.ll_in_shop).setOnClickListener {
            startActivity<ProductShopManagerActivity>()
        }
        findViewById<LinearLayout>(R.id.ll_take_out).setOnClickListener {
            startActivity<ProductManagerActivity>()


        }
    }

    /**
     * Nothing is restored, since the screen keeps no state of its own.
     */
    override fun initViewInstanceState(savedInstanceState: Bundle?) {
    }
}
