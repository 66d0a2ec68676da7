/*
 * Shows the full-screen player for the app's shared PlayerController. It copies the controller's
 * current song, playback state and progress into the views, and sends button, seek and list taps
 * back to it. onResume fetches the controller, registers the activity as playlist and progress
 * listener, and replays the current state through those same callbacks; onPause unregisters. A
 * track change sets durationPending so the next progress update with a positive duration sets the
 * seek bar range, and the seeking flag stops progress updates from moving the bar while it is
 * dragged. Repeat and shuffle are read from and written to MediaService flags, and the sleep timer
 * schedules an AlarmManager broadcast.
 */
package com.kh.app.khmersongfree.ui.activity.player

import android.app.AlarmManager
import android.app.PendingIntent
import android.app.TimePickerDialog
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.kh.app.khmersongfree.AppHolder
import com.kh.app.khmersongfree.MyApp
import com.kh.app.khmersongfree.R
import com.kh.app.khmersongfree.dialogs.SongListBottomSheet
import com.kh.app.khmersongfree.dialogs.SongMenuDialog
import com.kh.app.khmersongfree.image.ImageLoader
import com.kh.app.khmersongfree.model.SongItem
import com.kh.app.khmersongfree.player.PlayerController
import com.kh.app.khmersongfree.binding.adapter.ViewBindings
import com.kh.app.khmersongfree.lyrics.UpdateViewRequest
import com.kh.app.khmersongfree.services.AlarmReceiver
import com.kh.app.khmersongfree.services.BluetoothConnectionReceiver
import com.kh.app.khmersongfree.services.HeadsetConnectionReceiver
import com.kh.app.khmersongfree.services.MediaService
import com.kh.app.khmersongfree.utils.AppState
import com.kh.app.khmersongfree.utils.CommonUtils
import com.kh.musiccoverlibrary.MusicCoverView
import com.devbrackets.android.playlistcore.listener.PlaylistListener
import com.devbrackets.android.playlistcore.listener.ProgressListener
import com.devbrackets.android.playlistcore.event.MediaProgress
import com.devbrackets.android.playlistcore.service.PlaylistServiceCore.PlaybackState
import app.network.callback.ResponseCallback
import java.util.Calendar
import java.util.Formatter
import java.util.Locale

class ModernPlayerActivity : AppCompatActivity(), PlaylistListener<SongItem>, ProgressListener {

    /**
     * Null until onResume assigns the controller from MyApp; most uses go through ?., while
     * onPlaylistItemChanged uses !! on it.
     */
    private var player: PlayerController? = null
    /**
     * True from a track change until a progress update with a positive duration has set the seek
     * bar max and the duration label.
     */
    private var durationPending = false
    /**
     * True while the user drags the seek bar; onProgressUpdated leaves the bar and position label
     * alone during that time so the thumb does not jump back.
     */
    private var seeking = false

    /**
     * Shared buffer for formatTime; the Formatter writes into it, which is why formatTime clears
     * it first.
     */
    private val formatBuilder = StringBuilder()
    private val formatter = Formatter(formatBuilder, Locale.getDefault())

    // ---- State ----
    private var paused = false
    /**
     * Created in onCreate and used only for type 3 covers in onPlaylistItemChanged.
     */
    private var coverLoader: ImageLoader? = null

    // Receivers
    private val headsetReceiver = HeadsetConnectionReceiver()
    /**
     * Registered in onStart and unregistered in onStop, so both receivers only get broadcasts
     * while the activity is visible.
     */
    private val bluetoothReceiver = BluetoothConnectionReceiver()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_modern_player)

        AppHolder.app.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorAccent))
        coverLoader = ImageLoader(this)

        // Listeners are wired once per creation here, but the player is attached later, in
        // onResume.
        readIntentExtras()
        init()
    }

    /** Reads the optional index extra; the value is not used. */
    private fun readIntentExtras() {
        intent.extras?.let { bundle ->
            val start = bundle.getInt("EXTRA_INDEX", 0)
        }
    }

    private fun init() {
        setupListeners()
    }

    override fun onPause() {
        super.onPause()
        // Paired with the register calls in onResume; the activity removes itself whenever it
        // leaves the foreground.
        player?.run {
            unRegisterPlaylistListener(this@ModernPlayerActivity)
            unRegisterProgressListener(this@ModernPlayerActivity)
        }
    }

    override fun onResume() {
        super.onResume()
        // Fetched again on every resume, so the screen follows whatever controller the app holds
        // at that moment.
        player = MyApp.getInstance().repository
        player?.registerPlaylistListener(this)
        player?.registerProgressListener(this)
        // Runs after registration so the views show the current state at once instead of waiting
        // for the next callback.
        restorePlayerState()
    }

    override fun onStart() {
        super.onStart()
        // Any exception from registering is swallowed, so a failed registration leaves the screen
        // running without that receiver.
        try {
            // ACTION_HEADSET_PLUG is a sticky broadcast, so registering delivers the last plug
            // state right away.
            val headsetPlug = IntentFilter().apply { addAction(Intent.ACTION_HEADSET_PLUG) }
            registerReceiver(headsetReceiver, headsetPlug)
            // ACTION_STATE_CHANGED fires when the Bluetooth adapter is switched on or off, not
            // when a device connects.
            val btConnected = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
            registerReceiver(bluetoothReceiver, btConnected)
        } catch (_: Exception) {
        }
    }

    override fun onStop() {
        super.onStop()
        // If the first unregister throws, the second is skipped and the exception is swallowed.
        try {
            unregisterReceiver(headsetReceiver)
            unregisterReceiver(bluetoothReceiver)
        } catch (_: Exception) {
        }
    }

    /**
     * Restores the UI from the player (current song, playback state, progress).
     */
    private fun restorePlayerState() {
        // ---- Current item / queue position (drives track label "x/y") ----
        val current = player?.currentItemChange
        current?.run {
            // Calls the listener callback directly with the controller's current item, so a
            // restore and a live track change run the same code.
            onPlaylistItemChanged(
                currentItem,
                hasNext(),
                hasPrevious()
            )
        }

        // ---- Playback state (derive Play/Pause icon & loading visuals) ----
        val playbackState = player?.currentPlaybackState
        // STOPPED is left out because onPlaybackStateChanged(STOPPED) calls finish(); restoring a stopped player would
        // close the screen as soon as it resumes.
        if (playbackState != null && playbackState != PlaybackState.STOPPED) {
            onPlaybackStateChanged(playbackState)
        }

        // ---- Progress (duration/position) ----
        val progress = player?.currentProgress
        progress?.run {
            // Same path as a live update; because the call above has just set durationPending, a
            // positive duration here sets the seek bar max at once.
            onProgressUpdated(this)
        }
    }

    // -------------------------------------------------------------------------
    // Progress callbacks
    // -------------------------------------------------------------------------

    override fun onProgressUpdated(progress: MediaProgress): Boolean {
        // durationPending is set by every track change in onPlaylistItemChanged() and cleared by the
        // first update with a duration > 0, so the seek bar max and duration label are set once per track and never from a
        // zero value.
        if (durationPending && progress.duration > 0L) {
            durationPending = false
            showDuration(progress.duration)
        }

        if (!seeking) {
            // Buffered amount in milliseconds: a 200000 ms track with bufferPercentFloat 0.5 gives
            // a secondary progress of 100000, on the same scale as the max from showDuration.
            findViewById<AppCompatSeekBar>(R.id.audio_player_seek)?.secondaryProgress =
                (progress.duration * progress.bufferPercentFloat).toInt()

            // Position in milliseconds, matching the duration-in-milliseconds max.
            findViewById<AppCompatSeekBar>(R.id.audio_player_seek)
                ?.progress = progress.position.toInt()

            findViewById<AppCompatTextView>(R.id.audio_player_position)?.text =
                formatTime(progress.position)
        }
        return true
    }

    override fun onPlaybackStateChanged(state: PlaybackState): Boolean {
        when (state) {
            // A stopped player closes the screen.
            PlaybackState.STOPPED -> finish()
            // Only the loading bar is shown; the controls keep whatever visibility they already
            // had.
            PlaybackState.RETRIEVING, PlaybackState.PREPARING, PlaybackState.SEEKING -> {
                // Show loading
                showLoading()
            }
            PlaybackState.PLAYING -> {
                // Playing – show pause icon and the controls
                updatePlaybackUi(playing = true)
                // paused lets the play/pause click handler act even while MediaService.player
                // reports it is not playing.
                paused = false
            }
            PlaybackState.PAUSED -> {
                // Paused – show play icon
                paused = true
                updatePlaybackUi(playing = false)
            }
            else -> Unit
        }
        return true
    }

    /** Helper: show the controls and the matching play/pause icon. */
    private fun updatePlaybackUi(playing: Boolean) {
        // On both PLAYING and PAUSED the controls are shown and the loading bar is hidden.
        showControls()
        updatePlayPauseIcon(playing)
    }

    /** Switch the Play/Pause button icon. */
    private fun updatePlayPauseIcon(playing: Boolean) {
        val icon = if (playing) R.drawable.ic_new_pause else R.drawable.ic_new_play
        // !! means the layout must contain this button; a missing view throws.
        findViewById<AppCompatImageButton>(R.id.audio_player_play_pause)!!
            .setImageResource(icon)
    }

    /** Shows the playback controls and hides the loading bar. */
    private fun showControls() {
        findViewById<AppCompatImageButton>(R.id.audio_player_play_pause)
            ?.setVisibility(View.VISIBLE)
        findViewById<AppCompatImageButton>(R.id.audio_player_previous)
            ?.setVisibility(View.VISIBLE)
        findViewById<AppCompatImageButton>(R.id.audio_player_next)
            ?.setVisibility(View.VISIBLE)
        findViewById<AppCompatImageButton>(R.id.audio_player_repeat)
            ?.setVisibility(View.VISIBLE)
        findViewById<AppCompatImageButton>(R.id.audio_player_shuffle)
            ?.setVisibility(View.VISIBLE)
        // Hide the loading bar
        findViewById<ProgressBar>(R.id.audio_player_loading)
            ?.setVisibility(View.INVISIBLE)
    }

    /** Shows the loading indicator while retrieving / preparing / seeking. */
    private fun showLoading() {
        // Only makes the bar visible; the next showControls call hides it again.
        findViewById<ProgressBar>(R.id.audio_player_loading)
            ?.setVisibility(View.VISIBLE)
    }

    // -------------------------------------------------------------------------
    // Track change
    // -------------------------------------------------------------------------

    override fun onPlaylistItemChanged(song: SongItem?, hasNext: Boolean, hasPrevious: Boolean): Boolean {
        // Re-arms the one-shot duration update in onProgressUpdated() for the new track.
        durationPending = true

        // Next and previous stay visible but are disabled at the ends of the queue.
        findViewById<AppCompatImageButton>(R.id.audio_player_next)
            ?.isEnabled = hasNext
        findViewById<AppCompatImageButton>(R.id.audio_player_previous)
            ?.isEnabled = hasPrevious

        // A null song still updates the buttons and the repeat and shuffle icons, but leaves the
        // title, counter and cover as they were.
        song?.run {
            // ---- “x/y” display ----
            val total = player?.itemCount
            // Shown 1-based: a position of 0 with an item count of 12 reads "1/12".
            val number = (player!!.currentPosition + 1)
            // Written as "position/count", for example "3/12".
            findViewById<AppCompatTextView>(R.id.tv_title_total_song)!!.text =
                String.format("%s", number.toString() + "/" + total.toString())

            // Set title / album text
            findViewById<AppCompatTextView>(R.id.music_title)!!.text = title
            findViewById<AppCompatTextView>(R.id.album_title)!!.text = albums
            // Selecting the title lets it scroll when the layout gives it marquee ellipsizing,
            // which only runs on a selected TextView.
            findViewById<AppCompatTextView>(R.id.music_title)!!.isSelected = true

            // ---- Album art ----
            when (type) {
                0 -> {
                    ViewBindings.loadCircleImage(
                        findViewById<MusicCoverView>(R.id.song_cover),
                        albumImage
                    )
                    findViewById<AppCompatImageButton>(R.id.btn_more_option)!!
                        .setVisibility(View.VISIBLE)
                    findViewById<AppCompatImageView>(R.id.iv_song_cover_local)!!
                        .setVisibility(View.GONE)
                    findViewById<MusicCoverView>(R.id.song_cover)!!
                        .setVisibility(View.VISIBLE)
                    // Sent on every change to a type 0 song, including the change replayed by
                    // restorePlayerState on each resume.
                    updateViewCount(songId)
                }
                1, 2, 4 -> {
                    findViewById<AppCompatImageButton>(R.id.btn_more_option)!!
                        .setVisibility(View.GONE)
                    findViewById<AppCompatImageView>(R.id.iv_song_cover_local)!!
                        .setVisibility(View.GONE)
                    findViewById<MusicCoverView>(R.id.song_cover)!!
                        .setVisibility(View.VISIBLE)
                    ViewBindings.loadCircleImage(
                        findViewById<MusicCoverView>(R.id.song_cover),
                        albumImage
                    )
                }
                3 -> {
                    // Local file cover
                    findViewById<AppCompatImageButton>(R.id.btn_more_option)!!
                        .setVisibility(View.GONE)
                    findViewById<AppCompatImageView>(R.id.iv_song_cover_local)!!
                        .setVisibility(View.VISIBLE)
                    findViewById<MusicCoverView>(R.id.song_cover)!!
                        .setVisibility(View.GONE)
                    coverLoader!!.load(
                        albumImage,
                        findViewById<AppCompatImageView>(R.id.iv_song_cover_local)
                    )
                }
                else -> Unit
            }
        }

        // ---- Repeat/shuffle icons ----
        if (MediaService.shuffle) updateShuffleIcon(true)
        // The repeat icon is refreshed from MediaService's flags on every track change.
        updateRepeatIcon()

        return true
    }

    private fun updateViewCount(musicId: String) {
        // A successful result is ignored, and errors go to ResponseCallback's default handling.
        val callback = object : ResponseCallback<String?>() {
            override fun onSuccess(data: String?) = Unit
            override fun onError(e: Exception) = super.onError(e)
        }
        val viewRequest = UpdateViewRequest(this@ModernPlayerActivity)
        viewRequest.songId = musicId
        viewRequest.setListener(callback)
        // The request is fired and forgotten; nothing on this screen waits for its result or shows
        // it.
        viewRequest.execute()
    }

    // -------------------------------------------------------------------------
    // Duration / loading
    // -------------------------------------------------------------------------

    private fun showDuration(duration: Long) {
        findViewById<AppCompatSeekBar>(R.id.audio_player_seek)
            ?.setMax(duration.toInt())
        findViewById<AppCompatTextView>(R.id.audio_player_duration)
            ?.text = formatTime(duration)
    }

    // -------------------------------------------------------------------------
    // Timer & list
    // -------------------------------------------------------------------------

    private var timePicker: TimePickerDialog? = null
    /**
     * Set to the current time before the picker opens and used as its starting value.
     */
    private var timerHour = 0
    private var timerMinute = 0

    private var alarmManager: AlarmManager? = null
    private var pending: PendingIntent? = null
    private var intentAlarm: Intent? = null
    private var timerSet = false

    private val timeSetListener = TimePickerDialog.OnTimeSetListener { _, hour, minutes ->
        timerSet = true
        // The picked time is stored in AppState so startSleepTimer can build the timer label from
        // it.
        AppState.sleepHour = hour
        AppState.sleepMinute = minutes

        // Today's date at the picked hour and minute, with seconds and milliseconds set to zero.
        val calendar: Calendar = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minutes)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        // AM_PM is derived from HOUR_OF_DAY: hour 9 gives AM and hour 21 gives PM.
        val text = when {
            calendar.get(Calendar.AM_PM) == Calendar.AM -> "AM"
            calendar.get(Calendar.AM_PM) == Calendar.PM -> "PM"
            else -> ""
        }
        AppState.sleepAmPm = text

        // A pick at or before the current moment moves the calendar a day ahead and shows a
        // warning toast; only a time still ahead today reaches startSleepTimer.
        if (calendar.compareTo(Calendar.getInstance()) <= 0) {
            calendar.add(Calendar.DATE, 1)
            Toast.makeText(this@ModernPlayerActivity, getString(R.string.title_wrong_set_timer), Toast.LENGTH_SHORT).show()
        } else {
            startSleepTimer(calendar.timeInMillis)
        }
    }

    private fun showTimePicker() {
        val now = Calendar.getInstance()
        timerHour = now.get(Calendar.HOUR_OF_DAY)
        timerMinute = now.get(Calendar.MINUTE)

        // Passing 0, 0 with is24HourView false opens a 12-hour picker, and updateTime then moves
        // it to the current hour and minute.
        timePicker = TimePickerDialog(this, timeSetListener, 0, 0, false)
        // Not cancelable, so the back key and taps outside the dialog do not close it.
        timePicker?.setCancelable(false)
        timePicker?.updateTime(timerHour, timerMinute)
        timePicker?.show()
    }

    private fun startSleepTimer(timeMs: Long) {
        // The timer is marked as set before the alarm is scheduled; from then on the timer button
        // only reports the stop time.
        AppHolder.app.setSleepTimerSet(true)
        intentAlarm = Intent(this, AlarmReceiver::class.java)
        // Request code 1 with FLAG_CANCEL_CURRENT cancels any earlier matching PendingIntent
        // before creating the new one, so a new timer replaces the previous broadcast.
        pending = PendingIntent.getBroadcast(this, 1, intentAlarm!!, PendingIntent.FLAG_CANCEL_CURRENT)
        alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // RTC_WAKEUP takes wall-clock milliseconds and wakes the device when that time arrives.
        alarmManager?.set(AlarmManager.RTC_WAKEUP, timeMs, pending!!)

        // Built from the AppState values, so a pick of 21:30 gives "9:30 PM".
        val headingForTimer =
            (AppState.sleepHour % 12).toString() + ":" +
                    AppState.sleepMinute + " " +
                    AppState.sleepAmPm

        // Stored on the app so later taps on the timer button can show it in a toast.
        AppHolder.app.setSleepTimerText(headingForTimer)
        findViewById<AppCompatImageButton>(R.id.btn_timer)!!
            .setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorAccent)))
        Toast.makeText(this, "Audio player will stop at $headingForTimer", Toast.LENGTH_SHORT).show()
    }

    // -------------------------------------------------------------------------
    // Icons / colors
    // -------------------------------------------------------------------------

    private fun updateRepeatIcon() {
        // repeatOne wins whenever it is true, whatever repeatAll holds.
        if (!MediaService.repeatAll && !MediaService.repeatOne) {
            findViewById<AppCompatImageButton>(R.id.audio_player_repeat)
                ?.setImageResource(R.drawable.ic_new_repeat)
        } else if (MediaService.repeatAll && !MediaService.repeatOne) {
            findViewById<AppCompatImageButton>(R.id.audio_player_repeat)
                ?.setImageResource(R.drawable.ic_new_repeat_all)
        } else if (MediaService.repeatOne) {
            findViewById<AppCompatImageButton>(R.id.audio_player_repeat)
                ?.setImageResource(R.drawable.ic_new_repeat_one_on)
        }
    }

    private fun updateShuffleIcon(active: Boolean) {
        val icon = if (active) R.drawable.ic_new_shuffle_on else R.drawable.ic_new_shuffle_off
        findViewById<AppCompatImageButton>(R.id.audio_player_shuffle)
            ?.setImageResource(icon)
    }

    // -------------------------------------------------------------------------
    // UI wiring
    // -------------------------------------------------------------------------

    private fun setupListeners() {
        // Seek
        findViewById<AppCompatSeekBar>(R.id.audio_player_seek)
            ?.setOnSeekBarChangeListener(SeekBarListener())

        // Previous / Next
        findViewById<AppCompatImageButton>(R.id.audio_player_previous)
            ?.setOnClickListener { player?.invokePrevious() }

        // Play / Pause
        findViewById<AppCompatImageButton>(R.id.audio_player_play_pause)
            ?.setOnClickListener {
                // Without a MediaService player the tap does nothing. With one, pause/play is sent
                // only while it is playing or after a PAUSED state has set paused.
                val mp = MediaService.player ?: return@setOnClickListener
                if (mp.isPlaying() || paused) player?.invokePausePlay()
            }

        findViewById<AppCompatImageButton>(R.id.audio_player_next)
            ?.setOnClickListener { player?.invokeNext() }

        // Repeat cycle: off -> all -> one -> off
        findViewById<AppCompatImageButton>(R.id.audio_player_repeat)
            ?.setOnClickListener {
                // Each branch writes both flags, so after any tap exactly one of off, all or one
                // holds.
                when {
                    !MediaService.repeatAll && !MediaService.repeatOne -> {
                        MediaService.repeatAll = true
                        MediaService.repeatOne = false
                        findViewById<AppCompatImageButton>(R.id.audio_player_repeat)
                            ?.setImageResource(R.drawable.ic_new_repeat_all)
                    }
                    MediaService.repeatAll && !MediaService.repeatOne -> {
                        MediaService.repeatAll = false
                        MediaService.repeatOne = true
                        findViewById<AppCompatImageButton>(R.id.audio_player_repeat)
                            ?.setImageResource(R.drawable.ic_new_repeat_one_on)
                    }
                    MediaService.repeatOne -> {
                        MediaService.repeatAll = false
                        MediaService.repeatOne = false
                        findViewById<AppCompatImageButton>(R.id.audio_player_repeat)
                            ?.setImageResource(R.drawable.ic_new_repeat_off)
                    }
                }
            }

        // Shuffle
        findViewById<AppCompatImageButton>(R.id.audio_player_shuffle)
            ?.setOnClickListener {
                // Turning shuffle on also sets shuffleActive and calls toggleShuffle() on the controller.
                if (!MediaService.shuffle) {
                    MediaService.shuffle = true
                    MediaService.shuffleActive = true
                    updateShuffleIcon(true)
                    player?.toggleShuffle()
                } else {
                    MediaService.shuffle = false
                    updateShuffleIcon(false)
                }
            }

        // Toolbar navigation
        findViewById<Toolbar>(R.id.toolbar_player)
            ?.setNavigationOnClickListener { onBackPressed() }

        // Playlist
        findViewById<AppCompatImageView>(R.id.action_iv_current_list)
            ?.setOnClickListener {
                showListSheet()
            }

        // More option menu
        findViewById<AppCompatImageButton>(R.id.btn_more_option)
            ?.setOnClickListener {
                // The dialog is built before the current item is checked; with no current item the
                // tap ends without showing it, and type 4 songs get no menu.
                val dialog = SongMenuDialog(this)
                val song = player?.currentItem ?: return@setOnClickListener
                if (song.type != 4) dialog.showSongMenuWithAlbum(song)
            }

        // Sleep timer
        findViewById<AppCompatImageButton>(R.id.btn_timer)
            ?.setOnClickListener {
                // Once a timer is set, later taps only show its stop time in a toast and the
                // picker is not offered again.
                if (!AppHolder.app.isSleepTimerSet())
                    showTimePicker()
                else
                    Toast.makeText(
                        this,
                        "Audio will stop play at ${AppHolder.app.getSleepTimerText()}",
                        Toast.LENGTH_SHORT
                    ).show()
            }

        // Initialize timer tint
        updateTimerTint()
    }

    private fun showListSheet() {
        // Each click passes CommonUtils.songs and the clicked position to the controller's
        // playList.
        val sheet = SongListBottomSheet(this).apply {
            // The same position is passed twice to playList; if it throws, the sheet stays open because
            // dismiss() is skipped.
            setSongClickListener { song, position ->
                try {
                    // Play the clicked song from the current CommonUtils.songs list
                    player?.playList(CommonUtils.songs, position, position, false)
                    dismiss()
                } catch (_: Exception) {
                }
            }
        }
        sheet.show()
    }

    private fun updateTimerTint() {
        // The accent tint marks a set timer and the light tint an unset one; this runs once, while
        // the listeners are wired.
        val tint = if (AppHolder.app.isSleepTimerSet()) R.color.colorAccent else R.color.light
        findViewById<AppCompatImageButton>(R.id.btn_timer)!!
            .setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, tint)))
    }

    // -------------------------------------------------------------------------
    // Seek bar listener
    // -------------------------------------------------------------------------

    private inner class SeekBarListener : SeekBar.OnSeekBarChangeListener {
        /**
         * -1 means no drag is in progress, and it is reset to -1 after each seek ends.
         */
        private var progress = -1
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            // Changes made by code, such as those from onProgressUpdated, are ignored here, so
            // only user drags update progress and the position label.
            if (!fromUser) return
            this.progress = progress
            findViewById<AppCompatTextView>(R.id.audio_player_position)
                ?.text = formatTime(progress.toLong())
        }
        override fun onStartTrackingTouch(seekBar: SeekBar) {
            seeking = true
            // Starts from the bar's current value so a touch that never moves still seeks to the
            // position shown.
            this.progress = seekBar.progress
            player?.invokeSeekStarted()
        }
        /**
         * seeking is cleared before invokeSeekEnded() is called, so progress updates caused by the seek reach
         * the UI again.
         */
        override fun onStopTrackingTouch(seekBar: SeekBar) {
            seeking = false
            // Seeks to the last dragged value, in milliseconds like the bar.
            player?.invokeSeekEnded(progress)
            this.progress = -1
        }
    }

    // -------------------------------------------------------------------------
    // Utils
    // -------------------------------------------------------------------------

    fun formatTime(timeMs: Long): String {
        // Negative times show a placeholder instead of digits.
        if (timeMs < 0) return "--:--"

        // Each unit is taken modulo the next larger one: 3725000 ms gives 5 seconds, 2 minutes and
        // 1 hour, shown as "1:02:05", while 65000 ms shows as "01:05". Hours wrap at a full day.
        val seconds = (timeMs % DateUtils.MINUTE_IN_MILLIS) / DateUtils.SECOND_IN_MILLIS
        val minutes = (timeMs % DateUtils.HOUR_IN_MILLIS) / DateUtils.MINUTE_IN_MILLIS
        val hours = (timeMs % DateUtils.DAY_IN_MILLIS) / DateUtils.HOUR_IN_MILLIS

        // The Formatter appends to formatBuilder, so without clearing it each result would also
        // contain every earlier one.
        formatBuilder.setLength(0)
        return if (hours > 0) {
            formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
        } else {
            formatter.format("%02d:%02d", minutes, seconds).toString()
        }
    }
}
