package com.kh.app.khmersongfree.customize;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.kh.app.khmersongfree.R;

import d.a.v;

/**
 * Only the layout and y0 differ from the superclass; every other override here just forwards to
 * super.
 */
public class MyJZVideoPlayerStandard extends v {

    public MyJZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jz_layout_std;
    }

    @Override
    public void y(int screen, int type) {
        super.y(screen, type);
    }

    @Override
    public void s(Context context) {
        super.s(context);
    }

    /**
     * Does not call super.y0, so only n0 is hidden here and whatever the superclass does in y0 is
     * skipped.
     */
    @Override
    public void y0() {
        n0.setVisibility(GONE);
    }

    @Override
    public void b0() {
        super.b0();
    }

    @Override
    public void c0() {
        super.c0();
    }

    @Override
    public void A(int progress, int state) {
        super.A(progress, state);
    }

    @Override
    public void K() {
        super.K();
    }

    @Override
    public void B() {
        super.B();
    }

    @Override
    public void H() {
        super.H();
    }

    @Override
    public void I() {
        super.I();
    }

    @Override
    public void F() {
        super.F();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void G() {
        super.G();
    }

    @Override
    public void E() {
        super.E();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return super.onTouch(v,event);

    }
}
