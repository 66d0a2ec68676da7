/*
 * Maps the album screen's views in one mapBindings pass. It hands the list and the refresh layout
 * to AlbumBaseBinding and keeps the LinearLayout root for itself. The dirty flag only records
 * whether a pass is owed: invalidateAll sets it and executeBindings clears it.
 */
package com.kh.app.khmersongfree.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kh.app.khmersongfree.R;

/**
 * A binding with no variables. It only exposes the refresh layout and the list, so executeBindings
 * has nothing to set.
 */
public class AlbumBinding extends AlbumBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  @NonNull
  private final LinearLayout rootLayout;

  /**
   * All bits start set, so the binding counts as pending until its first pass clears the flag.
   */
  private long dirtyFlags = -1;

  static {
    sIncludes = null;
    // Filled once in this static block, before any instance maps its views.
    sViewsWithIds = new android.util.SparseIntArray();
    // Slot 0 is the root, and these ids take slots 1 and 2. That gives the count of 3 passed to
    // mapBindings.
    sViewsWithIds.put(R.id.swipeRefresh, 1);
    sViewsWithIds.put(R.id.recycler_album, 2);
  }

  public AlbumBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The returned array has exactly this many entries, so every slot in sViewsWithIds must stay
    // below the count.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private AlbumBinding(DataBindingComponent bindingComponent, View root, Object[] bindings
      ) {
    // The list comes from slot 2 and the refresh layout from slot 1, in the base constructor's
    // order. The local field count is 0 because nothing is observed.
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // The tag was only needed to find the view during mapping.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Called last, so the first rebind is requested only after every view field is assigned.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, since a single bit carries all the state there is.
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
    // Accepts any variable id without storing it, so callers always get true back.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a local field count of 0 no observer is registered, so there is never a change to
    // report.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The pass only consumes the flag; no view needs updating.
      this.dirtyFlags = 0;
    }
  }
}
