/*
 * Lists radio stations fetched from the server page by page, shown through the same SongList model
 * used for songs. Each station is repacked into a JSON object with the keys SongItem is built
 * from, with its stream address under music_path. loadDataIfOnline checks network availability
 * before each fetch. loadRadioStations requests pageSize stations at pageOffset and moves the
 * offset forward on a reply. Pull-to-refresh returns to offset 0, the endless scroll listener
 * requests more, and tapping a station opens a song menu dialog.
 */
package com.kh.app.khmersongfree.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.kh.app.khmersongfree.BR;
import com.kh.app.khmersongfree.R;
import com.kh.app.khmersongfree.binding.binder.AcceptAllFilter;
import com.kh.app.khmersongfree.databinding.RadioBaseBinding;
import com.kh.app.khmersongfree.dialogs.SongMenuDialog;
import com.kh.app.khmersongfree.model.SongItem;
import com.kh.app.khmersongfree.model.SongList;
import com.kh.app.khmersongfree.network.NetworkUtils;
import com.kh.app.khmersongfree.request.radio.AllKhmerRadioRequest;
import com.kh.app.khmersongfree.ui.activity.base.BaseDrawerActivity;
import com.kh.app.khmersongfree.utils.CommonUtils;

import app.network.callback.JsonArrayCallback;
import app.databinding.observable.SingleItemObservable;
import app.databinding.mapper.CompositeItemMapper;
import app.databinding.mapper.ItemMapper;
import app.recycler.binding.EndlessScrollListener;
import app.recycler.binding.ViewBinder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RadioActivity extends BaseDrawerActivity{

    private RadioBaseBinding binding;
    private SongList radioAdapter;
    /**
     * Stations per request. It is 25 everywhere in this class.
     */
    private int pageSize = 25;
    /**
     * Offset of the next page to request. Any successful reply moves it forward.
     */
    private int pageOffset = 0;
    @Override
    protected String getTitleKey() {
        return this.getResources().getString(R.string.khmer_radio);
    }

    @Override
    protected void onBroadcastReceived(Intent intent) {
        try
        {
            super.onBroadcastReceived(intent);
            if(intent.getAction() == null){
                return;
            }
            if(intent.getAction().equals("com.kh.app.khmersongfree.closemusic")){
                hideControllerFragment();
            }
        }catch (Exception e){}
    }

    /**
     * Maps every station to the radio row layout, bound to the layout's item variable.
     */
    public ItemMapper<SingleItemObservable> createRadioViewFactory() {
        return new CompositeItemMapper<>(new AcceptAllFilter(BR.item, R.layout.item_binding_radio));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,
                R.layout.activity_radio);
        radioAdapter = new SongList();
        binding.setActivity(this);
        radioAdapter.setListener(songClickListener);
        // The model is bound after its listener is set, so taps reach songClickListener from the
        // first row.
        binding.setViewModel(radioAdapter);

        // setup navigation menu
        try {
            this.setupToolbarAndDrawer();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // initial config
        pageSize = 25;
        pageOffset = 0;

        // setup refresh layout
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // A refresh returns to offset 0. The reply for that offset clears the list before
                // new rows are added.
                binding.swipeRefresh.setRefreshing(false);
                // reset settings to reload list
                pageSize = 25;
                pageOffset = 0;
                loadDataIfOnline();

            }
        });

        // add loadmore listener
        binding.recyclerView.addOnScrollListener(new EndlessScrollListener((LinearLayoutManager)binding.recyclerView.getLayoutManager()) {
            @Override
            public void onLoadMore() {
                loadDataIfOnline();
            }
        });

        // Asks for the first page once the listeners are attached.
        loadDataIfOnline();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if(id == android.R.id.home){
            this.onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    private void loadRadioStations(){
        this.setLoading(true);
        AllKhmerRadioRequest request = new AllKhmerRadioRequest(this);
        request.setLimit(pageSize);
        // The reply is placed by the offset it was asked for, not by a later one.
        final int requestOffset = pageOffset;
        request.setOffset(requestOffset);
        request.setListener(new JsonArrayCallback() {
            @Override
            public void onResult(Exception e, JSONArray result) {
                // Unlike the production screen, even an empty successful reply moves the offset:
                // at offset 50 with pageSize 25, an empty reply sets it to 75.
                if(e == null){
                    if(requestOffset == 0){
                        radioAdapter.items.clear();
                    }
                    pageOffset = requestOffset + pageSize;
                    for(int i = 0; i < result.length(); i++){
                        try {
                            JSONObject object = result.getJSONObject(i);
                            JSONObject jsonObject = new JSONObject();
                            // kh_title becomes the title, en_title becomes albums, avatar serves
                            // as both images, and radio_url becomes music_path. A station that
                            // lacks any of these keys is printed and skipped.
                            jsonObject.put("id", object.getString("id"));
                            jsonObject.put("music_title", object.getString("kh_title"));
                            jsonObject.put("image_album", object.getString("avatar"));
                            jsonObject.put("albums", object.getString("en_title"));
                            jsonObject.put("image_thumb", object.getString("avatar"));
                            jsonObject.put("music_path", object.getString("radio_url"));
                            jsonObject.put("music_type", 1);
                            radioAdapter.addSong(new SongItem(jsonObject));
                        } catch (JSONException parseException) {
                            parseException.printStackTrace();
                        }
                    }
                }
                // Whether the fetch succeeds or fails, the progress bar is hidden.
                setLoading(false);
            }
        });
        request.execute();
    }

    /**
     * When offline, a toast appears and the no-connection image shows only if no stations are
     * loaded.
     */
    private void loadDataIfOnline(){
        // check if device is online then load the next page
        if(NetworkUtils.isNetworkAvailable(this)){

            loadRadioStations();

        }else{
            this.setLoading(false);
            Toast.makeText(this, this.getResources().getString(R.string.noInternet), Toast.LENGTH_SHORT).show();

            if(radioAdapter.items.size() > 0){
                binding.imgNoConnection.setVisibility(View.GONE);
            }else{
                binding.imgNoConnection.setVisibility(View.VISIBLE);
            }
            return;
        }
        binding.imgNoConnection.setVisibility(View.GONE);
    }


    private void setLoading(boolean loading){
        binding.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    private ViewBinder<SongItem> songClickListener = new ViewBinder<SongItem>() {
        @Override
        public void bind(final SongItem item, View view) {
            // A tap on a station opens the simple song menu for it.
            SongMenuDialog menuDialog = new SongMenuDialog(RadioActivity.this);
            menuDialog.showSimpleSongMenu(item);
        }
    };

    /**
     * Plays the whole list from the tapped station's index, found by an equals match, then passes
     * that index to the base class's onSongRemoved.
     */
    public ViewBinder<SongItem> removeClickListener = new ViewBinder<SongItem>() {
        @Override
        public void bind(final SongItem item, View view) {
            int pos = radioAdapter.items.indexOf(item);
            CommonUtils.playSongs(radioAdapter.items, pos);
            onSongRemoved(pos);
        }
    };
}
