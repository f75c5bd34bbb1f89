/*
 * Shows a dialog anchored to the bottom of the screen that lists ShopRoleBean items in a
 * RecyclerView. Tapping a row hands that item to the callback stored by adapterClick, then closes
 * the dialog. The constructor's list is loaded into the adapter when initView runs, so the
 * callback can be chained on right after construction.
 */
package com.mitario.takeout.ui.dialog

import android.content.Context
import android.view.Gravity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import client.xiudian_overseas.base.ui.dialog.BaseDialog
import com.mitario.takeout.R
import com.mitario.takeout.been.json.ShopRoleBean
import com.mitario.takeout.ui.adapter.AdapterChoiceRolePop

class RoleChoicePopup(context: Context,var list: List<ShopRoleBean>) : BaseDialog(context, R.style.CustomDialog) {

    private var onAdapterClick: ((ShopRoleBean) -> Unit)? = null
    /**
     * Returns this so the callback can be chained onto the constructor call.
     */
    fun adapterClick(onclick: (ShopRoleBean) -> Unit):RoleChoicePopup{
        onAdapterClick=onclick
        return this
    }

    public override fun initDialogLayout(): Int {
        return R.layout.dialog_choice_role
    }

    private lateinit var rv_role: RecyclerView
    private  lateinit var adapter: AdapterChoiceRolePop

    override fun initView() {
        initLocation(Gravity.BOTTOM, 1, 0)

        rv_role = findViewById(R.id.rv_role)
        rv_role.layoutManager = LinearLayoutManager(context)
        adapter = AdapterChoiceRolePop()
        rv_role.adapter = adapter
        // Looks up the row by position in the adapter's own data. The dialog closes even when no
        // callback was registered.
        adapter.setOnItemClickListener { adapter, view, position ->
            var item = adapter.data[position] as ShopRoleBean
            onAdapterClick?.let {
                onAdapterClick?.invoke(item)
            }
            dismiss()
        }
        adapter.setList(list)
        adapter.notifyDataSetChanged()
    }

    fun setData(list: List<ShopRoleBean>) {

    }


}
