/*
 * Shows a collapsible list of food rows for a member account, collapsed to a fixed count until
 * changeMore expands it. getItemCount reads isMore to choose between the full list size and 5.
 * changeMore sets that flag and redraws the whole list. Row text is built from the position alone.
 */
package com.mitario.takeout.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.mitario.takeout.R
import com.mitario.takeout.been.TestBean

class AdapterVipAcountFood(
    context: Context,
    mBean: List<TestBean>?
) :
    RecyclerView.Adapter<AdapterVipAcountFood.ViewHolder>() {

    var mList: List<TestBean>? = null
    private val mContext: Context = context
    /**
     * False means collapsed; only changeMore is used here to change it.
     */
    var isMore = false

    init {
        mList = mBean
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_vip_acount_food_item, null, false))
    }

    override fun getItemCount(): Int {
        // A null list gives 0 rows. An expanded list gives its size, and a collapsed list gives 5
        // whatever its size.
        mList?.let { if (isMore) {
            return it.size
        }else{
            return 5
        } }
        return 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Position 2, for example, shows the name with suffix 2, then "X2" and "￥2".
        holder.tv_name?.setText("面食${position}")
        holder.tv_num?.setText("X$position")
        holder.tv_money?.text = "￥$position"
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        var tv_name: TextView? = null
        var tv_num: TextView? = null
        var tv_money: TextView? = null
        init {
            tv_name = itemView.findViewById(R.id.tv_vip_food_name)
            tv_num = itemView.findViewById(R.id.tv_vip_food_num)
            tv_money = itemView.findViewById(R.id.tv_vip_food_money)
        }
    }

    fun changeMore(key:Boolean){
        isMore = key
        // A full refresh is used because the item count itself changes between 5 and the list
        // size.
        this.notifyDataSetChanged()
    }
}
