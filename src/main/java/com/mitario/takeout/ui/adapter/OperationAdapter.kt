/*
 * Inflates adapter_operation rows for OperationBean items but binds no item data.
 */
package com.mitario.takeout.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mitario.takeout.R
import com.mitario.takeout.been.json.OperationBean

class OperationAdapter(res: Int = R.layout.adapter_operation) : BaseQuickAdapter<OperationBean, BaseViewHolder>(res, null) {
    override fun convert(holder: BaseViewHolder, item: OperationBean) {
        // A holder marked non-recyclable is not reused by RecyclerView for other positions.
        holder.setIsRecyclable(false)
    }
}
