/*
 * Picks a Glide model for a cover path and loads it into a view. A path beginning with "/" is
 * treated as a local audio file and swapped for its embedded picture bytes. Any other path,
 * including a URL or null, goes to Glide unchanged. Any exception while reading the file leaves
 * the model null.
 */
package com.kh.app.khmersongfree.image;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.kh.app.khmersongfree.R;

/**
 * Loads a cover into an ImageView: the art embedded in a local file (a path starting with "/"),
 * or an image URL. Without one, the default thumbnail shows.
 */
public class ImageLoader {

    private final Context context;

    public ImageLoader(Context context) {
        this.context = context;
    }

    public void load(String path, ImageView imageView) {
        Object model = path;
        if (path != null && path.startsWith("/")) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);
                // getEmbeddedPicture returns null when the file carries no art, so that case ends
                // the same as a read failure.
                model = retriever.getEmbeddedPicture();
                retriever.release();
            } catch (Exception e) {
                model = null;
            }
        }
        // The placeholder and error images are the same thumbnail, so the view shows it while
        // loading and also when the model is null or fails to load.
        Glide.with(context)
                .load(model)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.ic_music_thumbnail_new)
                        .error(R.drawable.ic_music_thumbnail_new))
                .into(imageView);
    }
}
