package app.core.common.support.internal.misc;

/**
 * A live value the view models set and the screens observe (a MediatorLiveData, so it can also
 * follow other sources).
 */
public class LiveDataMutable<T> extends MediatorLiveData<T> {
}
