// Stand-in for the Umeng SDK (not served by any registry): OAID callback.
package com.umeng.commonsdk.listener;

public interface OnGetOaidListener {
    void onGetOaid(String oaid);
}
