/*
 * Binding helpers that let items and a click binder be set on a RecyclerView before or after its
 * adapter exists. Values set before bindAdapter are parked in view tags, under key -123 for items
 * and -124 for the binder. bindAdapter then builds a BindingAdapter from those tags and the
 * mapper, and later calls go straight to the adapter.
 */
package app.recycler.util;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.adapter.BindingAdapter;
import app.recycler.binding.ViewBinder;
import app.recycler.decoration.DividerItemDecoration;
import app.databinding.mapper.ItemMapper;

import java.util.Collection;

/**
 * Recycler view utils
 */
public class RecyclerUtils {

    // Orientation 1 draws dividers below the items, 0 to their right
    public static void addDivider(RecyclerView recyclerView, boolean vertical) {
        if (vertical)
            recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), LinearLayoutManager.VERTICAL));
        else
            recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL));
    }

    public static <T> void setItemBinder(RecyclerView recyclerView, ViewBinder<T> binder) {
        // An adapter of another class makes this cast throw to the caller.
        BindingAdapter adapter = (BindingAdapter) recyclerView.getAdapter();
        if (adapter != null) {
            adapter.setOnItemClickListener(binder);
        } else {
            // Kept on the view until an adapter is bound
            recyclerView.setTag(-124, binder);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> void bindAdapter(RecyclerView recyclerView, ItemMapper<T> mapper) {
        try {
            // Either tag may be null if its setter was not called first; the items then reach
            // BindingAdapter as null.
            Collection<T> items = (Collection<T>) recyclerView.getTag(-123);
            ViewBinder<T> binder = (ViewBinder<T>) recyclerView.getTag(-124);

            BindingAdapter<T> adapter = new BindingAdapter<T>(mapper, items);
            if (binder != null) {
                adapter.setOnItemClickListener(binder);
            }
            recyclerView.setAdapter(adapter);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    public static <T> void setItems(RecyclerView recyclerView, Collection<T> items) {
        //noinspection unchecked
        BindingAdapter<T> adapter = (BindingAdapter<T>) recyclerView.getAdapter();
        if (adapter != null) {
            adapter.setItems(items);
        } else {
            // Kept on the view until an adapter is bound
            recyclerView.setTag(-123, items);
        }
    }
}
