/*
 * RecyclerView adapter that inflates each row through data binding. The ItemMapper's view type is
 * used as the layout id, and its binding variable is the id the item is set on. Items are held in
 * an ObservableList, and a collection that is not observable is first copied into a new
 * ObservableArrayList. List changes reach the adapter through a WeakObserver, which turns them
 * into adapter notifications. Each bound row keeps its item under view tag key -124, so the shared
 * click and long-click handlers can pass that item to the listeners.
 */
package app.databinding.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.recycler.binding.ItemBinder;
import app.recycler.binding.ViewBinder;
import app.databinding.mapper.ItemMapper;

import java.lang.ref.WeakReference;
import java.util.Collection;

public class BindingAdapter<T> extends RecyclerView.Adapter<BindingAdapter.BindingViewHolder>
        implements View.OnClickListener, View.OnLongClickListener {

    private final ItemMapper<T> typeMapper;
    /**
     * One instance is used for every add and remove, so removeOnListChangedCallback finds the same
     * callback that was added earlier.
     */
    private final WeakObserver<T> observer;
    private LayoutInflater inflater;
    private ViewBinder<T> onItemClickListener;
    private ItemBinder<T> onItemLongClickListener;
    private ObservableList<T> items;

    //region constructor
    public BindingAdapter(ItemMapper<T> typeMapper, Collection<T> items) {
        this.typeMapper = typeMapper;
        observer = new WeakObserver<>(this);
        // this.items starts as null, so passing null returns at the identity check and leaves
        // items null, and getItemCount then reports 0.
        setItems(items);
    }
    //endregion

    //region binding view holder implementation
    public static class BindingViewHolder extends RecyclerView.ViewHolder {

        final ViewDataBinding binding;

        BindingViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
    //endregion

    //region binding adapter implementation
    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        T item = items.get(position);

        // getBindingVariable supplies the binding variable id that the item is bound to.
        holder.binding.setVariable(typeMapper.getBindingVariable(item), item);
        // the bound item is kept on the root view under the tag key -124
        holder.binding.getRoot().setTag(-124, item);
        // The adapter itself handles clicks for every row and reads the item back from the tag,
        // which is why the tag is set before the listeners.
        holder.binding.getRoot().setOnClickListener(this);
        holder.binding.getRoot().setOnLongClickListener(this);
        holder.binding.executePendingBindings(); // ensure the ui updates
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Created from the first parent's context and reused for every later view type.
        if (inflater == null) inflater = LayoutInflater.from(parent.getContext());

        // viewType is passed as the layout resource id, so ItemMapper.getItemViewType must return
        // a layout id. attachToParent is false because RecyclerView adds the view itself.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, viewType, parent, false);

        return new BindingViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // If the mapper throws, the default view type from RecyclerView.Adapter (0) is used.
        // CompositeItemMapper, for example, throws IllegalStateException when no mapper matches.
        try {
            return typeMapper.getItemViewType(items.get(position));
        } catch (Exception e) {
            return super.getItemViewType(position);
        }
    }
    //endregion

    public void setOnItemClickListener(ViewBinder<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setItems(Collection<T> items) {
        // Passing the same list instance again does nothing, so it is never notified or registered
        // twice.
        if (this.items == items) return;

        if (this.items != null) {
            // The old rows are announced as removed and the old list is unregistered before the
            // reference is replaced.
            notifyItemRangeRemoved(0, this.items.size());
            //noinspection unchecked
            this.items.removeOnListChangedCallback(observer);
        }

        if (items instanceof ObservableList) {
            // An observable list is used directly, so the caller's later changes to it reach the
            // adapter through the observer.
            this.items = (ObservableList<T>) items;
            //noinspection unchecked
            this.items.addOnListChangedCallback(observer);
            notifyItemRangeInserted(0, this.items.size());
        } else if (items != null) {
            // Any other collection is copied. The callback is registered before addAll, so a list
            // of 3 items produces onItemRangeInserted(0, 3) and therefore
            // notifyItemRangeInserted(0, 3).
            this.items = new ObservableArrayList<>();
            //noinspection unchecked
            this.items.addOnListChangedCallback(observer);
            this.items.addAll(items);
        } else {
            this.items = null;
        }

        notifyDataSetChanged();// notify changes to this adapter
    }

    @Override
    public void onClick(View v) {
        //region onItemClickListener
        if (onItemClickListener != null) {
            //noinspection unchecked
            T item = (T) v.getTag(-124);
            // The item is the one stored under tag -124 in onBindViewHolder.
            onItemClickListener.bind(item, v);
        }
        //endregion
    }

    @Override
    public boolean onLongClick(View v) {
        //region onItemLongClickListener
        if (onItemLongClickListener != null) {
            //noinspection unchecked
            T item = (T) v.getTag(-124);
            onItemLongClickListener.bind(item, v);
            // Returns true only when a listener handled the long click; otherwise it returns false
            // so the click is not consumed.
            return true;
        }
        //endregion
        return false;
    }

    //region resources management
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Registers again after a detach; a callback already registered is not added twice.
        if (items != null) {
            //noinspection unchecked
            items.addOnListChangedCallback(observer);
        }
    }

    /**
     * Unregisters so the list stops sending change events while the adapter is not attached.
     */
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        //region resource management
        if (items != null) {
            //noinspection unchecked
            items.removeOnListChangedCallback(observer);
        }
        //endregion
    }
    //endregion

    //region weak items observer

    private static class WeakObserver<T> extends ObservableList.OnListChangedCallback {

        /**
         * The list holds this callback, and the weak reference keeps that link from keeping the
         * adapter reachable. Once the adapter is collected, every callback does nothing.
         */
        private final WeakReference<BindingAdapter<T>> adapterRef;

        public WeakObserver(BindingAdapter<T> adapter) {
            adapterRef = new WeakReference<>(adapter); // wrap in weak reference to allow gc in Java
        }

        @Override
        public void onChanged(ObservableList sender) {
            // Exceptions from the notify call are printed and swallowed.
            try {
                //noinspection unchecked
                BindingAdapter<T> adapter = (BindingAdapter<T>) adapterRef.get();
                if (adapter != null) adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onItemRangeChanged(ObservableList sender, int positionStart, int itemCount) {
            try {
                //noinspection unchecked
                BindingAdapter<T> adapter = (BindingAdapter<T>) adapterRef.get();
                if (adapter != null) adapter.notifyItemRangeChanged(positionStart, itemCount);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onItemRangeInserted(ObservableList sender, int positionStart, int itemCount) {
            //noinspection unchecked
            BindingAdapter<T> adapter = (BindingAdapter<T>) adapterRef.get();
            if (adapter != null) adapter.notifyItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(ObservableList sender, int fromPosition, int toPosition, int itemCount) {
            //noinspection unchecked
            BindingAdapter<T> adapter = (BindingAdapter<T>) adapterRef.get();
            // notifyItemMoved moves a single item from fromPosition to toPosition, and itemCount
            // is not passed on.
            if (adapter != null) adapter.notifyItemMoved(fromPosition, toPosition);
        }

        @Override
        public void onItemRangeRemoved(ObservableList sender, int positionStart, int itemCount) {
            //noinspection unchecked
            BindingAdapter<T> adapter = (BindingAdapter<T>) adapterRef.get();
            if (adapter != null) adapter.notifyItemRangeRemoved(positionStart, itemCount);
        }

    }

    //endregion
}
