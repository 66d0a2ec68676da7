/*
 * Walks the production drill-down against the test server: ProductionActivity's grid loads a page
 * and filters on the toolbar search, a tapped production opens AlbumActivity, and a tapped album
 * opens ListMusicInAlbumActivity. Each screen is built from the intent the previous one started,
 * and each wait polls the adapter count together with laid-out children before any row is read.
 */
package com.kh.app.khmersongfree.ui.activity;

import static com.kh.app.khmersongfree.ui.activity.ListViews.count;
import static com.kh.app.khmersongfree.ui.activity.ListViews.list;
import static com.kh.app.khmersongfree.ui.activity.ListViews.search;
import static com.kh.app.khmersongfree.ui.activity.ListViews.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kh.app.khmersongfree.AppTestBase;
import com.kh.app.khmersongfree.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The production grid filters by name; a production lists its albums, an album opens its songs. */
public class ProductionsTest extends AppTestBase {

    @Test
    public void productionListsItsAlbumsAndAnAlbumItsSongs() {
        ProductionActivity productions = Robolectric.buildActivity(ProductionActivity.class).setup().get();
        RecyclerView grid = productions.findViewById(R.id.recycler_production);
        // The first page holds 100 productions.
        idleUntil("the first page", () -> count(grid) == 100);

        // "production 3" matches 11 names: Production 3 plus Production 30 to 39. This is why the
        // grid shrinks to 11 with "Production 30" at index 1.
        search(productions).setQuery("production 3", false);
        idleUntil("the filtered grid", () -> count(grid) == 11 && grid.getChildCount() > 1);
        assertEquals("Production 30", text(grid.getChildAt(1), R.id.production_name));

        // Child 0 is Production 3, whose name becomes AlbumActivity's title.
        grid.getChildAt(0).performClick();
        AlbumActivity albums = Robolectric.buildActivity(AlbumActivity.class,
                shadowOf(productions).getNextStartedActivity()).setup().get();
        assertEquals("Production 3", albums.getTitle().toString());
        ListView albumList = albums.findViewById(R.id.album_list);
        // The wait needs more than one laid-out child, because row 1 is read next.
        idleUntil("the production's albums", () -> albumList.getCount() == 8 && albumList.getChildCount() > 1);
        assertEquals("Album 8 Mekong", ((TextView) albumList.getChildAt(1).findViewById(R.id.title_album)).getText().toString());

        // Clicks the second album row with position 1 and id 1.
        albumList.performItemClick(albumList.getChildAt(1), 1, 1);
        Intent open = shadowOf(albums).getNextStartedActivity();
        ListMusicInAlbumActivity songs = Robolectric.buildActivity(ListMusicInAlbumActivity.class, open).setup().get();
        RecyclerView rows = list(songs.findViewById(R.id.swipeRefresh));
        // Waits for all three song rows to be laid out, not just counted.
        idleUntil("the album's songs", () -> count(rows) == 3 && rows.getChildCount() == 3);
        assertEquals("Srolanh Srolanh 48", text(rows.getChildAt(1), R.id.song_title));
    }
}
