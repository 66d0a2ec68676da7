/*
 * Runs the settings screen: it shows the installed version name, sends feedback by email, opens
 * the about screen and the store page, shares the app, and picks the language. onCreate sets up
 * the binding and action bar, then calls setupListeners, which wires every click, fills the
 * language label from the session and sends a request whose status reply shows or hides the
 * language row. Picking a different language in the dialog saves it to MySession, applies it
 * through LocaleManager and restarts MainActivity in a cleared task. Every method reads the
 * binding, so it must be set before setupListeners runs.
 */
package com.kh.app.khmersongfree.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.kh.app.khmersongfree.R;
import com.kh.app.khmersongfree.databinding.ItemPlayerBinding;
import com.kh.app.khmersongfree.network.LocaleManager;
import com.kh.app.khmersongfree.request.check.CheckChangeLanguageRequest;
import com.kh.app.khmersongfree.utils.MySession;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

import app.network.callback.JsonObjectCallback;
import app.network.request.BaseRequest;

public final class GeneralSettingActivity extends AppCompatActivity {

    /**
     * Set once in onCreate from the activity_general_setting layout; every view lookup in this
     * class goes through it.
     */
    private ItemPlayerBinding binding;

    /**
     * A status of 1 shows the language row and divider. Any other number hides them as INVISIBLE,
     * so they keep their space. On an error, a null reply, or a missing or non-integer status, the
     * JSONException is caught and visibility stays as it was.
     */
    private final void loadStatus() {
        BaseRequest<String> request = new CheckChangeLanguageRequest(this);
        request.setListener(new JsonObjectCallback() {
            @Override
            public void onResult(@Nullable Exception error, @Nullable JSONObject jsonObject) {
                try {
                    if (error != null || jsonObject == null) {
                        return;
                    }
                    boolean status = jsonObject.getInt("status") == 1;
                    if (status) {
                        binding.changeLanguageLayout.setVisibility(View.VISIBLE);
                        binding.divider.setVisibility(View.VISIBLE);
                    } else {
                        binding.changeLanguageLayout.setVisibility(View.INVISIBLE);
                        binding.divider.setVisibility(View.INVISIBLE);
                    }
                } catch (JSONException e) {
                }
            }
        });
        request.execute();
    }

    /**
     * CLEAR_TASK together with NEW_TASK leaves the new MainActivity as the only screen in the
     * task, so it is built again under the new locale; finish closes this screen as well.
     */
    private final void restartMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    private final void setupListeners() {
        binding.feedbackText.setOnClickListener((v) -> {
            // ACTION_SENDTO with a mailto URI limits the targets to email apps, and the chooser
            // asks the user which one to use each time.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "feedback@app.example", null));
            intent.putExtra("android.intent.extra.EMAIL", "feedback@app.example");
            intent.putExtra("android.intent.extra.SUBJECT", "Feedback for Khmer Music");
            intent.putExtra("android.intent.extra.TEXT", "");
            startActivity(Intent.createChooser(intent, "Send email..."));
        });
        binding.aboutText.setOnClickListener((v) -> {
            Intent intent = new Intent(this, AboutActivity.class);
            startActivity(intent);
        });
        binding.updateText.setOnClickListener((v) -> {
            try {
                // The market scheme needs an installed app that handles it; without one,
                // startActivity throws ActivityNotFoundException and a toast is shown.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + this.getPackageName()));
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, " unable to find market app", Toast.LENGTH_SHORT).show();
            }
        });
        binding.shareText.setOnClickListener((v) -> {
            shareApp();
        });
        if (binding != null) {
            TextView languageView = binding.languageText;
            if (languageView != null) {
                // Opens the single-choice language dialog anchored to the tapped view's context.
                languageView.setOnClickListener((v) -> {
                    openLanguagePicker(v);
                });
            }
        }
        // Runs after the listeners are set; the label comes from the session and the row
        // visibility arrives later with the status reply.
        updateLanguageLabel();
        loadStatus();
    }

    /**
     * The session is written first, so later reads of the language in updateLanguageLabel and
     * showLanguageDialog see the new code. LocaleManager then gets a no-op callback because the
     * restart follows straight after.
     */
    private final void setLanguage(String lang) {
        MySession.Companion.getInstance(this).setLanguage(lang);
        LocaleManager.INSTANCE.setLocale(this, lang, new EmptyListener());
    }

    private final void openLanguagePicker(View v) {
        showLanguageDialog(v);
    }

    private final void shareApp() {
        try {
            Intent shareIntent = new Intent();
            shareIntent.setAction("android.intent.action.SEND");
            shareIntent.putExtra("android.intent.extra.TEXT", "https://play.google.com/store/apps/details?id=com.kh.app.khmersongfree");
            shareIntent.putExtra("android.intent.extra.SUBJECT", "Khmer song app");
            shareIntent.setType("text/plain");
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(shareIntent, "The Khmer song app"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any value other than "km", including null, shows "English"; Intrinsics.areEqual compares
     * safely when lang is null.
     */
    private final void updateLanguageLabel() {
        String lang = MySession.Companion.getInstance(this).getLanguage();
        binding.languageText.setText(!Intrinsics.areEqual(lang, "km") ? "English" : "Khmer");
    }

    /**
     * index is the item that was checked when the dialog opened and i is the tapped item. Tapping
     * the current language only closes the dialog. For example, with "en" stored, index is 0, and
     * tapping 1 saves "km" and restarts MainActivity.
     */
    private static final void onLanguageSelected(int index, GeneralSettingActivity activity, DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        if (index == i) {
            return;
        } else {
            activity.setLanguage(i == 0 ? "en" : "km");

            activity.restartMainActivity();
        }
    }

    private final void showLanguageDialog(View v) {
        // Positions match the codes set in onLanguageSelected: 0 is English ("en") and 1 is Khmer
        // ("km").
        String[] list = new String[]{"English", "Khmer"};
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(v.getContext());
        mBuilder.setTitle(this.getString(R.string.title_setting_language));
        // Here only an exact "en" preselects English; any other stored value, null included,
        // preselects Khmer at index 1.
        final int index = !Intrinsics.areEqual(MySession.Companion.getInstance(this).getLanguage(), "en") ? 1 : 0;
        mBuilder.setSingleChoiceItems(list, index, (dialogInterface, i) -> onLanguageSelected(index, this, dialogInterface, i));
        AlertDialog dialog = mBuilder.create();
        dialog.show();
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The generated ItemPlayerBinding type is used for the activity_general_setting layout.
        binding = DataBindingUtil.<com.kh.app.khmersongfree.databinding.ItemPlayerBinding>setContentView(this, R.layout.activity_general_setting);

        // Show the Up button in the action bar.
        if (getSupportActionBar() != null) {


            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            setTitle(getResources().getString(R.string.action_settings));
        }

        // Reads this app's own package info; if it fails, the trace is printed and the version
        // text keeps its layout value.
        try {
            PackageInfo info = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            String versionName = info.versionName;
            binding.versionText.setText(versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setupListeners();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The Up arrow acts as Back; the item still passes on to super.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
