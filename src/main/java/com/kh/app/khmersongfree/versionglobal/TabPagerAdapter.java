/*
 * Pager adapter that creates its four tab fragments once in the constructor, in the order home,
 * hot songs, playlist and settings, and returns them by position.
 */
package com.kh.app.khmersongfree.versionglobal;

import android.annotation.SuppressLint;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.kh.app.khmersongfree.fragment.BaseFragment;
import com.kh.app.khmersongfree.versionglobal.hotsong.HomeFragment;
import com.kh.app.khmersongfree.versionglobal.hotsong.HotSongFragment;
import com.kh.app.khmersongfree.versionglobal.hotsong.PlaylistFragment;
import com.kh.app.khmersongfree.versionglobal.hotsong.SettingsFragment;

import java.util.ArrayList;

@SuppressLint("WrongConstant")
public final class TabPagerAdapter extends FragmentStatePagerAdapter {
    private final ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();

    @Override
    public BaseFragment getItem(int position) {
        // Position must be from 0 to 3; the list never changes after construction.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public TabPagerAdapter(FragmentManager fm) {
        // With this behavior only the visible fragment reaches the resumed state; the others stay
        // started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        fragments.clear();
        fragments.add(HomeFragment.factory.newInstance());
        fragments.add(HotSongFragment.Companion.create());
        fragments.add(PlaylistFragment.Companion.newInstance());
        fragments.add(SettingsFragment.factory.newInstance());
    }
}
