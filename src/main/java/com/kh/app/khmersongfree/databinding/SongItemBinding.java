/*
 * Binds one song row: a thumbnail, title, album text and duration inside a ConstraintLayout.
 * setSongItem stores the song, observes it through slot 0 and requests a rebind. executeBindings
 * then reads the four values from the song, writes them to the views, and applies a title color to
 * each of the three text views based on the whole song. Bit 0x1 marks a song change and 0x2 a full
 * invalidate; both lead to the same single update block.
 */
package com.kh.app.khmersongfree.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.kh.app.khmersongfree.BR;

public class SongItemBinding extends ItemSongBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    static {
        sIncludes = null;
        // No ids are mapped, so all five views, the root included, are found through their binding
        // tags, which is why each one's tag is cleared in the constructor.
        sViewsWithIds = null;
    }

    /**
     * Stays -1 before the first bind, so the row reports pending work until executeBindings has
     * run once.
     */
    private long mDirtyFlags = -1L;

    public SongItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SongItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used by setSongItem for the bound song.
        super(bindingComponent, root, 1
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
        this.thumbImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        this.artistView.setTag(null);
        this.durationView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-refresh bit and falls in the 0x3 mask, so all four values are
            // re-read even if the song did not change.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSong((com.kh.app.khmersongfree.model.SongItem) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSong(com.kh.app.khmersongfree.model.SongItem Song, int fieldId) {
        // Only BR._all marks the row dirty; a notification for a single property returns false and
        // does not rebind the row.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 2 must match notifyPropertyChanged(BR.item) in setSongItem.
        if (BR.item == variableId) {
            setSongItem((com.kh.app.khmersongfree.model.SongItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSongItem(@Nullable com.kh.app.khmersongfree.model.SongItem SongItem) {
        // Registers the song in slot 0 so its whole-object notifications reach onChangeSong;
        // passing null leaves the row with no observed song.
        updateRegistration(0, SongItem);
        this.song = SongItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshots and clears the flags under the lock, so a song set during binding is
            // applied on the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.kh.app.khmersongfree.model.SongItem Song = song;
        java.lang.String songThumbUrl = null;
        java.lang.String songAlbums = null;
        java.lang.String songTitle = null;
        java.lang.String songDuration = null;

        // 0x3 covers both bits. For example, after invalidateAll the flags are 0x2 and 0x2 & 0x3 =
        // 2, so the block runs. With a null song, all four strings stay null and are still written
        // to the views.
        if ((dirtyFlags & 0x3L) != 0) {
            if (Song != null) {
                // read song.thumbUrl
                songThumbUrl = Song.getThumbUrl();
                // read song.albums
                songAlbums = Song.getAlbums();
                // read song.title
                songTitle = Song.getTitle();
                // read song.duration
                songDuration = Song.getDuration();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The artist view shows the song's albums text. applyTitleColor receives the whole
            // song, null included, for each of the three text views.
            com.kh.app.khmersongfree.binding.adapter.ViewBindings.loadRoundedImage(this.thumbImage, songThumbUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, songTitle);
            com.kh.app.khmersongfree.binding.adapter.ViewBindings.applyTitleColor(this.titleView, Song);
            com.kh.app.khmersongfree.binding.adapter.ViewBindings.applyTitleColor(this.artistView, Song);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.artistView, songAlbums);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationView, songDuration);
            com.kh.app.khmersongfree.binding.adapter.ViewBindings.applyTitleColor(this.durationView, Song);
        }
    }
}
