/*
 * Lists the user's stored playlists from the Realm store and lets the user create, rename and
 * delete them. onCreate wires the floating button to the create dialog, the pull-to-refresh
 * gesture and the list adapter, then fills the list through reloadPlaylists, which empties the
 * adapter and adds back every stored playlist. Tapping a row opens PlaylistDetailActivity for that
 * playlist. The row's overflow control opens a two-choice dialog: its delete and rename paths
 * change the store inside a Realm transaction and edit the adapter in place rather than reloading.
 * A close-music broadcast hides the player controller.
 */
package com.kh.app.khmersongfree.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.kh.app.khmersongfree.R;
import com.kh.app.khmersongfree.adapter.PlaylistAdapter2;
import com.kh.app.khmersongfree.network.DividerItemDecoration;
import com.kh.app.khmersongfree.entity.Playlist;
import com.kh.app.khmersongfree.listener.ItemClickListener2;
import com.kh.app.khmersongfree.realm.RealmManager;
import com.kh.app.khmersongfree.ui.activity.base.BaseDrawerActivity;
import com.kh.app.khmersongfree.utils.CustomTypefaceSpan;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

/**
 * All playlist and user can edit playlist at here.
 *
 */
public class PlaylistActivity extends BaseDrawerActivity {

    /**
     * Rows on screen. reloadPlaylists rebuilds it from the store, while delete and rename edit
     * single rows in it.
     */
    private PlaylistAdapter2 playlistAdapter;
    /**
     * Shown only when the store returns no playlists; every reload hides it first and shows it
     * again only if the store is empty.
     */
    private TextView emptyView;

    @Override
    protected String getTitleKey() {
        // No title key is given here; onCreate sets the title from a string resource instead.
        return null;
    }

    @Override
    protected void onBroadcastReceived(Intent intent) {
        // Any exception from the base handler or the action check is caught and dropped here, so
        // it goes no further than this method.
        try
        {
            super.onBroadcastReceived(intent);
            // A broadcast without an action has already reached the base handler and is otherwise
            // ignored.
            if(intent.getAction() == null){
                return;
            }
            // Only the close-music action is handled locally, by hiding the player controller
            // fragment.
            if(intent.getAction().equals("com.kh.app.khmersongfree.closemusic")){
                hideControllerFragment();
            }
        }catch (Exception e){}
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The action bar set-up below is skipped when getSupportActionBar() returns null, so the layout must be set
        // first.
        setContentView(R.layout.activity_playlist);
        if(getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        this.setTitle(getResources().getString(R.string.playlist));
        // The empty-state label is looked up once and reused by every reload.
        this.emptyView = (TextView) this.findViewById(R.id.empty_item);

        // set fab listener
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddPlaylistDialog();
            }
        });

        /* Setup the swipe refresh layout. */
        final SwipeRefreshLayout swipeRefresh = this.findViewById(R.id.swipeRefresh);
        // The spinner is turned off before the reload, which runs to completion inside this
        // callback.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                swipeRefresh.setRefreshing(false);
                reloadPlaylists();
            }
        });

        // Draws a divider between rows of the vertical list.
        DividerItemDecoration decoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);

        this.playlistAdapter = new PlaylistAdapter2(this);
        RecyclerView playlistView = this.findViewById(R.id.recycler_playlist);
        playlistView.addItemDecoration(decoration);
        playlistView.setAdapter(this.playlistAdapter);
        // A tap on a row passes that Playlist to PlaylistDetailActivity.start, which keeps it for
        // the detail screen to read.
        this.playlistAdapter.setItemClickListener(new ItemClickListener2<Playlist>() {
            @Override
            public void onItemClick(Playlist item) {
                PlaylistDetailActivity.start(PlaylistActivity.this, item);
            }
        });

        // The overflow control of a row opens the delete and rename choice for that playlist.
        this.playlistAdapter.setOverflowClickListener(new ItemClickListener2<Playlist>() {
            @Override
            public void onItemClick(Playlist item) {
                showPlaylistOptionsDialog(item);
            }
        });

        // First fill of the list. Later fills come from pull-to-refresh and from creating a
        // playlist.
        reloadPlaylists();
    }

    /**
     * Asks for a name and, on OK, stores a new playlist and reloads the whole list.
     */
    private void showAddPlaylistDialog(){

        // inflate custom view that use to enter data
        View view = LayoutInflater.from(this).inflate(R.layout.editplaylist_item, null);
        final EditText input = view.findViewById(R.id.add_playlist);

        // show add playlist dialog
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.createplaylist_title));
        builder.setView(view);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // With an empty field, OK closes the dialog without storing anything.
                if(!TextUtils.isEmpty(input.getText())) {
                    final Playlist playlist = new Playlist();
                    // The id is the current time in milliseconds as a decimal string, so a time of
                    // 1234567 ms gives the id "1234567". Delete and rename later find the stored
                    // copy by this id.
                    playlist.setId(String.valueOf(System.currentTimeMillis()));
                    playlist.setName(input.getText().toString().trim());
                    RealmManager.getInstance(PlaylistActivity.this).addPlaylist(playlist);

                    // The success toast uses a font from the app's assets, applied by a span that
                    // covers the message from index 0 to its length.
                    Typeface font = Typeface.createFromAsset(getAssets(), "Battambang-Regular.ttf");
                    final SpannableString s = new SpannableString(PlaylistActivity.this.getString(R.string.create_playlist_success));
                    s.setSpan(new CustomTypefaceSpan("", font), 0, s.length(), 10);
                    Toast.makeText(PlaylistActivity.this, s, Toast.LENGTH_SHORT).show();

                    // A full reload makes the new playlist appear in the order the store returns
                    // all playlists.
                    PlaylistActivity.this.reloadPlaylists();
                }
            }
        });

        // Cancel only closes the dialog and changes nothing.
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Show playlist options dialog.
     */
    private void showPlaylistOptionsDialog(final Playlist item){
        // The dialog reports the index of the tapped entry, so the switch below deletes on 0 and
        // renames on 1. The order of this array must match those cases.
        final String[] actions = new String[]{"លុបចោល","កែប្រែ"};
        ArrayAdapter<String> optionsAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, actions);
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setAdapter(optionsAdapter, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        switch(which){
                            case 0:
                                // delete playlist from the Realm database
                                RealmManager.getInstance(PlaylistActivity.this).getRealm().executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        playlistAdapter.removeItem(item);
                                        RealmQuery<Playlist> query = realm.where(Playlist.class);
                                        query.equalTo("id", item.getId());
                                        final Playlist playlist = query.findFirst();
                                        playlist.deleteFromRealm();
                                    }
                                });
                                break;

                            case 1:
                                // inflate custom view that use to enter data
                                View editView = LayoutInflater.from(PlaylistActivity.this).inflate(R.layout.editplaylist_item, null);
                                final EditText text = editView.findViewById(R.id.add_playlist);
                                text.setText(item.getName());
                                text.setSelection(text.getText().length());
                                text.setCursorVisible(true);

                                final AlertDialog.Builder builders = new AlertDialog.Builder(PlaylistActivity.this);
                                builders.setTitle("កែប្រែបញ្ជីចំរៀង");
                                builders.setView(editView);
                                builders.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialogx, int which) {

                                        // On OK, the rename runs in a transaction. An empty field
                                        // leaves the stored name and the row unchanged.
                                        RealmManager.getInstance(PlaylistActivity.this).getRealm().executeTransaction(new Realm.Transaction() {
                                            @Override
                                            public void execute(Realm realm) {
                                                if(!TextUtils.isEmpty(text.getText())) {
                                                    RealmQuery<Playlist> query = realm.where(Playlist.class);
                                                    query.equalTo("id", item.getId());
                                                    // The stored copy is fetched by id inside the
                                                    // transaction so that its name can be written. The
                                                    // adapter row is then swapped from the passed item
                                                    // to this object.
                                                    final Playlist newPlaylist = query.findFirst();
                                                    newPlaylist.setName(text.getText().toString().trim());
                                                    playlistAdapter.replaceItem(item, newPlaylist);
                                                }
                                            }
                                        });
                                    }
                                });

                                builders.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                // The rename dialog opens after the options dialog has closed on
                                // the tap.
                                builders.create().show();
                                break;
                        }
                    }
                });

        builder.create().show();
    }

    /**
     * Rebuilds the list from the store in the order it returns playlists. Three stored playlists
     * give three rows with the label hidden; none give an empty list with the label shown.
     */
    private void reloadPlaylists(){
        this.playlistAdapter.clear();
        this.emptyView.setVisibility(View.GONE);
        final RealmResults<Playlist> playlists = RealmManager.getInstance(this).getPlaylists();
        if(playlists.size() > 0) {
            for(Playlist p : playlists){
                playlistAdapter.addItem(p);
            }
        }else{
            this.emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow acts as back, and the item is still passed on to the base class.
        if(id == android.R.id.home){
            this.onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

}
