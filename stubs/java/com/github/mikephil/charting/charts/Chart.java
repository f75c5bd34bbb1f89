// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), written from the project's calls. The charts are plain views (MPAndroidChart's renderers are not rebuilt): a chart holds its data
// and settings and draws them simply. A tap, when enabled, selects the value under it: the listener
// hears it and the marker is drawn there.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class Chart<T> extends View {
    protected T mData;
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Share of the values drawn while animateY runs (1 when done). */
    protected float mPhaseY = 1f;
    protected Entry mHighlightedEntry;
    protected Highlight mHighlight;
    private Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private MarkerView mMarker;
    private OnChartValueSelectedListener mSelectionListener;
    private String mNoDataText = "No chart data available.";
    private boolean mTouchEnabled = true;
    private boolean mHighlightPerTapEnabled = true;
    private final int mTouchSlop;
    private float mLastX;
    private float mDownX;
    private float mDownY;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPaint.setTextSize(dp(10));
    }

    public T getData() {
        return mData;
    }

    public void setData(T data) {
        mData = data;
        mHighlight = null;
        mHighlightedEntry = null;
        invalidate();
    }

    /** Drops the data (and the selection): the chart shows its no-data text. */
    public void clear() {
        setData(null);
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setDescription(Description description) {
        mDescription = description;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public MarkerView getMarker() {
        return mMarker;
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public boolean isHighlightPerTapEnabled() {
        return mHighlightPerTapEnabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTapEnabled = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    /** Grows the values from 0 to their height over the given time. */
    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            mPhaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    protected float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** Space around the content for axis labels: left, top, right, bottom. */
    protected float[] contentOffsets() {
        return new float[]{dp(10), dp(10), dp(10), dp(10)};
    }

    /** Fits the content area to the view, with room for what is switched on now. */
    private void updateDimens() {
        float[] o = contentOffsets();
        mViewPortHandler.setChartDimens(getWidth(), getHeight(), o[0], o[1], o[2], o[3]);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateDimens();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        updateDimens();
        if (mData == null) {
            mPaint.setColor(Color.rgb(247, 189, 51));
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        drawData(canvas);
        if (mDescription.isEnabled() && mDescription.getText() != null && !mDescription.getText().isEmpty()) {
            mPaint.setColor(mDescription.getTextColor());
            mPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription.getText(), getWidth() - dp(5), getHeight() - dp(5), mPaint);
        }
        if (mHighlightedEntry != null) {
            float[] pos = getPosition(mHighlightedEntry);
            drawHighlight(canvas, pos);
            if (mMarker != null && pos != null) {
                mMarker.refreshContent(mHighlightedEntry, mHighlight);
                mMarker.draw(canvas, pos[0], pos[1]);
            }
        }
    }

    protected abstract void drawData(Canvas canvas);

    /** The entry under a tap at (x, y), or null. */
    protected Entry getEntryAt(float x, float y) {
        return null;
    }

    /** Where an entry is drawn, or null when it is not shown. */
    protected float[] getPosition(Entry e) {
        return null;
    }

    protected void drawHighlight(Canvas canvas, float[] pos) {
    }

    /** A drag of dx pixels across the chart. */
    protected void onDrag(float dx) {
    }

    /** Selects the entry (null: none) and tells the listener. */
    protected void highlightValue(Entry e) {
        mHighlightedEntry = e;
        mHighlight = e == null ? null : new Highlight(e.getX(), e.getY());
        if (mSelectionListener != null) {
            if (e == null) mSelectionListener.onNothingSelected();
            else mSelectionListener.onValueSelected(e, mHighlight);
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = event.getX();
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                onDrag(event.getX() - mLastX);
                mLastX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                boolean tap = Math.abs(event.getX() - mDownX) < mTouchSlop && Math.abs(event.getY() - mDownY) < mTouchSlop;
                if (tap && mHighlightPerTapEnabled) {
                    Entry e = getEntryAt(event.getX(), event.getY());
                    highlightValue(e == mHighlightedEntry ? null : e);
                }
                return true;
        }
        return true;
    }
}
