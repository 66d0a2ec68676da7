/*
 * A one-method callback that receives the tapped item, typed by T.
 */
package com.kh.app.khmersongfree.listener;

/**
 * Item click callback of the adapters (also known as ItemClickListener and OnItemClickListener).
 */
public interface ItemClickListener2<T> {
    void onItemClick(T item);
}
