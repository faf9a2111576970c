/*
 * Narrows RxJava's Predicate to Object items, so implementations cast the items themselves inside
 * test.
 */
package app.core.common.support.internal.misc;

import io.reactivex.functions.Predicate;

/**
 * A test on the items of a stream (io.reactivex's Predicate under the app's name).
 */
public interface ResultPredicate extends Predicate<Object> {
    @Override
    boolean test(Object item);
}
