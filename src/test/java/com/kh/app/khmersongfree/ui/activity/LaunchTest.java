/*
 * Starts SplashScreenActivity against the test server and reads which activity it opens next. The
 * check_disable_khmer_data config chooses between WelcomeActivity and MainVersionGlobalActivity.
 * One test also checks the exact requests made after a start marker, and another checks that a
 * failing server still leads to the welcome slides.
 */
package com.kh.app.khmersongfree.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.Arrays;
import java.util.List;

import com.kh.app.khmersongfree.AppTestBase;
import com.kh.app.khmersongfree.utils.AppState;
import com.kh.app.khmersongfree.versionglobal.MainVersionGlobalActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** The splash asks both status requests, then opens the screen that the flags choose. */
public class LaunchTest extends AppTestBase {

    /**
     * Polls until the splash has started another activity and returns that activity's class name.
     * The intent is kept in a one-element array because the lambda cannot assign a local variable.
     */
    private String launch() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(splash);
        Intent[] next = new Intent[1];
        idleUntil("the next screen", () -> (next[0] = shadow.getNextStartedActivity()) != null);
        return next[0].getComponent().getClassName();
    }

    @Test
    public void newUserWithoutDataFlagGetsTheWelcomeSlides() {
        server.setConfig("check_disable_khmer_data", "0");
        int before = server.calls().size();
        assertEquals(WelcomeActivity.class.getName(), launch());
        List<String> calls = server.calls();
        // Comparing the whole sublist checks both order and count: check_downloadable, then
        // check_disable_khmer, and nothing else.
        assertEquals(Arrays.asList("check_downloadable", "check_disable_khmer"), calls.subList(before, calls.size()));
    }

    @Test
    public void withNoAnswerFromTheServerTheWelcomeSlidesStillOpen() {
        AppState.apiBaseUrl = server.apiBase().replace("/api/", "/gone/"); // every request fails
        assertEquals(WelcomeActivity.class.getName(), launch());
    }

    @Test
    public void dataFlagOpensTheGlobalVersion() {
        server.setConfig("check_disable_khmer_data", "1");
        assertEquals(MainVersionGlobalActivity.class.getName(), launch());
    }
}
