package com.kh.app.khmersongfree.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.q.d.z;
import com.kh.app.khmersongfree.MyApp;
import com.kh.app.khmersongfree.R;
import com.kh.app.khmersongfree.lyrics.UpdateViewRequest;
import com.kh.app.khmersongfree.databinding.PlayerBinding;
import com.kh.app.khmersongfree.image.ImageLoader;
import com.kh.app.khmersongfree.model.SongItem;
import com.kh.app.khmersongfree.player.PlayerController;

import e.e.a.e.b.b_2;
import app.network.callback.c_2;

import java.util.Objects;

/**
 * Shows the repository player's current song, progress and play state, and sends the previous,
 * play/pause and next buttons to it.
 */
public class MediaControlFragment extends Fragment implements e.e.a.e.d.f_2<SongItem>, e.e.a.e.d.g_2 {

    private PlayerController player;
    private PlayerBinding binding;
    private int playlistIndex = 0;
    private boolean durationPending;

    /**
     * player stays null until O0 has run, so this is passed to M and N only after O0 has passed it
     * to F and G.
     */
    @Override
    public void J0() {
        super.J0();
        if (player != null) {
            player.M(this);
            player.N(this);
        }
    }

    @Override
    public void O0() {
        super.O0();
        // The player is fetched on every O0, and this is registered before syncPlayerState so the
        // views match the player at once.
        player = MyApp.Companion.getInstance().getRepository();
        player.F(this);
        player.G(this);
        syncPlayerState();
    }

    @Override
    public void onViewCreated(final View view, final Bundle b) {
        super.onViewCreated(view, b);
        // binding is set in onCreateView, which runs before this.
        bindControls();
    }

    private void updatePlayState(boolean isPlaying) {
        updatePlayButton(isPlaying);
    }

    /**
     * The bar's maximum is an int, so max is narrowed and must fit in int range.
     */
    private void setProgressMax(long max) {
        binding.timeDurationBar.setMax((int) max);
    }

    private void bindControls() {
        binding.skipPrevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                player.t();
            }
        });
        binding.playPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                player.s();
            }
        });
        binding.skipNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                player.r();
            }
        });
    }

    /**
     * Feeds the player's current song, state and progress through the same handlers the player
     * calls. A null snapshot, a STOPPED state or null progress leaves those views as they are.
     */
    private void syncPlayerState() {
        b_2<SongItem> snapshot = player.h();
        if (snapshot != null) {
            g(snapshot.a(), snapshot.b(), snapshot.c());
        }

        e.e.a.e.f.b_2.b_3 state = player.i();
        if (state != e.e.a.e.f.b_2.b_3.STOPPED) {
            q(state);
        }

        e.e.a.e.b.a progress = player.l();
        if (progress != null) {
            k(progress);
        }
    }

    @Override
    public boolean g(SongItem old, boolean hasNext, boolean hasPrevious) {
        // Makes k take the next positive c() as the bar maximum, since the previous song's length
        // no longer applies.
        durationPending = true;
        binding.skipNextButton.setEnabled(hasNext);
        binding.skipPrevButton.setEnabled(hasPrevious);

        if(old!=null) {
            // Type 3 thumbnails go through ImageLoader; every other type goes through Glide with
            // ic_music_thumbnail_new as fallback.
            if(old.getType()==3) new ImageLoader(t())
                    .load(old.getThumbUrl(), binding.artistImage);
            else Glide.with(this).q(old.getThumbUrl())
                    .a(new com.bumptech.glide.r.f_2()
                            .i(R.drawable.ic_music_thumbnail_new)
                            .m0(new com.bumptech.glide.load.q.d.i_2(), new z(15))
                            .Y(R.drawable.ic_music_thumbnail_new)
                            .X(65, 65))
                    .z0(binding.artistImage);

            // requireNonNull throws if t() returns null. The song request runs only when this
            // check is positive, the same check the list fragments make before fetching.
            if(e.f.a.f.a.a(Objects.requireNonNull(t()))>0){
                requestSongInfo(old.getSongId());
            }

            binding.musicTitle.setText(old.getTitle());

            String album_artist;
            // TextUtils.isEmpty is also true for null, so a null or empty album falls back to the
            // artist.
            if (!TextUtils.isEmpty(old.getAlbums()))
                album_artist = old.getAlbums();
            else
                album_artist = old.getArtist();

            binding.albumTitle.setText(album_artist);
            // A marquee-ellipsized TextView scrolls only while selected.
            binding.musicTitle.setSelected(true);
        }
        // Always true. With a null song, only the skip buttons and durationPending change.
        return true;
    }

    public void setPlaylistIndex(int position) { this.playlistIndex = position; }

    public void seekTo(int startAt){
        // Ignored until O0 has fetched the player.
        if(player!=null){
            // Another item is playing: restart it instead of seeking to the requested position
            if(player.j()!=playlistIndex){
                player.D(0L, false);
            }else{
                player.D(startAt, false);
            }
        }
    }

    @Override
    public boolean k(e.e.a.e.b.a progress) {
        // A zero c() keeps durationPending set, so a later update can still set the maximum.
        if (durationPending && progress.c() > 0) {
            durationPending = false;
            setProgressMax(progress.c());
        }
        // Example: c() 200000 times b() 0.5 gives a secondary progress of 100000. The int cast
        // drops any fraction.
        binding.timeDurationBar.setSecondaryProgress((int) (progress.c() * progress.b()));
        binding.timeDurationBar.setProgress((int)progress.d());
        return true;
    }

    @Override
    public boolean q(e.e.a.e.f.b_2.b_3 state) {
        // Paused, preparing and retrieving all show the play icon; any state not listed leaves the
        // button unchanged.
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

    private void requestSongInfo(String viewCount){
        try{
            // The result is not used: success does nothing, and any exception while building or
            // starting the request is caught, so the song display goes on.
            UpdateViewRequest req = new UpdateViewRequest(t());
            req.setViewCount(viewCount);
            req.setListener(new c_2<String>() {
                @Override
                public void b(String result) {
                }

                @Override
                public void a(Exception error) {
                    super.a(error);
                }
            });
            req.execute();
        }catch (Exception ignored){}
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle b) {
        // attachToParent is false because the fragment returns the root for its container to add.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_media_control, container, false);
        return binding.getRoot();
    }
}
