/*
 * Holds the drawer screen's views for subclasses: the drawer, navigation view, toolbar,
 * swipe-refresh list, progress bar, no-connection image and a card. It declares no bound
 * variables, so it only stores the views its subclasses pass in.
 */
package com.kh.app.khmersongfree.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class DrawerMainBaseBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    @NonNull
    public final androidx.drawerlayout.widget.DrawerLayout drawerLayout;
    @NonNull
    public final android.widget.ImageView noConnectionImage;
    @NonNull
    public final com.google.android.material.navigation.NavigationView navigationView;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * Subclasses pass views already cast from their bindings array, in this parameter order.
     */
    protected DrawerMainBaseBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.cardview.widget.CardView cardView
        , androidx.drawerlayout.widget.DrawerLayout drawerLayout
        , android.widget.ImageView noConnectionImage
        , com.google.android.material.navigation.NavigationView navigationView
        , android.widget.ProgressBar progressBar
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout
        , androidx.appcompat.widget.Toolbar toolbar
    ) {
        // localFieldCount tells the base class how many observed slots a subclass will use with
        // updateRegistration.
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.drawerLayout = drawerLayout;
        this.noConnectionImage = noConnectionImage;
        this.navigationView = navigationView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolbar = toolbar;
    }
}
