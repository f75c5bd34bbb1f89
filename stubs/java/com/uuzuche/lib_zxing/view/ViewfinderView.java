// Stand-in for lib_zxing (com.uuzuche.lib_zxing 2.x), written from the project's layout: the scan
// frame over the camera preview, a clear square in the middle with a dimmed surround and corners.
package com.uuzuche.lib_zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws only a still frame: a centred clear square two thirds of the shorter side, dimmed around
 * it, with green corners. The library's view instead sizes the frame from the camera and animates
 * a scan line.
 */
public class ViewfinderView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth(), height = getHeight();
        int side = Math.min(width, height) * 2 / 3;
        int left = (width - side) / 2, top = (height - side) / 2, right = left + side, bottom = top + side;
        mPaint.setColor(0x60000000);
        canvas.drawRect(0, 0, width, top, mPaint);
        canvas.drawRect(0, top, left, bottom, mPaint);
        canvas.drawRect(right, top, width, bottom, mPaint);
        canvas.drawRect(0, bottom, width, height, mPaint);
        mPaint.setColor(Color.GREEN);
        int corner = side / 8, thick = Math.max(4, side / 60);
        canvas.drawRect(left, top, left + corner, top + thick, mPaint);
        canvas.drawRect(left, top, left + thick, top + corner, mPaint);
        canvas.drawRect(right - corner, top, right, top + thick, mPaint);
        canvas.drawRect(right - thick, top, right, top + corner, mPaint);
        canvas.drawRect(left, bottom - thick, left + corner, bottom, mPaint);
        canvas.drawRect(left, bottom - corner, left + thick, bottom, mPaint);
        canvas.drawRect(right - corner, bottom - thick, right, bottom, mPaint);
        canvas.drawRect(right - thick, bottom - corner, right, bottom, mPaint);
    }
}
