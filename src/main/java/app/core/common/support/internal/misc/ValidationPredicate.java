/*
 * Turns a function returning Object into an Rx Predicate by unboxing its result.
 */
package app.core.common.support.internal.misc;

/**
 * A test on a stream item that answers a Boolean.
 */
public interface ValidationPredicate extends io.reactivex.functions.Predicate<Object> {

    Object apply(Object item);

    @Override
    default boolean test(Object item) {
        // apply must return a Boolean: null or any other type makes test throw.
        return (Boolean) apply(item);
    }
}
