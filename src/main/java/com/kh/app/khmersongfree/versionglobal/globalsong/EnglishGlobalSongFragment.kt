/*
 * Shows a paged list of streamable tracks found with the query "love", fetched through
 * TracksRequest into a SongList that the data-bound layout displays. onCreateView must run first
 * to create the binding; onViewCreated then wires the adapter, resets paging and requests the
 * first page. Scrolling near the end and swipe-to-refresh both go through loadSongs, which checks
 * connectivity before requestSongs builds the query from pageSize and offset. Each non-empty reply
 * is remapped into SongItem objects and moves offset forward. Tapping a song hands the whole list
 * to the player and opens ModernPlayerActivity.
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
import com.kh.app.khmersongfree.databinding.MvShimmerBaseBinding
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

internal class EnglishGlobalSongFragment : BaseFragment() {
    /**
     * Kept in a field so onRefresh can call reset() on it when paging starts over.
     */
    private var scrollListener: EndlessScrollListener? = null
    /**
     * Created in onViewCreated; request callbacks and play taps reach it with !!.
     */
    private var songAdapter: SongList? = null
    /**
     * Set in onCreateView and used with !! from onViewCreated onward.
     */
    private var binding: MvShimmerBaseBinding? = null

    /**
     * Non-null only when the host activity implements SongRemovedListener; while it is null, song
     * taps do nothing.
     */
    private var listener: SongRemovedListener? = null



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        songAdapter = SongList()
        // Passes this fragment to the layout's data-binding expressions.
        binding!!.setMvViewModel(this)
        // menuListener is set when the fragment is constructed, so it is already non-null here
        // even though it is declared further down.
        songAdapter!!.setListener(menuListener)
        binding!!.setSearchViewModel(songAdapter)
        // offset counts items, not pages. It grows by pageSize on each non-empty
        // response, so loads go 0, 25, 50.
        pageSize = 25
        offset = 0
        // The shimmer runs until a reply that parses as an array, or an error, hides it in
        // requestSongs.
        binding!!.shimmerLayout.startShimmer()


        // The first page loads without the progress bar because the shimmer already signals
        // loading.
        loadSongs(false)
        val layoutManager = binding!!.recyclerView.layoutManager
        // The cast requires the layout's RecyclerView to use a LinearLayoutManager. Later pages
        // show the progress bar.
        scrollListener = object : EndlessScrollListener(layoutManager as LinearLayoutManager?) {
            override fun onLoadMore() {
                loadSongs(true)
            }
        }

        binding!!.swipeRefreshLayout.setOnRefreshListener { onRefresh() }

        binding!!.recyclerView.addOnScrollListener(scrollListener!!)

    }

    override fun getTitle(): String {
        return super.getTitle()
    }



    private fun onRefresh() {
        // The swipe spinner is cleared at once; the progress bar from loadSongs(true) shows the
        // reload instead.
        binding!!.swipeRefreshLayout.isRefreshing = false
        pageSize = 25
        offset = 0
        // With offset back at 0, the next non-empty reply clears the list before adding, so the
        // rows are replaced rather than appended.
        loadSongs(true)
        // reset() lets the scroll listener start asking for pages again.
        scrollListener?.reset()
    }



    private fun showProgress(show: Boolean) {
        // Looks the bar up in the current view and returns quietly when there is no view or no
        // such id.
        val progress: ProgressBar = view?.findViewById(R.id.progressbar) ?: return
        progress.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun loadSongs(showProgress: Boolean) {
        val ctx = context ?: return
        // A connection type above 0 counts as online. Otherwise only a Snackbar appears and offset
        // is left unchanged, so the next load asks for the same page.
        if (NetworkUtils.getConnectionType(ctx) > 0) {
            requestSongs(showProgress)
        } else {
            view?.let { Snackbar.make(it, getString(R.string.noInternet), Snackbar.LENGTH_SHORT).show() }
        }
    }

    private fun requestSongs(showDialog: Boolean) {
        try {
            showProgress(showDialog)
            // The third load sends limit=25&offset=50.
            // The reply is placed by the offset it was asked for, not by a later one.
            val requestOffset = offset
            val params = "&limit=$pageSize&offset=$requestOffset&q=love"
            val request = TracksRequest(requireContext(), params)
            request.setListener(object : ApiCallback {
                override fun onSuccess(response: String) {
                    // The progress bar is hidden on success and on error.
                    showProgress(false)
                    try {
                        val jsonArray = JSONArray(response)
                        // An empty array leaves both the list and offset as they were.
                        if (jsonArray.length() > 0) {
                            if (requestOffset == 0) {
                                // A reply for offset 0 replaces the list; this is how a refresh
                                // drops the old rows.
                                songAdapter!!.items.clear()
                            }

                            // A reply to offset 25 sets offset to 50, however many tracks came
                            // back or were kept, because skipped tracks still count toward the
                            // page.
                            offset = requestOffset + pageSize

                            for (i in 0 until jsonArray.length()) {

                                val jsonSong = jsonArray.getJSONObject(i)
                                // Tracks whose streamable is false are skipped. A missing field
                                // below throws JSONException, which ends the loop; songs added
                                // before it stay in the list.
                                if (jsonSong.getBoolean("streamable")) {
                                    // Renames the reply's fields to the keys SongItem is built
                                    // from. artwork_url fills both image keys, and the uploader's
                                    // username goes into albums.
                                    val jsonObject = JSONObject()
                                    jsonObject.put("id", jsonSong.getString("id"))
                                    jsonObject.put("music_title", jsonSong.getString("title"))
                                    jsonObject.put(
                                        "music_duration",
                                        CommonUtils.formatDuration(jsonSong.getInt("duration"))
                                    )
                                    jsonObject.put("image_album", jsonSong.getString("artwork_url"))
                                    jsonObject.put(
                                        "albums",
                                        jsonSong.getJSONObject("user").getString("username")
                                    )
                                    jsonObject.put(
                                        "image_thumb",
                                        jsonSong.getString("artwork_url")
                                    )
                                    jsonObject.put("music_type", 2)
                                    jsonObject.put(
                                        "music_path",
                                        jsonSong.getString("stream_url") + "?consumer_key=" + MyApp.getInstance().token
                                    )
                                    songAdapter!!.addSong(SongItem(jsonObject))
                                }
                            }
                        }
                        // Reached when the response parses as a JSON array, even an empty one,
                        // and on onError. On a parse failure the shimmer stays visible.
                        binding!!.shimmerLayout.stopShimmer()
                        binding!!.shimmerLayout.visibility=View.GONE

                    } catch (e: JSONException) {
                    }
                }

                override fun onError(error: VolleyError) {
                    showProgress(false)
                    binding!!.shimmerLayout.stopShimmer()
                    binding!!.shimmerLayout.visibility=View.GONE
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
            // The same index goes to playSongs, to the listener and to the player as EXTRA_INDEX.
            val index = songAdapter!!.items.indexOf(item)
            CommonUtils.playSongs(songAdapter!!.items, index)
            // The host hears about the index only after the queue has been handed to playSongs.
            listener?.onSongRemoved(index)

            val intent =
                Intent(context, ModernPlayerActivity::class.java)
            // If ModernPlayerActivity is already in the task, the activities above it are closed
            // and it is reused rather than stacked again.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("EXTRA_INDEX", index)
            startActivity(intent)
        }
    }


    fun createAdapter(): ItemMapper<SingleItemObservable<*>> {
        // Binds each item to the item variable of item_binding_song, applied to every item.
        val filter = AcceptAllFilter(BR.item, R.layout.item_binding_song)
        return CompositeItemMapper(filter)
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // When the host does not implement the interface the cast throws, and the catch leaves
            // listener null.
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
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_english_global_song, container, false)
        return binding?.root
    }

    companion object {
        /**
         * The title is stored before the fragment is attached; getTitle reads it back through
         * BaseFragment.
         */
        fun newInstance(title: String): EnglishGlobalSongFragment {
            val fragment = EnglishGlobalSongFragment()
            fragment.title = title
            return fragment
        }
    }


}
