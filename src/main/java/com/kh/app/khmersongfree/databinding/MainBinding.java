/*
 * Concrete binding for the main screen layout. mapBindings finds the DrawerLayout root, the
 * toolbar, tab layout and ViewPager, the card view with id controller_container, and the
 * navigation view, and the constructor passes them to ActivityMainBinding. There are no variables
 * or observed fields, so rebinding only sets and clears one dirty bit.
 */
package com.kh.app.khmersongfree.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.kh.app.khmersongfree.R;
import com.kh.app.khmersongfree.widget.MyTabLayout;

public class MainBinding extends ActivityMainBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.tab, 2);
    sViewsWithIds.put(R.id.viewPager, 3);
    sViewsWithIds.put(R.id.controller_container, 4);
    sViewsWithIds.put(R.id.nav_view, 5);
  }

  public MainBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Six slots: the DrawerLayout root at 0 and the five ids above at 1 to 5.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private MainBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass parameter order rather than slot order, so slot 4 is passed
    // first.
    super(bindingComponent, root, 0
        , (CardView) bindings[4]
        , (DrawerLayout) bindings[0]
        , (NavigationView) bindings[5]
        , (MyTabLayout) bindings[2]
        , (Toolbar) bindings[1]
        , (ViewPager) bindings[3]
        );
    this.drawer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  /**
   * All bits are set until invalidateAll in the constructor leaves only 0x1, which executeBindings
   * then zeroes.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Accepts any id without storing it; this binding holds no variables.
    boolean variableSet = true;
    return variableSet;
  }


  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
