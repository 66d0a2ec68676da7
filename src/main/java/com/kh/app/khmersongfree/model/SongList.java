/*
 * Observable list of SongItem that gives one shared click binder to each song it stores.
 */
package com.kh.app.khmersongfree.model;

import app.recycler.binding.ViewBinder;
import app.databinding.observable.ObservableItemList;

public class SongList extends ObservableItemList<SongItem> {
  private ViewBinder<SongItem> listener;

  /**
   * The binder is copied at add time, so setListener must run before songs are added.
   */
  public void addSong(SongItem song) {
    song.setListener(listener);
    super.addOrReplace(song);
  }

  public void setListener(ViewBinder<SongItem> listener) {
    this.listener = listener;
  }
}
