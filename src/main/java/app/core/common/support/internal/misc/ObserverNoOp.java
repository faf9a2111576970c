/*
 * One stateless INSTANCE can be attached to any number of live values; it only gives each of them
 * an active observer.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;

/**
 * Keeps a live value active (its source loads while observed) without acting on its values.
 */
public final class ObserverNoOp implements Observer<Object> {
    public static final ObserverNoOp INSTANCE = new ObserverNoOp();

    @Override
    public void onChanged(Object value) {
    }
}
