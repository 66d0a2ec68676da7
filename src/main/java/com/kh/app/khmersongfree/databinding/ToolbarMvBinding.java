/*
 * Binds a list layout with a toolbar, held in a CoordinatorLayout. mapBindings fills six slots:
 * slot 0 is the root, and slots 1 to 5 hold the toolbar, pull-to-refresh layout, RecyclerView,
 * progress bar and no-connection image. The private constructor casts these and hands them to the
 * parent in reverse order. With no variables or observed fields, the rebind cycle only sets and
 * clears a dirty flag.
 */
package com.kh.app.khmersongfree.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.kh.app.khmersongfree.R;

public class ToolbarMvBinding extends AbstractToolbarMvBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private final CoordinatorLayout coordinator;
    private long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.toolbar, 1);
        viewIdMap.put(R.id.swipeRefreshMV, 2);
        viewIdMap.put(R.id.recycler_mv, 3);
        viewIdMap.put(R.id.progressbar, 4);
        viewIdMap.put(R.id.img_no_connection, 5);
    }

    public ToolbarMvBinding(DataBindingComponent bindingComponent, View root) {
        // Six is the root slot plus the five mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewIdMap));
    }

    private ToolbarMvBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[5]
                , (ProgressBar) bindings[4]
                , (RecyclerView) bindings[3]
                , (SwipeRefreshLayout) bindings[2]
                , (Toolbar) bindings[1]
        );
        this.coordinator = (CoordinatorLayout) bindings[0];
        // Clears the root's tag once the lookup is done; setRootTag then attaches this binding to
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
            // Any nonzero value marks a pending bind; executeBindings has no expressions to
            // evaluate, so it only resets this to zero.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no local field id has a case and every change is reported as
        // needing no rebind.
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
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
