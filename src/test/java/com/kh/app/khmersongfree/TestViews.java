/*
 * Static helpers that let tests act like a user. They find a view by class, force a list to lay
 * out so its rows exist, pick labelled dialog entries and press OK. pick and confirm idle the main
 * looper afterwards, so a click's effects are finished before the test checks them.
 */
package com.kh.app.khmersongfree;

import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowDialog;

/** What a user's finger does on lists and dialogs: lay a list out, tap a row, pick a dialog entry. */
public final class TestViews {
    private TestViews() {
    }

    /** The first view of this class in a view tree. */
    public static <T extends View> T find(View view, Class<T> type) {
        // Depth first, with no visibility check, so a hidden view can match here.
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** Row `position` of a list, laid out on a phone-sized screen. */
    public static View row(RecyclerView list, int position) {
        // Without a measure and layout the recycler binds no rows; 480 by 1600 leaves room for
        // several. A position that is not laid out gives a null holder, and this line then throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Taps the entry with this label in the list of the dialog on top (an AlertDialog or a picker). */
    public static void pick(String label) {
        pick(latestDialog().getListView(), label);
    }

    public static void pick(ListView list, String label) {
        ListAdapter items = list.getAdapter();
        for (int i = 0; i < items.getCount(); i++) {
            // Each entry view is built fresh from the adapter, so entries outside the visible area
            // are found too. The click still reports position i and the adapter's id.
            View entry = items.getView(i, null, list);
            if (label.equals(text(entry))) {
                list.performItemClick(entry, i, items.getItemId(i));
                // Idling lets any dialog the click opens appear before pick returns.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no entry " + label);
    }

    /** The text of the first TextView in a row. */
    public static String text(View view) {
        // Depth first. The first TextView wins even if it is empty, and null means the tree has no
        // TextView.
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = text(((ViewGroup) view).getChildAt(i));
            if (text != null) return text;
        }
        return null;
    }

    /** Presses the OK button of the dialog on top. */
    public static void confirm() {
        // Presses only the positive button, so a dialog without one fails here.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
