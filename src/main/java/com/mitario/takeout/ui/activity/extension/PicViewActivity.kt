/*
 * Shows a list of image URLs from the launching intent as swipeable banner pages, with a page
 * counter and a long-press path to save the current image. initIntentData fills imageList and
 * title. initView wraps each URL in a BannerBeen and hands the pages to the banner. It also keeps
 * index in step with scrolling so the save click downloads the page last reported.
 */
package com.mitario.takeout.ui.activity.extension

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.viewpager.widget.ViewPager

import client.xiudian_overseas.base.ui.BaseActivity

import com.torsavan.provider.been.json.BannerBeen
import com.torsavan.provider.ui.adapter.BannerViewHolder
import com.torsavan.provider.util.DownloadSaveImg
import com.mitario.takeout.R
import com.zhouwei.mzbanner.holder.MZHolderCreator
import com.zhouwei.mzbanner.holder.MZViewHolder

import kotlinx.android.synthetic.main.activity_pic_view.*

class PicViewActivity:BaseActivity() {
    // Replaced by the intent's picList; without that extra it stays empty and the banner gets no
    // pages.
    private var imageList:MutableList<String>?= mutableListOf()
    var title:String?=""
    private var  index=0
    override fun initLayoutView(): Int {
        return R.layout.activity_pic_view
    }

    override fun initView() {
        iv_back.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                onBackPressed()
            }
        }
        )

        val imgList=ArrayList<BannerBeen>()
        imageList?.forEach {
            val bannerBeen=BannerBeen()
            bannerBeen.picUrl=it
            imgList.add(bannerBeen)
        }
        // Long press reveals the save option; returning false leaves the event unconsumed.
        mz_banner.setOnLongClickListener(object :View.OnLongClickListener{
            override fun onLongClick(p0: View?): Boolean {
                cl_pic_view.visibility=View.VISIBLE
                return false
            }
        })
        mz_banner.setPages(imgList,object :MZHolderCreator<MZViewHolder<BannerBeen>>{
            override fun createViewHolder(): MZViewHolder<BannerBeen> {
                return BannerViewHolder()
            }
        })
        // The counter starts at the first page, e.g. three images read 1/3.
        banner_point.text="1/${imgList.size}"

        mz_banner.addPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // Counter and index follow the position given to each scroll callback rather than
                // onPageSelected, so with three images position 1 shows 2/3.
                banner_point.text="${position+1}/${imgList.size}"
                index=position
            }

            override fun onPageSelected(p0: Int) {
            }

            override fun onPageScrollStateChanged(p0: Int) {
            }

        })

        ll_pic_view.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                ll_pic_view.visibility=View.GONE
                val list=ArrayList<String>()
                // Saves only the image at the last reported position, wrapped as a one-item list.
                list.add(imgList[index].picUrl?:"")
                DownloadSaveImg.donwloadImg(this@PicViewActivity,list)
            }

        })
        tv_pic_view_title.text=title
    }

    override fun initIntentData(intent: Intent) {
        if (intent.hasExtra("picList")){
            imageList = intent.getStringArrayListExtra("picList")
            // The title is read only when picList is present; otherwise it keeps its empty
            // default.
            title=intent.getStringExtra("title")
        }
    }

    override fun initViewInstanceState(bundle: Bundle?) {

    }
}
