/*
 * Shows singers as cards in a RecyclerView, and a name search can narrow the list. allItems keeps
 * every singer added. filteredItems is the visible subset that getItem, getItemCount and binding
 * read. addItem and clear keep both lists in step. The filter builds a new visible list from
 * allItems in the background and installs it on the main thread. A card tap reaches the adapter's
 * onClick, which recovers the singer from the card's tag and hands it to the optional listener.
 */
package com.kh.app.khmersongfree.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.kh.app.khmersongfree.R;
import com.kh.app.khmersongfree.listener.ItemClickListener2;
import com.kh.app.khmersongfree.model.Singer;
import com.kh.app.khmersongfree.utils.ColorManager;
import com.kh.app.khmersongfree.utils.KhmerTypefaceProvider;
import com.kh.app.khmersongfree.widget.TextDrawable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SingerAdapter extends RecyclerView.Adapter<SingerAdapter.SingerViewHolder> implements View.OnClickListener {

    /**
     * Shared with the filter's worker thread, so it is wrapped as a synchronized list in the
     * constructor.
     */
    private List<Singer> allItems;
    private List<Singer> filteredItems;
    private Context context;
    private LayoutInflater inflater;
    private ItemClickListener2<Singer> itemClickListener;
    private SingerFilter filter = new SingerFilter();

    public SingerAdapter(Context context) {
        this.context = context;
        // Synchronized, because the filter reads it on a worker thread while rows are added here.
        allItems = Collections.synchronizedList(new ArrayList<>());
        filteredItems = new ArrayList<>();
    }

    /**
     * Replaces an equal singer, by Singer.equals, at its current index, or appends it. Example:
     * with [X, Y] and a new Y2 equal to Y, the result is [X, Y2], so no duplicate row appears.
     */
    public void addItem(Singer item) {
        if (allItems.size() > 0) {
            int index = allItems.indexOf(item);
            if (index > -1) {
                allItems.set(index, item);
            } else {
                allItems.add(item);
            }
        } else {
            allItems.add(item);
        }

        // The same upsert goes into the visible list directly, whatever the current search text
        // is.
        if (filteredItems.size() > 0) {
            int index = filteredItems.indexOf(item);
            if (index > -1) {
                filteredItems.set(index, item);
            } else {
                filteredItems.add(item);
            }
        } else {
            filteredItems.add(item);
        }
        notifyDataSetChanged();
    }

    /**
     * Clears both lists; the size checks only skip lists that are already empty.
     */
    public void clear() {
        if (allItems.size() > 0) {
            allItems.clear();
        }

        if (filteredItems.size() > 0) {
            filteredItems.clear();
        }

        notifyDataSetChanged();
    }

    /**
     * Indexes the visible list, so a position refers to the filtered order.
     */
    public Singer getItem(int position) {
        return filteredItems.get(position);
    }

    @Override
    public void onBindViewHolder(SingerViewHolder holder, int position) {
        holder.bind(getItem(position));
        // A single adapter-wide click listener is shared by all cards and reads the singer from
        // the tag set next.
        holder.itemView.setOnClickListener(this);
        // The bound singer is kept on the card view under this key for onClick
        holder.itemView.setTag(-223, getItem(position));
    }

    @Override
    public SingerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View itemView = inflater.inflate(R.layout.singer_card, parent, false);
        return new SingerViewHolder(itemView);
    }

    public void setItemClickListener(ItemClickListener2<Singer> listener) {
        itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return filteredItems == null ? 0 : filteredItems.size();
    }

    /**
     * The class does not implement Filterable, so callers reach the filter only through a
     * SingerAdapter reference.
     */
    public Filter getFilter() {
        return filter;
    }

    @Override
    public void onClick(View view) {
        if (itemClickListener != null) {
            // Nothing happens until a listener is set; the tag holds the singer bound to this
            // card.
            Singer item = (Singer) view.getTag(-223);
            itemClickListener.onItemClick(item);
        }
    }

    // Case-insensitive filter on the singer name
    private class SingerFilter extends Filter {

        /**
         * Runs on a background thread and compares lowercased names by substring: "so" keeps
         * "Sokha" and "Vanso", and an empty query keeps everyone. Equal singers appear only once
         * in the result.
         */
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            FilterResults filterResults = new FilterResults();
            String cleanText = charSequence.toString().toLowerCase();
            List<Singer> temp = new ArrayList<>(allItems.size());
            // The loop holds the synchronized list's own lock, which iterating such a list
            // requires, so an addItem or clear at the same moment cannot change it mid-walk.
            synchronized (allItems) {
                for (Singer item : allItems) {
                    if (item.getName().toLowerCase().contains(cleanText)) {
                        if (!temp.contains(item)) {
                            temp.add(item);
                        }
                    }
                }
            }
            filterResults.values = temp;
            filterResults.count = temp.size();
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Swaps in the new list object, so later addItem and clear calls change this list
            // rather than the old one.
            filteredItems = (List<Singer>) filterResults.values;
            notifyDataSetChanged();
        }
    }

    static class SingerViewHolder extends RecyclerView.ViewHolder {

        private View itemView;
        private AppCompatTextView nameView;
        private AppCompatImageView avatarView;

        public SingerViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            nameView = (AppCompatTextView) itemView.findViewById(R.id.singer_name);
            avatarView = (AppCompatImageView) itemView.findViewById(R.id.singer_avatar);
        }

        public void bind(Singer item) {
            nameView.setTypeface(KhmerTypefaceProvider.getInstance(nameView.getContext()).getTypeface());
            nameView.setText(item.getName());
            // A non-empty image URL loads the avatar from that URL; otherwise a text drawable made
            // from the name is shown.
            if (!TextUtils.isEmpty(item.getImageUrl())) {
                Context context = itemView.getContext();
                // The options are listed in another order than on the production card, but the
                // request is the same: the thumbnail icon shows while loading and on error, the
                // image is requested at 250 by 250, then center-cropped and rounded by 15 pixels.
                com.bumptech.glide.Glide.with(context).load(item.getImageUrl()).apply(
                        new com.bumptech.glide.request.RequestOptions()
                                .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(15))
                                .error(R.drawable.ic_singer_thumbnail)
                                .placeholder(R.drawable.ic_singer_thumbnail)
                                .override(250, 250))
                        .into(avatarView);
            } else {
                int color = ColorManager.DEFAULT.getColor();
                // The name is drawn upper-cased on ColorManager's default color.
                TextDrawable textDrawable = TextDrawable.builder().beginConfig().toUpperCase().endConfig().around(item.getName(), color);
                avatarView.setImageDrawable(textDrawable);
            }
        }
    }
}
