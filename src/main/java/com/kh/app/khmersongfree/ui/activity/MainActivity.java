/*
 * Builds the home screen: the toolbar and drawer, a ViewPager of six song tabs, a push-topic
 * subscription, a low-importance notification channel, a default playlist, and the ads. Three
 * remote status requests decide which ads appear. The custom-ads status picks either the in-app
 * image banner or a further banner-status check. The banner status decides whether the network
 * banner is reloaded with a listener that reveals it. The full-ads status decides whether an
 * interstitial is loaded and shown after a delay. The ad callbacks toggle the visibility of
 * customAdsView and bannerContainer, so the most recent callback decides what is visible.
 */
package com.kh.app.khmersongfree.ui.activity;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.facebook.FacebookSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.FirebaseMessaging;
import com.kh.app.khmersongfree.MyApp;
import com.kh.app.khmersongfree.R;
import com.kh.app.khmersongfree.entity.Playlist;
import com.kh.app.khmersongfree.network.SongPagerAdapter;
import com.kh.app.khmersongfree.realm.RealmManager;
import com.kh.app.khmersongfree.remote.CustomAdsParam;
import com.kh.app.khmersongfree.remote.FullAdsParam;
import com.kh.app.khmersongfree.remote.SmallAdsParam;
import com.kh.app.khmersongfree.ui.activity.base.BaseDrawerActivity;
import com.kh.app.khmersongfree.ui.fragment.AlbumFragment;
import com.kh.app.khmersongfree.ui.fragment.NewSongFragment;
import com.kh.app.khmersongfree.ui.fragment.OldSongFragment;
import com.kh.app.khmersongfree.ui.fragment.PopularSongFragment;
import com.kh.app.khmersongfree.ui.fragment.RemixSongFragment;
import com.kh.app.khmersongfree.ui.fragment.RequestSongFragment;
import com.kh.app.khmersongfree.utils.AdsInitializer;

import app.network.callback.JsonObjectCallback;
import app.network.request.BaseRequest;
import com.kh.app.khmersongfree.network.NetworkUtils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseDrawerActivity {


    /**
     * Log tag used by the interstitial listener.
     */
    private final String tag = MainActivity.class.getSimpleName();
    /**
     * Image banner, shown only when the custom-ads status is 1 and hidden again when a network
     * banner loads through reloadBannerAd.
     */
    private AppCompatImageView customAdsView;
    /**
     * Created and first loaded in loadBannerAd, loaded again with bannerAdListener in
     * reloadBannerAd, and destroyed in onDestroy.
     */
    private AdView bannerAdView;
    /**
     * Stays null unless the full-ads status is 1, which is why onDestroy and the delayed show
     * check it for null.
     */
    private InterstitialAd interstitialAd;
    /**
     * Assigned in loadBannerAd, which is the last step of onCreate.
     */
    private LinearLayout bannerContainer;

    public MainActivity() {
        // The task is created but never executed.
        new AdvertisingIdTask();
    }

    @Override
    protected String getTitleKey() {
        return getString(R.string.sub_app_name);
    }

    @Override
    protected void onBroadcastReceived(Intent intent) {
        // Any exception, including one thrown by the base class handler, is swallowed so that a
        // broadcast never crashes the screen. The base class still sees actions that are not the
        // close-music one.
        try {
            super.onBroadcastReceived(intent);
            if (intent.getAction() == null) return;
            if (intent.getAction().equals("com.kh.app.khmersongfree.closemusic")) {
                hideControllerFragment();
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        try {
            // If toolbar or drawer setup fails, the stack trace is printed and the rest of
            // onCreate still runs.
            setupToolbarAndDrawer();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Subscribes this install to the push topic, and a failure is ignored.
            FirebaseMessaging.getInstance().subscribeToTopic("push_notification");
        } catch (Exception e) {
        }
        customAdsView = findViewById(R.id.custom_ads_view);
        TabLayout tabLayout = findViewById(R.id.tab);
        ViewPager viewPager = findViewById(R.id.viewPager);
        // Tab order follows the addFragment calls: new, popular, old, remix, album, request.
        SongPagerAdapter adapter = new SongPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new NewSongFragment(getString(R.string.new_song)));
        adapter.addFragment(new PopularSongFragment(getString(R.string.title_home_pupular_song)));
        adapter.addFragment(new OldSongFragment(getString(R.string.title_home_old_song)));
        adapter.addFragment(new RemixSongFragment(getString(R.string.title_home_remix_song)));
        adapter.addFragment(new AlbumFragment(getString(R.string.title_home_wedding_song)));
        adapter.addFragment(new RequestSongFragment(getString(R.string.title_home_request_song)));
        viewPager.setAdapter(adapter);
        // The offscreen limit equals the page count (6), so every tab page stays alive and is not
        // recreated when the user switches tabs.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        tabLayout.setupWithViewPager(viewPager);
        // The three ad-status requests below run asynchronously, so their callbacks arrive later
        // in no fixed order. The channel and the playlist are set up synchronously.
        loadCustomBanner();
        checkInterstitialAd();
        createNotificationChannel();
        createDefaultPlaylist();
        customAdsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUrl("https://play.google.com/store/apps/details?id=com.example.promo&hl=en&gl=US");
            }
        });
        AdsInitializer.initialize(this);
        // Automatic SDK initialization is turned off and the SDK is initialized explicitly on the
        // next line.
        FacebookSdk.setAutoInitEnabled(false);
        FacebookSdk.fullyInitialize();
        FacebookSdk.setApplicationId("YOUR_FACEBOOK_APP_ID");
        // This first load has no listener, so bannerAdListener does not run for it, and the
        // banner's visibility depends only on the layout and the status callbacks.
        loadBannerAd();
    }

    /**
     * On status 1 it shows the image banner and hides the network banner container. Any other
     * status hides the image and defers to checkBannerAdStatus. A request error leaves every view
     * unchanged.
     */
    private void loadCustomBanner() {
        BaseRequest<String> request = new CustomAdsParam(this);
        request.setListener(new JsonObjectCallback() {
            @Override
            public void onResult(Exception e, JSONObject result) {
                if (e == null) {
                    try {
                        // getInt throws when "status" is missing or not numeric, and that
                        // JSONException is swallowed, so the views stay as they were.
                        int status = result.getInt("status");
                        if (status == 1) {
                            customAdsView.setVisibility(View.VISIBLE);
                            bannerContainer.setVisibility(View.GONE);
                            Glide
                                    .with(customAdsView.getContext())
                                    .load(R.drawable.ic_custom_banner_ads)
                                    .into(customAdsView);
                        } else {
                            customAdsView.setVisibility(View.GONE);
                            checkBannerAdStatus();
                        }

                    } catch (JSONException e1) {

                    }
                }
            }
        });
        request.execute();
    }

    /**
     * Only a successful response with status 1 starts the interstitial load. Errors and any other
     * status do nothing.
     */
    private void checkInterstitialAd() {
        BaseRequest<String> request = new FullAdsParam(this);
        request.setListener(new JsonObjectCallback() {
            @Override
            public void onResult(Exception e, JSONObject result) {
                try {
                    if (e != null) return;
                    int status = result.getInt("status");
                    if (status == 1) {
                        loadInterstitialAd();
                    }
                } catch (JSONException e1) {

                }
            }
        });
        request.execute();
    }

    /**
     * With status 1 and a connection, it reloads the banner. With status 1 and no connection, or
     * with any other status, it hides both banners. A failed request changes nothing.
     */
    private void checkBannerAdStatus() {
        BaseRequest<String> request = new SmallAdsParam(this);
        request.setListener(new JsonObjectCallback() {
            @Override
            public void onResult(Exception e, JSONObject result) {
                try {
                    if (e == null) {
                        int status = result.getInt("status");
                        if (status == 1) {
                            // A connection type above 0 is taken to mean the device is online.
                            if (NetworkUtils.getConnectionType(MainActivity.this) > 0)
                                reloadBannerAd();
                            else {
                                bannerContainer.setVisibility(View.GONE);
                                customAdsView.setVisibility(View.GONE);
                            }
                        } else {
                            bannerContainer.setVisibility(View.GONE);
                            customAdsView.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e1) {

                }
            }
        });

        request.execute();
    }

    /**
     * Adds the default playlist only when no playlist exists yet, so repeated launches never add a
     * second one. The count and the insert run inside the one block passed to executeTransaction. Any exception is
     * swallowed.
     */
    private void createDefaultPlaylist() {
        try {
            RealmManager.getInstance(this).getRealm().executeTransaction(x -> {
                // Counts every stored playlist in the same transaction, so the check and the
                // insert see one consistent state.
                int size = x.where(Playlist.class).findAll().size();

                if (size == 0) {
                    Playlist list = new Playlist();
                    // The id is the current time in milliseconds as text, so a time of 1234 ms
                    // gives "1234".
                    list.setId(String.valueOf(System.currentTimeMillis()));
                    list.setName(getString(R.string.default_playlist_name));
                    x.copyToRealm(list);
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Creates a 50-high banner view, attaches it to the container, and starts loading it.
     */
    private void loadBannerAd() {
        bannerAdView = new AdView(MainActivity.this, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        bannerContainer = findViewById(R.id.banner_container);
        bannerContainer.addView(bannerAdView);
        bannerAdView.loadAd();
    }

    // Facebook Interstitial Full Ads.
    private void loadInterstitialAd() {
        // The listener below only logs, except onAdLoaded, which schedules the show. A load error
        // leaves the ad unshown.
        interstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");

        // Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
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
                // Showing is postponed rather than done at load time; see showInterstitialDelayed.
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


        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }

    private void createNotificationChannel() {
        // Notification channels exist only from Android O onward, so older versions skip this
        // step. Creating a channel whose id already exists does not add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create channel to show notifications.
            String channelId = getString(R.string.default_notification_channel_id);
            String channelName = getString(R.string.default_notification_channel_name);
            NotificationManager notificationManager =
                    getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(new NotificationChannel(channelId,
                        channelName, NotificationManager.IMPORTANCE_LOW));
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // Returning true makes the inflated search menu visible.
        inflater.inflate(R.menu.main_local_search, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The search item opens SearchMusicActivity. super is still called for every item.
        if (item.getItemId() == R.id.action_search) {
            Intent t = new Intent(MainActivity.this, SearchMusicActivity.class);
            Bundle bundle = new Bundle();
            // Search opens with filter 0 and its menu item checked.
            bundle.putInt("filterId", 0);
            bundle.putInt("filterItemCheckedId", R.id.menu_filter_khmer_music);
            t.putExtras(bundle);
            startActivity(t);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Starts the viewer only when some installed activity can handle the intent. Otherwise the tap
     * does nothing.
     */
    public void openUrl(String url) {
        // Parse the URI and create the intent.
        Uri webpage = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);

        // Find an activity to hand the intent and start that activity.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        // Both ads are released before the activity's own teardown. Either may be null if it was
        // never created.
        if (bannerAdView != null)
            bannerAdView.destroy();
        if (interstitialAd != null)
            interstitialAd.destroy();
        super.onDestroy();
    }

    /**
     * Requires bannerAdView to be set by loadBannerAd. Attaching bannerAdListener means a
     * successful load shows the container and hides the image banner.
     */
    public void reloadBannerAd() {
        bannerAdView
                .loadAd(bannerAdView.buildLoadAdConfig().withAdListener(bannerAdListener).build());
    }

    /**
     * onError is empty, so a failed reload leaves the visibility set by the earlier callbacks.
     */
    final AdListener bannerAdListener = new AdListener() {
        @Override
        public void onError(Ad ad, AdError adError) {

        }

        @Override
        public void onAdLoaded(Ad ad) {
            bannerContainer.setVisibility(View.VISIBLE);
            customAdsView.setVisibility(View.GONE);
        }

        @Override
        public void onAdClicked(Ad ad) {
        }

        @Override
        public void onLoggingImpression(Ad ad) {
        }
    };

    /**
     * Waits 60000 ms (60 s) on a Handler tied to the calling thread's looper. The ad is shown only
     * if it is still loaded and not invalidated at that moment.
     */
    private void showInterstitialDelayed() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    if (interstitialAd.isAdInvalidated()) {
                        return;
                    }

                    // Show the interstitial only if it has not been shown yet
                    if (!MyApp.Companion.getInstance().getInterstitialShown()) {
                        interstitialAd.show();
                        MyApp.Companion.getInstance().setInterstitialShown(true);
                    }
                }
            }
        }, 60000);
    }

    /**
     * Reads the advertising id off the main thread and logs it. The three lookup failures are
     * printed and not rethrown.
     */
    private class AdvertisingIdTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... nones) {
            String adId;
            AdvertisingIdClient.Info adInfo = null;
            try {
                adInfo = AdvertisingIdClient.getAdvertisingIdInfo(getApplicationContext());
            } catch (IOException e) {
                e.printStackTrace();
            } catch (GooglePlayServicesNotAvailableException e) {
                e.printStackTrace();
            } catch (GooglePlayServicesRepairableException e) {
                e.printStackTrace();
            }
            adId = adInfo.getId();
            Log.i("DEVICE_ID", adId);
            return adId;
        }

        protected void onPostExecute(String adID) {
            Log.i("DEVICE_ID", "DEVICE_ID Access token retrieved:" + adID);
        }
    }
}
