/*
 * Binding helpers that load images into image views with Glide and set the color and visibility of
 * text views. Every image loader shows the same drawable while the load runs and again if it
 * fails. The loaders differ only in whether they decode to a bitmap and in their crop, corner and
 * size options. applyTitleColor reads the current item from the app's PlayerController and colors
 * the title that matches it with colorAccent.
 */
package com.kh.app.khmersongfree.binding.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.kh.app.khmersongfree.MyApp;
import com.kh.app.khmersongfree.R;
import com.kh.app.khmersongfree.model.SongItem;
import com.kh.app.khmersongfree.player.PlayerController;

import kotlin.text.StringsKt;

public final class ViewBindings {

    /**
     * Decodes the URL as a bitmap, showing ic_music_thumbnail_new while loading and on failure;
     * Glide.with binds the request to the lifecycle of the view's context.
     */
    public static final void loadThumbnail(AppCompatImageView imageView, String url) {
        Glide.with(imageView.getContext()).asBitmap().load(url).apply(new RequestOptions().placeholder(R.drawable.ic_music_thumbnail_new).error(R.drawable.ic_music_thumbnail_new)).into(imageView);
    }

    // Highlights the title of the song that is currently playing.
    public static final void applyTitleColor(AppCompatTextView appText, SongItem song) {
        int color;
        try {
            // A null or empty song id skips the player lookup, so only the tv_title check below
            // picks the color.
            if (TextUtils.isEmpty(song.getSongId())) {
                // View.findViewById also checks the view's own id, so on a text view this tests
                // whether appText itself is tv_title; such views get color_title1 and all others
                // get colorNormal.
                color = appText.findViewById(R.id.tv_title) != null ? ContextCompat.getColor(appText.getContext(), R.color.color_title1) : ContextCompat.getColor(appText.getContext(), R.color.colorNormal);
            } else {
                // The repository is read twice. If it or the item from getCurrentItem() is null, the color
                // falls back to the tv_title or normal rule.
                PlayerController holder = MyApp.Companion.getInstance().getRepository();
                if ((holder == null ? null : holder.getCurrentItem()) != null) {
                    PlayerController holder2 = MyApp.Companion.getInstance().getRepository();
                    SongItem playing = holder2 == null ? null : holder2.getCurrentItem();
                    // StringsKt.equals with ignoreCase false is case-sensitive and accepts nulls;
                    // the song id is non-empty here, so a null playing id never matches. For
                    // example, playing id abc against song id ABC gives no accent.
                    if (StringsKt.equals(playing == null ? null : playing.getSongId(), song.getSongId(), false)) {
                        color = ContextCompat.getColor(appText.getContext(), R.color.colorAccent);
                    } else if (appText.findViewById(R.id.tv_title) != null) {
                        color = ContextCompat.getColor(appText.getContext(), R.color.color_title1);
                    } else {
                        color = ContextCompat.getColor(appText.getContext(), R.color.colorNormal);
                    }
                } else {
                    if (appText.findViewById(R.id.tv_title) != null) {
                        color = ContextCompat.getColor(appText.getContext(), R.color.color_title1);
                    } else {
                        color = ContextCompat.getColor(appText.getContext(), R.color.colorNormal);
                    }
                }
            }
            appText.setTextColor(color);
        } catch (Exception e) {
            // Any exception, such as a null song, is printed and the text keeps whatever color it
            // had before.
            e.printStackTrace();
        }
    }

    public static final void setTextVisible(AppCompatTextView appText, int check) {
        // Only 0 shows the text; any other value uses INVISIBLE, which hides it but, unlike GONE,
        // keeps its space in the layout.
        appText.setVisibility(check == 0 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Builds the same request as loadThumbnail: a bitmap with the same placeholder and error
     * drawable.
     */
    public static final void loadThumbnailPlain(AppCompatImageView imageView, String url) {
        Glide.with(imageView.getContext()).asBitmap().load(url).apply(new RequestOptions().placeholder(R.drawable.ic_music_thumbnail_new).error(R.drawable.ic_music_thumbnail_new)).into(imageView);
    }

    public static final void loadCircleImage(AppCompatImageView imageView, String url) {
        // Loads without asBitmap, so Glide may deliver animated drawables; CircleCrop clips the
        // result to a circle, and ic_default_track shows while loading and on error.
        Glide.with(imageView.getContext()).load(url).apply(new RequestOptions().transform(new CircleCrop()).placeholder(R.drawable.ic_default_track).error(R.drawable.ic_default_track)).into(imageView);
    }

    public static final void loadRoundedThumbnail(AppCompatImageView imageView, String url) {
        // CenterCrop runs before RoundedCorners, so the corners are rounded on the cropped image;
        // override decodes at 110 by 110 pixels, and the 15-pixel radius applies to that square.
        Glide.with(imageView.getContext()).asBitmap().load(url).apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(15)).override(110, 110).placeholder(R.drawable.ic_music_thumbnail_new).error(R.drawable.ic_music_thumbnail_new)).into(imageView);
    }

    public static final void loadRoundedImage(AppCompatImageView imageView, String url) {
        // The same as loadRoundedThumbnail, but without asBitmap() and the fixed size.
        Glide.with(imageView.getContext()).load(url).apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(15)).placeholder(R.drawable.ic_music_thumbnail_new).error(R.drawable.ic_music_thumbnail_new)).into(imageView);
    }
}
