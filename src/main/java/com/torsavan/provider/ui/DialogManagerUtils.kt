/*
 * Wraps many popup and dialog classes behind one lazily created shared instance. Each show method
 * builds a popup, shows it, fills its texts and icon, and forwards the popup's button callbacks to
 * the lambdas the caller passed. Icon choice follows one integer code in every method that takes
 * iconType: 1 error, 2 question, 3 success, and any other value the tip icon. The three AutoFinish
 * methods add a once-per-second countdown through the overloaded private countTime functions.
 * These rewrite the {replace} placeholder in the button text, do view work through runOnUiThread,
 * and share the mutable stop flag to end early.
 */
package com.torsavan.provider.ui

import android.content.Context
import android.view.View

import client.xiudian_overseas.base.been.TermVersionBean
import client.xiudian_overseas.base.ui.dialog.ToastDialog
import client.xiudian_overseas.base.ui.pop.AbnormalOrderPopup
import client.xiudian_overseas.base.ui.pop.NoticePopup
import client.xiudian_overseas.base.ui.pop.RefusedPopup
import client.xiudian_overseas.base.ui.pop.ResultOneButPopup
import client.xiudian_overseas.base.ui.pop.ResultPopup
import client.xiudian_overseas.base.ui.pop.ResultPopupNew
import client.xiudian_overseas.base.ui.pop.ResultTwoPopup
import client.xiudian_overseas.base.ui.pop.ShowDealPopup
import client.xiudian_overseas.base.ui.pop.ShowLeftPopup
import client.xiudian_overseas.base.ui.pop.ShowOneButPopup
import client.xiudian_overseas.base.ui.pop.ShowOneButPopupNew
import client.xiudian_overseas.base.ui.pop.ShowOneButTwoContentPopup
import client.xiudian_overseas.base.ui.pop.ShowPayResoultPopup
import client.xiudian_overseas.base.ui.pop.ShowPopup
import client.xiudian_overseas.base.ui.pop.ShowPopupHightBotton
import client.xiudian_overseas.base.ui.pop.ShowVersionPopup

import com.torsavan.provider.ui.dialog.AmountPopup
import com.torsavan.provider.ui.dialog.AmountPopupNew
import com.torsavan.provider.ui.dialog.BusinessTipsPop
import com.torsavan.provider.ui.dialog.EditSeatNumPop
import com.torsavan.provider.ui.dialog.MealOperationIntroducePopup
import com.torsavan.provider.ui.dialog.PrinterSchematicPopup
import com.torsavan.provider.ui.dialog.PrintingSettingPop
import com.torsavan.provider.ui.dialog.PrintingTipsPop
import com.torsavan.provider.ui.dialog.ShopPicSchematicPopup
import com.torsavan.provider.widget.SharePopupWindow

import java.util.LinkedHashMap

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.jetbrains.anko.runOnUiThread

/**
 * 弹窗管理工具类
 */

class DialogManagerUtils {
    /**
     * Holds the shared instance; the class constructor stays public, so this is the shared copy
     * rather than the only possible one.
     */
    companion object {
        /**
         * Renames the property getter for Java callers; without it, both the property and the
         * getInstance() function below would compile to a JVM method named getInstance and clash.
         */
        @get:JvmName("instanceOf")
        val instance by lazy { DialogManagerUtils()}

        /**
         * Returns the same object as instance, which Kotlin's lazy builds once on first access
         * with its default synchronized mode.
         */
        fun getInstance() = instance
    }

    /**
     * 结果弹窗, 一个icon和一个tip以及确认、取消按钮
     */
    fun showTipResultPop(context: Context, content: String, confirm: () -> Unit, cancel: () -> Unit, iconType: Int? = 0, confirmStr: String? = "", cancelStr: String? = "") {
        // Each call creates a new ResultPopup and keeps no reference to it after returning, so all
        // later interaction goes through the listener set below.
        val popup = ResultPopup(context)
        popup.showPopupWindow()
        // Example: the default iconType 0, an explicit null and a value such as 4 all reach the
        // else branch and call setTip; only 1, 2 and 3 pick the error, question and success icons.
        when (iconType) {
            1 -> {
                popup.setError()
            }
            2 -> {
                popup.setQuestion()
            }
            3 -> {
                popup.setSuccess()
            }
            else -> {
                popup.setTip()
            }
        }
        // A null confirmStr or cancelStr becomes "" here, because this call takes non-null labels.
        popup.setContent(content, confirmStr?:"", cancelStr?:"")
        // The listener only forwards clicks; no dismiss is called in this method, and confirm
        // receives no View.
        popup.setOnClickListener(object : ResultPopup.OnConfirmClickListener {
            override fun onConfirmClick(view: View) {
                confirm()
            }

            override fun onCancelClick() {
                cancel()
            }
        })
    }

    /**
     * 结果弹窗2, 一个icon和一个tip以及确认、取消按钮和暖心2行提示
     */
    fun showTipResultPopTwo(context: Context, content: String, hint: String? = "", confirm: () -> Unit, cancel: () -> Unit, iconType: Int? = 0, confirmStr: String? = "", cancelStr: String? = "") {
        // Same flow as showTipResultPop, on ResultTwoPopup, with an extra hint line.
        val popup = ResultTwoPopup(context)
        popup.showPopupWindow()
        when (iconType) {
            1 -> {
                popup.setError()
            }
            2 -> {
                popup.setQuestion()
            }
            3 -> {
                popup.setSuccess()
            }
            else -> {
                popup.setTip()
            }
        }
        popup.setContent(content, confirmStr?:"", cancelStr?:"")
        // Unlike the button labels, the hint is passed on nullable, with no "" fallback.
        popup.setHint(hint)
        popup.setOnClickListener(object : ResultTwoPopup.OnConfirmClickListener {
            override fun onConfirmClick(view: View) {
                confirm()
            }

            override fun onCancelClick() {
                cancel()
            }
        })
    }

    /**
     * Same icon mapping and label fallbacks as showTipResultPop, applied to ResultPopupNew.
     */
    fun showTipResultPopNew(context: Context, content: String, confirm: () -> Unit, cancel: () -> Unit, iconType: Int? = 0, confirmStr: String? = "", cancelStr: String? = "") {
        val rpn = ResultPopupNew(context)
        rpn.showPopupWindow()
        when (iconType) {
            1 -> {
                rpn.setError()
            }
            2 -> {
                rpn.setQuestion()
            }
            3 -> {
                rpn.setSuccess()
            }
            else -> {
                rpn.setTip()
            }
        }
        rpn.setContent(content, confirmStr?:"", cancelStr?:"")
        rpn.setOnClickListener(object : ResultPopupNew.OnConfirmClickListener {
            override fun onConfirmClick(view: View) {
                confirm()
            }

            override fun onCancelClick() {
                cancel()
            }
        })
    }

    /**
     * 结果弹窗, 一个带问号的icon和一个tip以及确认、取消按钮
     */
    fun showQuestionResultPop(context: Context, content: String, confirm: () -> Unit, cancel: () -> Unit, confirmStr: String? = "", cancelStr: String? = "") {
        // The icon is fixed to the question mark here, whatever the caller wants; there is no
        // iconType parameter.
        val popup = ResultPopup(context)
        popup.showPopupWindow()
        popup.setQuestion()
        popup.setContent(content, confirmStr?:"", cancelStr?:"")
        popup.setOnClickListener(object : ResultPopup.OnConfirmClickListener {
            override fun onConfirmClick(view: View) {
                confirm()
            }

            override fun onCancelClick() {
                cancel()
            }
        })
    }

    /**
     * 结果弹窗, 一个带v的icon和一个tip以及确认按钮
     */
    fun showSuccessOneResultPop(context: Context, content: String, confirm: () -> Unit, cantBack: Boolean? = false) {
        // cantBack is passed through as a nullable Boolean, defaulting to false.
        val popup = ResultOneButPopup(context)
        popup.showPopupWindow()
        popup.setSuccess()
        popup.setContent(content, cantBack)
        popup.setOnClickListener(object : ResultOneButPopup.OnConfirmClickListener {
            override fun onConfirmClick(view: View) {
                confirm()
            }
        })
    }

    /**
     * 结果弹窗, 一个错误icon和一个tip以及确认按钮
     */
    fun showErrorOneResultPop(context: Context, content: String, confirmContent: String, confirm: () -> Unit) {
        // The error icon is fixed, and confirmContent sets the label of the single button through
        // its own setter, after the main text.
        val popup = ResultOneButPopup(context)
        popup.showPopupWindow()
        popup.setError()
        popup.setContent(content)
        popup.setConfirmContent(confirmContent)
        popup.setOnClickListener(object : ResultOneButPopup.OnConfirmClickListener {
            override fun onConfirmClick(view: View) {
                confirm()
            }
        })
    }

    /**
     * 结果弹窗, 一个icon和一个tip以及确认按钮
     */
    fun showTipOneResultPop(context: Context, content: String, confirm: () -> Unit, iconType: Int? = null) {
        val popup = ResultOneButPopup(context)
        popup.showPopupWindow()
        // Here iconType defaults to null, and a null value skips the whole when, so no icon setter
        // is called at all. Example: null calls nothing, 0 calls setTip, and 3 calls setSuccess.
        iconType?.let {
            when (it) {
                1 -> {
                    popup.setError()
                }
                2 -> {
                    popup.setQuestion()
                }
                3 -> {
                    popup.setSuccess()
                }
                else -> {
                    popup.setTip()
                }
            }
        }
        popup.setContent(content)
        popup.setOnClickListener(object : ResultOneButPopup.OnConfirmClickListener {
            override fun onConfirmClick(view: View) {
                confirm()
            }
        })
    }

    /**
     * 结果弹窗 两个提示语 一个icon和一个tip以及确认按钮
     */
    fun showTiptwoResultPop(context: Context, content: String, hint: String, confirm: () -> Unit, iconType: Int? = null) {
        val popup = ResultOneButPopup(context)
        popup.showPopupWindow()
        // Same null-skipping icon rule as showTipOneResultPop.
        iconType?.let {
            when (it) {
                1 -> {
                    popup.setError()
                }
                2 -> {
                    popup.setQuestion()
                }
                3 -> {
                    popup.setSuccess()
                }
                else -> {
                    popup.setTip()
                }
            }
        }
        popup.setContent(content)
        // The second text line goes through setContentHint after the main content.
        popup.setContentHint(hint)
        popup.setOnClickListener(object: ResultOneButPopup.OnConfirmClickListener{
            override fun onConfirmClick(view: View) {
                confirm()
            }

        })
    }

    /**
     * 结果弹窗 两个提示语 一个icon和一个tip以及不同名称的确认按钮
     */
    fun showTipButtonResultPop(context: Context, content: String, hint: String, confirmStr: String, confirm: () -> Unit, iconType: Int? = null) {
        val popup = ResultOneButPopup(context)
        popup.showPopupWindow()
        iconType?.let {
            when (it) {
                1 -> {
                    popup.setError()
                }
                2 -> {
                    popup.setQuestion()
                }
                3 -> {
                    popup.setSuccess()
                }
                else -> {
                    popup.setTip()
                }
            }
        }
        popup.setContent(content)
        popup.setContentHint(hint)
        // The single button's label comes from confirmStr through setButText, after content and
        // hint are set.
        popup.setButText(confirmStr)
        popup.setOnClickListener(object: ResultOneButPopup.OnConfirmClickListener{
            override fun onConfirmClick(view: View) {
                confirm()
            }

        })
    }

    /**
     * Same steps as showTipButtonResultPop, but on ShowOneButTwoContentPopup with its own listener
     * type.
     */
    fun showTipButtonResultTwoContentPop(context: Context, content: String, hint: String, confirmStr: String, confirm: () -> Unit, iconType: Int? = null) {
        val popup = ShowOneButTwoContentPopup(context)
        popup.showPopupWindow()
        iconType?.let {
            when (it) {
                1 -> {
                    popup.setError()
                }
                2 -> {
                    popup.setQuestion()
                }
                3 -> {
                    popup.setSuccess()
                }
                else -> {
                    popup.setTip()
                }
            }
        }
        popup.setContent(content)
        popup.setContentHint(hint)
        popup.setButText(confirmStr)
        popup.setOnClickListener(object: ShowOneButTwoContentPopup.OnConfirmClickListener{
            override fun onConfirmClick(view: View) {
                confirm()
            }
        })
    }

    /**
     * 对话弹窗, 一个tip以及确认、取消按钮
     */
    fun showTipContentPop(context: Context, content: String, confirm: () -> Unit, cancel: () -> Unit, title: String? = "提示", confirmStr: String = "确认", cancelStr: String? = "取消") {
        // title and cancelStr may be null and are passed on as is, while confirmStr is non-null
        // and defaults to "确认".
        val popup = ShowPopup(context)
        popup.showPopupWindow()
        popup.setContent(content, title, confirmStr, cancelStr)
        popup.setOnClickListener(object : ShowPopup.OnClickListener {
            override fun onConfirmClick(view: View) {
                confirm()
            }

            override fun onCancelClick(view: View) {
                cancel()
            }
        })
    }

    /**
     * 对话弹窗, 一个tip以及确认、取消按钮
     */
    fun showTipContentHightBottonPop(context: Context, content: String, confirm: () -> Unit, cancel: () -> Unit, title: String? = "提示",confirmStr: String = "确认", cancelStr: String? = "取消"){
        // Same call sequence as showTipContentPop, on ShowPopupHightBotton.
        val botton = ShowPopupHightBotton(context)
        botton.showPopupWindow()
        botton.setContent(content,title, confirmStr,cancelStr)
        botton.setOnClickListener(object :ShowPopupHightBotton.OnClickListener{
            override fun onConfirmClick(view: View) {
                confirm()
            }

            override fun onCancelClick(view: View) {
                cancel()
            }

        })
    }


    /**
     * 对话弹窗, 一个tip以及一行提示和确认、取消按钮
     */
    fun showTipContentAHintPop(context: Context, content: String, hint: String, confirm: () -> Unit, cancel: () -> Unit, title: String? = "提示", confirmStr: String? = "确认", cancelStr: String? = "取消",gravityType:Int = 1) {
        // gravityType, default 1, is handed to setHint together with the hint text. The popup is
        // also switched to full-screen mode before the listener is attached.
        val popup = ShowPopup(context)
        popup.showPopupWindow()
        popup.setContent(content, title, confirmStr, cancelStr)
        popup.setHint(hint,gravityType)
        popup.setPopupWindowFullScreen(true)
        popup.setOnClickListener(object : ShowPopup.OnClickListener {
            override fun onConfirmClick(view: View) {
                confirm()
            }

            override fun onCancelClick(view: View) {
                cancel()
            }
        })
    }

    /**
     * 对话弹窗, 一个tip以及一行提示和确认、取消按钮
     */
    fun showDealTipContentAHintPop(context: Context, content: String, hint: String, confirm: () -> Unit, cancel: () -> Unit, title: String? = "提示", confirmStr: String = "确认", cancelStr: String? = "取消",gravityType:Int = 1) {
        // Same sequence as showTipContentAHintPop, including full-screen mode and gravityType, on
        // ShowDealPopup.
        val popup = ShowDealPopup(context)
        popup.showPopupWindow()
        popup.setContent(content, title, confirmStr, cancelStr)
        popup.setHint(hint,gravityType)
        popup.setPopupWindowFullScreen(true)
        popup.setOnClickListener(object :ShowDealPopup.OnClickListener{
            override fun onConfirmClick(view: View) {
                confirm()
            }

            override fun onCancelClick(view: View) {
                cancel()
            }

        })
    }


    /**
     * 对话弹窗, 两行提示和确认、取消按钮
     */
    fun showTipContentAndHintPop(context: Context, content: String, hint: String, confirm: () -> Unit, cancel: () -> Unit, title: String? = "提示", confirmStr: String = "确认", cancelStr: String = "取消") {
        // Uses setHintContent for the second line, where showTipContentAHintPop uses setHint with
        // a gravity.
        val popup = ShowPopup(context)
        popup.showPopupWindow()
        popup.setContent(content, title, confirmStr, cancelStr)
        popup.setHintContent(hint)
        popup.setOnClickListener(object : ShowPopup.OnClickListener {
            override fun onConfirmClick(view: View) {
                confirm()
            }

            override fun onCancelClick(view: View) {
                cancel()
            }
        })
    }

    /**
     * 左对齐，对话弹窗, 两行提示和确认、取消按钮
     */
    fun showTipContentAndHintLeftPop(context: Context, content: String, hint: String, confirm: () -> Unit, cancel: () -> Unit) {
        // ShowLeftPopup receives only the content and hint; the title and button labels are not
        // set from here.
        val popup = ShowLeftPopup(context)
        popup.showPopupWindow()
        popup.setContent(content)
        popup.setHintContent(hint)
        popup.setOnClickListener(object : ShowLeftPopup.OnClickListener {
            override fun onConfirmClick(view: View) {
                confirm()
            }

            override fun onCancelClick(view: View) {
                cancel()
            }
        })
    }

    /**
     * 对话弹窗, 拨打客服电话
     */
    fun showTelPhonePop(context: Context, content: String, confirm: () -> Unit, title: String? = "客服电话") {
        // The elvis fallback covers an explicit null title, so the popup always gets a non-null
        // title.
        val popup = ShowPopup(context)
        popup.showPopupWindow()
        popup.setTelPhone(title?:"客服电话", content)
        popup.setOnClickListener(object : ShowPopup.OnClickListener {
            override fun onConfirmClick(view: View) {
                confirm()
            }

            // Cancel clicks are accepted and ignored; the caller has no cancel callback for this
            // popup.
            override fun onCancelClick(view: View) {
            }
        })
    }

    /**
     * 对话弹窗, 只有确认按钮
     */
    fun showTipContentOnePop(context: Context, content: String, confirm: () -> Unit, title: String? = "提示", confirmStr: String = "确认", cancelStr: String? = "取消") {
        // setContent takes its arguments in the order content, confirm label, cancel label, title.
        // A null title becomes "提示".
        val popup = ShowOneButPopup(context)
        popup.showPopupWindow()
        popup.setContent(content, confirmStr, cancelStr, title?:"提示")
        popup.setOnClickListener(object : ShowOneButPopup.OnClickListener {
            override fun onConfirmClick(view: View?) {
                confirm.invoke()
            }
        })
    }

    /**
     * 对话弹窗, 只有确认按钮
     */
    fun showTipContentOnePopNew(context: Context, content: String, confirm: () -> Unit, title: String? = "提示", confirmStr: String = "确认", cancelStr: String? = "取消") {
        // Same as showTipContentOnePop, on ShowOneButPopupNew.
        val sobpn = ShowOneButPopupNew(context)
        sobpn.showPopupWindow()
        sobpn.setContent(content, confirmStr, cancelStr, title?:"提示")
        sobpn.setOnClickListener(object : ShowOneButPopupNew.OnClickListener {
            override fun onConfirmClick(view: View?) {
                confirm.invoke()
            }
        })
    }

    /**
     * 对话弹窗, 只有确认按钮
     */
    fun showPrintingTipsPop(context: Context, confirm: () -> Unit) {
        // The popup's content is not set from here; only the confirm click is forwarded.
        val pop1 = PrintingTipsPop(context)
        pop1.showPopupWindow()
        pop1.setOnClickListener(object : PrintingTipsPop.OnClickListener {
            override fun onConfirmClick(view: View) {
                confirm()
            }
        })
    }

    /**
     * 对话弹窗, 打印设置
     */
    fun showPrintingSettingPop(context: Context, tabUnit1: () -> Unit, tabUnit2: () -> Unit, title: String? = "提示", tab1: String? = "", tab2: String? = "", selected: String? = "") {
        // Each tab click runs its own lambda: tab 1 runs tabUnit1 and tab 2 runs tabUnit2.
        // selected is passed with the tab labels.
        val pop1 = PrintingSettingPop(context)
        pop1.showPopupWindow()
        pop1.setContent(title, tab1, tab2, selected)
        pop1.setOnClickListener(object : PrintingSettingPop.OnClickListener {
            override fun onTab1Click(view: View) {
                tabUnit1()
            }

            override fun onTab2Click(view: View) {
                tabUnit2()
            }
        })
    }



    /**
     * One flag per DialogManagerUtils instance, so all countdowns started through the shared
     * instance read and write the same value. Each AutoFinish method resets it to false, and a
     * true value makes the next countTime call return without scheduling another tick.
     */
    var stop:Boolean? = false;//停止自动执行
    /**
     * 弹出Toast对话框
     */
    fun toastDialog(context: Context, content: String, res: Int, dismiss:() -> Unit) {
        // The dismiss listener is set after show(), and it runs the callback on each dismissal of
        // this dialog.
        val dialog = ToastDialog(context, content, res)
        dialog.show()
        dialog.setOnDismissListener { dismiss() }
    }

    /**
     * 弹出 底部分享弹窗
     */
    fun showBottomSheetDialog(context: Context, res: Int, action: () -> Unit) {
        // Only clicks whose view id equals res run action. Example: with res set to one button's
        // id, a click on any other view in the share popup is ignored.
        SharePopupWindow(context, View.OnClickListener { view ->
            if (view.id == res) {
                action()
            }
        })
    }

    /**
     * 弹出 版本新特性弹窗
     */
    fun showVersionPopup(context: Context, appidBean: TermVersionBean, confirm: () -> Unit, hulue:() -> Unit) {
        // The popup's cancel click is forwarded to hulue, not to a cancel lambda.
        val popup = ShowVersionPopup(context)
        popup.showPopupWindow()
        popup.setContent(appidBean)
        popup.setOnClickListener(object : ShowVersionPopup.OnClickListener {
            override fun onConfirmClick(view: View) {
                confirm()
            }

            override fun onCancelClick(view: View) {
                hulue()
            }
        })
    }

    /**
     * 弹出 支付结果确认弹窗
     */
    fun showPayResoultPopup(context: Context, content: String, confirm: () -> Unit, cancel: () -> Unit) {
        // Shows the popup, then sets the text and two-button listener.
        val popup = ShowPayResoultPopup(context)
        popup.showPopupWindow()
        popup.setContent(content)
        popup.setOnClickListener(object : ShowPayResoultPopup.OnClickListener {
            override fun onConfirmClick(view: View) {
                confirm()
            }

            override fun onCancelClick(view: View) {
                cancel()
            }
        })
    }

    /**
     * 弹出 营业特殊情况确认弹窗
     */
    fun showBusinessTipsPop(context: Context, confirm: (String) -> Unit, content: String? = null, cancel: () -> Unit) {
        // A null content skips setTips, so whatever tips the popup starts with are kept.
        val pop1 = BusinessTipsPop(context)
        pop1.showPopupWindow()
        content?.let { pop1.setTips(it) }
        pop1.setOnClickListener(object : BusinessTipsPop.OnClickListener {
            override fun onConfirmClick(view: View) {
                // The tips value is read at click time, so the confirm lambda gets what the popup
                // holds then. The popup is dismissed only on confirm; cancel leaves dismissing to
                // the popup or the caller.
                confirm(pop1.getTipsValue())
                pop1.dismiss()
            }

            override fun onCancelClick(view: View) {
                cancel()
            }
        })
    }



    /**
     * 弹窗 通用条目选择弹窗
     */
    fun showAmountPopup(context: Context, type: String, title: String, title_2: String, map: LinkedHashMap<String, String>, value: String, confirm: () -> Unit, hintStr: String? = null) {
        // The LinkedHashMap keeps insertion order, so the popup receives the entries in the order
        // the caller added them.
        val popup = AmountPopup(context)
        popup.showPopupWindow()
        popup.setContent(type, title, title_2, map, value, hintStr)
        popup.setOnClickListener(object : AmountPopup.OnClickListener {
            override fun onConfirmClick(view: View) {
                confirm()
            }
        })
    }
    /**
     * 弹窗 通用条目选择弹窗 带+ -
     */
    fun showAmountPopup2(context: Context, type: String, title: String, title_2: String, map: LinkedHashMap<String, String>,map2: LinkedHashMap<String, String> , value: String, confirm: () -> Unit, hintStr: String? = null) {
        // Two ordered maps go to setContent2, the AmountPopupNew variant with plus and minus
        // controls.
        val apn = AmountPopupNew(context)
        apn.showPopupWindow()
        apn.setContent2(type, title, title_2, map,map2, value, hintStr)
        apn.setOnClickListener(object : AmountPopupNew.OnClickListener {
            override fun onConfirmClick(view: View) {
                confirm.invoke()
            }
        })
    }
    /**
     * 弹窗 编辑座位数
     */
    fun showEditSeatNum(context: Context, content: String, confirm: (String) -> Unit, isAdd: Boolean) {
        // Note the argument order: isAdd comes first in setContent, even though it is the last
        // parameter here.
        val pop1 = EditSeatNumPop(context)
        pop1.showPopupWindow()
        pop1.setContent(isAdd, content)
        pop1.setOnClickListener(object : EditSeatNumPop.OnClickListener {
            // The edited text comes from the popup's listener and is passed straight to confirm.
            override fun onConfirmClick(content: String) {
                confirm(content)
            }
        })
    }

    /**
     * 对话弹窗, 只有确认按钮，有倒计时
     */
    fun showTipContentOnePopAutoFinish(context: Context, content: String, confirm: () -> Unit, title: String? = "提示", confirmStr: String = "确认", cancelStr: String = "取消",time:String) {
        // Clears any earlier stop so this countdown's first tick is not cancelled by a previous
        // click.
        stop = false
        val popup = ShowOneButPopup(context)
        popup.showPopupWindow()
        // Only the first shown label is substituted here. Example: the template "OK ({replace})"
        // with time "5" shows "OK (5)".
        var str = confirmStr.replace("{replace}",time)
        // countTime receives the raw template, not str, so every tick can substitute a fresh
        // number. With the default "确认", which has no placeholder, the label never changes while
        // the countdown still runs.
        countTime(context,popup,confirmStr,time,confirm)
        popup.setContent(content, str, cancelStr, title?:"提示")
        popup.setConfirmContent(str,false)
        popup.setOnClickListener(object : ShowOneButPopup.OnClickListener {
            override fun onConfirmClick(view: View?) {
                // Setting stop before confirm makes the next countTime call return, so the
                // countdown does not update the button again after the click.
                stop = true
                confirm.invoke()
            }
        })
    }

    /**
     * 结果弹窗, 两个btn，带倒计时
     */
    fun showTipContentPopAutoFinish(context: Context, content: String, confirm: () -> Unit, cancel: () -> Unit, iconType: Int? = 0, confirmStr: String? = "", cancelStr: String? = "",time:String) {
        // Here the popup is configured first and shown last, after the listener is attached.
        val popup = ResultPopup(context)
        when (iconType) {
            1 -> {
                popup.setError()
            }
            2 -> {
                popup.setQuestion()
            }
            3 -> {
                popup.setSuccess()
            }
            else -> {
                popup.setTip()
            }
        }
        stop = false
        // str is null only if confirmStr is null, and the elvis fallbacks below turn that into "".
        var str = confirmStr?.replace("{replace}", time);
        // The !! throws a NullPointerException if the caller passes null explicitly for
        // confirmStr; the default "" passes through.
        countTime(context, popup, confirmStr!!, time, confirm);
        popup.setContent(content, str?:"", cancelStr?:"",false);
        popup.setConfirmContent(str?:"",false);
        popup.setOnClickListener(object : ResultPopup.OnConfirmClickListener {
            override fun onConfirmClick(view: View) {
                // This confirm click leaves stop unchanged, so this popup's countdown keeps
                // ticking until it reaches zero or another click sets stop.
                confirm()
            }

            override fun onCancelClick() {
                cancel()
            }
        });
        popup.showPopupWindow()
    }

    /**
     * 结果弹窗, 一个btn，带倒计时
     */
    fun showTipContentPopOneAutoFinish(context: Context, content: String, confirm: () -> Unit, cancel: () -> Unit, iconType: Int? = 0, confirmStr: String? = "", cancelStr: String? = "",time:String){
        // Same order as the two-button variant: icon, countdown, content and listener first, then
        // the popup is shown last.
        val popup = ResultOneButPopup(context)
        when (iconType) {
            1 -> {
                popup.setError()
            }
            2 -> {
                popup.setQuestion()
            }
            3 -> {
                popup.setSuccess()
            }
            else -> {
                popup.setTip()
            }
        }
        stop = false
        var str = confirmStr?.replace("{replace}",time)
        // This overload dismisses the popup and calls confirm itself when the count reaches zero.
        countTime(context,popup,confirmStr!!,time,confirm)
        popup.setContent(content)
        // The true flag passed with the label differs from the false used by the other two
        // AutoFinish methods.
        popup.setConfirmContent(str?:"",true)
        popup.setOnClickListener(object : ResultOneButPopup.OnConfirmClickListener {
            override fun onConfirmClick(view: View) {
                // Stops further ticks before confirm runs, so a click does not also trigger the
                // automatic dismiss and confirm at zero.
                stop = true
                confirm()
            }
        })
        popup.showPopupWindow()
    }

    /**
     * 弹框倒计时
     */
    private fun countTime(context: Context,popup: ResultOneButPopup,str:String,time: String,confirm: () -> Unit){
        // stop is checked only on entry. A click during the one-second delay still lets that
        // pending tick update the label once before the next call returns here.
        if(stop == true){
            return
        }
        // time must be a decimal integer string; toInt() throws a NumberFormatException otherwise.
        // At "0" the popup is dismissed and confirm runs on the main thread.
        if(time.toInt() == 0){
            context.runOnUiThread {
                popup.dismiss()
                confirm()
            }
        }else{
            // Each tick is a new GlobalScope coroutine, not bound to any screen's lifecycle. delay
            // suspends it for a second without blocking a thread.
            GlobalScope.launch {
                delay(1000)
                // Example: time "3" with the template "OK ({replace})" gives str1 "2" and label
                // "OK (2)". The next calls give "1" and "0", and the call with "0" ends the
                // countdown.
                var str1 = (time.toInt()-1).toString();
                var str2 = str.replace("{replace}",str1)
                // This update is posted through runOnUiThread, like the zero branch.
                context.runOnUiThread { popup.setConfirmContent(str2) }
                // The recursive call only launches the next coroutine and returns, so the call
                // stack does not grow with the count.
                countTime(context,popup,str,str1,confirm)
            }
        }
    }

    /**
     * Same countdown for ResultPopup. At zero it shows the template with "0" and enables the
     * button again. It neither dismisses nor calls confirm, so closing depends on a click.
     */
    private fun countTime(context: Context,popup: ResultPopup,str:String,time: String,confirm: () -> Unit){
        if(stop == true){
            return
        }
        if(time.toInt() == 0){
            context.runOnUiThread {
                popup.setConfirmContent(str.replace("{replace}", "0"))
            }
        }else{
            GlobalScope.launch {
                delay(1000)
                var str1 = (time.toInt()-1).toString();
                var str2 = str.replace("{replace}",str1)
                // Intermediate ticks use setAutoBtnStr, while the final zero step uses
                // setConfirmContent.
                context.runOnUiThread { popup.setAutoBtnStr(str2) }
                countTime(context,popup,str,str1,confirm)
            }
        }
    }

    /**
     * Same as the ResultPopup variant, for ShowOneButPopup. At zero it shows "0" in the button and
     * enables it, and confirm runs only from the click.
     */
    private fun countTime(context: Context,popup: ShowOneButPopup,str:String,time: String,confirm: () -> Unit){
        if(stop == true){
            return
        }
        if(time.toInt() == 0){
            context.runOnUiThread {
                popup.setConfirmContent(str.replace("{replace}", "0"))
            }
        }else{
            GlobalScope.launch {
                delay(1000)
                var str1 = (time.toInt()-1).toString();
                var str2 = str.replace("{replace}",str1)
                // As in the ResultPopup overload, ticks go through setAutoBtnStr on the main
                // thread and the zero step through setConfirmContent.
                context.runOnUiThread { popup.setAutoBtnStr(str2) }
                countTime(context,popup,str,str1,confirm)
            }
        }
    }


    /**
     * Shows the introduction popup and forwards its confirm click; no content is set from here.
     */
    fun showMealOperationIntroducePopup(context: Context,confirm: () -> Unit) {
        val popup = MealOperationIntroducePopup(context)
        popup.showPopupWindow()
        popup.setOnClickListener(object : MealOperationIntroducePopup.OnConfirmClickListener {
            override fun onConfirmClick(view: View) {
                confirm()
            }
        })
    }

    /**
     * resId is required, while the text parameters default to "". The context is passed again into
     * setContent along with them.
     */
    fun showPicPrinterSchematic(context: Context,confirm: () -> Unit, content: String? = "", content2: String? = "", confirmStr: String? = "", resId: Int, hintStr: String? = "",title: String? = "") {
        val popup = ShopPicSchematicPopup(context)
        popup.showPopupWindow()
        popup.setContent(context, content, content2, confirmStr, resId, hintStr,title)
        popup.setOnClickListener(object : ShopPicSchematicPopup.OnConfirmClickListener {
            override fun onConfirmClick(view: View) {
                confirm()
            }
        })
    }

    /**
     * Only shows the popup and forwards its confirm click.
     */
    fun showPrinterSchematic(context: Context, confirm: () -> Unit) {
        val popup = PrinterSchematicPopup(context)
        popup.showPopupWindow()
        popup.setOnClickListener(object : PrinterSchematicPopup.OnConfirmClickListener {
            override fun onConfirmClick(view: View) {
                confirm()
            }
        })
    }

    /**
     * Unlike most methods here, the five strings are set before the popup is shown. They are
     * passed in parameter order, str0 through str4.
     */
    fun showAbnormalOrderPopup(context: Context, confirm: () -> Unit, str0: String, str1: String, str2: String, str3: String, str4: String) {
        val popup = AbnormalOrderPopup(context)
        popup.setContent(str0, str1, str2, str3, str4)
        popup.showPopupWindow()
        popup.setOnClickListener(object : AbnormalOrderPopup.OnConfirmClickListener {
            override fun onConfirmClick(view: View) {
                confirm()
            }
        })
    }

    /**
     * Each of the popup's three buttons maps to its own lambda: confirm, ignore to hulue, and
     * know.
     */
    fun showNoticePopup(context: Context, title: String, content: String, confirm: () -> Unit, hulue: () -> Unit, know: () -> Unit) {
        val popup = NoticePopup(context)
        popup.showPopupWindow()
        popup.setContent(title, content)
        popup.setOnClickListener(object : NoticePopup.OnClickListener {
            override fun onConfirmClick(view: View) {
                confirm()
            }

            override fun onIgnoreClick(view: View) {
                hulue()
            }

            override fun onKnowClick(view: View) {
                know()
            }
        })
    }

    /**
     * 对话弹窗, 拒绝说明
     */
    fun showRefusedPop(context: Context, content: String, confirm: () -> Unit, cancel: () -> Unit, title: String? = "提示", confirmStr: String = "确认", cancelStr: String = "取消") {
        // RefusedPopup's listener passes a nullable View; both callbacks ignore it and run the
        // caller's lambdas.
        val popup = RefusedPopup(context)
        popup.showPopupWindow()
        popup.setContent(content, title, confirmStr, cancelStr)
        popup.setOnClickListener(object :RefusedPopup.OnClickListener{
            override fun onConfirmClick(view: View?) {
                confirm.invoke()
            }

            override fun onCancelClick(view: View?) {
                cancel.invoke()
            }
        })
    }
}
