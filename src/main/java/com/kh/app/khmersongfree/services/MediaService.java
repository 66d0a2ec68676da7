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
import com.bumptech.glide.load.q.d.i_2;
import com.bumptech.glide.load.q.d.z;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.Transition;
import com.kh.app.khmersongfree.MyApp;
import com.kh.app.khmersongfree.model.SongItem;
import com.kh.app.khmersongfree.network.MediaPlayerWrapper;
import com.kh.app.khmersongfree.playlist.PlayerController;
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
public class MediaService extends e.e.a.e.f.a<SongItem, PlayerController> implements e.e.a.e.c.a.a_2 {
    public static int audioSessionId;
    public static boolean repeatAll; //On the loop mode
    public static boolean repeatOne; //On the loop one mode
    public static boolean shuffle; //On the shuffle mode
    /**
     * Replaced each time i() runs. Receivers and the call listener treat null as no player.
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

    @Override
    public int l() {
        return 1;
    }

    @Override
    protected Bitmap n0() {
        return null;
    }

    @Override
    protected Bitmap o0() {
        return smallArtwork;
    }

    @Override
    protected Bitmap m0() {
        if (defaultArtwork == null) {
            // Decoded once on first use and cached for the rest of the service's lifetime.
            defaultArtwork = BitmapFactory.decodeResource(getResources(), com.kh.app.khmersongfree.R.drawable.ic_music_thumbnail_new);
        }
        return defaultArtwork;
    }

    @Override
    protected Bitmap t0() {
        return largeArtwork;
    }

    @Override
    protected PendingIntent q0() {
        Intent intent;
        // Chooses the activity the notification opens. Request code 332 with FLAG_UPDATE_CURRENT
        // reuses a matching PendingIntent and updates its extras.
        if(MyApp.Companion.getInstance().getReady()){
            intent = new Intent(getApplicationContext(), MainVersionGlobalActivity.class);
        }else{
            intent = new Intent(getApplicationContext(), MainActivity.class);
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return PendingIntent.getActivity(getApplicationContext(), 332, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    protected int r0() {
        return com.kh.app.khmersongfree.R.drawable.ic_music_thumbnail_new;
    }

    @Override
    protected int u0() {
        return com.kh.app.khmersongfree.R.drawable.ic_music_thumbnail_new;
    }

    @Override
    protected int s0() {
        return 1564;
    }

    @Override
    protected float e() {
        return 0.10f;
    }

    @Override
    protected e.e.a.e.a.a i() {
        player = new MediaPlayerWrapper(new MediaPlayer());
        // Read straight after creation, so the static audioSessionId always belongs to the current
        // player.
        audioSessionId = player.getAudioSessionId();
        return player;
    }

    @Override
    protected PlayerController j() {
        // Throws NullPointerException when the repository is null. The j() calls below have no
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
        sendCloseBroadcast();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // While s() returns true nothing happens here. Otherwise the base handling runs, then the
        // close broadcast is sent.
        if (!s()) {
            super.onTaskRemoved(rootIntent);
            sendCloseBroadcast();
        }
    }

    @Override
    protected void x0(int position, SongItem s) {
        // Both artwork loads use the same transforms and the thumbnail drawable as fallback. The
        // result arrives in a target, which stores it and calls v0() or w0().
        requestManager.j()
                .D0(s.getThumbUrl())
                .apply(new RequestOptions()
                        .m0(new i_2(), new z(15))
                        .i(com.kh.app.khmersongfree.R.drawable.ic_music_thumbnail_new)
                        .c())
                .into(smallArtworkTarget);
    }

    @Override
    protected void y0(SongItem s) {
        requestManager.j()
                .D0(s.getAlbumImage())
                .apply(new RequestOptions()
                        .m0(new i_2(), new z(15))
                        .i(com.kh.app.khmersongfree.R.drawable.ic_music_thumbnail_new)
                        .c())
                .into(largeArtworkTarget);
    }

    private void sendCloseBroadcast() {
        Intent i = new Intent();
        i.setAction("com.kh.app.khmersongfree.closemusic");
        sendBroadcast(i);
    }

    @Override
    protected void G() {
        // With repeatOne set, the current index is loaded again with u reset to 0 before b0(). The
        // base G() runs only otherwise.
        if (repeatOne) {
            int index = j().j();
            j().K(index);
            u = 0L;
            b0();
        } else {
            super.G();
        }
    }

    @Override
    protected void H() {
        super.H();
        // Flips repeatAll after the base H(). B() reads the flag once j().z() is false.
        repeatAll = !repeatAll;
    }

    @Override
    protected void M() {
        super.M();
        try {
            if (shuffle) {
                // Shuffles the shared song list in place, seeded from nanoTime. The index is read
                // after the shuffle and passed unchanged to Q() and L().
                Collections.shuffle(CommonUtils.getSongs(), new Random(System.nanoTime()));
                int currentIndex = j().j();
                j().Q(CommonUtils.getSongs(), currentIndex);
                j().L(currentIndex);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void A() {
        // Same repeat-one handling as in G().
        if (repeatOne) {
            int index = j().j();
            j().K(index);
            u = 0L;
            b0();
        } else {
            super.A();
        }
    }

    @Override
    protected void B() {
        // Order matters: repeatOne wins, then j().z(), then repeatAll wraps to index 0. If none
        // applies, nothing else happens.
        try {
            if (repeatOne) {
                int index = j().j();
                j().K(index);
            } else if (j().z()) {
                if (shuffle) {
                    // Shuffle is applied again before A(). The early return below skips the u
                    // reset and b0().
                    M();
                }
                A();
                x = false;
                return;
            } else if (repeatAll) {
                j().K(0);
            } else {
                return;
            }
            // Reached only from the repeatOne and repeatAll branches.
            u = 0L;
            b0();
        } catch (Exception ignored) {
        }
    }


    @Override
    protected void Z() {
        super.Z();

    }

    private class LargeArtworkTarget extends com.bumptech.glide.r.j.c_2<Bitmap> {
        @Override
        public void f(Drawable placeholder) {
        }

        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
            largeArtwork = resource;
            MediaService.this.w0();
        }
    }

    private class SmallArtworkTarget extends com.bumptech.glide.r.j.c_2<Bitmap> {
        @Override
        public void f(Drawable placeholder) {

        }

        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
            smallArtwork = resource;
            MediaService.this.v0();
        }
    }

    // Pauses playback while a call is ringing or active and resumes it afterwards
    private void registerPhoneStateListener() {
        TelephonyManager telephonyManager = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));
        PhoneStateListener mPhoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                if (state != TelephonyManager.CALL_STATE_IDLE) {
                    if ((state == TelephonyManager.CALL_STATE_RINGING ||
                        state == TelephonyManager.CALL_STATE_OFFHOOK)
                            && CommonUtils.songs != null
                            && MyApp.Companion.getInstance().getRepository().f() != null
                            && player != null) {
                        // Ringing and off-hook both lead here. Only a pause made here is undone
                        // when the state returns to idle.
                        MediaService.this.D();
                        pausedByCall = true;
                    }
                } else if (CommonUtils.songs != null
                        && MyApp.Companion.getInstance().getRepository().f() != null
                        && player != null && pausedByCall) {
                    // Cleared before E(), so a repeated idle event does not call E() a second
                    // time.
                    pausedByCall = false;
                    MediaService.this.E();
                }
            }
        };
        // Without a telephony service no listener is registered, and calls never affect playback.
        if (telephonyManager != null) {
            telephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }
}
