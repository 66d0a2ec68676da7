/*
 * Feeds a list-style adapter view with album rows, each showing the album name in the Khmer
 * typeface and a rounded, cropped cover loaded through Glide. Callers push albums one at a time
 * with addAlbum or empty the list with clear. Each change calls notifyDataSetChanged, so the view
 * asks getCount and getView again.
 */
package com.kh.app.khmersongfree.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.kh.app.khmersongfree.R;
import com.kh.app.khmersongfree.model.Album;
import com.kh.app.khmersongfree.utils.KhmerTypefaceProvider;

import java.util.ArrayList;
import java.util.List;

public class AlbumAdapter extends BaseAdapter {
    private Context context;
    private List<Album> albums;

    public AlbumAdapter(Context context){
        this.context = context;
        this.albums = new ArrayList<>();
    }

    /**
     * Keeps each album once. indexOf compares with Album.equals, so an album equal to one already
     * held replaces it at the same index, and a list of 3 stays at 3. Any other album is appended
     * at the end. The size check only skips the search when the list is empty.
     */
    public void addAlbum(Album album){
        if(albums.size() > 0){
            int index = albums.indexOf(album);
            if(index > -1){
                this.albums.set(index, album);
            }
            else{
                this.albums.add(album);
            }
        }
        else{
            this.albums.add(album);
        }
        notifyDataSetChanged();
    }

    public void clear(){
        if(albums.size() > 0){
            albums.clear();
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return albums.size();
    }

    @Override
    public Object getItem(int position) {
        return albums.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled row passed in by the view is reused. A new row is inflated only when view is
        // null; parent supplies layout params, and the row is not attached to it.
        if(view == null)
            view = LayoutInflater.from(context).inflate(R.layout.items_album, parent, false);

        AppCompatTextView title = (AppCompatTextView)view.findViewById(R.id.title_album);

        AppCompatImageView avatar = (AppCompatImageView)view.findViewById(R.id.avatar_album);

        Album album = (Album)getItem(position);
        // The typeface and text are set on every call, because a recycled row may last have shown
        // any other position. The cover request asks Glide for a 110 by 110 image, center-cropped
        // and then rounded with a 15 pixel radius.
        title.setTypeface(KhmerTypefaceProvider.getInstance(context).getTypeface());
        title.setText(album.getName());

        // The same drawable resource is passed to both error and placeholder.
        Glide.with(context).load(album.getImageUrl()).apply(new RequestOptions().error(R.drawable.ic_music_thumbnail_new).placeholder(R.drawable.ic_music_thumbnail_new).override(110, 110).transform(new CenterCrop(), new RoundedCorners(15))).into(avatar);

        return view;
    }
}
