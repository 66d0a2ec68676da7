/*
 * Holds the main screen's views, a drawer with navigation, a tab layout, a toolbar and a
 * ViewPager, as public final fields set once by a subclass constructor. It defines no variables
 * and binds no data itself.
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

public abstract class MainContentBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardView;
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final NavigationView navigationView;
    @NonNull
    public final MyTabLayout tabLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ViewPager viewPager;
    /**
     * Each view is stored as passed; the base class receives the binding component, the root and
     * the registration count.
     */
    protected MainContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView cardView
        , DrawerLayout drawerLayout
        , NavigationView navigationView
        , MyTabLayout tabLayout
        , Toolbar toolbar
        , ViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.drawerLayout = drawerLayout;
        this.navigationView = navigationView;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }
}
