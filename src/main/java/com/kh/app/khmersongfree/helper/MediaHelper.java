/*
 * Two linear lookups that find a local artist or album in a list by exact, case-sensitive name;
 * both scan from the front and stop at the first hit.
 */
package com.kh.app.khmersongfree.helper;

import com.kh.app.khmersongfree.model.local.LocalAlbum;
import com.kh.app.khmersongfree.model.local.LocalArtist;

import java.util.List;

public class MediaHelper {

    /**
     * Returns the index of the first artist named name, or -1 when none matches.
     */
    public static int findArtistIndex(String name, List<LocalArtist> values) {
        for (int i = 0; i < values.size(); i++) {
            // For example, names [Ann, Bo, Ann] with name "Ann" return 0, and "ann" returns -1. An
            // element whose name is null throws here.
            if (values.get(i).getName().equals(name)) return i;
        }
        return -1;
    }

    /**
     * Returns the index of the first album named name, or -1 when none matches.
     */
    public static int findAlbumIndex(String name, List<LocalAlbum> values) {
        for (int i = 0; i < values.size(); i++) {
            if (values.get(i).getName().equals(name)) return i;
        }
        return -1;
    }
}
