/*
 * Shows a paged, pull-to-refresh list of songs from a tracks request with a fixed search term, and
 * opens the player when a song is tapped. onViewCreated wires the adapter and binding, runs the
 * first load and attaches a scroll listener that calls loadSongs for later pages. Refresh resets
 * the paging fields and loads again. loadSongs checks connectivity, then fetchSongs sends the
 * request and turns each streamable track into a SongItem added to the adapter. pageSize and
 * offset are the shared paging state, and offset moves forward only when a page comes back
 * non-empty.
 */
package com.kh.app.khmersongfree.versionglobal.globalsong

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.kh.app.khmersongfree.MyApp
import com.kh.app.khmersongfree.BR
import com.kh.app.khmersongfree.R
import com.kh.app.khmersongfree.binding.binder.AcceptAllFilter
import com.kh.app.khmersongfree.databinding.SongListBinding4
import com.kh.app.khmersongfree.dialogs.SongMenuDialog
import com.kh.app.khmersongfree.fragment.BaseFragment
import com.kh.app.khmersongfree.model.SongItem
import com.kh.app.khmersongfree.model.SongList
import com.kh.app.khmersongfree.services.api.ApiCallback
import com.kh.app.khmersongfree.services.api.ApiRequest
import com.kh.app.khmersongfree.services.request.TracksRequest
import com.kh.app.khmersongfree.ui.activity.player.ModernPlayerActivity
import com.kh.app.khmersongfree.ui.fragment.SongRemovedListener
import com.kh.app.khmersongfree.utils.CommonUtils
import app.recycler.binding.EndlessScrollListener
import app.recycler.binding.ViewBinder
import app.databinding.mapper.CompositeItemMapper
import app.databinding.mapper.ItemMapper
import app.databinding.observable.SingleItemObservable
import com.kh.app.khmersongfree.network.NetworkUtils
import com.android.volley.VolleyError
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class ThaiSongsFragment : BaseFragment() {

    /**
     * Set in onCreateView and read with !! in onViewCreated and onRefresh, so those must run only
     * after the view has been created.
     */
    private var binding: SongListBinding4? = null
    /**
     * Stays null when the host context does not implement SongRemovedListener, and playSong then
     * does nothing.
     */
    private var listener: SongRemovedListener? = null
    private var adapter: SongList? = null
    private var scrollHandler: EndlessScrollListener? = null
    private val menuClickListener = ViewBinder<SongItem> { item, _ ->
        showSongMenu(item)
    }

    /**
     * Read-only from outside. Tapping a song runs playSong, while menuClickListener, which is
     * given to the adapter, opens the song menu.
     */
    var songClickListener: ViewBinder<SongItem> = ViewBinder { item, _ ->
        playSong(item)
    }
        private set

    override fun getTitle(): String {
        return super.getTitle()
    }

    private fun playSong(item: SongItem?) {
        if (listener == null) return
        // Position of the tapped item in the adapter's list. The same index goes to the play
        // queue, the listener and the intent extra, so all three agree.
        val index = adapter!!.items.indexOf(item)
        CommonUtils.playSongs(adapter!!.items, index)
        listener?.onSongRemoved(index)
        val intent = Intent(context, ModernPlayerActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("EXTRA_INDEX", index)
        startActivity(intent)
    }

    private fun fetchSongs() {
        try {
            showLoading(true)
            // Builds e.g. "&limit=25&offset=50&q=thai" on the third page, since offset counts
            // items rather than pages.
            // The reply is placed by the offset it was asked for, not by a later one.
            val requestOffset = offset
            var query = "&limit=$pageSize&offset=$requestOffset"
            query+="&q=thai"
            val request: ApiRequest = TracksRequest(context, query)
            request.setListener(object : ApiCallback {
                override fun onError(error: VolleyError) {
                    showLoading(false)
                }

                override fun onSuccess(response: String) {
                    showLoading(false)
                    try {
                        val songsJSONArray = JSONArray(response)
                        // An empty page changes nothing: the list is kept and offset stays, so the
                        // next scroll asks for the same offset again.
                        if (songsJSONArray.length() > 0) {
                            // Only a reply to a first-page request replaces the list, as after a
                            // refresh; later pages append.
                            if (requestOffset == 0) {
                                adapter!!.items.clear()
                            }
                            // set next page
                            offset = requestOffset + pageSize
                            for (i in 0 until songsJSONArray.length()) {
                                val songObject = songsJSONArray.getJSONObject(i)
                                // Non-streamable tracks are skipped, so a page of 25 can add fewer
                                // than 25 songs.
                                if (!songObject.getBoolean("streamable")) {
                                    continue
                                }
                                // Rebuilds the track under the field names SongItem is built from.
                                // Both image fields take the same artwork URL, and the uploader's
                                // username goes into "albums".
                                val jsonObject = JSONObject()
                                jsonObject.put("id", songObject.getString("id"))
                                jsonObject.put("music_title", songObject.getString("title"))
                                jsonObject.put("music_duration", CommonUtils.formatDuration(songObject.getInt("duration")))
                                jsonObject.put("image_album", songObject.getString("artwork_url"))
                                jsonObject.put("albums", songObject.getJSONObject("user").getString("username"))
                                jsonObject.put("image_thumb", songObject.getString("artwork_url"))
                                jsonObject.put("music_type", 2)
                                jsonObject.put("music_path", songObject.getString("stream_url") + "?consumer_key=" + MyApp.getInstance().token)
                                val item = SongItem(jsonObject)
                                adapter!!.addSong(item)
                            }
                        }
                    } catch (ignored: JSONException) {
                    }
                }
            })
            request.send()
        } catch (ignored: Exception) {
        }
    }

    private fun loadSongs() {
        if (context == null) return
        // A connection type above 0 counts as online. Otherwise only a Snackbar is shown, and only
        // if the view exists.
        if (NetworkUtils.getConnectionType(context) > 0) {
            fetchSongs()
        } else {
            if (view != null) {
                Snackbar.make(view!!, getString(R.string.noInternet), Snackbar.LENGTH_SHORT).show()
            }
        }
    }

    private fun onRefresh() {
        // Hides the swipe spinner at once, so loading is shown only through the progress bar in
        // showLoading.
        binding!!.refreshLayout.isRefreshing = false
        pageSize = 25
        // Offset 0 makes the reply clear the old list before adding. For example, after three
        // pages offset is 75 and goes back to 0 here.
        offset = 0
        loadSongs()
        if (scrollHandler != null) {
            // Resets the endless scroll listener so that scrolling can trigger page loads again
            // from the top.
            scrollHandler!!.reset()
        }
    }

    /**
     * Maps every item to the item_binding_song layout, bound under the BR.item variable.
     */
    fun createAdapter(): ItemMapper<SingleItemObservable<*>> = CompositeItemMapper(
            AcceptAllFilter(
                BR.item,
                R.layout.item_binding_song
            )
    )

    private fun showLoading(loading: Boolean) {
        val progressBar = if (binding == null) null else binding!!.progressBar
        // Does nothing while binding is null.
        progressBar?.visibility = if (loading) View.VISIBLE else View.GONE
    }

    private fun showSongMenu(item: SongItem?) {
        if (activity == null) return
        SongMenuDialog(activity).showSimpleSongMenu(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = SongList()
        binding!!.setViewModel(this)
        adapter!!.setListener(menuClickListener)
        binding!!.setSong(adapter)
        pageSize = 25
        offset = 0
        loadSongs()
        val manager = binding!!.recyclerView.layoutManager
        // Created after the first load is started. The recycler's layout manager must be a
        // LinearLayoutManager, since LoadMoreScrollListener casts it.
        scrollHandler = LoadMoreScrollListener(manager)
        binding!!.refreshLayout.setOnRefreshListener { onRefresh() }
        binding!!.recyclerView.addOnScrollListener(scrollHandler!!)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // If the cast fails, the exception is swallowed and listener stays null.
            listener = context as SongRemovedListener
        } catch (ignored: Exception) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_thai_global_song, container, false)
        return binding?.root
    }

    private inner class LoadMoreScrollListener(manager: RecyclerView.LayoutManager?) : EndlessScrollListener(manager as LinearLayoutManager) {
        /**
         * Each trigger goes through the same connectivity check and requests the page at the
         * current offset.
         */
        override fun onLoadMore() {
            loadSongs()
        }

    }

    companion object {
        /**
         * The title is set on the new fragment before it is returned for attaching.
         */
        fun newInstance(title: String): ThaiSongsFragment {
            val fragment = ThaiSongsFragment()
            fragment.title = title
            return fragment
        }
    }
}
