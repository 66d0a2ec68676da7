package app.databinding.mapper;

/**
 * Returns the same binding variable and view type for every item. The item itself is ignored.
 */
public class FixedTypeMapper<T> implements ItemMapper<T> {

    protected final int bindingVariable;
    protected final int viewType;

    public FixedTypeMapper(int bindingVariable, int viewType) {
        this.bindingVariable = bindingVariable;
        this.viewType = viewType;
    }

    @Override
    public int getItemViewType(T data) {
        return viewType;
    }

    @Override
    public int getBindingVariable(T data) {
        return bindingVariable;
    }
}
