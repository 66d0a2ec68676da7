/*
 * Shows albums built from on-device tracks in a RecyclerView. Each card shows the album name, a
 * song count and a cover that ImageLoader draws from the first song's file path. Both albums and
 * filteredAlbums receive every newly added album, while displayed content, positions and click
 * lookup come only from filteredAlbums. Tapping a card sends its AlbumItem to the listener given
 * to setListener.
 */
package com.kh.app.khmersongfree.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kh.app.khmersongfree.R;
import com.kh.app.khmersongfree.listener.ItemClickListener2;
import com.kh.app.khmersongfree.image.ImageLoader;
import com.kh.app.khmersongfree.model.AlbumItem;
import com.kh.app.khmersongfree.model.local.LocalTrack;
import com.kh.app.khmersongfree.utils.KhmerTypefaceProvider;

import java.util.ArrayList;
import java.util.List;

public class LocalAlbumAdapter extends RecyclerView.Adapter<LocalAlbumAdapter.LocalAlbumViewHolder> implements View.OnClickListener {
    private Context context;
    private List<AlbumItem> albums;
    private LayoutInflater inflater;
    private List<AlbumItem> filteredAlbums;
    private ItemClickListener2<AlbumItem> listener;
    /**
     * The field is static so the static view holder can reach it, and it is shared by every
     * instance. Each new adapter assigns a fresh loader, so all holders use the loader of the
     * adapter built last.
     */
    private static ImageLoader imageLoader;

    public LocalAlbumAdapter(Context context){
        this.context = context;
        albums = new ArrayList<>();
        filteredAlbums = new ArrayList<>();
        imageLoader = new ImageLoader(context);
    }

    /**
     * An album already present, by equals, is left as it is rather than replaced. The list is
     * still refreshed.
     */
    public void addAlbum(AlbumItem album){
        if(!albums.contains(album))
            albums.add(album);

        if(!filteredAlbums.contains(album))
            filteredAlbums.add(album);

        notifyDataSetChanged();
    }

    /**
     * The position counts in the displayed list.
     */
    public AlbumItem getAlbum(int position){
        return filteredAlbums.get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull LocalAlbumViewHolder holder, int position) {
        holder.bind(getAlbum(position));
        holder.view.setOnClickListener(this);
        // The tag key is shared with onClick, which reads the AlbumItem back under the same key.
        holder.view.setTag(-20123, getAlbum(position));
    }

    @NonNull
    @Override
    public LocalAlbumViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created once, on the first card, and reused afterwards.
        if(inflater == null){
            inflater = LayoutInflater.from(context);
        }
        View view = inflater.inflate(R.layout.items_local_album, parent, false);
        return new LocalAlbumViewHolder(view);
    }

    public void setListener(ItemClickListener2<AlbumItem> listener){
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        if(filteredAlbums == null)
            return 0;
        else
            return filteredAlbums.size();
    }

    @Override
    public void onClick(View view) {
        if(listener != null){
            AlbumItem album = (AlbumItem)view.getTag(-20123);
            listener.onItemClick(album);
        }
    }

    static class LocalAlbumViewHolder extends RecyclerView.ViewHolder {

        private View view;
        private ImageView cover;
        private TextView title;
        private TextView trackCount;

        public LocalAlbumViewHolder(@NonNull View itemView) {
            super(itemView);
            this.view = itemView;
            title = (TextView)itemView.findViewById(R.id.title_album);
            cover = (ImageView)itemView.findViewById(R.id.avatar_album);
            trackCount = (TextView)itemView.findViewById(R.id.total_track);
        }


        public void bind(AlbumItem item){
            title.setTypeface(KhmerTypefaceProvider.getInstance(title.getContext()).getTypeface());
            trackCount.setTypeface(KhmerTypefaceProvider.getInstance(trackCount.getContext()).getTypeface());
            title.setText(item.getName());
            // Picks singular or plural: three songs shows "(3 Songs)", and one song shows "(1
            // Song)".
            if(item.getSongs().size() > 1){
                trackCount.setText("(" + item.getSongs().size() + " Songs)");
            }
            else{
                trackCount.setText("(" + item.getSongs().size() + " Song)");
            }
            // The item must hold at least one song, because get(0) throws on an empty list. The
            // cover is drawn from the first track's file path.
            LocalTrack song = item.getSongs().get(0);
            imageLoader.load(song.getPath(), cover);
        }
    }

    private class LocalAlbumFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            // Lowercasing makes the search case-insensitive, and an empty search keeps every album
            // because contains("") is true. The constraint must be non-null.
            String searchedText = charSequence
                    .toString().toLowerCase();

            FilterResults filter = new FilterResults();

            List<AlbumItem> tempList = new ArrayList<>(albums.size());

            // The loop reads albums without a lock, so addAlbum must not run at the same time.
            for(AlbumItem album : albums){
                if(album.getName().toLowerCase().contains(searchedText) && !tempList.contains(album))
                    tempList.add(album);
            }


            filter.values = tempList;
            filter.count = tempList.size();

            return filter;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The displayed list becomes the result list, and albums keeps the full set for later
            // searches.
            filteredAlbums = (List<AlbumItem>) results.values;
            notifyDataSetChanged();
        }
    }
}
