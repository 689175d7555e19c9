// Stand-in for the AnyThink ad SDK (not served by any registry): a plain container a native ad is drawn into.
package com.anythink.nativead.api;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ATNativeView extends FrameLayout {
    public ATNativeView(Context context) {
        super(context);
    }

    public ATNativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
