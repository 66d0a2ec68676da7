/*
 * Shows a paged list of popular tracks fetched with TracksRequest, and lets the user play a song
 * or open its menu. onViewCreated builds the SongList, starts the shimmer and requests the first
 * page. HotSongScrollListener asks for later pages, and swipe-to-refresh restarts from offset 0.
 * Each reply is filtered to streamable tracks, converted into the JSON shape a SongItem is built
 * from, and appended to the adapter. Each onResume also loads an interstitial ad, which is shown
 * only while the shared MyApp flag says none has been shown yet.
 */
package com.kh.app.khmersongfree.versionglobal.hotsong

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kh.app.khmersongfree.network.NetworkUtils
import app.databinding.mapper.CompositeItemMapper
import app.databinding.mapper.ItemMapper
import app.databinding.observable.SingleItemObservable
import app.recycler.binding.EndlessScrollListener
import app.recycler.binding.ViewBinder
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.material.snackbar.Snackbar
import com.kh.app.khmersongfree.MyApp
import com.kh.app.khmersongfree.BR
import com.kh.app.khmersongfree.R
import com.kh.app.khmersongfree.databinding.ShimmerContentBinding
import com.kh.app.khmersongfree.dialogs.SongMenuDialog
import com.kh.app.khmersongfree.fragment.BaseFragment
import com.kh.app.khmersongfree.model.SongItem
import com.kh.app.khmersongfree.model.SongList
import com.kh.app.khmersongfree.binding.binder.AcceptAllFilter
import com.kh.app.khmersongfree.services.request.TracksRequest
import com.kh.app.khmersongfree.services.api.ApiCallback
import com.kh.app.khmersongfree.ui.activity.player.ModernPlayerActivity
import com.kh.app.khmersongfree.ui.fragment.SongRemovedListener
import com.kh.app.khmersongfree.utils.CommonUtils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class HotSongFragment : BaseFragment() {

    /**
     * Set in onCreateView and dereferenced with !! by the request callbacks and showProgress, so
     * those run only while the view exists.
     */
    private var binding: com.kh.app.khmersongfree.databinding.ShimmerContentBinding? = null
    /**
     * Created in onViewCreated, and reset on refresh so paging can start again from the top.
     */
    private var scrollHandler: EndlessScrollListener? = null
    /**
     * Holds the displayed songs; both paging and play clicks read its items list.
     */
    private var adapter: SongList? = null

    /**
     * Set in onAttach only when the host context implements SongRemovedListener; otherwise the
     * failed cast is swallowed, this stays null and play clicks do nothing.
     */
    private var listener: SongRemovedListener? = null
    private var interstitialAd: InterstitialAd? = null
    /**
     * Given to the adapter in onViewCreated; it does nothing once the fragment is detached from
     * its activity.
     */
    private val menuClickListener = ViewBinder<SongItem> { song, v ->
        if (activity == null) {
            return@ViewBinder
        }
        SongMenuDialog(activity).showSimpleSongMenu(song)
    }

    /**
     * Handed out through getPlayClickListener; it queues the whole list for playback and opens the
     * player at the tapped song.
     */
    private val playClickListener = ViewBinder<SongItem> { song, v ->
        if (listener == null)
            return@ViewBinder

        // The same index goes to playSongs, the listener and the EXTRA_INDEX extra, so the player
        // starts on the tapped song.
        val index = adapter!!.items.indexOf(song)
        CommonUtils.playSongs(adapter!!.items, index)
        listener?.onSongRemoved(index)

        val intent = Intent(context, ModernPlayerActivity::class.java)
        // If a ModernPlayerActivity is already in the task, the activities above it are closed
        // instead of a second player being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("EXTRA_INDEX", index)
        startActivity(intent)
    }

    /**
     * Any exception while building or sending the request, such as requireContext on a detached
     * fragment, is swallowed, so nothing is loaded.
     */
    private fun fetchSongs(show: Boolean) {
        try {
            showProgress(show)
            // limit is the page size and offset is the running item offset.
            // The reply is placed by the offset it was asked for, not by a later one.
            val requestOffset = offset
            val url = "&limit=$pageSize&offset=$requestOffset&q=popular song"
            val request = TracksRequest(requireContext(), url)
            request.setListener(object : ApiCallback {
                override fun onSuccess(response: String) {
                    // Progress is hidden before parsing, so a parse failure does not leave it
                    // showing; onError hides it too.
                    showProgress(false)
                    try {
                        val array = JSONArray(response)

                        // An empty page leaves the items and the offset unchanged, so the next
                        // scroll asks for the same offset again.
                        if (array.length() > 0) {
                            // An offset of 0 means a first load or a refresh, so the new page
                            // replaces the old list instead of being appended.
                            if (requestOffset == 0)
                                adapter!!.items.clear()

                            // offset counts items rather than pages: with pageSize
                            // 25 the requests use offsets 0, 25, 50. It advances by a full page
                            // even when some items are skipped, and an empty response leaves it
                            // unchanged.
                            offset = requestOffset + pageSize


                            for (i in 0 until array.length()) {
                                val item = array.getJSONObject(i)

                                // Only streamable tracks are kept, and each is copied into the
                                // keys SongItem is built from.
                                if (item.getBoolean("streamable")) {

                                    val song = JSONObject()
                                    song.put("id", item.getString("id"))
                                    song.put("music_title", item.getString("title"))
                                    song.put("music_duration", CommonUtils.formatDuration(item.getInt("duration")))
                                    song.put("image_album", item.getString("artwork_url") + "")
                                    song.put("albums", item.getJSONObject("user").getString("username"))
                                    song.put("image_thumb", item.getString("artwork_url") + "")
                                    song.put("music_type", 2)
                                    // The playable path is the track's stream_url with the app
                                    // token appended as the consumer_key query parameter.
                                    song.put("music_path", item.getString("stream_url") + "?consumer_key=" + MyApp.getInstance().token)
                                    adapter!!.addSong(SongItem(song))
                                }
                            }
                        }

                        // The shimmer stands in for the list only until the first reply, so it is
                        // stopped after every successful parse.
                        binding!!.shimmer.stopShimmer()
                        binding!!.shimmer.setVisibility(View.GONE)
                    } catch (e: JSONException) {

                    }

                }

                // On a failed request the offset stays put, so the next scroll or refresh retries
                // the same page.
                override fun onError(error: com.android.volley.VolleyError) {
                    showProgress(false)
                    binding!!.shimmer.stopShimmer()
                    binding!!.shimmer.setVisibility(View.GONE)
                }
            })

            request.send()
        } catch (e: Exception) {

        }

    }


    /**
     * The fetch runs only when NetworkUtils reports a connection type above 0; otherwise a short
     * snackbar is shown if the view still exists.
     */
    private fun loadSongs(show: Boolean) {
        if (context == null)
            return

        if (NetworkUtils.getConnectionType(context) > 0) {

            fetchSongs(show)

        } else {

            if (this@HotSongFragment.view != null) {
                val snackbar = Snackbar.make(requireView(), getString(R.string.noInternet), Snackbar.LENGTH_SHORT)
                snackbar.show()
            }

        }
    }

    private fun showProgress(show: Boolean) {
        binding!!.progressbar.setVisibility(if (show) View.VISIBLE else View.GONE)
    }

    /**
     * The layout manager is cast to LinearLayoutManager for EndlessScrollListener; each onLoadMore
     * requests the next page with the progress bar shown.
     */
    inner class HotSongScrollListener(layoutManager: RecyclerView.LayoutManager?) : EndlessScrollListener(layoutManager as LinearLayoutManager?) {

        override fun onLoadMore() {
            loadSongs(true);
        }
    }

    /**
     * Runs on every resume; the loaded ad is shown from the main looper only if
     * MyApp.interstitialShown is still false, and the flag is set after showing.
     */
    private fun loadInterstitialAd() {
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(requireContext(), getString(R.string.banner_ad_unit_init), adRequest, object : InterstitialAdLoadCallback() {

            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                this@HotSongFragment.interstitialAd = interstitialAd
                if (!MyApp.getInstance().interstitialShown) {
                    val handler = Handler(Looper.getMainLooper())
                    handler.post {
                        this@HotSongFragment.interstitialAd?.show(requireActivity())
                        MyApp.getInstance().interstitialShown = true
                    }
                }
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                // A failed load drops any earlier ad so a stale one is not kept.
                interstitialAd = null
            }


        })
    }

    override fun onResume() {
        super.onResume()
        loadInterstitialAd()
    }


    override fun getTitle(): String {
        return super.getTitle()
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            listener = context as SongRemovedListener?
        } catch (e: Exception) {
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {

        // Inflates fragment_hot_song into ShimmerContentBinding; the view returned below is its
        // root.
        binding = DataBindingUtil.inflate<ShimmerContentBinding>(inflater, R.layout.fragment_hot_song, container, false)

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = this.binding!!
        adapter = SongList()
        // The layout gets both the fragment and the SongList as binding variables.
        b.setActivity(this)
        adapter!!.setListener(menuClickListener)
        b.setViewModel(adapter)
        // Paging starts from item 0 in pages of 25, so the first reply clears the list.
        pageSize = 25
        offset = 0
        b.shimmer.startShimmer()
        loadSongs(false)

        val layoutManager = b.recyclerView.layoutManager
        scrollHandler = HotSongScrollListener(layoutManager)


        // The swipe indicator is hidden at once, and the progress bar shows the reload instead;
        // offset 0 makes the reply replace the current items.
        b.swipeRefresh.setOnRefreshListener {
            binding!!.swipeRefresh.isRefreshing = false
            pageSize = 25
            offset = 0
            loadSongs(true)
            scrollHandler?.reset()
        }

        // Added after the first load has started, so scrolling can then ask for the pages that
        // follow.
        b.recyclerView.addOnScrollListener(scrollHandler as EndlessScrollListener)
    }


    fun getPlayClickListener(): ViewBinder<SongItem> {
        return playClickListener
    }

    /**
     * Every item is bound to item_binding_song through the BR.item variable, using AcceptAllFilter
     * inside a CompositeItemMapper.
     */
    fun createAdapter(): ItemMapper<SingleItemObservable<*>> {
        return CompositeItemMapper<SingleItemObservable<*>>(AcceptAllFilter(BR.item, R.layout.item_binding_song))
    }

    companion object {
        /**
         * Takes no arguments; the fragment's state is all built in its lifecycle methods.
         */
        fun create(): HotSongFragment {
            val fragment = HotSongFragment()

            return fragment
        }
    }
}
