/*
 * Shows the user's saved playlists in a list and lets them create, rename and delete them through
 * dialogs backed by Realm storage. onViewCreated wires the floating button, swipe refresh and the
 * adapter's row and overflow listeners, then fills the list once. Creating a playlist writes
 * through RealmManager and then calls reloadPlaylists, which clears the adapter and refills it
 * from storage. Rename and delete instead change the adapter item in place inside the same Realm
 * transaction that changes the stored object.
 */
package com.kh.app.khmersongfree.versionglobal.hotsong

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.kh.app.khmersongfree.R
import com.kh.app.khmersongfree.adapter.PlaylistAdapter2
import com.kh.app.khmersongfree.fragment.BaseFragment
import com.kh.app.khmersongfree.listener.ItemClickListener2
import com.kh.app.khmersongfree.entity.Playlist
import com.kh.app.khmersongfree.network.DividerItemDecoration
import com.kh.app.khmersongfree.realm.RealmManager
import com.kh.app.khmersongfree.ui.activity.PlaylistDetailActivity
import com.kh.app.khmersongfree.utils.CustomTypefaceSpan

class PlaylistFragment : BaseFragment() {
    /**
     * Created in onViewCreated; the dialog callbacks use it with !!, so they depend on the view
     * having been created first.
     */
    private var adapter: PlaylistAdapter2? = null

    companion object {
        /**
         * Builds the fragment with no arguments bundle.
         */
        fun newInstance(): PlaylistFragment {
            return PlaylistFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_playlist, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<FloatingActionButton>(R.id.fab)!!.setOnClickListener {
            showCreateDialog()
        }
        view.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)!!
            .setOnRefreshListener {
                // The spinner is switched off at once because the reload below reads the list
                // straight from RealmManager rather than waiting on a callback.
                view.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)!!
                    .isRefreshing = false
                reloadPlaylists()
            }
        val dividerItemDecoration = DividerItemDecoration(requireContext(), LinearLayoutManager.VERTICAL)
        view.findViewById<RecyclerView>(R.id.recycler_playlist)!!
            .addItemDecoration(dividerItemDecoration)
        adapter = PlaylistAdapter2(requireContext())
        view.findViewById<RecyclerView>(R.id.recycler_playlist)!!
            .setAdapter(adapter)
        // A row tap opens the detail screen for that playlist, passing it on as the listener
        // delivered it, possibly null.
        adapter!!.setItemClickListener(object : ItemClickListener2<Playlist> {
            override fun onItemClick(playlist: Playlist?) {
                PlaylistDetailActivity.start(
                    requireActivity(), playlist
                )
            }
        })
        adapter!!.setOverflowClickListener(object : ItemClickListener2<Playlist> {
            override fun onItemClick(playlist: Playlist?) {
                // The overflow menu assumes the listener always delivers a non-null playlist.
                showOptionsDialog(playlist!!)
            }
        })
        // Initial fill once the adapter and listeners are in place.
        reloadPlaylists()
    }

    private fun showCreateDialog() {
        // The same editplaylist_item layout is reused by the rename dialog in showOptionsDialog.
        val dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.editplaylist_item, null)
        val edt = dialogView.findViewById<View>(R.id.add_playlist) as EditText

        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(getString(R.string.createplaylist_title))
        builder.setView(dialogView)
        // With empty text, OK only closes the dialog; a playlist is created and stored only when
        // something was typed.
        builder.setPositiveButton(android.R.string.ok) { _, _ ->
            if (!TextUtils.isEmpty(edt.text)) {
                val pl = Playlist()
                // The id is the current time in milliseconds as text, so a count of 123456789
                // becomes the id "123456789".
                pl.id = System.currentTimeMillis().toString()
                // The trim predicate strips leading and trailing characters at or below a space,
                // including control characters, so "  Rock\n" is saved as "Rock".
                pl.playlistName = edt.text.toString().trim { it <= ' ' }
                RealmManager.getInstance(requireContext()).addPlaylist(pl)
                // The font is loaded from the app's assets on each successful create, only to
                // style the confirmation toast.
                val typeface = Typeface.createFromAsset(
                    requireActivity().assets, "Battambang-Regular.ttf"
                )
                val newTitle = SpannableString(getString(R.string.create_playlist_success))
                // The span covers the whole message, from index 0 to its length, so the entire
                // toast text uses that font.
                newTitle.setSpan(CustomTypefaceSpan("", typeface), 0, newTitle.length, 10)
                Toast.makeText(requireContext(), newTitle, Toast.LENGTH_SHORT).show()
                // Refills the list from storage so the new playlist shows up.
                reloadPlaylists()
            }
        }
        builder.setNegativeButton(android.R.string.cancel) { di, _ ->
            di.dismiss()
        }
        val dialog = builder.create()
        dialog.show()
    }

    private fun showOptionsDialog(playlist: Playlist) {
        // 0: delete, 1: edit
        val options = arrayOf("\u179b\u17bb\u1794\u1785\u17c4\u179b", "\u1780\u17c2\u1794\u17d2\u179a\u17c2")
        // Each list position matches the index in options, which the click handler's when branches
        // rely on.
        val arrayAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, options)

        val builder = AlertDialog.Builder(requireContext())
        builder.setAdapter(arrayAdapter) { _, position ->
            when (position) {
                0 -> {
                    // The adapter row is removed and the stored object, looked up by id, is
                    // deleted in one transaction; findFirst()!! requires the playlist to still be
                    // in storage.
                    RealmManager.getInstance(requireContext()).realm.executeTransaction { realm ->
                        adapter!!.removeItem(playlist)
                        realm.where(Playlist::class.java).equalTo("id", playlist.id).findFirst()!!
                            .deleteFromRealm()
                    }
                }

                1 -> {
                    val dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.editplaylist_item, null)
                    val edt = dialogView.findViewById<View>(R.id.add_playlist) as EditText
                    edt.setText(playlist.playlistName)
                    // Places the cursor after the existing name so the user can edit from the end.
                    edt.setSelection(edt.text.length)
                    edt.isCursorVisible = true
                    val editBuilder = AlertDialog.Builder(requireContext())
                    editBuilder.setTitle("\u1780\u17c2\u1794\u17d2\u179a\u17c2\u1794\u1789\u17d2\u1787\u17b8\u1785\u17c6\u179a\u17c0\u1784")
                    editBuilder.setView(dialogView)
                    editBuilder.setPositiveButton(android.R.string.ok) { _, _ ->
                        RealmManager.getInstance(requireContext()).realm.executeTransaction { realm ->
                            if (!TextUtils.isEmpty(edt.text)) {
                                // The stored object is fetched again by id inside the transaction,
                                // because Realm lets managed objects change only there; the new
                                // name is saved when the transaction commits.
                                val pl = realm
                                    .where(Playlist::class.java).equalTo("id", playlist.id).findFirst()!!
                                pl.playlistName = edt.text.toString().trim { it <= ' ' }
                                // Swaps the adapter's old instance for the managed one so the row
                                // shows the new name without refilling the list.
                                adapter!!.replaceItem(playlist, pl)
                            }
                        }
                    }
                    editBuilder.setNegativeButton(android.R.string.cancel) { di, _ ->
                        di.dismiss()
                    }
                    val dialog = editBuilder.create()
                    dialog.show()
                }
            }
        }
        val dialog = builder.create()
        dialog.show()
    }

    private fun reloadPlaylists() {
        // The list is rebuilt from scratch: clear, then add each stored playlist in the order
        // getPlaylists returns.
        adapter?.clear()
        (view?.findViewById<View>(R.id.empty_item) as TextView)
            .setVisibility(View.GONE)
        val playlists = RealmManager.getInstance(requireContext()).getPlaylists()
        // The empty label was hidden above and is shown again only when storage holds no
        // playlists, so it never stays visible next to rows.
        if (playlists.size > 0) {
            for (i in playlists.indices) {
                val pl = playlists[i]
                adapter!!.addItem(pl)
            }
        } else {
            (view?.findViewById<View>(R.id.empty_item) as TextView).setVisibility(
                View.VISIBLE
            )
        }
    }


}
