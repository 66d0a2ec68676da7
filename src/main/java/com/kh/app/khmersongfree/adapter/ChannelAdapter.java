/*
 * Backs a RecyclerView of channel cards, each with the channel name in the Khmer typeface and a
 * rounded thumbnail. channels holds every channel added, and filteredChannels holds those
 * displayed; getItemCount, getChannel and binding read only the displayed list. Channels arrive
 * one by one through addChannel, and tapping a card hands the bound channel to the registered
 * listener. A case-insensitive name filter is also defined, which builds a new displayed list from
 * channels.
 */
package com.kh.app.khmersongfree.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;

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
import com.kh.app.khmersongfree.model.Channel;
import com.kh.app.khmersongfree.utils.KhmerTypefaceProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * One adapter instance acts as the click listener for every card and recovers the tapped channel
 * from the card's tag.
 */
public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.ChannelViewHolder> implements View.OnClickListener {
    private Context context;
    private List<Channel> channels;
    private LayoutInflater inflater;
    private ItemClickListener2<Channel> listener;
    private List<Channel> filteredChannels;

    public ChannelAdapter(Context context){
        this.context = context;
        channels = new ArrayList<>();
        filteredChannels = new ArrayList<>();
    }

    /**
     * Replace-or-append runs on each list independently. A channel equal, by equals, to one
     * present overwrites it at the same index, and any other channel is appended. For example,
     * adding a fourth distinct channel to three grows both lists to four, while re-adding the
     * first keeps three.
     */
    public void addChannel(Channel channel){
        int index;
        if(channels.size() > 0){
            index = channels.indexOf(channel);
            if(index > -1){
                channels.set(index, channel);
            }
            else
                channels.add(channel);
        }
        else
            channels.add(channel);


        if(filteredChannels.size() > 0){
            index = filteredChannels.indexOf(channel);
            if(index > -1){
                filteredChannels.set(index, channel);
            }
            else
                filteredChannels.add(channel);
        }
        else
            filteredChannels.add(channel);
        notifyDataSetChanged();
    }

    /**
     * Both lists are emptied before notifying, so the RecyclerView drops every card in one
     * refresh.
     */
    public void clear(){
        if(channels.size() > 0)
            channels.clear();

        if(filteredChannels.size() > 0)
            filteredChannels.clear();

        notifyDataSetChanged();
    }

    /**
     * The position indexes the displayed list, not the full channel list.
     */
    public Channel getChannel(int position){
        return filteredChannels.get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull ChannelViewHolder holder, int position) {
        holder.bind(getChannel(position));
        holder.view.setOnClickListener(this);
        // The tag key must match the one read in onClick, or the listener would receive null.
        holder.view.setTag(-225, getChannel(position));
    }

    @NonNull
    @Override
    public ChannelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is built lazily from the stored context on the first card and then reused.
        if(inflater == null){
            inflater = LayoutInflater.from(context);
        }
        View view = inflater.inflate(R.layout.channel_card, parent, false);
        return new ChannelViewHolder(view);
    }

    public void setListener(ItemClickListener2<Channel> listener){
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        if(filteredChannels == null)
            return 0;
        else
            return filteredChannels.size();
    }

    @Override
    public void onClick(View view) {
        if(listener != null){
            Channel channel = (Channel)view.getTag(-225);
            listener.onItemClick(channel);
        }
    }

    static class ChannelViewHolder extends RecyclerView.ViewHolder{
        private View view;
        private AppCompatImageView thumbnail;
        private AppCompatTextView name;

        public ChannelViewHolder(View view){
            super(view);

            this.view = view;
            name = (AppCompatTextView)view.findViewById(R.id.channel_name);
            thumbnail = (AppCompatImageView)view.findViewById(R.id.channel_thumbnail);
        }

        public void bind(Channel channel){
            name.setTypeface(KhmerTypefaceProvider.getInstance(name.getContext()).getTypeface());
            name.setText(channel.getName());
            // Placeholder and error use the same default thumbnail. The image is requested at 250
            // by 250, center-cropped and then rounded with a 15 pixel radius.
            Glide.with(view.getContext()).load(channel.getImageUrl()).apply(new RequestOptions().placeholder(R.drawable.ic_video_thumb_default).error(R.drawable.ic_video_thumb_default).override(250, 250).transform(new CenterCrop(), new RoundedCorners(15))).into(thumbnail);
        }
    }

    private class ChannelFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            // Lowercasing both sides makes the match case-insensitive: "news" keeps "Daily NEWS".
            // An empty string matches every name. The constraint must be non-null because toString
            // is called on it.
            String searchedText = charSequence
                    .toString().toLowerCase();

            FilterResults filter = new FilterResults();

            List<Channel> tempList = new ArrayList<>(channels.size());

            // The loop reads channels without a lock, so it relies on no addChannel or clear
            // running at the same time. The contains check keeps duplicates out of the result.
            for(Channel channel : channels){
                if(channel.getName().toLowerCase().contains(searchedText) && !tempList.contains(channel))
                    tempList.add(channel);
            }


            filter.values = tempList;
            filter.count = tempList.size();

            return filter;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The displayed list is swapped for the result list, and the full list is left
            // untouched for the next search.
            filteredChannels = (List<Channel>) results.values;
            notifyDataSetChanged();
        }
    }
}
