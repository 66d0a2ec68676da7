/*
 * Binds a second request form layout to FormBaseBinding, using the same four ids (title, singer,
 * description, button) as the other form bindings. The ids go to slots 1 to 4 of the array that
 * mapBindings fills, and the constructor casts them into the base fields in reverse slot order.
 * With no variables or observed fields, the rebind cycle only sets and clears one dirty bit.
 */
package com.kh.app.khmersongfree.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kh.app.khmersongfree.R;

public class RequestFormSecondBindingImpl extends FormBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  @NonNull
  private final CoordinatorLayout rootLayout;

  /**
   * The initial -1 keeps hasPendingBindings true until the first pass clears the flag.
   */
  private long dirtyFlags = -1;

  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // The slot order is title, singer, description, button. The constructor's casts use these same
    // indexes, so the two must change together.
    sViewsWithIds.put(R.id.edt_title, 1);
    sViewsWithIds.put(R.id.edt_singer, 2);
    sViewsWithIds.put(R.id.edt_description, 3);
    sViewsWithIds.put(R.id.btn_request, 4);
  }

  public RequestFormSecondBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private RequestFormSecondBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The button comes first and the title last because that is the base constructor's parameter
    // order, not the slot order.
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[4]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
        );
    this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    // Clearing the tag on the root found by tag comes before setRootTag, which stores this binding
    // on the view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns 0x1 outright; it is the only bit, so nothing else needs to be kept.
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
      // Returns true for any id and stores nothing.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Done under the lock so a concurrent invalidateAll can either set the bit before it is
    // cleared or after, and never be left half-written.
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
