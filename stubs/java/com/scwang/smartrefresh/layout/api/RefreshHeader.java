// Stand-in for SmartRefreshLayout 1.x (not served), written from the project's calls:
// a header is a view that SmartRefreshLayout shows above its content while refreshing.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();
}
