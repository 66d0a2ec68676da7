package com.kh.app.khmersongfree.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Shared paging and grid defaults, and the page title that SongPagerAdapter shows.
 */
public abstract class BaseFragment extends Fragment {
    public int pageSize = 25;
    public int offset = 0;
    public int columnCount = 2;
    private String title;

    /**
     * Stays null until setTitle is called, so the pager tab then shows no title.
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
    }
}
