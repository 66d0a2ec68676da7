/*
 * Runs the app's main tabbed screen: a pager of fragments driven by a bottom tab layout, a toolbar
 * whose title, search button and navigation icon follow the selected tab, and banner and
 * interstitial ads. onCreate sets the layout, then wires tabs and pager, toolbar navigation, the
 * notification channel, a server check that decides whether the banner loads, and finally the
 * interstitial load. Selecting a tab stores its position in currentIndex and its fragment in
 * currentFragment. The search button reads currentFragment, and onResume reads currentIndex to
 * reselect the page. currentIndex also survives activity recreation through the saved instance
 * state, and the banner is paused, resumed and destroyed along with the activity.
 */
package com.kh.app.khmersongfree.versionglobal;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.FacebookSdk;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.kh.app.khmersongfree.MyApp;
import com.kh.app.khmersongfree.R;
import com.kh.app.khmersongfree.fragment.BaseFragment;
import com.kh.app.khmersongfree.remote.SmallAdsParam;
import com.kh.app.khmersongfree.services.MediaService;
import com.kh.app.khmersongfree.ui.activity.player.ModernPlayerActivity;
import com.kh.app.khmersongfree.utils.AdsInitializer;
import com.kh.app.khmersongfree.utils.CommonUtils;
import com.kh.app.khmersongfree.versionglobal.hotsong.HomeFragment;
import com.kh.app.khmersongfree.versionglobal.hotsong.HotSongFragment;
import com.kh.app.khmersongfree.versionglobal.hotsong.PlaylistFragment;
import com.khmermusicfree.api.view.CloneTabLayout;
import com.khmermusicfree.api.view.CloneViewPager;
import com.google.android.material.tabs.TabLayout;

import app.network.callback.JsonObjectCallback;
import com.kh.app.khmersongfree.network.NetworkUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class MainVersionGlobalActivity extends BaseMediaActivity {
    private final String tag = MainVersionGlobalActivity.class.getSimpleName();
    private TabPagerAdapter mainPagerAdapter;
    /**
     * Position of the selected tab, 0 until a tab is chosen or a state is restored. It is written
     * by onTabSelected and onRestoreInstanceState, and onResume reads it to move both pager and
     * tab bar back to that page.
     */
    private int currentIndex;
    /**
     * Starts as the adapter's item 0 and is replaced by the selected tab's item on each selection.
     * The search button decides what to do from its runtime type.
     */
    private BaseFragment currentFragment;
    private CloneTabLayout bottomTabLayout;

    /**
     * Attached to the banner in loadBannerAd. Only a successful load is handled, so on failure the
     * ad view keeps whatever visibility it already had.
     */
    private final AdListener bannerAdListener = new AdListener() {
        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            // Show the banner view once this ad callback fires
            setAdVisible(true);
        }
    };

    /**
     * True only during the 3000 ms after a first back press. A second press inside that window
     * performs the normal back action.
     */
    private boolean backPressedOnce;

    /**
     * Runs on every onCreate. Creating a channel whose id already exists does not add a second
     * channel, so repeating the call is harmless.
     */
    private void createNotificationChannel() {
        //  notification channels only exist on API 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channel_id = getString(R.string.default_notification_channel_id);
            String channel_name = getString(R.string.default_notification_channel_name);
            // The Class-based getSystemService may return null, so the channel is only created
            // when a manager is available.
            NotificationManager nm = getSystemService(NotificationManager.class);
            if (nm != null) {
                NotificationChannel nc = new NotificationChannel(channel_id, channel_name, NotificationManager.IMPORTANCE_LOW);
                nm.createNotificationChannel(nc);
            }
        }
    }

    /**
     * Static entry point used by the tab listener; it forwards to the instance method that sets
     * title, search button, icon and banner for the page.
     */
    public static void refreshPageTitle(MainVersionGlobalActivity objActivity, int position) {
        objActivity.updateTitleForPage(position);
    }

    /**
     * Called from the ad-status callback only after the server reports status 1 and a connection
     * type above 0.
     */
    public static void initBannerAd(MainVersionGlobalActivity objActivity) {
        objActivity.loadBannerAd();
    }

    /**
     * Each call issues a fresh AdRequest on the same view, then attaches the listener whose
     * onAdLoaded makes the view visible.
     */
    private void loadBannerAd() {
        ((AdView) findViewById(R.id.ad_view)).loadAd(new AdRequest.Builder()
                .build());
        ((AdView) findViewById(R.id.ad_view)).setAdListener(bannerAdListener);
    }

    /**
     * Sets up the Facebook SDK, creates one interstitial for the placement and starts its load.
     * Showing is not done here: the listener's onAdLoaded hands off to showInterstitialDelayed.
     */
    private void initInterstitialAd() {
        FacebookSdk.setAutoInitEnabled(false);
        FacebookSdk.fullyInitialize();
        FacebookSdk.setApplicationId("YOUR_FACEBOOK_APP_ID");

        // Instantiate an InterstitialAd object.
        interstitialAd = new InterstitialAd(this, "YOUR_FACEBOOK_PLACEMENT_ID");

        // Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(tag, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(tag, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(tag, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(tag, "Interstitial ad is loaded and ready to be displayed!");
                // A loaded ad is not shown at once; display is scheduled for one minute later and
                // checked again at that time.
                showInterstitialDelayed();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(tag, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(tag, "Interstitial ad impression logged!");
            }
        };


        // load the ad
        if (interstitialAd != null) {
            // The listener travels inside the load config, so it receives the callbacks of this
            // particular load.
            interstitialAd.loadAd(
                    interstitialAd.buildLoadAdConfig()
                            .withAdListener(interstitialAdListener)
                            .build());
        }
    }

    // Shows the loaded interstitial after one minute unless it was invalidated
    private void showInterstitialDelayed() {
        // Runs on the main looper so show() is called on the UI thread. The delay is 60 * 1000 =
        // 60000 ms. When an interstitial was already shown, it returns without showing, and this
        // call does not try again.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                if (!interstitialAd.isAdInvalidated()) {
                    if (MyApp.Companion.getInstance()
                            .getInterstitialShown()) {
                        return;
                    }
                    interstitialAd.show();
                }
            }
        }, 60 * 1000);
    }

    /**
     * Created in initInterstitialAd, read by the delayed show task and destroyed in onDestroy.
     */
    private InterstitialAd interstitialAd;

    /**
     * Builds the adapter, attaches it to the pager and sets the offscreen limit to the page count,
     * so every page stays alive after first creation. Any exception is printed and swallowed so
     * onCreate can continue.
     */
    private void setupViewPager() {
        try {
            mainPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
            ((CloneViewPager) findViewById(R.id.main_pager))
                    .setAdapter(mainPagerAdapter);

            // Page 0 is shown first, so its fragment is the starting value for the search button
            // logic.
            currentFragment = mainPagerAdapter.getItem(0);
            ((CloneViewPager) findViewById(R.id.main_pager))
                    .setOffscreenPageLimit(mainPagerAdapter
                            .getCount());
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Maps a page position to toolbar state. Page 0 is applied at once; the others are posted to
     * the main looper with a 100 ms delay. Page 1 shows the popular title with search, page 2 the
     * playlist title without search, and page 3 or any other value shows the more-menu title with
     * no search and no navigation icon. Example: selecting tab 2 leads, 100 ms later, to the
     * playlist title, search GONE, music icon kept and banner GONE.
     */
    private void updateTitleForPage(int position) {
        switch (position) {
            case 0:
                ((AppCompatTextView) findViewById(R.id.tv_title))
                        .setText(getString(R.string.title_music_list));
                ((AppCompatImageView) findViewById(R.id.btn_search))
                        .setVisibility(View.VISIBLE);
                updateNavigationIcon(true);
                setAdVisible(true);
                break;
            case 1:
                // None of these posted runnables is cancelled. When tabs are switched quickly,
                // each update runs in the order it was posted, so the last selection wins.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    ((AppCompatTextView) findViewById(R.id.tv_title))
                            .setText(getString(R.string.title_home_popular));
                    ((AppCompatImageView) findViewById(R.id.btn_search))
                            .setVisibility(View.VISIBLE);
                    updateNavigationIcon(true);
                    setAdVisible(true);
                }, 100);
                break;
            case 2:
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    ((AppCompatTextView) findViewById(R.id.tv_title))
                            .setText(getString(R.string.title_playlist));
                    ((AppCompatImageView) findViewById(R.id.btn_search))
                            .setVisibility(View.GONE);
                    updateNavigationIcon(true);
                    setAdVisible(false);
                }, 100);
                break;
            case 3:
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    ((AppCompatImageView) findViewById(R.id.btn_search))
                            .setVisibility(View.GONE);
                    ((AppCompatTextView) findViewById(R.id.tv_title))
                            .setText(getString(R.string.title_menu_more));
                    updateNavigationIcon(false);
                    setAdVisible(false);
                }, 100);
                break;
            // Any position past 3 gets the same state as page 3.
            default:
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    ((AppCompatImageView) findViewById(R.id.btn_search))
                            .setVisibility(View.GONE);
                    ((AppCompatTextView) findViewById(R.id.tv_title))
                            .setText(getString(R.string.title_menu_more));
                    updateNavigationIcon(false);
                    setAdVisible(false);
                }, 100);
                break;
        }
    }

    /**
     * Passing false removes the navigation icon entirely, which also removes the tap target that
     * opens the player.
     */
    private void updateNavigationIcon(boolean visible) {
        if (visible)
            ((Toolbar) findViewById(R.id.toolbar))
                    .setNavigationIcon(R.drawable.ic_music_playing_white);
        else
            ((Toolbar) findViewById(R.id.toolbar))
                    .setNavigationIcon(null);
    }

    private void setAdVisible(boolean visible) {
        ((AdView) findViewById(R.id.ad_view))
                .setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Search button and title are always shown or hidden together, with GONE rather than INVISIBLE
     * so they free their space.
     */
    private void setSearchAndTitleVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        ((AppCompatImageView) findViewById(R.id.btn_search))
                .setVisibility(visibility);
        ((AppCompatTextView) findViewById(R.id.tv_title))
                .setVisibility(visibility);
    }

    /**
     * Sets the music icon and a click handler that opens the player screen. It only does so when
     * the song list exists, the repository has a current item and the media player exists;
     * otherwise the tap does nothing. Exceptions are printed and dropped.
     */
    private void setupToolbarNavigation() {
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationIcon(R.drawable.ic_music_playing_white);
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(view -> {
            try {
                if (CommonUtils.songs != null) {
                    if (MyApp.Companion.getInstance().getRepository() != null
                            && MyApp.Companion.getInstance().getRepository().getCurrentItem() != null) {
                        if (MediaService.player != null) {
                            Intent intent = new Intent(MainVersionGlobalActivity.this, ModernPlayerActivity.class);
                            // CLEAR_TOP makes an existing player activity in the task come back to
                            // the top instead of a second copy being stacked.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("EXTRA_INDEX", getPlayerController() != null ? getPlayerController().getCurrentPosition() : null);
                            MainVersionGlobalActivity.this.startActivity(intent);
                        }
                    }
                }
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        });
    }

    /**
     * The view pager must be set up first because the tab listener reads mainPagerAdapter. Only
     * onTabSelected does anything: it moves the pager, updates currentFragment and refreshes the
     * toolbar. Reselect and unselect are ignored.
     */
    private void setupTabs() {
        setupViewPager();
        ((CloneTabLayout) findViewById(R.id.main_bottom_tab))
                .addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        currentIndex = tab.getPosition();
                        ((CloneViewPager) findViewById(R.id.main_pager))
                                .setCurrentItem(currentIndex);
                        currentFragment = mainPagerAdapter.getItem(tab
                                .getPosition());
                        refreshPageTitle(MainVersionGlobalActivity.this, currentIndex);
                    }
                });
        ((AppCompatImageView) findViewById(R.id.btn_search))
                .setOnClickListener(view -> {
                    // Home and hot-song pages open the search screen. The playlist page hides
                    // search, title and navigation icon instead. Any other fragment just shows
                    // search and title again.
                    if (currentFragment instanceof HomeFragment) {
                        MainVersionGlobalActivity.this.startActivity(new Intent(MainVersionGlobalActivity.this, SearchSongGlobalActivity.class));
                        setSearchAndTitleVisible(true);
                    } else if (currentFragment instanceof HotSongFragment) {
                        MainVersionGlobalActivity.this.startActivity(new Intent(MainVersionGlobalActivity.this, SearchSongGlobalActivity.class));
                        setSearchAndTitleVisible(true);
                    } else if (currentFragment instanceof PlaylistFragment) {
                        setSearchAndTitleVisible(false);
                        updateNavigationIcon(false);
                    } else {
                        setSearchAndTitleVisible(true);
                    }
                });
    }

    /**
     * setContentView must come before every findViewById. The toolbar title is cleared so only the
     * custom title view shows text. Page 0's title is then set directly, because no tab selection
     * event has run yet.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_version_global);
        ((Toolbar) findViewById(R.id.toolbar))
                .setTitle(null);

        // Tabs are wired before toolbar navigation and ads, so the pager and currentFragment exist
        // by the time any click or ad callback arrives.
        setupTabs();

        bottomTabLayout = findViewById(R.id.main_bottom_tab);

        setupToolbarNavigation();

        createNotificationChannel();

        checkAdStatus();

        ((AppCompatTextView) findViewById(R.id.tv_title))
                .setText(getString(R.string.title_music_list));

        AdsInitializer.initialize(this);

        initInterstitialAd();
    }

    // Loads the banner only when the server enables ads; otherwise hides the ad view
    private void checkAdStatus() {
        SmallAdsParam request;
        (request = new SmallAdsParam(this))
                .setListener(new JsonObjectCallback() {
                    @Override
                    public void onResult(Exception error, JSONObject data) {
                        // On a request error, or a JSON body without an integer "status", nothing
                        // changes and the ad view keeps its layout visibility. Example:
                        // {"status":1} with a connection type of 2 loads the banner, while
                        // {"status":0} hides the view.
                        if (error == null) {
                            try {
                                if (data.getInt("status") == 1) {
                                    if (NetworkUtils.getConnectionType(MainVersionGlobalActivity.this) > 0) {
                                        MainVersionGlobalActivity.initBannerAd(MainVersionGlobalActivity.this);
                                    } else
                                        ((AdView) findViewById(R.id.ad_view))
                                                .setVisibility(View.GONE);
                                } else
                                    ((AdView) findViewById(R.id.ad_view))
                                            .setVisibility(View.GONE);
                            } catch (JSONException ignored) {
                            }
                        }
                    }
                });
        // The listener is set before execute, so the result of this request reaches it.
        request.execute();
    }

    /**
     * The first press only shows the exit toast and arms the flag. The posted runnable clears it
     * after 3000 ms, so a second press must come within that window to reach the default back
     * handling.
     */
    @Override
    public void onBackPressed() {
        if (backPressedOnce) {
            super.onBackPressed();
            return;
        } else {
            Toast.makeText(this, getString(R.string.exit_app), Toast.LENGTH_SHORT)
                    .show();
        }
        backPressedOnce = true;
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            backPressedOnce = false;
        }, 3000);
    }

    @Override
    protected void onDestroy() {
        // The banner is destroyed before super.onDestroy while the view is still reachable through
        // findViewById.
        AdView adView = findViewById(R.id.ad_view);
        if (adView != null)
            adView.destroy();
        // The interstitial and its listener go with the screen, as in MainActivity.
        if (interstitialAd != null)
            interstitialAd.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The banner is paused before the activity itself pauses, and resumed in onResume after
        // super.onResume.
        AdView adView = findViewById(R.id.ad_view);
        if (adView != null)
            adView.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Reapplies currentIndex, which may have come from restored state, to the pager and tab
        // bar. Tab.select dispatches onTabSelected only when that tab is not already selected, and
        // in that case it refreshes the toolbar for the page.
        super.onResume();

        CloneViewPager pager = findViewById(R.id.main_pager);
        if (pager != null)
            pager.setCurrentItem(currentIndex);
        CloneTabLayout tabLayout = findViewById(R.id.main_bottom_tab);
        if (tabLayout != null) {
            TabLayout.Tab tab = tabLayout.getTabAt(currentIndex);
            if (tab != null)
                tab.select();
        }

        AdView adView = findViewById(R.id.ad_view);
        if (adView != null)
            adView.resume();
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Bundle.getInt returns 0 when the key is absent. This runs after onStart and before
        // onResume, so onResume sees the restored index.
        currentIndex = savedInstanceState.getInt("curr_index");
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // The key must match the one read in onRestoreInstanceState. It is written before super so
        // it is part of the saved bundle.
        outState.putInt("curr_index", currentIndex);
        super.onSaveInstanceState(outState);
    }
}
