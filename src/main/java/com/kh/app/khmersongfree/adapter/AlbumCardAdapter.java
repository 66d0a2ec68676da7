/*
 * Drives a RecyclerView of album cards whose contents can be narrowed by a name search. Two lists
 * are kept: albums holds everything added, and filteredAlbums holds what is shown. Positions, item
 * counts and clicks all go through filteredAlbums. addAlbum writes into both lists. The filter
 * rebuilds the shown list from albums on a worker thread and swaps it in on the UI thread. A tap
 * reaches the registered listener through a tag that is stored on each card at bind time.
 */
package com.kh.app.khmersongfree.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.kh.app.khmersongfree.R;
import com.kh.app.khmersongfree.listener.ItemClickListener2;
import com.kh.app.khmersongfree.model.Album;
import com.kh.app.khmersongfree.utils.ColorManager;
import com.kh.app.khmersongfree.utils.KhmerTypefaceProvider;
import com.kh.app.khmersongfree.widget.TextDrawable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The adapter is its own click listener, so one instance serves every card, and the tapped album
 * is read back from the card's tag.
 */
public class AlbumCardAdapter extends RecyclerView.Adapter<AlbumCardAdapter.AlbumCardViewHolder> implements View.OnClickListener, Filterable {
    private Context context;
    private List<Album> albums;
    private LayoutInflater inflater;
    private List<Album> filteredAlbums;
    private ItemClickListener2<Album> listener;
    /**
     * One filter is created with the adapter, and getFilter returns that same instance every time.
     */
    private AlbumCardFilter filter = new AlbumCardFilter();

    public AlbumCardAdapter(Context context){
        this.context = context;
        // Synchronized, because the filter reads it on a worker thread while albums are added here.
        albums = Collections.synchronizedList(new ArrayList<>());
        filteredAlbums = new ArrayList<>();
    }

    /**
     * Applies replace-or-append to each list separately. An album equal, by equals, to one already
     * present takes that index, and any other album is appended. For example, re-adding the second
     * of three albums leaves both lists at three, with the new object at index 1.
     */
    public void addAlbum(Album album){
        int index;
        if(albums.size() > 0){
            index = albums.indexOf(album);
            if(index > -1){
                albums.set(index, album);
            }
            else
                albums.add(album);
        }
        else
            albums.add(album);


        if(filteredAlbums.size() > 0){
            index = filteredAlbums.indexOf(album);
            if(index > -1){
                filteredAlbums.set(index, album);
            }
            else
                filteredAlbums.add(album);
        }
        else
            filteredAlbums.add(album);
        notifyDataSetChanged();
    }

    public void clear(){
        if(albums.size() > 0)
            albums.clear();

        if(filteredAlbums.size() > 0)
            filteredAlbums.clear();

        notifyDataSetChanged();
    }

    /**
     * Positions count in the shown list, so while a search is active position 0 is the first
     * match, not the first album added.
     */
    public Album getAlbum(int position){
        return filteredAlbums.get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull AlbumCardAdapter.AlbumCardViewHolder holder, int position) {
        holder.bind(getAlbum(position));
        holder.view.setOnClickListener(this);
        // The album is stored under a fixed tag key. onClick reads it back with the same key, so
        // the two keys must stay identical.
        holder.view.setTag(-2229, getAlbum(position));
    }

    @NonNull
    @Override
    public AlbumCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created on the first card and reused for every later one.
        if(inflater == null){
            inflater = LayoutInflater.from(context);
        }
        View view = inflater.inflate(R.layout.item_list_album_card, parent, false);
        return new AlbumCardViewHolder(view);
    }

    public void setListener(ItemClickListener2<Album> listener){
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
    public Filter getFilter() {
        return filter;
    }

    @Override
    public void onClick(View view) {
        if(listener != null){
            // The tag holds the album bound most recently to this card view, so recycled cards
            // still report their current album.
            Album album = (Album)view.getTag(-2229);
            listener.onItemClick(album);
        }
    }

    static class AlbumCardViewHolder extends RecyclerView.ViewHolder{
        private View view;
        private AppCompatImageView avatar;
        private AppCompatTextView name;

        public AlbumCardViewHolder(View view){
            super(view);
            this.view = view;
            name = (AppCompatTextView)view.findViewById(R.id.album_name);
            avatar = (AppCompatImageView)view.findViewById(R.id.album_avatar);
        }

        public void bind(Album album){
            name.setTypeface(KhmerTypefaceProvider.getInstance(name.getContext()).getTypeface());
            name.setText(album.getName());
            // A non-empty URL is loaded through Glide at 250 by 250, center-cropped and rounded. A
            // null or empty URL counts as empty for TextUtils.isEmpty and takes the text-drawable
            // branch, so no request is made.
            if(!TextUtils.isEmpty(album.getImageUrl())){
                Glide.with(view.getContext()).load(album.getImageUrl()).apply(new RequestOptions().error(R.drawable.ic_album).placeholder(R.drawable.ic_album).override(250, 250).transform(new CenterCrop(), new RoundedCorners(15))).into(avatar);
            }
            else{
                // no image: draw the album name on a colored placeholder
                int color = ColorManager.DEFAULT.getColor();
                TextDrawable drawable = TextDrawable.builder().beginConfig().applyDefaults().endConfig().build(album.getName(), color);
                avatar.setImageDrawable(drawable);
            }
        }
    }

    private class AlbumCardFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            // Both the search text and each name are lowercased, so matching ignores case: "love"
            // keeps "My LOVE Song". An empty search keeps every album, because contains("") is
            // true. The constraint must not be null, since toString is called on it.
            String searchedText = charSequence
                    .toString().toLowerCase();

            FilterResults filter = new FilterResults();

            // The capacity uses the full album count as the upper bound on matches.
            List<Album> tempList = new ArrayList<>(albums.size());

            // Iterating a synchronized list needs a lock on the list itself. Without it, an
            // addAlbum on the UI thread during the loop could throw
            // ConcurrentModificationException.
            synchronized (albums) {
                for(Album album : albums){
                    // The contains check on tempList keeps each album, compared by equals, to a
                    // single entry in the results.
                    if(album.getName().toLowerCase().contains(searchedText) && !tempList.contains(album))
                        tempList.add(album);
                }
            }


            filter.values = tempList;
            filter.count = tempList.size();

            return filter;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread. The shown list is replaced with the result list instead of
            // edited in place, so later addAlbum calls write into this result list.
            filteredAlbums = (List<Album>) results.values;
            notifyDataSetChanged();
        }
    }

}
