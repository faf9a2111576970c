/*
 * Stateless mapper shared through INSTANCE. It ignores the service locator and returns a new
 * ProvidedComponent on each call.
 */
package app.core.common.support.internal.misc;

public final class DefaultComponentFactory implements ResultMapper {
    public static final ResultMapper INSTANCE = new DefaultComponentFactory();

    @Override
    public final Object map(ServiceLocator serviceLocator) {
        return new ProvidedComponent();
    }
}
