/*
 * Binds a list layout held in a CoordinatorLayout. mapBindings fills a five-slot array: slot 0 is
 * the root, and slots 1 to 4 hold the pull-to-refresh layout, RecyclerView, progress bar and
 * no-connection image, which are passed to the parent. There are no variables or observed fields,
 * so binding only clears the dirty flag that invalidateAll sets.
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

public class MvListBinding3 extends FragmentImageListBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots run 1 to 4 in the order the ids are listed; the constructor hands them to the parent
     * in reverse, starting with the image.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private final CoordinatorLayout coordinator;
    /**
     * Stays nonzero until executeBindings runs, and that is what hasPendingBindings tests.
     */
    private long dirtyFlags = -1L;
    static {
        viewIdMap.put(R.id.swipeRefreshMV, 1);
        viewIdMap.put(R.id.recycler_mv, 2);
        viewIdMap.put(R.id.progressbar, 3);
        viewIdMap.put(R.id.img_no_connection, 4);
    }

    public MvListBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIdMap));
    }

    private MvListBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent receives zero observed fields, so no model registrations are made and
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (ProgressBar) bindings[3]
            , (RecyclerView) bindings[2]
            , (SwipeRefreshLayout) bindings[1]
            );
        this.coordinator = (CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
