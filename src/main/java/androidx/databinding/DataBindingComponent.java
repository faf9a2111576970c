package androidx.databinding;

/**
 * The interface the data-binding build step generates for the app's binding adapters. The app has
 * no binding adapters that need an instance, so it declares no getters.
 */
public interface DataBindingComponent {
}
