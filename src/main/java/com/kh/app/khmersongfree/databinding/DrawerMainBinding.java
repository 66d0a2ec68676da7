/*
 * Declares the abstract binding for a drawer screen: eight final, non-null view references, each
 * assigned once by the constructor and read directly as fields. A subclass finds the views and
 * passes them in, and this class declares no binding variables and no rebinding logic of its own.
 */
package com.kh.app.khmersongfree.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.navigation.NavigationView;

public abstract class DrawerMainBinding extends ViewDataBinding {

  @NonNull
  public final CardView cardView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Subclasses call this with views already found in the inflated tree; _localFieldCount goes to
   * ViewDataBinding and sets how many observable slots the binding can watch.
   */
  protected DrawerMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, DrawerLayout drawerLayout, ImageView imageView,
      NavigationView navigationView, ProgressBar progressBar, RecyclerView recyclerView,
      SwipeRefreshLayout refreshLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.drawerLayout = drawerLayout;
    this.imageView = imageView;
    this.navigationView = navigationView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

}
