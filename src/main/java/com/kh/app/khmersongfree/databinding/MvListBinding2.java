/*
 * Binds a CoordinatorLayout screen holding a SwipeRefreshLayout, a RecyclerView, a progress bar
 * and a no-connection image. It only resolves those views for callers; it observes nothing and
 * binds no data. Its dirty flag is set by invalidateAll and cleared by executeBindings, and that
 * is the whole binding cycle.
 */
package com.kh.app.khmersongfree.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.kh.app.khmersongfree.R;

/**
 * {@link ListBinding} implementation for a {@link SwipeRefreshLayout}
 * with a {@link RecyclerView}
 */
public class MvListBinding2 extends ListBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    private long dirtyFlags = -1L;
    private final CoordinatorLayout rootLayout;

    static {
        INCLUDES = null;
        // Every view except the root is found by id, and slot 0 is the root layout.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.swipeRefreshMV, 1);
        VIEW_IDS.put(R.id.recycler_mv, 2);
        VIEW_IDS.put(R.id.progressbar, 3);
        VIEW_IDS.put(R.id.img_no_connection, 4);
    }

    public MvListBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_IDS));
    }

    private MvListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order differs from the base constructor's parameter order: slot 4 is the image,
        // 3 the progress bar, 2 the list and 1 the swipe layout. The local field count is 0
        // because nothing is observed.
        super(bindingComponent, root, 0, (ImageView) bindings[4], (ProgressBar) bindings[3], (RecyclerView) bindings[2], (SwipeRefreshLayout) bindings[1]);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value makes hasPendingBindings return true until the next
            // executeBindings.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id without storing the value.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
