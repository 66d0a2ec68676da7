// Stand-in for PlaylistCore 1.x (com.devbrackets.android:playlistcore, not served here): the intent actions and
// extras that the playlist manager sends to its service.
package com.devbrackets.android.playlistcore.service;

public class RemoteActions {
    private static final String PREFIX = "com.devbrackets.android.playlistcore.";

    public static final String ACTION_START_SERVICE = PREFIX + "start_service";
    public static final String ACTION_PLAY_PAUSE = PREFIX + "play_pause";
    public static final String ACTION_PREVIOUS = PREFIX + "previous";
    public static final String ACTION_NEXT = PREFIX + "next";
    public static final String ACTION_STOP = PREFIX + "stop";
    public static final String ACTION_SHUFFLE = PREFIX + "shuffle";
    public static final String ACTION_SEEK_STARTED = PREFIX + "seek_started";
    public static final String ACTION_SEEK_ENDED = PREFIX + "seek_ended";

    public static final String ACTION_EXTRA_SEEK_POSITION = PREFIX + "seek_position";
    public static final String ACTION_EXTRA_START_PAUSED = PREFIX + "start_paused";
}
