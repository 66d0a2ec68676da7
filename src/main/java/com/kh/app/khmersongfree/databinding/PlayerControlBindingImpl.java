/*
 * Binds a media control overlay with no variables. The constructor maps twelve views and passes
 * eleven of them, cast to button, layout, seek bar and text types, to PlayerControlsBinding2. It
 * keeps the RelativeLayout root as mboundView0, then sets one dirty bit and requests a pass. That
 * pass only clears the bit, so nothing is bound beyond the view fields themselves.
 */
package com.kh.app.khmersongfree.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kh.app.khmersongfree.R;

public class PlayerControlBindingImpl extends PlayerControlsBinding2  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Eleven ids take slots 1 to 11 and slot 0 is the root, so mapBindings gets 12.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.media_layout_top, 1);
        sViewsWithIds.put(R.id.media_option, 2);
        sViewsWithIds.put(R.id.media_layout_bottom, 3);
        sViewsWithIds.put(R.id.media_time_current, 4);
        sViewsWithIds.put(R.id.media_seekbar, 5);
        sViewsWithIds.put(R.id.media_time, 6);
        sViewsWithIds.put(R.id.media_live, 7);
        sViewsWithIds.put(R.id.media_volume, 8);
        sViewsWithIds.put(R.id.media_fullscreen, 9);
        sViewsWithIds.put(R.id.media_layout_center, 10);
        sViewsWithIds.put(R.id.media_pause, 11);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public PlayerControlBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * The parent's parameters are not in slot order. The fullscreen button (9) comes first, then
     * layouts 3, 10 and 1 and the live text (7). After those come the option and pause buttons (2
     * and 11), the seek bar (5), the time texts (6 and 4) and finally the volume button (8).
     */
    private PlayerControlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, so onFieldChange has nothing to dispatch and returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[11]
            , (android.widget.SeekBar) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageButton) bindings[8]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared, and setRootTag then stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Returns true until the first pass clears the single bit.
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
            // 0x1 is the only dirty bit. executeBindings just clears it, since there are no expressions to
            // apply.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * Returns true for any id without keeping the value.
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
