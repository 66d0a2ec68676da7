/*
 * Loads RadioActivity against the test server and checks that stations page in by 25 on scroll.
 * Tapping a row puts every loaded station into the player's queue, with the tapped row current and
 * its music path pointing at the server's radio file.
 */
package com.kh.app.khmersongfree.ui.activity;

import static com.kh.app.khmersongfree.ui.activity.ListViews.count;
import static com.kh.app.khmersongfree.ui.activity.ListViews.list;
import static org.junit.Assert.assertEquals;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.kh.app.khmersongfree.AppTestBase;
import com.kh.app.khmersongfree.MyApp;
import com.kh.app.khmersongfree.R;
import com.kh.app.khmersongfree.databinding.TextItemBinding;
import com.kh.app.khmersongfree.player.PlayerController;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The stations page by 25; a tap queues the stations and plays the tapped one's radio_url. */
public class RadioTest extends AppTestBase {

    @Test
    public void stationsPageByTwentyFiveAndATapPlaysTheStation() {
        RadioActivity radio = Robolectric.buildActivity(RadioActivity.class).setup().get();
        RecyclerView rows = list(radio.findViewById(R.id.swipeRefresh));
        idleUntil("the first page", () -> count(rows) == 25);
        rows.scrollToPosition(24);
        // 30 is 25 plus a second page of 5.
        idleUntil("the second page", () -> count(rows) == 30);
        rows.scrollToPosition(0);
        // Scrolls back so that child 3 is adapter position 3 again.
        idleUntil("the first rows", () -> rows.getChildCount() > 3);
        // Rows are data-bound, so their texts are read through the TextItemBinding attached to the
        // view.
        TextItemBinding row = DataBindingUtil.getBinding(rows.getChildAt(3));
        assertEquals("Vitu 4", row.titleView.getText().toString());
        assertEquals("Radio 4 FM", row.subtitleView.getText().toString());

        rows.getChildAt(3).performClick();
        PlayerController queue = MyApp.Companion.getInstance().getRepository();
        // All 30 loaded stations are queued, and the current position 3 is the tapped row.
        assertEquals(30, queue.getItemCount());
        assertEquals(3, queue.getCurrentPosition());
        // The expected URL is the server's API base with /api/ replaced by /files/radio_4.mp3.
        assertEquals(server.apiBase().replace("/api/", "/files/radio_4.mp3"), queue.getCurrentItem().getMusicPath());
        assertEquals(1, queue.getCurrentItem().getType());
    }
}
