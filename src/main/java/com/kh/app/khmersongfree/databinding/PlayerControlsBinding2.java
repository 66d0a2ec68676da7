package com.kh.app.khmersongfree.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a player controls layout that holds eleven child views. It has no variables.
 */
public abstract class PlayerControlsBinding2 extends ViewDataBinding {

    public final ImageButton backButton;
    public final LinearLayout controlsRow;
    public final FrameLayout leftFrame;
    public final FrameLayout rightFrame;
    public final TextView label;
    public final AppCompatImageButton firstButton;
    public final AppCompatImageButton secondButton;
    public final SeekBar seekBar;
    public final TextView firstText;
    public final TextView secondText;
    public final ImageButton actionButton;
    /**
     * The parameter order is fixed. Several parameters share a type (ImageButton,
     * AppCompatImageButton, FrameLayout, TextView), so a swapped argument still compiles but wires
     * the wrong view.
     */
    protected PlayerControlsBinding2(Object bindingComponent, View root,
                                     int localFieldCount, ImageButton backButton, LinearLayout controlsRow, FrameLayout leftFrame,
                                     FrameLayout rightFrame, TextView label, AppCompatImageButton firstButton,
                                     AppCompatImageButton secondButton, SeekBar seekBar, TextView firstText, TextView secondText, ImageButton actionButton) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.controlsRow = controlsRow;
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
        this.label = label;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.seekBar = seekBar;
        this.firstText = firstText;
        this.secondText = secondText;
        this.actionButton = actionButton;
    }
}
