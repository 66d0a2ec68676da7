/*
 * Binds the drawer layout, which has no variables or expressions. The constructor maps the
 * inflated tree into an array of eight views and passes the root drawer layout plus the seven
 * views found by id to DrawerMainBinding. It then marks the binding dirty so that one empty pass
 * runs. Nothing in this class sets the flag again after that pass unless invalidateAll is called.
 */
package com.kh.app.khmersongfree.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kh.app.khmersongfree.R;

public class DrawerMainBindingImpl extends DrawerMainBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each view id maps to a fixed slot in the array that mapBindings fills. Slot 0 is the
        // root, so the ids take slots 1 to 7 and the array needs 8 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.swipeRefresh, 2);
        sViewsWithIds.put(R.id.recycler_production, 3);
        sViewsWithIds.put(R.id.progressbar, 4);
        sViewsWithIds.put(R.id.img_no_connection, 5);
        sViewsWithIds.put(R.id.controller_container, 6);
        sViewsWithIds.put(R.id.nav_view, 7);
    }

    public DrawerMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DrawerMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[6]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.widget.ImageView) bindings[5]
            , (com.google.android.material.navigation.NavigationView) bindings[7]
            , (android.widget.ProgressBar) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        // The drawer layout is bindings[0], the root, so its tag is cleared before setRootTag
        // stores this binding on the root view.
        this.drawerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Reads the flag under the same lock that invalidateAll and executeBindings use, and returns
     * true from construction until the first pass has run.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public void invalidateAll() {
        synchronized(this) {
            // Single dirty bit. With no variables, executeBindings only clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * No variable is stored, and true is returned for every id.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
