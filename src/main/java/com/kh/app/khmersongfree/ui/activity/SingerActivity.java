/*
 * Shows a grid of singers that is fetched page by page from a remote list request, under the app's
 * drawer and toolbar. onCreate sets up the grid, starts the first load through refreshSingers, and
 * then attaches an endless-scroll listener that calls loadSingers for each further page.
 * pageOffset is the state these share: each non-empty successful reply moves it forward by
 * pageSize, and a reply for offset 0 clears the adapter before adding. Pull-to-refresh resets
 * paging and the scroll listener before loading again. Typing in the search view filters the
 * adapter, and tapping a singer opens MusicListActivity for that singer.
 */
package com.kh.app.khmersongfree.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kh.app.khmersongfree.R;
import com.kh.app.khmersongfree.adapter.SingerAdapter;
import com.kh.app.khmersongfree.databinding.DrawerContentBinding;
import com.kh.app.khmersongfree.model.Singer;
import com.kh.app.khmersongfree.network.GridSpacingItemDecoration;
import com.kh.app.khmersongfree.request.singer.SingerListRequest;
import com.kh.app.khmersongfree.ui.activity.base.BaseDrawerActivity;
import com.kh.app.khmersongfree.utils.CommonUtils;
import com.kh.app.khmersongfree.utils.TabletChecker;

import app.network.callback.JsonArrayCallback;
import app.recycler.binding.EndlessScrollListener;
import com.kh.app.khmersongfree.network.NetworkUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SingerActivity extends BaseDrawerActivity {

    private DrawerContentBinding binding;

    private SingerAdapter adapter;
    private EndlessScrollListener scrollListener;

    /**
     * Sent as the request limit and used as the step for the offset, so successive full pages are
     * asked for at offsets 0, 100, 200 and so on.
     */
    private int pageSize=100;
    /**
     * Offset of the next page to request; while it is 0, the next non-empty reply replaces the
     * whole list instead of adding to it.
     */
    private int pageOffset =0;

    @Override
    protected String getTitleKey() {
        return getResources().getString(R.string.singer);
    }

    @Override
    protected void onBroadcastReceived(Intent intent) {
        // Base handling runs first, then a close-music action hides the player controller. Any
        // exception is caught and dropped, including the one from a null intent.
        try {
            super.onBroadcastReceived(intent);
            if(intent.getAction()==null){
                return;
            }
            if (intent.getAction().equals("com.kh.app.khmersongfree.closemusic")) {
                hideControllerFragment();
            }
        }catch (Exception e){

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_singer);

        try {
            setupToolbarAndDrawer();
        }catch (Exception e){
            e.printStackTrace();
        }

        // The swipe spinner is stopped at once because progressBar shows loading instead. Paging
        // goes back to offset 0, so the next reply clears the list. The scroll listener is reset
        // so that endless loading can fire again.
        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            binding.swipeRefreshLayout.setRefreshing(false);
            pageSize=100;
            pageOffset =0;
            setLoading(false);
            refreshSingers();
            scrollListener.reset();
        });

        adapter = new SingerAdapter(this);
        binding.recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(singer -> {
            MusicListActivity.start(this, singer);
        });
        // Two columns on phones and three on tablets; the same count is passed to the spacing
        // decoration so the gaps line up with the columns.
        int spanCount = 2;
        if(TabletChecker.isTablet(this)){
            spanCount = 3;
        }

        // The variable is typed as LinearLayoutManager, but the object is a GridLayoutManager,
        // which the cast in the scroll listener below relies on.
        LinearLayoutManager layoutManager = new GridLayoutManager(this, spanCount);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, CommonUtils.dpToPx(5, this),true));
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The first load is started before the scroll listener exists, so only this call can fetch
        // the first page.
        refreshSingers();

        scrollListener = new EndlessScrollListener((GridLayoutManager) binding.recyclerView.getLayoutManager()) {
            @Override
            public void onLoadMore() {
                loadSingers();
            }
        };
        binding.recyclerView.addOnScrollListener(scrollListener);
    }

    private void refreshSingers() {
        // A connection type above 0 is treated as online. When offline, a toast is shown, and the
        // empty-state image appears only if the adapter holds no items. In every other case the
        // image is hidden.
        if (NetworkUtils.getConnectionType(this) > 0) {
            loadSingers();
        } else {
            setLoading(false);
            Toast.makeText(this, getResources().getString(R.string.noInternet), Toast.LENGTH_SHORT).show();

            if(adapter.getItemCount() <=0)
            {
                binding.imageView.setVisibility(View.VISIBLE);
                return;
            }
        }

        binding.imageView.setVisibility(View.GONE);
    }

    private void loadSingers() {
        // Each call sends one request for pageSize items at the current pageOffset, and the
        // progress bar stays visible until a reply arrives.
        setLoading(true);
        SingerListRequest request = new SingerListRequest(this);
        request.setLimit(pageSize);
        // The reply is placed by the offset it was asked for, not by a later one.
        final int requestOffset = pageOffset;
        request.setOffset(requestOffset);
        request.setListener(new JsonArrayCallback() {
            @Override
            public void onResult(Exception error, JSONArray result) {
                if (error == null) {
                    setLoading(false);
                    // An empty page leaves both the list and pageOffset unchanged, so the next
                    // scroll asks for the same offset again.
                    if (result.length() > 0) {
                        if (requestOffset == 0)
                            adapter.clear();

                        // For example, a reply for offset 200 with pageSize 100 sets pageOffset to
                        // 300, whatever pageOffset was when the reply came in.
                        pageOffset = requestOffset + pageSize;
                        for(int i = 0; i< result.length(); i++){
                            // An entry missing id, singer_name or imageAvatar is skipped, and the
                            // remaining entries of the page are still added.
                            try{

                                JSONObject singer = result.getJSONObject(i);
                                Singer s = new Singer();
                                s.setId(singer.getString("id"));
                                s.setName(singer.getString("singer_name"));
                                s.setImageAvatar(singer.getString("imageAvatar"));
                                adapter.addItem(s);
                            }
                            catch (JSONException e){
                            }
                        }
                    }
                } else {
                    // On a failed request only the progress bar is hidden; the offset stays put,
                    // so the next load retries the same page.
                    setLoading(false);
                }
            }
        });
        request.execute();
    }

    private void setLoading(boolean loading) {
        binding.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_search, menu);

        SearchView search = (SearchView) menu.findItem(R.id.action_search).getActionView();
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener(){

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {

                // Filtering runs on every keystroke. Returning false here and on submit leaves the
                // default handling of the search view in place.
                adapter.getFilter().filter(query);

                return false;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow acts like Back, and the item is then still passed on to the base class.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
