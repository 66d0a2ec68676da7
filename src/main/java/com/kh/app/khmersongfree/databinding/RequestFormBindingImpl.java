/*
 * Binds a request form layout with title, singer and description fields and a request button to
 * FormBaseBinding. The static table maps those four ids to slots 1 to 4, and the root takes slot
 * 0. The constructor casts the slots in the base constructor's order. No variables or observed
 * fields exist, so the dirty bit only tracks whether a pass is due.
 */
package com.kh.app.khmersongfree.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kh.app.khmersongfree.R;

public class RequestFormBindingImpl extends FormBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  @NonNull
  private final CoordinatorLayout rootLayout;

  /**
   * -1 marks the binding pending until invalidateAll sets 0x1 at the end of the constructor.
   */
  private long dirtyFlags = -1;

  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Slots run in form order: title 1, singer 2, description 3, button 4. The array size of 5
    // passed to mapBindings includes the root.
    sViewsWithIds.put(R.id.edt_title, 1);
    sViewsWithIds.put(R.id.edt_singer, 2);
    sViewsWithIds.put(R.id.edt_description, 3);
    sViewsWithIds.put(R.id.btn_request, 4);
  }

  public RequestFormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private RequestFormBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The order is reversed against the slots: button 4, description 3, singer 2, title 1,
    // matching the base parameters. If the two are swapped, the wrong field ends up under each
    // name.
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[4]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
        );
    this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    // The root is found by tag, which is cleared here before setRootTag links the binding to it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single bit, 0x1, is enough since no variable or field changes are tracked.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Every id is accepted and its value ignored.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Only the flag is reset; the form's text and button states are not touched by binding.
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
