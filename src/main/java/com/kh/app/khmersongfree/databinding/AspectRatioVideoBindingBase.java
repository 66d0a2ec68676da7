/*
 * Base binding that holds fixed references to a progress bar, a relative layout, an image view and
 * an AspectRatioVideoView, all assigned once in the constructor. It declares no variables, so a
 * subclass only has to supply the views.
 */
package com.kh.app.khmersongfree.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AspectRatioVideoBindingBase extends ViewDataBinding {

    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RelativeLayout layout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView;
    @NonNull
    public final com.kh.app.khmersongfree.widget.AspectRatioVideoView videoView;

    /**
     * _localFieldCount goes to ViewDataBinding unchanged and tells it how many observable slots
     * the subclass registers.
     */
    protected AspectRatioVideoBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , ProgressBar progressBar
            , RelativeLayout layout
            , androidx.appcompat.widget.AppCompatImageView imageView
            , com.kh.app.khmersongfree.widget.AspectRatioVideoView videoView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.layout = layout;
        this.imageView = imageView;
        this.videoView = videoView;
    }
}
