/*
 * Dialog fragment that runs a keyword search for videos and shows the hits in a grid of two or
 * three columns. The query arrives through newInstance's arguments, is read back in onCreate,
 * shown as the toolbar title in onViewCreated, and then searched by setupViews, which also builds
 * the adapter and grid. search parses each hit into a Channel and appends it to resultAdapter.
 * Tapping a hit either opens the player activity or, when its video id contains "http", passes it
 * to resultListener and closes the dialog; closing from the toolbar reports null.
 */
package com.kh.app.khmersongfree.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.kh.app.khmersongfree.R;
import com.kh.app.khmersongfree.adapter.ChannelAdapter;
import com.kh.app.khmersongfree.remote.video.SearchYoutubeParam;
import com.kh.app.khmersongfree.databinding.AbstractToolbarMvBinding;
import com.kh.app.khmersongfree.model.Channel;
import com.kh.app.khmersongfree.model.VideoItem;
import com.kh.app.khmersongfree.listener.ItemClickListener2;
import com.kh.app.khmersongfree.listener.ResultListener;
import com.kh.app.khmersongfree.network.GridSpacingItemDecoration;
import com.kh.app.khmersongfree.network.NetworkUtils;
import com.kh.app.khmersongfree.ui.activity.player.YoutubePlayerActivity;
import com.kh.app.khmersongfree.utils.CommonUtils;
import com.kh.app.khmersongfree.utils.TabletChecker;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.network.callback.ResponseCallback;
import app.ui.theme.BaseThemedDialogFragment;

public class SearchYoutubeFragment extends BaseThemedDialogFragment {
  /**
   * Set in onCreateView; every other method reaches the views through it, so none may run before
   * the view exists.
   */
  private AbstractToolbarMvBinding binding;
  private String query;
  /**
   * Created in setupViews; the refresh listener and search callback both use it, so it must exist
   * before any search runs.
   */
  private ChannelAdapter resultAdapter;
  /**
   * Optional; while null, picked links and toolbar closes are not reported anywhere.
   */
  private ResultListener<VideoItem> resultListener;

  /**
   * The player activity receives the video id and title under the "youtube_video_id" and "title"
   * extras.
   */
  private void openVideo(final VideoItem videoItem) {
    Intent intent = new Intent(requireContext(), YoutubePlayerActivity.class);
    intent.putExtra("youtube_video_id", videoItem.getVideoId());
    intent.putExtra("title", videoItem.getTitle());

    startActivity(intent);
  }

  private void setupViews() {
    binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        // The swipe spinner is stopped at once; progress is shown by progressBar through
        // setLoading instead.
        binding.swipeRefresh.setRefreshing(false);

        if (NetworkUtils.isNetworkAvailable(
            Objects.requireNonNull(getContext()))) {
          // Old hits are cleared before searching again, so a refresh does not append duplicates.
          resultAdapter.clear();
          search(query);
          setLoading(false);
          binding.noConnectionImage.setVisibility(View.GONE);
        } else {
          setLoading(false);
          Toast.makeText(getContext(), getResources().getString(R.string.noInternet), Toast.LENGTH_SHORT).show();
          // Offline, the placeholder image appears only when the grid is empty; results already
          // shown stay visible.
          if (resultAdapter.getItemCount() <= 0) {
            binding.noConnectionImage.setVisibility(View.VISIBLE);
          } else {
            binding.noConnectionImage.setVisibility(View.GONE);
          }
        }
      }
    });

    resultAdapter = new ChannelAdapter(getContext());
    binding.recyclerView.setAdapter(resultAdapter);

    // Copies the tapped Channel's id, thumbnail, video id and title into a VideoItem, the type
    // both the player path and resultListener take.
    resultAdapter.setListener(new ItemClickListener2<Channel>() {
      @Override public void onItemClick(Channel item) {
        VideoItem videoItem = new VideoItem();

        videoItem.setId(item.getId());
        videoItem.setThumbnail(item.getThumbnail());
        videoItem.setVideoId(item.getVideoId());
        videoItem.setTitle(item.getTitle());

        // plain video ids open in the player, links are handed back to the listener
        if (!item.getVideoId().contains("http")) {
          openVideo(videoItem);
        } else {
          // With no listener set, the link item is dropped and only dismiss() runs.
          if (resultListener != null) {
            resultListener.onResult(videoItem);
          }

          dismiss();
        }
      }
    });

    // Two columns by default, three when TabletChecker reports a tablet.
    int columnCounts = 2;
    if (TabletChecker.isTablet(Objects.requireNonNull(getContext()))) {
      columnCounts = 3;
    }

    final GridLayoutManager layoutManager =
        new GridLayoutManager(getContext(), columnCounts);

    layoutManager.setOrientation(RecyclerView.VERTICAL);

    binding.recyclerView.setLayoutManager(layoutManager);

    // show posters in grid view
    binding.recyclerView.addItemDecoration(
        new GridSpacingItemDecoration(2, CommonUtils.dpToPx(10, getContext()), true));
    binding.recyclerView.setItemAnimator(new DefaultItemAnimator());

    // Initial load: searches at once when online, otherwise shows the same offline state as a
    // refresh without network.
    if (NetworkUtils.isNetworkAvailable(getContext())) {
      search(query);
      binding.noConnectionImage.setVisibility(View.GONE);
    } else {
      setLoading(false);
      Toast.makeText(getContext(), getResources().getString(R.string.noInternet), Toast.LENGTH_SHORT).show();
      if (resultAdapter.getItemCount() <= 0) {
        binding.noConnectionImage.setVisibility(View.VISIBLE);
      } else {
        binding.noConnectionImage.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Stores the query under "query"; onCreate reads the same key back.
   */
  public static SearchYoutubeFragment newInstance(String query) {
    SearchYoutubeFragment fragment = new SearchYoutubeFragment();

    Bundle bundle = new Bundle();
    bundle.putString("query", query);

    fragment.setArguments(bundle);

    return fragment;
  }

  /**
   * Shows the progress bar before the request; onSuccess hides it again before parsing the
   * response.
   */
  private void search(String query) {
    setLoading(true);
    SearchYoutubeParam param =
        new SearchYoutubeParam(getContext());
    param.setKeyword(query);
    param.setListener(new ResponseCallback<String>() {
      @Override public void onSuccess(String result) {
        try {
          setLoading(false);
          // Expects result.data to be an array of hits, each with id.videoId, snippet.title and
          // snippet.thumbnails.medium.url.
          JSONObject object = new JSONObject(result);
          JSONObject jsonObject = object.getJSONObject("result");
          JSONArray jsonArray = jsonObject.getJSONArray("data");
          if (jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
              JSONObject channelObject = jsonArray.getJSONObject(i);

              Channel channel = new Channel();
              // The same videoId serves as both the Channel id and its video id.
              channel.setId(channelObject.getJSONObject("id").getString("videoId"));
              channel.setTitle(channelObject.getJSONObject("snippet").getString("title"));
              channel.setVideoId(channelObject.getJSONObject("id").getString("videoId"));
              channel.setThumbnail(channelObject.getJSONObject("snippet").getJSONObject("thumbnails")
                  .getJSONObject("medium")
                  .getString("url"));
              // Hits are added one by one, so a JSONException partway through leaves the earlier
              // hits in the adapter and drops the rest.
              resultAdapter.addChannel(channel);
            }
          }
        } catch (JSONException e) {
        }
      }
    });
    param.execute();
  }

  /**
   * Only toggles progressBar; the swipe spinner is handled by its own listener.
   */
  private void setLoading(boolean visible) {
    binding.progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // A toolbar close reports null to resultListener, as distinct from the VideoItem passed for a
    // picked link, then dismisses.
    binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (resultListener != null) {
          resultListener.onResult(null);
        }

        dismiss();
      }
    });

    // query comes from onCreate and stays null when no arguments were set.
    binding.toolbar.setTitle(query);

    // Runs after onCreateView has set binding, because setupViews reaches every view through it.
    setupViews();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (getArguments() != null) {
      // Reads the same "query" key newInstance wrote; with no arguments query stays null.
      query = getArguments().getString("query");
    }
  }

  /**
   * The listener is a plain field, not part of the arguments, so a fragment the system recreates
   * starts without one.
   */
  public void setResultListener(ResultListener<VideoItem> resultListener) {
    this.resultListener = resultListener;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false because the fragment framework attaches the returned root itself.
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_yotube_fragment_dialog,
        container, false);
    return binding.getRoot();
  }
}
