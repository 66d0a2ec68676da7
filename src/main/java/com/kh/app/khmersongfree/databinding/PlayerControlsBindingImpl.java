package com.kh.app.khmersongfree.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kh.app.khmersongfree.R;

/**
 * Binding for the layout-xlarge variant of the player bar (fragment_media_control), built like
 * PlayerBindingImpl: no variables, seven views under a LinearLayout root.
 */
public class PlayerControlsBindingImpl extends PlayerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers index the mapBindings array, and slot 0 is the root, so there are 8 slots:
        // the root plus ids 1 through 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ctrl_time_duration, 1);
        sViewsWithIds.put(R.id.ctrl_artist, 2);
        sViewsWithIds.put(R.id.music_title, 3);
        sViewsWithIds.put(R.id.album_title, 4);
        sViewsWithIds.put(R.id.ctrl_skip_prev, 5);
        sViewsWithIds.put(R.id.ctrl_play_pause, 6);
        sViewsWithIds.put(R.id.ctrl_skip_next, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PlayerControlsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PlayerControlsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's order. Slot 4 is albumTitle, slot 3 is musicTitle,
        // and slots 6, 7 and 5 are play/pause, next and previous.
        super(bindingComponent, root, 0
            , (com.kh.app.khmersongfree.utils.TextViewKhmerNokoraFont) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[5]
            , (android.widget.ProgressBar) bindings[1]
            , (com.kh.app.khmersongfree.utils.TextViewKhmerNokoraFont) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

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
            // Single dirty bit. executeBindings clears it without binding anything.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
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
