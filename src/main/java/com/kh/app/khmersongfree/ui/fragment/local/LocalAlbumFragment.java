/*
 * Groups the device's audio tracks by album name and shows the albums as a grid; tapping an album
 * opens its track list. onViewCreated asks for storage permissions, and only once all are granted
 * does loadAlbums run. loadAlbums reads the media store, builds the groups, sorts them and fills a
 * freshly created adapter. The two album lists are cleared and rebuilt together on every load, so
 * each row lands at the same position in both.
 */
package com.kh.app.khmersongfree.ui.fragment.local;

import android.Manifest;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.kh.app.khmersongfree.R;
import com.kh.app.khmersongfree.adapter.LocalAlbumAdapter;
import com.kh.app.khmersongfree.databinding.AlbumBaseBinding;
import com.kh.app.khmersongfree.fragment.BaseFragment;
import com.kh.app.khmersongfree.network.GridSpacingItemDecoration;
import com.kh.app.khmersongfree.helper.MediaHelper;
import com.kh.app.khmersongfree.listener.ItemClickListener2;
import com.kh.app.khmersongfree.model.AlbumItem;
import com.kh.app.khmersongfree.model.local.AlbumComparator;
import com.kh.app.khmersongfree.model.local.LocalAlbum;
import com.kh.app.khmersongfree.model.local.LocalTrack;
import com.kh.app.khmersongfree.model.local.MediaCache;
import com.kh.app.khmersongfree.ui.activity.LocalTrackActivity;
import com.kh.app.khmersongfree.utils.CommonUtils;
import com.kh.app.khmersongfree.utils.TabletChecker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A fragment representing a list of Items.
 * <p/>
 */
public class LocalAlbumFragment extends BaseFragment {

    private AlbumBaseBinding binding;


    /**
     * Built in step with albumItems: the same names in the same order, but each entry has its own
     * track list object.
     */
    private List<LocalAlbum> albums = new ArrayList<>();
    private List<LocalAlbum> albumItems = new ArrayList<>();
    private MediaCache mediaCache;

    /**
     * Loading waits on the permission result; if either permission is refused, nothing is queried
     * and the grid stays empty.
     */
    private void requestPermissionAndLoad() {
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

        Dexter.withActivity(getActivity())
                .withPermissions(permissions)
                .withListener(new MultiplePermissionsListener() {
                    @Override public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if(report.areAllPermissionsGranted()) {
                            loadAlbums();
                        }
                    }

                    @Override public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions,
                                                                             PermissionToken token) {
                        // No explanation is shown first; the request simply continues.
                        token.continuePermissionRequest();
                    }
                }).check();

    }

    private void loadAlbums() {
        if(mediaCache == null)
            mediaCache = new MediaCache();

        // Clearing first means a repeated load rebuilds the groups rather than adding to the old
        // ones.
        albums.clear();
        albumItems.clear();
        LocalTrack item = null;

        // Asks for every column of every external audio row, with no filter and no sort order.
        Cursor cursor = getContext().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                null,null,null,null);

        // A null cursor or one with no rows skips straight to the sort step, leaving both lists
        // empty.
        if (cursor != null && cursor.moveToFirst()) {
            int titleColumn = cursor.getColumnIndex(MediaStore.Audio.Media.TITLE);
            int idColumn = cursor.getColumnIndex(MediaStore.Audio.Media._ID);
            int artistColumn = cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST);
            int albumColumn = cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM);
            int dataColumn = cursor.getColumnIndex(MediaStore.Audio.Media.DATA);
            int durationColumn = cursor.getColumnIndex(MediaStore.Audio.Media.DURATION);

            do {
                long thisId = cursor.getLong(idColumn);
                String thisTitle = cursor.getString(titleColumn);
                String thisArtist = cursor.getString(artistColumn);
                String thisAlbum = cursor.getString(albumColumn);
                String path = cursor.getString(dataColumn);
                long duration = cursor.getLong(durationColumn);

                // Media store durations are in milliseconds, so only tracks longer than ten
                // seconds are kept.
                if(duration > 10000L) {
                    item = new LocalTrack(thisId, thisTitle, thisArtist, thisAlbum, path, duration);

                    // Tracks without an album name are left out of every group.
                    if (thisAlbum != null) {
                        // Example: rows A in album X, B in Y and C in X give [X: A, C] and [Y: B],
                        // because C finds X at position 0.
                        int position = MediaHelper.findAlbumIndex(thisAlbum, albums);

                        if (position != -1) {
                            albums.get(position).getTracks().add(item);
                        } else {
                            List<LocalTrack> list = new ArrayList<>();
                            list.add(item);

                            LocalAlbum item1 = new LocalAlbum(thisAlbum, list);
                            albums.add(item1);
                        }

                        // The same position is valid here because albumItems received an entry at
                        // every point where albums did.
                        if (position != -1) {
                            albumItems.get(position).getTracks().add(item);
                        } else {
                            List<LocalTrack> list = new ArrayList<>();
                            list.add(item);

                            LocalAlbum item1 = new LocalAlbum(thisAlbum, list);
                            albumItems.add(item1);
                        }
                    }
                }


            } while (cursor.moveToNext());
        }

        // Closed once all rows are read, before any sorting or view work.
        if(cursor != null)
            cursor.close();

        // Tolerate comparators that break the sort contract
        System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
        try {
            // When no albums are found, the grid gets no layout manager or adapter at all.
            if (albums.size() > 0) {
                // Both lists are sorted with the same comparator; albumItems is the one shown in
                // the grid.
                Collections.sort(albums, new AlbumComparator());
                Collections.sort(albumItems, new AlbumComparator());
                // Three columns on a tablet and two otherwise; the same count drives the spacing
                // decoration, with 5 dp gaps converted to pixels.
                columnCount = TabletChecker.isTablet(getContext()) ? 3 : 2;
                LinearLayoutManager layoutManager = new GridLayoutManager(getContext(), columnCount);

                layoutManager.setOrientation(RecyclerView.VERTICAL);
                binding.recyclerAlbum.setLayoutManager(layoutManager);
                binding.recyclerAlbum.addItemDecoration(new GridSpacingItemDecoration(columnCount, CommonUtils.dpToPx(5, getContext()), true));
                binding.recyclerAlbum.setItemAnimator(new DefaultItemAnimator());
                LocalAlbumAdapter adapter = new LocalAlbumAdapter(getContext());

                binding.recyclerAlbum.setAdapter(adapter);

                // Each album becomes one grid entry whose title and album name are both the album
                // name; its track list is carried along.
                for(LocalAlbum album: albumItems){
                    AlbumItem albumItem = new AlbumItem();
                    albumItem.setTitle(album.getName());
                    albumItem.setAlbumName(album.getName());
                    albumItem.setTracks(album.getTracks());

                    adapter.addAlbum(albumItem);
                }

                // A tap passes the tapped album's tracks to LocalTrackActivity.
                adapter.setListener(new ItemClickListener2<AlbumItem>() {
                    @Override
                    public void onItemClick(AlbumItem albumItem) {
                        LocalTrackActivity.start(getContext(), albumItem.getTracks(), 1);
                    }
                });
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        // Called after onCreateView, so binding is already set when the load fills the grid.
        requestPermissionAndLoad();

        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh()  {
                // Only stops the spinner; the albums are not scanned again.
                binding.swipeRefresh.setRefreshing(false);
            }
        });
    }

    @Override
    public String getTitle() {
        // A fixed label, regardless of any title set through BaseFragment.
        return "Albums";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assigned before onViewCreated, which relies on binding being set.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_album_music, container, false);

        return binding.getRoot();
    }
}
