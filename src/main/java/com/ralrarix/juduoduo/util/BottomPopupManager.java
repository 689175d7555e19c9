package com.ralrarix.juduoduo.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * PopupManager for popups shown at the bottom of the screen; without a height the popup wraps its
 * content.
 */
public class BottomPopupManager extends PopupManager {
    private static BottomPopupManager instance;

    public static BottomPopupManager getInstance() {
        if (instance == null) {
            instance = new BottomPopupManager();
        }
        return instance;
    }

    public PopupManager create(Context context, View view, int width, boolean outsideTouchable) {
        return create(context, view, width, ViewGroup.LayoutParams.WRAP_CONTENT, outsideTouchable);
    }
}
