/*
 * Lazily created single holder of the Battambang font asset. The font is loaded once, from the
 * first context passed to getInstance, and later contexts are ignored. createSpannable wraps text
 * so the whole string renders in that font.
 */
package com.kh.app.khmersongfree.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

public class KhmerTypefaceProvider {

    private static KhmerTypefaceProvider instance;
    private Typeface typeface;

    // Singleton constructor
    @SuppressWarnings(value = {"WeakerAccess"})
    private KhmerTypefaceProvider(Context context) {
        typeface = Typeface.createFromAsset(context.getAssets(), "Battambang-Regular.ttf");
    }

    public static KhmerTypefaceProvider getInstance(Context context) {
        if (instance == null) {
            instance = new KhmerTypefaceProvider(context);
        }
        return instance;
    }

    // Method to create SpannableStringBuilder with custom font
    public SpannableStringBuilder createSpannable(String text) {
        SpannableStringBuilder spannable = new SpannableStringBuilder(text);
        spannable.setSpan(new CustomTypefaceSpan("", typeface), 0, spannable.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannable;
    }

    public Typeface getTypeface() {
        return typeface;
    }

}
