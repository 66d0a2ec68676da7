/*
 * Process-wide cache of typefaces keyed by asset name, so each font file is loaded once. A failed
 * load returns null and is not stored, so the next call tries again.
 */
package com.kh.app.khmersongfree.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

public class TypefaceCache {

    private static HashMap<String, Typeface> cache = new HashMap<>();

    public static Typeface loadTypeface(String typefaceName, Context context) {
        Typeface typeface = cache.get(typefaceName);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), typefaceName);
            } catch (Exception e) {
                return null;
            }
            cache.put(typefaceName, typeface);
        }
        return typeface;
    }
}
