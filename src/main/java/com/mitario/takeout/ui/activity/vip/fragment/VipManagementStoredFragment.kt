/*
 * Shows statistics for stored-value (recharge) members: headline counts, a pie of recharge against
 * common member consumption, a 7- or 30-day line chart of recharge member consumption, and saving
 * of a QR-code bitmap to the gallery. initView must run first, because setChart styles the line
 * chart before any data arrives. onResume asks the presenter for three data sets using the current
 * toggles, and the answers come back through the VipManagementView callbacks, which write straight
 * into views. curIncomeStatus is shared by the trend request, the empty-chart length and the
 * x-axis labels, while curPieStatus holds the pie period.
 */
package com.mitario.takeout.ui.activity.vip.fragment

import android.content.Context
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
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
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
import java.util.Random

import org.jetbrains.anko.internals.AnkoInternals

/**
 * Acts as its own click listener and as the AddDialogInter for the QR dialog. Every view is looked
 * up through requireView on each use, so each callback must arrive while the fragment's view
 * exists, or requireView throws.
 */
class VipManagementStoredFragment : BaseMvpFragment<VipManagementView, VipManagementPresenter>(),
    VipManagementView, View.OnClickListener, AddDialogInter {
    /**
     * Latest trend points from the presenter; a null or empty list makes refreshChartByData draw a
     * flat zero line of 7 or 30 points.
     */
    private var curIncomeList: List<ChartVipBean>? = null
    /**
     * X of the last point tapped on the line chart, written by the listener set in
     * initLineDataSet.
     */
    private var onClickX: Float = 0f
    /**
     * Also read when the x labels are drawn, so labels follow the current value, not the value at
     * the time the data arrived.
     */
    var curIncomeStatus :String = "1" //1代表近七天,2代表近30天
    /**
     * Period code for the pie chart, using the same codes as curIncomeStatus, and sent again on
     * every onResume.
     */
    private var curPieStatus: String = "1"

    fun getCurIncomeList(): List<ChartVipBean>? {
        return curIncomeList
    }

    /**
     * Only stores the list; the chart changes only after refreshChartByData runs, as
     * incomeStaticsChartsV does.
     */
    fun setCurIncomeList(curIncomeList: List<ChartVipBean>?) {
        this.curIncomeList = curIncomeList
    }

    /**
     * Sets up the static parts: section titles, the line chart style and the click listeners, then
     * draws the pie once before any request is sent.
     */
    override fun initView(view: View) {
        // A new view shows both 7-day buttons selected, as the layout draws them.
        curIncomeStatus = "1"
        curPieStatus = "1"
        requireView().findViewById<TextView>(R.id.tv_vip_num_t).text = "储值会员/人"
        requireView().findViewById<TextView>(R.id.tv_vip_sale_t).text = "储值总余额/元"
        val mLineChar = requireView().findViewById<LineChart>(R.id.lc_gain)
        setChart(mLineChar)
        requireView().findViewById<LinearLayout>(R.id.ll_vip_man).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_vip_group).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_vip_do).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_vip_qr).setOnClickListener(this)
        requireView().findViewById<RadioButton>(R.id.rb_7).setOnClickListener(this)
        requireView().findViewById<RadioButton>(R.id.rb_30).setOnClickListener(this)
        requireView().findViewById<RadioButton>(R.id.rb_trend7).setOnClickListener(this)
        requireView().findViewById<RadioButton>(R.id.rb_trend30).setOnClickListener(this)
        // Runs the pie callback directly with a new bean, so the pie is drawn from that bean's
        // values before the first server answer.
        memberStatisticsByTimeV(MemberStatisticsBean())

    }

    /**
     * Requests all three data sets each time the fragment resumes, using the current toggles, so a
     * 30-day choice stays in force after returning from another screen.
     */
    override fun onResume() {
        super.onResume()
        var mMap: MutableMap<String, String> = mutableMapOf()
        // The count request takes its period as the timeState entry of a map, while the pie
        // request takes the code string directly.
        mMap["timeState"] = curIncomeStatus
        getPresenter().memberCountByTimeP(requireContext(), mMap)
        getPresenter().memberStatisticsP(requireContext())
        getPresenter().memberStatisticsByTimeP(requireContext(), curPieStatus)
    }

    /**
     * Hooks required by BaseMvpFragment that are left empty here; loading happens in initView and
     * onResume instead.
     */
    override fun argumentsParam(argument: Bundle) {
    }

    override fun lazyLoad() {
    }

    override fun initViewInstanceState(savedInstanceState: Bundle?) {
    }

    override fun createPresenter(): VipManagementPresenter = VipManagementPresenter()

    override fun initLayoutRes(): Int = R.layout.fragment_vip_management_all

    override fun onClick(v: View?) {
        // A tap the helper reports as a repeat is dropped before any branch runs, so a fast double
        // tap does not open two activities or two dialogs.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        when (v?.id) {
            R.id.ll_vip_man ->
                //会员管理
                AnkoInternals.internalStartActivity(requireActivity(), VipListActivity::class.java, arrayOf())
            R.id.ll_vip_group ->
                //会员分组
                AnkoInternals.internalStartActivity(requireActivity(), LableManagementActivity::class.java, arrayOf())
            R.id.ll_vip_do ->
                //会员运营
                AnkoInternals.internalStartActivity(requireActivity(), VipDoActivity::class.java, arrayOf())
            R.id.ll_vip_qr -> {
                //扫码加会员
                var mErWerCodeDialog = ErWerCodeDialog()
                mErWerCodeDialog.setmInter(this)
                var url = ""
                // A null context makes the let return null, which is not equal to true, so the
                // release base URL is used.
                if (context?.let { CommonUtil.isDebugMode(it) } == true) {
                    url = UrlUtil.getDebugUrlWx()
                } else {
                    url = UrlUtil.getReleaseUrlWx()
                }
                // The bind address is the chosen base, then /member/bind/, then the shop token
                // read from ShopStorage.
                mErWerCodeDialog.setUrl(url + "/member/bind/" + ShopStorage.getShopInfo().getShop_token())
                mErWerCodeDialog.show(childFragmentManager, "vipOne")
            }
            // Each period toggle swaps text colour and background within its pair, so the chosen
            // button gets the white shape and primary text. It then records the code and fetches
            // again.
            R.id.rb_30 -> {
                requireView().findViewById<RadioButton>(R.id.rb_7)
                    .setTextColor(resources.getColor(R.color.white))
                requireView().findViewById<RadioButton>(R.id.rb_30)
                    .setTextColor(resources.getColor(R.color.colorPrimary))
                requireView().findViewById<RadioButton>(R.id.rb_30)
                    .setBackground(resources.getDrawable(R.drawable.shape_4_ffffff))
                requireView().findViewById<RadioButton>(R.id.rb_7)
                    .setBackground(resources.getDrawable(R.drawable.shape_5_colorprimary))
                // The field is set before the request, so a later onResume repeats the same
                // period.
                curPieStatus = "2"
                getPresenter().memberStatisticsByTimeP(requireContext(), "2")
            }
            R.id.rb_7 -> {
                requireView().findViewById<RadioButton>(R.id.rb_7)
                    .setTextColor(resources.getColor(R.color.colorPrimary))
                requireView().findViewById<RadioButton>(R.id.rb_30)
                    .setTextColor(resources.getColor(R.color.white))
                requireView().findViewById<RadioButton>(R.id.rb_7)
                    .setBackground(resources.getDrawable(R.drawable.shape_4_ffffff))
                requireView().findViewById<RadioButton>(R.id.rb_30)
                    .setBackground(resources.getDrawable(R.drawable.shape_5_colorprimary))

                curPieStatus = "1"
                getPresenter().memberStatisticsByTimeP(requireContext(), "1")
            }
            R.id.rb_trend7 -> {
                requireView().findViewById<RadioButton>(R.id.rb_trend7)
                    .setTextColor(resources.getColor(R.color.colorPrimary))
                requireView().findViewById<RadioButton>(R.id.rb_trend30)
                    .setTextColor(resources.getColor(R.color.white))
                requireView().findViewById<RadioButton>(R.id.rb_trend7)
                    .setBackground(resources.getDrawable(R.drawable.shape_4_ffffff))
                requireView().findViewById<RadioButton>(R.id.rb_trend30)
                    .setBackground(resources.getDrawable(R.drawable.shape_5_colorprimary))
                // curIncomeStatus also decides the x labels and the empty-chart length, so it is
                // set before the request whose answer redraws the chart.
                curIncomeStatus =  "1"

                var mMap: MutableMap<String, String> = mutableMapOf()
                mMap["timeState"] = curIncomeStatus
                getPresenter().memberCountByTimeP(requireContext(), mMap)
            }
            R.id.rb_trend30 -> {
                requireView().findViewById<RadioButton>(R.id.rb_trend7)
                    .setTextColor(resources.getColor(R.color.white))
                requireView().findViewById<RadioButton>(R.id.rb_trend30)
                    .setTextColor(resources.getColor(R.color.colorPrimary))
                requireView().findViewById<RadioButton>(R.id.rb_trend30)
                    .setBackground(resources.getDrawable(R.drawable.shape_4_ffffff))
                requireView().findViewById<RadioButton>(R.id.rb_trend7)
                    .setBackground(resources.getDrawable(R.drawable.shape_5_colorprimary))
                curIncomeStatus =  "2"

                var mMap: MutableMap<String, String> = mutableMapOf()
                mMap["timeState"] = curIncomeStatus
                getPresenter().memberCountByTimeP(requireContext(), mMap)
            }
        }
    }



    /**
     * Configures the chart once per view: a marker for tapped points, and no legend or
     * description. Drag is on and both scale axes are off, so after refreshChartByData zooms in
     * with a matrix, dragging is the only way to see the rest.
     */
    private fun setChart(mLineChar: LineChart) {
        val mv = MyVipMarkerView(
            requireContext(),
            R.layout.item_markerview
        )
        mv.setChartView(mLineChar)

        mLineChar.marker = mv
        mLineChar.setBackgroundColor(Color.WHITE)
        mLineChar.setDrawGridBackground(false)
        mLineChar.setDrawBorders(false)
        mLineChar.setDragEnabled(true)
        mLineChar.setTouchEnabled(true)    //支持触摸手势
        // Animates the Y values in over 1500 ms.
        mLineChar.animateY(1500)
        mLineChar.setPinchZoom(true)  //支持X\Y轴一起缩放
        mLineChar.setNoDataText("暂无数据")
        mLineChar.setScaleYEnabled(false)
        mLineChar.setScaleXEnabled(false)

        val mLegend: Legend = mLineChar.legend
        mLegend.isEnabled = false

        val description: Description = Description()
        description.isEnabled = false
        mLineChar.description = description
    }

    /**
     * Styles the dataset with circles that have holes, no value labels, a gradient fill and a
     * dashed highlight. It also sets the chart's value-selected listener on every call, replacing
     * the one set on the previous refresh.
     */
    private fun initLineDataSet(
        lineDataSet: LineDataSet,
        color: Int,
        mode: LineDataSet.Mode
    ) {
        lineDataSet.color = color
        lineDataSet.setCircleColor(color)
        lineDataSet.setCircleRadius(3f)
        lineDataSet.setDrawValues(false)
        lineDataSet.setHighLightColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.colorPrimary
            )
        )
        lineDataSet.isHighlightEnabled = true
        lineDataSet.highlightLineWidth = 2f
        lineDataSet.circleHoleRadius = 2f
        lineDataSet.setDrawHighlightIndicators(true)
        lineDataSet.setDrawVerticalHighlightIndicator(false)
        lineDataSet.setDrawHorizontalHighlightIndicator(false)
        // Highlight dashes are 10 long with gaps of 5, at phase 1.
        lineDataSet.enableDashedHighlightLine(10f, 5f, 1f)
        lineDataSet.lineWidth = 2f // 线宽
        lineDataSet.setDrawCircles(true)// 是否绘制点
        lineDataSet.setDrawCircleHole(true)// 是否绘制圆孔
        lineDataSet.valueTextSize = 10f
        lineDataSet.setDrawFilled(true)// 启用范围背景填充
        lineDataSet.fillDrawable = resources.getDrawable(R.drawable.line_gradient_bg_shape)
        lineDataSet.formLineWidth = 1f
        lineDataSet.formSize = 15f
        requireView().findViewById<LineChart>(R.id.lc_gain).setOnChartValueSelectedListener(object :
            OnChartValueSelectedListener {
            override fun onNothingSelected() {
            }

            override fun onValueSelected(e: Entry?, h: Highlight?) {
                // Stores the highlight's x, which is the entry index, because refreshChartByData
                // uses the index as x.
                onClickX = h!!.x
            }
        })
    }

    /**
     * 配置X轴 和 Y轴
     */
    private fun setXYAxis(
        mChartCustom: LineChart,
        xMaxLenth: Float,
        yMax: Float? = 7.5f,
        yMin: Float? = 0f
    ) {
        // The x maximum is xMaxLenth - 1 because entries sit at indices 0 to size - 1, so 30
        // points give 29 and 7 give 6.
        val xAxis: XAxis = mChartCustom.xAxis
        val yAxis: YAxis = mChartCustom.axisLeft
        val yAxisRight: YAxis = mChartCustom.axisRight;

        xAxis.textColor = (resources.getColor(R.color.text_color_AAAAAA))
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.axisMaximum = 0F
        xAxis.axisMaximum = xMaxLenth - 1
        xAxis.setAvoidFirstLastClipping(true)
        xAxis.spaceMax = 6f
        // A granularity of 1 keeps labels on whole indices, which the formatter relies on because
        // it maps integers.
        xAxis.granularity = 1f
        xAxis.setLabelCount(6)
        xAxis.valueFormatter = (object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                var xValueStr: String = ""
                try {
                    var index: Int = value.toInt()
                    // In 7-day mode indices 0 to 6 become 01 to 07 and any other index gets an
                    // empty label. In 30-day mode the index plus one is zero-padded, so 8 gives 09
                    // and 9 gives 10. Any other code leaves the label empty.
                    when (curIncomeStatus) {
                        "1" ->
                            xValueStr = when (value.toInt().toString()) {
                                "0" -> "01"
                                "1" -> "02"
                                "2" -> "03"
                                "3" -> "04"
                                "4" -> "05"
                                "5" -> "06"
                                "6" -> "07"
                                else -> ""
                            }
                        "2" -> {
                            index++
                            xValueStr = if (index < 10) "0" + index else index.toString()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return xValueStr
            }
        })
        yAxis.textColor = (resources.getColor(R.color.text_color_AAAAAA))
        // Null arguments fall back to the same values as the parameter defaults, 7.5 and 0.
        yAxis.axisMaximum = yMax ?: 7.5f
        yAxis.axisMinimum = yMin ?: 0f

        yAxisRight.axisMinimum = yMin?: -1f
        yAxisRight.setEnabled(false) //去除右边的Y轴

        xAxis.setDrawGridLines(false)
        yAxisRight.setDrawGridLines(false)
        yAxis.setDrawGridLines(true)

        // Left-axis grid lines are dashed: 10 drawn, then a gap of 10.
        yAxis.enableGridDashedLine(10F, 10F, 0F)
    }


    /**
     * Trend callback: keeps the list, even when it is null, and redraws the line chart from it.
     */
    override fun incomeStaticsChartsV(list: MutableList<ChartVipBean>?) {
        this.curIncomeList = list
        refreshChartByData()
    }

    /**
     * Fills the headline numbers from the bean's strings as given. The recharge member count
     * appears twice, in the header and in the proportion block.
     */
    override fun memberStatisticsV(bean: MemberStatisticsBean) {
        requireView().findViewById<TextView>(R.id.tv_vip_num).text =
            bean.getRechargeMemberNumber()
        requireView().findViewById<TextView>(R.id.tv_vip_sale).text =
            bean.getVipAllTotalBalance()
        requireView().findViewById<TextView>(R.id.tv_vip_sale_num_t).text =
            bean.getRechargeMemberTotalConsumeNumber()


        requireView().findViewById<TextView>(R.id.fragment_all_vip_proportion_all_num).text =
            bean.getAllMemberNumber()
        requireView().findViewById<TextView>(R.id.fragment_all_vip_proportion_normal_num).text =
            bean.getCommonMemberNumber()
        requireView().findViewById<TextView>(R.id.fragment_all_vip_proportion_store_num).text =
            bean.getRechargeMemberNumber()
    }

    /**
     * Fills the two consumption counts and redraws the pie as recharge against common member
     * consumption, with the recharge share as the centre text.
     */
    override fun memberStatisticsByTimeV(bean: MemberStatisticsBean) {
        Log.d("debugTag", "memberStatisticsByTimeV")

        requireView().findViewById<TextView>(R.id.tv_store_num).text =
            bean.getRechargeMemberTotalConsumeNumber()
        requireView().findViewById<TextView>(R.id.tv_normal_num).text =
            bean.getCommonMemberTotalConsumeNumber()

        // A zero recharge count shows 0% at once, which also keeps the division from running when
        // both counts are zero.
        if (bean.getRechargeMemberTotalConsumeNumber().toDouble() == 0.0) {
            requireView().findViewById<PieChart>(R.id.pc_store)
                .centerText = "0%"
        } else {
            // The share is recharge / (recharge + common), requested at scale 3, multiplied by 100
            // and rounded to one place. For example, 30 and 70 give 0.3, shown as 30.0%.
            val temp = DoubleDivisionUtil.div(
                bean.getRechargeMemberTotalConsumeNumber().toDouble(),
                (bean.getRechargeMemberTotalConsumeNumber().toDouble() + bean.getCommonMemberTotalConsumeNumber().toDouble()),
                3
            ) * 100
            requireView().findViewById<PieChart>(R.id.pc_store)
                .centerText = DoubleDivisionUtil.round(temp, 1).toString() + "%"
        }
        requireView().findViewById<PieChart>(R.id.pc_store).setCenterTextSize(16F)
        requireView().findViewById<PieChart>(R.id.pc_store).setCenterTextOffset(0F, -2F)
        requireView().findViewById<PieChart>(R.id.pc_store).setContentDescription("")//设置描述信息

        //饼状图

        var entry1: PieEntry
        var entry2: PieEntry

        val list: MutableList<PieEntry> = ArrayList()

        // When both strings are "0", the pie gets entries 0 and 1, so a full ring in the second
        // colour is drawn instead of an empty chart.
        if(bean.getRechargeMemberTotalConsumeNumber() == "0" && bean.getCommonMemberTotalConsumeNumber() == "0"){
            entry1 = PieEntry(0f,"")
            entry2 = PieEntry(1f,"")
        }else{
            entry1 = PieEntry(
                bean.getRechargeMemberTotalConsumeNumber().toFloat(),
                ""
            )
            entry2 = PieEntry(
                bean.getCommonMemberTotalConsumeNumber().toFloat(),
                ""
            )
        }
        list.add(entry1);
        list.add(entry2);

        val dataSet: PieDataSet = PieDataSet(list, "")

        // Colours are applied to entries in order: recharge in the primary colour, common in
        // vip_color_s.
        val entryColor = ArrayList<Int>()
        entryColor.add(resources.getColor(R.color.colorPrimary))
        entryColor.add(resources.getColor(R.color.vip_color_s))
        dataSet.setColors(entryColor)

        val pieData = PieData(dataSet)
        requireView().findViewById<PieChart>(R.id.pc_store).data = pieData
        // Values are hidden and entry labels are empty strings, so the ring shows only its colours
        // and the centre text.
        pieData.setDrawValues(false);
        val description = Description()
        description.text = ""
        requireView().findViewById<PieChart>(R.id.pc_store).description =
            description

        val legend: Legend = requireView().findViewById<PieChart>(R.id.pc_store).getLegend()
        legend.isEnabled = (false)
        requireView().findViewById<PieChart>(R.id.pc_store).invalidate()
        requireView().findViewById<PieChart>(R.id.pc_store).setHoleRadius(80F)
        requireView().findViewById<PieChart>(R.id.pc_store).setDrawEntryLabels(true)
        requireView().findViewById<PieChart>(R.id.pc_store).setHighlightPerTapEnabled(false)//点击动画
        // With touch off, the pie cannot be rotated or tapped.
        requireView().findViewById<PieChart>(R.id.pc_store).setTouchEnabled(false)
    }

    /**
     * AddDialogInter callbacks that have no use on this screen.
     */
    override fun updateInfo(updateResp: AddDialogBean?) {
    }

    override fun saleInfo(saleResp: AddDialogBean?) {
    }

    /**
     * Builds one entry per list item, with the index as x and the recharge member consumption as
     * y; a missing value counts as 0.
     */
    fun refreshChartByData() {
        val xValue: MutableList<Entry> = ArrayList()
        if (curIncomeList?.size ?: 0 > 0) {
            if (curIncomeList?.get(0)?.dateTime.isNullOrEmpty()) {
                for (i in 0 until curIncomeList?.size!!) {
                    val value = i.toFloat()
                    val incomeDetails: Float =
                        curIncomeList!![i].getRechargeMemberConsumeNumber()?.toFloat() ?: 0F
                    val entry = Entry(value, incomeDetails)
                    xValue.add(entry)
                }
            } else {
                for (i in 0 until curIncomeList?.size!!) {
                    val value = i.toFloat()
                    val incomeDetails: Float =
                        curIncomeList!![i].getRechargeMemberConsumeNumber()?.toFloat() ?: 0F
                    val entry = Entry(value, incomeDetails)
                    xValue.add(entry)
                }
            }
        } else {
            // With no data the chart still gets a flat zero line of 7 points for code "1", or 30
            // for any other code, so the axis and labels keep their shape.
            if (curIncomeStatus == "1") {
                for (i in 0..6) {
                    val value = i.toFloat()
                    val entry = Entry(value, 0f)
                    xValue.add(entry)
                }
            } else {
                for (i in 0..29) {
                    val value = i.toFloat()
                    val entry = Entry(value, 0f)
                    xValue.add(entry)
                }
            }
        }

        val lineDataSet = LineDataSet(xValue, "")
        initLineDataSet(
            lineDataSet,
            ContextCompat.getColor(requireContext(), R.color.colorPrimary),
            LineDataSet.Mode.CUBIC_BEZIER
        )
        val lineData = LineData(lineDataSet) // 将数据插入
        // 根据最高值设置Y轴
        var maxHight: Float = 7.5F
        // The Y range starts at 0 to 7.5 and widens to the lowest and highest values, and an
        // unparsable value counts as 0. For example, values 3 and 20 raise the maximum to 20,
        // passed on as 22 after the 10% headroom; values all below 7.5 give 8.25.
        var minHight: Float = 0f
        curIncomeList?.forEach {
            val high: Float = try {
                it.getRechargeMemberConsumeNumber()?.toFloat()!!
            } catch (e: Exception) {
                0f
            }

            if (high < minHight) {
                minHight = high;
            }
            if (high > maxHight) {
                maxHight = high
            }
        }
        val matrix = Matrix()
        // More than 10 points zooms X by 4, so 30 days show about a quarter at a time. Otherwise a
        // scale of 1 resets any earlier zoom when switching back to 7 days.
        if ((curIncomeList?.size ?: 0) > 10) {
            matrix.postScale(4f, 1f)
            requireView().findViewById<LineChart>(R.id.lc_gain)
                .viewPortHandler.refresh(matrix, requireView().findViewById<LineChart>(R.id.lc_gain), false)
        } else {
            matrix.postScale(1f, 1f)
            requireView().findViewById<LineChart>(R.id.lc_gain)
                .viewPortHandler.refresh(matrix, requireView().findViewById<LineChart>(R.id.lc_gain), false)
        }
        // Keeps at least 7 slots: 5 points still get an axis up to index 6, and 30 points go up to
        // 29.
        val MAXDisplayNum: Float = if (xValue.size > 7) {
            xValue.size.toFloat()
        } else {
            7f
        }
        setXYAxis(
            requireView().findViewById<LineChart>(R.id.lc_gain),
            MAXDisplayNum,
            maxHight + (maxHight * 0.1f),
            minHight
        )
        // The data is set after the axes, so the chart draws with the new ranges on invalidate.
        requireView().findViewById<LineChart>(R.id.lc_gain).data = lineData
        requireView().findViewById<LineChart>(R.id.lc_gain).invalidate()
    }

    /**
     * Broadcasts a media scan for the file's URI so that the gallery lists the new picture.
     */
    private fun galleryAddPic(imagePath: String) {
        val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        val f = File(imagePath)
        val contentUri = Uri.fromFile(f)
        mediaScanIntent.data = contentUri
        context?.sendBroadcast(mediaScanIntent)
    }

    private fun saveImage(image: Bitmap) {
        // The time stamp in the name keeps a later save from replacing an earlier file, since
        // FileOutputStream replaces a file that already has the chosen name.
        val title: String = "JPEG_down" + System.currentTimeMillis() + Random().nextInt(10) + ".jpg"

        // Common location for Pictures and Camera photos
        val storageDir = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                .toString() + "/test"
        )
        // A missing folder is created first; if mkdirs fails, nothing is written and no toast is
        // shown.
        var success = true
        if (!storageDir.exists()) {
            success = storageDir.mkdirs()
        }

        // Save the new Bitmap
        if (success) {
            val imageFile = File(storageDir, title)
            val savedImagePath = imageFile.absolutePath
            try {
                // Writes JPEG at quality 100. A write error prints the stack trace and returns
                // before the scan and the toast.
                val fos: OutputStream = FileOutputStream(imageFile)
                image.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                fos.close()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                return
            }

            // The scan runs only after the stream is closed, so the gallery sees the finished
            // file.
            galleryAddPic(savedImagePath)

            Toast.makeText(
                context,
                "图片已保存到相册",
                Toast.LENGTH_LONG
            )
                .show()
        }
    }

    /**
     * AddDialogInter entry for a bitmap handed back by the dialog, which is written to the
     * pictures folder.
     */
    override fun saveImg(bitmap: Bitmap) {
        saveImage(bitmap)
    }

}
