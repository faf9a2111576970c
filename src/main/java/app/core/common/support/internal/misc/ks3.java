/*
 * Holds two map-field schemas that are set once when the class loads. The full one is built by
 * reflection, and the lite one is always created.
 */
package app.core.common.support.internal.misc;

public final class ks3 {

    public static final MapFieldHelper fullSchema;
    public static final MapFieldHelper liteSchema;

    static {
        MapFieldHelper schema = null;
        try {
            Class<?> clazz = Class.forName("com.google.protobuf.MapFieldSchemaFull");
            schema = (MapFieldHelper) clazz.getDeclaredConstructor().newInstance();
        } catch (Exception ignore) {
            // Full runtime not available; only the lite schema is set.
        }
        // If the full class is missing or cannot be built, fullSchema stays null, so readers must
        // check it.
        fullSchema = schema;
        liteSchema = new LiteMessageSchema();
    }
}
