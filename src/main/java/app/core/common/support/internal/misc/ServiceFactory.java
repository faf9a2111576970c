/*
 * Builds a CachedPair from the container's LoggerDependency and HeartbeatDependency components,
 * fetched in that order.
 */
package app.core.common.support.internal.misc;

public final class ServiceFactory implements ComponentFactory {
  public static final ComponentFactory INSTANCE = new ServiceFactory();

  @Override
  public final Object create(ComponentContainer componentContainer) {
    return new CachedPair(componentContainer.get(LoggerDependency.class),
            componentContainer.get(HeartbeatDependency.class));
  }
}
