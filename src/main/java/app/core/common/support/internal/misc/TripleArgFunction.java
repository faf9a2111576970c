/*
 * Generic function type over three parameter types and a result type that declares nothing beyond
 * ResultFunction.
 */
package app.core.common.support.internal.misc;

public interface TripleArgFunction<P1, P2, P3, R> extends ResultFunction<R> {
}
