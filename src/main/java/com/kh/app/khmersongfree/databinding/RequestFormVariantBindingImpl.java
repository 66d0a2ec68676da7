/*
 * Binds another request form layout to FormBaseBinding, with the same id-to-slot table as the
 * other forms: title 1, singer 2, description 3, button 4, root 0. The private constructor casts
 * those slots into the base fields, and invalidateAll queues the first pass. No variables exist
 * and nothing is observed, so executeBindings only resets the dirty bit that invalidateAll sets.
 */
package com.kh.app.khmersongfree.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kh.app.khmersongfree.R;

public class RequestFormVariantBindingImpl extends FormBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  @NonNull
  private final CoordinatorLayout rootLayout;

  /**
   * -1 means all bits are set, so the binding counts as pending until invalidateAll narrows the
   * flag to 0x1 and a pass zeroes it.
   */
  private long dirtyFlags = -1;

  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // The array of 5 from mapBindings has room for the root in slot 0 plus these four id-bearing
    // views.
    sViewsWithIds.put(R.id.edt_title, 1);
    sViewsWithIds.put(R.id.edt_singer, 2);
    sViewsWithIds.put(R.id.edt_description, 3);
    sViewsWithIds.put(R.id.btn_request, 4);
  }

  public RequestFormVariantBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private RequestFormVariantBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The casts are passed as 4, 3, 2, 1 to fit the base order of button, description, singer,
    // title. A cast that does not match the view in its slot throws ClassCastException.
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[4]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
        );
    this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    // The root was matched by tag; the tag is cleared so setRootTag can attach the binding to it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets the single bit and requests a rebind, even though the pass has no view updates to
        // make.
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
      // Reports success for any id while keeping nothing.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // The whole pass is clearing the flag under the lock, after which hasPendingBindings returns
    // false.
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
