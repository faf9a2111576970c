/*
 * Holds a LoggerDependency request and a HeartbeatDependency response in two final fields.
 */
package app.core.common.support.internal.misc;

public final class CachedPair {

  public final LoggerDependency request;
  public final HeartbeatDependency response;

  public CachedPair(LoggerDependency request, HeartbeatDependency response) {
    this.request = request;
    this.response = response;
  }
}
