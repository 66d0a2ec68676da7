/*
 * Binds a layout that is a single CoordinatorLayout with no child ids and no variables. The view
 * map is null, so mapBindings fills only slot 0 with the root. The rebind cycle just tracks one
 * dirty flag, which invalidateAll sets to 1 and executeBindings resets to 0.
 */
package com.kh.app.khmersongfree.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CoordinatorBinding extends AbstractCoordinatorBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap = null;
    private final CoordinatorLayout coordinator;
    private long dirtyFlags = -1L;

    public CoordinatorBinding(DataBindingComponent bindingComponent, View root) {
        // One slot, for the root alone; a layout with child ids would need a larger count and a
        // non-null map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewIdMap));
    }

    private CoordinatorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.coordinator = (CoordinatorLayout) bindings[0];
        // The root's tag is cleared once the root is located, and setRootTag ties this binding to
        // the root view.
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
