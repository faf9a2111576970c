/*
 * Detects at class load whether code runs on a real Android runtime: true only if
 * libcore.io.Memory loads and the Robolectric class does not.
 */
package app.core.common.support.internal.misc;

public final class RuntimeEnvironment {
    public static final Class<?> memoryClass = load("libcore.io.Memory");
    public static final boolean isRobolectric = (load("org.robolectric.Robolectric") != null);

    /**
     * Any Throwable, including linkage errors, counts as the class being absent.
     */
    private static Class<?> load(String str) {
        try {
            return Class.forName(str);
        } catch (Throwable unused) {
            return null;
        }
    }

    public static boolean isAndroidRuntime() {
        return (memoryClass == null || isRobolectric) ? false : true;
    }
}
