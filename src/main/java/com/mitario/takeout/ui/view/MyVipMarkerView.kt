/*
 * Chart marker that shows the highlighted entry's y value as a whole count followed by 单. It is
 * placed to the left of the point near the chart's right edge, otherwise nudged by the viewport's
 * right offset, and always lifted above the top offset.
 */
package com.mitario.takeout.ui.view

import android.content.Context
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.mitario.takeout.R

import java.text.NumberFormat

class MyVipMarkerView(context: Context, layoutResource: Int) :
    MarkerView(context, layoutResource) {


    private val tvMarker: TextView = findViewById(R.id.tv_gain_value)
    private val numberFormat: NumberFormat
    private val offset2 = MPPointF()

    override fun refreshContent(e: Entry, highlight: Highlight?) {
        tvMarker.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
        // toInt truncates toward zero, so 3.9 shows "3 单".
        val value = e.y.toInt()
        tvMarker.text = "$value 单"
        super.refreshContent(e, highlight)
    }

    override fun getOffset(): MPPointF {
        return MPPointF(0f, 0f);
    }


    //重写getOffsetForDrawingAtPoint().这个方法可以动态改变偏移。
    override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF {
        if (posX + width > chartView.right) {
            offset2.x = -width.toFloat()
        } else {
            offset2.x = offset.x - chartView.viewPortHandler.offsetRight()
        }
        // Raising by offsetTop plus 30 pixels places the marker above the content area; offset2 is
        // reused on each call.
        offset2.y = -(chartView.viewPortHandler.offsetTop() + 30);
        return offset2
    }
    init {
        numberFormat = NumberFormat.getNumberInstance()
        numberFormat.maximumFractionDigits = 2
        numberFormat.minimumFractionDigits = 2
    }
}
