// Stand-in for the AnyThink ad SDK (not served by any registry): offers to install or open apps downloaded from ads.
package com.anythink.dlopt.api;

public class ATApkManager {
    /** Nothing was downloaded here, so no dialog is shown: reports show type 0 at once. */
    public void showOpenOrInstallAppDialog(ATApkDialogClickListener listener) {
        if (listener != null) {
            listener.onShowResult(0);
        }
    }
}
