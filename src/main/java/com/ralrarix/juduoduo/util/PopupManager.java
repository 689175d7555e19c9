package com.ralrarix.juduoduo.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Holds one PopupWindow: create() builds it around a view, show() shows it (again) over the
 * activity's window. The flag of create() lets a touch outside the popup close it.
 */
public class PopupManager {
    private static PopupManager instance;
    protected PopupWindow popupWindow;

    public static PopupManager getInstance() {
        if (instance == null) {
            instance = new PopupManager();
        }
        return instance;
    }

    public PopupManager create(Context context, View view, int width, int height, boolean outsideTouchable) {
        popupWindow = new PopupWindow(view, width, height, outsideTouchable);
        popupWindow.setOutsideTouchable(outsideTouchable);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return this;
    }

    public PopupWindow show(Context context, View view, int gravity, int x, int y, int animationStyle) {
        if (popupWindow == null) {
            return null;
        }
        if (popupWindow.getContentView() != view) {
            popupWindow.setContentView(view);
        }
        if (animationStyle != 0) {
            popupWindow.setAnimationStyle(animationStyle);
        }
        if (!popupWindow.isShowing() && context instanceof Activity && !((Activity) context).isFinishing()) {
            popupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), gravity, x, y);
        }
        return popupWindow;
    }
}
