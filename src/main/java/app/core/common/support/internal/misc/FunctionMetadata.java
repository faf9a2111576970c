/*
 * Adds function modifier flags to callable metadata, re-declaring isSuspend shared with
 * FunctionType.
 */
package app.core.common.support.internal.misc;

public interface FunctionMetadata<R> extends CallableMetadata<R>, FunctionType<R> {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    @Override
    boolean isSuspend();
}
