/*
 * Static helpers for blank checks, time and size formatting, URL encoding, MD5 hashing, and
 * starting playback. playSongs hands a list to the player repository and also keeps it in the
 * static songs field that getSongs returns.
 */
package com.kh.app.khmersongfree.utils;

import android.content.Context;
import android.content.res.Resources;
import android.os.Environment;
import android.util.TypedValue;

import com.kh.app.khmersongfree.MyApp;
import com.kh.app.khmersongfree.player.PlayerController;
import com.kh.app.khmersongfree.model.SongItem;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

public class CommonUtils {
	public static List<SongItem> songs;

	static {
		String localDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)
				+ File.separator + "LocalStorage" + File.separator;
		String localDirectoryLibrary = Environment.getExternalStoragePublicDirectory("/")
				+ "media" + File.separator
				+ "entertainment" + File.separator
				+ "mp3" + File.separator;
	}

	public static boolean isBlank(String text) {
		// Treats null, the literal text "null", and empty or whitespace-only text as blank.
		return (text == null) || (text.trim().equals("null")) || (text.trim().length() <= 0);
	}

	/**
	 * Takes milliseconds and gives mm:ss, with minutes taken modulo 60. For example, 125000 ms is
	 * 125 s, which gives "02:05".
	 */
	public static String formatDuration(int duration) {
		int dur = duration / 1000;
		int seconds = dur % 60;
		int minutes = (dur / 60) % 60;
		return twoDigits(minutes) + ":" + twoDigits(seconds);
	}

	private static String twoDigits(int n) {
		return (n < 10) ? "0" + n : "" + n;
	}

	public static String urlEncode(String url) {
		try {
			url = URLEncoder.encode(url, "UTF-8");

		} catch (UnsupportedEncodingException ignored) {
		}
		// If encoding throws, the input comes back unencoded.
		return url;
	}

	public static String md5(String s) {
		try {
			// Create MD5 Hash
			MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.update(s.getBytes());
			byte messageDigest[] = digest.digest();

			// Create Hex String
			StringBuilder hexString = new StringBuilder();
			// Masking with 0xFF turns each signed byte into 0..255, so bytes above 127 print as
			// two hex digits rather than as a negative number.
			for (byte aMessageDigest : messageDigest) {
				// Two digits a byte, so every hash has 32 characters.
				hexString.append(String.format("%02x", 0xFF & aMessageDigest));
			}
			return hexString.toString();

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return "";
	}

	public static int dpToPx(int dp, Context context) {
		Resources r = context.getResources();
		// Scales by screen density and rounds to the nearest pixel, so 16 dp at density 2.0 gives
		// 32.
		return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
	}

	public static void setSongs(List<SongItem> songs) {
		CommonUtils.songs = songs;
	}

	public static List<SongItem> getSongs() {
		return songs;
	}

	public static void playSongs(List<SongItem> songs, int pos) {
		PlayerController controller = MyApp.Companion.getInstance().getRepository();
		// The queue is saved before the position is set, and the list is cached only after both
		// steps.
		controller.saveQueue(songs, pos);
		controller.setCurrentPosition(pos);
		setSongs(songs);
	}

}
