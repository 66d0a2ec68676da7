// Stand-in for PlaylistCore 1.x (com.devbrackets.android:playlistcore, not served here): position, buffer and
// duration of the playing item.
package com.devbrackets.android.playlistcore.event;

public class MediaProgress {
    private long position;
    private int bufferPercent;
    private long duration;

    public MediaProgress(long position, int bufferPercent, long duration) {
        update(position, bufferPercent, duration);
    }

    public void update(long position, int bufferPercent, long duration) {
        this.position = position;
        this.bufferPercent = bufferPercent;
        this.duration = duration;
    }

    public long getPosition() {
        return position;
    }

    public int getBufferPercent() {
        return bufferPercent;
    }

    public float getBufferPercentFloat() {
        return bufferPercent / 100f;
    }

    public long getDuration() {
        return duration;
    }
}
