/*
 * Click handler for the create-playlist button: it builds and shows a dialog asking for the new
 * playlist's name, reusing the view and EditText supplied at construction. The dialog is stored in
 * the owning SongMenuDialog, and the OK and Cancel listeners receive this object, so they reach
 * the song, the typed name and both dialogs through it.
 */
package com.kh.app.khmersongfree.dialogs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.kh.app.khmersongfree.R;
import com.kh.app.khmersongfree.model.SongItem;

class CreatePlaylistClick implements View.OnClickListener {

    final View view;
    final EditText text;
    final SongItem song;
    final SongMenuDialog songMenuDialog;

    CreatePlaylistClick(SongMenuDialog songMenuDialog, View view, EditText text, SongItem song) {
        this.songMenuDialog = songMenuDialog;
        this.view = view;
        this.text = text;
        this.song = song;
    }

    public void onClick(View view) {
        try {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(songMenuDialog.activity);
            alertDialog.setTitle(songMenuDialog.activity.getResources().getText(R.string.createplaylist_title));
            // A name dialog closed with back still holds the shared view; it is taken out first.
            if (this.view.getParent() != null) {
                ((ViewGroup) this.view.getParent()).removeView(this.view);
            }
            alertDialog.setView(this.view);
            alertDialog.setPositiveButton(android.R.string.ok, new ConfirmCreateListener(this));
            alertDialog.setNegativeButton(android.R.string.cancel, new CancelClickListener(this));
            // Stored on the owner before it is shown so ConfirmCreateListener can dismiss it
            // later.
            songMenuDialog.createPlaylistDialog = alertDialog.create();
            songMenuDialog.createPlaylistDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
