package app.core.common.support.internal.misc;

/**
 * Lifecycle2 with an extra prepare step taking PrepareParams.
 */
public interface Preparable extends Lifecycle2 {

  void prepare(final PrepareParams params);

  @Deprecated
  final class PreparableCompat {}
}
