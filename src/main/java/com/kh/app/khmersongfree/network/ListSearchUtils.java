/*
 * Linear lookups over local library lists. Two return the index of the first group whose id equals
 * the given id, and one returns the first album with a matching name.
 */
package com.kh.app.khmersongfree.network;

import com.kh.app.khmersongfree.entity.local.AlbumGroup;
import com.kh.app.khmersongfree.entity.local.ArtistGroup;
import com.kh.app.khmersongfree.entity.local.LocalAlbum;
import com.kh.app.khmersongfree.entity.local.LocalLibrary;

import java.util.List;

public class ListSearchUtils {

    public static int indexOfSong(String id, List<AlbumGroup> values) {

        // Stays -1 when the list is empty or nothing matches.
        int result = -1;

        for (int i = 0; i < values.size(); i++) {

            if (values.get(i).getId().equals(id)) {

                result = i;

                break;

            }

        }

        return result;

    }

    public static int indexOfAlbum(String id, List<ArtistGroup> values) {

        int result = -1;

        for (int i = 0; i < values.size(); i++) {

            if (values.get(i).getId().equals(id)) {

                result = i;

                break;

            }

        }

        return result;

    }

    public static LocalAlbum findEntryByName(String name, LocalLibrary library) {

        LocalAlbum entry = null;

        for (int i = 0; i < library.getAlbums().size(); i++) {

            entry = library.getAlbums().get(i);

            if (entry.getName().equals(name)) {

                break;

            }

            // Reset after each miss, so running off the end, or an empty album list, returns null
            // instead of the last album checked.
            entry = null;

        }

        return entry;

    }

}
