/*
 * Turns every value it observes into a fresh Event on the target, so each emission is consumed
 * once by whichever screen handles it first.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;

/**
 * Hands each value of a source on to a live value as a new event, so that a screen acts on it
 * once.
 */
public final class ToEventObserver<T> implements Observer<T> {
    public final MutableLiveData<Event<T>> target;

    public ToEventObserver(MutableLiveData<Event<T>> target) {
        this.target = target;
    }

    @Override
    public void onChanged(T value) {
        // A new Event is built even for an equal value, so repeats are delivered again.
        target.setValue(new Event<>(value));
    }
}
