// Stand-in for the drama content SDK (not served by any registry): a drama player page.
package com.bytedance.sdk.djx;

import androidx.fragment.app.Fragment;

public interface IDJXWidget {
    Fragment getFragment();

    void setCurrentDramaIndex(int index);

    void destroy();
}
