package com.mitario.takeout.ui.fragment

import android.graphics.Color
import android.graphics.Matrix
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import client.xiudian_overseas.base.ext.setTextColorEX
import client.xiudian_overseas.base.ui.fragment.BaseMvpFragment

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.torsavan.provider.been.http.ChartHttpBean
import com.torsavan.provider.been.http.StatisticsHttpBean
import com.torsavan.provider.been.json.BannerBeen
import com.mitario.takeout.R
import com.mitario.takeout.been.json.ChartBean
import com.mitario.takeout.been.json.ShopInfoBean
import com.mitario.takeout.been.json.StatisticsBean
import com.mitario.takeout.mvp.merchant.MerchantPresenter
import com.mitario.takeout.mvp.merchant.MerchantView
import com.mitario.takeout.ui.activity.merchant.ActiveUserDetailsActivity
import com.mitario.takeout.ui.activity.merchant.CouponActivity
import com.mitario.takeout.ui.activity.merchant.CustomerMsgActivity
import com.mitario.takeout.ui.activity.merchant.EnoughAccountDiscountActivity
import com.mitario.takeout.ui.activity.merchant.EnoughGiftActivity
import com.mitario.takeout.ui.activity.merchant.FinancialOverviewActivity
import com.mitario.takeout.ui.activity.merchant.MerchantInfoActivity
import com.mitario.takeout.ui.activity.merchant.ScoreSettingActivity
import com.mitario.takeout.ui.activity.msg.MsgActivity
import com.mitario.takeout.ui.activity.product.ProductDiscountActivity
import com.mitario.takeout.ui.activity.product.ProductManagerChoiceActivity
import com.mitario.takeout.ui.dialog.BusinessStatusChangePopup
import com.mitario.takeout.ui.dialog.TelPopupDialog
import com.mitario.takeout.ui.view.MyMarkerView
import com.mitario.takeout.util.ShopStorage
import com.zhouwei.mzbanner.MZBannerView

import java.math.BigDecimal
import java.util.ArrayList

import org.jetbrains.anko.internals.AnkoInternals

class MerchantFragment : BaseMvpFragment<MerchantView, MerchantPresenter>(), MerchantView {

    /**
     * "1" selects monthly figures and "2" selects today's. It drives both the request in
     * getStatistic and which fields getStatisticsV shows.
     */
    private var differentiate: String? = null
    private var onClickX: Float = 0.0f
    /**
     * This is the chart period sent with ChartHttpBean. It defaults to "1" so the first statistics
     * response loads the weekly chart.
     */
    var curIncomeStatus: String? = "1"
    var curIncomeList: MutableList<ChartBean>? = null
    var status: String? = null

    var popWinBusinessStatus: BusinessStatusChangePopup? = null
    var telPopupDialog: TelPopupDialog? = null

    override fun createPresenter() = MerchantPresenter()
    override fun argumentsParam(arguments: Bundle) {}
    override fun initLayoutRes() = R.layout.fragment_marchant
    override fun initViewInstanceState(savedInstanceState: Bundle?) {}
    override fun lazyLoad() {}

    override fun initView(view: View) {

        val mLineChar: LineChart = requireView().findViewById(R.id.lc_gain)
        setChart(mLineChar)


        // 设置透明状态栏起作用的参数
        val cl_merchant_fragment: ConstraintLayout = requireView().findViewById(R.id.cl_merchant_fragment)
        cl_merchant_fragment.fitsSystemWindows = true

        requireView().findViewById<TextView>(R.id.tv_merchant_mouth).setOnClickListener {
            differentiate = "1"
            setTextColorEX(requireView().findViewById<TextView>(R.id.tv_merchant_mouth),requireContext(),R.color.white,R.drawable.shape_4_left_colorprimary)
            setTextColorEX(requireView().findViewById<TextView>(R.id.tv_merchant_today),requireContext(),R.color.colorPrimary,R.drawable.shape_4_right_c8c8c8)
            requireView().findViewById<TextView>(R.id.tv_merchant_top_title).text = "本月营业额（元）"
            requireView().findViewById<TextView>(R.id.tv_merchant_grid_name_1).text = "本月订单数"
            requireView().findViewById<TextView>(R.id.tv_merchant_grid_name_2).text = "本月收益"
            getStatistic()
        }

        requireView().findViewById<TextView>(R.id.tv_merchant_today).setOnClickListener {
            differentiate = "2"
            setTextColorEX(requireView().findViewById<TextView>(R.id.tv_merchant_mouth),requireContext(),R.color.colorPrimary,R.drawable.shape_4_left_c8c8c8)
            setTextColorEX(requireView().findViewById<TextView>(R.id.tv_merchant_today),requireContext(),R.color.white,R.drawable.shape_4_right_colorprimary)
            requireView().findViewById<TextView>(R.id.tv_merchant_top_title).text = "今日营业额（元）"
            requireView().findViewById<TextView>(R.id.tv_merchant_grid_name_1).text = "今日订单数"
            requireView().findViewById<TextView>(R.id.tv_merchant_grid_name_2).text = "今日收益"
            getStatistic()
        }

        requireView().findViewById<ImageView>(R.id.iv_merchant_msg).setOnClickListener {
            AnkoInternals.internalStartActivity(requireActivity(), MsgActivity::class.java, arrayOf())
        }

        //状态切换popwindow
        getShopStatus()
        requireView().findViewById<LinearLayout>(R.id.ll_merchant_title).setOnClickListener(MerchantTitleClickListener(this))

        //联系客服
        requireView().findViewById<TextView>(R.id.tv_contact_customer).setOnClickListener(ContactCustomerClickListener(this))

        //商品管理
        requireView().findViewById<LinearLayout>(R.id.ll_merchant_product_manage).setOnClickListener {
            AnkoInternals.internalStartActivity(requireActivity(), ProductManagerChoiceActivity::class.java, arrayOf())
        }

        //店铺管理
        requireView().findViewById<LinearLayout>(R.id.ll_merchant_manage).setOnClickListener {
            AnkoInternals.internalStartActivity(requireActivity(), MerchantInfoActivity::class.java, arrayOf())
        }

        // 财务统计
        requireView().findViewById<LinearLayout>(R.id.ll_merchant_financial_statistics).setOnClickListener {
            AnkoInternals.internalStartActivity(requireActivity(), FinancialOverviewActivity::class.java, arrayOf())
        }

        // 客户与评价
        requireView().findViewById<LinearLayout>(R.id.ll_merchant_customer_evaluation).setOnClickListener {
            AnkoInternals.internalStartActivity(requireActivity(), CustomerMsgActivity::class.java, arrayOf())
        }

        // 折扣商品
        requireView().findViewById<LinearLayout>(R.id.ll_merchant_discount_product).setOnClickListener {
            AnkoInternals.internalStartActivity(requireActivity(), ProductDiscountActivity::class.java, arrayOf())
        }

        // 优惠券
        requireView().findViewById<LinearLayout>(R.id.ll_merchant_coupon).setOnClickListener {
            AnkoInternals.internalStartActivity(requireActivity(), CouponActivity::class.java, arrayOf())
        }

        // 满赠
        requireView().findViewById<LinearLayout>(R.id.ll_merchant_enough_gift).setOnClickListener {
            AnkoInternals.internalStartActivity(requireActivity(), EnoughGiftActivity::class.java, arrayOf())
        }

        // 新用户优惠
        requireView().findViewById<LinearLayout>(R.id.ll_merchant_new_user_discount).setOnClickListener {
            AnkoInternals.internalStartActivity(requireActivity(), ActiveUserDetailsActivity::class.java, arrayOf())
        }

        // 满账单折扣
        requireView().findViewById<LinearLayout>(R.id.ll_merchant_enough_discount).setOnClickListener {
            AnkoInternals.internalStartActivity(requireActivity(), EnoughAccountDiscountActivity::class.java, arrayOf())
        }

        requireView().findViewById<LinearLayout>(R.id.ll_merchant_merchant_score).setOnClickListener {
            AnkoInternals.internalStartActivity(requireActivity(), ScoreSettingActivity::class.java, arrayOf())
        }

        requireView().findViewById<TextView>(R.id.tv_chart_1).setOnClickListener(Chart1ClickListener(this))

        requireView().findViewById<TextView>(R.id.tv_chart_2).setOnClickListener(Chart2ClickListener(this))

        requireView().findViewById<TextView>(R.id.tv_chart_3).setOnClickListener {
            // The old data is cleared and any earlier 4x zoom is reset to 1x before the month view
            // is requested, so the previous scale does not carry over while loading. Passing true
            // redraws the chart right away.
            requireView().findViewById<LineChart>(R.id.lc_gain).clear()
            //重置LineChart缩放
            val matrix = Matrix()
            matrix.postScale(1f, 1f)
            requireView().findViewById<LineChart>(R.id.lc_gain).viewPortHandler.refresh(matrix, requireView().findViewById<LineChart>(R.id.lc_gain), true)
            refreshCurIncomeStatus("3")
        }

        requireView().findViewById<TextView>(R.id.tv_chart_4).setOnClickListener {
            // This does the same reset as the tab above, for status "4".
            requireView().findViewById<LineChart>(R.id.lc_gain).clear()
            //重置LineChart缩放
            val matrix = Matrix()
            matrix.postScale(1f, 1f)
            requireView().findViewById<LineChart>(R.id.lc_gain).viewPortHandler.refresh(matrix, requireView().findViewById<LineChart>(R.id.lc_gain), true)
            refreshCurIncomeStatus("4")
        }

        // A single built-in banner entry is shown, so bannerView turns looping off.
        val bannerList = mutableListOf<BannerBeen>()
        val banner = BannerBeen()
        banner.picUrl = "https://assets.example/upgrade/takeout/bannereg.png"
        banner.linkUrl =
                "https://image.baidu.com/search/detail?ct=503316480&z=0&ipn=d&word=banner%E5%9B%BE%E7%89%87&hs=2&pn=1&sp" +
                "n=0&di=113850&pi=0&rn=1&tn=baiduimagedetail&is=0%2C0&ie=utf-8&oe=utf-8&cl=2&lm=-1&cs=2835891596%2C30546668" +
                "93&os=2185997969%2C2470680005&simid=0%2C0&adpicid=0&lpn=0&ln=30&fr=ala&fm=&sme=&cg=&bdtype=0&oriquery=banner%" +
                "E5%9B%BE%E7%89%87&objurl=http%3A%2F%2Fimg.zcool.cn%2Fcommunity%2F01093a59a8c918a801211d254920fa.jpg%402o.jp" +
                "g&fromurl=ippr_z2C%24qAzdH3FAzdH3Fooo_z%26e3Bzv55s_z%26e3Bv54_z%26e3BvgAzdH3Fo56hAzdH3FZM3MdODAdNDQ%3D_z%26e" +
                "3Bip4s%3FfotpviPw2j%3D5g&gsm=2&islist=&querylist="
        banner.name = "示例"
        bannerList.add(banner)
        bannerView(bannerList)

        getPresenter().getShopInfoP(requireContext())
        getPresenter().getNoReadNoticeP(requireContext())

        // The fragment opens on the monthly figures, which match the default text of the month
        // tab.
        differentiate = "1"
        getStatistic()

    }

    /**
     * Each time the fragment is shown again, shop info, the unread count and statistics are
     * fetched again, because they may have changed while it was hidden.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            getPresenter().getShopInfoP(requireContext())
            getPresenter().getNoReadNoticeP(requireContext())
            getStatistic()
        }
        super.onHiddenChanged(hidden)
    }

    private fun getStatistic() {
        var statisticsHttpBean = StatisticsHttpBean(differentiate)
        getPresenter().getStatisticsP(requireContext(), statisticsHttpBean)
    }

    override fun onStart() {
        getPresenter().getNoReadNoticeP(requireContext())
        super.onStart()
    }

    private fun bannerView(banners: MutableList<BannerBeen>) {
        // The banner view is assumed to exist and to hold BannerBeen pages, since the cast is
        // unchecked.
        val banner = view?.findViewById<View>(R.id.banner_merchant) as MZBannerView<BannerBeen>
        // With a single page, looping is turned off so the banner does not cycle through the same
        // image.
        if (banners.size == 1) {
            banner.setCanLoop(false)
        }
        banner.setBannerPageClickListener(BannerPageClickListener())
        banner.setPages(banners, BannerHolderCreator())
    }

    /**
     * The current status is kept in `status` so saveShopInfoV can write it back. Statuses "3" and
     * "4" show the same text. Any other value leaves the title unchanged.
     */
    fun getShopStatus() {
        status = ShopStorage.getShopInfo().status
        when(ShopStorage.getShopInfo().status) {
            "1" -> requireView().findViewById<TextView>(R.id.tv_merchant_title).text = "营业中"
            "2" -> requireView().findViewById<TextView>(R.id.tv_merchant_title).text = "预订中"
            "3" -> requireView().findViewById<TextView>(R.id.tv_merchant_title).text = "歇业中"
            "4" -> requireView().findViewById<TextView>(R.id.tv_merchant_title).text = "歇业中"
        }
    }

    /**
     * This copies `status` into the stored shop info and then redraws the title from storage, so
     * `status` must already hold the new value when the save completes.
     */
    override fun saveShopInfoV() {
        ShopStorage.getShopInfo().status = status
        when(ShopStorage.getShopInfo().status) {
            "1" -> requireView().findViewById<TextView>(R.id.tv_merchant_title).text = "营业中"
            "2" -> requireView().findViewById<TextView>(R.id.tv_merchant_title).text = "预订中"
            "3" -> requireView().findViewById<TextView>(R.id.tv_merchant_title).text = "歇业中"
            "4" -> requireView().findViewById<TextView>(R.id.tv_merchant_title).text = "歇业中"
        }
    }

    override fun getShopInfoV(shopInfoBean: ShopInfoBean) {
        // Storage has to be loaded first, because getShopStatus reads from ShopStorage and not
        // from the bean.
        ShopStorage.loadShopInfo(shopInfoBean)
        getShopStatus()
    }

    /**
     * An empty count or "0" hides the badge. Any other string is shown exactly as it arrives.
     */
    override fun getNoReadNoticeV(num: String) {
        if (num.isEmpty() || num=="0") {
            requireView().findViewById<TextView>(R.id.tv_merchant_msg).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tv_merchant_msg).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_merchant_msg).text = num
        }
    }

    private fun setChart(mLineChar: LineChart) {
        val markerView = MyMarkerView(requireContext(), R.layout.item_markerview)
        markerView.chartView = mLineChar
        mLineChar.marker = markerView
        mLineChar.setBackgroundColor(Color.WHITE) // 背景色
        mLineChar.setDrawGridBackground(false)
        mLineChar.setDrawBorders(false)
        mLineChar.setDragEnabled(true) // 设置可拖动
        mLineChar.setTouchEnabled(true) // 设置可触摸
        // The Y animation runs for 1500 ms each time the chart is set up.
        mLineChar.animateY(1500)
        mLineChar.setPinchZoom(true) //设置按比例放缩
        mLineChar.setNoDataText("暂无数据")

        // Manual scaling is turned off on both axes, so the 4x X zoom applied in
        // refreshChartByData can only be panned, not pinched.
        mLineChar.setScaleYEnabled(false) //取消Y轴缩放
        mLineChar.setScaleXEnabled(false) //取消X轴缩放

        //折线图例 标签 设置
        val legend = mLineChar.legend
        legend.isEnabled=false

        val description = Description()
        description.isEnabled = false
        mLineChar.description = description
    }

    private fun initLineDataSet(lineDataSet: LineDataSet, color: Int, mode: LineDataSet.Mode?) {
        lineDataSet.color = color
        lineDataSet.setCircleColor(color)
        lineDataSet.circleRadius = 3f
        lineDataSet.setDrawValues(false)
        lineDataSet.highLightColor = ContextCompat.getColor(requireContext(), R.color.colorPrimary)
        lineDataSet.isHighlightEnabled = true //在点击的地方高亮
        lineDataSet.highlightLineWidth = 2f
        lineDataSet.circleHoleRadius = 2f
        lineDataSet.setDrawHighlightIndicators(true)
        lineDataSet.setDrawVerticalHighlightIndicator(false)
        lineDataSet.setDrawHorizontalHighlightIndicator(false)
        lineDataSet.enableDashedHighlightLine(10f, 5f, 1f)
        lineDataSet.lineWidth = 2f
        lineDataSet.setDrawCircles(true)
        lineDataSet.setDrawCircleHole(true)
        //设置展示数字
        lineDataSet.valueTextSize = 10f
        //设置曲线下方填充
        lineDataSet.setDrawFilled(true)
        //折线下方的渐变阴影
        lineDataSet.fillDrawable = resources.getDrawable(R.drawable.line_gradient_bg_shape)
        lineDataSet.formLineWidth = 1f
        lineDataSet.formSize = 15f
        // A null mode falls back to cubic Bezier, the same mode refreshChartByData passes in.
        if (mode == null) {
            //将线设置为圆滑的
            lineDataSet.mode = LineDataSet.Mode.CUBIC_BEZIER
        } else {
            lineDataSet.mode = mode
        }
        // Each call registers a new listener on the chart, replacing the previous one. onClickX
        // keeps the X index of the last highlighted point.
        requireView().findViewById<LineChart>(R.id.lc_gain).setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {
                val x = h.x
                onClickX = x
            }

            override fun onNothingSelected() {}
        })
    }

    /**
     * If null is passed for yMax or yMin, the axis falls back to 7.5 and 0.
     */
    private fun setXYAxis(mChartCustom: LineChart, XmaxLenth: Float, yMax: Float? = 7.5f, yMin: Float? = 0f) {
        val xAxis = mChartCustom.xAxis
        val axisLeft = mChartCustom.axisLeft
        val axisRight = mChartCustom.axisRight
        xAxis.textColor = resources.getColor(R.color.text_color_AAAAAA)
        xAxis.position = XAxis.XAxisPosition.BOTTOM //x座标在下方
        xAxis.axisMaximum = 0f //设置最大值
        xAxis.axisMaximum = XmaxLenth - 1 //设置最大值
        xAxis.setAvoidFirstLastClipping(true)
        // This leaves extra room after the last X value so the final point and its marker are not
        // drawn at the edge.
        xAxis.spaceMax = 6f
        xAxis.granularity = 1F //缩放级别控制
        xAxis.setLabelCount(6)
        xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                val xl = ""
                val num = value.toInt()
                val label: String? = try {
                    when (curIncomeStatus) {
                        // 按周显示星期
                        "1", "2" -> when (num.toString()) {
                            "0" -> "周一"
                            "1" -> "周二"
                            "2" -> "周三"
                            "3" -> "周四"
                            "4" -> "周五"
                            "5" -> "周六"
                            "6" -> "周日"
                            else -> ""
                        }
                        // 按月显示日期中的日
                        "3", "4" -> curIncomeList?.get(num)?.dayTime?.split("-")?.get(2)
                        else -> ""
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    return ""
                }
                // A null label, such as a null list or dayTime, falls back to the empty string.
                return label ?: xl
            }
        }

        axisLeft.textColor = resources.getColor(R.color.text_color_AAAAAA)
        axisLeft.axisMaximum = yMax ?: 7.5f //Y轴坐标数值最大值
        axisLeft.axisMinimum = yMin ?: 0F //Y轴坐标数值最小值
        axisRight.axisMinimum = yMin ?: -1F//Y轴坐标数值最小值
        axisRight.setEnabled(false) //隐藏右侧Y轴
        xAxis.setDrawGridLines(false) //去掉背景线
        axisRight.setDrawGridLines(false) //去掉右侧Y轴背景线
        axisLeft.setDrawGridLines(true)
        axisLeft.enableGridDashedLine(10f, 10f, 0f)
    }


    /**
     * The previous list is replaced, not merged, and the chart is rebuilt from it.
     */
    override fun incomeStaticsChartsV(mutableList: MutableList<ChartBean>) {
        curIncomeList = mutableList
        refreshChartByData()
    }

    fun refreshChartByData() {
        val yValues: MutableList<Entry> = ArrayList()
        // An empty or null list gives a data set with no entries, while the axes still span 7
        // slots.
        if ((curIncomeList?.size ?: 0) > 0) {
            if (curIncomeList?.get(0)?.dayTime.isNullOrEmpty()) {
                for (i in 0 until curIncomeList?.size!!) {
                    val x = i.toFloat()
                    val y = curIncomeList!![i].income?.toFloat() ?: 0f
                    yValues.add(Entry(x, y))
                }
            } else {
                for (i in 0 until curIncomeList?.size!!) {
                    val x = i.toFloat()
                    val y = curIncomeList!![i].income?.toFloat() ?: 0f
                    yValues.add(Entry(x, y))
                }
            }
        }
        val lineDataSet = LineDataSet(yValues, "")
        initLineDataSet(lineDataSet, ContextCompat.getColor(requireContext(), R.color.colorPrimary), LineDataSet.Mode.CUBIC_BEZIER)
        val data = LineData(lineDataSet)

        // 最大值与最小值
        var maxY = 7.5f
        var minY = 2f
        curIncomeList?.forEach {
            var income: Float
            // A null or unreadable income counts as 0 here, which pulls minY down to 0.
            try {
                income = it.income?.toFloat()!!
            } catch (e: Exception) {
                income = 0f
            }
            if (income < minY){
                minY = income
            }
            if (income > maxY){
                maxY = income
            }
        }

        val matrix = Matrix()
        // With more than 10 points, X is zoomed 4x so only about a quarter of them are visible at
        // once and the rest are reached by dragging. Otherwise the zoom is reset to 1x. The
        // refresh does not invalidate because invalidate() runs after the data is set.
        if (curIncomeList?.size ?: 0 > 10) {
            val f = 4f
            //数据过多时x轴放大4倍
            matrix.postScale(f, 1f) //两个参数分别是x,y轴的缩放比例
            requireView().findViewById<LineChart>(R.id.lc_gain).viewPortHandler.refresh(matrix, requireView().findViewById<LineChart>(R.id.lc_gain), false)
        } else {
            matrix.postScale(1f, 1f) //两个参数分别是x,y轴的缩放比例
            requireView().findViewById<LineChart>(R.id.lc_gain).viewPortHandler.refresh(matrix, requireView().findViewById<LineChart>(R.id.lc_gain), false)
        }
        // X always spans at least 7 slots so weekly data lines up with the weekday labels.
        // setXYAxis uses xMax - 1 as the axis maximum, so 7 slots give indexes 0 to 6, and 30
        // monthly points give 0 to 29.
        var xMax = 7f
        if ((curIncomeList?.size ?: 0) > 7) {
            xMax = curIncomeList?.size?.toFloat()!!
        }

        // The axes must be configured before the new data is assigned, because the label formatter
        // reads curIncomeList and curIncomeStatus, and both are already updated at this point.
        setXYAxis(requireView().findViewById(R.id.lc_gain), xMax, maxY + maxY * 0.1f, minY)
        requireView().findViewById<LineChart>(R.id.lc_gain).data = data
        requireView().findViewById<LineChart>(R.id.lc_gain).invalidate()
    }

    /**
     * All four tabs are first set back to grey, then only the chosen one is highlighted.
     * curIncomeStatus is stored before the request so that the formatter and later statistics
     * refreshes use the new period.
     */
    fun refreshCurIncomeStatus(curstatus: String) {
        curIncomeStatus = curstatus
        setTextColorEX(requireView().findViewById<TextView>(R.id.tv_chart_1),requireContext(),R.color.text_color_999999,R.drawable.shape_13_999999)
        setTextColorEX(requireView().findViewById<TextView>(R.id.tv_chart_2),requireContext(),R.color.text_color_999999,R.drawable.shape_13_999999)
        setTextColorEX(requireView().findViewById<TextView>(R.id.tv_chart_3),requireContext(),R.color.text_color_999999,R.drawable.shape_13_999999)
        setTextColorEX(requireView().findViewById<TextView>(R.id.tv_chart_4),requireContext(),R.color.text_color_999999,R.drawable.shape_13_999999)
        when (curstatus) {
            "1" -> {
                setTextColorEX(requireView().findViewById<TextView>(R.id.tv_chart_1),requireContext(),R.color.colorPrimary,R.drawable.shape_13_colorprimary)
            }
            "2" -> {
                setTextColorEX(requireView().findViewById<TextView>(R.id.tv_chart_2),requireContext(),R.color.colorPrimary,R.drawable.shape_13_colorprimary)
            }
            "3" -> {
                setTextColorEX(requireView().findViewById<TextView>(R.id.tv_chart_3),requireContext(),R.color.colorPrimary,R.drawable.shape_13_colorprimary)
            }
            "4" -> {
                setTextColorEX(requireView().findViewById<TextView>(R.id.tv_chart_4),requireContext(),R.color.colorPrimary,R.drawable.shape_13_colorprimary)
            }
        }
        getPresenter().incomeStaticsChartsP(requireContext(), ChartHttpBean(curIncomeStatus))
    }

    override fun getStatisticsV(statisticsBean: StatisticsBean) {
        if (differentiate == "1"){//月
            requireView().findViewById<TextView>(R.id.tv_merchant_grid_value_1).text = statisticsBean.numberOfOrdersThisMonth
            requireView().findViewById<TextView>(R.id.tv_merchant_grid_value_2).text = statisticsBean.earningsThisMonth
            if (statisticsBean.streamMonth?.contains("-") == true){
                // streamMonth is a fraction in which a "-" marks a drop. The part after the "-" is
                // scaled to a percentage and shown with a down arrow, so "-0.125" splits to ["",
                // "0.125"] and shows "↓12.5". Values without "-" get an up arrow, so "0.3" shows
                // "↑30".
                requireView().findViewById<TextView>(R.id.tv_merchant_grid_value_3).text = "↓"+ BigDecimal(statisticsBean.streamMonth?.split("-")?.get(1)).multiply(BigDecimal("100")).stripTrailingZeros().toPlainString()
            } else if (statisticsBean.streamMonth == null) {
                requireView().findViewById<TextView>(R.id.tv_merchant_grid_value_3).text = ""
            } else {
                BigDecimal(statisticsBean.streamMonth).toPlainString()
                BigDecimal(statisticsBean.streamMonth).multiply(BigDecimal("100"))
                requireView().findViewById<TextView>(R.id.tv_merchant_grid_value_3).text = "↑"+ BigDecimal(statisticsBean.streamMonth).multiply(BigDecimal("100")).stripTrailingZeros().toPlainString()
            }
            requireView().findViewById<TextView>(R.id.tv_merchant_grid_value_4).text = statisticsBean.totalRevenueAll
            requireView().findViewById<TextView>(R.id.tv_merchant_value).text = statisticsBean.currentMonth
        }else{//天
            requireView().findViewById<TextView>(R.id.tv_merchant_grid_value_1).text = statisticsBean.todaySOrders
            requireView().findViewById<TextView>(R.id.tv_merchant_grid_value_2).text = statisticsBean.todaySEarnings
            if (statisticsBean.streamToday?.contains("-") == true){
                // The same rule as the month branch applies to streamToday: "-0.05" shows "↓5" and
                // "0.4" shows "↑40". stripTrailingZeros keeps "0.50" from showing as "50.00".
                requireView().findViewById<TextView>(R.id.tv_merchant_grid_value_3).text = "↓"+BigDecimal(statisticsBean.streamToday?.split("-")?.get(1)).multiply(BigDecimal("100")).stripTrailingZeros().toPlainString()
            } else if (statisticsBean.streamToday == null) {
                requireView().findViewById<TextView>(R.id.tv_merchant_grid_value_3).text = ""
            } else {
                requireView().findViewById<TextView>(R.id.tv_merchant_grid_value_3).text = "↑"+BigDecimal(statisticsBean.streamToday).multiply(BigDecimal("100")).stripTrailingZeros().toPlainString()
            }
            requireView().findViewById<TextView>(R.id.tv_merchant_grid_value_4).text = statisticsBean.totalRevenueAll
            requireView().findViewById<TextView>(R.id.tv_merchant_value).text = statisticsBean.flowToday
        }
        // Every statistics response also reloads the chart for the current period. Switching
        // between the month and today tabs therefore refreshes the chart too.
        getPresenter().incomeStaticsChartsP(requireContext(), ChartHttpBean(curIncomeStatus))
    }
}
