/*
 * Stores a first-launch flag in a private SharedPreferences file, read through prefs and written
 * through one shared editor.
 */
package com.kh.app.khmersongfree;

import android.content.Context;
import android.content.SharedPreferences;

public final class WelcomePrefs {

  private final SharedPreferences prefs;
  private final SharedPreferences.Editor editor;

  public WelcomePrefs(Context context) {
    prefs = context.getSharedPreferences("valsazo-welcome", Context.MODE_PRIVATE);
    editor = prefs.edit();
  }

  public final boolean isFirstTimeLaunch() {
    // Defaults to true until setFirstTimeLaunch stores a value.
    return prefs.getBoolean("IsFirstTimeLaunch", true);
  }

  public final void setFirstTimeLaunch(boolean isFirstTime) {
    editor.putBoolean("IsFirstTimeLaunch", isFirstTime);
    // commit writes synchronously on the calling thread.
    editor.commit();
  }

}
