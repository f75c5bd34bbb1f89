// Stand-in for WheelView (com.zyyoona7.wheel 1.0.x), written from the project's calls: a column of
// items with one selected in the middle. Dragging it, or tapping an item above or below the middle,
// selects another item and reports it to the listener; setting the position from code reports nothing.
package com.zyyoona7.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws flat text rows, the middle one in the selected colour, and changes the selection only on
 * release. A drag past the touch slop moves by the drag divided by the row height, rounded, and a
 * tap moves by its distance from the centre; both are clamped to the list. The library can curve
 * the wheel and lets a fling scroll on, which this cannot. With rows 40 px high, a 90-px upward
 * drag gives round(2.25), two items on.
 */
public class WheelView<T> extends View {

    public interface OnItemSelectedListener<T> {
        void onItemSelected(WheelView<T> wheelView, T data, int position);
    }

    private static final int VISIBLE_ITEMS = 5;
    private static final int NORMAL_ITEM_TEXT_COLOR = Color.GRAY;

    private List<T> mDataList = new ArrayList<>();
    private int mSelectedItemPosition;
    private int mSelectedItemTextColor = Color.BLACK;
    private OnItemSelectedListener<T> mOnItemSelectedListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mItemHeight;
    private final int mTouchSlop;
    private float mDownY;
    private float mScrollOffsetY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics()));
        mItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Keeps the selected position, moved onto the last item when the new list is shorter. */
    public void setData(List<T> dataList) {
        if (dataList == null) return;
        mDataList = dataList;
        mSelectedItemPosition = Math.max(0, Math.min(mSelectedItemPosition, dataList.size() - 1));
        requestLayout();
        invalidate();
    }

    public List<T> getData() {
        return mDataList;
    }

    public int getSelectedItemPosition() {
        return mSelectedItemPosition;
    }

    public void setSelectedItemPosition(int position) {
        if (position < 0 || position >= mDataList.size()) return;
        mSelectedItemPosition = position;
        invalidate();
    }

    public T getSelectedItemData() {
        return mSelectedItemPosition < mDataList.size() ? mDataList.get(mSelectedItemPosition) : null;
    }

    public int getSelectedItemTextColor() {
        return mSelectedItemTextColor;
    }

    public void setSelectedItemTextColor(int color) {
        mSelectedItemTextColor = color;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener<T> listener) {
        mOnItemSelectedListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        for (T item : mDataList) textWidth = Math.max(textWidth, mPaint.measureText(String.valueOf(item)));
        int width = (int) textWidth + getPaddingLeft() + getPaddingRight() + mItemHeight;
        int height = VISIBLE_ITEMS * mItemHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f + mScrollOffsetY;
        float baseline = -(mPaint.ascent() + mPaint.descent()) / 2f;
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int position = mSelectedItemPosition + i;
            if (position < 0 || position >= mDataList.size()) continue;
            mPaint.setColor(i == 0 ? mSelectedItemTextColor : NORMAL_ITEM_TEXT_COLOR);
            canvas.drawText(String.valueOf(mDataList.get(position)), getWidth() / 2f, centerY + i * mItemHeight + baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                mScrollOffsetY = event.getY() - mDownY;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                float moved = event.getY() - mDownY;
                int steps = Math.abs(moved) > mTouchSlop ? Math.round(-moved / mItemHeight)
                        : Math.round((event.getY() - getHeight() / 2f) / mItemHeight);
                mScrollOffsetY = 0;
                selectByUser(mSelectedItemPosition + steps);
                return true;
            case MotionEvent.ACTION_CANCEL:
                mScrollOffsetY = 0;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void selectByUser(int position) {
        position = Math.max(0, Math.min(position, mDataList.size() - 1));
        boolean changed = position != mSelectedItemPosition;
        mSelectedItemPosition = position;
        invalidate();
        if (changed && mOnItemSelectedListener != null) {
            mOnItemSelectedListener.onItemSelected(this, mDataList.get(mSelectedItemPosition), mSelectedItemPosition);
        }
    }
}
