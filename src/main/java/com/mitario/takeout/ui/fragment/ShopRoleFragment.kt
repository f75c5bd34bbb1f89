/*
 * Lists the shop's roles and lets the user add, edit or delete them. initView wires up the adapter
 * and the buttons, then calls loadData, which asks the presenter for the roles. The presenter
 * replies through getShopRoleListV, which refreshes the list. Deleting goes through delShopRoleP,
 * and delShopRoleV reloads the list when it succeeds. Any return from the edit screen reloads the
 * list through onActivityResult.
 */
package com.mitario.takeout.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import client.xiudian_overseas.base.ui.fragment.BaseMvpFragment

import com.torsavan.provider.ui.DialogManagerUtils
import com.mitario.takeout.R
import com.mitario.takeout.been.json.ShopRoleBean
import com.mitario.takeout.mvp.mine.MinePresenter
import com.mitario.takeout.mvp.mine.MineView
import com.mitario.takeout.ui.activity.mine.ShopRoleEditActivity
import com.mitario.takeout.ui.adapter.AdapterShopRole
import com.torsavan.provider.been.http.SaveShopRoleHttpBean

import kotlinx.android.synthetic.main.fragment_shop_role.view.*
import org.jetbrains.anko.support.v4.startActivityForResult

class ShopRoleFragment : BaseMvpFragment<MineView, MinePresenter>(), MineView {
    private var mAdapter: AdapterShopRole? = null

    override fun initView(view: View) {
        mAdapter = AdapterShopRole()
        // Reads the fragment's own root view, not the view parameter, so the !! throws if that
        // view does not exist yet.
        with(this.view!!) {
            rv_role.layoutManager = LinearLayoutManager(requireContext())
            rv_role.adapter = mAdapter
        }
        // Registering both icon ids lets taps on them reach the item-child listener below.
        mAdapter?.addChildClickViewIds(R.id.iv_shop_role_edit)
        mAdapter?.addChildClickViewIds(R.id.iv_shop_role_delete)
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val bean = adapter.data[position] as ShopRoleBean
            // Edit opens the edit screen for this role. Delete calls the presenter only after the
            // user confirms, and cancelling does nothing.
            when (view.id) {
                R.id.iv_shop_role_edit -> {
                    // The whole bean goes under the "role_id" key. The add buttons use the same
                    // request code, 10000.
                    startActivityForResult<ShopRoleEditActivity>(
                        10000,
                        "role_id" to bean
                    )
                }
                //删除
                R.id.iv_shop_role_delete -> {
                    //提示
                    DialogManagerUtils.getInstance().showTipContentPop(
                        requireContext(),
                        "确定删除此角色？",
                        {
                            //调接口
                            presenter.delShopRoleP(
                                requireContext(),
                                SaveShopRoleHttpBean(bean.role_id)
                            )
                        },
                        {
                            //取消
                        },
                        confirmStr = "确认"
                    )
                }
                else -> {

                }
            }
        }
        loadData()
        with(this.view!!) {
            bt_shop_role.setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Started without extras, unlike the row edit icon, so the edit screen
                        // gets no role bean.
                        startActivityForResult<ShopRoleEditActivity>(10000)
                    }

                }
            )
            // The bottom bar opens the same screen as the button, and it is visible only when at
            // least one role exists.
            ll_shop_role_bottom.setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        startActivityForResult<ShopRoleEditActivity>(10000)
                    }

                }
            )
        }
    }

    override fun lazyLoad() {

    }

    override fun getShopRoleListV(roleListBean: List<ShopRoleBean>) {
        // A non-empty list shows the list and the bottom bar. An empty one hides both and shows
        // ll_empty instead.
        if (roleListBean.size > 0) {
            view!!.ll_shop_role_bottom.visibility = View.VISIBLE
            view!!.ll_empty.visibility = View.GONE
            view!!.rv_role.visibility = View.VISIBLE
        } else {
            view!!.ll_shop_role_bottom.visibility = View.GONE
            view!!.ll_empty.visibility = View.VISIBLE
            view!!.rv_role.visibility = View.GONE
        }
        // Clearing first and then calling setList replaces the old rows rather than adding to
        // them.
        mAdapter?.data?.clear()
        mAdapter?.setList(roleListBean)
        mAdapter?.notifyDataSetChanged()

    }

    fun loadData() {
        presenter.getShopRoleListP(requireContext())
    }

    /**
     * 删除角色
     */
    override fun delShopRoleV(isSuccess: Boolean) {
        // On success the list is fetched again. A false result is shown as the role still having
        // staff accounts.
        if (isSuccess) {
            showToast("删除成功")
            loadData()
        } else {
            //提示
            DialogManagerUtils.getInstance().showTipOneResultPop(
                requireContext(),
                "此角色下有员工账号，无法删除角色，如需删除，请先清空此角色下的员工。",
                {
                })
        }
    }

    override fun initViewInstanceState(savedInstanceState: Bundle?) {
    }

    override fun argumentsParam(arguments: Bundle) {
    }

    override fun createPresenter(): MinePresenter = MinePresenter()

    override fun initLayoutRes(): Int = R.layout.fragment_shop_role


    //重写 监听 返回刷新列表
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Reloads for any request and result code, including a cancelled edit.
        loadData()
        super.onActivityResult(requestCode, resultCode, data)
    }


}
