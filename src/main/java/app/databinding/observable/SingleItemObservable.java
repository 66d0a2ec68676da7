/*
 * equals treats two SingleItemObservable instances as equal when their hash codes match. This
 * class does not override hashCode, so unless a subclass does, that is Object's identity hash.
 */
package app.databinding.observable;

import androidx.databinding.BaseObservable;

/**
 * generic observable container
 */
public class SingleItemObservable<T> extends BaseObservable {

    private T value;

    public SingleItemObservable(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        //noinspection ConstantConditions
        return o instanceof SingleItemObservable && o.hashCode() ==  hashCode();
    }
}
