/*
 * Binds one song row: the thumbnail, a menu click listener, and the album, views, duration and
 * title texts come from a SongItem. setSongItem and whole-item change notifications set a dirty
 * bit and request a rebind. executeBindings then reads every field from the item and writes all
 * the row's views together. The item is observed in local slot 0.
 */
package com.kh.app.khmersongfree.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kh.app.khmersongfree.BR;

public class ItemSongBinding2 extends ItemSongBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, every child view is located through its layout tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // 0x1: song item changed, 0x2: full rebind
    private long mDirtyFlags = -1L;

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

        public ItemSongBinding2(@NonNull DataBindingComponent component, @NonNull View root) {
        // Seven slots: the root at 0 and six tagged child views at 1 to 6.
        this(component, root, ViewDataBinding.mapBindings(component, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemSongBinding2(DataBindingComponent component, View root, Object[] bindings) {
        // The 1 means one observed field, slot 0, used for the SongItem.
        super(component, root, 1
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
        // Each tagged view has its tag cleared after mapping, so the tags do not linger on the
        // views.
        this.thumbImage.setTag(null);
        this.menuImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.albumsText.setTag(null);
        this.viewsText.setTag(null);
        this.durationText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Starts with the full-rebind bit so the row is populated on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 falls within the 0x3 mask, so it alone forces the full write.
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
        // Only id 2 is recognised, matching notifyPropertyChanged(BR.item) in setSongItem.
        if (BR.item == variableId) {
            setSongItem((com.kh.app.khmersongfree.model.SongItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSongItem(@Nullable com.kh.app.khmersongfree.model.SongItem SongItem) {
        // Moves the slot-0 listener from the old item to this one; a null item leaves nothing
        // observed.
        updateRegistration(0, SongItem);
        this.song = SongItem;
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
                return onChangeSongItem((com.kh.app.khmersongfree.model.SongItem) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-item notification triggers a rebind; a notification for a single property
     * returns false and leaves the row unchanged.
     */
    private boolean onChangeSongItem(com.kh.app.khmersongfree.model.SongItem SongItem, int fieldId) {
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
        synchronized(this) {
            // Bits are read and cleared atomically, so a change during binding schedules another
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what reach the views when the item is null: type 0, null texts and no
        // click listener.
        int songItemType = 0;
        java.lang.String songItemDuration = null;
        android.view.View.OnClickListener songItemClickListener = null;
        java.lang.String songItemAlbums = null;
        java.lang.String songItemTitle = null;
        java.lang.String songItemViews = null;
        com.kh.app.khmersongfree.model.SongItem songItem = song;

        // 0x3 covers an item change and a full rebind. For example, setSongItem sets 0x1, and 0x1
        // & 0x3 = 1, so all fields are read.
        if ((dirtyFlags & 0x3L) != 0) {



                if (songItem != null) {
                    songItemType = songItem.getType();
                    songItemDuration = songItem.getDuration();
                    songItemClickListener = songItem.clickListener;
                    songItemAlbums = songItem.getAlbums();
                    songItemTitle = songItem.getTitle();
                    songItemViews = songItem.getViews();
                }
        }

        // All views are written as a group; there is no per-field dirty tracking, so any item
        // change rewrites every view.
        if ((dirtyFlags & 0x3L) != 0) {

            // The thumbnail loader receives the item itself, which may be null.
            com.kh.app.khmersongfree.model.SongItem.loadThumbnail(this.thumbImage, songItem
            );
            this.menuImage.setOnClickListener(songItemClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.albumsText, songItemAlbums);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.viewsText, songItemViews);
            // The views text's visibility depends on the item's type, applied after its text is
            // set.
            com.kh.app.khmersongfree.binding.adapter.ViewBindings.setTextVisible(this.viewsText, songItemType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationText, songItemDuration);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, songItemTitle);
        }
    }
}
