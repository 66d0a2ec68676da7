/*
 * Opens the general settings screen with the server config turning the language row on, then
 * checks each row. It covers the version text, the About screen, the share, feedback and store
 * intents, and finally a language pick from the dialog. click performs a row's tap and returns the
 * next activity the screen started; the chooser-wrapped rows are unwrapped through EXTRA_INTENT.
 * The language step changes global state, so the After method puts the saved language and the
 * default locale back for later tests.
 */
package com.kh.app.khmersongfree.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.kh.app.khmersongfree.AppTestBase;
import com.kh.app.khmersongfree.R;
import com.kh.app.khmersongfree.utils.MySession;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

/** Settings show the version and About; the server shows the language row; a choice is saved and applied; share, feedback and rate send their intents. */
public class SettingsTest extends AppTestBase {
    /**
     * Captured when JUnit creates the test instance, before the test changes the locale, so the
     * After method can restore it.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLanguage() {
        // Resets the saved choice to English; without this a later test would start in the
        // language picked here.
        MySession.Companion.getInstance(com.kh.app.khmersongfree.MyApp.Companion.getInstance()).setLanguage("en");
        Locale.setDefault(locale);
    }

    /**
     * Robolectric hands out started intents in order and removes each one it returns, so every
     * call consumes one start; null comes back when the tap started nothing.
     */
    private static Intent click(GeneralSettingActivity settings, int id) {
        settings.findViewById(id).performClick();
        return shadowOf(settings).getNextStartedActivity();
    }

    @Test
    public void rowsDoTheirActionsAndLanguageChoiceIsSavedAndApplied() throws Exception {
        // Set before building the screen, because the screen reads this config to decide whether
        // to show the language row.
        server.setConfig("check_change_language", "1");
        GeneralSettingActivity settings = Robolectric.buildActivity(GeneralSettingActivity.class).setup().get();
        // The About screen is compared with the real package version, while the settings screen
        // itself is expected to show 1.0.
        String version = settings.getPackageManager().getPackageInfo(settings.getPackageName(), 0).versionName;
        assertEquals("1.0", ((TextView) settings.findViewById(R.id.txvVersion)).getText().toString());
        // The row appears only after the config has been read, so the test waits for it; the
        // divider under it becomes visible along with it.
        idleUntil("the language row", () -> settings.findViewById(R.id.layout_change_language).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.line_bottom).getVisibility());
        assertEquals("English", ((TextView) settings.findViewById(R.id.view_language)).getText().toString());

        Intent about = click(settings, R.id.view_about);
        AboutActivity aboutScreen = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        assertEquals(version, ((TextView) aboutScreen.findViewById(R.id.txvVersion)).getText().toString());
        // Share and feedback open through a chooser, so the real intent is the one stored in
        // EXTRA_INTENT; the share text ends with the app's store id.
        Intent share = click(settings, R.id.view_share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.kh.app.khmersongfree"));
        Intent mail = click(settings, R.id.view_featback).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("feedback@app.example", mail.getData().getSchemeSpecificPart());
        // Rate opens the store page directly, with no chooser in between.
        assertEquals("market://details?id=com.kh.app.khmersongfree", click(settings, R.id.view_update).getData().toString());

        settings.findViewById(R.id.view_language).performClick();
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Item 1 of the language list is Khmer. Picking it saves km in the session and applies it
        // to the activity's resources. It also restarts MainActivity as a fresh task and finishes
        // the settings screen.
        choices.performItemClick(choices.getAdapter().getView(1, null, choices), 1, 1);
        assertEquals("km", MySession.Companion.getInstance(settings).getLanguage());
        assertEquals("km", settings.getResources().getConfiguration().getLocales().get(0).getLanguage());
        Intent restart = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, restart.getFlags());
        assertTrue(settings.isFinishing());
    }
}
