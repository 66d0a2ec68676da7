/*
 * Base binding for a screen built from a drawer, navigation view, toolbar, tab layout, ViewPager,
 * card view and video player. Each view is received once in the constructor and exposed as a final
 * public field. It declares no bindable variables, so a subclass only maps these views and runs
 * the usual rebind cycle.
 */
package com.kh.app.khmersongfree.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.kh.app.khmersongfree.customize.MyJZVideoPlayerStandard;
import com.kh.app.khmersongfree.widget.MyTabLayout;

public abstract class BaseMainBinding extends ViewDataBinding {
  public final CardView cardView;
  public final DrawerLayout drawerLayout;
  public final NavigationView navigationView;
  public final MyTabLayout tabLayout;
  public final Toolbar toolbar;
  public final MyJZVideoPlayerStandard videoPlayer;
  public final ViewPager viewPager;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots to reserve for change
   * listeners.
   */
  protected BaseMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, DrawerLayout drawerLayout, NavigationView navigationView,
      MyTabLayout tabLayout, Toolbar toolbar, MyJZVideoPlayerStandard videoPlayer,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.drawerLayout = drawerLayout;
    this.navigationView = navigationView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.videoPlayer = videoPlayer;
    this.viewPager = viewPager;
  }
}
