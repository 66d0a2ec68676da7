/*
 * Lists artists built from on-device tracks in a RecyclerView. Each card shows the artist name, a
 * song count and an avatar that ImageLoader draws from the first song's file path. Every artist
 * added goes into both artists and filteredArtists, and the displayed items, positions and click
 * lookup come from filteredArtists. A tap passes the bound ArtistItem to the listener set through
 * setListener. A name filter that rebuilds the displayed list from artists is also defined.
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
import com.kh.app.khmersongfree.model.ArtistItem;
import com.kh.app.khmersongfree.model.local.LocalTrack;
import com.kh.app.khmersongfree.utils.KhmerTypefaceProvider;

import java.util.ArrayList;
import java.util.List;

public class LocalArtistAdapter extends RecyclerView.Adapter<LocalArtistAdapter.LocalArtistViewHolder> implements View.OnClickListener{

    private Context context;
    private List<ArtistItem> artists;
    private LayoutInflater inflater;
    private List<ArtistItem> filteredArtists;
    private ItemClickListener2<ArtistItem> listener;
    /**
     * The field is static so the static holder can use it. It is shared across instances, and
     * every constructor call replaces it with a new loader built from that adapter's context.
     */
    private static ImageLoader imageLoader;

    public LocalArtistAdapter(Context context){
        this.context = context;
        artists = new ArrayList<>();
        filteredArtists = new ArrayList<>();
        imageLoader = new ImageLoader(context);
    }

    /**
     * An artist equal, by equals, to one already held is skipped rather than replaced, in each
     * list separately. A refresh is still requested.
     */
    public void addArtist(ArtistItem artist){
        if(!artists.contains(artist))
            artists.add(artist);

        if(!filteredArtists.contains(artist))
            filteredArtists.add(artist);

        notifyDataSetChanged();
    }

    /**
     * The position indexes the displayed list, so it can differ from the order in artists once a
     * search has run.
     */
    public ArtistItem getArtist(int position){
        return filteredArtists.get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull LocalArtistViewHolder holder, int position) {
        holder.bind(getArtist(position));
        holder.view.setOnClickListener(this);
        // Stored under the same fixed key that onClick reads, and set on every bind, so a recycled
        // card always reports its current artist.
        holder.view.setTag(-21123, getArtist(position));
    }

    @NonNull
    @Override
    public LocalArtistViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is lazily created and kept for all later cards.
        if(inflater == null){
            inflater = LayoutInflater.from(context);
        }
        View view = inflater.inflate(R.layout.local_artist_card, parent, false);
        return new LocalArtistViewHolder(view);
    }

    public void setListener(ItemClickListener2<ArtistItem> listener){
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        if(filteredArtists == null)
            return 0;
        else
            return filteredArtists.size();
    }

    @Override
    public void onClick(View view) {
        if(listener != null){
            ArtistItem artist = (ArtistItem)view.getTag(-21123);
            listener.onItemClick(artist);
        }
    }

    static class LocalArtistViewHolder extends RecyclerView.ViewHolder{
        private View view;
        private ImageView avatar;
        private TextView name;
        private TextView trackCount;

        public LocalArtistViewHolder(@NonNull View itemView) {
            super(itemView);
            this.view = itemView;
            name = (TextView)itemView.findViewById(R.id.singer_name);
            avatar = (ImageView)itemView.findViewById(R.id.singer_avatar);
            trackCount = (TextView)itemView.findViewById(R.id.total_track);
        }


        public void bind(ArtistItem artist){
            name.setTypeface(KhmerTypefaceProvider.getInstance(name.getContext()).getTypeface());
            trackCount.setTypeface(KhmerTypefaceProvider.getInstance(trackCount.getContext()).getTypeface());
            name.setText(artist.getName());
            // Chooses the label by count: 5 songs gives "(5 Songs)", and 1 song gives "(1 Song)".
            if(artist.getSongs().size() > 1){
                trackCount.setText("(" + artist.getSongs().size() + " Songs)");
            }
            else{
                trackCount.setText("(" + artist.getSongs().size() + " Song)");
            }
            // The artist must have at least one song, because get(0) throws on an empty list. The
            // avatar comes from the first track's file path.
            LocalTrack song = artist.getSongs().get(0);
            imageLoader.load(song.getPath(), avatar);
        }
    }


    private class LocalArtistFilter extends Filter {

        @Override
        protected Filter.FilterResults performFiltering(CharSequence charSequence) {
            // Both the search text and each name are lowercased, so "sok" matches "SOK Dara". An
            // empty search keeps all artists, and the constraint must not be null.
            String searchedText = charSequence
                    .toString().toLowerCase();

            Filter.FilterResults filter = new Filter.FilterResults();

            List<ArtistItem> tempList = new ArrayList<>(artists.size());

            // The loop iterates artists without locking, so it relies on addArtist not changing
            // the list at the same time. The contains check prevents a duplicate entry.
            for(ArtistItem artist : artists){
                if(artist.getName().toLowerCase().contains(searchedText) && !tempList.contains(artist))
                    tempList.add(artist);
            }


            filter.values = tempList;
            filter.count = tempList.size();

            return filter;
        }

        @Override
        protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
            // The displayed list is replaced by the results, and artists is kept whole for the
            // next search.
            filteredArtists = (List<ArtistItem>) results.values;
            notifyDataSetChanged();
        }
    }
}
