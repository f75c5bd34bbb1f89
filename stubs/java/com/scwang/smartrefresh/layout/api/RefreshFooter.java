// Stand-in for SmartRefreshLayout 1.x (not served), written from the project's calls:
// a footer is a view that SmartRefreshLayout shows below its content while loading more.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();
}
