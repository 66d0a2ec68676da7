/*
 * Plays one YouTube video in a YouTubePlayerView. The view is added as a lifecycle observer so it
 * follows the activity's lifecycle. Once the player reports ready, the video id and toolbar title
 * are read from the intent's extras; missing extras give an empty id and leave the title
 * unchanged. The toolbar's navigation icon acts as back, and onDestroy releases the player view.
 */
package com.kh.app.khmersongfree.ui.activity.player;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.kabouzeid.appthemehelper.ThemeStore;
import com.kh.app.khmersongfree.AppHolder;
import com.kh.app.khmersongfree.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public final class YoutubePlayerActivity extends AppCompatActivity {

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_youtube_player);
    getLifecycle().addObserver((YouTubePlayerView) findViewById(R.id.youtube_player_view));
    AppHolder.getApp().setStatusBarColor(this, ThemeStore.primaryColor(this));

    final YouTubePlayerView youTubePlayerView =
        findViewById(R.id.youtube_player_view);
    if (youTubePlayerView != null) {
      youTubePlayerView.addYouTubePlayerListener(
          new AbstractYouTubePlayerListener() {
            @Override
            public final void onReady(YouTubePlayer youTubePlayer) {
              String videoId;

              Intent intent = getIntent();
              if (intent != null) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                  videoId = bundle.getString("youtube_video_id", "");
                  Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

                  toolbar.setTitle(bundle.getString("title", ""));
                } else {
                  videoId = "";
                }
              } else {
                videoId = "";
              }
              // Always loads from second 0, even when no id was found and the id is empty.
              youTubePlayer.loadVideo(videoId, 0.0F);
            }
          });
    }

      Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
      toolbar.setNavigationOnClickListener(view -> onNavigateUp(this, view));
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    // The view is looked up again because onCreate keeps it only in a local variable.
    YouTubePlayerView youTubePlayer = (YouTubePlayerView) findViewById(R.id.youtube_player_view);
    if (youTubePlayer != null) {
      youTubePlayer.release();
    }
  }

  private static final void onNavigateUp(YoutubePlayerActivity activity, View view) {
    activity.onBackPressed();
  }
}
