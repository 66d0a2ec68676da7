package app.databinding.mapper;

/**
 * A fixed binding variable and type that apply only to items for which matches returns true.
 */
abstract public class ConditionalMapper<T> extends FixedTypeMapper<T> {

    public ConditionalMapper(int bindingVariable, int type) {
        super(bindingVariable, type);
    }

    public abstract boolean matches(T data);
}
