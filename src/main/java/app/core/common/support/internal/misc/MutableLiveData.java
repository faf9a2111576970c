package app.core.common.support.internal.misc;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

/**
 * Exposes LiveData's protected setters publicly so owners can change the value.
 */
public class MutableLiveData<T> extends androidx.lifecycle.MutableLiveData<T> {
  @Override
  public void postValue(T value) {
    super.postValue(value);
  }

  @Override
  public void setValue(T value) {
    super.setValue(value);
  }

  // The shrinker's names of observe, observeForever, removeObserver and setValue.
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
}
