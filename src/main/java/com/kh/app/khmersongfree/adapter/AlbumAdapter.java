package com.kh.app.khmersongfree.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.b_2;
import com.bumptech.glide.load.q.d.i_2;
import com.bumptech.glide.load.q.d.z;
import com.bumptech.glide.r.f_2;
import com.kh.app.khmersongfree.R;
import com.kh.app.khmersongfree.model.Album;
import com.kh.app.khmersongfree.utils.KhmerTypefaceProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for albums. Rows are built in getView without a view holder, so each bind repeats
 * the findViewById lookups.
 */
public class AlbumAdapter extends BaseAdapter {
    private Context context;
    private List<Album> albums;

    public AlbumAdapter(Context context){
        this.context = context;
        this.albums = new ArrayList<>();
    }

    /**
     * Keeps one entry per album by equals: an equal album replaces the old one at its position,
     * otherwise the album is appended. The adapter is notified even when nothing changed.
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

    /**
     * Every row reports id 0.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled row view is reused; only a null one is inflated.
        if(view == null)
            view = LayoutInflater.from(context).inflate(R.layout.items_album, parent, false);

        AppCompatTextView title = (AppCompatTextView)view.findViewById(R.id.title_album);

        AppCompatImageView avatar = (AppCompatImageView)view.findViewById(R.id.avatar_album);

        Album album = (Album)getItem(position);
        title.setTypeface(KhmerTypefaceProvider.getInstance(context).getTypeface());
        title.setText(album.getName());

        // The same drawable resource is passed to both i and Y.
        b_2.t(context).q(album.getImageUrl()).a(new f_2().i(R.drawable.ic_music_thumbnail_new).Y(R.drawable.ic_music_thumbnail_new).X(110, 110).m0(new i_2(), new z(15))).z0(avatar);

        return view;
    }
}
