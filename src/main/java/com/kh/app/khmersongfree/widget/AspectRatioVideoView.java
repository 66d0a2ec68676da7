/*
 * Overrides measuring so that the height is always derived from the width it is given.
 */
package com.kh.app.khmersongfree.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * A VideoView whose height follows its width at 16:9.
 */
public class AspectRatioVideoView extends VideoView {
    public AspectRatioVideoView(Context context) {
        super(context);
    }

    public AspectRatioVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AspectRatioVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height spec is ignored. A width of 1080 gives 1080*9/16 = 607 after integer
        // division.
        setMeasuredDimension(width, width * 9 / 16);
    }
}
