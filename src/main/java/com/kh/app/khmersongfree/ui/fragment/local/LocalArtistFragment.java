/*
 * Groups the device's audio tracks by artist name into a grid of artists; choosing one opens that
 * artist's tracks in LocalTrackActivity. After onViewCreated asks for storage access, loadArtists
 * runs only if every permission was granted. It scans the media store, builds two parallel artist
 * lists, sorts them and hands one to a new LocalArtistAdapter. Both lists are emptied and rebuilt
 * on every call. Each row either joins an existing artist at the index findArtistIndex returns or
 * starts a new one.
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
import com.kh.app.khmersongfree.adapter.LocalArtistAdapter;
import com.kh.app.khmersongfree.databinding.ListRefreshBaseBinding;
import com.kh.app.khmersongfree.fragment.BaseFragment;
import com.kh.app.khmersongfree.network.GridSpacingItemDecoration;
import com.kh.app.khmersongfree.helper.MediaHelper;
import com.kh.app.khmersongfree.listener.ItemClickListener2;
import com.kh.app.khmersongfree.model.ArtistItem;
import com.kh.app.khmersongfree.model.local.ArtistComparator;
import com.kh.app.khmersongfree.model.local.LocalArtist;
import com.kh.app.khmersongfree.model.local.LocalTrack;
import com.kh.app.khmersongfree.model.local.MediaCache;
import com.kh.app.khmersongfree.ui.activity.LocalTrackActivity;
import com.kh.app.khmersongfree.utils.CommonUtils;
import com.kh.app.khmersongfree.utils.TabletChecker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LocalArtistFragment extends BaseFragment {

    /**
     * Holds the same artist names in the same order as artistItems; the two are built side by side
     * but keep separate track lists.
     */
    private List<LocalArtist> artists = new ArrayList<>();
    private List<LocalArtist> artistItems = new ArrayList<>();

    private ListRefreshBaseBinding binding;
    private MediaCache mediaCache;


    /**
     * The grid is filled only from the permission callback; a refusal leaves it empty and shows no
     * message.
     */
    private void requestPermissionAndLoad() {
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

        Dexter.withActivity(getActivity())
                .withPermissions(permissions)
                .withListener(new MultiplePermissionsListener() {
                    @Override public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if(report.areAllPermissionsGranted()) {
                            loadArtists();
                        }
                    }

                    @Override public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions,
                                                                             PermissionToken token) {
                        // Continues the system request at once, without showing a rationale.
                        token.continuePermissionRequest();
                    }
                }).check();

    }

    private void loadArtists() {
        if(mediaCache == null)
            mediaCache = new MediaCache();

        artists.clear();
        artistItems.clear();

        LocalTrack item = null;

        // With no projection, selection or sort order, all columns of all external audio rows are
        // returned.
        Cursor cursor = getContext().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                null,null,null,null);

        // When the query yields no cursor or no rows, the loop is skipped and both lists stay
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

                // Durations are in milliseconds, so anything ten seconds or shorter is dropped.
                if(duration > 10000) {
                    item = new LocalTrack(thisId, thisTitle, thisArtist, thisAlbum, path, duration);

                    // Tracks with no artist tag belong to no group.
                    if (thisArtist != null) {
                        // A result of -1 means there is no artist of that name yet. Example: rows
                        // by P, Q, P give [P: two tracks] and [Q: one track].
                        int position = MediaHelper.findArtistIndex(thisArtist, artists);

                        if (position != -1) {
                            artists.get(position).getTracks().add(item);
                        } else {
                            List<LocalTrack> list = new ArrayList<>();
                            list.add(item);

                            LocalArtist item1 = new LocalArtist(thisArtist, list);
                            artists.add(item1);
                        }

                        // artistItems gained an entry exactly when artists did, so the index found
                        // in artists fits here as well.
                        if (position != -1) {
                            artistItems.get(position).getTracks().add(item);
                        } else {
                            List<LocalTrack> list = new ArrayList<>();
                            list.add(item);

                            LocalArtist item1 = new LocalArtist(thisArtist, list);
                            artistItems.add(item1);
                        }
                    }
                }


            } while (cursor.moveToNext());
        }

        // The cursor is released before sorting and building views.
        if(cursor != null)
            cursor.close();

        // Tolerate comparators that break the sort contract
        System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
        try {
            // An empty scan sets up no layout manager or adapter.
            if (artists.size() > 0) {
                Collections.sort(artists, new ArtistComparator());
                Collections.sort(artistItems, new ArtistComparator());
                // Two columns on phones and three on tablets; the spacing decoration uses the same
                // count and 5 dp gaps.
                columnCount = TabletChecker.isTablet(getContext()) ? 3 : 2;
                LinearLayoutManager layoutManager = new GridLayoutManager(getContext(), columnCount);

                layoutManager.setOrientation(RecyclerView.VERTICAL);
                binding.recyclerView.setLayoutManager(layoutManager);
                binding.recyclerView.addItemDecoration(new GridSpacingItemDecoration(columnCount, CommonUtils.dpToPx(5, getContext()), true));
                binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
                LocalArtistAdapter adapter = new LocalArtistAdapter(getContext());

                // Each artist becomes one entry carrying its name and its track list.
                for(LocalArtist artist: artistItems){
                    ArtistItem item1 = new ArtistItem();
                    item1.setArtistName(artist.getName());
                    item1.setTracks(artist.getTracks());

                    adapter.addArtist(item1);

                }

                adapter.setListener(new ItemClickListener2<ArtistItem>() {
                    @Override
                    public void onItemClick(ArtistItem item) {
                        // A tap sends that artist's tracks to LocalTrackActivity.
                        LocalTrackActivity.start(getContext(), item.getTracks(), 2);
                    }
                });

                // The adapter is attached only after every entry has been added and the click
                // listener set.
                binding.recyclerView.setAdapter(adapter);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        // Runs after onCreateView, so binding is ready when the load fills the grid.
        requestPermissionAndLoad();

        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh()  {
                // Hides the spinner and nothing more; the artists are not scanned again.
                binding.swipeRefresh.setRefreshing(false);
            }
        });
    }

    @Override
    public String getTitle() {
        // A fixed label; any title stored through BaseFragment is not used here.
        return "Artists";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assigns binding before onViewCreated, which uses it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_artist_music, container, false);

        return binding.getRoot();
    }
}
