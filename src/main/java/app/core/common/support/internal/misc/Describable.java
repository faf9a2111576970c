package app.core.common.support.internal.misc;

/**
 * Objects that implement this interface can describe themselves to a {@link MarkerInterface2}.
 */
public interface Describable {
  /**
   * Describe the object to the recipient.
   *
   * @param handler the {@link MarkerInterface2} that receives the description
   */
  void describeTo(MarkerInterface2 handler);
}
