/*
 * Shows the outcome of a pickup-code check in one of three layouts. initIntentData copies intent
 * extras into the string fields, and initView reads them, so initView must run after
 * initIntentData. initView sets the title, icon, message and button label for state "1" (success),
 * "2" (wrong code) or "3" (expired group deal). The same state also decides where the finish
 * button leads.
 */
package com.mitario.takeout.ui.activity.presell

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.ui.BaseActivity
import client.xiudian_overseas.base.widget.NavigationBarView

import com.mitario.takeout.MainActivity
import com.mitario.takeout.R

import org.jetbrains.anko.startActivity

class ResultActivity : BaseActivity() {
    /**
     * Any state other than "1", "2" or "3" leaves the layout's default texts, and the button then
     * just finishes.
     */
    var state:String=""
    var errorStr:String=""
    var endTime :String ="";
    var style :String=" ";

    override fun initLayoutView(): Int {
        return R.layout.activity_result
    }
    override fun initIntentData(intent: Intent) {
        // A missing extra keeps the field's default. An extra that is present but not a string
        // gives null from getStringExtra, and toString turns that into the text "null".
        if (intent.hasExtra("state")) {
            state = intent.getStringExtra("state").toString()
        }
        if (intent.hasExtra("errorStr")) {
            errorStr= intent.getStringExtra("errorStr").toString()
        }
        if (intent.hasExtra("style")) {
            style= intent.getStringExtra("style").toString()
        }
        if (intent.hasExtra("endTime")) {
            endTime = intent.getStringExtra("endTime").toString()
        }
    }
    override fun initView() {
        val mTitle = findViewById<NavigationBarView>(R.id.nav_title)
        if(state=="1"){
            mTitle.modifyTitle("核销")
            findViewById<ImageView>(R.id.iv_state).setImageDrawable(resources.getDrawable(R.drawable.png_check))
            findViewById<TextView>(R.id.tv_state).setText("核销成功")
            findViewById<TextView>(R.id.tv_finish).setText("完成")

        }else if(state=="2"){
            mTitle.modifyTitle("核销")
            findViewById<ImageView>(R.id.iv_state).setImageDrawable(resources.getDrawable(R.drawable.png_close))
            findViewById<TextView>(R.id.tv_state).setText("核销失败")
            findViewById<TextView>(R.id.tv_erro).setText("提货码错误，请输入正确的提货码")
            findViewById<TextView>(R.id.tv_finish).setText("重新扫码")
            // Only style "1" switches the retry label from rescanning to re-entering the code.
            if(isNotNullOrEmpty(style)&&style=="1"){
                findViewById<TextView>(R.id.tv_finish).setText("重新输入")
            }
        }else if(state=="3"){
            mTitle.modifyTitle("核销")
            findViewById<ImageView>(R.id.iv_state).setImageDrawable(resources.getDrawable(R.drawable.png_tp))
            findViewById<TextView>(R.id.tv_state).setText("团购已过期")
            // An empty end time shows a dash instead of leaving the message blank.
            if(isNotNullOrEmpty(endTime)){
                findViewById<TextView>(R.id.tv_erro).setText(endTime)
            }else{
                findViewById<TextView>(R.id.tv_erro).setText("--")
            }
            findViewById<TextView>(R.id.tv_finish).setText("确定")
        }

        // Only success opens MainActivity before closing; the failure states close back to the
        // previous screen.
        findViewById<TextView>(R.id.tv_finish).setOnClickListener {
            if(state=="1"){
                startActivity<MainActivity>()
                finish()
            }else{
                finish()
            }
        }
    }
    override fun initViewInstanceState(savedInstanceState: Bundle?) {}
}
