/*
 * Lists the device's audio files as song rows once storage permissions are granted. onViewCreated
 * sets up the SongList adapter and the binding, then asks for permissions; a swipe refresh asks
 * again, and each fully granted check runs loadSongs. loadSongs reads the MediaStore audio table
 * and keeps tracks over ten seconds. It groups them into LocalLibrary albums by parent folder
 * name, sorts them, and turns each into a SongItem built from a JSONObject. A row's menu opens a
 * SongMenuDialog, while removeListener plays the list from the tapped song and reports that
 * position to the host activity.
 */
package com.kh.app.khmersongfree.ui.fragment.local;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.kh.app.khmersongfree.BR;
import com.kh.app.khmersongfree.R;
import com.kh.app.khmersongfree.binding.binder.AcceptAllFilter;
import com.kh.app.khmersongfree.databinding.AbstractSongListBinding;
import com.kh.app.khmersongfree.dialogs.SongMenuDialog;
import com.kh.app.khmersongfree.fragment.BaseFragment;
import com.kh.app.khmersongfree.entity.local.LocalAlbum;
import com.kh.app.khmersongfree.entity.local.LocalLibrary;
import com.kh.app.khmersongfree.model.local.LocalTrack;
import com.kh.app.khmersongfree.media.local.LocalSongComparator;
import com.kh.app.khmersongfree.model.SongItem;
import com.kh.app.khmersongfree.model.SongList;
import com.kh.app.khmersongfree.network.ListSearchUtils;
import com.kh.app.khmersongfree.ui.fragment.SongRemovedListener;
import com.kh.app.khmersongfree.utils.CommonUtils;

import app.recycler.binding.ViewBinder;
import app.databinding.mapper.CompositeItemMapper;
import app.databinding.mapper.ItemMapper;
import app.databinding.observable.SingleItemObservable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

public class LocalMusicFragment extends BaseFragment {
    /**
     * Inflated in onCreateView, which the fragment lifecycle runs before onViewCreated reads it.
     */
    private AbstractSongListBinding binding;
    /**
     * Holds the rows on screen; loadSongs empties adapter.items before refilling it, so a reload
     * replaces the list rather than appending to it.
     */
    private SongList adapter;
    /**
     * After a load, songs and displayedSongs hold the same LocalTrack objects; both are cleared and
     * refilled together in loadSongs.
     */
    private List<LocalTrack> songs = new ArrayList<>();
    private List<LocalTrack> displayedSongs = new ArrayList<>();

    /**
     * Created on the first load and kept for later loads; its albums are looked up by folder name
     * through ListSearchUtils.
     */
    private LocalLibrary library;
    /**
     * Set in onAttach only when the attached context implements SongRemovedListener, and null
     * otherwise.
     */
    private SongRemovedListener host;

    /**
     * Given to the adapter in onViewCreated, so a row's menu action opens the simple song menu for
     * that row's SongItem.
     */
    private ViewBinder<SongItem> songMenuListener = new ViewBinder<SongItem>() {
        @Override
        public void bind(SongItem data, View view) {
            new SongMenuDialog(requireActivity()).showSimpleSongMenu(data);
        }
    };
    /**
     * Finds the row's index in adapter.items, starts playback of the whole list from that index,
     * then passes the same index to the host; for the third row pos is 2.
     */
    public ViewBinder<SongItem> removeListener = new ViewBinder<SongItem>() {
        @Override
        public void bind(SongItem data, View view) {
            int pos = adapter.items.indexOf(data);
            CommonUtils.playSongs(adapter.items, pos);
            host.onSongRemoved(pos);
        }
    };

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new SongList();
        binding.setHandler(this);
        adapter.setListener(songMenuListener);

        binding.setSongModel(adapter);
        // The first load runs only through the permission check, so nothing is read from
        // MediaStore until both storage permissions are granted.
        requestPermissions();
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                // The refresh spinner is dismissed at once; the reload goes through the same
                // permission check as the first load.
                binding.swipeRefresh.setRefreshing(false);
                requestPermissions();
            }
        });
    }

    private void requestPermissions() {
        String[] permission = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
        // The listener reaches loadSongs only when every requested permission is granted; a
        // partial grant leaves the current list untouched.
        Dexter.withActivity(getActivity()).withPermissions(permission).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                // Goes straight on to the system prompt without showing a rationale of its own.
                permissionToken.continuePermissionRequest();
            }

            @Override
            public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                if (!multiplePermissionsReport.areAllPermissionsGranted()) return;
                loadSongs();
            }
        }).check();
    }
    private void loadSongs() {
        // Created lazily, so a reload reuses the same library object.
        if (library == null) library = new LocalLibrary();
        // The three lists are cleared together so that the raw, displayed and adapter lists stay
        // in step after the reload.
        songs.clear();
        displayedSongs.clear();
        adapter.items.clear();
        ContentResolver musicResolver = getContext().getContentResolver();
        Uri musicUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        // A null projection, selection and sort order return every column of every row in the
        // external audio table.
        Cursor musicCursor = musicResolver.query(musicUri, null,null, null,null);
        // A null cursor or an empty table skips the loop and leaves all three lists empty.
        if (musicCursor!=null && musicCursor.moveToFirst()){
            // Column indexes are resolved once before the loop and reused for every row.
            int title = musicCursor.getColumnIndex(MediaStore.Audio.Media.TITLE);
            int id = musicCursor.getColumnIndex(MediaStore.Audio.Media._ID);
            int artist = musicCursor.getColumnIndex(MediaStore.Audio.Media.ARTIST);
            int album = musicCursor.getColumnIndex(MediaStore.Audio.Media.ALBUM);
            int path = musicCursor.getColumnIndex(MediaStore.Audio.Media.DATA);
            int duration = musicCursor.getColumnIndex(MediaStore.Audio.Media.DURATION);

            do {
                long thisId = musicCursor.getLong(id);
                String thisTitle = musicCursor.getString(title);
                String thisArtist = musicCursor.getString(artist);
                String thisAlbum = musicCursor.getString(album);
                String thisPath = musicCursor.getString(path);
                long thisDuration = musicCursor.getLong(duration);
                // only tracks longer than 10 seconds
                if (thisDuration>10000){
                    // The same LocalTrack object goes into both lists and into its album; a track
                    // of exactly 10000 ms fails the strict test and is left out.
                    LocalTrack localSong = new LocalTrack(thisId, thisTitle, thisArtist, thisAlbum, thisPath, thisDuration);
                    songs.add(localSong);
                    displayedSongs.add(localSong);
                    // group songs by the name of their folder
                    String strFolder = new File(thisPath).getParentFile().getName();
                    // Tracks at /music/a.mp3 and /music/b.mp3 share the folder name music, so the
                    // first creates the LocalAlbum and the second is added to it; same-named
                    // folders under different parents also end up in one album.
                    if (ListSearchUtils.findEntryByName(strFolder, library)== null){
                        LocalAlbum localAlbum = new LocalAlbum(strFolder);
                        localAlbum.getSongs().add(localSong);
                        library.getAlbums().add(localAlbum);
                    }else {
                        ListSearchUtils.findEntryByName(strFolder, library).getSongs().add(localSong);
                    }
                }
            }while (musicCursor.moveToNext()) ;
        }
        // Closed whether or not any row was read.
        if (musicCursor!=null) musicCursor.close();
        System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
        // Any exception in this block is swallowed, so rows already added stay and the remaining
        // tracks get no row.
        try {
            // An empty result skips the sorting and leaves the adapter empty.
            if (songs.size() > 0) {
                Collections.sort(songs, new LocalSongComparator());
                // Both lists are sorted with the same comparator and so end in the same order; the
                // rows are built from displayedSongs.
                Collections.sort(displayedSongs, new LocalSongComparator());
                for (LocalTrack item: displayedSongs){
                    JSONObject joData = new JSONObject();
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
                    // the duration is a length of time, not a clock time in the local zone
                    simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                    // Formatting the millisecond duration as a date at UTC yields minutes and
                    // seconds: 215000 ms becomes 03:35.
                    String strSongDuration = simpleDateFormat.format(new Date(item.getDuration()));
                    // The file path is made into a file URI and read back with getPath, and that
                    // one path fills the artwork, thumbnail and playback fields alike.
                    Uri uri = Uri.fromFile(new File(item.getPath()));
                    joData.put("id", Long.toString(item.getId()));
                    joData.put("music_title", item.getTitle());
                    joData.put("music_duration", strSongDuration);
                    joData.put("image_album", uri.getPath());
                    joData.put("albums", item.getAlbum());
                    joData.put("image_thumb", uri.getPath());
                    // Type 3 marks local files, while the online fragments put 2 here.
                    joData.put("music_type", 3);
                    joData.put("music_path", uri.getPath());
                    adapter.addSong(new SongItem(joData));
                }
            }
        }catch (Exception ignored){}
    }
    @Override
    public String getTitle() {
        return "Songs";
    }

    /**
     * Each row receives its SongItem through the BR.item variable of this layout.
     */
    public ItemMapper<SingleItemObservable> createAdapter() {
        // The row item is bound to the local song item layout here, while the online lists use
        // item_binding_song.
        return new CompositeItemMapper<>(new AcceptAllFilter(BR.item, R.layout.item_binding_local_song));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A context that does not implement SongRemovedListener throws ClassCastException here,
        // which is swallowed.
        try { host= (SongRemovedListener) context;
        } catch (Exception ignored){}
    }
    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Keeps the data binding so that onViewCreated and loadSongs can reach the views and set
        // the adapter.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_local_music, container, false);
        return binding.getRoot();
    }
}
