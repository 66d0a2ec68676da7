/*
 * Holds the eight views of a drawer screen as public final fields set once by a subclass's
 * constructor. It declares no variables and no dirty-flag logic, so any data binding is left to a
 * concrete subclass.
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

public abstract class DrawerContentBinding extends ViewDataBinding {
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
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final Toolbar toolbar;
    /**
     * The views arrive already resolved from the layout and are stored as given; _localFieldCount
     * goes straight to ViewDataBinding, which sizes its observed registrations by it.
     */
    protected DrawerContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView cardView
        , DrawerLayout drawerLayout
        , ImageView imageView
        , NavigationView navigationView
        , ProgressBar progressBar
        , RecyclerView recyclerView
        , SwipeRefreshLayout swipeRefreshLayout
        , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.drawerLayout = drawerLayout;
        this.imageView = imageView;
        this.navigationView = navigationView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolbar = toolbar;
    }
}
