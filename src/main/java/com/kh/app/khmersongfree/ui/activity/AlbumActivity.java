/*
 * Lists albums fetched for one production and opens a track list when one is tapped. start passes
 * the production's id and name as the "Id" and "ProductionName" extras; onCreate uses the name as
 * the title and the id for loadAlbumSongs, which runs an AlbumByIdRequest and fills albumAdapter
 * from the JSON array it returns. Pull-to-refresh clears the adapter and repeats the load. Without
 * network both paths stop the spinners, show a toast and, when the list is empty, a no-connection
 * image.
 */
package com.kh.app.khmersongfree.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.kh.app.khmersongfree.R;
import com.kh.app.khmersongfree.adapter.AlbumAdapter;
import com.kh.app.khmersongfree.request.album.AlbumByIdRequest;
import com.kh.app.khmersongfree.databinding.AlbumListBinding;
import com.kh.app.khmersongfree.model.Album;
import com.kh.app.khmersongfree.entity.Production;
import com.kh.app.khmersongfree.network.NetworkUtils;
import com.kh.app.khmersongfree.ui.activity.base.BaseDrawerActivity;

import app.network.callback.JsonArrayCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlbumActivity extends BaseDrawerActivity {
  private AlbumListBinding binding;
  private AlbumAdapter albumAdapter;
  private ProgressBar progressBar;
  private SwipeRefreshLayout refreshLayout;
  private AppCompatImageView noConnectionImage;

  /**
   * These extra keys must match the ones onCreate and onRefresh read back.
   */
  public static void start(Activity activity, Production model) {
    Intent intent = new Intent(activity, AlbumActivity.class);
    intent.putExtra("Id", model.getId());
    intent.putExtra("ProductionName", model.getName());
    activity.startActivity(intent);
  }

  private void setLoading(boolean b) {
    progressBar.setVisibility(b ? View.VISIBLE : View.GONE);
  }

  /**
   * The "Id" extra is sent as the request's album id; the response must be a JSON array of album
   * records.
   */
  private void loadAlbumSongs(final String albumId) {
    final AlbumByIdRequest request = new AlbumByIdRequest(this);
    request.setAlbumId(albumId);
    request.setListener(new JsonArrayCallback() {
      // On error only the refresh spinner stops; the list keeps whatever albums it already had.
      @Override public void onResult(final Exception e, final JSONArray response) {
        if (e == null) {
          refreshLayout.setRefreshing(false);

          // An empty array leaves the adapter and the list untouched.
          if (response.length() > 0) {
            try {
              // Cleared here as well as in onRefresh, so both the first load and a refresh start
              // from an empty adapter.
              albumAdapter.clear();
              for (int i = 0; i < response.length(); i++) {
                JSONObject ch = response.getJSONObject(i);

                Album album = new Album();
                // Each record needs id, title_album and images_album; a missing key ends parsing,
                // and setAdapter is then skipped for this pass.
                album.setId(ch.getString("id"));
                album.setTitle(ch.getString("title_album"));
                album.setImage(ch.getString("images_album"));
                albumAdapter.addAlbum(album);
              }
              // The adapter is attached to the list only here, after records have been parsed.
              binding.albumList.setAdapter(albumAdapter);
            } catch (JSONException ignored) {
            }
          }
        } else {
          refreshLayout.setRefreshing(false);
        }
      }
    });
    request.execute();
  }

  @Override protected String getTitleKey() {
    return null;
  }

  /**
   * A null action or any exception, including one thrown by the superclass, is swallowed so a
   * broadcast never ends the activity.
   */
  @Override protected void onBroadcastReceived(Intent intent) {
    try {
      super.onBroadcastReceived(intent);
      if (intent.getAction() == null) {
        return;
      }
      // The close-music broadcast hides the player controller on this screen.
      if (intent.getAction().equals("com.kh.app.khmersongfree.closemusic")) {
        hideControllerFragment();
      }
    } catch (Exception e) {
      // do nothing
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(this, R.layout.activity_album);

    // The title is set only when an action bar exists and the intent carries extras.
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setDisplayShowHomeEnabled(true);
      if (getIntent().getExtras() != null) {
        setTitle(getIntent().getExtras().getString("ProductionName"));
      }
    }

    noConnectionImage = findViewById(R.id.img_no_connection);

    progressBar = findViewById(R.id.progressbar);

    refreshLayout = findViewById(R.id.swipeRefresh);
    refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        if (NetworkUtils.isNetworkAvailable(AlbumActivity.this)) {
          // Without extras there is no id to load, so the refresh returns early.
          if (getIntent().getExtras() == null) {
            return;
          }
          albumAdapter.clear();
          String albumId = getIntent().getExtras().getString("Id");
          loadAlbumSongs(albumId);
          noConnectionImage.setVisibility(View.GONE);
        } else {
          setLoading(false);
          refreshLayout.setRefreshing(false);
          Toast.makeText(AlbumActivity.this, getResources().getString(R.string.noInternet),
              Toast.LENGTH_LONG).show();
          if (albumAdapter.getCount() <= 0) {
            noConnectionImage.setVisibility(View.VISIBLE);
          } else {
            noConnectionImage.setVisibility(View.GONE);
          }
        }
      }
    });

    // Created before the initial load so the callback and the offline check can use it; on an
    // offline start getCount is 0 and the image is shown.
    albumAdapter = new AlbumAdapter(this.getApplicationContext());

    if (NetworkUtils.isNetworkAvailable(this)) {
      if (getIntent().getExtras() != null) {
        String albumId = getIntent().getExtras().getString("Id");
        loadAlbumSongs(albumId);
        noConnectionImage.setVisibility(View.GONE);
      }
    } else {
      setLoading(false);
      refreshLayout.setRefreshing(false);
      Toast.makeText(this, getResources().getString(R.string.noInternet), Toast.LENGTH_SHORT)
          .show();
      if (albumAdapter.getCount() <= 0) {
        noConnectionImage.setVisibility(View.VISIBLE);
      } else {
        noConnectionImage.setVisibility(View.GONE);
      }
    }

    // The tapped position indexes straight into albumAdapter, and that Album is handed to
    // ListMusicInAlbumActivity.openAlbum.
    binding.albumList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Album album =
            (Album) albumAdapter.getItem(i);
        ListMusicInAlbumActivity.openAlbum(AlbumActivity.this, album);
      }
    });
  }

  /**
   * The up arrow acts like Back, then the superclass still handles the item.
   */
  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
    }

    return super.onOptionsItemSelected(item);
  }
}
