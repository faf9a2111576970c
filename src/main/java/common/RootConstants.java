/*
 * Exposes RootBeer's package and path lists by reading them through reflection from the library's
 * Const class. The three arrays are read when this class is first initialised, and getBinaryPaths
 * is read on each call. Any reflective failure becomes an IllegalStateException, which during
 * static initialisation surfaces as an ExceptionInInitializerError.
 */
package common;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The package and path lists of the served RootBeer library (its Const class is not public), under
 * the names the splash screen reads.
 */
public final class RootConstants {
    public static final String[] ROOT_APP_PACKAGES = read("knownRootAppsPackages");
    public static final String[] DANGEROUS_APP_PACKAGES = read("knownDangerousAppsPackages");
    public static final String[] READ_ONLY_PATHS = read("pathsThatShouldNotBeWritable");

    private RootConstants() {
    }

    /**
     * The directories searched for su binaries, each ending in "/": the library's fixed list and
     * the directories on PATH.
     */
    public static String[] getBinaryPaths() {
        try {
            Method method = constClass().getDeclaredMethod("getPaths");
            // setAccessible lets the call reach a member that isn't public, and getPaths is
            // static, so invoke takes null as its target.
            method.setAccessible(true);
            return (String[]) method.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Reads a static String[] field of Const by name; the array returned is the one the field
     * holds, not a copy.
     */
    private static String[] read(String name) {
        try {
            Field field = constClass().getDeclaredField(name);
            field.setAccessible(true);
            return (String[]) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Class<?> constClass() throws ClassNotFoundException {
        return Class.forName("com.scottyab.rootbeer.Const");
    }
}
