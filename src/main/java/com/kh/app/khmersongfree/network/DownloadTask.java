/*
 * Downloads one song's audio file into a public music folder on a background thread and shows its
 * progress in a notification. onPreExecute posts an ongoing notification, doInBackground streams
 * the remote file to filePath and publishes percentages, and onProgressUpdate rewrites that
 * notification. onPostExecute picks the outcome from the result: null shows an error toast; true
 * stores the song in Realm, shows a toast and swaps in a completion notification; false only
 * removes the notification. The builder, notificationId and statusText are shared by these steps,
 * so onPreExecute must run before any progress update.
 */
package com.kh.app.khmersongfree.network;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.text.SpannableString;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.kh.app.khmersongfree.R;
import com.kh.app.khmersongfree.lyrics.UpdateDownloadRequest;
import com.kh.app.khmersongfree.realm.RealmManager;
import com.kh.app.khmersongfree.entity.RealmSong;
import com.kh.app.khmersongfree.model.SongItem;
import com.kh.app.khmersongfree.ui.activity.MainActivity;
import com.kh.app.khmersongfree.utils.CommonUtils;
import com.kh.app.khmersongfree.utils.CustomTypefaceSpan;

import app.network.callback.ResponseCallback;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

public class DownloadTask extends AsyncTask<Void, Integer, Boolean> {
    /**
     * Resolved once when the class loads, and every task writes into this folder.
     */
    private static final String DOWNLOAD_DIR = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC) + File.separator + "Khmersongfree";
    private String songTitle;
    private String filePath;
    private NotificationCompat.Builder builder;
    private NotificationManager notificationManager;
    private int notificationId;
    private int color = 0;
    private String statusText;
    @SuppressLint("StaticFieldLeak")
    private Context context;
    private SongItem song;

    static {
        // Computed but not used
        String mediaPath = Environment.getExternalStoragePublicDirectory("/") + "media" + File.separator + "entertainment" + File.separator + "mp3" + File.separator;
    }

    public DownloadTask(Context applicationContext, SongItem song) {
        // Used for every notify and cancel of this download, so the start, progress and completion
        // notifications replace one another.
        notificationId = (int) System.currentTimeMillis( );
        context = applicationContext;
        this.song = song;
        notificationManager = (NotificationManager) applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
        String filePaths = DOWNLOAD_DIR + File.separator;
        color = Color.parseColor("#a3053c");
        File file = new File(filePaths);
        // The folder is created up front so that the FileOutputStream in doInBackground can open
        // the target path.
        if (!file.exists()) {
            file.mkdirs();
        }
        songTitle = song.getTitle();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            // Below KitKat the title is replaced by its md5 first, so the file name and the later
            // notification and toast text all use the hash.
            songTitle = CommonUtils.md5(this.songTitle);
        }

        String fileName = songTitle.trim();
        // A title that resolves outside the download folder, such as one starting with "../",
        // fails this check, and the file is then named by the title's md5 instead.
        if (!isInsideDirectory(file, new File(filePaths + fileName + ".mp3"))) {
            fileName = CommonUtils.md5(songTitle);
        }
        filePath = filePaths + fileName + ".mp3";
    }

    private static boolean isInsideDirectory(File directory, File target) {
        try {
            // Canonical paths resolve any ".." segments first. The trailing separator stops a
            // sibling folder whose name only begins with the same text from passing.
            String base = directory.getCanonicalPath() + File.separator;
            return target.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    private void showCompleteNotification() {
        try {
            statusText = "100% complete";
            // The ongoing progress notification is removed, then the same id is reused for the
            // finished one, built from the existing builder.
            notificationManager.cancel(notificationId);
            final Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
            final Intent intent = new Intent(context,  MainActivity.class);
            intent.putExtra("DOWNLOAD_MANAGER", true);
            final long when = System.currentTimeMillis();
            // The request code is the current time, so each completion gets its own PendingIntent
            // instead of reusing an earlier matching one.
            final PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) when, intent, 0);
            builder.setSmallIcon(R.drawable.ic_savelist);
            builder.setLargeIcon(icon);
            builder.setContentTitle(songTitle);
            builder.setContentText(statusText);
            builder.setContentIntent(pendingIntent);
            builder.setAutoCancel(true);
            builder.setOngoing(false);
            builder.setVibrate(new long[]{100, 100, 100});
            notificationManager.notify(notificationId, builder.build());
            // The server is told about the download only after the file is complete, and its
            // response is ignored.
            reportDownload(song.getSongId());
            Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            // A media scanner broadcast for the new file, so that it appears in the device's music
            // library.
            scanIntent.setData(Uri.parse("file://" + filePath));
            if (context != null) {
                context.sendBroadcast(scanIntent);
            }
        } catch (Exception ignored) {
        }
    }

    private void showStartNotification() {
        statusText = "0% complete";
        final Intent intent = new Intent();
        final PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
        builder = new NotificationCompat.Builder(context, context.getString(R.string.default_notification_channel_id));
        builder.setWhen(0);
        builder.setSmallIcon(android.R.drawable.stat_sys_download);
        builder.setContentTitle(song.getTitle());
        builder.setContentText(statusText);
        builder.setContentIntent(pendingIntent);
        // Ongoing stops the user from swiping it away until completion or failure replaces or
        // cancels it.
        builder.setOngoing(true);
        builder.setColor(color);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setCategory("status");
            builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        }
        notificationManager.notify(notificationId, builder.build());
    }

    private void reportDownload(String id) {
        try {
            UpdateDownloadRequest request = new UpdateDownloadRequest(context);
            request.setSongId(id);
            request.setListener(new ResponseCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    // The response is not needed
                }
            });
            request.execute();
        } catch (Exception ignored) {
        }
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            String path = song.getMusicPath();
            // An empty path is the only way to return false, so onPostExecute just cancels the
            // notification without an error toast.
            if(TextUtils.isEmpty(path)){
                return false;
            }
            // Only the last path segment is URL-encoded. For example, ".../songs/My Song.mp3"
            // becomes ".../songs/My%20Song.mp3", and the rest of the URL is kept as given.
            String fileName = path.substring(path.lastIndexOf("/") + 1, path.length());
            String urlSi = song.getMusicPath().substring(0, song.getMusicPath().lastIndexOf("/") + 1);
            urlSi +=  URLEncoder.encode(fileName, "utf-8").replace("+", "%20");
            URL url = new URL(urlSi);
            URLConnection connection = url.openConnection();
            connection.connect();
            // This is -1 when the server sends no length; then no percentage is published.
            int fileLength = connection.getContentLength();
            BufferedInputStream bufferinstream = new BufferedInputStream(connection.getInputStream(), 8192);
            FileOutputStream fos = null;
            // Set only after the read loop reaches end of stream. It decides between returning
            // true and falling through to the null error result.
            boolean copied = false;
            try {
                fos = new FileOutputStream(filePath);
                byte[] data = new byte[2048];
                long total = 0;
                long previousTotal = 0;
                int count;
                while ((count = bufferinstream.read(data)) != -1) {
                    total += count;
                    // Progress is published at most once for every run of more than 20000 bytes.
                    // With a 1,000,000-byte file, ten 2048-byte reads bring total to 20480, which
                    // passes the check and publishes 20480 * 100 / 1000000 = 2 percent.
                    if (fileLength > 0 && total > previousTotal + 20000) {
                        previousTotal = total;
                        // total is a long, so total * 100 does not overflow for files above about
                        // 21 MB, as an int product would.
                        publishProgress((int) (total * 100 / fileLength));
                    }
                    fos.write(data, 0, count);
                }
                copied = true;
            } catch (Exception ignored) {
            }
            // Streams are closed here whether or not the copy loop threw. A copy that did not
            // reach the end of the stream reports the download error.
            try {
                if (fos != null) {
                    fos.flush();
                }
                if (fos != null) {
                    fos.close();
                }
                if (bufferinstream != null) {
                    bufferinstream.close();
                }
                if (copied) {
                    return true;
                }
            } catch (Exception ignored) {
            }
        } catch (Exception ignored) {

        }
        // Reached on any exception or an incomplete copy. onPostExecute reports a download error
        // for null, not for false.
        return null;
    }

    @Override
    protected void onPostExecute(Boolean success) {
        super.onPostExecute(success);
        // The font from assets is applied to the whole toast text through a custom span.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "Battambang-Regular.ttf");

        if (success == null) {
            try {
                notificationManager.cancel(notificationId);
            } catch (OutOfMemoryError ignored) {
            }
            SpannableString message = new SpannableString("Sorry " + context.getString(R.string.downloadError));
            message.setSpan(new CustomTypefaceSpan("", typeface), 0, message.length(), 10);
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        } else if (success) {
            RealmManager.getInstance(context).getRealm().executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmSong realmSong = new RealmSong();
                    realmSong.setTitle(song.getTitle());
                    realmSong.setMusicId(song.getSongId());
                    realmSong.setDuration(song.getDuration());
                    realmSong.setFilePath(filePath);
                    realmSong.setAlbums(song.getAlbums());
                    realmSong.setAlbumImage(song.getAlbumImage());
                    realmSong.setThumbUrl(song.getThumbUrl());
                    realmSong.setDownloadTime(System.currentTimeMillis());
                    RealmQuery<RealmSong> query = realm.where(RealmSong.class);
                    query.equalTo("music_id", realmSong.getMusicId());
                    RealmSong data = query.findFirst();
                    // A song already stored under the same music_id is left as it is. Downloading
                    // it again adds no duplicate row and keeps the old file path and download
                    // time.
                    if(data == null){
                        realm.copyToRealm(realmSong);
                    }
                }
            });
            SpannableString message = new SpannableString(songTitle + " " + context.getString(R.string.getsavefile));
            message.setSpan(new CustomTypefaceSpan("", typeface), 0, message.length(), 10);
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            // Called after the Realm write, so the song is recorded before the server report and
            // media scan inside this call start.
            showCompleteNotification();
        } else {
            try {
                notificationManager.cancel(notificationId);
            } catch (OutOfMemoryError ignored) {
            }
        }
    }

    @Override
    protected void onProgressUpdate(Integer[] values) {
        super.onProgressUpdate(values);
        // Reuses the builder from the start notification, changes only title and text, and posts
        // it under the same id so it replaces the previous progress.
        statusText = values[0] + "% complete";
        builder.setContentTitle(songTitle);
        builder.setContentText(statusText);
        notificationManager.notify(notificationId, builder.build());
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        showStartNotification();
    }
}
