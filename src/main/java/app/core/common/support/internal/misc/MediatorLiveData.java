package app.core.common.support.internal.misc;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

/**
 * A MediatorLiveData that also answers to the names the shrinker gave its members: f observe,
 * g observeForever, k removeObserver, m and publish setValue, post postValue, n addSource,
 * o removeSource.
 */
public class MediatorLiveData<T> extends androidx.lifecycle.MediatorLiveData<T> {

    public void f(LifecycleOwner owner, androidx.lifecycle.Observer<? super T> observer) {
        observe(owner, observer);
    }

    public void g(androidx.lifecycle.Observer<? super T> observer) {
        observeForever(observer);
    }

    public void k(androidx.lifecycle.Observer<? super T> observer) {
        removeObserver(observer);
    }

    public void m(T value) {
        setValue(value);
    }

    public void publish(T value) {
        setValue(value);
    }

    public void post(T value) {
        postValue(value);
    }

    public <S> void n(LiveData<S> source, androidx.lifecycle.Observer<? super S> onChanged) {
        addSource(source, onChanged);
    }

    public <S> void o(LiveData<S> source) {
        removeSource(source);
    }
}
