/*
 * Bottom sheet dialog that lists the songs from CommonUtils.getSongs in a RecyclerView through the
 * songlist_bottomsheet binding, with the sheet itself set as the binding's view model. onCreate
 * inflates the binding, configures the sheet behavior, hands the binding this object and a fresh
 * SongList, then fills that list with copies of each song. A tap on a row goes through
 * itemClickListener, which reports the song and its position to the SelectionListener set through
 * setSongClickListener.
 */
package com.kh.app.khmersongfree.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.kh.app.khmersongfree.BR;
import com.kh.app.khmersongfree.R;
import com.kh.app.khmersongfree.databinding.BaseRecyclerBinding;
import com.kh.app.khmersongfree.listener.SelectionListener;
import com.kh.app.khmersongfree.model.SongItem;
import com.kh.app.khmersongfree.model.SongList;
import com.kh.app.khmersongfree.binding.binder.AcceptAllFilter;
import com.kh.app.khmersongfree.utils.CommonUtils;

import app.recycler.binding.ViewBinder;
import app.databinding.mapper.CompositeItemMapper;
import app.databinding.mapper.ItemMapper;
import app.databinding.observable.SingleItemObservable;

import org.json.JSONException;
import org.json.JSONObject;

public class SongListBottomSheet extends BottomSheetDialog {

    private SelectionListener listener;
    private SongList songList;

    private BaseRecyclerBinding binding;

    public SongListBottomSheet(Context context) {
        super(context);
    }

    private void setupBottomSheet(View view) {
        // The behavior is looked up on the parent of the content view, the container the dialog
        // places it in; the peek height comes from the bottom_height dimension and the sheet opens
        // fully expanded.
        final BottomSheetBehavior behavior = BottomSheetBehavior.from((View) view.getParent());
        if (behavior != null) {
            behavior.setHideable(true);
            behavior.setPeekHeight(getContext().getResources().getDimensionPixelSize(R.dimen.bottom_height));
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

                @Override
                public void onSlide(View view, float v) {

                }

                @Override
                public void onStateChanged(View view, int state) {

                }
            });
        }
    }

    // 2 is the binding variable id of the item in the row layout
    public ItemMapper<SingleItemObservable> createAdapter() {
        // Every row is accepted and inflated from item_binding_playing_song, with the row's item
        // bound to BR.item.
        final ItemMapper<SingleItemObservable> result = new CompositeItemMapper<>(
                new AcceptAllFilter(BR.item, R.layout.item_binding_playing_song)
        );
        return result;
    }

    public void setSongClickListener(SelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing until setSongClickListener supplies a listener. The position comes from
     * indexOf, so a song equal to an earlier entry reports that earlier index, and one not in the
     * list reports -1.
     */
    public ViewBinder<SongItem> itemClickListener = new ViewBinder<SongItem>() {
        @Override
        public void bind(SongItem item, View view) {
            if (listener != null) {
                int index = songList.items.indexOf(item);
                listener.onSelected(item, index);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.songlist_bottomsheet, null, false);
        setContentView(binding.getRoot());

        setupBottomSheet(binding.getRoot());
        binding.setViewModel(this);

        // The SongList is handed to the binding empty and is filled later in this same method.
        songList = new SongList();
        binding.setTrack(songList);

        // Each song is copied by writing its fields into a JSONObject and building a new SongItem
        // from it; a JSONException skips only that song.
        for(SongItem item: CommonUtils.getSongs()) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("id", item.getSongId());
                jsonObject.put("music_title", item.getTitle());
                jsonObject.put("music_duration", item.getDuration());
                jsonObject.put("image_album", item.getAlbumImage());
                jsonObject.put("albums", item.getAlbums());
                jsonObject.put("image_thumb", item.getThumbUrl());
                jsonObject.put("music_path", item.getMusicPath());
                songList.addSong(new SongItem(jsonObject));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // The window is stretched to full screen, anchored to the bottom, with no background
        // dimming; this is skipped when the dialog has no window.
        if (getWindow() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.dimAmount = 0.0f;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.verticalMargin = 0.0f;
            params.gravity = Gravity.BOTTOM;
            getWindow().setAttributes(params);
        }
    }
}
