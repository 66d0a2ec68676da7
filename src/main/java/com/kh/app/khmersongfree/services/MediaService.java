package com.kh.app.khmersongfree.services;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.devbrackets.android.playlistcore.api.AudioPlayerApi;
import com.devbrackets.android.playlistcore.helper.AudioFocusHelper;
import com.devbrackets.android.playlistcore.service.BasePlaylistService;
import com.kh.app.khmersongfree.MyApp;
import com.kh.app.khmersongfree.model.SongItem;
import com.kh.app.khmersongfree.network.MediaPlayerWrapper;
import com.kh.app.khmersongfree.player.PlayerController;
import com.kh.app.khmersongfree.ui.activity.MainActivity;
import com.kh.app.khmersongfree.utils.CommonUtils;
import com.kh.app.khmersongfree.versionglobal.MainVersionGlobalActivity;

import java.util.Collections;
import java.util.Objects;
import java.util.Random;

/**
 * Loop and shuffle flags and the player are static, so receivers and other classes read them
 * without a reference to the service.
 */
public class MediaService extends BasePlaylistService<SongItem, PlayerController> implements AudioFocusHelper.AudioFocusCallback {
    public static int audioSessionId;
    public static boolean repeatAll; //On the loop mode
    public static boolean repeatOne; //On the loop one mode
    public static boolean shuffle; //On the shuffle mode
    public static boolean shuffleActive;
    public static boolean shuffleChanged;
    /**
     * Replaced each time getNewAudioPlayer() runs. Receivers and the call listener treat null as no player.
     */
    public static MediaPlayerWrapper player;
    public static boolean autoPlay;
    private RequestManager requestManager;
    private Bitmap smallArtwork;
    private Bitmap largeArtwork;
    private Bitmap defaultArtwork;
    private SmallArtworkTarget smallArtworkTarget = new SmallArtworkTarget();
    private LargeArtworkTarget largeArtworkTarget = new LargeArtworkTarget();
    private boolean pausedByCall = false;
    private PhoneStateListener mPhoneStateListener;

    @Override
    public int getServiceContinuationMethod() {
        return START_STICKY;
    }

    @Override
    protected Bitmap getDefaultLargeNotificationSecondaryImage() {
        return null;
    }

    @Override
    protected Bitmap getLargeNotificationImage() {
        return smallArtwork;
    }

    @Override
    protected Bitmap getDefaultLargeNotificationImage() {
        if (defaultArtwork == null) {
            // Decoded once on first use and cached for the rest of the service's lifetime.
            defaultArtwork = BitmapFactory.decodeResource(getResources(), com.kh.app.khmersongfree.R.drawable.ic_music_thumbnail_new);
        }
        return defaultArtwork;
    }

    @Override
    protected Bitmap getRemoteViewArtwork() {
        return largeArtwork;
    }

    @Override
    protected PendingIntent getNotificationClickPendingIntent() {
        Intent intent;
        // Chooses the activity the notification opens. Request code 332 with FLAG_UPDATE_CURRENT
        // reuses a matching PendingIntent and updates its extras.
        if(MyApp.Companion.getInstance().getKhmerDisabled()){
            intent = new Intent(getApplicationContext(), MainVersionGlobalActivity.class);
        }else{
            intent = new Intent(getApplicationContext(), MainActivity.class);
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return PendingIntent.getActivity(getApplicationContext(), 332, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    protected int getNotificationIconRes() {
        return com.kh.app.khmersongfree.R.drawable.ic_music_thumbnail_new;
    }

    @Override
    protected int getRemoteViewIconRes() {
        return com.kh.app.khmersongfree.R.drawable.ic_music_thumbnail_new;
    }

    @Override
    protected int getNotificationId() {
        return 1564;
    }

    @Override
    protected float getAudioDuckVolume() {
        return 0.10f;
    }

    @Override
    protected AudioPlayerApi getNewAudioPlayer() {
        player = new MediaPlayerWrapper(new MediaPlayer());
        // Read straight after creation, so the static audioSessionId always belongs to the current
        // player.
        audioSessionId = player.getAudioSessionId();
        return player;
    }

    @Override
    protected PlayerController getPlaylistManager() {
        // Throws NullPointerException when the repository is null. The getPlaylistManager() calls below have no
        // null check of their own.
        return Objects.requireNonNull(MyApp.Companion.getInstance().getRepository());
    }


    @Override
    public void onCreate() {
        super.onCreate();
        requestManager = Glide.with(getApplicationContext());
        registerPhoneStateListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The call listener would otherwise keep acting on this destroyed service.
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null && mPhoneStateListener != null) {
            telephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        sendCloseBroadcast();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // While isPlaying() returns true nothing happens here. Otherwise the base handling runs, then the
        // close broadcast is sent.
        if (!isPlaying()) {
            super.onTaskRemoved(rootIntent);
            sendCloseBroadcast();
        }
    }

    @Override
    protected void updateLargeNotificationImage(int position, SongItem s) {
        // Both artwork loads use the same transforms and the thumbnail drawable as fallback. The
        // result arrives in a target, which stores it and calls onLargeNotificationImageUpdated() or onRemoteViewArtworkUpdated().
        requestManager.asBitmap()
                .load(s.getThumbUrl())
                .apply(new RequestOptions()
                        .transform(new CenterCrop(), new RoundedCorners(15))
                        .error(com.kh.app.khmersongfree.R.drawable.ic_music_thumbnail_new)
                        .centerCrop())
                .into(smallArtworkTarget);
    }

    @Override
    protected void updateRemoteViewArtwork(SongItem s) {
        requestManager.asBitmap()
                .load(s.getAlbumImage())
                .apply(new RequestOptions()
                        .transform(new CenterCrop(), new RoundedCorners(15))
                        .error(com.kh.app.khmersongfree.R.drawable.ic_music_thumbnail_new)
                        .centerCrop())
                .into(largeArtworkTarget);
    }

    private void sendCloseBroadcast() {
        Intent i = new Intent();
        i.setAction("com.kh.app.khmersongfree.closemusic");
        sendBroadcast(i);
    }

    @Override
    protected void performPrevious() {
        // With repeatOne set, the current index is loaded again with seekToPosition reset to 0 before startItemPlayback(). The
        // base performPrevious() runs only otherwise.
        if (repeatOne) {
            int index = getPlaylistManager().getCurrentPosition();
            getPlaylistManager().setCurrentPosition(index);
            seekToPosition = 0L;
            startItemPlayback();
        } else {
            super.performPrevious();
        }
    }

    @Override
    protected void performRepeat() {
        super.performRepeat();
        // Flips repeatAll after the base performRepeat(). performOnMediaCompletion() reads the flag once isNextAvailable() is false.
        repeatAll = !repeatAll;
    }

    @Override
    protected void performShuffle() {
        super.performShuffle();
        try {
            if (shuffle) {
                // Shuffles the shared song list in place, seeded from nanoTime. The index is read
                // after the shuffle and passed unchanged to setParameters() and setId().
                Collections.shuffle(CommonUtils.getSongs(), new Random(System.nanoTime()));
                int currentIndex = getPlaylistManager().getCurrentPosition();
                getPlaylistManager().setParameters(CommonUtils.getSongs(), currentIndex);
                getPlaylistManager().setId(currentIndex);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void performNext() {
        // Same repeat-one handling as in performPrevious().
        if (repeatOne) {
            int index = getPlaylistManager().getCurrentPosition();
            getPlaylistManager().setCurrentPosition(index);
            seekToPosition = 0L;
            startItemPlayback();
        } else {
            super.performNext();
        }
    }

    @Override
    protected void performOnMediaCompletion() {
        // Order matters: repeatOne wins, then isNextAvailable(), then repeatAll wraps to index 0. If none
        // applies, nothing else happens.
        try {
            if (repeatOne) {
                int index = getPlaylistManager().getCurrentPosition();
                getPlaylistManager().setCurrentPosition(index);
            } else if (getPlaylistManager().isNextAvailable()) {
                if (shuffle) {
                    // Shuffle is applied again before performNext(). The early return below skips the
                    // seekToPosition reset and startItemPlayback().
                    performShuffle();
                }
                performNext();
                immediatelyPause = false;
                return;
            } else if (repeatAll) {
                getPlaylistManager().setCurrentPosition(0);
            } else {
                return;
            }
            // Reached only from the repeatOne and repeatAll branches.
            seekToPosition = 0L;
            startItemPlayback();
        } catch (Exception ignored) {
        }
    }


    @Override
    protected void setupForeground() {
        super.setupForeground();

    }

    private class LargeArtworkTarget extends CustomTarget<Bitmap> {
        @Override
        public void onLoadCleared(Drawable placeholder) {
        }

        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
            largeArtwork = resource;
            MediaService.this.onRemoteViewArtworkUpdated();
        }
    }

    private class SmallArtworkTarget extends CustomTarget<Bitmap> {
        @Override
        public void onLoadCleared(Drawable placeholder) {

        }

        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
            smallArtwork = resource;
            MediaService.this.onLargeNotificationImageUpdated();
        }
    }

    // Pauses playback while a call is ringing or active and resumes it afterwards
    private void registerPhoneStateListener() {
        TelephonyManager telephonyManager = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));
        mPhoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                if (state != TelephonyManager.CALL_STATE_IDLE) {
                    if ((state == TelephonyManager.CALL_STATE_RINGING ||
                        state == TelephonyManager.CALL_STATE_OFFHOOK)
                            && CommonUtils.songs != null
                            && MyApp.Companion.getInstance().getRepository() != null
                            && MyApp.Companion.getInstance().getRepository().getCurrentItem() != null
                            && player != null && isPlaying()) {
                        // Ringing and off-hook both lead here while a song plays. Only a pause
                        // made here is undone when the state returns to idle.
                        MediaService.this.performPause();
                        pausedByCall = true;
                    }
                } else if (CommonUtils.songs != null
                        && MyApp.Companion.getInstance().getRepository() != null
                        && MyApp.Companion.getInstance().getRepository().getCurrentItem() != null
                        && player != null && pausedByCall) {
                    // Cleared before performPlay(), so a repeated idle event does not call performPlay() a second
                    // time.
                    pausedByCall = false;
                    MediaService.this.performPlay();
                }
            }
        };
        // Without a telephony service no listener is registered, and calls never affect playback.
        if (telephonyManager != null) {
            telephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }
}
