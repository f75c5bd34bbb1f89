// Stand-in for SmartRefreshLayout 1.x (not served), written from the project's calls:
// what the refresh and load-more listeners are handed.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();
}
