/*
 * OK button handler for the new-playlist name dialog: with a non-empty name it creates a Playlist
 * holding the chosen song, stores it through RealmManager and shows a success toast in the menu's
 * typeface. Whatever the input, it then closes both the name dialog and the add-to-playlist
 * dialog.
 */
package com.kh.app.khmersongfree.dialogs;

import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.widget.Toast;

import com.kh.app.khmersongfree.R;
import com.kh.app.khmersongfree.realm.RealmManager;
import com.kh.app.khmersongfree.entity.Playlist;
import com.kh.app.khmersongfree.utils.CustomTypefaceSpan;

import io.realm.RealmList;

class ConfirmCreateListener implements DialogInterface.OnClickListener {

    final CreatePlaylistClick createPlaylistClick;

    ConfirmCreateListener(CreatePlaylistClick createPlaylistClick) {
        this.createPlaylistClick = createPlaylistClick;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        // Empty input creates nothing but still falls through to close both dialogs.
        if (TextUtils.isEmpty(this.createPlaylistClick.text.getText())) {
        } else {
            final Playlist playlist = new Playlist();
            // The id is the creation time in milliseconds, written as a decimal string.
            playlist.setId(String.valueOf(System.currentTimeMillis()));
            playlist.setName(this.createPlaylistClick.text.getText().toString().trim());
            // The new playlist starts with exactly one entry, copied from the song by
            // buildPlaylistSong.
            playlist.setSongs(new RealmList<>(this.createPlaylistClick.songMenuDialog.buildPlaylistSong(this.createPlaylistClick.song)));
            RealmManager.getInstance(createPlaylistClick.songMenuDialog.activity).addPlaylist(playlist);

            String string = createPlaylistClick.songMenuDialog.activity.getString(R.string.create_playlist_success);
            SpannableString spannableString = new SpannableString(string);
            spannableString.setSpan(new CustomTypefaceSpan("", SongMenuDialog.typeface), 0, spannableString.length(), 10);
            Toast.makeText(createPlaylistClick.songMenuDialog.activity, spannableString, Toast.LENGTH_SHORT).show();
        }
        this.createPlaylistClick.songMenuDialog.createPlaylistDialog.dismiss();
        this.createPlaylistClick.songMenuDialog.playlistDialog.dismiss();
    }
}
