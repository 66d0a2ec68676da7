/*
 * Abstract base for screens that host the shared media control fragment and react to player
 * broadcasts. onCreate builds a filter for three actions, and a receiver is registered for it from
 * onStart to onStop; it passes each intent with a non-empty action to the overridable
 * onReceiveIntent. Each onResume fetches the player controller from the application instance and
 * shows the control fragment when playback has a positive position. It also keeps paging state, a
 * page size that defaults to 20 and an offset that starts at 0, which subclasses read and write
 * through the final accessors.
 */
package com.kh.app.khmersongfree.versionglobal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.kh.app.khmersongfree.MyApp;
import com.kh.app.khmersongfree.R;
import com.kh.app.khmersongfree.constants.Actions;
import com.kh.app.khmersongfree.ui.fragment.MediaControlFragment;
import com.kh.app.khmersongfree.ui.fragment.SongRemovedListener;

import com.kh.app.khmersongfree.player.PlayerController;

public abstract class BaseMediaActivity extends AppCompatActivity implements SongRemovedListener {
    protected final int getPageSize() {
        return pageSize;
    }

    protected final int getOffset() {
        return offset;
    }

    protected final PlayerController getPlayerController() {
        return playerController;
    }

    protected final void setPageSize(int i) {
        pageSize = i;
    }

    protected final void setOffset(int i) {
        offset = i;
    }

    private MediaControlFragment controlFragment;
    private PlayerController playerController;
    /**
     * Paging state shared with subclasses: pageSize starts at 20 and offset at 0 until a subclass
     * sets them.
     */
    private int pageSize = 20, offset;
    private IntentFilter receiverFilter;
    /**
     * Intents that are null or have an empty action are dropped before they reach onReceiveIntent.
     */
    private final BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (intent != null && !TextUtils.isEmpty(intent.getAction())) {
                onReceiveIntent(intent);
            }
        }
    };

    /**
     * Always shows the control fragment with a fade. Only a progress of zero or less also moves
     * the fragment to the given playlist index and seeks it. For example, onSongRemoved(3) shows
     * the fragment, selects index 3 and seeks to 0, while onResume with position 5000 only shows
     * it.
     */
    private void updateControls(int index, int progress) {
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        beginTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        beginTransaction.show(controlFragment);
        beginTransaction.commit();
        if (progress > 0) {
            return;
        }
        if (controlFragment != null) {
            controlFragment.setPlaylistIndex(index);
            controlFragment.seekTo(progress);
        }
    }

    /**
     * Hook for subclasses; the default ignores every broadcast.
     */
    protected void onReceiveIntent(Intent intent) {

    }

    /**
     * Empty and final, so the call at the end of onStart has no effect in any subclass.
     */
    protected final void onControllerReady() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The filter is built once here and reused by each onStart registration.
        receiverFilter = new IntentFilter();
        if (receiverFilter != null) {
            receiverFilter.addAction("com.kh.app.khmersongfree.closemusic");
        }
        if (receiverFilter != null) {
            receiverFilter.addAction(Actions.actions.getUpdateAction());
        }
        if (receiverFilter != null) {
            receiverFilter.addAction(Actions.actions.getStateAction());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The controller is read again on every resume, so subclasses get the current repository
        // through getPlayerController.
        playerController = MyApp.Companion.getInstance().getRepository();
        if (playerController != null) {
            try {
                if (playerController != null && playerController.getCurrentProgress() != null) {
                    // Only a positive position shows the controls. Any exception from the
                    // controller is printed so that resuming still completes.
                    if (playerController.getCurrentProgress().getPosition() > 0) {
                        updateControls(playerController.getCurrentPosition(), (int) playerController.getCurrentProgress().getPosition());
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            // Registration failures are swallowed so that starting continues.
            registerReceiver(stateReceiver, receiverFilter);
        } catch (Exception ignored) {
        }
        // The fragment is looked up again on each start; it stays null in layouts that have no
        // R.id.controller.
        controlFragment = (MediaControlFragment) getSupportFragmentManager().findFragmentById(R.id.controller);

        onControllerReady();
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // Pairs with the registration in onStart; an exception, such as the one for an
            // unregistered receiver, is ignored.
            unregisterReceiver(stateReceiver);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onSongRemoved(int index) {
        // Without a control fragment there is nothing to update.
        if (controlFragment == null) {
            return;
        }
        updateControls(index, 0);
    }
}
