/*
 * Holds direct references to the views of an audio player screen so callers reach them without
 * looking them up: cover image, player view, loading indicator, song and album titles, position
 * and duration text, seek bar, the shuffle, previous, play-pause, next and repeat buttons, a
 * song-list button and an ad banner. A concrete subclass locates the views and passes them to the
 * constructor, which stores them in final fields. Nothing here observes data or changes the views.
 */
package com.kh.app.khmersongfree.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;
import com.kh.app.khmersongfree.utils.TextViewKhmerNokoraFont;
import com.valsazo.playerview.MusicPlayerView;

public abstract class AbstractAudioPlayerBinding extends ViewDataBinding {

    public final AdView adView;
    public final TextViewKhmerNokoraFont albumTitle;
    public final LinearLayout controlsContainer;
    public final TextView duration;
    public final AppCompatImageView audioImage;
    public final ProgressBar loading;
    public final ImageButton nextButton;
    public final ImageButton playPauseButton;
    public final TextView position;
    public final ImageButton previousButton;
    public final ImageButton repeatButton;
    public final SeekBar seekBar;
    public final ImageButton shuffleButton;
    public final MusicPlayerView playerView;
    public final TextViewKhmerNokoraFont musicTitle;
    public final ImageButton songList;
    /**
     * Parameters are in a different order from the field declarations, so a subclass must pass
     * each view at its named position. Swapping two views of the same type, such as nextButton and
     * previousButton, still compiles but points the fields at the wrong buttons.
     */
    protected AbstractAudioPlayerBinding(Object bindingComponent, View root,
                                         int localFieldCount, AdView adView, TextViewKhmerNokoraFont albumTitle,
                                         LinearLayout controlsContainer, TextView duration,
                                         AppCompatImageView audioImage, ProgressBar loading, ImageButton nextButton,
                                         ImageButton playPauseButton, TextView position, ImageButton previousButton,
                                         ImageButton repeatButton, SeekBar seekBar, ImageButton shuffleButton,
                                         MusicPlayerView playerView, TextViewKhmerNokoraFont musicTitle, ImageButton songList) {
        // localFieldCount sizes the base class's table of observed fields; zero means no model
        // objects are watched.
        super(bindingComponent, root, localFieldCount);
        this.adView = adView;
        this.albumTitle = albumTitle;
        this.controlsContainer = controlsContainer;
        this.duration = duration;
        this.audioImage = audioImage;
        this.loading = loading;
        this.nextButton = nextButton;
        this.playPauseButton = playPauseButton;
        this.position = position;
        this.previousButton = previousButton;
        this.repeatButton = repeatButton;
        this.seekBar = seekBar;
        this.shuffleButton = shuffleButton;
        this.playerView = playerView;
        this.musicTitle = musicTitle;
        this.songList = songList;
    }
}
