/*
 * Shows the local music library as three swipeable tabs for songs, albums and artists under the
 * drawer toolbar. The search menu item opens SearchLocalMusicActivity, and a closemusic broadcast
 * hides the player controller.
 */
package com.kh.app.khmersongfree.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.kh.app.khmersongfree.R;
import com.kh.app.khmersongfree.databinding.MainContentBinding;
import com.kh.app.khmersongfree.network.SongPagerAdapter;
import com.kh.app.khmersongfree.ui.activity.base.BaseDrawerActivity;
import com.kh.app.khmersongfree.ui.fragment.local.LocalAlbumFragment;
import com.kh.app.khmersongfree.ui.fragment.local.LocalArtistFragment;
import com.kh.app.khmersongfree.ui.fragment.local.LocalMusicFragment;

public class LocalMusicViewPagerActivity extends BaseDrawerActivity {

    @Override
    protected String getTitleKey() {
        // A fixed string is returned here, not a string resource.
        return "Library";
    }

    @Override
    protected void onBroadcastReceived(Intent intent) {
        try {
            // Any exception while handling the broadcast, including one from the base handler, is
            // swallowed.
            super.onBroadcastReceived(intent);
            if (intent.getAction() == null) {
                return;
            }
            if (intent.getAction().equals("com.kh.app.khmersongfree.closemusic")) {
                hideControllerFragment();
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final MainContentBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_local_music_view_pager);

        try{
            // A failure in drawer setup is printed and the tabs are still built.
            setupToolbarAndDrawer();
        }catch(Exception e){
            e.printStackTrace();
        }

        final SongPagerAdapter adapter = new SongPagerAdapter(getSupportFragmentManager());
        // The order of addFragment calls sets the tab order; setupWithViewPager then creates one
        // tab per adapter page.
        adapter.addFragment(new LocalMusicFragment());
        adapter.addFragment(new LocalAlbumFragment());
        adapter.addFragment(new LocalArtistFragment());
        binding.viewPager.setAdapter(adapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_local_search, menu);
        // Returning true shows the inflated menu without asking the base class.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Search starts the local search screen; after the switch every item still passes on
            // to super.
            case R.id.action_search:
                Intent intent = new Intent(LocalMusicViewPagerActivity.this, SearchLocalMusicActivity.class);
                startActivity(intent);
                break;
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
