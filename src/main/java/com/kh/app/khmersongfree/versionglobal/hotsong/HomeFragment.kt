/*
 * Inflates the home layout. Once the view exists, it fills the pager with three song-list
 * fragments in a fixed order and links the tab strip to that pager. Each fragment gets its title
 * string through its own newInstance. The adapter is owned by this fragment's child fragment
 * manager, so the pages live and die with this fragment.
 */
package com.kh.app.khmersongfree.versionglobal.hotsong

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.kh.app.khmersongfree.R
import com.kh.app.khmersongfree.fragment.BaseFragment
import com.kh.app.khmersongfree.network.SongPagerAdapter
import com.kh.app.khmersongfree.versionglobal.globalsong.EnglishGlobalSongFragment
import com.kh.app.khmersongfree.versionglobal.globalsong.KoreanGlobalSongFragment
import com.kh.app.khmersongfree.versionglobal.globalsong.ThaiSongsFragment

/**
 * Home page of the global version: the English, Korean and Thai SoundCloud lists in tabs.
 */
class HomeFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_home, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = SongPagerAdapter(childFragmentManager)
        // The order of these addFragment calls fixes the page order, and so the tab order.
        adapter.addFragment(EnglishGlobalSongFragment.newInstance(getString(R.string.title_sound_cloud_english_song)))
        adapter.addFragment(KoreanGlobalSongFragment.newInstance(getString(R.string.title_sound_cloud_korea_song)))
        adapter.addFragment(ThaiSongsFragment.newInstance(getString(R.string.title_sound_cloud_thai_song)))
        val pager = view.findViewById<ViewPager>(R.id.home_pager)!!
        pager.adapter = adapter
        // A limit equal to the page count keeps all three pages alive on either side, so switching
        // tabs does not recreate the lists.
        pager.offscreenPageLimit = adapter.count
        // setupWithViewPager builds the tabs from the adapter, so it must run after pager.adapter
        // is set. The !! fails fast if the layout lacks either id.
        view.findViewById<TabLayout>(R.id.home_tab)!!.setupWithViewPager(pager)
    }

    companion object factory {
        fun newInstance(): HomeFragment = HomeFragment()
    }
}
