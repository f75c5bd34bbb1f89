/*
 * Binds each extension record into an adapter_extension row through BaseQuickAdapter's convert
 * callback. The row shows a date from the first url entry, the same tab name in all three slots,
 * and the first entry's picture. The second and third slots are shown or hidden by the entry
 * count. Each bind reads only its own ExtensionLIstBean, and no state is kept between binds.
 */
package com.mitario.takeout.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import client.xiudian_overseas.base.util.TimeManagerUtil

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torsavan.provider.util.PictureUtil
import com.mitario.takeout.R
import com.mitario.takeout.been.json.ExtensionLIstBean

class ExtensionAdapter constructor(res : Int = R.layout.adapter_extension): BaseQuickAdapter<ExtensionLIstBean, BaseViewHolder>(res){


    override fun convert(holder: BaseViewHolder, item: ExtensionLIstBean) {
        // The date is written only when urlList has an entry; a null or empty list leaves the text
        // view untouched. A null createTime reaches stringToLong as an empty string, and the
        // parsed value is formatted by getMD with the YYMMDD pattern.
        if (!item.urlList.isNullOrEmpty()) {
            if ((item.urlList?.size ?: 0) > 0) {
                holder.itemView.findViewById<TextView>(R.id.tv_extension_time).text = TimeManagerUtil.getMD(TimeManagerUtil.stringToLong(item.urlList!![0].createTime ?: "") , TimeManagerUtil.YYMMDD)
            }
        }
        // All three slot labels receive the same tabName. The slots differ only in which
        // containers are visible.
        holder.itemView.findViewById<TextView>(R.id.tv_extension_name_1).text = item.tabName
        holder.itemView.findViewById<TextView>(R.id.tv_extension_name_2).text = item.tabName
        holder.itemView.findViewById<TextView>(R.id.tv_extension_name_3).text = item.tabName
        // Slot visibility follows the list size. One entry hides slots 2 and 3, two entries show
        // slot 2 only, and three or more show both. Entries past the third are ignored. An empty
        // list changes no visibility. adapter_extension has an image view for slot 1 only, so only
        // the first picture is loaded; slots 2 and 3 show just the tab name.
        if ((item.urlList?.size ?: 0) > 0) {
            // Inside the size guard the list is non-null, so the else branch covers sizes of three
            // and more. Hidden slots are set INVISIBLE rather than GONE, so they keep their space
            // in the layout.
            when (item.urlList?.size) {
                1 -> {
                    PictureUtil.loadImg(
                        holder.itemView.findViewById<ImageView>(R.id.iv_extension_pic_1),
                        item.urlList?.get(0)?.picktureUrl,
                        context
                    )

                    holder.itemView.findViewById<ConstraintLayout>(R.id.cl_ex_2).visibility = View.INVISIBLE
                    holder.itemView.findViewById<ConstraintLayout>(R.id.cl_ex_3).visibility = View.INVISIBLE
                }
                2 ->{
                    PictureUtil.loadImg(
                        holder.itemView.findViewById<ImageView>(R.id.iv_extension_pic_1),
                        item.urlList?.get(0)?.picktureUrl,
                        context
                    )


                    holder.itemView.findViewById<ConstraintLayout>(R.id.cl_ex_2).visibility = View.VISIBLE
                    holder.itemView.findViewById<ConstraintLayout>(R.id.cl_ex_3).visibility = View.INVISIBLE
                }
                else -> {
                    PictureUtil.loadImg(
                        holder.itemView.findViewById<ImageView>(R.id.iv_extension_pic_1),
                        item.urlList?.get(0)?.picktureUrl,
                        context
                    )

                    holder.itemView.findViewById<ConstraintLayout>(R.id.cl_ex_2).visibility = View.VISIBLE
                    holder.itemView.findViewById<ConstraintLayout>(R.id.cl_ex_3).visibility = View.VISIBLE
                }
            }
        }


    }
}
