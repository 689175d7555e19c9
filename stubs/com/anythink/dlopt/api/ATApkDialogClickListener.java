// Stand-in for the AnyThink ad SDK (not served by any registry): callbacks of the install-or-open-app dialog.
package com.anythink.dlopt.api;

public interface ATApkDialogClickListener {
    void onShowResult(int showType);

    void onButtonClick(int clickType);
}
