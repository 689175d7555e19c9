// Stand-in for the AnyThink ad SDK (not served by any registry): answers at once so the app's code runs.
package com.anythink.core.api;

import android.content.Context;

public class ATSDK {
    /** The real SDK logs which ad networks are integrated; there are none here. */
    public static void integrationChecking(Context context) {
    }
}
