package app.core.common.support.internal.misc;

public final class SchemaProvider {
    /**
     * Set once at class load; may be null, so callers must be ready to use liteSchema instead.
     */
    public static final InstanceSchema fullSchema = loadSchemaForFullRuntime();
    public static final InstanceSchema liteSchema = new GeneratedMessageInstanceFactory();

    // The full-runtime schema is only present when that class is on the classpath; otherwise null.
    private static InstanceSchema loadSchemaForFullRuntime() {
        try {
            return (InstanceSchema) Class.forName("com.google.crypto.tink.shaded.protobuf.NewInstanceSchemaFull").getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
        } catch (Exception e) {
            return null;
        }
    }
}
