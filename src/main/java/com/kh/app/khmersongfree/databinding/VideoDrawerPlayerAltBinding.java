/*
 * Binds a drawer layout that holds a video player, with no variables and no observed objects. The
 * binding therefore only resolves the views: drawer root, toolbar, video player, tabs, view pager,
 * controller card and navigation view. The constructor hands these to the parent class and starts
 * one pass, and that pass does nothing beyond clearing the initial-binding flag.
 */
package com.kh.app.khmersongfree.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.kh.app.khmersongfree.R;

public class VideoDrawerPlayerAltBinding extends com.kh.app.khmersongfree.databinding.BaseMainBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Gives each id-mapped view its slot in the bindings array. The root drawer takes slot 0
        // and is found by its binding tag instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.video_player, 2);
        sViewsWithIds.put(R.id.tab, 3);
        sViewsWithIds.put(R.id.viewPager, 4);
        sViewsWithIds.put(R.id.controller_container, 5);
        sViewsWithIds.put(R.id.nav_view, 6);
    }

    public VideoDrawerPlayerAltBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private VideoDrawerPlayerAltBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no object is ever observed, so no change callback can
        // fire.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[5]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (com.google.android.material.navigation.NavigationView) bindings[6]
            , (com.kh.app.khmersongfree.widget.MyTabLayout) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (com.kh.app.khmersongfree.customize.MyJZVideoPlayerStandard) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[4]
            );
        this.drawerLayout.setTag(null);
        setRootTag(root);
        // Leaves only bit 0x1 set, in place of the all-ones field initializer.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable)  {
        // Every id is reported as set, and nothing is stored.
        boolean variableSet = true;
         return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pass has no expressions to evaluate, so it only resets the flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): initial binding
    flag mapping end*/
}
