/*
 * Lets the user pick a year from a popup, a month from a tab strip and a single day or a day range
 * from a seven-column calendar grid, then opens ScreenResultActivity with the chosen start and end
 * dates. The year popup, the month tabs and the grid clicks all share curYear, curMonth,
 * curStartTime and curEndTime. Changing the year or month clears the selected days, disables the
 * confirm button and calls refreshDayList. refreshDayList rebuilds the grid cells and asks the
 * presenter for order totals, which come back through getAccountBookInfoV.
 */
package com.mitario.takeout.ui.activity.account_detail

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import client.xiudian_overseas.base.ui.activity.BaseMvpActivity
import client.xiudian_overseas.base.util.TimeManagerUtil

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.material.tabs.TabLayout
import com.torsavan.provider.been.http.PageHttpBean
import com.mitario.takeout.R
import com.mitario.takeout.been.json.account_book.AccountBook
import com.mitario.takeout.been.json.account_book.AccountBookTime
import com.mitario.takeout.mvp.account_book.AccountBookPresenter
import com.mitario.takeout.mvp.account_book.AccountBookView
import com.mitario.takeout.ui.adapter.account_book.AdapterBookTimeChoice
import com.mitario.takeout.ui.dialog.YearChoicePop

import java.text.SimpleDateFormat

import kotlinx.android.synthetic.main.activity_account_book_time_choice.*
import org.jetbrains.anko.startActivity

class AccountBookTimeChoiceActivity : BaseMvpActivity<AccountBookView, AccountBookPresenter>(), AccountBookView {

    private var mAdapter: AdapterBookTimeChoice? = null

    var yearChoicePop: YearChoicePop? = null           //年份选择弹窗

    /**
     * Tab labels; the tab at index i stands for month i + 1.
     */
    private val mounthList = arrayListOf("1月", "2月", "3月", "4月", "5月", "6月", "7月", "8月", "9月", "10月", "11月", "12月")
    private var curYear = TimeManagerUtil.getYear()
    private var curMonth = 1

    /**
     * Day-of-month numbers as strings, copied from a cell's name and not full dates; null means
     * that end of the range is not chosen.
     */
    private var curStartTime: String? = null
    private var curEndTime: String? = null

    override fun initIntentData(intent: Intent) {
    }

    override fun initView() {
        // The button stays disabled until a start day is clicked.
        btCommon.isEnabled = false
        curYear = TimeManagerUtil.getYear()                         //当前年份
        curMonth = TimeManagerUtil.getMonth()
        tvYear.text = curYear.toString()
        tvTakeawayTotalName.text = "${curMonth}月外卖订单总金额"
        tvLobbyTotalName.text = "${curMonth}月堂食订单总金额"

        mAdapter = AdapterBookTimeChoice()
        rvCalender.layoutManager = GridLayoutManager(this, 7)
        rvCalender.adapter = mAdapter

        //年份选择弹窗
        llYearChoice.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The popup is created once and reused; its callback resets the day selection
                // because the grid is rebuilt for the new year.
                if (yearChoicePop == null) {
                    yearChoicePop = YearChoicePop(this@AccountBookTimeChoiceActivity, choiceTime = {
                        curYear = it.toInt()
                        curStartTime = null
                        curEndTime = null
                        btCommon.isEnabled = false
                        tvYear.text = curYear.toString()
                        refreshDayList(curYear, curMonth)
                        yearChoicePop?.dismiss()
                    })
                    yearChoicePop?.choiceCureYear(curYear)
                    yearChoicePop?.showAsDropDown(v_dividing)
                } else {
                    yearChoicePop?.choiceCureYear(curYear)
                    // Only shows the popup when it is not already on screen.
                    if (yearChoicePop != null && !yearChoicePop!!.isShowing) {
                        yearChoicePop?.showAsDropDown(v_dividing)
                    }
                }

            }
        })

        btCommon.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Pads the month to two digits, e.g. 3 becomes "03".
                val curM = if (curMonth < 10) "0$curMonth" else curMonth.toString()        //当月月份
                var st = "" + (if ((curStartTime?.toInt() ?: 1) < 10) "0$curStartTime" else curStartTime)   //对应开始的天数
                // With no end day chosen, the end equals the start, so one day gives the same
                // start and end date, e.g. month 3 and day 5 give "<year>-03-05" for both.
                var et = st
                if (curEndTime != null) {
                    et = "" + (if ((curEndTime?.toInt() ?: 1) < 10) "0$curEndTime" else curEndTime)   //对应结束的天数
                }
                val startTime = "$curYear-$curM-$st"
                val endTime = "$curYear-$curM-$et"
                startActivity<ScreenResultActivity>("curStartTime" to startTime, "curEndTime" to endTime, "curMonth" to curMonth)
            }
        })



        // This first request carries only paging values; refreshDayList on the next line sends a
        // second one with date bounds.
        getPresenter().getAccountBookInfoP(this, PageHttpBean("1", "20"))
        refreshDayList(curYear, curMonth)
        //新增tab
        for (i in mounthList) {
            tbMonth.addTab(tbMonth.newTab().setText(i))
        }
        val offset = getOffsetWidth(mounthList, curMonth - 1)
        // Posting defers the scroll until the tab strip has been laid out.
        tbMonth.post(Runnable {
            tbMonth.scrollTo(offset, 0)
        })
        // The tab is selected before the listener is attached, so this selection does not rebuild
        // the grid a second time.
        tbMonth.getTabAt(curMonth - 1)?.select()
        tbMonth.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Tab positions are zero-based, so position 0 becomes month 1.
                curMonth = tab?.position!! + 1
                curStartTime = null
                curEndTime = null
                btCommon.isEnabled = false
                refreshDayList(curYear, curMonth)
            }
        })

        mAdapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Cell clicks run a small state machine. Cell states are 0 for plain, 4 for the
                // start, 1 for days inside the range and 5 for the end.
                val ls = adapter.data as MutableList<AccountBookTime>
                val ab = adapter.data[position] as AccountBookTime
                // Leading blank cells and future days are not clickable.
                if (!ab.clickAble) {
                    return
                }
                // A full range already exists, so this click clears every mark and starts a new
                // selection at the clicked day.
                if (!curEndTime.isNullOrEmpty()) {
                    curEndTime = null
                    mAdapter?.data?.forEach {
                        it.timeType = 0
                    }
                    ab.timeType = 4
                    curStartTime = ab.name
                    btCommon.isEnabled = true
                    mAdapter?.notifyDataSetChanged()
                    return
                }
                // No start is set yet, or the start was clicked again: mark this day as the start.
                if (curStartTime.isNullOrEmpty() || curStartTime == ab.name) {
                    ab.timeType = 4
                    curStartTime = ab.name
                    btCommon.isEnabled = true
                    mAdapter?.notifyDataSetChanged()
                    return
                }
                // A day earlier than the start was clicked: move the start mark there instead of
                // making a range.
                if (curStartTime!!.toInt() > ab.name!!.toInt()) {
                    mAdapter?.data?.forEach {
                        if (it.name == curStartTime) {
                            it.timeType = 0
                        }
                    }
                    ab.timeType = 4
                    curStartTime = ab.name
                    btCommon.isEnabled = true
                    mAdapter?.notifyDataSetChanged()
                    return
                }
                // A later day was clicked and becomes the end; every cell is then repainted. E.g.
                // start 3 and end 6 give day 3 state 4, days 4–5 state 1, day 6 state 5 and all
                // others 0.
                curEndTime = ab.name

                (ls as MutableList<AccountBookTime>).forEach {
                    it.timeType = 0
                    // Blank leading cells have no name and keep state 0.
                    if (it.name != null) {
                        if (it.name!!.toInt() < curStartTime!!.toInt() && ab.clickAble) {
                            it.timeType = 0
                        }
                        if (curStartTime!!.toInt() == it.name!!.toInt() && ab.clickAble) {
                            it.timeType = 4
                        }

                        if (curStartTime!!.toInt() < it.name!!.toInt()) {
                            if (it.name!!.toInt() < curEndTime!!.toInt() && ab.clickAble) {
                                it.timeType = 1
                            }
                        }
                        if (curEndTime!!.toInt() == it.name!!.toInt() && ab.clickAble) {
                            it.timeType = 5
                        }
                        if (it.name!!.toInt() > curEndTime!!.toInt() && ab.clickAble) {
                            it.timeType = 0
                        }
                    }
                }
                mAdapter?.notifyDataSetChanged()
            }
        })

    }

    override fun createPresenter(): AccountBookPresenter {
        return AccountBookPresenter()
    }

    override fun initLayoutView(): Int {
        return R.layout.activity_account_book_time_choice
    }

    /**
     * Estimates the tab strip scroll position for a tab from the label lengths before it: 14 units
     * per character plus 12 per tab, scaled by screen density. E.g. index 2 joins "1月2月" (4
     * characters) to give 4*14 + 2*12 = 80, or 160 px at density 2.
     */
    private fun getOffsetWidth(channels: List<String>, index: Int): Int {
        var width = ""
        for (i in 0 until index) {
            width += channels[i]
        }
        var px = (width.length * 14 + index * 12).toFloat()
        val scale: Float = resources.displayMetrics.density
        return (px * scale).toInt()
    }

    /**
     * 刷新日历显示
     * @param year
     * @param month
     */
    @SuppressLint("SimpleDateFormat")
    fun refreshDayList(year: Int, month: Int) {
        // Builds the list of grid cells: blank padding first, then one cell per day of the month.
        val ls = ArrayList<AccountBookTime>()
        val monthText = if (month < 10) "0$month" else "$month"

        // The first day of the month is parsed only to find its weekday, which decides how many
        // blank cells go before day 1.
        var startTime = "$year-$monthText-01 00:00:01"
        val s = "$year-$monthText-01"         //月开始
        // s and e are the date bounds sent with the totals request below.
        val e = "$year-$monthText-02"

        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")


        val date = sdf.parse(startTime)
        val weekDay = TimeManagerUtil.DateToWeek(date)
        // weekDay - 1 blank cells shift day 1 into its weekday column of the 7-wide grid.
        val preDayCount = weekDay!! - 1
        for (i in 0 until preDayCount) {
            val ab = AccountBookTime()
            ab.timeType = 0
            ls.add(ab)
        }
        //当月天数
        val day = TimeManagerUtil.getMonthDay(year, month)
        for (i in 0 until day) {
            val ab = AccountBookTime()
            ab.clickAble = true
            ab.name = "" + (i + 1)
            // In the current year, every day of a later month is unclickable.
            if (year == TimeManagerUtil.getYear() && month > TimeManagerUtil.getMonth()) {
                ab.clickAble = false
            }
            // In the current month, days after today are unclickable.
            if (year == TimeManagerUtil.getYear() && month == TimeManagerUtil.getMonth() && i + 1 > TimeManagerUtil.getDay()) {
                ab.clickAble = false
            }
            ab.timeType = 0
            ls.add(ab)
        }


        mAdapter?.setList(ls)
        mAdapter?.notifyDataSetChanged()

        // These labels read the curMonth field, not the month parameter; every caller has already
        // set curMonth before calling.
        tvTakeawayTotalName.text = "${curMonth}月外卖订单总金额"
        tvLobbyTotalName.text = "${curMonth}月堂食订单总金额"

        getPresenter().getAccountBookInfoP(this, PageHttpBean("1", "20", startTime = s, endTime = e))
    }


    /**
     * Presenter callback; both requests sent from initView update the same two total fields.
     */
    override fun getAccountBookInfoV(accountBook: AccountBook) {
        tvTakeawayTotal.text = accountBook.takeawayTotal.toString()
        tvLobbyTotal.text = accountBook.lobbyTotal.toString()
    }
}
