/*
 * Item-and-view callback that RecyclerUtils registers as a BindingAdapter's click listener.
 */
package app.recycler.binding;

import android.view.View;

/**
 * Bind view
 */
public interface ViewBinder<T> {
    void bind(T item, View view);
}
