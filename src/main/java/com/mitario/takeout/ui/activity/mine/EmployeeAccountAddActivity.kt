/*
 * Lets a user create a new staff account, or edit an existing one when an "employee" extra is
 * passed in, and save it through MinePresenter. initIntentData decides the mode, and initView
 * wires the form and asks for the shop's roles. When the roles arrive, getShopRoleListV stores
 * them and, in edit mode, fills the form, so the fields stay empty until that call returns. The
 * save button checks the inputs, asks for confirmation, then sends a SaveStaffHttpBean;
 * saveShopStaffV closes the screen on success.
 */
package com.mitario.takeout.ui.activity.mine

import android.content.Intent
import android.text.Editable
import android.view.View
import android.widget.Button

import client.xiudian_overseas.base.ext.butCanOnClic
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity
import client.xiudian_overseas.base.util.TextWatcherUtils

import com.torsavan.provider.been.http.SaveStaffHttpBean
import com.torsavan.provider.ui.DialogManagerUtils
import com.mitario.takeout.R
import com.mitario.takeout.been.json.EmployeeAccountBean
import com.mitario.takeout.been.json.ShopRoleBean
import com.mitario.takeout.mvp.mine.MinePresenter
import com.mitario.takeout.mvp.mine.MineView
import com.mitario.takeout.ui.dialog.RoleChoicePopup
import kotlinx.android.synthetic.main.activity_employee_account_add.*

class EmployeeAccountAddActivity : BaseMvpActivity<MineView, MinePresenter>(), MineView {
    // Null until getShopRoleListV delivers the role list; showRoleChoiceDialog does nothing while
    // it is null or empty.
    private var roleList: List<ShopRoleBean>? = null
    // Currently chosen role, set from the edited employee or from the popup; its role_id goes into
    // the save request and may be null if none was chosen.
    var cureRole: ShopRoleBean? = null
    // Non-null means edit mode; only initIntentData sets it, from the "employee" extra.
    var employeeItem: EmployeeAccountBean? = null
    private var btn: Button? = null
    override fun initView() {
        // The title bar's right button serves as the save button and starts disabled. The
        // butCanOnClic calls below chain role label → name → number → password → role label, each
        // given this button.
        btn = findViewById(R.id.titlebar_right)
        btn?.text = "保存"
        btn?.isEnabled = false
        tv_create_employee.butCanOnClic(et_input_employee_name, btn!!)
        et_input_employee_name.butCanOnClic(et_input_employee_num, btn!!)
        et_input_employee_num.butCanOnClic(et_input_employee_password, btn!!)
        et_input_employee_password.butCanOnClic(tv_create_employee, btn!!)
        // The clear icons empty their field; the watchers below show an icon only while its field
        // has text.
        iv_name_del.setOnClickListener { et_input_employee_name.setText("") }
        iv_num_del.setOnClickListener { et_input_employee_num.setText("") }
        iv_password_del.setOnClickListener { et_input_employee_password.setText("") }
        et_input_employee_name.addTextChangedListener(object : TextWatcherUtils() {
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty()) {
                    iv_name_del.visibility = View.GONE
                } else {
                    iv_name_del.visibility = View.VISIBLE
                }
            }
        })
        et_input_employee_num.addTextChangedListener(object : TextWatcherUtils() {
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty()) {
                    iv_num_del.visibility = View.GONE
                } else {
                    iv_num_del.visibility = View.VISIBLE
                }
            }
        })
        et_input_employee_password.addTextChangedListener(object : TextWatcherUtils() {
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty()) {
                    iv_password_del.visibility = View.GONE
                } else {
                    iv_password_del.visibility = View.VISIBLE
                }
            }
        })

        // Checks the trimmed staff number length (3 to 5 inclusive) first; for example "12" and
        // "123456" are rejected, "12345" passes. The password check only limits length to 16, so
        // an empty password reaches the confirm dialog.
        btn?.setOnClickListener {
            if (et_input_employee_num.text.toString().trim().length < 3 || et_input_employee_num.text.toString()
                    .trim().length > 5
            ) {
                showToast("员工工号只可输入3-5位数字！")
                return@setOnClickListener
            }
            if (et_input_employee_password.text.toString().trim().length > 16) {
                showToast("员工账号密码最高只可设置16位！")
            } else {
                // Both branches build the same request and differ only in the confirmation text;
                // staff_id is copied from employeeItem when one exists. The empty second lambda
                // means cancelling does nothing.
                if (employeeItem != null) {
                    DialogManagerUtils.getInstance().showTipContentPop(this, "确认修改员工账号信息？", {
                        presenter.saveShopStaffP(
                            this, SaveStaffHttpBean(
                                role_id = cureRole?.role_id,
                                staff_name = et_input_employee_name.text.toString().trim(),
                                staff_number = et_input_employee_num.text.toString().trim(),
                                staff_password = et_input_employee_password.text.toString().trim()
                            ).apply {
                                if (employeeItem != null) {
                                    staff_id = employeeItem?.staff_id
                                }
                            })
                    }, {

                    })
                } else {
                    DialogManagerUtils.getInstance().showTipContentPop(this,"确认创建此员工号？",{
                        presenter.saveShopStaffP(
                            this@EmployeeAccountAddActivity, SaveStaffHttpBean(
                                role_id = cureRole?.role_id,
                                staff_name = et_input_employee_name.text.toString().trim(),
                                staff_number = et_input_employee_num.text.toString().trim(),
                                staff_password = et_input_employee_password.text.toString().trim()
                            ).apply {
                                if (employeeItem != null) {
                                    staff_id = employeeItem?.staff_id
                                }
                            }
                        )
                    },{

                    })
                }
            }
        }
        // Clears every role's cs flag and then sets it on the role matching cureRole, so the popup
        // marks the current choice. This changes the shared ShopRoleBean objects in place.
        ll_role_choice.setOnClickListener {
            roleList?.forEach {
                it.cs = false
            }
            if (cureRole != null) {
                roleList?.forEach {
                    if (it.role_id == cureRole?.role_id) {
                        it.cs = true
                    }
                }
            }
            showRoleChoiceDialog()
        }
        // The reply comes back through getShopRoleListV, which is also where edit-mode fields get
        // filled.
        presenter.getShopRoleListP(this)

    }

    override fun initIntentData(intent: Intent) {
        if (intent.hasExtra("employee")) {
            // The cast throws if the extra is not an EmployeeAccountBean.
            employeeItem = intent.getSerializableExtra("employee") as EmployeeAccountBean
        }
    }

    override fun createPresenter(): MinePresenter {
        return MinePresenter()
    }

    // In edit mode, picks the role whose role_id matches the employee's; if none matches, cureRole
    // stays null and the label keeps its text. The fields are filled after the role is matched.
    override fun getShopRoleListV(roleListBean: List<ShopRoleBean>) {
        this.roleList = roleListBean
        if (employeeItem != null) {
            roleListBean?.forEach {
                if (it.role_id == employeeItem?.role_id) {
                    cureRole = it
                    tv_create_employee.text = it.role_name
                }
            }
            et_input_employee_name.setText(employeeItem?.staff_name)
            et_input_employee_num.setText(employeeItem?.staff_number)
            et_input_employee_password.setText(employeeItem?.staff_password)
        }


    }

    private fun showRoleChoiceDialog() {
        // Tapping the role row before the roles load, or when the shop has none, opens nothing.
        if (roleList.isNullOrEmpty()) {
            return
        }
        val rolePop = RoleChoicePopup(this, roleList ?: mutableListOf())
        rolePop.setData(roleList ?: mutableListOf())
        // A tapped role becomes cureRole and its name is shown on the label.
        rolePop.adapterClick {
            cureRole = it
            tv_create_employee.text = it.role_name
        }

        rolePop.show()
    }


    // Called by the presenter after a successful save; shows a toast and closes the screen.
    override fun saveShopStaffV() {
        showToast("保存成功")
        finish()
    }

    override fun initLayoutView(): Int {
        return R.layout.activity_employee_account_add
    }
}
