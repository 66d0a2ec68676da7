/*
 * Drives the launch flow by hand. It starts the splash screen, waits for the activity that screen
 * asks Android to start, and builds that activity from the captured intent. It then prints the
 * screen's title, its tabs and its first list rows. Robolectric does not launch started activities
 * itself, so each hop is read from the shadow and built explicitly. The loop makes at most three
 * hops and ends at the first screen that is not the welcome screen.
 */
package com.kh.app.khmersongfree;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.kh.app.khmersongfree.ui.activity.SplashScreenActivity;
import com.kh.app.khmersongfree.ui.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * README's start command (not part of the test run): launches SplashScreenActivity in Robolectric as
 * Android would, against the stub API server, follows the screens a new user sees (skipping the
 * welcome slides) and prints what each one shows.
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        Activity screen = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        for (int step = 0; step < 3; step++) {
            // from and the one-slot array exist because a lambda may only capture effectively
            // final locals. The array lets the lambda hand the intent back out.
            Activity from = screen;
            Intent[] next = new Intent[1];
            // getNextStartedActivity removes the intent from the queue, so it is stored the moment
            // it appears.
            idleUntil("the next screen", () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
            @SuppressWarnings("unchecked")
            Class<Activity> type = (Class<Activity>) Class.forName(next[0].getComponent().getClassName());
            screen = Robolectric.buildActivity(type, next[0]).setup().get();
            show(screen);
            if (!(screen instanceof WelcomeActivity)) return;
            // Skip starts the next screen, which the following pass of the loop picks up.
            screen.findViewById(R.id.btn_skip).performClick();
        }
    }

    private static void show(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        Toolbar toolbar = find(screen.getWindow().getDecorView(), Toolbar.class);
        // Uses the title of a visible toolbar if one exists, otherwise the activity's own title.
        System.out.println("title: " + (toolbar != null ? toolbar.getTitle() : screen.getTitle()));
        TabLayout tabs = find(screen.getWindow().getDecorView(), TabLayout.class);
        if (tabs != null) {
            List<String> names = new ArrayList<>();
            for (int i = 0; i < tabs.getTabCount(); i++) names.add(String.valueOf(tabs.getTabAt(i).getText()));
            System.out.println("tabs: " + String.join(", ", names));
        }
        RecyclerView list = find(screen.getWindow().getDecorView(), RecyclerView.class);
        if (list == null) return;
        // Rows load asynchronously. A list that never fills fails after idleUntil's 15 seconds.
        idleUntil("the first rows", () -> list.getChildCount() > 0);
        // Prints at most five rows, or fewer if fewer are attached.
        for (int i = 0; i < Math.min(5, list.getChildCount()); i++) {
            List<String> texts = new ArrayList<>();
            texts(list.getChildAt(i), texts);
            System.out.println("row " + (i + 1) + ": " + String.join(" | ", texts));
        }
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Searches depth first, and the first visible match wins. A hidden view never matches, and
        // neither do its children, since isShown also checks ancestors.
        if (type.isInstance(view) && view.isShown()) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    private static void texts(View view, List<String> into) {
        // Collects every visible, non-empty text in tree order, so a row prints its texts in the
        // order its layout nests them.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            into.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), into);
        }
    }
}
