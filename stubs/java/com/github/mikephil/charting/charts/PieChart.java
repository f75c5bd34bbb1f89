// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), written from the project's calls: a ring or pie drawn simply: one slice per entry in its colour, sized by its share of the total,
// the hole, the entry labels and the centre text.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

public class PieChart extends Chart<PieData> {
    private CharSequence mCenterText = "";
    private float mCenterTextSizeDp = 12f;
    private float mCenterTextOffsetX;
    private float mCenterTextOffsetY;
    private float mHoleRadiusPercent = 50f;
    private boolean mDrawEntryLabels = true;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CharSequence getCenterText() {
        return mCenterText;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
    }

    public void setCenterTextSize(float sizeDp) {
        mCenterTextSizeDp = sizeDp;
    }

    public void setCenterTextOffset(float x, float y) {
        mCenterTextOffsetX = x;
        mCenterTextOffsetY = y;
    }

    /** In percent of the pie's radius. */
    public float getHoleRadius() {
        return mHoleRadiusPercent;
    }

    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    @Override
    protected void drawData(Canvas canvas) {
        IPieDataSet set = mData.getDataSet();
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f - dp(5);
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float total = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) total += set.getEntryForIndex(i).getValue();
        float angle = 270f;
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; total > 0 && i < set.getEntryCount(); i++) {
            PieEntry entry = set.getEntryForIndex(i);
            float sweep = entry.getValue() / total * 360f * mPhaseY;
            mPaint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, mPaint);
            String label = entry.getLabel();
            if (mDrawEntryLabels && label != null && !label.isEmpty()) {
                double mid = Math.toRadians(angle + sweep / 2f);
                float labelRadius = radius * (1f + mHoleRadiusPercent / 100f) / 2f;
                mPaint.setColor(Color.WHITE);
                mPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(label, cx + (float) Math.cos(mid) * labelRadius, cy + (float) Math.sin(mid) * labelRadius, mPaint);
            }
            angle += sweep;
        }
        // Only the opaque hole is drawn, while MPAndroidChart by default also draws a
        // half-transparent circle around the hole.
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, radius * mHoleRadiusPercent / 100f, mPaint);
        if (mCenterText.length() > 0) {
            float textSize = mPaint.getTextSize();
            mPaint.setTextSize(dp(mCenterTextSizeDp));
            mPaint.setColor(Color.BLACK);
            mPaint.setTextAlign(Paint.Align.CENTER);
            float baseline = cy - (mPaint.ascent() + mPaint.descent()) / 2f;
            canvas.drawText(mCenterText.toString(), cx + dp(mCenterTextOffsetX), baseline + dp(mCenterTextOffsetY), mPaint);
            mPaint.setTextSize(textSize);
        }
    }
}
