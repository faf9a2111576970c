package app.core.common.support.internal.misc;

import java.lang.reflect.InvocationTargetException;

/**
 * Loads {@link GlideModule} implementations by class name.
 */
@Deprecated
public final class GlideModuleLoader {

    /**
     * Attempts to construct an instance of the given class, and cast to a {@link GlideModule}.
     * Throws if the class can't be constructed or the cast fails.
     */
    public static GlideModule instantiateModule(String className) {
        Class<?> clazz;
        try {
            clazz = Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
        }

        Object module;
        try {
            // Requires a public no-argument constructor; every reflective failure is rethrown as a
            // RuntimeException naming the class.
            module = clazz.getDeclaredConstructor().newInstance();
        } catch (InstantiationException e) {
            throwInstantiationError(clazz, e);
            // Not reached because the call above always throws; the return only satisfies the
            // compiler.
            return null;
        } catch (IllegalAccessException e) {
            throwInstantiationError(clazz, e);
            return null;
        } catch (NoSuchMethodException e) {
            throwInstantiationError(clazz, e);
            return null;
        } catch (InvocationTargetException e) {
            throwInstantiationError(clazz, e);
            return null;
        }

        // Rejects classes that load and construct but do not implement GlideModule.
        if (!(module instanceof GlideModule)) {
            throw new RuntimeException("Expected instanceof GlideModule, but found: " + module);
        }
        return (GlideModule) module;
    }

    public static void throwInstantiationError(Class<?> clazz, Exception e) {
        throw new RuntimeException("Unable to instantiate GlideModule implementation for " + clazz, e);
    }
}
