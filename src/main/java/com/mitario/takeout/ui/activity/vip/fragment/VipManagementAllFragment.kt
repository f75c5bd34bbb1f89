/*
 * Shows a member statistics screen: headline counts, a line chart of rechargeMemberConsumeNumber
 * per day over a 7- or 30-day range, a two-slice ring of recharge versus common consumption
 * counts, navigation tiles and a QR dialog whose image can be saved to the gallery.
 * curIncomeStatus and curPieStatus hold the selected range ("1" or "2"). The click handlers write
 * them, onResume reuses them, and the x-axis label formatter reads curIncomeStatus each time
 * labels are drawn. initView styles the line chart once through setChart. onResume asks the
 * presenter for the trend, the totals and the pie figures, and each answer is handled by the
 * matching V callback, which fills its own views. The chart's data, axes and zoom are rebuilt on
 * every new list through refreshChartByData.
 */
package com.mitario.takeout.ui.activity.vip.fragment

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle
import android.os.Environment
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
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.torsavan.provider.been.http.AddDialogBean
import com.mitario.takeout.R
import com.mitario.takeout.been.MemberStatisticsBean
import com.mitario.takeout.been.json.ChartVipBean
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
import java.util.ArrayList
import java.util.Random

import org.jetbrains.anko.support.v4.startActivity

/**
 * 会员管理页面
 */
class VipManagementAllFragment : BaseMvpFragment<VipManagementView, VipManagementPresenter>(),
    VipManagementView, View.OnClickListener, AddDialogInter {


    override fun saleInfo(bean: AddDialogBean?) {
    }

    override fun updateInfo(bean: AddDialogBean?) {
    }

    /**
     * Callback from AddDialogInter, reached because the QR dialog is given this fragment through
     * setmInter before it is shown.
     */
    override fun saveImg(bitmap: Bitmap) {
        saveImage(bitmap)

    }

    /**
     * Writes the bitmap as a JPEG at quality 100 into a "test" folder under the public Pictures
     * directory, then has the media scanner index it.
     */
    private fun saveImage(image: Bitmap) {
        // The time stamp in the name keeps a later save from overwriting an earlier image.
        val s =
            "JPEG_down" + System.currentTimeMillis() + Random().nextInt(10) + ".jpg"
        val generateImgPath = (Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            .toString() + "/test")

        // The condition creates the folder when it is missing; if mkdirs fails, nothing is written
        // and no toast appears.
        val path = File(generateImgPath)
        //如果没有文件目录，创建一个
        if (path.exists() || path.mkdirs()) {
            val newFils = File(path, s)
            val filename = newFils.absolutePath

            try {
                // use closes the stream even when compress throws; the exception then goes to the
                // catch below, so the scan and the toast are skipped.
                FileOutputStream(newFils).use { out ->
                    image.compress(Bitmap.CompressFormat.JPEG, 100, out)
                }
                galleryAddPic(filename)
                Toast.makeText(context, "图片已保存到相册", Toast.LENGTH_LONG).show()
            } catch (e: Exception) {
                e.printStackTrace() // 直接在Logcat中输出异常信息
            }
        }
    }

    /**
     * Sends the media-scanner broadcast with a file Uri so the gallery lists the new image; if the
     * fragment is detached, context is null and nothing is sent.
     */
    private fun galleryAddPic(imagePath: String) {
        //系统相册管理，新增一个图片
        val mediaScanIntent = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE")
        val f = File(imagePath)
        val contentUri = Uri.fromFile(f)
        mediaScanIntent.data = contentUri
        context?.sendBroadcast(mediaScanIntent)
    }

    override fun lazyLoad() {
    }

    override fun argumentsParam(arguments: Bundle) {
    }

    override fun initViewInstanceState(savedInstanceState: Bundle?) {
    }

    override fun initLayoutRes(): Int {
        return R.layout.fragment_vip_management_all
    }

    /**
     * X value of the last point tapped on the trend chart, written by the listener set in
     * initLineDataSet.
     */
    private var onClickX: Float = 0F
    //趋势图时间状态：1为7日，2为30日
    var curIncomeStatus = "1"
    //饼图时间状态：1为7日，2为30日
    private var curPieStatus = "1"

    /**
     * Sets up the trend chart's look and binds every tile and range button to onClick; data is
     * loaded later in onResume.
     */
    override fun initView(view: View) {
        // A new view shows both 7-day buttons selected, as the layout draws them.
        curIncomeStatus = "1"
        curPieStatus = "1"

        //增加消费文本占位
        val tvText = requireView().findViewById<TextView>(R.id.tv_vip_sale_t)
        tvText.text = "消费总金额/元"


        //初始化收益折线图表
        setChart(requireView().findViewById(R.id.lc_gain))
        //设置监听事件
        requireView().findViewById<LinearLayout>(R.id.ll_vip_man).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_vip_group).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_vip_do).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_vip_qr).setOnClickListener(this)
        requireView().findViewById<RadioButton>(R.id.rb_7).setOnClickListener(this)
        requireView().findViewById<RadioButton>(R.id.rb_7).setOnClickListener(this)
        requireView().findViewById<RadioButton>(R.id.rb_30).setOnClickListener(this)
        requireView().findViewById<RadioButton>(R.id.rb_trend7).setOnClickListener(this)
        requireView().findViewById<RadioButton>(R.id.rb_trend30).setOnClickListener(this)


    }

    /**
     * 页面可见时刷新数据
     */
    override fun onResume() {
        // Every return to the page re-requests all three data sets, so the figures reflect changes
        // made in the screens opened from the tiles.
        super.onResume()
        // The trend request reuses the last selected range. The pie statistics also reuse the
        // last selected pie range.
        val  requestMap = hashMapOf(
            "timeState" to curIncomeStatus,
        )
        presenter.memberCountByTimeP(requireContext(), requestMap)
        presenter.memberStatisticsP(requireContext())
        presenter.memberStatisticsByTimeP(requireContext(), curPieStatus)
    }

    override fun createPresenter(): VipManagementPresenter {
        return VipManagementPresenter()
    }


    /**
     * NoDoubleClickUtils drops a quick second tap, so a tile cannot open two screens or two
     * dialogs.
     */
    override fun onClick(v: View?) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return
        }
        when (v?.id) {
            R.id.ll_vip_man -> {
                //跳转会员列表
                startActivity<VipListActivity>()
            }
            R.id.ll_vip_do -> {
                startActivity<VipDoActivity>()
            }
            R.id.ll_vip_group -> {
                startActivity<LableManagementActivity>()
            }

            // Builds the member-binding link as base URL + "/member/bind/" + the shop token and
            // shows it in the dialog; the debug base URL is used only when a context exists and
            // CommonUtil reports debug mode, otherwise the release base URL.
            R.id.ll_vip_qr -> {
                val addDialog = ErWerCodeDialog()
                addDialog.setmInter(this)
                val ctx = context
                val url = if (ctx != null) {
                    if (CommonUtil.isDebugMode(ctx)) {
                        UrlUtil.getDebugUrlWx()
                    } else {
                        UrlUtil.getReleaseUrlWx()
                    }
                } else {
                    UrlUtil.getReleaseUrlWx()
                }
                addDialog.setUrl(url + "/member/bind/" + ShopStorage.getShopInfo().shop_token)

                addDialog.show(childFragmentManager, "vipOne")
            }

            //30日按钮
            R.id.rb_30 -> {
                requireView().findViewById<RadioButton>(R.id.rb_7).setTextColor(resources.getColor(R.color.white))
                requireView().findViewById<RadioButton>(R.id.rb_30).setTextColor(resources.getColor(R.color.colorPrimary))
                requireView().findViewById<RadioButton>(R.id.rb_30).background = resources.getDrawable(R.drawable.shape_4_ffffff)
                requireView().findViewById<RadioButton>(R.id.rb_7).background = resources.getDrawable(R.drawable.shape_5_colorprimary)
                curPieStatus = "2"
                // Only the pie figures are reloaded; the trend chart keeps its own range.
                presenter.memberStatisticsByTimeP(requireContext(), "2")
            }
            R.id.rb_7 -> {
                requireView().findViewById<RadioButton>(R.id.rb_7).setTextColor(resources.getColor(R.color.colorPrimary))
                requireView().findViewById<RadioButton>(R.id.rb_30).setTextColor(resources.getColor(R.color.white))
                requireView().findViewById<RadioButton>(R.id.rb_7).background = resources.getDrawable(R.drawable.shape_4_ffffff)
                requireView().findViewById<RadioButton>(R.id.rb_30).background = resources.getDrawable(R.drawable.shape_5_colorprimary)
                curPieStatus = "1"
                presenter.memberStatisticsByTimeP(requireContext(), "1")
            }
            //30日趋势按钮
            R.id.rb_trend30 -> {
                requireView().findViewById<RadioButton>(R.id.rb_trend7).setTextColor(resources.getColor(R.color.white))
                requireView().findViewById<RadioButton>(R.id.rb_trend30).setTextColor(resources.getColor(R.color.colorPrimary))
                requireView().findViewById<RadioButton>(R.id.rb_trend30).background = resources.getDrawable(R.drawable.shape_4_ffffff)
                requireView().findViewById<RadioButton>(R.id.rb_trend7).background = resources.getDrawable(R.drawable.shape_5_colorprimary)
                // The x-axis formatter reads this field when it draws, so the labels change to the
                // 30-day form on the next redraw, even before the new list arrives.
                curIncomeStatus = "2"
                val  requestMap = hashMapOf(
                    "timeState" to curIncomeStatus,
                )
                presenter.memberCountByTimeP(requireContext(), requestMap)
            }
            R.id.rb_trend7 -> {
                requireView().findViewById<RadioButton>(R.id.rb_trend7).setTextColor(resources.getColor(R.color.colorPrimary))
                requireView().findViewById<RadioButton>(R.id.rb_trend30).setTextColor(resources.getColor(R.color.white))
                requireView().findViewById<RadioButton>(R.id.rb_trend7).background = resources.getDrawable(R.drawable.shape_4_ffffff)
                requireView().findViewById<RadioButton>(R.id.rb_trend30).background = resources.getDrawable(R.drawable.shape_5_colorprimary)
                curIncomeStatus = "1"
                val  requestMap = hashMapOf(
                    "timeState" to curIncomeStatus,
                )
                presenter.memberCountByTimeP(requireContext(), requestMap)
            }
        }
    }


    /**
     * Applies one-time chart styling: marker view, white background, drag and touch on, both scale
     * axes off, legend and description hidden, and a 1.5 s Y animation.
     */
    private fun setChart(mLineChar: LineChart) {
        val mv = MyVipMarkerView(requireContext(), R.layout.item_markerview)
        mv.chartView = mLineChar // For bounds control
        mLineChar.marker = mv // Set the marker to the chart
        mLineChar.setBackgroundColor(Color.WHITE)   // 设置背景
        mLineChar.setDrawGridBackground(false)
        mLineChar.setDrawBorders(false)  //是否禁止绘制图表边框的线

        //启用/禁用 所有的触摸交互
        mLineChar!!.setDragEnabled(true)
        mLineChar!!.setTouchEnabled(true)

        //图表动画
        mLineChar!!.animateY(1500)
        //设置所有的轴都可以扩展/缩小
        mLineChar.setPinchZoom(true)
        mLineChar.setNoDataText("暂无数据")
        // With both scale axes off the user cannot zoom; the only zoom comes from the matrix set
        // in refreshChartByData.
        mLineChar.isScaleYEnabled = false
        mLineChar.isScaleXEnabled = false
        //移动隐藏Legend
        var l: Legend = mLineChar!!.legend
        l.isEnabled = false
        //移除显示制作的文字
        var description = Description()
        description.isEnabled = false
        mLineChar!!.description = description
    }

    /**
     * Styles the data set with a filled gradient area, 3f circles with 2f holes, no value labels
     * and a 2f primary-colour highlight. Each call also installs a new value-selected listener on
     * lc_gain, replacing the previous one.
     */
    private fun initLineDataSet(
        lineDataSet: LineDataSet,
        color: Int,
        mode: LineDataSet.Mode
    ) {
        lineDataSet.color = color
        lineDataSet.setCircleColor(color)
        lineDataSet.circleRadius = 3f
        lineDataSet.setDrawValues(false)
        lineDataSet.setHighLightColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.colorPrimary
            )
        )
        lineDataSet.isHighlightEnabled = true
        lineDataSet.highlightLineWidth = 2f

        //hole
        lineDataSet.setCircleHoleRadius(2f)

        //启用填充线程显示高亮度值
        lineDataSet.setDrawHighlightIndicators(true)

        //启用垂直高亮显示指示器
        lineDataSet.setDrawVerticalHighlightIndicator(false)

        //启用水平高亮显示指示器。
        lineDataSet.setDrawHorizontalHighlightIndicator(false)

        //为INDIVIDUAL点、虚线高亮线的长度和间隙长度设置0不禁用它
        lineDataSet.enableDashedHighlightLine(10f, 5f, 1f)

        lineDataSet.lineWidth = 2f
        lineDataSet.setDrawCircles(true)
        lineDataSet.setDrawCircleHole(true)
        lineDataSet.valueTextSize = 10f

        //设置填充背景底图
        lineDataSet.setDrawFilled(true)
        lineDataSet.fillDrawable = resources.getDrawable(R.drawable.line_gradient_bg_shape)

        //设置右下角标签文本内
        lineDataSet.formLineWidth = 1f
        lineDataSet.formSize = 15f
        //设置点击事件


        requireView().findViewById<LineChart>(R.id.lc_gain).setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            // Stores only the highlighted x; nothing else is updated here.
            override fun onValueSelected(e: Entry, h: Highlight) {
                onClickX = h.x
            }

            override fun onNothingSelected() {}
        })
    }

    /**
     * 设置坐标轴
     */

    private fun setXYAxis(
        mChartCustom: LineChart,
        xMaxLenth: Float,
        yMax: Float? = 7.5f,
        yMin: Float? = 0f
    ) {
        // Sets the x range to 0..xMaxLenth-1 with step 1, so 7 points give labels at 0 to 6. The
        // left axis runs from yMin to yMax and the right axis is hidden.
        val xAxis = mChartCustom.xAxis

        val axisLeft = mChartCustom.axisLeft

        val axisRight = mChartCustom.axisRight

        xAxis.textColor = resources.getColor(R.color.text_color_AAAAAA)
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.axisMaximum = 0f

        xAxis.axisMaximum = xMaxLenth - 1f
        xAxis.isAvoidFirstLastClipping = true
        xAxis.spaceMax = 6f
        //最小间距是1不让重复
        xAxis.granularity = 1f
        xAxis.labelCount = 6
        xAxis.valueFormatter = object : ValueFormatter() {
            // Turns an x index into a day label. Under status "1", indexes 0-6 become "01"-"07"
            // and any other index becomes empty. Under status "2", the index is shifted by one and
            // padded to two digits, e.g. 8 -> "09" and 9 -> "10". Any other status gives "".
            override fun getFormattedValue(value: Float): String {
                var resultFormat: String? = ""
                try {
                    var xValue = value.toInt()
                    when (curIncomeStatus) {
                        "1" -> {
                            resultFormat = when (xValue.toString()) {
                                "0" -> {
                                    "01"
                                }
                                "1" -> {
                                    "02"
                                }
                                "2" -> {
                                    "03"
                                }
                                "3" -> {
                                    "04"
                                }
                                "4" -> {
                                    "05"
                                }
                                "5" -> {
                                    "06"
                                }
                                "6" -> {
                                    "07"
                                }
                                else -> {
                                    ""
                                }
                            }
                        }
                        "2" -> {
                            xValue++
                            resultFormat = if (xValue < 10) "0$xValue" else xValue.toString()
                        }
                        else -> {
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return resultFormat ?: ""
            }
        }
        axisLeft.textColor = resources.getColor(R.color.text_color_AAAAAA)
        // A null bound falls back to the same defaults as the parameters, 7.5f and 0f.
        axisLeft.axisMaximum = yMax ?: 7.5f
        axisLeft.axisMinimum = yMin ?: 0f




        //右边Y轴最小位置
        axisRight.axisMinimum = yMin ?: -1f

        //隐藏右边Y轴

        axisRight.isEnabled = false

        //X轴方格显示
        xAxis.setDrawGridLines(false)
        axisRight.setDrawGridLines(false)
        //左边Y轴方格显示
        axisLeft.setDrawGridLines(true)
        //设置虚线样式
        axisLeft.enableGridDashedLine(10f, 10f, 0f)

    }

    /**
     * Last trend list received; it stays null until the first answer and is read again by
     * refreshChartByData.
     */
    var curIncomeList:MutableList<ChartVipBean>? = null

    private var status:String? = null
    private var differentiate:String? = null

    //图表返回接口
    override fun incomeStaticsChartsV(mutableList: MutableList<ChartVipBean>?) {
        curIncomeList = mutableList
        refreshChartByData()
    }


    //基础数字返回接口
    override fun memberStatisticsV(bean: MemberStatisticsBean) {
        //全部会员数量
        requireView().findViewById<TextView>(R.id.tv_vip_num).text = bean.allMemberNumber
        //消费总金额
        requireView().findViewById<TextView>(R.id.tv_vip_sale).text = bean.allMemberTotalConsume
        requireView().findViewById<TextView>(R.id.tv_vip_sale_num_t).text = bean.allMemberTotalConsumeNumber
        //全部会员
        requireView().findViewById<TextView>(R.id.fragment_all_vip_proportion_all_num).text = bean.allMemberNumber
        //普通会员
        requireView().findViewById<TextView>(R.id.fragment_all_vip_proportion_normal_num).text = bean.commonMemberNumber
        //储值会员
        requireView().findViewById<TextView>(R.id.fragment_all_vip_proportion_store_num).text = bean.rechargeMemberNumber
    }


    //饼图数字返回接口
    override fun memberStatisticsByTimeV(bean: MemberStatisticsBean) {
        //储值会员
        requireView().findViewById<TextView>(R.id.tv_store_num).text = bean.rechargeMemberTotalConsumeNumber
        //普通会员
        requireView().findViewById<TextView>(R.id.tv_normal_num).text = bean.commonMemberTotalConsumeNumber
        //饼图比例
        if (bean.rechargeMemberTotalConsumeNumber.toDouble() == 0.0) {
            requireView().findViewById<PieChart>(R.id.pc_store).centerText = "0%"
        } else {
            val div = DoubleDivisionUtil.div(bean.rechargeMemberTotalConsumeNumber.toDouble(), (bean.commonMemberTotalConsumeNumber.toDouble() + bean.rechargeMemberTotalConsumeNumber.toDouble()),3)
            requireView().findViewById<PieChart>(R.id.pc_store).centerText = (DoubleDivisionUtil.round(div*100, 1)).toString() + "%"
        }

        requireView().findViewById<PieChart>(R.id.pc_store).setCenterTextSize(16f)
        requireView().findViewById<PieChart>(R.id.pc_store).setCenterTextOffset(0f, -2f)
        requireView().findViewById<PieChart>(R.id.pc_store).setContentDescription("")
        val entries: MutableList<PieEntry> = ArrayList()
        var firstNum = 0f
        var secondNum = 0f
        // When both counts are exactly the string "0", the entries become 0 and 1, so the ring is
        // drawn whole in the second colour instead of empty.
        if (bean.rechargeMemberTotalConsumeNumber == "0" && bean.commonMemberTotalConsumeNumber == "0") {
            firstNum = 0f
            secondNum = 1f
        } else {
            firstNum = bean.rechargeMemberTotalConsumeNumber.toFloat()
            secondNum = bean.commonMemberTotalConsumeNumber.toFloat()
        }
        entries.add(PieEntry(firstNum.toFloat(), ""))
        entries.add(PieEntry(secondNum.toFloat(), ""))
        val pieDataSet = PieDataSet(entries, "")
        val colors: MutableList<Int> = java.util.ArrayList()
        // Colours go in entry order: colorPrimary for the recharge slice, vip_color_s for the
        // common slice.
        colors.add(resources.getColor(R.color.colorPrimary))
        colors.add(resources.getColor(R.color.vip_color_s))
        pieDataSet.setColors(colors)
        val pieData = PieData(pieDataSet as IPieDataSet?)
        requireView().findViewById<PieChart>(R.id.pc_store).data = pieData
        pieData.setDrawValues(false)
        val description = Description()
        description.text = ""
        requireView().findViewById<PieChart>(R.id.pc_store).description = description
        //隐藏图例
        requireView().findViewById<PieChart>(R.id.pc_store).legend.isEnabled = false //左下
        // Later property changes made after this invalidate are picked up on the chart's next
        // redraw.
        requireView().findViewById<PieChart>(R.id.pc_store).invalidate()
        requireView().findViewById<PieChart>(R.id.pc_store).holeRadius = 80f
        requireView().findViewById<PieChart>(R.id.pc_store).setDrawEntryLabels(true)
        requireView().findViewById<PieChart>(R.id.pc_store).isHighlightPerTapEnabled = false
        requireView().findViewById<PieChart>(R.id.pc_store).setTouchEnabled(false)


    }




    /**
     * Turns curIncomeList into one entry per day, x = index and y = rechargeMemberConsumeNumber,
     * with 0 when that value is null. An empty or null list becomes 7 or 30 zero points, following
     * curIncomeStatus, so the axis still draws.
     */
    fun refreshChartByData(){
        val entries: MutableList<Entry> = ArrayList()
        if ((curIncomeList?.size?:0 > 0 )) {
            if (curIncomeList?.get(0)?.dateTime.isNullOrEmpty()) {
                for (i in 0 until curIncomeList?.size!!) {
                    entries.add(Entry(i.toFloat(), curIncomeList
                        ?.get(i)?.rechargeMemberConsumeNumber?.toFloat()?:0f))
                }
            } else {
                for (i in 0 until curIncomeList?.size!!) {
                    //折线集合定以y轴宽度
                    entries.add(Entry(i.toFloat(), curIncomeList
                        ?.get(i)?.rechargeMemberConsumeNumber?.toFloat() ?: 0f))
                }
            }
        }else{
            if (curIncomeStatus == "1"){
                for (i in 0 until 7){
                    //折线集合定以y轴宽度
                    entries.add(Entry(i.toFloat(), 0f))
                }
            }else{
                for (i in 0 until 30){
                    //折线集合定以y轴宽度
                    entries.add(Entry(i.toFloat(), 0f))
                }
            }
        }

        var sets = LineDataSet(entries, "")
        initLineDataSet(sets, ContextCompat.getColor(requireContext(),R.color.colorPrimary), LineDataSet.Mode.CUBIC_BEZIER)
        var lineData = LineData(sets)
        //设置y轴最大值
        var yAixsMaxNumber:Float = 7.5f
        var yAixsMinNumber:Float = 0f
        curIncomeList?.forEach {
            var number = 0f
            try {
                number = it.rechargeMemberConsumeNumber?.toFloat()!!
            }catch (e:Exception){

            }
            if (number < yAixsMinNumber){
                yAixsMinNumber = number
            }
            if (number > yAixsMaxNumber){
                yAixsMaxNumber = number
            }
        }

        //设置拖动位置
        val matrix = Matrix()

        // More than ten points zoom the x axis four times, e.g. 30 days show about 7 or 8 at once,
        // and the enabled drag scrolls them. Otherwise scale 1 resets any earlier zoom. refresh is
        // passed false, so the invalidate at the end does the redraw.
        if (curIncomeList?.size?:0 > 10){
            matrix.postScale(4f, 1f)
            requireView().findViewById<LineChart>(R.id.lc_gain).viewPortHandler.refresh(matrix,requireView().findViewById<LineChart>(R.id.lc_gain),false)
        }else{
            matrix.postScale(1f, 1f)
            requireView().findViewById<LineChart>(R.id.lc_gain).viewPortHandler.refresh(matrix,requireView().findViewById<LineChart>(R.id.lc_gain),false)
        }

        // At least 7 slots, so a short list still spreads over a week-wide axis.
        val maxLenth = if (entries.size > 7) entries.size.toFloat() else 7f

        // The top gets 10% headroom above the largest value, e.g. a peak of 20 gives a top of 22,
        // and an all-small list gives 8.25. The axes are set before the data is attached, and the
        // redraw comes after both.
        setXYAxis(requireView().findViewById(R.id.lc_gain), maxLenth!!,yAixsMaxNumber+0.1f*yAixsMaxNumber,yAixsMinNumber)

        requireView().findViewById<LineChart>(R.id.lc_gain).data = lineData
        requireView().findViewById<LineChart>(R.id.lc_gain).invalidate()

    }
}
