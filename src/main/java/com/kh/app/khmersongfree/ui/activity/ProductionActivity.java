/*
 * Shows a grid of productions fetched from the server page by page, with search filtering and
 * pull-to-refresh. loadDataIfOnline checks for a connection before each fetch. loadProductions
 * asks for pageSize rows at pageOffset; its callback clears the grid when the reply is for offset
 * 0, appends the parsed rows and moves pageOffset past them. The endless scroll listener asks for
 * the next page, while pull-to-refresh and onStart both reset paging to the first page. Tapping a
 * production opens AlbumActivity for it.
 */
package com.kh.app.khmersongfree.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.kh.app.khmersongfree.R;
import com.kh.app.khmersongfree.adapter.ProductionAdapter;
import com.kh.app.khmersongfree.databinding.DrawerMainBinding;
import com.kh.app.khmersongfree.network.GridSpacingItemDecoration;
import com.kh.app.khmersongfree.entity.Production;
import com.kh.app.khmersongfree.request.album.ProductionRequest;
import com.kh.app.khmersongfree.ui.activity.base.BaseDrawerActivity;
import com.kh.app.khmersongfree.utils.CommonUtils;
import com.kh.app.khmersongfree.utils.TabletChecker;

import app.recycler.binding.EndlessScrollListener;
import com.kh.app.khmersongfree.network.NetworkUtils;
import app.network.callback.JsonArrayCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductionActivity extends BaseDrawerActivity {

    private DrawerMainBinding binding;
    private ProductionAdapter productionAdapter;
    /**
     * Rows per request: 100 at creation and in onStart, 30 after a pull-to-refresh.
     */
    private int pageSize = 100;
    /**
     * Offset of the next page to request. Only a successful, non-empty reply moves it forward.
     */
    private int pageOffset = 0;
    /**
     * Kept as a field so that pull-to-refresh can reset it.
     */
    private EndlessScrollListener scrollListener;

    @Override
    protected String getTitleKey() {
        return this.getResources().getString(R.string.production);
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_production);
        try {
            // If toolbar or drawer setup throws, the error is printed and the screen still loads.
            this.setupToolbarAndDrawer();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Refresh stops the spinner, hides the progress bar and asks for the first page of 30. It
        // then resets the scroll listener, which onCreate has already assigned by the time a
        // gesture can fire.
        binding.refreshLayout.setOnRefreshListener(() -> {
            binding.refreshLayout.setRefreshing(false);
            setLoading(false);
            pageSize = 30;
            pageOffset = 0;
            loadDataIfOnline();
            scrollListener.reset();
        });

        this.productionAdapter = new ProductionAdapter(this);
        binding.recyclerView.setAdapter(productionAdapter);
        productionAdapter.setItemClickListener(production -> AlbumActivity.start(ProductionActivity.this, production));
        int spanCount;
        // The grid has 3 columns on a tablet and 2 otherwise, with 5 dp spacing converted to
        // pixels for the decoration.
        if(TabletChecker.isTablet(this)){
            spanCount = 3;
        }else{
            spanCount = 2;
        }
        // GridLayoutManager extends LinearLayoutManager. The scroll listener below casts the
        // recycler's manager back to GridLayoutManager.
        LinearLayoutManager layoutManager = new GridLayoutManager(this, spanCount);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, CommonUtils.dpToPx(5, this), true));
        binding.recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        // The first page is requested before the scroll listener is attached.
        loadDataIfOnline();
        // add loadmore listener
        scrollListener = new EndlessScrollListener((GridLayoutManager)binding.recyclerView.getLayoutManager()) {
            @Override
            public void onLoadMore() {
                loadDataIfOnline();
            }
        };
        binding.recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = this.getMenuInflater();
        inflater.inflate(R.menu.main_search, menu);
        final MenuItem item = menu.findItem(R.id.action_search);
        final androidx.appcompat.widget.SearchView searchView = (androidx.appcompat.widget.SearchView)item.getActionView();
        searchView.setOnQueryTextListener(new androidx.appcompat.widget.SearchView.OnQueryTextListener()
        {
            // Filtering runs while the query is typed; submitting leaves the list unchanged.
            public boolean onQueryTextChange(String query)
            {
                productionAdapter.getFilter().filter(query);
                return false;
            }

            public boolean onQueryTextSubmit(String newText)
            {
                // Submitting returns false, so the search view keeps its default handling and the
                // list is not filtered again.
                return false;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if(id == android.R.id.home){
            this.onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    private void loadProductions(){
        this.setLoading(true);
        ProductionRequest request = new ProductionRequest(this);
        request.setLimit(pageSize);
        // The reply is placed by the offset it was asked for, not by a later one.
        final int requestOffset = pageOffset;
        request.setOffset(requestOffset);
        request.setListener(new JsonArrayCallback() {
            @Override
            public void onResult(Exception e, JSONArray result) {
                // Whether the fetch succeeds or fails, the progress bar is hidden.
                if(e == null){
                    setLoading(false);
                    // An empty reply changes nothing, so the next load asks for the same offset
                    // again. For example, at offset 100 with pageSize 100, a reply of 40 rows
                    // moves pageOffset to 200, while an empty reply leaves it at 100.
                    if(result.length() > 0){
                        // A reply for offset 0 replaces whatever the grid held before, such as the
                        // rows shown before a refresh.
                        if(requestOffset == 0){
                            productionAdapter.clear();
                        }
                        pageOffset = requestOffset + pageSize;
                        // A row that lacks id, name or image is skipped without notice, and the
                        // rest are still added.
                        for(int i = 0; i < result.length(); i++){
                            try {
                                JSONObject object = result.getJSONObject(i);
                                Production production = new Production();
                                production.setId(object.getString("id"));
                                production.setName(object.getString("production_name"));
                                production.setImage(object.getString("production_image"));
                                productionAdapter.addItem(production);
                            } catch (JSONException parseException) {
                            }
                        }
                    }
                }else{
                    setLoading(false);
                }
            }
        });
        request.execute();
    }

    /**
     * A connection type above 0 counts as online. When offline, a snackbar appears and the
     * no-connection image shows only if the grid is empty.
     */
    private void loadDataIfOnline(){
        // check if device is online then load the next page
        if(NetworkUtils.getConnectionType(this) > 0){

            loadProductions();

        }else{
            this.setLoading(false);
            Snackbar snackbar = Snackbar
                    .make(binding.recyclerView, this.getResources().getString(R.string.noInternet), Snackbar.LENGTH_LONG);
            snackbar.setAction("Action", null);
            snackbar.show();

            if(productionAdapter.getItemCount() > 0){
                binding.imageView.setVisibility(View.GONE);
            }else{
                binding.imageView.setVisibility(View.VISIBLE);
            }
            return;
        }
        // The no-connection image is hidden whenever a fetch is started.
        binding.imageView.setVisibility(View.GONE);
    }


    private void setLoading(boolean loading){
        binding.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /**
     * Resets paging but fetches nothing. The next load starts at offset 0, and its reply replaces
     * the grid.
     */
    @Override
    protected void onStart() {
        super.onStart();
        pageSize = 100;
        pageOffset = 0;
    }
}
