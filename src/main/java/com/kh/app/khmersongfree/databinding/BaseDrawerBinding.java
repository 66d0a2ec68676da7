/*
 * Base binding that exposes a DrawerLayout and its NavigationView as final public fields and
 * declares no bindable variables; DrawerBinding supplies both views from its mapped bindings
 * array, with the DrawerLayout as the root.
 */
package com.kh.app.khmersongfree.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

public abstract class BaseDrawerBinding extends ViewDataBinding {
  public final DrawerLayout drawerLayout;
  public final NavigationView navigationView;

  protected BaseDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawerLayout drawerLayout, NavigationView navigationView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
    this.navigationView = navigationView;
  }
}
