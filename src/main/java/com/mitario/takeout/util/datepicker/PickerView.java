/*
 * Draws a vertical wheel of strings with the selected item centred, two neighbours on each side,
 * and one more row on each side that scrolls into view. Dragging accumulates a pixel offset, and
 * each time it passes half a row the index steps and the offset shifts back by a row, so
 * mSelectedIndex names the row nearest the centre. On release, the offset animates or snaps to 0
 * and the listener receives the selected item; setDataList and setSelected reset the offset
 * without notifying.
 */
package com.mitario.takeout.util.datepicker;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件：居中一行为选中项，上下拖动切换，松手后回到整行并通知选中结果
 */
public class PickerView extends View {

    public interface OnSelectListener {
        void onSelect(View view, String selected);
    }

    /**
     * Number of rows fitted into the view's height; each row is one fifth of it.
     */
    private static final int SHOW_COUNT = 5;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> mDataList = new ArrayList<>();
    private int mSelectedIndex;
    /**
     * Pixel shift of all rows from rest, positive downward, which moveByOffset keeps within half a
     * row.
     */
    private float mOffsetY;
    private float mLastTouchY;
    private boolean mCanScroll = true;
    private boolean mCanScrollLoop = true;
    private boolean mCanShowAnim = true;
    private ValueAnimator mAnimator;
    private OnSelectListener mOnSelectListener;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mOnSelectListener = listener;
    }

    public void setDataList(List<String> dataList) {
        mDataList.clear();
        if (dataList != null) mDataList.addAll(dataList);
        // A new list always starts at index 0, so callers set the selection afterwards.
        mSelectedIndex = 0;
        mOffsetY = 0;
        invalidate();
    }

    public void setSelected(int index) {
        // Out-of-range indexes are ignored and leave the selection unchanged, including the -1
        // that setSelected(String) passes for an unknown item.
        if (index < 0 || index >= mDataList.size()) return;
        mSelectedIndex = index;
        mOffsetY = 0;
        invalidate();
    }

    public void setSelected(String item) {
        setSelected(mDataList.indexOf(item));
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    public String getSelectedItem() {
        return mDataList.isEmpty() ? null : mDataList.get(mSelectedIndex);
    }

    public void setCanScroll(boolean canScroll) {
        mCanScroll = canScroll;
    }

    public void setCanScrollLoop(boolean canLoop) {
        mCanScrollLoop = canLoop;
    }

    public void setCanShowAnim(boolean canShowAnim) {
        mCanShowAnim = canShowAnim;
    }

    private float itemHeight() {
        int h = getHeight();
        // Keeps the row height positive before layout, so the scale division in onDraw never
        // divides by zero.
        return h > 0 ? (float) h / SHOW_COUNT : 1f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mDataList.isEmpty()) return;
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        // Draws from -3 to +3 around the selection: the five visible rows plus one partly
        // scrolled-in row at each edge.
        int half = SHOW_COUNT / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = mSelectedIndex + i;
            if (mCanScrollLoop) {
                // Also wraps negative indexes; with 10 items, -1 becomes 9.
                index = ((index % mDataList.size()) + mDataList.size()) % mDataList.size();
            } else if (index < 0 || index >= mDataList.size()) {
                continue;
            }
            float y = centerY + i * itemHeight + mOffsetY;
            // Scale falls from 1 at the centre towards 0. With a height of 500, rows are 100, and
            // the next row gets 1 - 100/350 ≈ 0.71, giving text size about 54 and alpha about 205.
            float scale = Math.max(0f, 1f - Math.abs(y - centerY) / (centerY + itemHeight));
            mPaint.setTextSize(itemHeight * (0.4f + 0.2f * scale));
            mPaint.setColor(i == 0 ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            mPaint.setAlpha((int) (80 + 175 * scale));
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            // Subtracting the mean of ascent and descent centres the glyphs vertically on y.
            canvas.drawText(mDataList.get(index), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With scrolling off or fewer than two items, touches go to the default View handling.
        if (!mCanScroll || mDataList.size() <= 1) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a running settle animation so the new drag starts from the current offset.
                if (mAnimator != null) mAnimator.cancel();
                mLastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                mOffsetY += event.getY() - mLastTouchY;
                mLastTouchY = event.getY();
                moveByOffset();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                break;
        }
        return true;
    }

    /** 拖过半行即切换到上一项或下一项，不循环时到两端为止 */
    private void moveByOffset() {
        float itemHeight = itemHeight();
        // Each half row of downward drag selects the previous item. For example, with 100 px rows
        // an offset of 130 gives index minus one and offset 30; at a non-looping start, the offset
        // is held at 50.
        while (mOffsetY > itemHeight / 2) {
            if (!mCanScrollLoop && mSelectedIndex == 0) {
                mOffsetY = Math.min(mOffsetY, itemHeight / 2);
                break;
            }
            mSelectedIndex = (mSelectedIndex - 1 + mDataList.size()) % mDataList.size();
            mOffsetY -= itemHeight;
        }
        // Mirrors the loop above for upward drags, stopping at the last item when not looping.
        while (mOffsetY < -itemHeight / 2) {
            if (!mCanScrollLoop && mSelectedIndex == mDataList.size() - 1) {
                mOffsetY = Math.max(mOffsetY, -itemHeight / 2);
                break;
            }
            mSelectedIndex = (mSelectedIndex + 1) % mDataList.size();
            mOffsetY += itemHeight;
        }
    }

    private void settle() {
        // The index is already final here, so the listener fires at once rather than after the 150
        // ms animation.
        if (mCanShowAnim && mOffsetY != 0) {
            mAnimator = ValueAnimator.ofFloat(mOffsetY, 0f);
            mAnimator.setDuration(150);
            mAnimator.addUpdateListener(animation -> {
                mOffsetY = (float) animation.getAnimatedValue();
                invalidate();
            });
            mAnimator.start();
        } else {
            mOffsetY = 0;
            invalidate();
        }
        if (mOnSelectListener != null && !mDataList.isEmpty()) {
            mOnSelectListener.onSelect(this, mDataList.get(mSelectedIndex));
        }
    }
}
