package app.core.common.support.internal.misc;

/**
 * Base of the app's view models (androidx's ViewModel), kept by the lifecycle owner they are
 * asked from.
 */
public abstract class ViewModel extends androidx.lifecycle.ViewModel {
}
