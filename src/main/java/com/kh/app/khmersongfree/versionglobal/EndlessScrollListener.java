/*
 * Scroll listener that, when its base class asks for more rows, reruns the owning search
 * activity's search with the stored query, so the next page is fetched from the offset that the
 * last successful reply set.
 */
package com.kh.app.khmersongfree.versionglobal;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class EndlessScrollListener extends app.recycler.binding.EndlessScrollListener {
    final SearchSongGlobalActivity activity;
    EndlessScrollListener(SearchSongGlobalActivity owner, RecyclerView.LayoutManager layoutManager) {
        // The RecyclerView's layout manager must be a LinearLayoutManager or this cast throws.
        super((LinearLayoutManager) layoutManager);
        activity = owner;
    }

    // Loads the next page for the current query
    @Override
    public void onLoadMore() {
        SearchSongGlobalActivity.triggerSearch(activity, SearchSongGlobalActivity.getQuery(activity));

    }
}
