/*
 * Hosts three tabbed online-song pages (English, Korea and Thai) in a ViewPager under the drawer
 * toolbar. The search menu item opens SearchMusicActivity instead of searching in place. A
 * close-music broadcast hides the player controller.
 */
package com.kh.app.khmersongfree.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.kh.app.khmersongfree.R;
import com.kh.app.khmersongfree.databinding.ActivityMainBinding;
import com.kh.app.khmersongfree.network.SongPagerAdapter;
import com.kh.app.khmersongfree.ui.activity.base.BaseDrawerActivity;
import com.kh.app.khmersongfree.ui.fragment.online.EnglishSongFragment;
import com.kh.app.khmersongfree.ui.fragment.online.KoreaSongFragment;
import com.kh.app.khmersongfree.ui.fragment.online.ThaiSongFragment;

public class SoundCloudMusicActivity extends BaseDrawerActivity {

    @Override
    protected String getTitleKey() {
        return getResources().getString(R.string.soundcloud_song);
    }

    @Override
    protected void onBroadcastReceived(Intent intent) {
        // Base handling runs first. A close-music action hides the controller, and any exception,
        // including the one from a null intent, is dropped.
        try {
            super.onBroadcastReceived(intent);
            if(intent.getAction()==null){
                return;
            }
            if (intent.getAction().equals("com.kh.app.khmersongfree.closemusic")) {

                hideControllerFragment();
            }
        }catch (Exception e){

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is bound through ActivityMainBinding, which must expose the viewPager and
        // tabLayout used below. A failure while setting up the drawer is ignored.
        ActivityMainBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_sound_cloud_music);
        try {
            setupToolbarAndDrawer();
        }catch (Exception e){

        }

        ViewPager viewPager = binding.viewPager;
        SongPagerAdapter adapter = new SongPagerAdapter(getSupportFragmentManager());
        // Tabs appear in the order they are added, and each fragment receives the title string
        // shown on its tab.
        adapter.addFragment(EnglishSongFragment.newInstance(getString(R.string.title_sound_cloud_english_song)));
        adapter.addFragment(KoreaSongFragment.newInstance(getString(R.string.title_sound_cloud_korea_song)));
        adapter.addFragment(ThaiSongFragment.newInstance(getString(R.string.title_sound_cloud_thai_song)));

        viewPager.setAdapter(adapter);
        // The offscreen limit equals the page count (3), so once created every page stays alive
        // while the user swipes between them.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        binding.tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_local_search, menu);
        // Only the menu is inflated; no search view listener is attached, because the search item
        // is handled in onOptionsItemSelected.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Search is handed off to SearchMusicActivity, with filter 1 preselected and its menu
        // item checked.
        if(item.getItemId() ==R.id.action_search){
            Intent intent = new Intent(this,SearchMusicActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("filterId",1);
            bundle.putInt("filterItemCheckedId",R.id.menu_filter_sound_cloud);
            intent.putExtras(bundle);
            startActivity(intent);
        }

        // Every item, including search after it has launched its activity, is still passed on to
        // the base class.
        return super.onOptionsItemSelected(item);
    }
}
