/*
 * Collects a song request from three text fields and sends it. A submit click checks title, then
 * singer, then description. It then disables the submit button, copies the three texts into a
 * RequestSongRequest and executes it, and the JSON reply decides which toast appears. An error, a
 * null body or isSuccess false shows one message, and isSuccess true shows another. In both cases
 * the fields are cleared and the button turned back on. The static resetForm and getBinding give
 * the anonymous callback the form's private members, and binding is only set once onCreate has
 * run.
 */
package com.kh.app.khmersongfree.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.kh.app.khmersongfree.R;
import com.kh.app.khmersongfree.databinding.FormBaseBinding;
import com.kh.app.khmersongfree.lyrics.RequestSongRequest;

import org.json.JSONException;
import org.json.JSONObject;

import app.network.callback.JsonObjectCallback;

public final class RequestSongActivity extends AppCompatActivity {

    private FormBaseBinding binding;
    /**
     * Built at construction, before onCreate assigns binding; this works because binding is read
     * only when a click arrives, after onCreate has attached the listener.
     */
    private final View.OnClickListener clickListener = view -> onSubmitClicked(this, view);

    // Used by the request callback to reach the form.
    public static final void resetForm(RequestSongActivity activity) {
        activity.clearFields();
    }

    /**
     * Lets the request callback reach submitButton to turn it back on after a reply.
     */
    public static final FormBaseBinding getBinding(RequestSongActivity activity) {
        return activity.binding;
    }

    /**
     * Empties all three inputs so the next request starts blank; called after each handled reply,
     * whether it succeeded or not.
     */
    private final void clearFields() {
        binding.songTitleInput.setText("");
        binding.singerInput.setText("");
        binding.descriptionInput.setText("");
    }

    private final boolean isDescriptionValid() {
        if (!TextUtils.isEmpty(String.valueOf(binding.descriptionInput.getText()))) {
            return true;
        }
        // The description hint doubles as the error text, so the user sees which input is missing.
        binding.descriptionInput.setError(getResources().getString(R.string.hint_description));
        return false;
    }

    /**
     * Checks run in order and stop at the first empty field, so only that one gets an error: with
     * title and singer both empty, only the title is marked and the singer check never runs.
     */
    private final boolean validateInputs() {
        if (!isTitleValid()) {
            return false;
        }
        if (isSingerValid()) {
            return isDescriptionValid();
        }
        return false;
    }

    private final boolean isSingerValid() {
        if (!TextUtils.isEmpty(String.valueOf(binding.singerInput.getText()))) {
            return true;
        }
        binding.singerInput.setError(getResources().getString(R.string.label_singer));
        return false;
    }

    private final boolean isTitleValid() {
        if (!TextUtils.isEmpty(String.valueOf(binding.songTitleInput.getText()))) {
            return true;
        }
        binding.songTitleInput.setError(getResources().getString(R.string.label_song_title));
        return false;
    }

    private static final void onSubmitClicked(RequestSongActivity requestSongActivity, View view) {
        if (requestSongActivity.validateInputs()) {
            // Disabled before the request goes out so a second tap cannot send a duplicate while
            // this one is pending; the reply branches below turn it back on.
            requestSongActivity.binding.submitButton.setEnabled(false);
            RequestSongRequest requestSongRequest = new RequestSongRequest(requestSongActivity);
            requestSongRequest.setMusicTitle(String.valueOf(requestSongActivity.binding.songTitleInput.getText()));
            requestSongRequest.setSingerName(String.valueOf(requestSongActivity.binding.singerInput.getText()));
            requestSongRequest.setDescription(String.valueOf(requestSongActivity.binding.descriptionInput.getText()));
            requestSongRequest.setListener(new JsonObjectCallback() {
                @Override
                public void onResult(Exception error, JSONObject response) {
                    // A transport error and a missing body are handled alike, with the same
                    // message the isSuccess false branch shows.
                    if (error != null || response == null) {
                        Toast.makeText(requestSongActivity, "\u179f\u17c6\u1793\u17bc\u1798\u1796\u179a\u1794\u1791\u1785\u17c6\u179a\u17c0\u1784\u1798\u17b7\u1793\u1791\u1791\u17bd\u179b\u1794\u17b6\u1793\u1787\u17c4\u1780\u1787\u17d0\u1799\u1791\u17c1", Toast.LENGTH_SHORT).show();
                        RequestSongActivity.resetForm(requestSongActivity);
                        RequestSongActivity.getBinding(requestSongActivity).submitButton.setEnabled(true);
                        return;
                    }
                    try {
                        // getBoolean throws JSONException when isSuccess is missing or not a
                        // boolean, which sends control to the catch below.
                        if (response.getBoolean("isSuccess")) {
                            Toast.makeText(requestSongActivity, "\u179f\u17c6\u1793\u17bc\u1798\u1796\u179a\u1794\u1791\u1785\u17c6\u179a\u17c0\u1784\u1791\u1791\u17bd\u179b\u1794\u17b6\u1793\u1787\u17c4\u1780\u1787\u17d0\u1799", Toast.LENGTH_SHORT).show();
                            RequestSongActivity.resetForm(requestSongActivity);
                            RequestSongActivity.getBinding(requestSongActivity).submitButton.setEnabled(true);
                        } else {
                            Toast.makeText(requestSongActivity, "\u179f\u17c6\u1793\u17bc\u1798\u1796\u179a\u1794\u1791\u1785\u17c6\u179a\u17c0\u1784\u1798\u17b7\u1793\u1791\u1791\u17bd\u179b\u1794\u17b6\u1793\u1787\u17c4\u1780\u1787\u17d0\u1799\u1791\u17c1", Toast.LENGTH_SHORT).show();
                            RequestSongActivity.resetForm(requestSongActivity);
                            RequestSongActivity.getBinding(requestSongActivity).submitButton.setEnabled(true);
                        }
                    } catch (JSONException e) {
                        // On this path only the stack trace is printed; no toast appears and the
                        // fields keep their text.
                        e.printStackTrace();
                    }
                }
            });
            requestSongRequest.execute();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The activity_request_song layout is bound through the FormBaseBinding type, which
        // supplies the three inputs and submitButton used above.
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_request_song);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(getResources().getString(R.string.request_song));
        }
        FormBaseBinding formBinding = this.binding;
        // Without a binding or a button no click listener is attached, so the form cannot be
        // submitted.
        if (formBinding == null) {
            return;
        }
        Button button = formBinding.submitButton;
        if (button == null) {
            return;
        }
        button.setOnClickListener(this.clickListener);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The action-bar up arrow acts as back, and the item is still passed to the superclass
        // afterward.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
