/*
 * Holds a protobuf message lazily, either as a message object or as its serialized bytes, and uses
 * double-checked locking on both volatile fields. setMessageIfAbsent installs a message only the
 * first time and sets the bytes to empty. getByteString serializes on its first call and caches
 * the result. equals compares the messages when both holders have one and the bytes when neither
 * does. When only one holder has a message, the other holder is first given that message type's
 * default instance.
 */
package app.core.common.support.internal.misc;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

public class LazyProtoHolder2 {
    public volatile ByteString byteString;
    public volatile MessageAccessor message;

    static {
        // Forces the empty extension registry to be created while this class initializes.
        ExtensionRegistry2.getEmptyRegistry();
    }

    public MessageAccessor setMessageIfAbsent(MessageAccessor anyProto) {
        if (this.message == null) {
            synchronized (this) {
                if (this.message == null) {
                    try {
                        // Keeps the checked exception handler reachable.
                        if (false) {
                            throw (InvalidProtocolBufferException) null;
                        }
                        this.message = anyProto;
                        // Because the bytes are fixed to EMPTY here, a later getByteString returns
                        // empty bytes instead of serializing this message.
                        this.byteString = ByteString.EMPTY;
                    } catch (InvalidProtocolBufferException e) {
                        this.message = anyProto;
                        this.byteString = ByteString.EMPTY;
                    }
                }
            }
        }
        return this.message;
    }

    public ByteString getByteString() {
        if (this.byteString != null) {
            return this.byteString;
        }
        synchronized (this) {
            if (this.byteString != null) {
                return this.byteString;
            }
            // A holder with no message and no bytes resolves to empty bytes.
            if (this.message == null) {
                this.byteString = ByteString.EMPTY;
            } else {
                this.byteString = this.message.toByteString();
            }
            return this.byteString;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LazyProtoHolder2)) {
            return false;
        }
        LazyProtoHolder2 anyProto = (LazyProtoHolder2) obj;
        MessageLiteOrBuilder thisMessage = this.message;
        MessageLiteOrBuilder otherMessage = anyProto.message;
        if (thisMessage == null && otherMessage == null) {
            return getByteString().equals(anyProto.getByteString());
        }
        if (thisMessage != null && otherMessage != null) {
            return thisMessage.equals(otherMessage);
        }
        if (thisMessage != null) {
            // Example: this holder has message M and the other holder is empty; the other holder
            // receives M's default instance, so the two are equal only when M equals its default.
            return thisMessage.equals(anyProto.setMessageIfAbsent(thisMessage.getDefaultInstanceForType()));
        }
        return setMessageIfAbsent(otherMessage.getDefaultInstanceForType()).equals(otherMessage);
    }

    @Override
    public int hashCode() {
        // A constant hash stays consistent with equals, whose result can depend on state that is
        // filled in lazily.
        return 1;
    }
}
