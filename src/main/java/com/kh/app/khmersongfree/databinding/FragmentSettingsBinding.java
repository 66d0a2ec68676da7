/*
 * Holds the settings screen's rows (feedback, about, version, share, update, language) and a
 * bottom line under a RelativeLayout root. It binds no data: setVariable and onFieldChange do
 * nothing, and executeBindings only clears the dirty bit.
 */
package com.kh.app.khmersongfree.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kh.app.khmersongfree.R;

public class FragmentSettingsBinding extends ItemSongInfoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Every child is mapped by id into slots 1 to 8, with slot 0 left for the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.view_featback, 1);
        sViewsWithIds.put(R.id.view_about, 2);
        sViewsWithIds.put(R.id.txvVersion, 3);
        sViewsWithIds.put(R.id.view_share, 4);
        sViewsWithIds.put(R.id.view_update, 5);
        sViewsWithIds.put(R.id.layout_change_language, 6);
        sViewsWithIds.put(R.id.view_language, 7);
        sViewsWithIds.put(R.id.line_bottom, 8);
    }

    private long mDirtyFlags = -1L;

    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public FragmentSettingsBinding(@NonNull DataBindingComponent component, @NonNull View root) {
        // Nine slots: the root plus eight id-mapped views.
        this(component, root, ViewDataBinding.mapBindings(component, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentSettingsBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Unlike the about binding, slot 3 (txvVersion) is cast to AppCompatTextView here. Slot 6
        // is passed first to match the superclass parameter order. No fields are observed.
        super(component, root, 0
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
                , (android.view.View) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (com.kh.app.khmersongfree.utils.TextViewKhmerNokoraFont) bindings[2]
                , (com.kh.app.khmersongfree.utils.TextViewKhmerNokoraFont) bindings[1]
                , (com.kh.app.khmersongfree.utils.TextViewKhmerNokoraFont) bindings[7]
                , (com.kh.app.khmersongfree.utils.TextViewKhmerNokoraFont) bindings[4]
                , (com.kh.app.khmersongfree.utils.TextViewKhmerNokoraFont) bindings[5]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Puts the binding into a pending state so the first bind pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The single bit marks that a first pass is pending.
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
        // The observed-field count is 0, so there is nothing to react to.
        return false;
    }


    @Override
    protected void executeBindings() {
        // With nothing to bind, this only makes hasPendingBindings return false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
