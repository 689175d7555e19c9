// Stand-in for the AnyThink ad SDK (not served by any registry): the older name of the container a native ad is
// drawn into.
package com.anythink.nativead.api;

import android.content.Context;
import android.util.AttributeSet;

public class ATNativeAdView extends ATNativeView {
    public ATNativeAdView(Context context) {
        super(context);
    }

    public ATNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
