package app.databinding.mapper;

/**
 * BindingAdapter uses the view type as a layout id and the span as a binding variable id.
 */
public interface ItemMapper<T> {

    int getItemViewType(T data);

    int getItemSpan(T data);
}
