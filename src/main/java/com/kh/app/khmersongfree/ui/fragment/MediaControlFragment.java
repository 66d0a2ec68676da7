/*
 * Shows the current song's thumbnail, title, album or artist, play state and progress, and sends
 * previous, play/pause and next taps to a PlayerController taken from the application.
 * onCreateView inflates the binding, and onViewCreated wires the buttons. onResume registers this
 * as playlist and progress listener and replays the player's current state through those same
 * callbacks; onPause unregisters it. A song change sets durationPending, so the next progress
 * update with a positive duration sets the bar's maximum. seekTo compares the player's position
 * with playlistIndex, which the caller sets beforehand through setPlaylistIndex.
 */
package com.kh.app.khmersongfree.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.kh.app.khmersongfree.MyApp;
import com.kh.app.khmersongfree.R;
import com.kh.app.khmersongfree.lyrics.UpdateViewRequest;
import com.kh.app.khmersongfree.databinding.PlayerBinding;
import com.kh.app.khmersongfree.image.ImageLoader;
import com.kh.app.khmersongfree.model.SongItem;
import com.kh.app.khmersongfree.player.PlayerController;

import com.devbrackets.android.playlistcore.event.PlaylistItemChange;
import app.network.callback.ResponseCallback;

import java.util.Objects;

public class MediaControlFragment extends Fragment implements com.devbrackets.android.playlistcore.listener.PlaylistListener<SongItem>, com.devbrackets.android.playlistcore.listener.ProgressListener {

    /**
     * Fetched anew on each onResume and not cleared in onPause, so seekTo still reaches it while
     * this fragment is not registered as a listener.
     */
    private PlayerController player;
    /**
     * Created in onCreateView. Every callback writes to views through it, and listener
     * registration spans onResume to onPause, after the view exists.
     */
    private PlayerBinding binding;
    /**
     * Playlist position the caller says it is showing. It stays 0 until setPlaylistIndex is
     * called.
     */
    private int playlistIndex = 0;
    /**
     * Starts false, so progress updates leave the bar maximum alone until the first item change,
     * whether that comes from the player or from syncPlayerState.
     */
    private boolean durationPending;

    /**
     * player stays null until onResume has run, so this is unregistered only after onResume has
     * registered it.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            player.unRegisterPlaylistListener(this);
            player.unRegisterProgressListener(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The player is fetched on every onResume, and this is registered before syncPlayerState so the
        // views match the player at once.
        player = MyApp.Companion.getInstance().getRepository();
        player.registerPlaylistListener(this);
        player.registerProgressListener(this);
        syncPlayerState();
    }

    /**
     * The click listeners read the player field when tapped, so each tap uses whichever instance
     * the latest onResume fetched.
     */
    @Override
    public void onViewCreated(final View view, final Bundle b) {
        super.onViewCreated(view, b);
        bindControls();
    }

    private void updatePlayState(boolean isPlaying) {
        updatePlayButton(isPlaying);
    }

    /**
     * The duration is narrowed to int, the same cast onProgressUpdated applies to the position, so
     * maximum and progress stay in one unit; 200000 stays 200000.
     */
    private void setProgressMax(long max) {
        binding.timeDurationBar.setMax((int) max);
    }

    private void bindControls() {
        binding.skipPrevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                player.invokePrevious();
            }
        });
        binding.playPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                player.invokePausePlay();
            }
        });
        binding.skipNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                player.invokeNext();
            }
        });
    }

    /**
     * Called from onResume right after registering, so the views catch up without waiting for the
     * player's next event. A null item change or null progress skips that part. A STOPPED state is
     * not replayed, which leaves the play button showing whatever icon it had.
     */
    private void syncPlayerState() {
        PlaylistItemChange<SongItem> snapshot = player.getCurrentItemChange();
        if (snapshot != null) {
            onPlaylistItemChanged(snapshot.getCurrentItem(), snapshot.hasNext(), snapshot.hasPrevious());
        }

        com.devbrackets.android.playlistcore.service.PlaylistServiceCore.PlaybackState state = player.getCurrentPlaybackState();
        if (state != com.devbrackets.android.playlistcore.service.PlaylistServiceCore.PlaybackState.STOPPED) {
            onPlaybackStateChanged(state);
        }

        com.devbrackets.android.playlistcore.event.MediaProgress progress = player.getCurrentProgress();
        if (progress != null) {
            onProgressUpdated(progress);
        }
    }

    @Override
    public boolean onPlaylistItemChanged(SongItem song, boolean hasNext, boolean hasPrevious) {
        // Makes onProgressUpdated take the next positive getDuration() as the bar maximum, since the previous song's length
        // no longer applies.
        durationPending = true;
        // The buttons follow the playlist bounds even when song is null; only the image and text
        // below need a song.
        binding.skipNextButton.setEnabled(hasNext);
        binding.skipPrevButton.setEnabled(hasPrevious);

        if(song!=null) {
            // Items whose getType() is 3 go through ImageLoader. Every other type goes through
            // Glide, with the music thumbnail as placeholder and as error image, a center crop,
            // corners rounded by 15 and a 65 by 65 size.
            if(song.getType()==3) new ImageLoader(getContext())
                    .load(song.getThumbUrl(), binding.artistImage);
            else Glide.with(this).load(song.getThumbUrl())
                    .apply(new com.bumptech.glide.request.RequestOptions()
                            .placeholder(R.drawable.ic_music_thumbnail_new)
                            .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(15))
                            .error(R.drawable.ic_music_thumbnail_new)
                            .override(65, 65))
                    .into(binding.artistImage);

            // requireNonNull throws if getContext() returns null. The song request runs only when this
            // check is positive, the same check the list fragments make before fetching.
            if(com.kh.app.khmersongfree.network.NetworkUtils.getConnectionType(Objects.requireNonNull(getContext()))>0){
                updateViewCount(song.getSongId());
            }

            binding.musicTitle.setText(song.getTitle());

            // TextUtils.isEmpty is true for null as well as for an empty string, so either case
            // falls back to the artist.
            String album_artist;
            if (!TextUtils.isEmpty(song.getAlbums()))
                album_artist = song.getAlbums();
            else
                album_artist = song.getArtist();

            binding.albumTitle.setText(album_artist);
            // With marquee ellipsizing, a TextView scrolls only while it is selected, so this lets
            // a long title scroll.
            binding.musicTitle.setSelected(true);
        }
        return true;
    }

    /**
     * Only stores the position; nothing reaches the player until seekTo compares it.
     */
    public void setPlaylistIndex(int position) { this.playlistIndex = position; }

    /**
     * Example: with playlistIndex 2, the player at position 2 and startAt 30000, playback starts
     * at 30000. With the player at position 1, the same call plays from 0 instead.
     */
    public void seekTo(int startAt){
        // Ignored until onResume has fetched the player.
        if(player!=null){
            // Another item is playing: restart it instead of seeking to the requested position
            if(player.getCurrentPosition()!=playlistIndex){
                player.play(0L, false);
            }else{
                player.play(startAt, false);
            }
        }
    }

    @Override
    public boolean onProgressUpdated(com.devbrackets.android.playlistcore.event.MediaProgress progress) {
        // A zero getDuration() keeps durationPending set, so a later update can still set the maximum.
        if (durationPending && progress.getDuration() > 0) {
            durationPending = false;
            setProgressMax(progress.getDuration());
        }
        // Example: getDuration() 200000 times getBufferPercentFloat() 0.5 gives a secondary progress of 100000. The int cast
        // drops any fraction.
        binding.timeDurationBar.setSecondaryProgress((int) (progress.getDuration() * progress.getBufferPercentFloat()));
        binding.timeDurationBar.setProgress((int)progress.getPosition());
        return true;
    }

    /**
     * PAUSED, PREPARING and RETRIEVING show the play icon, and PLAYING shows pause. Any other
     * state, STOPPED included, leaves the button unchanged.
     */
    @Override
    public boolean onPlaybackStateChanged(com.devbrackets.android.playlistcore.service.PlaylistServiceCore.PlaybackState state) {
        switch (state) {
            case PAUSED:
            case PREPARING:
            case RETRIEVING:
                updatePlayState(false);
                break;
            case PLAYING:
                updatePlayState(true);
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * The button is enabled on every call, whichever icon is set.
     */
    private void updatePlayButton(boolean isPlaying) {
        int playPauseResId;

        if (isPlaying) {
            playPauseResId = R.drawable.playlistcore_ic_pause_sweet;
        } else {
            playPauseResId = R.drawable.playlistcore_ic_play_arrow_sweet;
        }
        binding.playPauseButton.setImageResource(playPauseResId);
        binding.playPauseButton.setEnabled(true);
    }

    /**
     * The reply is discarded: onSuccess is empty and onError defers to the base callback. An
     * exception while building or starting the request is caught and dropped, so a failed count
     * never interrupts onPlaylistItemChanged.
     */
    private void updateViewCount(String songId){
        try{
            UpdateViewRequest req = new UpdateViewRequest(getContext());
            req.setSongId(songId);
            req.setListener(new ResponseCallback<String>() {
                @Override
                public void onSuccess(String result) {
                }

                @Override
                public void onError(Exception error) {
                    super.onError(error);
                }
            });
            req.execute();
        }catch (Exception ignored){}
    }

    /**
     * Runs before onViewCreated, which uses binding. The false argument leaves adding the root to
     * the container to the framework.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle b) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_media_control, container, false);
        return binding.getRoot();
    }
}
