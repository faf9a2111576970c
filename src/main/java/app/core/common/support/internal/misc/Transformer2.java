/*
 * One-argument function type from T to R, declared as a FunctionType over its result R.
 */
package app.core.common.support.internal.misc;

public interface Transformer2<T, R> extends FunctionType<R> {
    R invoke(T t);
}
