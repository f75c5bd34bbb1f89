// Stand-in for MZBannerView (com.zhouwei.mzbanner), written from the project's calls: makes and binds
// one banner page. Java, because the project overrides it with nullable parameters.
package com.zhouwei.mzbanner.holder;

import android.content.Context;
import android.view.View;

public interface MZViewHolder<T> {
    View createView(Context context);

    void onBind(Context context, int position, T data);
}
