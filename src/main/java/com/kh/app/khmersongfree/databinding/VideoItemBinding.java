/*
 * Holds the views of a video item, a RelativeLayout root, an AspectRatioVideoView, a thumbnail
 * image and a loading ProgressBar, without binding any data. It has no variables and no observed
 * fields, and its binding pass only clears the dirty flags.
 */
package com.kh.app.khmersongfree.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kh.app.khmersongfree.R;
import com.kh.app.khmersongfree.widget.AspectRatioVideoView;

public class VideoItemBinding extends AspectRatioVideoBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.videoView, 1);
        sViewsWithIds.put(R.id.video_thumbnail, 2);
        sViewsWithIds.put(R.id.loading, 3);
    }

    public VideoItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private VideoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Registration count 0 because nothing is observed; index 0 is the root layout found by
        // its tag, and 1 to 3 come from the id table.
        super(bindingComponent, root, 0
            , (ProgressBar) bindings[3]
            , (RelativeLayout) bindings[0]
            , (AppCompatImageView) bindings[2]
            , (AspectRatioVideoView) bindings[1]
            );
        this.layout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, every change notification is reported as not handled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is reported as accepted, but the value is not stored.
        return true;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass, so hasPendingBindings returns false once it has
        // run.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
