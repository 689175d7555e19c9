package com.ralrarix.juduoduo;

import android.app.Dialog;
import android.view.View;

import org.robolectric.shadows.ShadowDialog;

/** What a person taps on the app's dialogs. */
public class Screens {

    /** Taps "agree" on the consent dialog, if it is showing; true when it was. */
    public static boolean acceptConsent() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) return false;
        View agree = dialog.findViewById(R.id.dating_choice_u);
        if (agree == null) return false;
        agree.performClick();
        return true;
    }
}
