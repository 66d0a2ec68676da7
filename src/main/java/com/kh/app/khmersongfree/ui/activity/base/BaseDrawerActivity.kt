/*
 * Provides a shared base for drawer screens. It sets up the toolbar, a navigation drawer whose
 * menu titles are drawn in a font loaded from assets, and a media controller fragment that can be
 * shown or hidden. Subclasses call setupToolbarAndDrawer once their layout exists. onStart then
 * registers the broadcast receivers, finds and hides the controller fragment, and checks the menu
 * item for the current screen, and onResume shows the controller again when the shared player
 * repository reports progress. Picking a drawer item either starts a side screen at once or stores
 * its id, which the drawer listener reads when the drawer finishes closing to replace this
 * activity with the chosen main screen.
 */
package com.kh.app.khmersongfree.ui.activity.base

import android.app.ActivityOptions
import android.bluetooth.BluetoothAdapter
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

import com.google.android.material.navigation.NavigationView
import com.kh.app.khmersongfree.MyApp
import com.kh.app.khmersongfree.R
import com.kh.app.khmersongfree.player.PlayerController
import com.kh.app.khmersongfree.network.LocaleManager
import com.kh.app.khmersongfree.services.BluetoothConnectionReceiver
import com.kh.app.khmersongfree.services.HeadsetConnectionReceiver
import com.kh.app.khmersongfree.services.MediaService
import com.kh.app.khmersongfree.ui.activity.DownloadedActivity
import com.kh.app.khmersongfree.ui.activity.GeneralSettingActivity
import com.kh.app.khmersongfree.ui.activity.ListAlbumActivity
import com.kh.app.khmersongfree.ui.activity.LocalMusicViewPagerActivity
import com.kh.app.khmersongfree.ui.activity.MainActivity
import com.kh.app.khmersongfree.ui.activity.PlaylistActivity
import com.kh.app.khmersongfree.ui.activity.ProductionActivity
import com.kh.app.khmersongfree.ui.activity.RadioActivity
import com.kh.app.khmersongfree.ui.activity.RequestSongActivity
import com.kh.app.khmersongfree.ui.activity.SingerActivity
import com.kh.app.khmersongfree.ui.activity.SoundCloudMusicActivity
import com.kh.app.khmersongfree.ui.activity.VideoMainActivity
import com.kh.app.khmersongfree.ui.activity.player.ModernPlayerActivity
import com.kh.app.khmersongfree.ui.fragment.MediaControlFragment
import com.kh.app.khmersongfree.ui.fragment.SongRemovedListener
import com.kh.app.khmersongfree.utils.CustomTypefaceSpan
import com.kh.app.khmersongfree.utils.KhmerTypefaceProvider
import com.kh.app.khmersongfree.utils.MySession
import com.kh.app.khmersongfree.utils.CommonUtils

abstract class BaseDrawerActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener,
    SongRemovedListener {
    /**
     * Looked up in onStart from the fragment with id controller. showControllerFragment and
     * hideControllerFragment assert it is non-null, so they must not run before onStart.
     */
    private var mediaControlFragment: MediaControlFragment? = null
    /**
     * Reassigned from the app repository on every onResume, and null whenever the repository is.
     */
    private var playerController: PlayerController? = null

    /**
     * Key handed to KhmerTypefaceProvider to build the spannable toolbar title in
     * setupToolbarAndDrawer.
     */
    protected abstract val titleKey: String

    /**
     * Id of the last drawer item picked, with -1 meaning none yet. It is written in
     * onNavigationItemSelected and read in onDrawerClosed, and it is not reset after use.
     */
    private var pendingNavItemId = -1
    /**
     * Wraps the item title in a SpannableString with one CustomTypefaceSpan covering every
     * character, so the menu draws it in the asset font. The typeface is loaded from assets again
     * on each call.
     */
    private fun applyKhmerFont(mi: MenuItem) {
        val font = Typeface.createFromAsset(assets, "Battambang-Regular.ttf")
        val mNewTitle = SpannableString(mi.title)
        mNewTitle.setSpan(
            CustomTypefaceSpan("", font),
            0,
            mNewTitle.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        mi.setTitle(mNewTitle)
    }


    /**
     * Applies the saved language, falling back to English.
     */
    private fun applySavedLanguage() {
        // Any exception from the session or locale lookup is swallowed, so a failure here never
        // stops onCreate.
        try {
            val language = MySession.getInstance().getLanguage()
            if (language != null) {
                LocaleManager.INSTANCE.setLocale(this, language, object :
                    MyApp.Companion.Callback {
                    // Empty callback, so nothing runs after the locale has been applied.
                    override fun onDone() {
                    }
                })
            } else {
                LocaleManager.INSTANCE.setLocale(this, "en", object :
                    MyApp.Companion.Callback {
                    override fun onDone() {
                    }
                })
            }
        } catch (ignored: Exception) {

        }
    }

    /**
     * Created in setupToolbarAndDrawer and null until then, which is why every drawer callback
     * checks it first.
     */
    private var drawerToggle: ActionBarDrawerToggle? = null

    // forwards drawer events to the toggle and opens the selected screen once the drawer has closed
    private val drawerListener: DrawerLayout.DrawerListener = object : DrawerLayout.DrawerListener {
        override fun onDrawerStateChanged(newState: Int) {
            if (drawerToggle != null) {
                drawerToggle!!.onDrawerStateChanged(newState)
            }
        }

        override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            if (drawerToggle != null) {
                drawerToggle!!.onDrawerSlide(drawerView, slideOffset)
            }
        }

        override fun onDrawerOpened(drawerView: View) {
            if (drawerToggle != null) {
                drawerToggle!!.onDrawerOpened(drawerView)
            }
        }

        override fun onDrawerClosed(drawerView: View) {
            if (drawerToggle != null) {
                drawerToggle!!.onDrawerClosed(drawerView)
            }
            // Only ids in this table lead anywhere. Other ids, such as the playlist or settings
            // items, leave target null and nothing starts here.
            if (pendingNavItemId >= 0) {
                // Fade in and fade out animations, applied through the options bundle passed with
                // startActivity.
                val bundle = ActivityOptions.makeCustomAnimation(
                    this@BaseDrawerActivity,
                    android.R.anim.fade_in,
                    android.R.anim.fade_out
                ).toBundle()
                var target: Class<*>? = null
                when (pendingNavItemId) {
                    R.id.nav_album -> target = ListAlbumActivity::class.java
                    R.id.nav_home -> target = MainActivity::class.java
                    R.id.nav_local -> target = LocalMusicViewPagerActivity::class.java
                    R.id.nav_production -> target = ProductionActivity::class.java
                    R.id.nav_radio -> target = RadioActivity::class.java
                    R.id.nav_singer -> target = SingerActivity::class.java
                    R.id.nav_soundcloudsong -> target = SoundCloudMusicActivity::class.java
                    R.id.nav_video -> target = VideoMainActivity::class.java
                }
                if (target != null) {
                    startActivity(Intent(this@BaseDrawerActivity, target), bundle)
                    // Finishing makes drawer screens replace one another instead of stacking. For
                    // example, picking the album item on MainActivity starts ListAlbumActivity and
                    // closes MainActivity.
                    finish()
                }
            }
        }
    }

    /**
     * True for 3000 ms after a back press made while the drawer is closed. A second press inside
     * that window leaves the activity.
     */
    private var backPressedOnce = false
    private fun resetBackPressed() {
        //this is called after [timeout] amount of time
        backPressedOnce = false
    }

    /**
     * Opens the full player only when three things hold: the shared song list exists, the
     * repository has a current item, and the MediaService player exists. Otherwise the click does
     * nothing.
     */
    private fun openPlayer(v: View) {
        // check sound play
        if (CommonUtils.songs != null) {
            val controller = MyApp.getInstance().repository
            if (controller?.currentItem != null) {
                if (MediaService.player != null) {
                    val intent = Intent(this, ModernPlayerActivity::class.java)
                    // With FLAG_ACTIVITY_CLEAR_TOP, if a ModernPlayerActivity is already in the
                    // task, the activities above it are cleared instead of a second copy being
                    // stacked.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    // The repository just read, which holds the song, gives the position.
                    intent.putExtra("EXTRA_INDEX", controller!!.currentPosition);
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Built in onCreate and registered in onStart, and it carries only the close-music action.
     */
    private var closeMusicFilter: IntentFilter? = null
    private val headsetReceiver: BroadcastReceiver = HeadsetConnectionReceiver()
    private val bluetoothReceiver: BroadcastReceiver = BluetoothConnectionReceiver()

    /**
     * Always fades the controller in. The index and seek calls run only when position is zero or
     * less. onResume passes a position above zero, so it only shows the controller, while
     * onSongRemoved passes 0 and also sets the playlist index and seeks to 0.
     */
    private fun showControllerFragment(index: Int, position: Int) {

        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(
            android.R.anim.fade_in,
            android.R.anim.fade_out
        )
        transaction.show(mediaControlFragment!!)
        transaction.commit()
        if (position <= 0) {
            mediaControlFragment!!.setPlaylistIndex(index)
            mediaControlFragment!!.seekTo(position)
        }
    }

    /**
     * Also usable by subclasses. It needs mediaControlFragment set, which means it can only run
     * after onStart.
     */
    protected fun hideControllerFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.hide(mediaControlFragment!!)
        transaction.commit()
    }

    /**
     * Create a ActionBarDrawerToggle which has compatiablity with actionbar
     */
    protected fun setupToolbarAndDrawer() {
        // The non-null assertions mean the layout must contain the toolbar, drawer_layout and
        // nav_view ids, or this call throws.
        val toolbar = findViewById<Toolbar>(R.id.toolbar)!!
        toolbar.title = KhmerTypefaceProvider.getInstance(this).createSpannable(titleKey)
        // set toolbar into support action Bar
        setSupportActionBar(toolbar)

        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
        }

        val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)!!
        // The toggle ties the toolbar's navigation icon to opening and closing the drawer.
        // syncState below sets the icon to match the drawer's current state.
        drawerToggle =
            ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close)
        // attach draw and toggle
        drawer.addDrawerListener(drawerToggle!!)
        drawer.addDrawerListener(drawerListener)
        // add sync to set icon on create
        drawerToggle!!.syncState()
        val view = findViewById<NavigationView>(R.id.nav_view)!!
        val menu = view.menu
        val count = menu.size()
        // Visits each top-level item and, for items with a submenu, each item of that submenu,
        // applying the font to both levels. A group holding three entries gets four calls, and
        // deeper nesting is not visited.
        if (count > 0) {
            var i = 0
            while (i < count) {
                val item = menu.getItem(i)
                val submenu = item.subMenu
                if (submenu != null && submenu.size() > 0) {
                    val num = submenu.size()
                    if (num > 0) {
                        for (j in 0 until num) {
                            val subMenuItem = submenu.getItem(j)
                            applyKhmerFont(subMenuItem)
                        }
                    }
                }
                applyKhmerFont(item)
                i++
            }
        }
        //attach navigation listener
        view.setNavigationItemSelectedListener(this)
    }

    /**
     * Playlist, download, request and settings build an intent that starts below, on top of this
     * activity. The page and rate items start their own activities inside their branches. Every
     * other id starts nothing here and is left to the drawer-close path.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        var intent: Intent? = null
        when (item.itemId) {
            R.id.nav_playlist -> intent = Intent(this, PlaylistActivity::class.java)
            R.id.nav_download -> intent = Intent(this, DownloadedActivity::class.java)
            R.id.nav_request -> intent = Intent(this, RequestSongActivity::class.java)
            R.id.nav_likepage -> {
                try {
                    val facebookIntent = Intent(Intent.ACTION_VIEW)
                    facebookIntent.data = Uri.parse("fb://page/123456789012345")
                    val packageManager = packageManager
                    // Asks the package manager whether any app handles the app URI. If none does,
                    // the same intent is switched to a web URL so a browser can open it.
                    val list = packageManager.queryIntentActivities(
                        facebookIntent,
                        PackageManager.MATCH_DEFAULT_ONLY
                    )
                    if (list.isEmpty()) {
                        facebookIntent.data =
                            Uri.parse("https://www.facebook.com/pages/123456789012345")
                    }
                    startActivity(facebookIntent)
                } catch (ex: ActivityNotFoundException) {
                    // If starting still fails, a browsable view intent with the page URL from
                    // resources is built and then started by the shared call after the when.
                    intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.data = Uri.parse(resources.getString(R.string.facebookpage_url))
                }
            }
            R.id.nav_manage ->
                intent = Intent(this, GeneralSettingActivity::class.java)
            // Opens this package's details page in a store app, and shows a toast if no activity
            // can handle the market URI.
            R.id.nav_rateapp -> {
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=$packageName")
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(this, " unable to find market app", Toast.LENGTH_SHORT).show()
                }
            }
        }
        if (intent != null) startActivity(intent)

        val drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)!!
        // remembered so the drawer listener can open the screen once the drawer has closed
        pendingNavItemId = item.itemId
        // Closing the drawer fires onDrawerClosed, where the stored id is turned into navigation.
        drawerLayout.closeDrawers()
        return true
    }


    /**
     * Hook for subclasses to react to the close-music broadcast. The default does nothing.
     */
    protected open fun onBroadcastReceived(intent: Intent) {
    }

    private val closeMusicReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Forwards only intents with a non-empty action. Since the receiver is registered with
            // closeMusicFilter, those carry the close-music action.
            if (!TextUtils.isEmpty(intent.action)) this@BaseDrawerActivity.onBroadcastReceived(
                intent
            )
        }
    }

    override fun onBackPressed() {
        val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
        // With no drawer in the layout, back simply finishes the activity.
        if (drawer == null) {
            finish()
            return
        }
        /**
         * Close the drawer first if it is open.
         * A second back press within the timeout leaves the activity.
         */
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            // An open drawer takes the press and closes, and the exit timer is left untouched.
            drawer.closeDrawer(GravityCompat.START)
        } else {
            if (backPressedOnce) {
                super.onBackPressed()
                return
            }
            val type = Typeface.createFromAsset(assets, "Battambang-Regular.ttf")
            val mNewTitle = SpannableString(
                getString(R.string.exit_app)
            )
            mNewTitle.setSpan(
                CustomTypefaceSpan("", type),
                0,
                mNewTitle.length, 10
            )
            Toast.makeText(this, mNewTitle, Toast.LENGTH_SHORT).show()
            backPressedOnce = true
            // Resets the flag after 3000 ms. For example, a press at 0 s shows the toast, a press
            // at 2 s exits, and a press at 4 s shows the toast again.
            Handler(Looper.getMainLooper()).postDelayed({ resetBackPressed() }, 3000)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here because onCreate runs before onStart, which registers the receiver with
        // this filter.
        closeMusicFilter = IntentFilter()
        closeMusicFilter?.addAction("com.kh.app.khmersongfree.closemusic")
        //try to use saved language.
        applySavedLanguage()
    }

    override fun onResume() {
        super.onResume()
        playerController = MyApp.getInstance().repository
        if (playerController != null) {
            try {
                // The controller reappears only when the saved progress position is above 0, so a
                // track that has not advanced stays hidden after onStart. Any exception is printed
                // and ignored.
                if (playerController!!.currentProgress != null && playerController!!.currentProgress!!.position > 0) {
                    showControllerFragment(
                        playerController!!.currentPosition,
                        playerController!!.currentProgress!!.position.toInt()
                    );
                }
            } catch (e: Exception) {
                e.printStackTrace();
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Registration failures are ignored, so the screen still starts without the receivers.
        try {
            // receive Close app
            this.registerReceiver(closeMusicReceiver, closeMusicFilter)
            // receive headset connection
            var filter = IntentFilter()
            filter.addAction(Intent.ACTION_HEADSET_PLUG)
            this.registerReceiver(headsetReceiver, filter)
            filter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
            this.registerReceiver(bluetoothReceiver, filter)
        } catch (exception: Exception) {

        }
        val controller_container: FrameLayout? = findViewById<CardView>(R.id.controller_container)
        if (controller_container != null) {
            // Tapping the controller card opens the full player when a song is loaded.
            controller_container.setOnClickListener { v -> openPlayer(v) }
        }
        // The layout must host a MediaControlFragment under id controller, because the non-null
        // cast throws otherwise.
        mediaControlFragment =
            supportFragmentManager.findFragmentById(R.id.controller) as MediaControlFragment
        // Hidden on every start, and onResume may show it again.
        hideControllerFragment()
        val navigationView = findViewById<NavigationView>(R.id.nav_view)
        if (navigationView != null) {
            var checkedId: Int
            // isAssignableFrom checks this activity's class, so subclasses of these screens check
            // the same item. A screen matching none of them returns before setCheckedItem.
            checkedId = if (MainActivity::class.java.isAssignableFrom(this::class.java)) R.id.nav_home else if (SoundCloudMusicActivity::class.java.isAssignableFrom(
                    this::class.java
                )
            ) R.id.nav_soundcloudsong else if (ListAlbumActivity::class.java.isAssignableFrom(
                    this::class.java
                )
            ) R.id.nav_album else if (SingerActivity::class.java.isAssignableFrom(this::class.java)) R.id.nav_singer else if (ProductionActivity::class.java.isAssignableFrom(
                    this::class.java
                )
            ) R.id.nav_production else if (VideoMainActivity::class.java.isAssignableFrom(this::class.java)) R.id.nav_video else if (RadioActivity::class.java.isAssignableFrom(
                    this::class.java
                )
            ) R.id.nav_radio else if (LocalMusicViewPagerActivity::class.java.isAssignableFrom(this::class.java)) R.id.nav_local else return
            navigationView.setCheckedItem(checkedId)
        }
    }

    override fun onStop() {
        super.onStop()
        // Unregisters the three receivers registered in onStart, and ignores exceptions the same
        // way onStart does.
        try {
            this.unregisterReceiver(closeMusicReceiver)
            this.unregisterReceiver(headsetReceiver)
            this.unregisterReceiver(bluetoothReceiver)
        } catch (exception: java.lang.Exception) {
        }
    }

    /**
     * When a song is removed, shows the controller, sets it to the given index and seeks it to 0.
     * Before onStart has found the fragment, it does nothing.
     */
    override fun onSongRemoved(index: Int) {
        if (mediaControlFragment == null) return;
        showControllerFragment(index, 0);
    }
}
