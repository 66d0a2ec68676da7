/*
 * Screen that shows the app's version name below an action bar with up navigation.
 */
package com.kh.app.khmersongfree.ui.activity;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.kh.app.khmersongfree.R;

public class AboutActivity extends AppCompatActivity {

  /**
   * Reads versionName for this package from the package manager; on any failure the text view
   * keeps its layout text.
   */
  private void showVersion() {
    TextView textView = (TextView) findViewById(R.id.txvVersion);
    try {
      PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
      textView.setText(pInfo.versionName);
    } catch (Exception e) {
      // do nothing
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_about);

    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowHomeEnabled(true);

    setTitle(getResources().getString(R.string.about));

    showVersion();
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      // The up arrow acts like Back; the call still falls through to the superclass, whose result
      // is returned.
      onBackPressed();
    }

    return super.onOptionsItemSelected(item);
  }
}
