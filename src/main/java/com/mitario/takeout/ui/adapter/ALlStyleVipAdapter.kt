/*
 * RecyclerView adapter for AllStyleBean items that shows each item's title and shows its check
 * icon only when the item's key is true. A tap only reports the row's position to the ItemCLick
 * callback. The adapter never changes key itself, so the check icons change only when key values
 * are changed in the items and the rows are bound again.
 */
package com.mitario.takeout.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.mitario.takeout.R
import com.mitario.takeout.been.AllStyleBean
import com.mitario.takeout.ui.view.ItemCLick

class ALlStyleVipAdapter(context: Context, mList: List<AllStyleBean>, Inter: ItemCLick) :
    RecyclerView.Adapter<ALlStyleVipAdapter.ViewHolder>() {
    private var mContext: Context = context
    var mInter: ItemCLick? = Inter


    var mALlList: List<AllStyleBean>? = mList

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        return ViewHolder(
            LayoutInflater.from(mContext).inflate(
                R.layout.adapter_all_style_vip,
                null,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tv_way?.text = mALlList?.get(position)?.title
        // key has to be non-null for every item, and a null key or list makes b!! throw a
        // NullPointerException.
        var b = mALlList?.get(position)?.key
        if (b!!) {
            holder.iv_check?.visibility = View.VISIBLE
        } else {
            holder.iv_check?.visibility = View.GONE
        }

        // Nothing is selected here, and the tapped position is only passed on.
        holder.rl_data1?.setOnClickListener {
            mInter?.onShortClick(position = position)


        }
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows.
        return mALlList?.size ?: 0
    }

    /**
     * Holds the title, check icon and clickable container, found once per holder.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tv_way: TextView? = null
        var iv_check: ImageView? = null
        var rl_data1: RelativeLayout? = null

        init {
            tv_way = itemView.findViewById(R.id.tv_way)
            iv_check = itemView.findViewById(R.id.iv_check)
            rl_data1 = itemView.findViewById(R.id.rl_data1)
        }
    }
}
