// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), written from the project's calls: a line chart drawn simply: the lines (straight or smoothed) with their points and fill, the X
// labels from the axis formatter, the left axis' grid lines and labels. The X axis can be zoomed by
// the view port matrix and then dragged.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends Chart<LineData> {
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private boolean mDrawGridBackground;
    private boolean mDrawBorders;
    private boolean mDragEnabled = true;
    private boolean mPinchZoom;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    /**
     * The right axis only widens the content's right offset here, and its labels and grid lines
     * are never drawn, whereas MPAndroidChart draws the right axis whenever it is enabled, as it
     * is by default.
     */
    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    /** Pinch zooming is a gesture this plain chart does not take; the setting is kept. */
    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public boolean isScaleXEnabled() {
        return mScaleXEnabled;
    }

    /**
     * Both scale flags are only stored and read back, because this chart takes no scale gesture,
     * while in MPAndroidChart they let the user's zoom gestures scale the X or Y axis.
     */
    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public boolean isScaleYEnabled() {
        return mScaleYEnabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    @Override
    protected float[] contentOffsets() {
        return new float[]{dp(mAxisLeft.isEnabled() ? 30 : 10), dp(10), dp(mAxisRight.isEnabled() ? 30 : 10), dp(20)};
    }

    private float xMin() {
        if (!Float.isNaN(mXAxis.getAxisMinimum())) return mXAxis.getAxisMinimum();
        float min = Float.MAX_VALUE;
        for (LineDataSet set : mData.getDataSets())
            for (int i = 0; i < set.getEntryCount(); i++) min = Math.min(min, set.getEntryForIndex(i).getX());
        return min == Float.MAX_VALUE ? 0f : min;
    }

    private float xMax() {
        float max = mXAxis.getAxisMaximum();
        if (Float.isNaN(max)) {
            max = -Float.MAX_VALUE;
            for (LineDataSet set : mData.getDataSets())
                for (int i = 0; i < set.getEntryCount(); i++) max = Math.max(max, set.getEntryForIndex(i).getX());
            if (max == -Float.MAX_VALUE) max = 1f;
        }
        return max + mXAxis.getSpaceMax();
    }

    private float yMin() {
        if (!Float.isNaN(mAxisLeft.getAxisMinimum())) return mAxisLeft.getAxisMinimum();
        float min = 0f;
        for (LineDataSet set : mData.getDataSets())
            for (int i = 0; i < set.getEntryCount(); i++) min = Math.min(min, set.getEntryForIndex(i).getY());
        return min;
    }

    private float yMax() {
        if (!Float.isNaN(mAxisLeft.getAxisMaximum())) return mAxisLeft.getAxisMaximum();
        float max = 1f;
        for (LineDataSet set : mData.getDataSets())
            for (int i = 0; i < set.getEntryCount(); i++) max = Math.max(max, set.getEntryForIndex(i).getY());
        return max;
    }

    private float pixelX(float x) {
        RectF content = mViewPortHandler.getContentRect();
        float range = Math.max(xMax() - xMin(), 1e-6f);
        return content.left + (x - xMin()) / range * content.width() * mViewPortHandler.getScaleX() + mViewPortHandler.getTransX();
    }

    private float pixelY(float y) {
        RectF content = mViewPortHandler.getContentRect();
        float range = Math.max(yMax() - yMin(), 1e-6f);
        return content.bottom - (y * mPhaseY - yMin()) / range * content.height();
    }

    @Override
    protected float[] getPosition(Entry e) {
        float x = pixelX(e.getX());
        RectF content = mViewPortHandler.getContentRect();
        return x < content.left - 1 || x > content.right + 1 ? null : new float[]{x, pixelY(e.getY())};
    }

    /** The entry nearest to the tap along X, if the tap is inside the content. */
    @Override
    protected Entry getEntryAt(float x, float y) {
        if (!mViewPortHandler.getContentRect().contains(x, y)) return null;
        Entry nearest = null;
        for (LineDataSet set : mData.getDataSets()) {
            if (!set.isHighlightEnabled()) continue;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (nearest == null || Math.abs(pixelX(e.getX()) - x) < Math.abs(pixelX(nearest.getX()) - x)) nearest = e;
            }
        }
        return nearest;
    }

    @Override
    protected void onDrag(float dx) {
        if (!mDragEnabled) return;
        mViewPortHandler.translateX(dx);
        invalidate();
    }

    @Override
    protected void drawData(Canvas canvas) {
        RectF content = mViewPortHandler.getContentRect();
        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, mPaint);
        }
        drawLeftAxis(canvas, content);
        int save = canvas.save();
        canvas.clipRect(content.left - dp(5), content.top - dp(5), content.right + dp(5), content.bottom);
        for (LineDataSet set : mData.getDataSets()) drawDataSet(canvas, set, content);
        canvas.restoreToCount(save);
        drawXLabels(canvas, content);
        if (mDrawBorders) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(1));
            mPaint.setColor(Color.BLACK);
            canvas.drawRect(content, mPaint);
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setPathEffect(null);
    }

    private void drawLeftAxis(Canvas canvas, RectF content) {
        if (!mAxisLeft.isEnabled()) return;
        int steps = mAxisLeft.getLabelCount() - 1;
        mPaint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i <= steps; i++) {
            float value = yMin() + (yMax() - yMin()) * i / steps;
            float y = content.bottom - content.height() * i / steps;
            if (mAxisLeft.isDrawGridLinesEnabled()) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(dp(0.5f));
                mPaint.setColor(Color.LTGRAY);
                mPaint.setPathEffect(mAxisLeft.getGridDashPathEffect());
                canvas.drawLine(content.left, y, content.right, y, mPaint);
                mPaint.setPathEffect(null);
            }
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mAxisLeft.getTextColor());
            canvas.drawText(mAxisLeft.getFormattedLabel(Math.round(value * 10) / 10f), content.left - dp(3), y + dp(3), mPaint);
        }
    }

    private void drawXLabels(Canvas canvas, RectF content) {
        if (!mXAxis.isEnabled()) return;
        float visibleRange = (xMax() - xMin()) / mViewPortHandler.getScaleX();
        float step = Math.max(mXAxis.getGranularity(), (float) Math.ceil(visibleRange / mXAxis.getLabelCount()));
        float y = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? content.bottom + dp(14) : content.top - dp(3);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mXAxis.getTextColor());
        for (float x = (float) Math.ceil(xMin() / step) * step; x <= xMax() - mXAxis.getSpaceMax(); x += step) {
            float px = pixelX(x);
            if (px < content.left - 1 || px > content.right + 1) continue;
            String label = mXAxis.getFormattedLabel(x);
            float half = mPaint.measureText(label) / 2f;
            if (mXAxis.isAvoidFirstLastClipping()) px = Math.max(half, Math.min(getWidth() - half, px));
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(label, px, y, mPaint);
        }
    }

    private void drawDataSet(Canvas canvas, LineDataSet set, RectF content) {
        int count = set.getEntryCount();
        if (count == 0) return;
        Path path = new Path();
        float prevX = 0, prevY = 0;
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            float x = pixelX(e.getX()), y = pixelY(e.getY());
            if (i == 0) path.moveTo(x, y);
            else if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                float midX = (prevX + x) / 2f;
                path.cubicTo(midX, prevY, midX, y, x, y);
            } else path.lineTo(x, y);
            prevX = x;
            prevY = y;
        }
        // A set with no fill drawable gets no fill at all here, while MPAndroidChart then fills
        // the area under the line with the set's fill colour.
        if (set.isDrawFilledEnabled() && set.getFillDrawable() != null) {
            Path fill = new Path(path);
            fill.lineTo(prevX, content.bottom);
            fill.lineTo(pixelX(set.getEntryForIndex(0).getX()), content.bottom);
            fill.close();
            int save = canvas.save();
            canvas.clipPath(fill);
            set.getFillDrawable().setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
            set.getFillDrawable().draw(canvas);
            canvas.restoreToCount(save);
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(set.getLineWidth()));
        mPaint.setColor(set.getColor());
        canvas.drawPath(path, mPaint);
        if (!set.isDrawCirclesEnabled()) return;
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            float x = pixelX(e.getX()), y = pixelY(e.getY());
            mPaint.setColor(set.getCircleColor());
            canvas.drawCircle(x, y, dp(set.getCircleRadius()), mPaint);
            if (set.isDrawCircleHoleEnabled()) {
                mPaint.setColor(Color.WHITE);
                canvas.drawCircle(x, y, dp(set.getCircleHoleRadius()), mPaint);
            }
        }
    }

    /** The highlight lines through the selected value, as its data set asks. */
    @Override
    protected void drawHighlight(Canvas canvas, float[] pos) {
        if (pos == null) return;
        RectF content = mViewPortHandler.getContentRect();
        // Each data set's highlight lines are drawn through the one selected position, in that
        // set's style, whereas MPAndroidChart draws only the lines of the data set that holds the
        // highlighted entry.
        for (LineDataSet set : mData.getDataSets()) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(set.getHighLightColor());
            mPaint.setStrokeWidth(dp(set.getHighlightLineWidth()));
            mPaint.setPathEffect(set.getDashPathEffectHighlight());
            if (set.isVerticalHighlightIndicatorEnabled()) canvas.drawLine(pos[0], content.top, pos[0], content.bottom, mPaint);
            if (set.isHorizontalHighlightIndicatorEnabled()) canvas.drawLine(content.left, pos[1], content.right, pos[1], mPaint);
        }
        mPaint.setPathEffect(null);
        mPaint.setStyle(Paint.Style.FILL);
    }
}
