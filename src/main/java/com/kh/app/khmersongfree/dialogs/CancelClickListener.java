/*
 * Cancel button handler for the new-playlist name dialog: it closes that dialog, then closes the
 * owning SongMenuDialog's add-to-playlist dialog when that field is set.
 */
package com.kh.app.khmersongfree.dialogs;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

    final CreatePlaylistClick createPlaylistClick;

    CancelClickListener(CreatePlaylistClick createPlaylistClick) {
        this.createPlaylistClick = createPlaylistClick;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        if (createPlaylistClick.songMenuDialog.playlistDialog != null)
            createPlaylistClick.songMenuDialog.playlistDialog.dismiss();
    }
}
