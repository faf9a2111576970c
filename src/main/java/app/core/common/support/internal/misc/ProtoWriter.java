/*
 * Implements protobuf's Writer on top of a CodedOutputStream and turns each field write into a
 * call on that stream. Doubles and floats are written as raw IEEE bit patterns. The int and long
 * values in f and g go through the static D and E first. Nested messages are either framed with
 * tags 3 and 4 around a schema call or passed to output.R along with their schema.
 */
package app.core.common.support.internal.misc;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Writer;

import java.io.IOException;
import java.nio.charset.Charset;

public final class ProtoWriter implements Writer {
    public final CodedOutputStream output;

    public ProtoWriter(CodedOutputStream output) {
        Charset charset = ProtoInternal.CHARSET;
        this.output = output;
        // Stores this writer in the stream's a field, which c later passes to schema.e as the
        // writer for the nested body.
        output.a = this;
    }

    @Override
    public void writeDouble(int fieldNumber, double value) throws IOException {
        // Raw bits keep NaN payloads as they are, whereas doubleToLongBits would collapse them to
        // one canonical NaN.
        output.N(fieldNumber, Double.doubleToRawLongBits(value));
    }

    @Override
    public void writeFloat(int fieldNumber, float value) throws IOException {
        output.L(fieldNumber, Float.floatToRawIntBits(value));
    }

    @Override
    public void f(int fieldNumber, int value) throws IOException {
        output.Y(fieldNumber, CodedOutputStream.D(value));
    }

    @Override
    public void g(int fieldNumber, long value) throws IOException {
        output.a0(fieldNumber, CodedOutputStream.E(value));
    }

    @Override
    public void c(int fieldNumber, Object value, ProtoSchema schema)
            throws IOException {
        // group start and end tags around the message body
        output.X(fieldNumber, 3);
        // The body must be written between the two tags, or a reader cannot find where the group
        // ends.
        schema.e((ProtoMessage) value, output.a);
        output.X(fieldNumber, 4);
    }

    @Override
    public void d(int fieldNumber, Object value, ProtoSchema schema)
            throws IOException {
        output.R(fieldNumber, (ProtoMessage) value, schema);
    }


    public final void e(int fieldNumber, Object value)
            throws IOException {
        // A ByteString goes to U; any other value is cast to ProtoMessage, so other types throw
        // ClassCastException.
        if (value instanceof ByteString) {
            output.U(fieldNumber, (ByteString) value);
        } else {
            output.T(fieldNumber, (ProtoMessage) value);
        }
    }
}
