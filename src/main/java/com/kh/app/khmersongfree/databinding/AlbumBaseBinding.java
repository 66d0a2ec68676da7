/*
 * Exposes the album list and its refresh layout as final, non-null fields. A subclass fills them
 * from its mapped view slots; this class defines no variables or bind logic of its own.
 */
package com.kh.app.khmersongfree.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Base of the local album list binding (fragment_album_music): a refresh layout around a list.
 */
public abstract class AlbumBaseBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerAlbum;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  protected AlbumBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerAlbum, SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    // Set once here and never reassigned.
    this.recyclerAlbum = recyclerAlbum;
    this.swipeRefresh = swipeRefresh;
  }
}
