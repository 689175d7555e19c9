package com.ralrarix.juduoduo.util;

/**
 * A second PopupManager, so a dialog-like popup can be shown beside the one PopupManager holds.
 */
public class DialogPopupManager extends PopupManager {
    private static DialogPopupManager instance;

    public static DialogPopupManager getInstance() {
        if (instance == null) {
            instance = new DialogPopupManager();
        }
        return instance;
    }
}
