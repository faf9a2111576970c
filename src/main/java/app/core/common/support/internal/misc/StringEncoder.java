/*
 * Singleton encoder that writes a String value through a StructuredWriter; any other value or
 * writer type fails with ClassCastException.
 */
package app.core.common.support.internal.misc;

import java.io.IOException;

public final class StringEncoder implements Encoder {
    public static final StringEncoder INSTANCE = new StringEncoder();

    @Override
    public void encode(Object obj, Object writer) throws IOException {
        String value = (String) obj;
        StructuredWriter structuredWriter = (StructuredWriter) writer;
        EncoderBuilder.DefaultEncoder defaultEncoder = EncoderBuilder.DEFAULT_ENCODER;
        structuredWriter.writeString(value);
    }
}
