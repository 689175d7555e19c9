// Stand-in for SmartRefreshLayout 1.x (not served by any registry): the view shown while loading more.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
}
