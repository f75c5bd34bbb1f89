/*
 * Wraps PickerView in a string-list API. The wrapper methods only forward to the base class, and
 * construction turns looping off.
 */
package com.mitario.takeout.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.mitario.takeout.util.datepicker.PickerView;

import java.util.List;

/**
 * 弹窗里的单列文字滚轮：setData 给出选项，position 为当前选中的下标
 */
public class MyPickerView extends PickerView {

    public MyPickerView(Context context) {
        this(context, null);
    }

    public MyPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With looping off, scrolling stops at the first and last items instead of wrapping
        // around.
        setCanScrollLoop(false);
    }

    public void setData(List<String> data) {
        setDataList(data);
    }

    public int getPosition() {
        return getSelectedIndex();
    }

    public void setPosition(int position) {
        setSelected(position);
    }
}
