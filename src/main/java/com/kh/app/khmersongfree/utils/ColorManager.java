/*
 * Hands out a random entry from a fixed palette. DEFAULT is the only instance, because the
 * constructor is private.
 */
package com.kh.app.khmersongfree.utils;

import java.util.Random;

/**
 * Picks a colour for the lettered placeholder of an item without an image.
 */
public class ColorManager {

    public static final ColorManager DEFAULT = new ColorManager(new int[]{
            0xfff16364, 0xfff58559, 0xfff9a43e, 0xffe4c62e,
            0xff67bf74, 0xff59a2be, 0xff2093cd, 0xffad62a7
    });

    private final int[] colors;
    private final Random random = new Random();

    private ColorManager(int[] colors) {
        this.colors = colors;
    }

    public int getColor() {
        // nextInt(length) yields 0 to length-1, so the index is always in range. With eight
        // colours, each comes up with equal chance.
        return colors[random.nextInt(colors.length)];
    }
}
