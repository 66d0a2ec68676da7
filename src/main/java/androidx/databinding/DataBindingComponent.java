package androidx.databinding;

/**
 * Stands in for the interface that the data-binding compiler generates for every app. The app
 * declares no instance binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
