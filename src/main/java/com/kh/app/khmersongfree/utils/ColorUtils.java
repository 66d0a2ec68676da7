/*
 * Color helpers on packed ARGB ints: darken scales the HSV value by 0.9, and isLight judges
 * brightness by weighted luminance.
 */
package com.kh.app.khmersongfree.utils;

import android.graphics.Color;

public class ColorUtils {

    public static int darken(int color) {
        return adjustBrightness(color, 0.9f);
    }

    public static boolean isLight(int color) {
        int R = Color.red(color);
        int G = Color.green(color);
        int B = Color.blue(color);

        // Perceived darkness from the weighted luminance, in the range 0..1
        double darkness = 1 - (R * 0.299 + G * 0.587 + B * 0.114) / 255;

        // Light means luminance above 60%. White gives darkness 0 and is light; gray 128 gives 1 -
        // 128/255 ≈ 0.50 and is not.
        return darkness < 0.4;
    }

    public static int adjustBrightness(int color, float factor) {
        if (factor == 1) {
            return color;
        }

        int alpha = Color.alpha(color);

        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= factor;

        // HSVToColor returns an opaque color, so the original alpha is put back in the top byte.
        return color = (alpha << 24) + (0x00FFFFFF & Color.HSVToColor(hsv));
    }
}
