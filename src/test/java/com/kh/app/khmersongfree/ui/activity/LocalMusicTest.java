/*
 * Fills a host MediaStore with four tracks and checks the local library screen. The Songs tab
 * lists titles sorted, the Albums and Artists tabs group tracks by name, a group opens
 * LocalTrackActivity with its tracks and durations, and the toolbar search matches on title. The
 * short Tones track never appears in any list. Every tapped row is checked through the app's
 * player repository, and the default time zone changed here is restored after each test.
 */
package com.kh.app.khmersongfree.ui.activity;

import static com.kh.app.khmersongfree.TestViews.find;
import static com.kh.app.khmersongfree.TestViews.row;
import static com.kh.app.khmersongfree.TestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.kh.app.khmersongfree.AppTestBase;
import com.kh.app.khmersongfree.HostMediaStore;
import com.kh.app.khmersongfree.MyApp;
import com.kh.app.khmersongfree.R;
import com.kh.app.khmersongfree.model.SongItem;
import com.kh.app.khmersongfree.ui.fragment.local.LocalAlbumFragment;
import com.kh.app.khmersongfree.ui.fragment.local.LocalArtistFragment;
import com.kh.app.khmersongfree.ui.fragment.local.LocalMusicFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

/** The library's Songs / Albums / Artists tabs from MediaStore; a group opens LocalTrackActivity; search by title; rows play. */
public class LocalMusicTest extends AppTestBase {
    private static final String MUSIC = "/storage/emulated/0/Music/";

    /**
     * Collects one text per adapter position, reading the view with the given id from row(list,
     * i).
     */
    private static List<String> titles(RecyclerView list, int id) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) row(list, i).findViewById(id)).getText().toString());
        }
        return titles;
    }

    /**
     * Finds the first attached fragment of the given class, not a pager position. get() throws if
     * no fragment of that class has been created.
     */
    private static RecyclerView tab(LocalMusicViewPagerActivity library, Class<? extends Fragment> page) {
        Fragment fragment = library.getSupportFragmentManager().getFragments().stream().filter(page::isInstance).findFirst().get();
        return find(fragment.getView(), RecyclerView.class);
    }

    /** Taps a row; the player queue then holds the list, at that row, playing the file. */
    private static void assertTapPlays(RecyclerView list, int position, String path) {
        // The repository is read straight after the click with no idling, so the tap must queue
        // the song synchronously.
        row(list, position).performClick();
        SongItem playing = MyApp.Companion.getInstance().getRepository().getCurrentItem();
        assertEquals(path, playing.getMusicPath());
        assertEquals(3, playing.getType());
        // Equal counts mean the whole tapped list became the queue, not just the one row.
        assertEquals(list.getAdapter().getItemCount(), MyApp.Companion.getInstance().getRepository().getItemCount());
    }

    /**
     * Builds LocalTrackActivity from the intent the tap started, so it receives exactly what the
     * library passed.
     */
    private static LocalTrackActivity openGroup(Activity library, RecyclerView groups, int position) {
        row(groups, position).performClick();
        return Robolectric.buildActivity(LocalTrackActivity.class, shadowOf(library).getNextStartedActivity()).setup().get();
    }

    /**
     * The zone is captured when the test instance is built. TimeZone.setDefault is JVM-wide and
     * would otherwise leak into later tests.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void tabsListAndGroupMediaStoreTracksSearchFindsByTitleAndRowsPlay() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata")); // a zone 5:30 from UTC: durations are not clock times
        // Both storage permissions are granted before the library screen is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        HostMediaStore mediaStore = HostMediaStore.register();
        mediaStore.addTrack("Sraline", "Sin Sisamuth", "Golden", MUSIC + "Golden/01.mp3", 200000);
        mediaStore.addTrack("Champa Battambang", "Sin Sisamuth", "Classics", MUSIC + "Classics/02.mp3", 180000);
        mediaStore.addTrack("Bopha Angkor", "Ros Sereysothea", "Golden", MUSIC + "Golden/03 #1.mp3", 240000);
        mediaStore.addTrack("Beep", "System", "Tones", MUSIC + "Tones/beep.ogg", 5000);

        LocalMusicViewPagerActivity library = Robolectric.buildActivity(LocalMusicViewPagerActivity.class).setup().get();
        TabLayout tabs = library.findViewById(R.id.tab);
        assertEquals(Arrays.asList("Songs", "Albums", "Artists"), Arrays.asList(tabs.getTabAt(0).getText().toString(),
                tabs.getTabAt(1).getText().toString(), tabs.getTabAt(2).getText().toString()));
        ((ViewPager) library.findViewById(R.id.viewPager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView songs = tab(library, LocalMusicFragment.class);
        // Titles are sorted alphabetically, and only three of the four added tracks appear.
        assertEquals(Arrays.asList("Bopha Angkor", "Champa Battambang", "Sraline"), titles(songs, R.id.song_title));
        // Sorted position 1 is "Champa Battambang", whose file is Classics/02.mp3.
        assertTapPlays(songs, 1, MUSIC + "Classics/02.mp3");

        RecyclerView albums = tab(library, LocalAlbumFragment.class);
        // Album names are sorted, so index 1 is Golden.
        assertEquals(Arrays.asList("Classics", "Golden"), titles(albums, R.id.title_album));
        LocalTrackActivity golden = openGroup(library, albums, 1);
        assertEquals("Golden", golden.getTitle().toString());
        RecyclerView goldenTracks = find(golden.findViewById(android.R.id.content), RecyclerView.class);
        // Golden's tracks are not in title order: Sraline (01.mp3) comes before Bopha Angkor (03
        // #1.mp3), following the order the tracks were added and their file numbers.
        assertEquals(Arrays.asList("Sraline", "Bopha Angkor"), titles(goldenTracks, R.id.song_title));
        // Shown as mm:ss: 200 s gives 03:20 and 240 s gives 04:00.
        assertEquals(Arrays.asList("03:20", "04:00"), titles(goldenTracks, R.id.song_duration));
        assertTapPlays(goldenTracks, 1, MUSIC + "Golden/03 #1.mp3");

        RecyclerView artists = tab(library, LocalArtistFragment.class);
        // Artist names are sorted, and index 1 is the artist with two tracks, opened next.
        assertEquals(Arrays.asList("Ros Sereysothea", "Sin Sisamuth"), titles(artists, R.id.singer_name));
        LocalTrackActivity sisamuth = openGroup(library, artists, 1);
        assertEquals("Sin Sisamuth", sisamuth.getTitle().toString());
        assertEquals(Arrays.asList("Sraline", "Champa Battambang"),
                titles(find(sisamuth.findViewById(android.R.id.content), RecyclerView.class), R.id.song_title));

        // The search item starts SearchLocalMusicActivity, which is then built from that started
        // intent.
        shadowOf(library).clickMenuItem(R.id.action_search);
        SearchLocalMusicActivity search = Robolectric.buildActivity(SearchLocalMusicActivity.class,
                shadowOf(library).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // A lowercase query still finds "Bopha Angkor". With submit false, the filtering happens
        // on the text change alone.
        find(search.findViewById(R.id.toolbar), SearchView.class).setQuery("angkor", false);
        RecyclerView found = find(search.findViewById(android.R.id.content), RecyclerView.class);
        assertEquals(Arrays.asList("Bopha Angkor"), titles(found, R.id.song_title));
        assertTapPlays(found, 0, MUSIC + "Golden/03 #1.mp3");

        LocalTrackActivity.tracks = null; // a restarted process has lost the group: the screen closes
        LocalTrackActivity.type = null;
        // Only create() runs, because the screen finishes itself during onCreate when its static
        // group fields are null.
        assertTrue(Robolectric.buildActivity(LocalTrackActivity.class).create().get().isFinishing());
    }
}
