package app.core.common.support.internal.misc;

/**
 * The component handed to the app's bindings (data binding's DataBindingComponent under the app's
 * name).
 */
public interface BindingComponent extends androidx.databinding.DataBindingComponent {
}
