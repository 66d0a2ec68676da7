/*
 * Holds process-wide state for the app and exposes it through a static singleton. onCreate stores
 * the instance for getInstance, then creates the PlayerController, sets the API base URL and
 * token, and starts the ad SDKs, in that order. Other components read and write the public flags
 * and the sleep-timer fields through that instance. setStatusBarColor paints either a status_bar
 * view from the layout or the window's own status bar, then picks light or dark icons from the
 * colour. downloadBitmap fetches and decodes an image over HTTP on the calling thread.
 */
package com.kh.app.khmersongfree

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.util.Base64
import android.view.View
import androidx.multidex.MultiDex
import com.facebook.ads.AudienceNetworkAds
import com.kh.app.khmersongfree.utils.AppState
import com.kh.app.khmersongfree.player.PlayerController
import com.kh.app.khmersongfree.utils.AdsInitializer
import com.kh.app.khmersongfree.utils.darken
import com.kh.app.khmersongfree.utils.isLight
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets

open class MyApp : Application() {
    /**
     * Created in onCreate and set back to null in onTerminate, so callers must handle null.
     */
    var repository: PlayerController? = null
        private set

    private var sleepTimerText = ""

    /**
     * Filled by initConfig during onCreate; it stays empty until then.
     */
    var token: String = ""
        private set

    private fun setLightStatusBar(activity: Activity, enabled: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val view = activity.window.decorView
            val flags = view.systemUiVisibility
            // Only the light-status-bar bit changes: OR sets it, AND with its inverse clears it,
            // and every other system UI flag keeps its value. Below API 23 nothing happens.
            view.systemUiVisibility = if (enabled) flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    private fun updateLightStatusBar(activity: Activity, color: Int) {
        setLightStatusBar(activity, color.isLight())
    }

    private fun initConfig(){
        // The built-in API address is kept Base64-encoded and is decoded to bytes here; flag 0 is
        // Base64.DEFAULT.
        val actionBytes = Base64.decode("aHR0cDovLzE4OC4xNjYuMTgyLjIwNy9tdXNpY3NlcnZpY2Uvd2ViX3NlcnZlci93ZWJfYXBpLw==", 0)
        // Both branches build the same UTF-8 string; the older path looks the charset up by name
        // instead.
        val action: String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String(actionBytes, StandardCharsets.UTF_8)
        } else {
            String(actionBytes, Charset.forName("utf-8"))
        }
        // The system property khmersong.api.base (a full base URL), when a run or test gives it, replaces the built-in address.
        AppState.apiBaseUrl = System.getProperty("khmersong.api.base") ?: action
        token = "YOUR_API_TOKEN"
    }

    private var sleepTimerSet = false
    var khmerDisabled = false
    var interstitialShown = false
    var downloadable = true

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // MultiDex.install must run here, before onCreate, so that classes in secondary dex files
        // can load on older Android versions.
        MultiDex.install(this)
    }

    /**
     * Returns null when the URL can't be parsed (MalformedURLException is an IOException), when
     * the request fails, or when BitmapFactory can't decode the response. The call blocks while
     * the network I/O runs.
     */
    open fun downloadBitmap(url: String?): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            val url = URL(url)
            val connection = url.openConnection() as HttpURLConnection
            connection.doInput = true
            connection.connect()
            val input = connection.inputStream
            bitmap = BitmapFactory.decodeStream(input)
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return bitmap
    }

    override fun onCreate() {
        super.onCreate()
        // The instance is assigned before the rest of setup, so getInstance works for any code
        // these later steps start.
        instance = this
        repository = PlayerController()
        initConfig()
        AudienceNetworkAds.initialize(this)
        AdsInitializer.initialize(this)
    }

    override fun onTerminate() {
        repository = null
        super.onTerminate()
    }

    // The Khmer-disabled flag from the server sends the user to the global version; MediaService reads it too.
    fun isOnboarded(): Boolean {
        return khmerDisabled
    }

    // The sleep timer's state is what AlarmReceiver clears: whether it is set, and its text.
    fun setSleepTimerSet(set: Boolean) {
        sleepTimerSet = set
    }

    fun isSleepTimerSet(): Boolean {
        return sleepTimerSet
    }

    fun setSleepTimerText(text: String) {
        sleepTimerText = text
    }

    fun getSleepTimerText(): String {
        return sleepTimerText
    }

    /**
     * With a status_bar view, below API 21 it gets the colour unchanged and the icon step is
     * skipped, and from 21 it gets the darkened colour. Without that view, below 21 nothing
     * happens, and from 21 the window's status bar gets the darkened colour. Icon lightness is
     * always judged from the undarkened colour.
     */
    fun setStatusBarColor(context: Activity, color: Int) {
        val statusBarElement = context.window.decorView.rootView.findViewById<View>(R.id.status_bar)
        if (statusBarElement != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                statusBarElement.setBackgroundColor(color)
                return
            } else {
                statusBarElement.setBackgroundColor(color.darken())
            }
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                return
            } else {
                context.window.statusBarColor = color.darken()
            }
        }
        updateLightStatusBar(context, color)
    }

    companion object {
        /**
         * Because this is lateinit, getInstance throws if it is called before onCreate has run.
         */
        private lateinit var instance: MyApp

        fun getInstance(): MyApp {
            return instance
        }

        interface Callback {
            fun onDone()
        }
    }
}
