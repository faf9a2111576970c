/*
 * Declares the operations of a serializable message: making builders, writing to a
 * CodedOutputStream, reporting its size, and converting it to a ByteString or a byte array.
 */
package app.core.common.support.internal.misc;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.CodedOutputStream;

import java.io.IOException;

public interface MessageAccessor extends MessageView {
    Builder newBuilderForType();

    Builder toBuilder();

    void writeTo(CodedOutputStream out) throws IOException;

    int getSerializedSize();

    ByteString toByteString();

    byte[] toByteArray();

    public interface Builder extends MessageView, Cloneable {
    }
}
