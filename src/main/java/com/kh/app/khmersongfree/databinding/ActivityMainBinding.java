/*
 * Exposes the main screen's container card, drawer, navigation, tab, toolbar and pager views as
 * final fields that the protected constructor sets once. It declares no bindable variables, so a
 * subclass has views to wire but nothing to bind.
 */
package com.kh.app.khmersongfree.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.kh.app.khmersongfree.widget.MyTabLayout;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final CardView container;

  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final MyTabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Arguments are stored by position without any check, so a subclass that passes two views in
   * swapped order puts the wrong view into a field.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView container, DrawerLayout drawer, NavigationView navView, MyTabLayout tabLayout,
      Toolbar toolbar, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.drawer = drawer;
    this.navView = navView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }
}
