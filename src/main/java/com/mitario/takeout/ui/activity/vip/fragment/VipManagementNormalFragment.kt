/*
 * Shows the ordinary-member page of member management: summary counts, a pie comparing
 * recharge-member and ordinary-member numbers for 7 or 30 days, and a line of each returned
 * entry's rechargeMemberConsumeNumber. onResume asks the presenter for all three data sets, and
 * the View callbacks write the results into the layout; incomeStaticsChartsV stores its list in
 * curIncomeList and redraws the line chart from that field. Two pairs of radio buttons set
 * curPieStatus and curIncomeStatus, restyle themselves and request the matching period again. The
 * x-axis label formatter reads curIncomeStatus each time labels are drawn. The QR entry opens a
 * dialog for the member bind link, and saveImg writes a bitmap it receives to the public Pictures
 * folder and asks the media scanner to index it.
 */
package com.mitario.takeout.ui.activity.vip.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import client.xiudian_overseas.base.net.UrlUtil
import client.xiudian_overseas.base.ui.fragment.BaseMvpFragment
import client.xiudian_overseas.base.util.CommonUtil
import client.xiudian_overseas.base.util.NoDoubleClickUtils

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.torsavan.provider.been.http.AddDialogBean
import com.mitario.takeout.R
import com.mitario.takeout.been.MemberStatisticsBean
import com.mitario.takeout.been.json.ChartVipBean
import com.mitario.takeout.been.json.VipManageMentBean
import com.mitario.takeout.mvp.vip.AddDialogInter
import com.mitario.takeout.mvp.vip.VipManagementPresenter
import com.mitario.takeout.mvp.vip.VipManagementView
import com.mitario.takeout.ui.activity.vip.LableManagementActivity
import com.mitario.takeout.ui.activity.vip.VipDoActivity
import com.mitario.takeout.ui.activity.vip.VipListActivity
import com.mitario.takeout.ui.dialog.ErWerCodeDialog
import com.mitario.takeout.ui.view.MyVipMarkerView
import com.mitario.takeout.util.DoubleDivisionUtil
import com.mitario.takeout.util.ShopStorage

import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.util.ArrayList
import java.util.HashMap
import java.util.Random

import org.jetbrains.anko.startActivity

/**
 * Acts as the click listener for the four entry rows and the four period buttons, and as the
 * AddDialogInter handed to the QR dialog.
 */
class VipManagementNormalFragment : BaseMvpFragment<VipManagementView, VipManagementPresenter>(),
    VipManagementView, View.OnClickListener, AddDialogInter {
    private var status: String? = null


    /**
     * Holds the x value of the last tapped line-chart point, written by the listener that
     * initLineDataSet installs; it is not cleared when new data is drawn.
     */
    private var onClickX = 0f
    /**
     * "1" selects the 7-day trend and "2" the 30-day trend. It is sent as timeState, sets the
     * length of the zero line when no data is present, and picks the x-axis label scheme each time
     * labels are drawn.
     */
    var curIncomeStatus = "1"

    // "1" is the 7-day pie and "2" is the 30-day pie, as last picked with rb_7 or rb_30.
    private var curPieStatus = "1"


    /**
     * The last list passed to incomeStaticsChartsV; null or empty makes refreshChartByData draw a
     * flat zero line.
     */
    var curIncomeList: MutableList<ChartVipBean>? = null
    private var differentiate: String? = null
    override fun argumentsParam(arguments: Bundle) {
    }

    override fun initLayoutRes(): Int = R.layout.fragment_vip_management_all
    override fun initViewInstanceState(savedInstanceState: Bundle?) {
    }

    override fun getShopOrderCountV(bean: VipManageMentBean) {
        super.getShopOrderCountV(bean)
    }

    override fun initView(view: View) {
        // A new view shows both 7-day buttons selected, as the layout draws them.
        curIncomeStatus = "1"
        curPieStatus = "1"
        requireView().findViewById<TextView>(R.id.tv_vip_num_t).text = "普通会员/人"
        requireView().findViewById<TextView>(R.id.tv_vip_sale_t).text = "消费总金额/元"
        val mLineChat = requireView().findViewById<LineChart>(R.id.lc_gain)
        // setChart runs before any data arrives, so the marker, touch settings and no-data text
        // are already in place when refreshChartByData first sets data.
        setChart(mLineChat)
        requireView().findViewById<LinearLayout>(R.id.ll_vip_man).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_vip_group).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_vip_do).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_vip_qr).setOnClickListener(this)
        requireView().findViewById<RadioButton>(R.id.rb_7).setOnClickListener(this)
        requireView().findViewById<RadioButton>(R.id.rb_30).setOnClickListener(this)
        requireView().findViewById<RadioButton>(R.id.rb_trend7).setOnClickListener(this)
        requireView().findViewById<RadioButton>(R.id.rb_trend30).setOnClickListener(this)
        memberStatisticsByTimeV(MemberStatisticsBean())
    }

    override fun onResume() {
        super.onResume()
        val map = HashMap<String, String>()
        // Passing curIncomeStatus means that returning to this fragment reloads the trend period
        // last picked. The pie request below passes the pie period last picked in the same way.
        map["timeState"] = curIncomeStatus
        presenter.memberCountByTimeP(requireContext(), map)
        // The summary request takes no period, so each resume reloads the same totals.
        presenter.memberStatisticsP(requireContext())
        presenter.memberStatisticsByTimeP(requireContext(), curPieStatus)
    }

    override fun lazyLoad() {
    }

    override fun createPresenter(): VipManagementPresenter = VipManagementPresenter()

    override fun onClick(v: View?) {
        // Drops a click that NoDoubleClickUtils reports as a double click, so a quick second tap
        // does not start the same action twice.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return
        }
        when (v?.id) {
            R.id.ll_vip_man -> {
                requireActivity().startActivity<VipListActivity>()
            }
            R.id.ll_vip_group -> {
                requireActivity().startActivity<LableManagementActivity>()
            }
            R.id.ll_vip_do -> {
                requireActivity().startActivity<VipDoActivity>()
            }
            R.id.ll_vip_qr -> {
                val dialog = ErWerCodeDialog()
                // The fragment passes itself as the dialog's AddDialogInter; saveImg below is the
                // callback of that interface that stores a bitmap.
                dialog.setmInter(this)
                var url: String? = UrlUtil.releaseUrlWx
                context?.let {
                    // Debug mode switches to the debug host; with no context attached the release
                    // host stays.
                    if (CommonUtil.isDebugMode(it)) {
                        url = UrlUtil.debugUrlWx
                    }
                }
                // The link has the form host/member/bind/<shop_token>. A string template always
                // yields a non-null string, so the !! on the next line cannot throw.
                url = "$url/member/bind/${ShopStorage.shopInfo.shop_token}"
                dialog.url = url!!
                dialog.show(childFragmentManager, "vipOne")
            }
            R.id.rb_7 -> {
                // The picked button gets primary-colored text on the white shape and the other
                // gets white text on the primary-colored shape; the rb_30 branch mirrors this.
                requireView().findViewById<RadioButton>(R.id.rb_7)
                    .setTextColor(resources.getColor(R.color.colorPrimary))
                requireView().findViewById<RadioButton>(R.id.rb_30)
                    .setTextColor(resources.getColor(R.color.white))
                requireView().findViewById<RadioButton>(R.id.rb_7).background =
                    resources.getDrawable(R.drawable.shape_4_ffffff)
                requireView().findViewById<RadioButton>(R.id.rb_30)
                    .background = resources.getDrawable(R.drawable.shape_5_colorprimary)
                curPieStatus = "1"
                presenter.memberStatisticsByTimeP(requireContext(), curPieStatus)
            }
            R.id.rb_30 -> {
                requireView().findViewById<RadioButton>(R.id.rb_7)
                    .setTextColor(resources.getColor(R.color.white))
                requireView().findViewById<RadioButton>(R.id.rb_30)
                    .setTextColor(resources.getColor(R.color.colorPrimary))
                requireView().findViewById<RadioButton>(R.id.rb_30)
                    .background = resources.getDrawable(R.drawable.shape_4_ffffff)
                requireView().findViewById<RadioButton>(R.id.rb_7)
                    .background = resources.getDrawable(R.drawable.shape_5_colorprimary)
                curPieStatus = "2"
                presenter.memberStatisticsByTimeP(requireContext(), curPieStatus)
            }
            R.id.rb_trend7 -> {
                // Same styling swap for the trend pair. This request carries the period inside a
                // map under timeState, while the pie request takes the status string directly.
                requireView().findViewById<RadioButton>(R.id.rb_trend7).setTextColor(resources.getColor(R.color.colorPrimary))
                requireView().findViewById<RadioButton>(R.id.rb_trend30).setTextColor(resources.getColor(R.color.white))
                requireView().findViewById<RadioButton>(R.id.rb_trend7).background =
                    resources.getDrawable(R.drawable.shape_4_ffffff)
                requireView().findViewById<RadioButton>(R.id.rb_trend30).background =
                    resources.getDrawable(R.drawable.shape_5_colorprimary)
                curIncomeStatus = "1"
                val map = HashMap<String, String>()
                map["timeState"] = curIncomeStatus
                presenter.memberCountByTimeP(requireContext(), map)
            }
            R.id.rb_trend30 -> {
                requireView().findViewById<RadioButton>(R.id.rb_trend7)
                    .setTextColor(resources.getColor(R.color.white))
                requireView().findViewById<RadioButton>(R.id.rb_trend30)
                    .setTextColor(resources.getColor(R.color.colorPrimary))
                requireView().findViewById<RadioButton>(R.id.rb_trend30)
                    .background = resources.getDrawable(R.drawable.shape_4_ffffff)
                requireView().findViewById<RadioButton>(R.id.rb_trend7)
                    .background = resources.getDrawable(R.drawable.shape_5_colorprimary)

                // Set before the request, and the x-axis formatter reads this field on every draw,
                // so later redraws use the 30-day labels "01" to "30".
                curIncomeStatus = "2"
                val map = HashMap<String, String>()
                map["timeState"] = curIncomeStatus
                presenter.memberCountByTimeP(requireContext(), map)
            }
        }
    }

    /**
     * 设置图表样式
     */
    private fun setChart(mLineChar: LineChart) {
        val mv = MyVipMarkerView(
            requireContext(),
            R.layout.item_markerview
        )
        mv.setChartView(mLineChar) // For bounds control
        mLineChar.marker = mv
        mLineChar.setBackgroundColor(Color.WHITE) //背景色
        mLineChar.setDrawGridBackground(false)
        mLineChar.setDrawBorders(false)
        mLineChar.isDragEnabled = true // 拖拽
        mLineChar.setTouchEnabled(true) // 触摸
        mLineChar.animateY(1500) // 显示动画
        mLineChar.setPinchZoom(true)
        mLineChar.setNoDataText("暂无数据") //无数据时显示的文字
        // Gesture scaling is off on both axes; the x stretch for long series is applied in code by
        // refreshChartByData, and dragging moves across it.
        mLineChar.setScaleYEnabled(false)
        mLineChar.setScaleXEnabled(false)
        val mLegend = mLineChar.legend
        // A single unnamed dataset is drawn, so the legend and the description are both switched
        // off.
        mLegend.isEnabled = false
        val desc = Description()
        desc.isEnabled = false
        mLineChar.description = desc
    }


    /**
     * Styles one dataset: line and circles share the given color, point values are not printed,
     * the area under the line is filled with the gradient drawable, and highlighting is on while
     * both the vertical and horizontal highlight lines are off.
     */
    private fun initLineDataSet(lineDataSet: LineDataSet, color: Int, mode: LineDataSet.Mode?) {
        lineDataSet.color = color
        lineDataSet.setCircleColor(color)
        lineDataSet.circleRadius = 3f
        lineDataSet.setDrawValues(false)
        lineDataSet.highLightColor = ContextCompat.getColor(requireContext(), R.color.colorPrimary)
        lineDataSet.isHighlightEnabled = true//启用点击高亮线
        lineDataSet.highlightLineWidth = 2f//点击后的高亮线的粗细
        lineDataSet.circleHoleRadius = 2f
        lineDataSet.setDrawHighlightIndicators(true)
        lineDataSet.setDrawVerticalHighlightIndicator(false)
        lineDataSet.setDrawHorizontalHighlightIndicator(false)
        lineDataSet.enableDashedHighlightLine(10f, 5f, 1f)//点击后的高亮线的显示样式
        lineDataSet.lineWidth = 2f
        lineDataSet.setDrawCircles(true)
        lineDataSet.setDrawCircleHole(true)
        lineDataSet.valueTextSize = 10f
        lineDataSet.setDrawFilled(true)
        lineDataSet.fillDrawable =
            resources.getDrawable(R.drawable.line_gradient_bg_shape)
        lineDataSet.setFormLineWidth(1f)
        lineDataSet.setFormSize(15f)
        // The chart listener is set again on every call, so each refresh replaces it; it only
        // records the tapped x into onClickX.
        requireView().findViewById<LineChart>(R.id.lc_gain)
            .setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                override fun onValueSelected(e: Entry, h: Highlight) {
                    onClickX = h.x
                }

                override fun onNothingSelected() {}
            })
    }

    /**
     * Entries sit at x = 0 to n - 1, so the x axis ends at xMaxLenth - 1; e.g. 30 points give a
     * maximum of 29, and any series of 7 or fewer points gives 6.
     */
    private fun setXYAxis(
        mChartCustom: LineChart,
        xMaxLenth: Float,
        yMax: Float? = 7.5f,
        yMin: Float? = 0f
    ) {
        val xAxis = mChartCustom.xAxis
        val yAxisLeft = mChartCustom.axisLeft
        val yAxisRight = mChartCustom.axisRight
        xAxis.textColor = resources.getColor(R.color.text_color_AAAAAA)
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.axisMaximum = 0f
        xAxis.axisMaximum = xMaxLenth - 1
        xAxis.setAvoidFirstLastClipping(true)
        xAxis.spaceMax = 6f
        // Granularity 1 keeps labels on whole x values, so the formatter's toInt does not merge
        // two labels into one index.
        xAxis.granularity = 1f
        xAxis.setLabelCount(6)
        xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {

                try {
                    var index = value.toInt()
                    // In "1" mode, indexes 0 to 6 become "01" to "07" and any other index gets an
                    // empty label. In "2" mode the index is shifted by one and padded to two
                    // digits, so 0 gives "01", 9 gives "10" and 29 gives "30". Any other status
                    // gives empty labels.
                    return when (curIncomeStatus) {
                        "1" -> {
                            when (index.toString()) {
                                "0" -> "01"
                                "1" -> "02"
                                "2" -> "03"
                                "3" -> "04"
                                "4" -> "05"
                                "5" -> "06"
                                "6" -> "07"
                                else -> ""
                            }
                        }
                        "2" -> {
                            index += 1
                            if (index < 10) {
                                "0$index"
                            } else {
                                index.toString()
                            }
                        }
                        else -> ""
                    }

                } catch (e: Exception) {
                    // Any failure gives an empty label, so the axis still draws.
                    e.printStackTrace()
                    return ""
                }
            }
        }

        yAxisLeft.textColor = resources.getColor(R.color.text_color_AAAAAA)
        // Null bounds fall back to 7.5 and 0; refreshChartByData always passes both, so the top is
        // its maxY plus ten percent.
        yAxisLeft.axisMaximum = yMax ?: 7.5f
        yAxisLeft.axisMinimum = yMin ?: 0f
        yAxisRight.axisMinimum = yMin ?: -1f
        // The right axis is hidden, so only the left axis shows values and dashed grid lines.
        yAxisRight.isEnabled = false

        xAxis.setDrawGridLines(false)
        yAxisRight.setDrawGridLines(false)

        yAxisLeft.setDrawGridLines(true)
        yAxisLeft.enableGridDashedLine(10f, 10f, 0f)
    }

    override fun saleInfo(bean: AddDialogBean?) {
    }

    override fun updateInfo(bean: AddDialogBean?) {

    }

    override fun incomeStaticsChartsV(mutableList: MutableList<ChartVipBean>?) {
        // Stored before the redraw because refreshChartByData reads the field, not a parameter.
        curIncomeList = mutableList
        refreshChartByData()
    }

    override fun memberStatisticsV(bean: MemberStatisticsBean) {
        // The bean's strings are shown as they arrive; commonMemberNumber fills both the summary
        // count and the ordinary count in the proportion row.
        requireView().findViewById<TextView>(R.id.tv_vip_num).text = bean.commonMemberNumber
        requireView().findViewById<TextView>(R.id.tv_vip_sale).text = bean.commonMemberTotalConsume
        requireView().findViewById<TextView>(R.id.tv_vip_sale_num_t).text = bean.commonMemberTotalConsumeNumber

        requireView().findViewById<TextView>(R.id.fragment_all_vip_proportion_all_num).text = bean.allMemberNumber
        requireView().findViewById<TextView>(R.id.fragment_all_vip_proportion_normal_num).text = bean.commonMemberNumber
        requireView().findViewById<TextView>(R.id.fragment_all_vip_proportion_store_num).text = bean.rechargeMemberNumber
    }

    override fun memberStatisticsByTimeV(bean: MemberStatisticsBean) {
        Log.d("vipStats", "memberStatisticsByTimeV")
        requireView().findViewById<TextView>(R.id.tv_store_num).text = bean.rechargeMemberTotalConsumeNumber
        requireView().findViewById<TextView>(R.id.tv_normal_num).text = bean.commonMemberTotalConsumeNumber

        // A zero recharge count shows "0%" at once, which also keeps the division below from
        // running on a zero sum when both counts are zero.
        if (bean.rechargeMemberTotalConsumeNumber.toDouble() == 0.0) {
            requireView().findViewById<PieChart>(R.id.pc_store).centerText = "0%"
        } else {
            val store = bean.rechargeMemberTotalConsumeNumber.toDouble()
            val normal = bean.commonMemberTotalConsumeNumber.toDouble()
            // The recharge share of the combined count, as a percent: divided to 3 places, times
            // 100, then rounded to 1 place; e.g. counts 3 and 1 give 3 / 4, shown as about 75.0%.
            val ratio =
                DoubleDivisionUtil.round(
                    DoubleDivisionUtil.div(
                        store, bean.rechargeMemberTotalConsumeNumber.toDouble() + normal, 3
                    ) * 100.0,
                    1
                )

            requireView().findViewById<PieChart>(R.id.pc_store).centerText = "$ratio%"
        }
        requireView().findViewById<PieChart>(R.id.pc_store).setCenterTextSize(16f)
        requireView().findViewById<PieChart>(R.id.pc_store).setCenterTextOffset(0f, -2f)
        requireView().findViewById<PieChart>(R.id.pc_store).contentDescription = ""
        val entries = java.util.ArrayList<PieEntry>()

        var store: Float = 0f
        var normal: Float = 0f
        // 两项均为 0 时只绘制普通会员部分
        if (bean.rechargeMemberTotalConsumeNumber == "0" && bean.commonMemberTotalConsumeNumber == "0") {
            // A value of 1 gives the pie a single full slice so the ring is not blank. The test
            // compares text, so a zero written as "0.0" goes to the else branch, where both slices
            // become 0.
            normal = 1f
        } else {
            store = bean.rechargeMemberTotalConsumeNumber.toFloat()
            normal = bean.commonMemberTotalConsumeNumber.toFloat()
        }

        // Entry order fixes the colors: the recharge entry takes colorPrimary and the ordinary
        // entry takes vip_color_s from allColors.
        val entry1 = PieEntry(store, "")
        val entry2 = PieEntry(normal, "")
        entries.add(entry1)
        entries.add(entry2)
        val dataSet = PieDataSet(entries, "")
        val allColors = ArrayList<Int>()
        allColors.add(resources.getColor(R.color.colorPrimary))
        allColors.add(resources.getColor(R.color.vip_color_s))
        dataSet.colors = allColors
        val pieData = PieData(dataSet)
        requireView().findViewById<PieChart>(R.id.pc_store).data = pieData
        pieData.setDrawValues(false)
        val mDescription = Description()
        mDescription.text = ""

        requireView().findViewById<PieChart>(R.id.pc_store).description = mDescription
        requireView().findViewById<PieChart>(R.id.pc_store).legend.isEnabled = false
        requireView().findViewById<PieChart>(R.id.pc_store).invalidate()
        requireView().findViewById<PieChart>(R.id.pc_store).holeRadius = 80f

        requireView().findViewById<PieChart>(R.id.pc_store).setDrawEntryLabels(true)
        // Highlight on tap and touch are both off, so the pie stays static.
        requireView().findViewById<PieChart>(R.id.pc_store).isHighlightPerTapEnabled = false
        requireView().findViewById<PieChart>(R.id.pc_store).setTouchEnabled(false)
    }


    @SuppressLint("UseRequireInsteadOfGet")
    fun refreshChartByData() {
        // Builds one entry per list item at x = index, with y from rechargeMemberConsumeNumber and
        // null mapped to 0. A non-numeric string throws here, since only the min/max scan below
        // catches parse errors.
        val values = ArrayList<Entry>()

        if (curIncomeList?.size ?: 0 > 0) {
            for (i in 0 until curIncomeList!!.size) {
                values.add(Entry(i.toFloat(), curIncomeList!![i].rechargeMemberConsumeNumber?.toFloat() ?: 0f))
            }
        } else {
            // Missing data draws a flat zero line whose length follows the trend period: 7 points
            // for "1" and 30 for any other status.
            if (curIncomeStatus == "1") {
                for (i in 0 until 7) {
                    values.add(Entry(i.toFloat(), 0f))
                }
            } else {
                for (i in 0 until 30) {
                    values.add(Entry(i.toFloat(), 0f))
                }
            }
        }

        // create a dataset
        val set1 = LineDataSet(values, "")
        initLineDataSet(
            set1,
            ContextCompat.getColor(requireContext(), R.color.colorPrimary),
            LineDataSet.Mode.CUBIC_BEZIER
        )

        val lineData = LineData(set1)
        // The bounds start at 0 and 7.5, so only negative values lower the floor and the ceiling
        // never drops below 7.5; e.g. a peak of 20 raises maxY to 20 and the axis top to 22, while
        // an all-zero series gets a top of 8.25.
        var minY = 0f
        var maxY = 7.5f
        curIncomeList?.forEach {
            var value = 0f
            // A null value fails the !! and a non-numeric one fails toFloat; both are caught and
            // counted as 0.
            try {
                value = it.rechargeMemberConsumeNumber?.toFloat()!!
            } catch (e: Exception) {
            }
            if (value < minY) {
                minY = value
            }
            if (value > maxY) {
                maxY = value
            }

        }
        // 数据点超过 10 个时横向拉伸
        val matrix = Matrix()
        // More than 10 points stretches the viewport 4 times on x, so about a quarter of the
        // series is visible at once and the rest is reached by dragging. Otherwise the scale is
        // reset to 1, so a 7-point series drawn after a 30-point one is not left stretched.
        if (curIncomeList?.size ?: 0 > 10) {
            matrix.postScale(4f, 1f)
            requireView().findViewById<LineChart>(R.id.lc_gain).viewPortHandler.refresh(
                matrix,
                requireView().findViewById<LineChart>(R.id.lc_gain),
                false
            )
        } else {
            matrix.postScale(1f, 1f)
            requireView().findViewById<LineChart>(R.id.lc_gain).viewPortHandler.refresh(
                matrix,
                requireView().findViewById<LineChart>(R.id.lc_gain),
                false
            )
        }

        var maxX: Float = 7f
        // maxX is the number of points, but never below 7, so a 3-point list still gets an axis
        // that runs to index 6.
        maxX = if (values.size > 7) {
            values.size.toFloat()
        } else {
            7f
        }

        setXYAxis(
            requireView().findViewById<LineChart>(R.id.lc_gain),
            maxX,
            maxY + maxY * 0.1f,
            minY
        )
        // Data is set after the axes are configured, so the invalidate that follows draws with the
        // new bounds and labels.
        requireView().findViewById<LineChart>(R.id.lc_gain).data = lineData
        requireView().findViewById<LineChart>(R.id.lc_gain).invalidate()
    }

    // 保存图片
    override fun saveImg(bitmap: Bitmap) {
        // AddDialogInter callback; it only hands the bitmap to saveImage.
        saveImage(bitmap)
    }

    /**
     * 保存图片
     */
    private fun saveImage(image: Bitmap) {
        //  图片名称
        val imageName = "JPEG_down" + System.currentTimeMillis() + ".jpg"
        //  创建目录Environment.DIRECTORY_PICTURES
        val pathFile: File =
            File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/test")
        // Writing goes ahead only when the folder exists or can be made; if both fail, nothing is
        // written and no message is shown.
        if (pathFile.exists() || pathFile.mkdirs()) {
            //  创建文件
            val file = File(pathFile, imageName)
            val fileUrl = file.absolutePath
            try {
                val fos: OutputStream = FileOutputStream(file)
                //  文件压缩处理
                image.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                fos.close()
            } catch (e: Exception) {
                e.printStackTrace()
                // A write failure returns before the media scan and the toast, so the user sees no
                // message.
                return
            }
            // The scan request comes after the stream is closed, so the file is complete when the
            // gallery indexes it.
            galleryAddPic(fileUrl)
            Toast.makeText(context, "图片已保存到相册", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * 添加到相册集合中去
     */
    private fun galleryAddPic(imagePath: String) {
        // Broadcasts a media-scan request for the file's Uri so the gallery lists the new image;
        // with no context attached, nothing is sent.
        val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        val f = File(imagePath)
        val contentUri = Uri.fromFile(f)
        mediaScanIntent.setData(contentUri)
        context?.sendBroadcast(mediaScanIntent)
    }
}
