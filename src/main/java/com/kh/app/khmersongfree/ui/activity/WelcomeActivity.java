/*
 * Runs a first-launch slide pager of welcome screens and then moves on to MainActivity. In
 * onCreate, a WelcomePrefs flag decides whether the slides are needed at all. The layout ids in
 * slideLayouts drive both the pager adapter's pages and the row of indicator dots. Selecting a
 * page redraws the dots, and on the last slide it turns the next button into a start button and
 * hides skip. Skip, or next on the last slide, goes through goToMain, which clears the
 * first-launch flag so later launches skip the slides.
 */
package com.kh.app.khmersongfree.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.kh.app.khmersongfree.R;
import com.kh.app.khmersongfree.WelcomePrefs;

public class WelcomeActivity extends AppCompatActivity {

    private ViewPager viewPager;
    private LinearLayout dotsLayout;
    private AppCompatButton skipButton, nextButton;

    /**
     * Slide layout ids in display order; the array's length sets the page count, the number of
     * dots and which index counts as the last page.
     */
    private int[] slideLayouts;

    private WelcomePrefs welcomePrefs;
    /**
     * ViewPager page change listener
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageSelected(int position) {
            updateDots(position);

            // With the three slides set in onCreate, index 2 is the last page: next reads as start
            // and skip disappears, and moving back to an earlier page restores both.
            if (position == slideLayouts.length - 1) {
                nextButton.setText(getString(R.string.start));
                skipButton.setVisibility(View.GONE);
            } else {
                nextButton.setText(getString(R.string.next));
                skipButton.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        welcomePrefs = new WelcomePrefs(this);

        // Checking for first time launch - before calling setContentView()
        if (!welcomePrefs.isFirstTimeLaunch()) {
            // goToMain already calls finish itself, and it clears the first-launch flag before
            // starting MainActivity.
            goToMain();
            finish();
        }
        // Making notification bar transparent
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets the content lay out behind the status bar; setupStatusBar then makes the bar
            // itself transparent so the slide shows through it.
            getWindow().getDecorView()
                    .setSystemUiVisibility
                            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        setContentView(R.layout.activity_welcome);

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        dotsLayout = (LinearLayout) findViewById(R.id.layoutDots);
        skipButton = (AppCompatButton) findViewById(R.id.btn_skip);
        nextButton = (AppCompatButton) findViewById(R.id.btn_next);

        // layouts of all slide
        slideLayouts = new int[]{
                R.layout.welcome_slide1,
                R.layout.welcome_slide3, R.layout.welcome_slide4
        };

        // Draws the dots for page 0 up front, because the page change listener is attached later
        // and only fires when a page is selected.
        updateDots(0);

        setupStatusBar();

        //Adapter for ViewPager
        SlidePagerAdapter slidePagerAdapter = new SlidePagerAdapter();
        viewPager.setAdapter(slidePagerAdapter);
        viewPager.addOnPageChangeListener(pageChangeListener);

        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToMain();
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Current page plus one; on page 2 of 3 this gives 3, which fails the length check
                // and leaves for the main screen.
                int next_slide = getNextIndex(1);
                if (next_slide < slideLayouts.length) {
                    viewPager.setCurrentItem(next_slide);
                } else {
                    goToMain();
                }
            }
        });

    }

    //  Arrangement Dots
    private void updateDots(int position) {
        // Rebuilds the whole indicator row on each call: one bullet TextView per slide, every one
        // first colored from the inactive array at the selected position, then the selected dot
        // recolored from the active array at that same position. Both color arrays are therefore
        // indexed by page and need an entry for every slide index.
        int len = slideLayouts.length;
        TextView[] tv_dots = new TextView[len];
        int[] active_color = getResources().getIntArray(R.array.array_dot_active);
        int[] inactive_color = getResources().getIntArray(R.array.array_dot_inactive);

        dotsLayout.removeAllViews();
        for (int i = 0; i < len; i++) {
            tv_dots[i] = new TextView(this);

            // HTML entity for a bullet character, turned into text by Html.fromHtml.
            String charCode = "&#8226;";
            tv_dots[i].setText(Html.fromHtml(charCode));
            tv_dots[i].setTextSize(35);
            tv_dots[i].setTextColor(inactive_color[position]);

            dotsLayout.addView(tv_dots[i]);
        }
        // With no slides the loop adds nothing and tv_dots is empty, so the recolor is skipped
        // rather than indexing past the end.
        if (len > 0) {
            tv_dots[position].setTextColor(active_color[position]);
        }
    }

    /**
     * View pager adapter
     */
    public class SlidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return slideLayouts.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Page keys are the inflated views themselves, as returned by instantiateItem, so
            // identity comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater Vinflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = Vinflater.inflate(slideLayouts[position], container, false);
            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View v = (View) object;
            container.removeView(v);
        }
    }

    /**
     * Making notification bar transparent
     */
    private void setupStatusBar() {
        // Status bar colour control only exists from Lollipop on; the draws-system-bar-backgrounds
        // flag is needed for the window to apply the transparent colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    private int getNextIndex(int index) {
        return viewPager.getCurrentItem() + index;
    }

    private void goToMain() {
        // Clearing the flag before leaving means the next onCreate sends the user straight to
        // MainActivity.
        welcomePrefs.setFirstTimeLaunch(false);
        startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
        finish();
    }

}
