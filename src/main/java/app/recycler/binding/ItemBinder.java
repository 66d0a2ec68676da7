/*
 * Callback that fills a view from one item of type T.
 */
package app.recycler.binding;

import android.view.View;

/**
 * Bind item
 */
public interface ItemBinder<T> {
    void bind(T item, View view);
}
