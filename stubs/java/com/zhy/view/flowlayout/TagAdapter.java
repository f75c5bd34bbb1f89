// Stand-in for FlowLayout (com.zhy.view.flowlayout, hongyang flowlayout-lib), written from the
// project's calls: the tags of a TagFlowLayout. Java, because the project overrides getView with
// both a nullable and a non-null parent.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

public abstract class TagAdapter<T> {
    private final List<T> datas;
    TagFlowLayout flowLayout;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Rebuilds the tag views of the layout this adapter is set on. */
    public void notifyDataChanged() {
        if (flowLayout != null) flowLayout.changeAdapter();
    }
}
