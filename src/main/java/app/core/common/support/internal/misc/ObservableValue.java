/*
 * post calls setValue directly, so unlike LiveData.postValue it must run on the main thread, and
 * active observers see the value at once.
 */
package app.core.common.support.internal.misc;

/**
 * A live value that one network answer is posted to, on the main thread it arrives on.
 */
public class ObservableValue<T> extends MutableLiveData<T> {
    public void post(T value) {
        setValue(value);
    }
}
