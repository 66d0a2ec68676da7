/*
 * Runs WelcomeActivity through its three slides with the Next button. It checks the dot row, the
 * last slide's Start label and hidden Skip, and that Start opens MainActivity and clears the
 * first-launch flag in WelcomePrefs. A second WelcomeActivity, built after the flag is cleared,
 * forwards straight to MainActivity and finishes without showing the slides.
 */
package com.kh.app.khmersongfree.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.kh.app.khmersongfree.AppTestBase;
import com.kh.app.khmersongfree.R;
import com.kh.app.khmersongfree.WelcomePrefs;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The welcome slides page with their dots; Start opens MainActivity, and a later launch skips the slides. */
public class OnboardingTest extends AppTestBase {

    @Test
    public void slidesPageToStartThenLaterLaunchesSkipThem() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ViewPager pager = welcome.findViewById(R.id.view_pager);
        LinearLayout dots = welcome.findViewById(R.id.layoutDots);
        Button next = welcome.findViewById(R.id.btn_next);
        View skip = welcome.findViewById(R.id.btn_skip);
        // One slide per page and one dot per slide: three of each.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, dots.getChildCount());

        // Two taps move from slide 0 to slide 2, the last one.
        next.performClick();
        next.performClick();
        idleUntil("the last slide", () -> pager.getCurrentItem() == 2);
        assertEquals("Start", next.getText().toString());
        assertEquals(View.GONE, skip.getVisibility());
        // The active colour for slide 2 is entry 2 of array_dot_active, one colour per slide.
        int[] active = welcome.getResources().getIntArray(R.array.array_dot_active);
        assertEquals(active[2], ((TextView) dots.getChildAt(2)).getCurrentTextColor());
        // The flag stays true until Start is tapped, so just reaching the last slide does not
        // count as finishing.
        assertTrue(new WelcomePrefs(welcome).isFirstTimeLaunch());

        next.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        assertFalse(new WelcomePrefs(welcome).isFirstTimeLaunch());

        WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }
}
