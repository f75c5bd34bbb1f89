/*
 * Lets the user create a shop role or edit an existing one. A role is a name plus a set of
 * permission codes, picked by tapping thirteen text labels. initIntentData stores any role passed
 * in the intent, and initView reads roleItem to pick the mode, so the role must be stored before
 * initView runs. Label text is turned into a code through authMap, and curValueList holds the
 * selected codes. On confirmation the codes are joined with commas and sent through
 * presenter.saveShopRoleP, and saveShopRoleV then shows a toast and closes the screen.
 */
package com.mitario.takeout.ui.activity.mine

import android.content.Intent
import android.text.Editable
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import client.xiudian_overseas.base.ext.setTextColorEX
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity
import client.xiudian_overseas.base.util.TextWatcherUtils
import client.xiudian_overseas.base.widget.NavigationBarView

import com.torsavan.provider.been.http.SaveShopRoleHttpBean
import com.torsavan.provider.ui.DialogManagerUtils
import com.mitario.takeout.R
import com.mitario.takeout.been.json.ShopRoleBean
import com.mitario.takeout.mvp.mine.MinePresenter
import com.mitario.takeout.mvp.mine.MineView

/**
 * 创建角色 修改角色
 */
class ShopRoleEditActivity : BaseMvpActivity<MineView, MinePresenter>(), MineView, View.OnClickListener {
    /**
     * Null means create mode and non-null means edit mode. It is set by initIntentData from the
     * extra named "role_id", which carries the whole bean and not just an id.
     */
    var roleItem: ShopRoleBean? = null
    private var btn: Button? = null
    /**
     * Maps label text to a permission code. Preselection and onClick both look up the trimmed
     * label text here, so a label whose text is not a key is never selected.
     */
    val authMap = hashMapOf<String, String>()
    /**
     * Holds the thirteen labels in layout order. It is used only to find which labels to highlight
     * when an existing role is loaded.
     */
    var btnList = arrayListOf<TextView>()

    /**
     * Holds the selected codes in the order they were tapped, and is joined with commas on save.
     * For example, tapping the labels for "10" and then "21" sends "10,21".
     */
    var curValueList = arrayListOf<String>()
    override fun initView() {
        authMap["店铺信息"] = "10"
        authMap["店铺图片"] = "11"
        authMap["外送配置"] = "12"
        authMap["发票设置"] = "13"
        authMap["商品分类"] = "20"
        authMap["添加商品"] = "21"
        authMap["创建限时限量活动"] = "30"
        authMap["创建店铺优惠券"] = "31"
        authMap["查看顾客留言"] = "40"
        authMap["回复顾客留言"] = "41"
        authMap["屏蔽顾客留言"] = "42"
        authMap["财务概览"] = "50"
        authMap["财务结算"] = "51"
        btnList.add(findViewById<TextView>(R.id.tv_1))
        btnList.add(findViewById<TextView>(R.id.tv_2))
        btnList.add(findViewById<TextView>(R.id.tv_3))
        btnList.add(findViewById<TextView>(R.id.tv_4))
        btnList.add(findViewById<TextView>(R.id.tv_5))
        btnList.add(findViewById<TextView>(R.id.tv_6))
        btnList.add(findViewById<TextView>(R.id.tv_7))
        btnList.add(findViewById<TextView>(R.id.tv_8))
        btnList.add(findViewById<TextView>(R.id.tv_9))
        btnList.add(findViewById<TextView>(R.id.tv_10))
        btnList.add(findViewById<TextView>(R.id.tv_11))
        btnList.add(findViewById<TextView>(R.id.tv_12))
        btnList.add(findViewById<TextView>(R.id.tv_13))
        // In create mode the navigation bar's right action is hidden and the bottom button row is
        // shown. In edit mode it is the other way round, so each mode has exactly one visible save
        // path.
        if (roleItem == null) {
            findViewById<NavigationBarView>(R.id.nb_shop_role_edit).modifyTitle("添加店铺角色")
            findViewById<NavigationBarView>(R.id.nb_shop_role_edit).visibleRight(false)
            val layout = findViewById<LinearLayout>(R.id.ll_common_btn)
            layout.visibility = View.VISIBLE
        } else {
            findViewById<NavigationBarView>(R.id.nb_shop_role_edit).modifyTitle("修改店铺角色")
            findViewById<NavigationBarView>(R.id.nb_shop_role_edit).modifyRightTitle("保存")
            findViewById<EditText>(R.id.et_input_role_name).setText(roleItem?.role_name)
            val layout = findViewById<LinearLayout>(R.id.ll_common_btn)
            layout.visibility = View.GONE
            // Turns the stored codes back into highlighted labels. For example, role_auth "10,21"
            // splits into ["10","21"], each key whose code matches goes into tmpList, and each
            // matching label is highlighted with its code added to curValueList. A code with no
            // key is dropped, and an empty role_auth splits into [""], which matches nothing.
            val tmpList = arrayListOf<String>()
            val tmpK = arrayListOf<String>()
            roleItem?.role_auth?.let {
                for (str in it.split(",")) {
                    tmpK.add(str)
                }
            }
            for (k in authMap.keys) {
                for (value in tmpK) {
                    if (value == authMap[k]) {
                        tmpList.add(k)
                    }
                }
            }
            for (tmpStr in tmpList) {
                for (tv in btnList) {
                    val tmpTVStr = tv.text.toString()
                    if (tmpTVStr.trim() == tmpStr) {
                        // tmpStr was taken from authMap's keys, so this lookup finds a code and
                        // the fallback is not reached.
                        curValueList.add(authMap[tmpStr] ?: "")
                        setTextColorEX(
                            tv,
                            this,
                            R.color.colorPrimary,
                            R.drawable.shape_20_shape_colorprimary
                        )
                    }
                }
            }
        }
        // Despite its id, this button is the create path: its handler only sends a request when
        // roleItem is null.
        btn = findViewById(R.id.btn_cancel)
        btn?.setOnClickListener {
            val sName = findViewById<EditText>(R.id.et_input_role_name).text.toString()

            val sNameTHel = sName.trim()
            // A name made only of whitespace counts as empty, so a one-button tip is shown and
            // nothing is sent.
            if (sNameTHel.isEmpty()) {
                DialogManagerUtils.getInstance().showTipContentOnePop(
                    this,
                    "请填写角色名称!",
                    {},
                    null,
                    "确认",
                    null
                )
                return@setOnClickListener
            }
            if (roleItem == null) {
                DialogManagerUtils.getInstance().showTipContentPop(
                    this,
                    "确认生成角色？",
                    {
                        // Builds the comma list with no leading or trailing comma. An empty
                        // selection gives "", so a role can be saved with no permissions.
                        var sStr = ""
                        for (va in curValueList) {
                            if (sStr.isEmpty()) {
                                sStr = va
                            } else {
                                sStr += "," + va
                            }
                        }
                        // The name is read again when the user confirms, rather than captured when
                        // the button was tapped.
                        val sNameTHelN: String =
                            findViewById<EditText>(R.id.et_input_role_name).text.toString().trim()

                        presenter.saveShopRoleP(
                            this,
                            SaveShopRoleHttpBean(
                                role_name = sNameTHelN,
                                role_auth = sStr
                            )
                        )
                    },
                    {},
                    null,
                    "确认",
                    null
                )
            }
        }

        // This is the edit-mode save. It sends the existing role_id together with the trimmed name
        // and the current codes, using the constructor's positional order (id, name, codes).
        findViewById<NavigationBarView>(R.id.nb_shop_role_edit).setINavRightOnClick {
            // 判断角色名称是否填写
            val sNameTHel =
                findViewById<EditText>(R.id.et_input_role_name).text.toString().trim()
            if (sNameTHel.isEmpty()) {
                DialogManagerUtils.getInstance().showTipContentOnePop(
                    this,
                    "请填写角色名称!",
                    {},
                    null,
                    "确认",
                    null
                )
                return@setINavRightOnClick
            }
            DialogManagerUtils.getInstance().showTipContentPop(
                this,
                "确认修改角色权限？",
                {
                    // Uses the same joining as the create path, for example ["11","40"] becomes
                    // "11,40".
                    var sStr = ""
                    for (va in curValueList) {
                        if (sStr.isEmpty()) {
                            sStr = va
                        } else {
                            sStr += "," + va
                        }
                    }
                    val role_id = roleItem?.role_id
                    val sNameTHelN =
                        findViewById<EditText>(R.id.et_input_role_name).text.toString()
                    presenter.saveShopRoleP(this, SaveShopRoleHttpBean(role_id, sNameTHelN.trim(), sStr))
                },
                {},
                null,
                "确认",
                null
            )
        }
        findViewById<TextView>(R.id.tv_1).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_2).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_3).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_4).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_5).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_6).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_7).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_8).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_9).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_10).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_11).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_12).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_13).setOnClickListener(this)
        findViewById<EditText>(R.id.et_input_role_name).addTextChangedListener(object :
            TextWatcherUtils() {
            override fun afterTextChanged(s: Editable?) {
                // The clear icon is shown only when the trimmed text is non-empty, so input made
                // only of spaces keeps it hidden.
                val s1 = s.toString()
                if (s1.trim().isNotEmpty()) {
                    val view1 = findViewById<ImageView>(R.id.iv_input_clear)
                    view1.visibility = View.VISIBLE
                } else {
                    val view = findViewById<ImageView>(R.id.iv_input_clear)
                    view.visibility = View.GONE
                }
            }
        })
        // Setting empty text fires afterTextChanged above, which hides this icon again.
        findViewById<ImageView>(R.id.iv_input_clear).setOnClickListener {
            findViewById<EditText>(R.id.et_input_role_name).setText("")
        }

    }

    override fun initIntentData(intent: Intent) {
        if (intent.hasExtra("role_id")) {
            // The extra is cast straight to ShopRoleBean. A value of another type, or a null value
            // stored under this key, throws here.
            roleItem = intent.getSerializableExtra("role_id") as ShopRoleBean
        }
    }

    /**
     * Toggles one permission. The tapped view is cast to TextView, which holds because this
     * listener is only attached to tv_1 through tv_13. Its trimmed text is looked up, and text
     * with no code is ignored. If the code is already in curValueList it is removed and the label
     * gets the grey style; otherwise it is added and highlighted. For example, tapping the same
     * label twice leaves the list unchanged.
     */
    override fun onClick(view: View) {
        val textView = view as TextView
        val str = authMap[textView.text.toString().trim()]
        if (str != null) {
            if (str.isNotEmpty()) {
                var isHas = true
                for (data in curValueList) {
                    if (data == str) {
                        isHas = false
                    }
                }
                if (isHas) {
                    curValueList.add(str)
                    setTextColorEX(
                        textView,
                        this,
                        R.color.colorPrimary,
                        R.drawable.shape_20_shape_colorprimary
                    )
                } else {
                    curValueList.remove(str)
                    setTextColorEX(
                        textView,
                        this,
                        R.color.text_color_444444,
                        R.drawable.shape_20_bbbbbb
                    )
                }
            }
        }
    }

    /**
     * Supplies the presenter the base activity uses as presenter for the save calls above.
     */
    override fun createPresenter(): MinePresenter {
        return MinePresenter()
    }

    /**
     * Handles the MineView callback by showing a toast and closing this activity, so the previous
     * screen is shown again.
     */
    override fun saveShopRoleV() {
        showToast("操作成功")
        finish()
    }

    /**
     * The same layout is used for both create and edit. initView switches the title, the right
     * action and the button row by mode.
     */
    override fun initLayoutView(): Int {
        return R.layout.activity_shop_role_add
    }
}
