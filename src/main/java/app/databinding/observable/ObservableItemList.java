/*
 * Holds a public observable list of SingleItemObservable items. addOrReplace uses indexOf, which
 * relies on equals, to overwrite the first equal element in place, or appends the item when none
 * is equal.
 */
package app.databinding.observable;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

public abstract class ObservableItemList<T extends SingleItemObservable> extends BaseObservable {

    public ObservableList<T> items;

    public ObservableItemList() {
        items = new ObservableArrayList<>();
    }

    public void addOrReplace(T item) {
        int replace = items.indexOf(item);
        if (replace > -1) items.set(replace, item);
        else items.add(item);
    }

    public ObservableList<T> getItems() {
        return items;
    }
}
