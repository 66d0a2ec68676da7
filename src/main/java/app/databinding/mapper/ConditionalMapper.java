package app.databinding.mapper;

/**
 * A fixed span and type that apply only to items for which matches returns true.
 */
abstract public class ConditionalMapper<T> extends FixedTypeMapper<T> {

    public ConditionalMapper(int span, int type) {
        super(span, type);
    }

    public abstract boolean matches(T data);
}
