// Stand-in for PlaylistCore 1.x (com.devbrackets.android:playlistcore, not served here): the playlist service
// with its media notification. The notification and the media session's metadata (the "remote
// views" of the lock screen) are built from the hooks the subclass overrides: id, icons, images,
// click intent.
package com.devbrackets.android.playlistcore.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.devbrackets.android.playlistcore.manager.BasePlaylistManager;
import com.devbrackets.android.playlistcore.manager.IPlaylistItem;

public abstract class BasePlaylistService<I extends IPlaylistItem, M extends BasePlaylistManager<I>> extends PlaylistServiceCore<I, M> {
    protected static final String NOTIFICATION_CHANNEL_ID = "PlaylistCoreMediaNotificationChannel";

    protected MediaSessionCompat mediaSession;

    protected abstract int getNotificationId();

    protected abstract int getNotificationIconRes();

    protected abstract int getRemoteViewIconRes();

    protected abstract PendingIntent getNotificationClickPendingIntent();

    protected abstract Bitmap getDefaultLargeNotificationImage();

    protected Bitmap getDefaultLargeNotificationSecondaryImage() {
        return null;
    }

    protected Bitmap getLargeNotificationImage() {
        return null;
    }

    protected Bitmap getRemoteViewArtwork() {
        return null;
    }

    /** Asked for the item's notification image; call onLargeNotificationImageUpdated() when it is ready. */
    protected void updateLargeNotificationImage(int size, I playlistItem) {
    }

    /** Asked for the item's artwork; call onRemoteViewArtworkUpdated() when it is ready. */
    protected void updateRemoteViewArtwork(I playlistItem) {
    }

    protected void onLargeNotificationImageUpdated() {
        updateNotification();
    }

    protected void onRemoteViewArtworkUpdated() {
        updateRemoteViews();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mediaSession = new MediaSessionCompat(this, getClass().getSimpleName());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "Playback", NotificationManager.IMPORTANCE_LOW);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mediaSession.release();
    }

    @Override
    protected void setupForeground() {
        updateLargeNotificationImage(getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_width), currentPlaylistItem);
        updateRemoteViewArtwork(currentPlaylistItem);
        updateRemoteViews();
        startForeground(getNotificationId(), buildNotification());
    }

    @Override
    protected void updateNotification() {
        if (currentPlaylistItem != null && currentState != PlaybackState.STOPPED) {
            NotificationManagerCompat.from(this).notify(getNotificationId(), buildNotification());
        }
    }

    protected void updateRemoteViews() {
        if (currentPlaylistItem == null) {
            return;
        }
        Bitmap artwork = getRemoteViewArtwork();
        if (artwork == null) {
            artwork = BitmapFactory.decodeResource(getResources(), getRemoteViewIconRes());
        }
        mediaSession.setMetadata(new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, currentPlaylistItem.getTitle())
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, currentPlaylistItem.getAlbum())
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, currentPlaylistItem.getArtist())
                .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, artwork)
                .build());
    }

    protected Notification buildNotification() {
        Bitmap largeImage = getLargeNotificationImage();
        if (largeImage == null) {
            largeImage = getDefaultLargeNotificationImage();
        }
        boolean playing = currentState == PlaybackState.PLAYING;
        return new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(getNotificationIconRes())
                .setLargeIcon(largeImage)
                .setContentTitle(currentPlaylistItem.getTitle())
                .setContentText(currentPlaylistItem.getAlbum())
                .setContentIntent(getNotificationClickPendingIntent())
                .setOngoing(playing)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .addAction(android.R.drawable.ic_media_previous, "Previous", remoteActionIntent(RemoteActions.ACTION_PREVIOUS))
                .addAction(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play,
                        playing ? "Pause" : "Play", remoteActionIntent(RemoteActions.ACTION_PLAY_PAUSE))
                .addAction(android.R.drawable.ic_media_next, "Next", remoteActionIntent(RemoteActions.ACTION_NEXT))
                .setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
                        .setMediaSession(mediaSession.getSessionToken())
                        .setShowActionsInCompactView(0, 1, 2))
                .build();
    }

    protected PendingIntent remoteActionIntent(String action) {
        Intent intent = new Intent(this, getClass()).setAction(action);
        return PendingIntent.getService(this, action.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
