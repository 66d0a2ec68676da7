package com.kh.app.khmersongfree.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;

import com.kh.app.khmersongfree.MyApp;
import com.kh.app.khmersongfree.R;
import com.kh.app.khmersongfree.player.PlayerController;
import com.kh.app.khmersongfree.ui.activity.MainActivity;
import com.kh.app.khmersongfree.ui.activity.player.ModernPlayerActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

public class ScratchPlaybackTest extends PlaybackTestBase {
    @Test
    public void scratch() {
        ActivityController<MainActivity> hc = playFromHome(12);
        MainActivity home = hc.get();
        PlayerController queue = MyApp.Companion.getInstance().getRepository();
        int n = queue.getItemCount();
        System.err.println("S n=" + n + " pos=" + queue.getCurrentPosition());
        ModernPlayerActivity player = openFullPlayer(home);
        SeekBar seek = player.findViewById(R.id.audio_player_seek);
        // seek by user
        shadowOf(seek).getOnSeekBarChangeListener().onStartTrackingTouch(seek);
        deliverServiceIntents();
        seek.setProgress(60000);
        shadowOf(seek).getOnSeekBarChangeListener().onProgressChanged(seek, 60000, true);
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        deliverServiceIntents();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.err.println("S after seek pos=" + MediaService.player.getCurrentPosition() + " playing=" + MediaService.player.isPlaying() + " text=" + ((android.widget.TextView) player.findViewById(R.id.audio_player_position)).getText());
        // completion mid-queue
        MediaPlayer mp = ReflectionHelpers.getField(MediaService.player, "mediaPlayer");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(300));
        System.err.println("S after completion pos=" + queue.getCurrentPosition() + " playing=" + MediaService.player.isPlaying() + " title=" + ((android.widget.TextView) player.findViewById(R.id.tv_title_total_song)).getText());
        player.findViewById(R.id.audio_player_repeat).performClick(); // all
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(300));
        System.err.println("S after repeatAll completion pos=" + queue.getCurrentPosition() + " playing=" + MediaService.player.isPlaying() + " title=" + ((android.widget.TextView) player.findViewById(R.id.tv_title_total_song)).getText());
        player.findViewById(R.id.audio_player_repeat).performClick(); // one
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(300));
        System.err.println("S after repeatOne completion pos=" + queue.getCurrentPosition() + " playing=" + MediaService.player.isPlaying());
        player.findViewById(R.id.audio_player_next).performClick();
        deliverServiceIntents();
        System.err.println("S after next with repeatOne pos=" + queue.getCurrentPosition());
        // recreate home: controller shown?
        hc.pause().stop();
        hc.start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        System.err.println("S controller hidden after restart=" + home.getSupportFragmentManager().findFragmentById(R.id.controller).isHidden());
        service.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        System.err.println("S controller hidden after destroy=" + home.getSupportFragmentManager().findFragmentById(R.id.controller).isHidden() + " playerFinishing=" + player.isFinishing());
    }
}
