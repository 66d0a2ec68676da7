/*
 * Binds one song row to a SongItem. setSong observes the song in local field 0, sets bit 0x1 and
 * requests a rebind. executeBindings then reads every displayed property in one block and writes
 * them all to the row's views. Bit 0x2 is the full-refresh bit set by invalidateAll, and both bits
 * fall under the same 0x3 mask, so any dirty bit rewrites the whole row.
 */
package com.kh.app.khmersongfree.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.kh.app.khmersongfree.BR;

public class ItemSongBindingImpl extends ItemSongBinding3 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ItemSongBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots: 0 root, 1 thumbImage, 2 titleText, 3 menuImage, 4 albumsText, 5 viewsText, 6
        // durationText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemSongBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, is observed for the song. The casts follow ItemSongBinding3's
        // parameter order, so bindings[2] is passed last as titleText.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.thumbImage.setTag(null);
        this.menuImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.albumsText.setTag(null);
        this.viewsText.setTag(null);
        this.durationText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x2 is set, and the 0x3 mask covers it, so the constructor's call binds the
                // row with null values even before any song is set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
          // Only BR.item is accepted, and it is routed to setSong; every other id returns false.
          if (BR.item == variableId) {
            setSong((com.kh.app.khmersongfree.model.SongItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSong(@Nullable com.kh.app.khmersongfree.model.SongItem Song) {
        // Moves observation slot 0 to the new song, so a whole-object change notification from it
        // marks this row dirty.
        updateRegistration(0, Song);
        this.mSong = Song;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSongChanged((com.kh.app.khmersongfree.model.SongItem) object, fieldId);
        }
        return false;
    }
    private boolean onSongChanged(com.kh.app.khmersongfree.model.SongItem Song, int fieldId) {
        // Only BR._all is handled. A notification for a single property of the song returns false
        // and does not mark the row dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String songThumbUrl = null;
        java.lang.String songAlbums = null;
        android.view.View.OnClickListener songClickListener = null;
        java.lang.String songViews = null;
        // Stays 0 when the song is null. setTextVisible then gets 0 for viewsText.
        int songType = 0;
        java.lang.String songTitle = null;
        java.lang.String songDuration = null;

        // Flags are copied and cleared together under the lock, so a setSong made after this point
        // leaves its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.kh.app.khmersongfree.model.SongItem song = mSong;
        // 0x3 covers both the song bit and the refresh bit. For example, after setSong the flags
        // are 0x1, and 0x1 & 0x3 = 0x1, so all properties are read.
        if (((dirtyFlags & 0x3L) != 0)) {
                if (song != null) {
                    // read song.thumbUrl
                    songThumbUrl = song.getThumbUrl();
                    // read song.albums
                    songAlbums = song.getAlbums();
                    // read song.clickListener
                    songClickListener = song.clickListener;
                    // read song.views
                    songViews = song.getViews();
                    // read song.type
                    songType = song.getType();
                    // read song.title
                    songTitle = song.getTitle();
                    // read song.duration
                    songDuration = song.getDuration();
                }
        }
        // All seven writes happen on the same pass. With a null song the image gets a null URL,
        // the menu loses its click listener, and each text is set to null.
        if ((dirtyFlags & 0x3L) != 0) {
                com.kh.app.khmersongfree.binding.adapter.ViewBindings.loadRoundedImage(this.thumbImage, songThumbUrl);
                this.menuImage.setOnClickListener(songClickListener);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.albumsText, songAlbums);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.viewsText, songViews);
                // Runs after setText on the same viewsText, using the songType read above.
                com.kh.app.khmersongfree.binding.adapter.ViewBindings.setTextVisible(this.viewsText, songType);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationText, songDuration);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, songTitle);
        }
    }
    /* flag mapping
        flag 0 (0x1L): song
        flag 1 (0x2L): null
    flag mapping end*/
}
