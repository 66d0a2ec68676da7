package app.databinding.mapper;

/**
 * BindingAdapter uses the view type as a layout id and the binding variable as the id the item is
 * bound to.
 */
public interface ItemMapper<T> {

    int getItemViewType(T data);

    int getBindingVariable(T data);
}
