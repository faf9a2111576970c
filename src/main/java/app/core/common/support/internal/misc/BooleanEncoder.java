/*
 * Writes a Boolean value into the StructuredWriter passed as context; both arguments are cast, so
 * other types throw ClassCastException.
 */
package app.core.common.support.internal.misc;

import java.io.IOException;

public final class BooleanEncoder implements Encoder {
    public static final BooleanEncoder INSTANCE = new BooleanEncoder();

    @Override
    public void encode(Object value, Object context) throws IOException {
        Boolean booleanValue = (Boolean) value;
        StructuredWriter writer = (StructuredWriter) context;
        JsonEncoderBuilder.DefaultValueEncoder defaultEncoder = JsonEncoderBuilder.DEFAULT_VALUE_ENCODER;
        writer.add(booleanValue);
    }
}
