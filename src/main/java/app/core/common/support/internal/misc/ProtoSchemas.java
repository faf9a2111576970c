/*
 * Holds the two extension schemas, the lite one built directly and the full one created by
 * reflection.
 */
package app.core.common.support.internal.misc;

public final class ProtoSchemas {
  public static final ExtensionSchema<?> liteSchema = new ExtensionSchemaLite();

  /**
   * May be null, so callers must check before use.
   */
  public static final ExtensionSchema<?> fullSchema = getFullSchema();

  // Loaded reflectively; stays null when the full runtime is absent.
  private static ExtensionSchema<?> getFullSchema() {
    try {
      // Any failure to find or build the class, including a missing no-arg constructor, returns
      // null.
      Class<?> clazz = Class.forName("com.google.protobuf.ExtensionSchemaFull");
      return (ExtensionSchema<?>) clazz.getDeclaredConstructor().newInstance();
    } catch (Exception e) {
      return null;
    }
  }
}
