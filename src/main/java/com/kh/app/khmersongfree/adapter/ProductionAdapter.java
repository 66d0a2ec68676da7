/*
 * Shows productions as cards in a RecyclerView and lets a name search narrow the list. Two lists
 * are kept: allItems holds every production added, and filteredItems holds what is on screen.
 * getItem, getItemCount and binding all read filteredItems. addItem and clear change both lists,
 * while the filter rebuilds filteredItems from allItems on a background thread and swaps it in on
 * the main thread. A card tap comes back through the adapter's onClick, which finds the production
 * from a tag on the card and passes it to the optional listener.
 */
package com.kh.app.khmersongfree.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.kh.app.khmersongfree.R;
import com.kh.app.khmersongfree.listener.ItemClickListener2;
import com.kh.app.khmersongfree.entity.Production;
import com.kh.app.khmersongfree.utils.ColorManager;
import com.kh.app.khmersongfree.utils.KhmerTypefaceProvider;
import com.kh.app.khmersongfree.widget.TextDrawable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProductionAdapter extends RecyclerView.Adapter<ProductionAdapter.ProductionViewHolder> implements View.OnClickListener, Filterable {

    private List<Production> allItems;
    private List<Production> filteredItems;
    private ProductionFilter filter = new ProductionFilter();
    private Context context;
    private LayoutInflater inflater;
    private ItemClickListener2<Production> itemClickListener;

    public ProductionAdapter(Context context) {
        this.context = context;
        // Synchronized, because the filter reads it on a worker thread while rows are added here.
        allItems = Collections.synchronizedList(new ArrayList<>());
        filteredItems = new ArrayList<>();
    }

    /**
     * Upserts by Production.equals: an equal item already present is replaced in place and keeps
     * its position, otherwise the item is appended. Example: with [A, B] and a new B2 equal to B,
     * the list becomes [A, B2].
     */
    public void addItem(Production item) {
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

        // The visible list gets the same upsert, whatever the current filter text is.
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
     * Empties both lists; the size checks only skip lists that are already empty.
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
     * The position counts within the filtered list, not within allItems.
     */
    public Production getItem(int position) {
        return filteredItems.get(position);
    }

    @Override
    public void onBindViewHolder(ProductionViewHolder holder, int position) {
        holder.bind(getItem(position));
        holder.itemView.setOnClickListener(this);
        // The bound item is kept on the card view under this key for onClick
        holder.itemView.setTag(-222, getItem(position));
    }

    @Override
    public ProductionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View itemView = inflater.inflate(R.layout.production_card, parent, false);
        return new ProductionViewHolder(itemView);
    }

    public void setItemClickListener(ItemClickListener2<Production> listener) {
        itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return filteredItems == null ? 0 : filteredItems.size();
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    @Override
    public void onClick(View view) {
        // Does nothing while no listener is set; the production comes from the tag stored during
        // binding.
        if (itemClickListener != null) {
            Production item = (Production) view.getTag(-222);
            itemClickListener.onItemClick(item);
        }
    }

    // Case-insensitive filter on the item name
    private class ProductionFilter extends Filter {

        /**
         * Runs off the main thread, so it reads allItems only while holding its lock. The query
         * "ab" keeps "Abba" and "Crab", and an empty query keeps every item because every string
         * contains "". Equal items are kept only once.
         */
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            String cleanText = charSequence.toString().toLowerCase();
            FilterResults filterResults = new FilterResults();
            List<Production> temp = new ArrayList<>(allItems.size());
            // A synchronized list must be iterated while its own lock is held; otherwise an
            // addItem or clear at the same moment could break the loop with a
            // ConcurrentModificationException.
            synchronized (allItems) {
                for (Production item : allItems) {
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
            // Replaces the list reference rather than copying into the old list, so later addItem
            // and clear calls act on this new list.
            filteredItems = (List<Production>) filterResults.values;
            notifyDataSetChanged();
        }
    }

    static class ProductionViewHolder extends RecyclerView.ViewHolder {

        private View itemView;
        private TextView nameView;
        private ImageView avatarView;

        public ProductionViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            nameView = (TextView) itemView.findViewById(R.id.production_name);
            avatarView = (ImageView) itemView.findViewById(R.id.production_avatar);
        }

        public void bind(Production item) {
            nameView.setTypeface(KhmerTypefaceProvider.getInstance(nameView.getContext()).getTypeface());
            nameView.setText(item.getName());
            // Items with an image URL get an avatar loaded from that URL; the others get a text
            // drawable built from the name.
            if (!TextUtils.isEmpty(item.getImageUrl())) {
                Context context = itemView.getContext();
                // Glide shows the thumbnail icon while loading and on failure, requests a 250 by
                // 250 image, and center-crops it before rounding the corners by 15 pixels, in that
                // order.
                com.bumptech.glide.Glide.with(context).load(item.getImageUrl()).apply(
                        new com.bumptech.glide.request.RequestOptions()
                                .error(R.drawable.ic_production_thumbnail)
                                .placeholder(R.drawable.ic_production_thumbnail)
                                .override(250, 250)
                                .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(15)))
                        .into(avatarView);
            } else {
                int color = ColorManager.DEFAULT.getColor();
                // The name is drawn upper-cased on the default color from ColorManager.
                TextDrawable textDrawable = TextDrawable.builder().beginConfig().toUpperCase().endConfig().around(item.getName(), color);
                avatarView.setImageDrawable(textDrawable);
            }
        }
    }
}
