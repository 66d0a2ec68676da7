/*
 * Shows a paged list of streamable tracks found with the query "korea", loaded through
 * TracksRequest into a SongList that the data-bound layout displays. onCreateView must create the
 * binding before onViewCreated wires the adapter, resets paging and requests the first page.
 * Scrolling near the end and swipe-to-refresh both call loadSongs, which checks connectivity
 * before requestSongs builds the query from pageSize and offset. Every load shows the binding's
 * progress bar until the reply or error arrives. Non-empty replies are remapped into SongItem
 * objects and move offset forward, and a tap on a song starts the player at that song.
 */
package com.kh.app.khmersongfree.versionglobal.globalsong

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.recycler.binding.EndlessScrollListener
import app.recycler.binding.ViewBinder
import app.databinding.mapper.CompositeItemMapper
import app.databinding.mapper.ItemMapper
import app.databinding.observable.SingleItemObservable
import com.kh.app.khmersongfree.network.NetworkUtils
import com.google.android.material.snackbar.Snackbar
import com.kh.app.khmersongfree.MyApp
import com.kh.app.khmersongfree.BR
import com.kh.app.khmersongfree.R
import com.kh.app.khmersongfree.databinding.FragmentListBaseBinding
import com.kh.app.khmersongfree.dialogs.SongMenuDialog
import com.kh.app.khmersongfree.fragment.BaseFragment
import com.kh.app.khmersongfree.model.SongItem
import com.kh.app.khmersongfree.model.SongList
import com.kh.app.khmersongfree.binding.binder.AcceptAllFilter
import com.kh.app.khmersongfree.services.api.ApiCallback
import com.kh.app.khmersongfree.services.request.TracksRequest
import com.kh.app.khmersongfree.ui.activity.player.ModernPlayerActivity
import com.kh.app.khmersongfree.ui.fragment.SongRemovedListener
import com.kh.app.khmersongfree.utils.CommonUtils
import com.android.volley.VolleyError
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

internal class KoreanGlobalSongFragment : BaseFragment() {
    /**
     * Set in onCreateView; later code reaches it with !!, or with ?. in showProgress.
     */
    private var binding: FragmentListBaseBinding? = null

    /**
     * Non-null only when the host activity implements SongRemovedListener; while it is null, song
     * taps do nothing.
     */
    private var listener: SongRemovedListener? = null
    /**
     * Created in onViewCreated, before any request can deliver songs into it.
     */
    private var songAdapter: SongList? = null
    private var scrollListener: EndlessScrollListener? = null



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        songAdapter = SongList()
        // Passes this fragment to the layout as its presenter for data-binding expressions.
        binding!!.setPresenter(this)
        // menuListener is set when the fragment is constructed, so it is already non-null here.
        songAdapter!!.setListener(menuListener)
        binding!!.setViewModel(songAdapter)
        // offset counts items. Each non-empty response adds pageSize, so loads go 0, 25,
        // 50.
        pageSize = 25
        offset = 0
        // Unlike a later page, the first load has no separate placeholder; the progress bar covers
        // it too.
        loadSongs()
        val layoutManager = binding!!.recyclerView.layoutManager
        // The cast requires the layout's RecyclerView to use a LinearLayoutManager.
        scrollListener = object : EndlessScrollListener(layoutManager as LinearLayoutManager?) {
            override fun onLoadMore() {
                loadSongs()
            }
        }

        binding!!.swipeRefresh.setOnRefreshListener { onRefresh() }

        binding!!.recyclerView.addOnScrollListener(scrollListener!!)

    }

    override fun getTitle(): String {
        return super.getTitle()
    }



    private fun onRefresh() {
        // The swipe spinner is cleared at once; the progress bar shows the reload instead.
        binding!!.swipeRefresh.isRefreshing = false
        pageSize = 25
        offset = 0
        // With offset back at 0, the next non-empty reply clears the list first, so the rows are
        // replaced.
        loadSongs()
        // reset() lets the scroll listener start asking for pages again.
        scrollListener?.reset()
    }



    private fun showProgress(show: Boolean) {
        // Takes the bar from the binding, not from a view lookup, and returns when there is no
        // binding.
        val progress: ProgressBar = binding?.progressBar ?: return
        progress.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun loadSongs() {
        val ctx = context ?: return
        // A connection type above 0 counts as online. Otherwise only a Snackbar appears and offset
        // is left as it was.
        if (NetworkUtils.getConnectionType(ctx) > 0) {
            requestSongs()
        } else {
            view?.let { Snackbar.make(it, getString(R.string.noInternet), Snackbar.LENGTH_SHORT).show() }
        }
    }

    private fun requestSongs() {
        try {
            showProgress(true)
            // The second load sends limit=25&offset=25.
            // The reply is placed by the offset it was asked for, not by a later one.
            val requestOffset = offset
            val params = "&limit=$pageSize&offset=$requestOffset&q=korea"
            val request = TracksRequest(context, params)
            request.setListener(object : ApiCallback {
                override fun onSuccess(response: String) {
                    // The progress bar is hidden on success and on error.
                    showProgress(false)
                    try {
                        val jsonArray = JSONArray(response)
                        // An empty array leaves both the list and offset unchanged.
                        if (jsonArray.length() > 0) {
                            if (requestOffset == 0) songAdapter!!.items.clear()
                            // A reply to offset 25 sets offset to 50, even when some tracks are
                            // skipped below.
                            offset = requestOffset + pageSize
                            for (i in 0 until jsonArray.length()) {
                                val jsonSong = jsonArray.getJSONObject(i)
                                // Tracks whose streamable is false are skipped. A missing field
                                // throws JSONException, which stops the loop but keeps the songs
                                // already added.
                                if (jsonSong.getBoolean("streamable")) {
                                    // Renames the reply's fields to the keys SongItem reads.
                                    // artwork_url fills both image keys, and the uploader's
                                    // username goes into albums.
                                    val jsonObject = JSONObject()
                                    jsonObject.put("id", jsonSong.getString("id"))
                                    jsonObject.put("music_title", jsonSong.getString("title"))
                                    jsonObject.put("music_duration", CommonUtils.formatDuration(jsonSong.getInt("duration")))
                                    jsonObject.put("image_album", jsonSong.getString("artwork_url"))
                                    jsonObject.put("albums", jsonSong.getJSONObject("user").getString("username"))
                                    jsonObject.put("image_thumb", jsonSong.getString("artwork_url"))
                                    jsonObject.put("music_type", 2)
                                    // The app token is appended to the stream URL as consumer_key.
                                    jsonObject.put("music_path", jsonSong.getString("stream_url")
                                            + "?consumer_key=" + MyApp.getInstance().token)
                                    songAdapter!!.addSong(SongItem(jsonObject))
                                }
                            }
                        }
                    } catch (e: JSONException) {
                    }
                }

                // An error only hides the progress bar; the list and offset stay, so the next load
                // asks for the same page.
                override fun onError(ignored: VolleyError) {
                    showProgress(false)
                }


            })
            request.send()
        } catch (e: Exception) {
        } }


    private val menuListener = ViewBinder<SongItem> { item, view -> onMenuClick(item, view) }

    private fun onMenuClick(item: SongItem, view: View) {
        val act = activity ?: return
        // Needs a host activity and does nothing once the fragment is detached.
        SongMenuDialog(act).showSimpleSongMenu(item)
    }


    /*
    Play songs starting from the clicked one
     */
    val playListener = ViewBinder<SongItem> { item, view ->
        onSongPlayClick(
            item,
            view
        )
    }


    private fun onSongPlayClick(item: SongItem, view: View?) {
        if (listener != null) {
            // The same index is passed to playSongs, to the listener and to the player as
            // EXTRA_INDEX.
            val index = songAdapter!!.items.indexOf(item)
            CommonUtils.playSongs(songAdapter!!.items, index)
            listener?.onSongRemoved(index)

            val intent =
                Intent(context, ModernPlayerActivity::class.java)
            // Reuses an existing ModernPlayerActivity in the task by closing the activities above
            // it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("EXTRA_INDEX", index)
            startActivity(intent)
        }
    }


    fun createAdapter(): ItemMapper<SingleItemObservable<*>> {
        // Binds every item to the item variable of item_binding_song.
        val filter = AcceptAllFilter(BR.item, R.layout.item_binding_song)
        return CompositeItemMapper(filter)
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // When the host lacks the interface the cast throws, and listener stays null.
            listener = context as SongRemovedListener?
        } catch (ignored: Exception) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_korean_global_song, container, false)
        return binding!!.root
    }

    companion object {
        /**
         * The title is stored before attachment and read back through BaseFragment.
         */
        fun newInstance(title: String): KoreanGlobalSongFragment {
            val fragment = KoreanGlobalSongFragment()
            fragment.title = title
            return fragment
        }
    }


}
