/*
 * Shared mapper that builds a TrackerComponent around the ReferenceTracker taken from the given
 * service locator.
 */
package app.core.common.support.internal.misc;

public final class ServiceFactory3 implements ResultMapper {
    public static final ResultMapper FACTORY = new ServiceFactory3();

    @Override
    public final Object map(ServiceLocator serviceLocator) {
        return new TrackerComponent(serviceLocator.getInstance(ReferenceTracker.class));
    }
}
