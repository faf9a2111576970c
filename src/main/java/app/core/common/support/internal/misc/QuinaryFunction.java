/*
 * Marks a five-parameter function type returning R; it declares no methods.
 */
package app.core.common.support.internal.misc;

public interface QuinaryFunction<P1, P2, P3, P4, P5, R> extends FunctionType<R> {
}
