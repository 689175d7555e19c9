// Stand-in for the short-video content SDK (not served by any registry): a video feed page.
package com.bytedance.sdk.dp;

import androidx.fragment.app.Fragment;

public interface IDPWidget {
    Fragment getFragment();
}
