/*
 * RecyclerView adapter for a list of strings in which one row is marked selected by
 * isCheckPosition. A selected row shows the check icon and red text, and every other row hides the
 * icon and uses grey text. Tapping a row first reports its position to the ItemCLick callback,
 * then moves the selection there and redraws every row.
 */
package com.mitario.takeout.ui.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.mitario.takeout.R
import com.mitario.takeout.ui.view.ItemCLick

/**
 * isCheckPosition is the row first shown as selected, and an index outside the list highlights no
 * row.
 */
class ALlActivityAdapter(context: Context, mList: List<String>,  Inter: ItemCLick, var isCheckPosition: Int) :
    RecyclerView.Adapter<ALlActivityAdapter.ViewHolder>() {
    private var mContext: Context = context
    var mInter: ItemCLick? = Inter

    var mALlList: List<String>? = mList
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        return ViewHolder(
            LayoutInflater.from(mContext).inflate(
                R.layout.adapter_center_activityp,
                null,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tv_way?.text = mALlList?.get(position)

        // Both branches set the icon and the colour because recycled holders keep what an earlier
        // row gave them.
        if (isCheckPosition == position) {
            holder.iv_check?.visibility = View.VISIBLE
            holder.tv_way?.setTextColor(Color.parseColor("#F63D29"))
        } else {
            holder.iv_check?.visibility = View.GONE
            holder.tv_way?.setTextColor(Color.parseColor("#444444"))
        }
        // The callback runs before isCheckPosition changes, so during it the field still holds the
        // previous selection.
        holder.rl_data1?.setOnClickListener {
            mInter?.onShortClick(position = position)
            isCheckPosition = position
            // Rebinding every row clears the old highlight and draws the new one.
            notifyDataSetChanged()

        }
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows.
        return mALlList?.size ?: 0
    }

    /**
     * Looks up the row's views once, when the holder is created.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tv_way: TextView? = null
        var iv_check: ImageView? = null
        var rl_data1:RelativeLayout?=null

        init {
            tv_way = itemView.findViewById(R.id.tv_way)
            iv_check = itemView.findViewById(R.id.iv_check)
            rl_data1=itemView.findViewById(R.id.rl_data1)
        }
    }
}
