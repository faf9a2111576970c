package app.core.common.support.internal.misc;

/**
 * A MediatorLiveData under this package's name.
 */
public class MediatorLiveData<T> extends androidx.lifecycle.MediatorLiveData<T> {
}
