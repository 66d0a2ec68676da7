package app.databinding.mapper;

/**
 * Returns the same span and view type for every item. The item itself is ignored.
 */
public class FixedTypeMapper<T> implements ItemMapper<T> {

    protected final int span;
    protected final int viewType;

    public FixedTypeMapper(int span, int viewType) {
        this.span = span;
        this.viewType = viewType;
    }

    @Override
    public int getItemViewType(T data) {
        return viewType;
    }

    @Override
    public int getItemSpan(T data) {
        return span;
    }
}
