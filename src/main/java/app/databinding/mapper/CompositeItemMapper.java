package app.databinding.mapper;

/**
 * Picks the view type and binding variable from the first ConditionalMapper that matches, so the
 * order of mappers matters.
 */
public class CompositeItemMapper<T> implements ItemMapper<T> {

    private final ConditionalMapper<T>[] mappers;

    public CompositeItemMapper(ConditionalMapper<T>... mappers) {
        this.mappers = mappers;
    }

    @Override
    public int getItemViewType(T item) {
        for (int iterator = 0; iterator < mappers.length; iterator++) {
            ConditionalMapper<T> mapper = mappers[iterator];
            if (mapper.matches(item)) return mapper.getItemViewType(item);
        }
        // No match throws. BindingAdapter catches this in getItemViewType but not in
        // onBindViewHolder.
        throw new IllegalStateException();
    }

    @Override
    public int getBindingVariable(T item) {
        for (int iterator = 0; iterator < mappers.length; iterator++) {
            ConditionalMapper<T> mapper = mappers[iterator];
            if (mapper.matches(item)) return mapper.getBindingVariable(item);
        }
        throw new IllegalStateException();
    }
}
