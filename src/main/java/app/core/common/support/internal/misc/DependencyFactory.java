/*
 * Maps a service locator to a new ServiceDependency built from the ServiceContext it resolves;
 * INSTANCE is the shared mapper.
 */
package app.core.common.support.internal.misc;

public final class DependencyFactory implements ResultMapper {
    public static final ResultMapper INSTANCE = new DependencyFactory();

    @Override
    public final Object map(ServiceLocator serviceLocator) {
        return new ServiceDependency((ServiceContext) serviceLocator.getInstance(ServiceContext.class));
    }
}
