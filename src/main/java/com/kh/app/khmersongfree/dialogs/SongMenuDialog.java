/*
 * Builds the action menus for a song and carries out each choice: downloading the track, adding it
 * to an existing or new playlist, opening its video, or opening its album. The three show methods
 * differ in which labels they list. The two full menus match a tapped label back against the
 * resource strings, while showSimpleSongMenu acts on the tapped position. The activity and both
 * AlertDialog fields are package-visible and shared with CreatePlaylistClick,
 * ConfirmCreateListener and CancelClickListener, which use them to show toasts and close dialogs.
 */
package com.kh.app.khmersongfree.dialogs;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.kh.app.khmersongfree.MyApp;
import com.kh.app.khmersongfree.R;
import com.kh.app.khmersongfree.adapter.PlaylistAdapter;
import com.kh.app.khmersongfree.realm.RealmManager;
import com.kh.app.khmersongfree.model.Album;
import com.kh.app.khmersongfree.entity.Playlist;
import com.kh.app.khmersongfree.entity.PlaylistSong;
import com.kh.app.khmersongfree.entity.RealmSong;
import com.kh.app.khmersongfree.model.SongItem;
import com.kh.app.khmersongfree.network.DownloadTask;
import com.kh.app.khmersongfree.ui.activity.ListMusicInAlbumActivity;
import com.kh.app.khmersongfree.utils.CommonUtils;
import com.kh.app.khmersongfree.utils.CustomTypefaceSpan;

import com.kh.app.khmersongfree.network.NetworkUtils;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.List;

public class SongMenuDialog {

    /**
     * Static, so every instance and the static downloadSongFile share the font loaded by the most
     * recent constructor call; it stays null until one SongMenuDialog has been built.
     */
    static Typeface typeface;
    Activity activity;
    /**
     * Set by showAddToPlaylistDialog; the create-playlist listeners dismiss it, and
     * CancelClickListener checks it for null first.
     */
    AlertDialog playlistDialog;
    /**
     * Replaced by CreatePlaylistClick each time the name dialog is built.
     */
    AlertDialog createPlaylistDialog;

    public SongMenuDialog(Activity activity) {
        this.activity = activity;
        typeface = Typeface.createFromAsset(activity.getAssets(), "Battambang-Regular.ttf");
    }

    /**
     * The list shows every playlist from RealmManager at the moment the dialog opens; tapping one
     * appends a copy of the song, and the create button opens the name dialog through
     * CreatePlaylistClick.
     */
    private void showAddToPlaylistDialog(SongItem song) {
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_add_playlist, null);
        final ListView listView = (ListView) view.findViewById(R.id.listview_playlist);
        AppCompatTextView createPlaylistButton = view.findViewById(R.id.btn_create_playlist);

        final PlaylistAdapter adapter = new PlaylistAdapter(activity);
        List<Playlist> playlists = RealmManager.getInstance(activity).getPlaylists();
        for (Playlist item : playlists)
            adapter.addPlaylist(item);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View v, int i, long id) {
                final Playlist playlist = (Playlist) adapter.getItem(i);
                final PlaylistSong playlistSong = buildPlaylistSong(song);

                // The append runs in executeTransaction because Realm allows changes to stored
                // objects only inside a write transaction; no duplicate check is made, so picking
                // the same playlist again adds a second copy.
                RealmManager.getInstance(activity).getRealm().executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm bgRealm) {
                        playlist.getSongs().add(playlistSong);
                    }
                });

                SpannableString spannableString = new SpannableString(activity.getString(R.string.addsong_playlist_suucess));
                spannableString.setSpan(new CustomTypefaceSpan("", typeface), 0, spannableString.length(), 10);
                Toast.makeText(activity, spannableString, Toast.LENGTH_SHORT).show();
                // The field is read at tap time, after the assignment below has run, so it refers
                // to this dialog.
                playlistDialog.dismiss();

            }
        });

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        alertDialog.setTitle(activity.getString(R.string.title_header_add_song_to_playlist));
        alertDialog.setView(view);
        playlistDialog = alertDialog.create();
        playlistDialog.show();

        // The name view is inflated once per add-to-playlist dialog and handed to
        // CreatePlaylistClick, which reuses it each time the create button is pressed.
        final View dialogView = LayoutInflater.from(activity).inflate(R.layout.editplaylist_item, null);
        final EditText editText = (EditText) dialogView.findViewById(R.id.add_playlist);

        createPlaylistButton.setOnClickListener(new CreatePlaylistClick(this, dialogView, editText, song));
    }

    /**
     * Asks for both storage permissions through Dexter and starts the download only when every one
     * is granted; a denial ends the flow silently. The rationale callback just continues the
     * request, so the system prompt appears without any explanation.
     */
    private void requestPermissionAndDownload(final Activity activity, final SongItem song) {

        String[] permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

        Dexter.withActivity(activity).withPermissions(permissions).withListener(new MultiplePermissionsListener() {
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                permissionToken.continuePermissionRequest();
            }

            public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                if (multiplePermissionsReport.areAllPermissionsGranted()) {
                    downloadSongFile(activity, song);
                }
            }
        }).check();
    }

    /**
     * Copies the song's id, title, album, image, media path, duration and video id into a new
     * PlaylistSong; package-visible so ConfirmCreateListener can build the first entry of a new
     * playlist.
     */
    final PlaylistSong buildPlaylistSong(SongItem song) {
        final PlaylistSong playlistSong = new PlaylistSong();
        playlistSong.setSongId(song.getSongId());
        playlistSong.setTitle(song.getTitle());
        playlistSong.setAlbums(song.getAlbums());
        playlistSong.setThumbUrl(song.getThumbUrl());
        playlistSong.setAlbumImage(song.getAlbumImage());
        playlistSong.setMusicPath(song.getMusicPath());
        playlistSong.setDuration(song.getDuration());
        playlistSong.setVideoId(song.getVideoId());
        return playlistSong;
    }

    /**
     * Builds an Album from the song's album id, image and name and opens ListMusicInAlbumActivity
     * with it; any exception is ignored and nothing opens.
     */
    private void openAlbum(SongItem song) {
        try {
            Album album = new Album();
            album.setId(song.getAlbumId());
            album.setImage(song.getAlbumImage());
            album.setName(song.getAlbums());
            ListMusicInAlbumActivity.openAlbum(activity, album);
        } catch (Exception e) {
        }
    }

    private void openVideo(SongItem song) {
        try {
            // The vnd.youtube URI targets an installed YouTube app; when no activity handles it,
            // the ActivityNotFoundException branch opens the web watch URL with the same video id.
            Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + song.getVideoId()));
            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + song.getVideoId()));
            try {
                activity.startActivity(appIntent);
            } catch (ActivityNotFoundException e) {
                activity.startActivity(webIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With a connection (getConnectionType above 0), a stored RealmSong whose music_id equals the
     * song's id is looked up inside a transaction: none found starts a DownloadTask, a match shows
     * an already-downloaded toast. Without a connection only a no-connection toast appears.
     */
    private static void downloadSongFile(final Context context, final SongItem song) {

        if (NetworkUtils.getConnectionType(context) > 0) {

            RealmManager.getInstance(context).getRealm().executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {

                    final RealmSong realmSong = new RealmSong();

                    realmSong.setTitle(song.getTitle());
                    realmSong.setSongId(song.getSongId());
                    realmSong.setDuration(song.getDuration());
                    realmSong.setMusicPath(song.getMusicPath());
                    realmSong.setAlbums(song.getAlbums());
                    realmSong.setThumbUrl(song.getThumbUrl());
                    realmSong.setAlbumImage(song.getAlbumImage());
                    realmSong.setVideoId(song.getVideoId());
                    realmSong.setTimestamp(System.currentTimeMillis());

                    final RealmQuery<RealmSong> query = realm.where(RealmSong.class);
                    query.equalTo("music_id", realmSong.getSongId());
                    final RealmSong storedSong = query.findFirst();

                    if (storedSong == null) {
                        new DownloadTask(context, song).execute(new Void[0]);
                    } else {
                        SpannableString spannableString = new SpannableString(context.getString(R.string.getfilealready));
                        spannableString.setSpan(new CustomTypefaceSpan("", typeface), 0, spannableString.length(), 20);
                        Toast.makeText(context, spannableString, Toast.LENGTH_SHORT).show();
                    }
                }
            });

        } else {
            SpannableString spannableString = new SpannableString(context.getString(R.string.no_connection_to_download));
            spannableString.setSpan(new CustomTypefaceSpan("", typeface), 0, spannableString.length(), 20);
            Toast.makeText(context, spannableString, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A tapped label is compared with the same resource strings used to build the list, so label
     * order does not affect which action runs. Example: a song with a video id while downloads are
     * off lists add to playlist and view video, and tapping view video calls openVideo.
     */
    public void showSongMenu(final SongItem song) {
        String[] labels;
        final ArrayAdapter arrayAdapter;

        // The menu lists only what applies: download when downloads are enabled, and view video when
        // the song has a video id.
        if (CommonUtils.isBlank(song.getVideoId())) {
            if (MyApp.Companion.getInstance().getDownloadable()) {
                labels = new String[]{activity.getString(R.string.download_song), activity.getString(R.string.addto_playlist)};
            } else {
                labels = new String[]{activity.getString(R.string.addto_playlist)};
            }
        } else if (MyApp.Companion.getInstance().getDownloadable()) {
            labels = new String[]{activity.getResources().getString(R.string.download_song), activity.getString(R.string.addto_playlist), activity.getString(R.string.view_video)};
        } else {
            labels = new String[]{activity.getString(R.string.addto_playlist), activity.getString(R.string.view_video)};
        }

        arrayAdapter = new ArrayAdapter(activity, android.R.layout.simple_list_item_1, labels);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setAdapter(arrayAdapter, (dialog, i) -> {
            final String strName = (String) arrayAdapter.getItem(i);

            // An empty label matches no action and is ignored.
            if(TextUtils.isEmpty(strName)) {
                return;
            }

            if (strName.equals(activity.getString(R.string.download_song))) {
                requestPermissionAndDownload(activity, song);
            } else if (strName.equals(activity.getString(R.string.addto_playlist))) {
                showAddToPlaylistDialog(song);
            } else if (strName.equals(activity.getString(R.string.view_video))) {
                openVideo(song);
            }

        });
        builder.create().show();
    }

    /**
     * Same as showSongMenu, with a go-to-album entry always listed last that calls openAlbum.
     * Example: no video id with downloads on lists download, add to playlist and go to album.
     */
    public void showSongMenuWithAlbum(final SongItem song) {
        String[] labels;
        final ArrayAdapter arrayAdapter;

        if (CommonUtils.isBlank(song.getVideoId())) {
            if (MyApp.Companion.getInstance().getDownloadable()) {
                labels = new String[]{activity.getString(R.string.download_song), activity.getString(R.string.addto_playlist), activity.getString(R.string.title_go_album)};
            } else {
                labels = new String[]{activity.getString(R.string.addto_playlist), activity.getString(R.string.title_go_album)};
            }
        } else if (MyApp.Companion.getInstance().getDownloadable()) {
            labels = new String[]{activity.getResources().getString(R.string.download_song), activity.getString(R.string.addto_playlist), activity.getString(R.string.view_video), activity.getString(R.string.title_go_album)};
        } else {
            labels = new String[]{activity.getString(R.string.addto_playlist), activity.getString(R.string.view_video), activity.getString(R.string.title_go_album)};
        }

        arrayAdapter = new ArrayAdapter(activity, android.R.layout.simple_list_item_1, labels);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setAdapter(arrayAdapter, (dialog, i) -> {
            final String strName = (String) arrayAdapter.getItem(i);

            if(TextUtils.isEmpty(strName)) {
                return;
            }

            if (strName.equals(activity.getString(R.string.download_song))) {
                requestPermissionAndDownload(activity, song);
            } else if (strName.equals(activity.getString(R.string.addto_playlist))) {
                showAddToPlaylistDialog(song);
            } else if (strName.equals(activity.getString(R.string.view_video))) {
                openVideo(song);
            } else if (strName.equals(activity.getString(R.string.title_go_album))) {
                openAlbum(song);
            }

        });
        builder.create().show();
    }

    /**
     * Offers only add to playlist, plus view video when the song has a video id; no download or
     * album entry is listed here.
     */
    public void showSimpleSongMenu(final SongItem song) {
        String[] labels;

        if (CommonUtils.isBlank(song.getVideoId())) {
            labels = new String[]{activity.getResources().getString(R.string.addto_playlist)};
        } else {
            labels = new String[]{activity.getResources().getString(R.string.addto_playlist), activity.getResources().getString(R.string.view_video)};
        }
        final ArrayAdapter arrayAdapter = new ArrayAdapter(activity, android.R.layout.simple_list_item_1, labels);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                // Acts on position, not on label: 0 is always add to playlist and 1 is view video,
                // which exists only when a video id is present.
                if (i != 0) {
                    if (i == 1) {
                        openVideo(song);
                    }
                } else {
                    showAddToPlaylistDialog(song);
                }
            }
        });
        builder.create().show();
    }
}
