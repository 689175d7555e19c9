// A plain stand-in for the AnyThink ad SDK (not served by any registry): a loaded native ad. Its template has
// nothing to show here, so it draws a blank view into the container unless the app gives its own view.
package com.anythink.nativead.api;

import android.view.View;

public class NativeAd {
    public void renderAdContainer(ATNativeView container, View selfRenderView) {
        container.removeAllViews();
        container.addView(selfRenderView != null ? selfRenderView : new View(container.getContext()));
    }
}
