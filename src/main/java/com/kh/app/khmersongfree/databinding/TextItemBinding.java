/*
 * Binds one song row: setSong stores a SongItem and observes it in slot 0, and executeBindings
 * writes its title and albums into two text views and passes its thumbnail URL to
 * ViewBindings.loadRoundedThumbnail for the icon. Only whole-object change notifications from the
 * song trigger a rebind; onChangeSong ignores per-property notifications.
 */
package com.kh.app.khmersongfree.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.kh.app.khmersongfree.BR;
import com.kh.app.khmersongfree.binding.adapter.ViewBindings;
import com.kh.app.khmersongfree.model.SongItem;
import com.kh.app.khmersongfree.utils.TextViewKhmerNokoraFont;

public class TextItemBinding extends SongTitleBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id table, mapBindings finds all four views (root at 0, icon at 1, subtitle at 2,
        // title at 3) by their binding tags, which the constructor clears.
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout mboundView0;

    public TextItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TextItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Registration count 1 covers the single observed song.
        super(bindingComponent, root, 1
            , (TextViewKhmerNokoraFont) bindings[3]
            , (AppCompatImageView) bindings[1]
            , (TextViewKhmerNokoraFont) bindings[2]
            );
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subtitleView.setTag(null);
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
        synchronized(this) {
            // 0x2 is the initial bit; the 0x3 mask in executeBindings includes it, so the first
            // pass writes all three views even before a song is set.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSong((SongItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSong(SongItem Song, int fieldId) {
        // Only BR._all marks the row dirty; a notification for one property returns false and
        // leaves the views unchanged.
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // Any id other than 2 returns false.
            case 2 :
                setSong((SongItem) variable);
                return true;
        }
        return false;
    }

    public void setSong(@Nullable SongItem Song) {
        // Slot 0 now observes the new song and no longer the previous one.
        updateRegistration(0, Song);
        this.mSong = Song;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        java.lang.String songThumbUrl = null;
        com.kh.app.khmersongfree.model.SongItem song = this.mSong;
        java.lang.String songAlbums = null;
        java.lang.String songTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null song the three values stay null and null is still written to each
                // view.
                if (song != null) {
                    // read song.thumbUrl
                    songThumbUrl = song.getThumbUrl();
                    // read song.albums
                    songAlbums = song.getAlbums();
                    // read song.title
                    songTitle = song.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // titleView gets the title and subtitleView gets the albums value.
            TextViewBindingAdapter.setText(this.titleView, songTitle);
            ViewBindings.loadRoundedThumbnail(this.iconView, songThumbUrl);
            TextViewBindingAdapter.setText(this.subtitleView, songAlbums);
        }
    }
    /**
     * Begins as all ones; the constructor's invalidateAll narrows it to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): song
        flag 1 (0x2L): null
    flag mapping end*/
}
