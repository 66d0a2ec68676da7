/*
 * Shows playlists in a RecyclerView, one row per playlist with its name and an overflow button,
 * and sends taps back to two optional listeners. The adapter keeps its own list. addItem,
 * removeItem, replaceItem and clear change that list and then redraw every row with
 * notifyDataSetChanged. A row tap goes through the adapter's own onClick, which reads the playlist
 * stored on the row view. An overflow tap uses a per-row listener that looks the playlist up by
 * position. Listeners may be set at any time, and taps are ignored while they are null.
 */
package com.kh.app.khmersongfree.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kh.app.khmersongfree.R;
import com.kh.app.khmersongfree.listener.ItemClickListener2;
import com.kh.app.khmersongfree.entity.Playlist;
import com.kh.app.khmersongfree.utils.KhmerTypefaceProvider;

import java.util.ArrayList;
import java.util.List;

public class PlaylistAdapter2 extends RecyclerView.Adapter<PlaylistAdapter2.PlaylistViewHolder> implements View.OnClickListener {

    /**
     * Backing list in display order; the positions passed to getItem and onBindViewHolder index
     * into it.
     */
    private List<Playlist> items;
    private Context context;
    private LayoutInflater inflater;
    private ItemClickListener2<Playlist> itemClickListener;
    private ItemClickListener2<Playlist> overflowClickListener;

    public PlaylistAdapter2(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    /**
     * Duplicates are judged by Playlist.equals, so adding an equal playlist twice leaves one entry
     * but still triggers a full redraw.
     */
    public void addItem(Playlist item) {
        if (!items.contains(item)) {
            items.add(item);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public Playlist getItem(int position) {
        return items.get(position);
    }

    @Override
    public void onBindViewHolder(PlaylistViewHolder holder, final int position) {
        holder.bind(getItem(position));
        // The same adapter instance serves every row, so it tells rows apart only by the tag set
        // next.
        holder.itemView.setOnClickListener(this);
        // The bound playlist is kept on the row view under this key for onClick
        holder.itemView.setTag(-224, getItem(position));
        // A new listener is attached on each bind and replaces the one from the row's previous
        // binding; it reads the item by the position this row was bound with.
        holder.overflowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (overflowClickListener != null) {
                    overflowClickListener.onItemClick(getItem(position));
                }
            }
        });
    }

    @Override
    public PlaylistViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created once, from the adapter's context, and reused for every later
        // row.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View itemView = inflater.inflate(R.layout.items_playlist, parent, false);
        return new PlaylistViewHolder(itemView);
    }

    public void removeItem(Playlist item) {
        items.remove(item);
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener2<Playlist> listener) {
        itemClickListener = listener;
    }

    public void setOverflowClickListener(ItemClickListener2<Playlist> listener) {
        overflowClickListener = listener;
    }

    /**
     * The new playlist takes the old one's slot, so it appears at the same position; nothing
     * happens on an empty list.
     */
    public void replaceItem(Playlist oldItem, Playlist newItem) {
        if (items.size() > 0) {
            int index = items.indexOf(oldItem);
            items.set(index, newItem);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onClick(View view) {
        if (itemClickListener != null) {
            // Holds the playlist stored in onBindViewHolder for whichever row was tapped.
            Playlist item = (Playlist) view.getTag(-224);
            itemClickListener.onItemClick(item);
        }
    }

    public static class PlaylistViewHolder extends RecyclerView.ViewHolder {

        private View itemView;
        private TextView nameView;
        private ImageButton overflowButton;

        public PlaylistViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            nameView = (TextView) itemView.findViewById(R.id.playlist_name);
            overflowButton = (ImageButton) itemView.findViewById(R.id.overflow_icon);
        }

        public void bind(Playlist item) {
            // The typeface is reapplied on every bind, from the shared provider.
            nameView.setTypeface(KhmerTypefaceProvider.getInstance(nameView.getContext()).getTypeface());
            nameView.setText(item.getName());
        }
    }

}
