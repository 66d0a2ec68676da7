package com.kh.app.khmersongfree.network;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.s;

import com.kh.app.khmersongfree.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class SongPagerAdapter extends s {

    /**
     * Pages appear in the order they were added. Nothing prevents adding the same fragment twice.
     */
    private List<BaseFragment> fragments = new ArrayList<>();

    public SongPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int d() {
        return fragments.size();
    }

    @Override
    public CharSequence f(int position) {
        // Uses the fragment's own title, which is null if setTitle2 was never called.
        return fragments.get(position).getTitle();
    }

    @Override
    public Fragment s(int position) {
        return fragments.get(position);
    }

    public void addFragment(BaseFragment fragment){
        fragments.add(fragment);
    }
}
