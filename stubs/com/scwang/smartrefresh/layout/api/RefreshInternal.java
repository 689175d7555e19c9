// Stand-in for SmartRefreshLayout 1.x (not served by any registry): what a header or footer view offers the layout; a view implements it as is.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshInternal {
    default View getView() {
        return (View) this;
    }

    /** Called when a refresh or load starts. */
    default void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    /** Called when it finishes; returns how long (ms) the view wants to stay shown. */
    default int onFinish(RefreshLayout refreshLayout, boolean success) {
        return 0;
    }
}
