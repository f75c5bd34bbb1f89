/*
 * Shows a shop's staff accounts in a list and lets the user add, edit, delete and toggle each one
 * through MinePresenter. Loading happens in two stages: loadData asks for the shop roles,
 * getShopRoleListV requests the staff list only when at least one role exists, and
 * getShopStaffListV fills the adapter. A state change reported by switchShopStaffStateV reloads
 * from the roles step. A return from a launched activity does the same. When no roles exist,
 * needShowTips makes onHiddenChanged prompt the user to create a role first.
 */
package com.mitario.takeout.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import client.xiudian_overseas.base.ui.fragment.BaseMvpFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torsavan.provider.been.http.SwitchStaffHttpBean
import com.torsavan.provider.ui.DialogManagerUtils
import com.mitario.takeout.R
import com.mitario.takeout.been.json.EmployeeAccountBean
import com.mitario.takeout.been.json.ShopRoleBean
import com.mitario.takeout.mvp.mine.MinePresenter
import com.mitario.takeout.mvp.mine.MineView
import com.mitario.takeout.ui.activity.mine.EmployeeAccountAddActivity
import com.mitario.takeout.ui.activity.mine.ShopRoleEditActivity
import com.mitario.takeout.ui.adapter.AdapterEmployeeAuthority
import kotlinx.android.synthetic.main.fragment_employee_authority.*
import org.jetbrains.anko.support.v4.startActivityForResult

//员工权限
class EmployeeAuthorityFragment() : BaseMvpFragment<MineView, MinePresenter>(), MineView {
    override fun argumentsParam(arguments: Bundle) {
    }

    override fun createPresenter() = MinePresenter()

    private var mAdapter: AdapterEmployeeAuthority? = null
    override fun initLayoutRes(): Int =R.layout.fragment_employee_authority

    //是否需要提示去创建
    private var needShowTips = false
    override fun initView(view: View) {
        ll_employee_authority_bottom.setOnClickListener {
            // Both this bar and the empty-state button open the add screen with request code
            // 10000, and onActivityResult never checks that code.
            startActivityForResult<EmployeeAccountAddActivity>(10000)
        }
        bt_employee_authority.setOnClickListener {
            startActivityForResult<EmployeeAccountAddActivity>(10000)
        }
        mAdapter = AdapterEmployeeAuthority()
        rv_staff.layoutManager = LinearLayoutManager(requireContext())
        rv_staff.adapter = mAdapter
        // Only taps on these three child views reach the listener below, and their ids choose the
        // branch in the when.
        mAdapter?.addChildClickViewIds(R.id.ll_employee_status)
        mAdapter?.addChildClickViewIds(R.id.iv_employee_authority_delete)
        mAdapter?.addChildClickViewIds(R.id.iv_employee_authority_edit)
        mAdapter?.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                i: Int
            ) {
                // The cast relies on the adapter holding only the EmployeeAccountBean items
                // supplied by setList in getShopStaffListV.
                val item: EmployeeAccountBean = adapter.data[i] as EmployeeAccountBean
                when (view.id) {
                    R.id.iv_employee_authority_delete -> {
                        DialogManagerUtils.getInstance().showTipContentPop(requireContext(), "确定删除此账号吗？",{
                            // Deletion goes through the same state-switch call with state "2", and
                            // only after the user confirms.
                            presenter.switchShopStaffStateP(requireContext(), SwitchStaffHttpBean(item.staff_id,"2"))
                        }, { }, null, "确认")
                    }
                    R.id.ll_employee_status -> {
                        val bean = SwitchStaffHttpBean(item.staff_id)
                        // Toggles between "1" and "3". The second check reads item.staff_state
                        // rather than bean, so a "1" sent as "3" is not flipped back. Any other
                        // state leaves staff_state unset here.
                        if (item.staff_state == "1") {
                            bean.staff_state = "3"
                        }
                        if (item.staff_state == "3") {
                            bean.staff_state = "1"
                        }
                        presenter.switchShopStaffStateP(requireContext(), bean)
                    }
                    R.id.iv_employee_authority_edit->{
                        DialogManagerUtils.getInstance().showTipContentPop(requireContext(), "确认修改员工账号信息？", {
                            // Reuses the add screen for editing and passes the selected bean under
                            // the key "employee".
                            startActivityForResult<EmployeeAccountAddActivity>(10000,"employee" to item)
                        }, { }, null, "确认")
                    }
                }

            }

        })
        loadData()
    }

    fun loadData() {
        presenter.getShopRoleListP(requireContext())
    }

    override fun lazyLoad() {

    }

    override fun initViewInstanceState(savedInstanceState: Bundle?) {

    }

    override fun getShopStaffListV(list: List<EmployeeAccountBean>) {
        // An empty list hides both the list and the bottom add bar and shows the empty layout
        // instead.
        if (list.size > 0) {
            ll_employee_authority_bottom.visibility = View.VISIBLE
            rv_staff.visibility = View.VISIBLE
            ll_empty.visibility = View.GONE
        } else {
            ll_employee_authority_bottom.visibility = View.GONE
            rv_staff.visibility = View.GONE
            ll_empty.visibility = View.VISIBLE

        }
        mAdapter?.data?.clear()
        mAdapter?.setList(list)
        mAdapter?.notifyDataSetChanged()
    }


    override fun switchShopStaffStateV() {
        loadData()
    }

    override fun getShopRoleListV(roleListBean: List<ShopRoleBean>) {
        if (roleListBean.size > 0) {
            needShowTips = false
            // Staff are fetched only once roles exist. With no roles, the staff views keep
            // whatever visibility they already had.
            presenter.getShopStaffListP(requireContext())
        } else {
            needShowTips = true
        }
    }

    /**
     * The prompt appears each time the fragment is shown while needShowTips is set; the flag is
     * cleared once a role list with at least one role is loaded.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (needShowTips && !hidden){
            DialogManagerUtils.getInstance().showTipContentPop(requireContext(),"您还未创建店铺角色信息， 请先创建店铺角色后再设置员工账号！",{
                startActivityForResult<ShopRoleEditActivity>(10000)
            }, { }, null, "立即前往")
        }
        super.onHiddenChanged(hidden)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Reloads regardless of request or result code, which also re-checks the roles after
        // ShopRoleEditActivity returns.
        loadData()
        super.onActivityResult(requestCode, resultCode, data)
    }
}
