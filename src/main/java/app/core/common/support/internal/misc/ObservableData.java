package app.core.common.support.internal.misc;

/**
 * A live value that one network answer of the checkout is posted to.
 */
public class ObservableData<T> extends MutableLiveData<T> {
}
