/*
 * Type-keyed lookup contract that returns a single instance, a set of instances, or Provider
 * wrappers for either.
 */
package app.core.common.support.internal.misc;

import java.util.Set;

public interface ServiceLocator {
    <T> T getInstance(Class<T> cls);

    <T> Provider<T> getProvider(Class<T> cls);

    <T> Provider<Set<T>> getSetProvider(Class<T> cls);

    <T> Set<T> getSet(Class<T> cls);
}
