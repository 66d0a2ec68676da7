/*
 * Binds the audio player layout. The public constructor walks the view tree once and places each
 * view with a known id into its own slot of an array. The private constructor then casts those
 * slots into the parent's view fields. The layout has no variables or observed fields, so the
 * rebind cycle only tracks a dirty flag, which invalidateAll sets and executeBindings clears.
 */
package com.kh.app.khmersongfree.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;
import com.kh.app.khmersongfree.R;
import com.kh.app.khmersongfree.utils.TextViewKhmerNokoraFont;
import com.valsazo.playerview.MusicPlayerView;

public class AudioPlayerBinding extends AbstractAudioPlayerBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each view id to its slot in the array built by mapBindings. Slot 0 is reserved for the
     * root, so ids take slots 1 to 16 and the array needs 17 entries.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private final RelativeLayout root;
    /**
     * Starts nonzero so hasPendingBindings reports true before the first bind; zero means the
     * views are up to date.
     */
    private long dirtyFlags = -1L;
    static {
        viewIdMap.put(R.id.audio_player_image, 1);
        viewIdMap.put(R.id.audio_player_view, 2);
        viewIdMap.put(R.id.audio_player_loading, 3);
        viewIdMap.put(R.id.music_title, 4);
        viewIdMap.put(R.id.album_title, 5);
        viewIdMap.put(R.id.audio_player_controls_container, 6);
        viewIdMap.put(R.id.audio_player_position, 7);
        viewIdMap.put(R.id.audio_player_duration, 8);
        viewIdMap.put(R.id.audio_player_seek, 9);
        viewIdMap.put(R.id.audio_player_shuffle, 10);
        viewIdMap.put(R.id.audio_player_previous, 11);
        viewIdMap.put(R.id.audio_player_play_pause, 12);
        viewIdMap.put(R.id.audio_player_next, 13);
        viewIdMap.put(R.id.audio_player_repeat, 14);
        viewIdMap.put(R.id.song_list, 15);
        viewIdMap.put(R.id.ad_view, 16);
    }

    public AudioPlayerBinding(DataBindingComponent bindingComponent, View root) {
        // The 17 passed here must be one more than the highest slot in viewIdMap, or bindings[16]
        // would be out of range.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, includes, viewIdMap));
    }

    private AudioPlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are matched by parameter position, not by number: the ad banner from slot 16 goes
        // first and the cover image from slot 1 goes fifth. Zero observed fields are requested.
        super(bindingComponent, root, 0
            , (AdView) bindings[16]
            , (TextViewKhmerNokoraFont) bindings[5]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[8]
            , (AppCompatImageView) bindings[1]
            , (ProgressBar) bindings[3]
            , (ImageButton) bindings[13]
            , (ImageButton) bindings[12]
            , (TextView) bindings[7]
            , (ImageButton) bindings[11]
            , (ImageButton) bindings[14]
            , (SeekBar) bindings[9]
            , (ImageButton) bindings[10]
            , (MusicPlayerView) bindings[2]
            , (TextViewKhmerNokoraFont) bindings[4]
            , (ImageButton) bindings[15]
            );
        this.root = (RelativeLayout) bindings[0];
        // The root's tag is cleared now that the view lookup is done, and setRootTag links this
        // binding to the root view so it can be retrieved from it later.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
