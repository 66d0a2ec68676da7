/*
 * Fills the settings page and wires its rows to intents. It shows the installed version name and
 * hides the language row and its divider. The about, feedback, rate and share rows each start an
 * intent. The binding is created in onCreateView and read in onViewCreated, so that call order is
 * required; before inflation, binding stays null.
 */
package com.kh.app.khmersongfree.versionglobal.hotsong

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import com.kh.app.khmersongfree.R
import com.kh.app.khmersongfree.databinding.FragmentSettingsBinding
import com.kh.app.khmersongfree.fragment.BaseFragment
import com.kh.app.khmersongfree.ui.activity.AboutActivity

/**
 * The "more" page of the global version: version, about, feedback, rate and share, as in
 * GeneralSettingActivity. The language choice stays in GeneralSettingActivity, so its row is hidden.
 */
class SettingsFragment : BaseFragment() {
    /**
     * Set in onCreateView. The !! reads below fail if onViewCreated ever ran without it.
     */
    private var binding: FragmentSettingsBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_other, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding!!
        try {
            // getPackageInfo throws NameNotFoundException for an unknown package. Any failure here
            // only logs the trace and leaves the version text as the layout set it.
            b.versionText.text = requireContext().packageManager.getPackageInfo(requireContext().packageName, 0).versionName
        } catch (e: Exception) {
            e.printStackTrace()
        }
        b.changeLanguageLayout.visibility = View.GONE
        b.divider.visibility = View.GONE
        b.aboutText.setOnClickListener { startActivity(Intent(requireContext(), AboutActivity::class.java)) }
        b.feedbackText.setOnClickListener {
            // ACTION_SENDTO with a mailto URI narrows the chooser to mail apps, with the recipient
            // and subject already filled in.
            val intent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "feedback@app.example", null))
            intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback for Khmer Music")
            startActivity(Intent.createChooser(intent, "Send email..."))
        }
        b.updateText.setOnClickListener {
            try {
                // The market scheme opens a store app. With none installed, startActivity throws
                // ActivityNotFoundException, which becomes a short toast instead of a crash.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + requireContext().packageName)))
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(requireContext(), " unable to find market app", Toast.LENGTH_SHORT).show()
            }
        }
        b.shareText.setOnClickListener {
            // The shared text is the store page for this app's own package name, sent as plain
            // text to any app that accepts it.
            val intent = Intent(Intent.ACTION_SEND)
            intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + requireContext().packageName)
            intent.putExtra(Intent.EXTRA_SUBJECT, "Khmer song app")
            intent.type = "text/plain"
            startActivity(Intent.createChooser(intent, "The Khmer song app"))
        }
    }

    companion object factory {
        fun newInstance(): SettingsFragment = SettingsFragment()
    }
}
