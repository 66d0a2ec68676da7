/*
 * Drives the audio player screen for a playlist held by a shared PlayerController. The controller
 * is fetched from the application in onResume, this activity registers as its playlist and
 * progress listener, and syncState replays the current item, playback state and progress so the
 * screen matches playback that may have begun elsewhere; onPause unregisters both listeners.
 * Buttons forward previous, play/pause, next and seeks to the controller, while repeat and shuffle
 * flip static flags on MediaService. A remote status check decides whether the banner ad loads,
 * and each newly shown song triggers a view-count request when a network is available.
 */
package com.kh.app.khmersongfree.ui.activity.player;

import android.content.Intent;
import android.media.audiofx.AudioEffect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.kh.app.khmersongfree.MyApp;
import com.kh.app.khmersongfree.R;
import com.kh.app.khmersongfree.databinding.AbstractAudioPlayerBinding;
import com.kh.app.khmersongfree.dialogs.SongListBottomSheet;
import com.kh.app.khmersongfree.dialogs.SongMenuDialog;
import com.kh.app.khmersongfree.image.ImageLoader;
import com.kh.app.khmersongfree.listener.SelectionListener;
import com.kh.app.khmersongfree.model.SongItem;
import com.kh.app.khmersongfree.network.NetworkUtils;
import com.kh.app.khmersongfree.player.PlayerController;
import com.kh.app.khmersongfree.remote.SmallAdsPlayerParam;
import com.kh.app.khmersongfree.lyrics.UpdateViewRequest;
import com.kh.app.khmersongfree.services.MediaService;
import com.kh.app.khmersongfree.utils.CommonUtils;
import com.valsazo.playerview.MusicPlayerView;

import com.devbrackets.android.playlistcore.event.MediaProgress;
import com.devbrackets.android.playlistcore.event.PlaylistItemChange;
import com.devbrackets.android.playlistcore.listener.PlaylistListener;
import com.devbrackets.android.playlistcore.listener.ProgressListener;
import com.devbrackets.android.playlistcore.service.PlaylistServiceCore;

import app.network.callback.JsonObjectCallback;
import app.network.callback.ResponseCallback;
import app.network.request.BaseRequest;

import java.util.Formatter;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class MusicPlayerActivity extends AppCompatActivity implements PlaylistListener<SongItem>, ProgressListener {

    private ImageLoader imageLoader;
    private AbstractAudioPlayerBinding binding;

    private ProgressBar loadingBar;
    private MusicPlayerView playerView;
    private ImageView audioImage;
    private TextView positionText, durationText, musicTitle, albumTitle;
    private SeekBar seekBar;
    private ImageButton previousButton, playPauseButton, nextButton,
            songListButton, repeatButton, shuffleButton;



    /**
     * True while the user drags the seek bar; onProgressUpdated then leaves the bar and position
     * label alone so playback updates do not fight the thumb.
     */
    private boolean seeking;
    /**
     * Starts false, so no duration is applied until an item change sets it.
     */
    private boolean needsDuration;

    /**
     * Shared buffer behind formatTime: the Formatter appends into it and formatTime clears it
     * first, so calls must run one at a time, as they do on the UI thread.
     */
    private static StringBuilder formatBuilder = new StringBuilder();
    private static Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());



    /**
     * Set in onResume from the application instance; every control handler and the listener
     * callbacks go through it.
     */
    private PlayerController playerController;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_music_player);


        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // Views are bound here in onCreate, before onResume runs syncState, which writes to those
        // bound fields.
        setupTransition();
        readIntentExtras();
        initViews();


        checkAdStatus();
    }

    /**
     * Binding must come before listener setup, since setupListeners attaches handlers to the
     * fields bindViews fills.
     */
    private void initViews() {
        bindViews();
        setupListeners();
    }

    private void checkAdStatus() {

        // The banner loads only when the response has status 1 and NetworkUtils.getConnectionType returns a positive
        // value. Any other status, or a missing or unparsable status, hides the ad view. A request
        // error leaves the view unchanged.
        BaseRequest<String> smallAdsPlayerParam = new SmallAdsPlayerParam(this);
        smallAdsPlayerParam.setListener(new JsonObjectCallback() {
            @Override
            public void onResult(Exception error, JSONObject result) {
                if (error != null) {
                    return;
                }
                try {
                    if (result.getInt("status") == 1) {
                        if (NetworkUtils.getConnectionType(MusicPlayerActivity.this) > 0) {
                            loadAd();
                        } else {
                            binding.adView.setVisibility(View.GONE);
                        }
                    } else {
                        binding.adView.setVisibility(View.GONE);
                    }
                } catch (JSONException ex) {
                    binding.adView.setVisibility(View.GONE);
                }
            }
        });
        smallAdsPlayerParam.execute();

    }

    /**
     * Shows the controls and picks the icon: true shows the pause icon while playing, false shows
     * the play icon.
     */
    private void updatePlayingState(boolean playWhenReady) {
        showControls();
        updatePlayButton(playWhenReady);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_download_music, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Negative times show --:--. Otherwise the hour part appears only when nonzero: 3723000 ms is
     * 3723 s and gives 1:02:03, while 83000 ms gives 01:23. Hours wrap at 24, so 90000000 ms (25
     * h) prints 1:00:00.
     */
    public static String formatTime(long timeMs) {
        if (timeMs < 0) {
            return "--:--";
        }
        long totalSeconds = timeMs / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = (totalSeconds / 3600) % 24;

        // The Formatter appends, so without this reset each result would carry all earlier ones in
        // front of it.
        formatBuilder.setLength(0);
        return hours > 0
                ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : formatter.format("%02d:%02d", minutes, seconds).toString();
    }


    private void readIntentExtras() {
        if (getIntent().getExtras() != null) {
            getIntent().getExtras().getInt("EXTRA_INDEX", 0);
        }
    }

    // bind views -----------------
    private void bindViews() {
        this.imageLoader = new ImageLoader(this);
        loadingBar = binding.loading;
        playerView = binding.playerView;
        audioImage = binding.audioImage;
        positionText = binding.position;
        durationText = binding.duration;
        seekBar = binding.seekBar;
        previousButton = binding.previousButton;
        playPauseButton = binding.playPauseButton;
        nextButton = binding.nextButton;
        repeatButton = binding.repeatButton;
        shuffleButton = binding.shuffleButton;
        musicTitle = binding.musicTitle;
        albumTitle = binding.albumTitle;
        songListButton = binding.songList;
    }

    /* seekBar, durationText */
    private void setDuration(long duration) {
        // The seek bar works in the same units as the duration, so progress and secondary progress
        // values from onProgressUpdated() can be set directly.
        seekBar.setMax((int)duration);
        durationText.setText(formatTime(duration));
    }


    //---- SETUP LISTENERS ---------

    private void setupListeners() {
        // Hides the player view's own progress display; the seek bar shows playback progress
        // instead.
        playerView.setProgressVisibility(false);
        playerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekListener());

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playerController.invokePrevious();
            }
        });

        playPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playerController.invokePausePlay();
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playerController.invokeNext();
            }
        });

        songListButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSongList();
            }
        });

        repeatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cycles three modes stored as two MediaService flags: off (both false) to repeat
                // all, repeat all to repeat one, and repeat one back to off. The icons match
                // updateRepeatButton, which redraws the button on every item change.
                if (!MediaService.repeatAll && !MediaService.repeatOne) {
                    MediaService.repeatAll = true;
                    MediaService.repeatOne = false;
                    repeatButton.setImageResource(R.drawable.ic_repeat_all_on_white);
                } else if(MediaService.repeatAll && !MediaService.repeatOne) {
                    MediaService.repeatAll = false;
                    MediaService.repeatOne = true;
                    repeatButton.setImageResource(R.drawable.ic_repeat_one_on_white);

                } else if(MediaService.repeatOne) {
                    MediaService.repeatAll = false;
                    MediaService.repeatOne = false;
                    repeatButton.setImageResource(R.drawable.ic_repeat_off_less_white);
                }
            }
        });

        shuffleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Turning shuffle on also sets shuffleChanged and asks the controller to toggle
                // shuffle; turning it off only clears the flag and the icon, with no controller
                // call.
                if (!MediaService.shuffle) {
                    MediaService.shuffle = true;
                    MediaService.shuffleChanged = true;
                    updateShuffleButton(true);
                    playerController.toggleShuffle();
                } else {
                    MediaService.shuffle = false;
                    updateShuffleButton(false);
                }
            }
        });
    }

    private void setupTransition() {
        // Window enter transitions exist only from Lollipop on, so older devices open the screen
        // without the slide animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Transition transition = TransitionInflater.from(this).inflateTransition(R.transition.slide_from_bottom);
            getWindow().setEnterTransition(transition);
        }
    }



    private void showSongList() {
        SongListBottomSheet songList = new SongListBottomSheet(this);

        // Picking a song restarts playback over the full list from CommonUtils.getSongs() at the
        // chosen index and closes the sheet; if that throws, the trace is printed and the sheet
        // stays open.
        SelectionListener listener = (o, index) -> {
            try {
                playerController.playList(CommonUtils.getSongs(), index, index, false);
                songList.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        };

        songList.setSongClickListener(listener);
        songList.show();
    }

    private void syncState() {
        // Replays the controller's current state through the same callbacks it uses, so the screen
        // catches up after resuming. Item info goes first so needsDuration is already set when the
        // progress replay applies the duration.
        PlaylistItemChange<SongItem> queueInfo = playerController.getCurrentItemChange();
        if (queueInfo != null) {
            onPlaylistItemChanged(queueInfo.getCurrentItem(), queueInfo.hasNext(), queueInfo.hasPrevious());
        }

        PlaylistServiceCore.PlaybackState state = playerController.getCurrentPlaybackState();
        // STOPPED is skipped because onPlaybackStateChanged() would finish this activity.
        if (state != PlaylistServiceCore.PlaybackState.STOPPED) {
            onPlaybackStateChanged(state);
        }

        MediaProgress progressInfo = playerController.getCurrentProgress();
        if (progressInfo != null) {
            onProgressUpdated(progressInfo);
        }

    }


    private void updatePlayButton(boolean state) {
        int imageRes = state ? R.drawable.ic_music_pause_circle_white : R.drawable.ic_music_play_circle_white;
        playPauseButton.setImageResource(imageRes);
    }

    /**
     * The last branch tests only repeatOne, so if both flags were true the repeat-one icon would
     * show.
     */
    private void updateRepeatButton() {

        if (!MediaService.repeatAll && !MediaService.repeatOne) {
            repeatButton.setImageResource(R.drawable.ic_repeat_off_less_white);
        } else if (MediaService.repeatAll && !MediaService.repeatOne) {
            repeatButton.setImageResource(R.drawable.ic_repeat_all_on_white);
        } else if (MediaService.repeatOne) {
            repeatButton.setImageResource(R.drawable.ic_repeat_one_on_white);
        }
    }

    private void updateShuffleButton(boolean state) {
        int imageRes = state ? R.drawable.ic_shuffle_on_white : R.drawable.ic_shuffle_off_less_white;
        shuffleButton.setImageResource(imageRes);
    }

    /**
     * Reports one play of the given song id to the server; success and failure are only logged.
     */
    private void updateViewCount(String songId) {
        UpdateViewRequest request = new UpdateViewRequest(this);
        request.setSongId(songId);
        request.setListener(new ResponseCallback<String>() {
            @Override
            public void onError(Exception e) {
                super.onError(e);
                Log.e("Update view Data", "error");
            }

            @Override
            public void onSuccess(String result) {
                Log.i("Update view Data", result);
            }
        });
        request.execute();
    }

    /**
     * Counterpart of hideControls: shows all six buttons, hides the loading bar and starts the
     * player view again.
     */
    public void showControls() {
        playPauseButton.setVisibility(View.VISIBLE);
        previousButton.setVisibility(View.VISIBLE);
        nextButton.setVisibility(View.VISIBLE);
        songListButton.setVisibility(View.VISIBLE);
        repeatButton.setVisibility(View.VISIBLE);
        shuffleButton.setVisibility(View.VISIBLE);
        loadingBar.setVisibility(View.INVISIBLE);
        if (playerView != null) {
            playerView.start();
            playerView.setMax(6);
        }

    }

    // --------------- for playerController interface methods ------
    @Override
    public boolean onPlaylistItemChanged(SongItem song, boolean hasNext, boolean hasPrevious) {
        // Makes the next progress update with a positive duration reset the seek bar maximum and
        // duration label for this song.
        needsDuration = true;
        // Next and previous are enabled from the queue neighbours even when song is null.
        nextButton.setEnabled(hasNext);
        previousButton.setEnabled(hasPrevious);

        if (song != null) {
            // The branch depends on the controller's current item, not on song. Items whose type
            // is not 3 use the player view with the album image URL, or a default drawable when
            // the URL is empty. Type 3, or no current item, shows the plain image view and white
            // titles.
            if (playerController != null && playerController.getCurrentItem() != null &&
                    playerController.getCurrentItem().getType() != 3) {
                if (!TextUtils.isEmpty(song.getAlbumImage())) {
                     playerView.setCoverURL(song.getAlbumImage());
                     playerView.start();
                     audioImage.setVisibility(View.GONE);
                     playerView.setVisibility(View.VISIBLE);
                } else {
                    audioImage.setVisibility(View.GONE);
                    playerView.setVisibility(View.VISIBLE);
                    playerView.setCoverDrawable(R.drawable.ic_music_thumbnail_new);

                }
            } else {

                audioImage.setVisibility(View.VISIBLE);
                playerView.setVisibility(View.GONE);
                imageLoader.load(song.getAlbumImage(), audioImage);

                binding.musicTitle.setTextColor(ContextCompat.getColor(this, R.color.white));
                binding.albumTitle.setTextColor(ContextCompat.getColor(this, R.color.white));

            }

            // Title shows the 1-based position: index 4 in a queue of 10 reads 5/10.
            int queueSize = playerController.getItemCount();
            int index = playerController.getCurrentPosition();
            setTitle((index+1) + "/" + queueSize);

            musicTitle.setText(song.getTitle());
            albumTitle.setText(song.getAlbums());

            // Visibility to selected song item title
            musicTitle.setSelected(true);

            //Check Network connection available or not if available then update Data on server
            if (NetworkUtils.isNetworkAvailable(MusicPlayerActivity.this)) {
                updateViewCount(song.getSongId());
            }
        }

        // Only the on state is redrawn here; the off icon stays as the shuffle handler or the
        // layout left it.
        if (MediaService.shuffle) {
            updateShuffleButton(true);
        }

        updateRepeatButton();

        return true;
    }

    @Override
    public boolean onPlaybackStateChanged(PlaylistServiceCore.PlaybackState state) {
        // PAUSED and PLAYING show the controls with the matching icon, and PAUSED also stops the
        // player view. STOPPED closes the screen. The loading states hide the controls and show
        // the loading bar, and any other state changes nothing.
        switch (state) {
            case PAUSED:
                updatePlayingState(false);
                playerView.stop();
                break;
            case PLAYING:
                updatePlayingState(true);
                break;
            case STOPPED:
                finish();

                break;
            case RETRIEVING:
            case SEEKING:
            case PREPARING:
                hideControls();
                break;
            default:
        }
        return true;
    }

    public void hideControls() {
        playPauseButton.setVisibility(View.INVISIBLE);
        previousButton.setVisibility(View.INVISIBLE);
        nextButton.setVisibility(View.INVISIBLE);
        songListButton.setVisibility(View.INVISIBLE);
        repeatButton.setVisibility(View.INVISIBLE);
        shuffleButton.setVisibility(View.INVISIBLE);
        loadingBar.setVisibility(View.VISIBLE);
        if (playerView != null) {
            playerView.stop();
        }
    }

    @Override
    public boolean onProgressUpdated(MediaProgress progressInfo) {
        if (needsDuration && progressInfo.getDuration() > 0) {
            needsDuration = false;
            setDuration(progressInfo.getDuration());
        }

        if (!seeking) {
            // Secondary progress marks the buffered part as the buffered fraction times the
            // duration, in the same units as the bar's maximum; for example a 200000 ms track at
            // 0.5 gives 100000.
            seekBar.setSecondaryProgress(
                    (int) (progressInfo.getDuration() * progressInfo.getBufferPercentFloat()));
            seekBar.setProgress((int) progressInfo.getPosition());
            positionText.setText(formatTime(progressInfo.getPosition()));
        }
        return true;
    }

    //--- SeekBar progress listener: onProgressChanged, onStartTrackingTouch, onStopTrackingTouch
    private class SeekListener implements SeekBar.OnSeekBarChangeListener {
        /**
         * Seek target in the bar's units, or -1 when no drag is active. onStartTrackingTouch seeds
         * it with the current position, so a touch without movement seeks to where the thumb
         * already is.
         */
        private int pendingProgress = -1;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Skips the setProgress calls made by onProgressUpdated; only user drags move the
            // target and the position label.
            if (!fromUser) {
                return;
            }
            pendingProgress = progress;
            positionText.setText(formatTime(progress));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Raising seeking first stops progress updates from moving the thumb during the drag.
            seeking = true;
            pendingProgress = seekBar.getProgress();
            playerController.invokeSeekStarted();
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Seeking is cleared before the controller applies the target, and the target is reset
            // afterwards so the next drag starts fresh.
            seeking = false;
            playerController.invokeSeekEnded(pendingProgress);
            pendingProgress = -1;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_download_audio:
                if (playerController.getCurrentItem() != null) {
                    // Type 0 items get the song menu with album, and every other type gets the
                    // simple song menu.
                    if (playerController.getCurrentItem().getType() == 0) {
                        new SongMenuDialog(this).showSongMenuWithAlbum(playerController.getCurrentItem());
                    } else {
                        new SongMenuDialog(this).showSimpleSongMenu(playerController.getCurrentItem());
                    }
                }
                break;
            case R.id.action_eq:
                try {
                    Intent effects = new Intent();
                    effects.setAction(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL);
                    // The equalizer panel starts only when some installed app handles the intent;
                    // it receives this package name and the service's audio session id.
                    if(effects.resolveActivity(getPackageManager()) != null) {
                        effects.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, getPackageName());
                        effects.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, MediaService.audioSessionId);
                        startActivityForResult(effects, 100);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The ad view becomes visible only when BannerAdListener hears that an ad has loaded.
     */
    public void loadAd()
    {
        //  display ad in online mode ---------------------
        binding.adView.loadAd(new AdRequest.Builder().build());
        binding.adView.setAdListener(new BannerAdListener());
    }

    private class BannerAdListener extends AdListener {
        BannerAdListener() {
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            binding.adView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The controller is fetched again on each resume. Listeners are registered before
        // syncState, so callbacks that arrive later continue from the replayed state.
        playerController = MyApp.Companion.getInstance().getRepository();
        if (playerController != null) {
            playerController.registerPlaylistListener(this);
            playerController.registerProgressListener(this);
        }
        syncState();

        if (binding.adView != null) {
            binding.adView.resume();
        }
    }

    @Override
    protected void onPause() {
        // Unregistering here means a screen in the background gets no playlist or progress
        // callbacks until onResume registers again.
        if (binding.adView != null) {
            binding.adView.pause();
        }
        super.onPause();
        if (playerController != null) {
            playerController.unRegisterPlaylistListener(this);
            playerController.unRegisterProgressListener(this);
        }
    }



    @Override
    protected void onStop() {
        super.onStop();
        // Stops the player view while the screen is not visible; showControls starts it again on
        // the next play or pause update.
        if (playerView != null) {
            playerView.stop();

        }
    }



    @Override
    protected void onDestroy() {
        // The ad view is destroyed before the activity's own teardown.
        if (binding.adView != null) {
            binding.adView.destroy();
        }
        super.onDestroy();
    }



}
