/*
 * A subclass of the AndroidX MutableLiveData whose postValue and setValue overrides only call the
 * parent methods.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.LiveData;

public class MutableLiveData<T> extends androidx.lifecycle.MutableLiveData<T> {
  @Override
  public void postValue(T value) {
    super.postValue(value);
  }

  @Override
  public void setValue(T value) {
    super.setValue(value);
  }
}
