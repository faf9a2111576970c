package app.core.common.support.internal.misc;

/**
 * A single abstract method, so implementations can be given as lambdas.
 */
public interface StackTraceFilter {

    /**
     * Transforms a stack trace.
     *
     * @param stackTrace input stack trace
     * @return resulting stack trace
     */
    StackTraceElement[] filter(StackTraceElement[] stackTrace);
}
