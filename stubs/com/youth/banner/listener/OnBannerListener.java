// Stand-in for the Banner 1.4 library (not served by any registry): banner click callback.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
