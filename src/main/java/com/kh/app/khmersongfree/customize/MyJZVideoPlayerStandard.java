/*
 * Subclasses the library's standard video player view and keeps its playback, state and touch
 * handling. Instances come only from layout inflation, through the two-argument constructor. Any
 * of the forwarding overrides can be changed to add behavior, but each must keep its super call,
 * or the state transition it stands for in the superclass would be skipped.
 */
package com.kh.app.khmersongfree.customize;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.kh.app.khmersongfree.R;

import cn.jzvd.JzvdStd;

/**
 * Only the layout and dissmissControlView differ from the superclass; every other override here just forwards to
 * super.
 */
public class MyJZVideoPlayerStandard extends JzvdStd {

    /**
     * This is the only constructor, and it takes XML attributes, so the player is created by
     * inflating a layout rather than built with a context alone.
     */
    public MyJZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        // The superclass inflates the layout returned here. It must contain the views the
        // superclass binds, including the bottom progress bar that dissmissControlView hides.
        return R.layout.jz_layout_std;
    }

    @Override
    public void onInfo(int screen, int type) {
        super.onInfo(screen, type);
    }

    @Override
    public void init(Context context) {
        super.init(context);
    }

    /**
     * Does not call super.dissmissControlView, so only bottomProgressBar is hidden here and whatever the superclass does in dissmissControlView is
     * skipped.
     */
    @Override
    public void dissmissControlView() {
        bottomProgressBar.setVisibility(GONE);
    }

    @Override
    public void startVideo() {
        super.startVideo();
    }

    @Override
    public void setScreenTiny() {
        super.setScreenTiny();
    }

    @Override
    public void onError(int progress, int state) {
        super.onError(progress, state);
    }

    @Override
    public void gotoFullscreen() {
        super.gotoFullscreen();
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void onStateError() {
        super.onStateError();
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns the superclass's result unchanged, so whether a touch is consumed stays exactly
        // as in the superclass.
        return super.onTouch(v,event);

    }
}
