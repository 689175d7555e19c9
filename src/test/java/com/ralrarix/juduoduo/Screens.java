package com.ralrarix.juduoduo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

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

    /** The view with this id on the activity's screen (a pager's pages off the screen are not), or null. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T shown(Activity activity, int id) {
        return (T) find(activity.getWindow().getDecorView(), v -> v.getId() == id);
    }

    /** The text view on the screen showing exactly this text, under root, or null. */
    public static TextView text(View root, String text) {
        return (TextView) find(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    /** Scrolls the list to the adapter position and gives that row's view. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the list row that holds this view, as a person taps the row. */
    public static void tapRow(View inRow) {
        View v = inRow;
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        v.performClick();
    }

    /** Draws the activity's window for half a second of frames, as the screen does: what moves
     * while drawn (a pager turning its page) gets where it goes. */
    public static void frames(Activity activity) {
        View window = activity.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            window.draw(new Canvas(screen));
        }
    }

    /** The latest dialog, if it is showing; else null. */
    public static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** The texts of a dialog's window, in layout order. */
    public static java.util.List<String> texts(Dialog dialog) {
        java.util.List<String> out = new java.util.ArrayList<>();
        collectTexts(dialog.getWindow().getDecorView(), out);
        return out;
    }

    private static void collectTexts(View v, java.util.List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectTexts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private static View find(View v, java.util.function.Predicate<View> match) {
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(new Rect())) return null;
        if (match.test(v)) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
    }
}
