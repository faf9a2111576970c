/*
 * Chooses the reflection factory once, at class load. It uses the full Kotlin reflection
 * implementation when that class can be loaded by name, instantiated and cast; otherwise it falls
 * back to a plain ReflectionFactory.
 */
package app.core.common.support.internal.misc;

public class ReflectionFactoryHolder {
    public static final ReflectionFactory REFLECTION_FACTORY;
    public static final KClass[] EMPTY_K_CLASS_ARRAY;

    static {
        ReflectionFactory reflectionFactory;
        try {
            reflectionFactory = (ReflectionFactory) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            reflectionFactory = null;
        }
        REFLECTION_FACTORY = reflectionFactory == null ? new ReflectionFactory() : reflectionFactory;
        EMPTY_K_CLASS_ARRAY = new KClass[0];
    }

    /**
     * Returns a new ClassReference on every call, with no caching.
     */
    public static KClass getKClass(Class cls) {
        return new ClassReference(cls);
    }
}
