/*
 * Calls onLoadMore when a list scrolls near its end, then holds off until the adapter's item count
 * has grown. Each scroll posts its check to a Handler. The check reads counts from whichever
 * layout manager was given and updates the shared loading and previousTotalItemCount state.
 */
package app.recycler.binding;

import android.os.Handler;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Detect scroll event for list loading
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    private int previousTotalItemCount = 0;
    /**
     * True while a load is pending; it starts true so that the first pass only records the initial
     * count.
     */
    private boolean loading = true;
    private int visibleThreshold = 2;
    private int firstVisibleItem;
    private int visibleItemCount;
    private int totalItemCount;

    private GridLayoutManager gridLayoutManager;
    private LinearLayoutManager linearLayoutManager;

    private boolean isGridLayout;
    private boolean isLinearLayout;


    public EndlessScrollListener(GridLayoutManager gridLayoutManager) {
        this.gridLayoutManager = gridLayoutManager;
        isGridLayout = true;
    }

    public EndlessScrollListener(LinearLayoutManager linearLayoutManager) {
        this.linearLayoutManager = linearLayoutManager;
        isLinearLayout = true;
    }

    @Override
    public void onScrolled(final RecyclerView view, int dx, int dy) {
        super.onScrolled(view, dx, dy);

        if (linearLayoutManager == null && gridLayoutManager == null) {
            return;
        }

        // Deferred so the counts are read after the current scroll callback returns.
        new Handler().post(()-> {

            visibleItemCount = view.getChildCount();

            if (isLinearLayout && linearLayoutManager != null) {
                totalItemCount = linearLayoutManager.getItemCount();
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
            }
            if (isGridLayout && gridLayoutManager != null) {
                totalItemCount = gridLayoutManager.getItemCount();
                firstVisibleItem = gridLayoutManager.findFirstVisibleItemPosition();
            }

            if (loading) {
                // If the count never grows, loading stays true and onLoadMore is not called again
                // until reset.
                if (totalItemCount > previousTotalItemCount) {
                    loading = false;
                    previousTotalItemCount = totalItemCount;
                }
            }

            // With 20 items, 5 attached views and first visible 13, 20 - 5 = 15 <= 13 + 2, so a
            // load starts.
            if (!loading && (totalItemCount - visibleItemCount)
                    <= (firstVisibleItem + visibleThreshold)) {
                // End has been reached
                onLoadMore();

                loading = true;
            }


        });
    }

    public abstract void onLoadMore();

    /**
     * Call after replacing the data, so any nonzero count again clears loading.
     */
    public void reset() {
        previousTotalItemCount = 0;
        loading = true;
    }
}
