package com.kh.app.khmersongfree.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Shared paging and grid defaults, and the page title that SongPagerAdapter shows.
 */
public abstract class BaseFragment extends Fragment {
    public int pageSize = 25;
    public int pageNumber = 0;
    public int columnCount = 2;
    private String title;

    /**
     * Stays null until setTitle2 is called, so the pager tab then shows no title.
     */
    public String getTitle() {
        return title;
    }

    public void setTitle2(String title) {
        this.title = title;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
    }
}
