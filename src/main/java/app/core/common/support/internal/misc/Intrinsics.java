/*
 * Static wrappers that forward null checks, equality, string joining and uninitialized-property
 * errors to kotlin.jvm.internal.Intrinsics, each under a full name and a short alias that calls
 * it, plus a helper that trims stack traces.
 */
package app.core.common.support.internal.misc;

/**
 * The null and equality checks of Kotlin-compiled code, handed to the Kotlin runtime's own, under
 * the names the files call (the one-letter names are the shrinker's).
 */
public class Intrinsics {

    /**
     * Protected, so the class can be subclassed but not created from outside its package or
     * subclasses.
     */
    protected Intrinsics() {
    }

    public static boolean areEqual(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    public static boolean a(Object first, Object second) {
        return areEqual(first, second);
    }

    public static void checkNotNull(Object object) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(object);
    }

    public static void c(Object object) {
        checkNotNull(object);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void d(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNullParameter(Object value, String paramName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void e(Object value, String paramName) {
        checkNotNullParameter(value, paramName);
    }

    public static String stringPlus(String self, Object other) {
        return kotlin.jvm.internal.Intrinsics.stringPlus(self, other);
    }

    public static void throwUninitializedPropertyAccessException(String propertyName) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void l(String propertyName) {
        throwUninitializedPropertyAccessException(propertyName);
    }

    /**
     * Drops every frame up to and including the last one whose class name equals classNameToDrop,
     * so the trace starts at the caller; the same throwable is changed in place and returned.
     */
    public static <T extends Throwable> T sanitizeStackTrace(T throwable, String classNameToDrop) {
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        // Stays -1 when no frame matches, so copyOfRange starts at 0 and keeps the whole trace.
        // Example: frames [A, X, B, X, C] with X dropped give 3, and the trace becomes [C].
        int lastIntrinsic = -1;
        for (int i = 0; i < stackTrace.length; i++) {
            if (classNameToDrop.equals(stackTrace[i].getClassName())) {
                lastIntrinsic = i;
            }
        }
        throwable.setStackTrace(java.util.Arrays.copyOfRange(stackTrace, lastIntrinsic + 1, stackTrace.length));
        return throwable;
    }
}
