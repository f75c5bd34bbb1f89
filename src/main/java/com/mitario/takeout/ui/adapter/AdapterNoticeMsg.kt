/*
 * Renders shop notice rows. convert styles each row by read status, shows or hides the body by cs,
 * then fills in the title, time and an HTML body. The body passes through getClickableHtml, which
 * parses the HTML and hands each link span to setLinkClickable, so a tap routes that link's URL to
 * a web page through ARouter.
 */
package com.mitario.takeout.ui.adapter

import android.text.Html
import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import client.xiudian_overseas.base.ext.setTextColorEX
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mitario.takeout.R
import com.mitario.takeout.been.json.ShopNoticeBean

class AdapterNoticeMsg(res: Int = R.layout.adapter_notice_msg) : BaseQuickAdapter<ShopNoticeBean, BaseViewHolder>(res) {
    override fun convert(holder: BaseViewHolder, item: ShopNoticeBean) {
        // 0:未读, 1:已读
        if(item.readStatus == "0"){
            holder.itemView.findViewById<TextView>(R.id.tv_notice_type_name).setTextColorEX(context,R.color.colorPrimary)
            holder.itemView.findViewById<TextView>(R.id.tv_notice_time).setTextColorEX(context,R.color.text_color_999999)
            holder.itemView.findViewById<TextView>(R.id.tv_notice_content_1).setTextColorEX(context,R.color.text_color_999999)
            holder.itemView.findViewById<ImageView>(R.id.iv_msg_status).setImageDrawable(context.getDrawable(R.drawable.icon_msg_no))
        }else if(item.readStatus == "1"){
            holder.itemView.findViewById<TextView>(R.id.tv_notice_type_name).setTextColorEX(context,R.color.text_color_444444)
            holder.itemView.findViewById<TextView>(R.id.tv_notice_time).setTextColorEX(context,R.color.text_color_444444)
            holder.itemView.findViewById<TextView>(R.id.tv_notice_content_1).setTextColorEX(context,R.color.text_color_444444)
            holder.itemView.findViewById<ImageView>(R.id.iv_msg_status).setImageDrawable(context.getDrawable(R.drawable.icon_msg_read))
        }
        // When cs is true the body is hidden with INVISIBLE, which keeps its space in the layout;
        // otherwise the body is shown.
        if(item.cs){
            holder.itemView.findViewById<TextView>(R.id.tv_notice_content_1).visibility = View.INVISIBLE
            if(item.readStatus == "0"){
                holder.itemView.findViewById<ImageView>(R.id.iv_notice_close).setImageDrawable(context.getDrawable(R.drawable.icon_msg_view))
            }else{
                holder.itemView.findViewById<ImageView>(R.id.iv_notice_close).setImageDrawable(context.getDrawable(R.drawable.icon_msg_view))
            }

        }else{
            holder.itemView.findViewById<TextView>(R.id.tv_notice_content_1).visibility = View.VISIBLE
            if(item.readStatus == "0"){
                holder.itemView.findViewById<ImageView>(R.id.iv_notice_close).setImageDrawable(context.getDrawable(R.drawable.icon_msg_view))
            }else{
                holder.itemView.findViewById<ImageView>(R.id.iv_notice_close).setImageDrawable(context.getDrawable(R.drawable.icon_msg_view))
            }

        }
        holder.itemView.findViewById<TextView>(R.id.tv_notice_type_name).text = item.title
        holder.itemView.findViewById<TextView>(R.id.tv_notice_time).text = item.createTime
        // content is turned into a String before parsing, and the returned CharSequence keeps its
        // spans, so the links stay clickable.
        holder.itemView.findViewById<TextView>(R.id.tv_notice_content_1).text = getClickableHtml(item.content.toString())
    }

    /**
     * 处理带有超链接的文字: 超链接点击效果不生效,给文本添加此方法,才可生效
     */
    private fun getClickableHtml(html: String): CharSequence {
        // Html.fromHtml turns tags into a Spanned; for example, "see <a href='u'>here</a>" becomes
        // "see here" with a URLSpan over offsets 4 to 8.
        val spannedHtml = Html.fromHtml(html)
        // The Spanned is copied into a builder because the Spanned type offers no setSpan for
        // adding new spans.
        val clickableHtmlBuilder = SpannableStringBuilder(spannedHtml)
        // The whole text is searched, and an HTML body with no links gives an empty array, so the
        // builder is returned unchanged.
        val urls = clickableHtmlBuilder.getSpans(
                0, spannedHtml.length, URLSpan::class.java
        )
        for (span in urls) {
            setLinkClickable(clickableHtmlBuilder, span)
        }
        return clickableHtmlBuilder
    }

    /**
     * 处理超链接点击效果
     */
    private fun setLinkClickable(clickableHtmlBuilder: SpannableStringBuilder, urlSpan: URLSpan) {
        // The new span reuses the URLSpan's exact range and flags, so in the earlier example it
        // covers offsets 4 to 8, and the URLSpan stays in place alongside it.
        val start = clickableHtmlBuilder.getSpanStart(urlSpan)
        val end = clickableHtmlBuilder.getSpanEnd(urlSpan)
        val flags = clickableHtmlBuilder.getSpanFlags(urlSpan)
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // A tap sends the link's href as the "url" extra to the route /home/WebActivity.
                ARouter.getInstance().build("/home/WebActivity").withString("url", urlSpan.url).navigation()
            }
        }
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags)
    }
}
