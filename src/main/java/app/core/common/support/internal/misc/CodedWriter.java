/*
 * Adapts a protobuf CodedOutputStream to the Writer interface, so schema code can emit values by
 * field number while the stream does the encoding. The constructor stores a back-reference to this
 * writer in the stream, which lets the contents of a nested group be written through the same
 * writer and stream.
 */
package app.core.common.support.internal.misc;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.CodedOutputStream;
import com.google.crypto.tink.shaded.protobuf.Writer;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Objects;

public final class CodedWriter implements Writer {
    public final CodedOutputStream output;

    public CodedWriter(CodedOutputStream output) {
        Charset charset = ProtobufLists.CHARSET;
        this.output = output;
        output.a = this;
    }

    public void writeDouble(int fieldNumber, double value) throws IOException {
        CodedOutputStream stream = this.output;
        Objects.requireNonNull(stream);
        // Double.doubleToRawLongBits keeps the exact IEEE 754 bit pattern, NaN payloads included,
        // so the stream receives the bits unchanged.
        stream.L(fieldNumber, Double.doubleToRawLongBits(value));
    }

    public void writeFloat(int fieldNumber, float value) throws IOException {
        CodedOutputStream stream = this.output;
        Objects.requireNonNull(stream);
        stream.J(fieldNumber, Float.floatToRawIntBits(value));
    }

    public void writeSInt32(int fieldNumber, int value) throws IOException {
        output.U(fieldNumber, CodedOutputStream.D(value));
    }

    public void writeSInt64(int fieldNumber, long value) throws IOException {
        output.W(fieldNumber, CodedOutputStream.E(value));
    }

    public void writeMessage(int fieldNumber, Object value, ProtoSchema schema) throws IOException {
        output.P(fieldNumber, (MessageAccessor) value, schema);
    }

    public void writeGroup(int fieldNumber, Object value, ProtoSchema schema) throws IOException {
        CodedOutputStream stream = this.output;
        MessageAccessor message = (MessageAccessor) value;
        // 3 and 4 are the protobuf start-group and end-group wire types; the nested message's
        // fields must be written between them under the same field number.
        stream.T(fieldNumber, 3);
        schema.writeTo(message, stream.a);
        stream.T(fieldNumber, 4);
    }

    public final void writeBytesOrMessage(int fieldNumber, Object value) throws IOException {
        if (value instanceof ByteString) {
            output.R(fieldNumber, (ByteString) value);
        } else {
            output.Q(fieldNumber, (MessageAccessor) value);
        }

    }

}
