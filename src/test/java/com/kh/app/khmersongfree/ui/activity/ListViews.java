/*
 * Static helpers shared by the list screens' tests: a depth-first search for the first
 * RecyclerView, a row count that tolerates nulls for polling, a row's text by view id, and the
 * toolbar's SearchView.
 */
package com.kh.app.khmersongfree.ui.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.kh.app.khmersongfree.R;

/** What the list screens' tests read from the screen: lists, row texts and the toolbar's search box. */
public final class ListViews {
    /**
     * The private constructor means no instances can be made; every member is static.
     */
    private ListViews() { }

    /** The first RecyclerView under a view. */
    public static RecyclerView list(View view) {
        // Checks the view itself first, so passing a RecyclerView returns it. Otherwise the first
        // match in child order wins, and null means there is none.
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    public static int count(RecyclerView list) {
        // Returns 0 instead of throwing when the list or its adapter is not there yet, so
        // idleUntil conditions can be polled before the screen has loaded.
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The SearchView of the toolbar's search item (menu main_search). */
    public static SearchView search(Activity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Needs the toolbar menu to be inflated with action_search. If the item is missing,
        // findItem returns null and the call fails with a NullPointerException.
        return (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
    }
}
