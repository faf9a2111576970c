package app.core.common.support.internal.misc;

/**
 * A live value that one network answer is posted to.
 */
public class LiveValue<T> extends MutableLiveData<T> {
}
