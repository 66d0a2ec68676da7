// Stand-in for PlaylistCore 1.x (com.devbrackets.android:playlistcore, not served here): audio focus requests,
// reported to the service through AudioFocusCallback.
package com.devbrackets.android.playlistcore.helper;

import android.content.Context;
import android.media.AudioManager;

public class AudioFocusHelper implements AudioManager.OnAudioFocusChangeListener {
    public interface AudioFocusCallback {
        boolean onAudioFocusGained();

        boolean onAudioFocusLost(boolean canDuckAudio);
    }

    private final AudioManager audioManager;
    private final AudioFocusCallback callback;

    public AudioFocusHelper(Context context, AudioFocusCallback callback) {
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.callback = callback;
    }

    public boolean requestFocus() {
        return audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
                == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    public boolean abandonFocus() {
        return audioManager.abandonAudioFocus(this) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            callback.onAudioFocusGained();
        } else {
            callback.onAudioFocusLost(focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
        }
    }
}
