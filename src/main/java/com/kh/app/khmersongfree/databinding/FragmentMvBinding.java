/*
 * Exposes the music-video list views (swipe refresh, RecyclerView, progress bar and no-connection
 * image) under a CoordinatorLayout root. It binds no variables, and executeBindings only clears
 * the dirty bit.
 */
package com.kh.app.khmersongfree.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kh.app.khmersongfree.R;

public class FragmentMvBinding extends RecyclerListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each child is found by id at slots 1 to 4; slot 0 is the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.swipeRefreshMV, 1);
        sViewsWithIds.put(R.id.recycler_mv, 2);
        sViewsWithIds.put(R.id.progressbar, 3);
        sViewsWithIds.put(R.id.img_no_connection, 4);
    }

    private long mDirtyFlags = -1L;

    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

    public FragmentMvBinding(@NonNull DataBindingComponent component, @NonNull View root) {
        // Five slots: the root plus four id-mapped views.
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentMvBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Casts follow the id map, for example slot 4 (img_no_connection) as ImageView and slot 1
        // (swipeRefreshMV) as SwipeRefreshLayout. The 0 means no fields are observed.
        super(component, root, 0
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ProgressBar) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
        );
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One dirty bit is all this binding tracks.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With nothing observed, no field change ever requests a rebind.
        return false;
    }


    @Override
    protected void executeBindings() {
        // There is nothing to bind, so only the pending state is cleared.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
