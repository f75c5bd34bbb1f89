/*
 * Binds each AccountBookTime entry to a cell of a seven-column grid. It writes the item's name,
 * then picks the text colour, the text background and the cell background from timeType. Only
 * timeType 1 also depends on the item's list position, and only timeType 0 and the fallback branch
 * read clickAble. Every branch sets all three styling properties, so a recycled cell keeps none of
 * its previous item's look.
 */
package com.mitario.takeout.ui.adapter.account_book

import client.xiudian_overseas.base.ext.setTextColorEX

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mitario.takeout.R
import com.mitario.takeout.been.json.account_book.AccountBookTime
import kotlinx.android.synthetic.main.item_account_book_time.view.*

class AdapterBookTimeChoice(res: Int = R.layout.item_account_book_time) : BaseQuickAdapter<AccountBookTime, BaseViewHolder>(res) {

    // BaseQuickAdapter calls this on each bind. Any timeType other than 0, 1, 4 or 5 lands in the
    // else branch.
    override fun convert(holder: BaseViewHolder, item: AccountBookTime) {
        holder.itemView.tvItemAccountBookTime.text = item.name
        when (item.timeType) {
            0 -> {
                // The grey 666666 set here is always overwritten below by 999999 when clickAble is
                // false or by 444444 when it is true, and both backgrounds stay white.
                holder.itemView.tvItemAccountBookTime.setTextColorEX(context, R.color.text_color_666666)
                holder.itemView.tvItemAccountBookTime.setBackgroundResource(R.color.white_ff)
                holder.itemView.llItemAccountBookTime.setBackgroundResource(R.color.white_ff)
                if (!item.clickAble) {
                    holder.itemView.tvItemAccountBookTime.setTextColorEX(context, R.color.text_color_999999)
                } else {
                    holder.itemView.tvItemAccountBookTime.setTextColorEX(context, R.color.text_color_444444)
                }
            }
            1 -> {
                // Position modulo 7 is the grid column: 6 (last column) rounds the right edge and 0
                // (first column) the left edge, so a range wrapping to a new week shows rounded ends.
                if (this.getItemPosition(item) % 7 == 6) {
                    // For example, position 13 gives 13 % 7 = 6 and takes the right-rounded pink
                    // shape, position 14 gives 0 and takes the left-rounded one, and position 9
                    // gives 2 and takes the plain pink colour.
                    holder.itemView.tvItemAccountBookTime.setTextColorEX(context, R.color.colorPrimary)
                    // The text background is cleared so the pink container shows through behind
                    // the primary-coloured text.
                    holder.itemView.tvItemAccountBookTime.setBackgroundResource(R.color.transparent)
                    holder.itemView.llItemAccountBookTime.setBackgroundResource(R.drawable.shape_ffc2c4_4_right)
                } else if (this.getItemPosition(item) % 7 == 0) {
                    holder.itemView.tvItemAccountBookTime.setTextColorEX(context, R.color.colorPrimary)
                    holder.itemView.tvItemAccountBookTime.setBackgroundResource(R.color.transparent)
                    holder.itemView.llItemAccountBookTime.setBackgroundResource(R.drawable.shape_ffc2c4_4_left)
                } else {
                    holder.itemView.tvItemAccountBookTime.setTextColorEX(context, R.color.colorPrimary)
                    holder.itemView.tvItemAccountBookTime.setBackgroundResource(R.color.transparent)
                    holder.itemView.llItemAccountBookTime.setBackgroundResource(R.color.colorFFC2C4)
                }
            }
            // timeType 4 puts white text on a primary-coloured shape inside a left-rounded pink
            // container, and 5 does the same with the right side. Neither reads clickAble.
            4 -> {
                holder.itemView.tvItemAccountBookTime.setTextColorEX(context, R.color.white_ff)
                holder.itemView.tvItemAccountBookTime.setBackgroundResource(R.drawable.shape_4_colorprimary_all)
                holder.itemView.llItemAccountBookTime.setBackgroundResource(R.drawable.shape_ffc2c4_4_left)
            }
            5 -> {
                holder.itemView.tvItemAccountBookTime.setTextColorEX(context, R.color.white_ff)
                holder.itemView.tvItemAccountBookTime.setBackgroundResource(R.drawable.shape_4_colorprimary_all)
                holder.itemView.llItemAccountBookTime.setBackgroundResource(R.drawable.shape_ffc2c4_4_right)
            }
            else -> {
                holder.itemView.tvItemAccountBookTime.setTextColorEX(context, R.color.white_ff)
                holder.itemView.tvItemAccountBookTime.setBackgroundResource(R.drawable.shape_4_colorprimary_all)
                holder.itemView.llItemAccountBookTime.setBackgroundResource(R.drawable.shape_ffc2c4_4_right)
                // The fallback copies the timeType 5 styling. The white text colour set above is
                // then replaced by 999999 when clickAble is false and by 444444 otherwise.
                if (!item.clickAble) {
                    holder.itemView.tvItemAccountBookTime.setTextColorEX(context, R.color.text_color_999999)
                } else {
                    holder.itemView.tvItemAccountBookTime.setTextColorEX(context, R.color.text_color_444444)
                }
            }
        }
    }
}
