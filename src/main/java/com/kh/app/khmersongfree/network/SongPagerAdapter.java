/*
 * Supplies a ViewPager with pages and tab titles from a list of BaseFragments, kept in the order
 * they were added.
 */
package com.kh.app.khmersongfree.network;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.kh.app.khmersongfree.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class SongPagerAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> fragments = new ArrayList<>();

    public SongPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Uses the fragment's own title, which is null if setTitle was never called.
        return fragments.get(position).getTitle();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    public void addFragment(BaseFragment fragment){
        // A fragment's place in the list is its page and tab position. The adapter serves the
        // fragments it was given and does not create them in getItem.
        fragments.add(fragment);
    }
}
