/*
 * Holds the views of a player-controls layout as final fields: top, center and bottom containers,
 * live and time labels, a current-time label, a seek bar, and the pause, option, volume and
 * fullscreen buttons. The constructor only stores what a subclass passes in. Nothing here observes
 * data or changes the views.
 */
package com.kh.app.khmersongfree.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;

public abstract class PlayerControlsBinding2 extends ViewDataBinding {

    public final ImageButton fullscreenButton;
    public final LinearLayout bottomLayout;
    public final FrameLayout centerLayout;
    public final FrameLayout topLayout;
    public final TextView liveText;
    public final AppCompatImageButton optionButton;
    public final AppCompatImageButton pauseButton;
    public final SeekBar seekBar;
    public final TextView timeText;
    public final TextView currentTimeText;
    public final ImageButton volumeButton;
    /**
     * timeText and currentTimeText are adjacent parameters of the same type, as are several of the
     * buttons. A subclass that swaps them still compiles but fills the wrong field.
     */
    protected PlayerControlsBinding2(Object bindingComponent, View root,
                                     int localFieldCount, ImageButton fullscreenButton, LinearLayout bottomLayout, FrameLayout centerLayout,
                                     FrameLayout topLayout, TextView liveText, AppCompatImageButton optionButton,
                                     AppCompatImageButton pauseButton, SeekBar seekBar, TextView timeText, TextView currentTimeText, ImageButton volumeButton) {
        super(bindingComponent, root, localFieldCount);
        this.fullscreenButton = fullscreenButton;
        this.bottomLayout = bottomLayout;
        this.centerLayout = centerLayout;
        this.topLayout = topLayout;
        this.liveText = liveText;
        this.optionButton = optionButton;
        this.pauseButton = pauseButton;
        this.seekBar = seekBar;
        this.timeText = timeText;
        this.currentTimeText = currentTimeText;
        this.volumeButton = volumeButton;
    }
}
