/*
 * Supplies rows for a list-style adapter view showing playlist names in the Khmer typeface, one
 * row per distinct playlist added through addPlaylist.
 */
package com.kh.app.khmersongfree.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatTextView;

import com.kh.app.khmersongfree.R;
import com.kh.app.khmersongfree.listener.ItemClickListener2;
import com.kh.app.khmersongfree.entity.Playlist;
import com.kh.app.khmersongfree.utils.KhmerTypefaceProvider;

import java.util.ArrayList;
import java.util.List;

public class PlaylistAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    private List<Playlist> playlists;
    private ItemClickListener2<Playlist> listener;

    public PlaylistAdapter(Context context){
        this.context = context;
        playlists = new ArrayList<>();
    }

    /**
     * A playlist equal, by equals, to one already listed is skipped, so adding it twice still
     * gives one row. The view is refreshed either way.
     */
    public void addPlaylist(Playlist playlist){
        if(!playlists.contains(playlist))
            playlists.add(playlist);

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return playlists.size();
    }

    @Override
    public Object getItem(int position) {
        return playlists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled row is reused when one is passed in. Otherwise a new row is inflated without
        // being attached to parent.
        if(view == null)
            view = LayoutInflater.from(context).inflate(R.layout.item_add_playlist, parent, false);

        AppCompatTextView name = (AppCompatTextView)view.findViewById(R.id.playlist_name);

        Playlist playlist = (Playlist)getItem(position);
        // The typeface is set on every call, since the row may have been recycled from another
        // position.
        name.setTypeface(KhmerTypefaceProvider.getInstance(context).getTypeface());
        name.setText(playlist.getName());
        return view;
    }

    @Override
    public void onClick(View view) {
        // Reads the playlist stored on the clicked view under a fixed tag key and passes it on
        // only when a listener is present.
        if(listener != null){
            Playlist playlist = (Playlist)view.getTag(-2377);
            listener.onItemClick(playlist);
        }
    }
}
