/*
 * Display helpers that build a short label for a count and hide the soft keyboard.
 */
package com.kh.app.khmersongfree.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class MiscUtils {

	public static String formatCount(String countstr) {
		if (!TextUtils.isEmpty(countstr)) {
			// Non-numeric text throws NumberFormatException here, while null or empty input
			// returns "200" below.
			double count = Double.parseDouble(countstr);

			String countString = "";
			// Rounds to two decimals: "1534" gives 153.4, which rounds to 153 and becomes 1.53K.
			if (count >= 1000 && count < 999999)
				countString = Math.round(count / 1000 * 100) / 100.0 + "K";
			else if (count >= 1000000)
				countString = Math.round(count / 1000000 * 100) / 100.0 + "M";
			else
				countString = (int) count + "";
			return countString;
		}
		return "200";

	}

	public static void hideKeyboard(Activity activity) {
		if (activity != null) {
			View view = activity.getCurrentFocus();
			// The window token comes from the focused view, so with no focus nothing is hidden.
			if (view != null) {
				InputMethodManager imm = (InputMethodManager) activity
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
		}
	}

}
