/*
 * Applies the same rule to LocalArtist: "b" and "B" compare as 0, so a stable sort keeps their
 * input order.
 */
package com.kh.app.khmersongfree.model.local;

import java.util.Comparator;

/**
 * Orders artists by name, ignoring case.
 */
public class ArtistComparator implements Comparator<LocalArtist> {
    @Override
    public int compare(LocalArtist a, LocalArtist b) {
        return a.getName().compareToIgnoreCase(b.getName());
    }
}
