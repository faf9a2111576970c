/*
 * Holds protobuf runtime constants and helpers: a UTF-8 charset, an empty byte array, list and
 * enum contracts, and hash helpers. The hash helpers follow the rules of Java's boxed Long and
 * Boolean hashCode. A same-type message merge is also provided.
 */
package app.core.common.support.internal.misc;

import com.google.protobuf.GeneratedMessageLite;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.List;
import java.util.RandomAccess;

public final class Utf8Constants {
    /**
     * A UTF-8 {@link Charset} object.
     */
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * The static block below assigns this array before any other step uses it.
     */
    public static final byte[] EMPTY_BYTES;

    static {
        Charset.forName("ISO-8859-1");
        EMPTY_BYTES = new byte[0];
        ByteBuffer.wrap(EMPTY_BYTES);
        CodedInput.newInstance(EMPTY_BYTES, 0, 0, false);
    }

    /**
     * RandomAccess marks implementations as offering fast indexed get, so callers may loop by
     * index.
     */
    public interface ProtobufList<E> extends List<E>, RandomAccess {

        void makeImmutable();

        boolean isMutable();

        ProtobufList<E> mutableCopyWithCapacity(int size);
    }

    public interface IntList extends ProtobufList<Integer> {}

    /**
     * Merges {@code source} into a builder of {@code destination} and returns the partially built message.
     */
    public static Object mergeMessage(Object destination, Object source) {
        // The source must be of the builder's message type, or IllegalArgumentException is thrown
        // before any merging step runs.
        ProtoMessage.Builder builder = ((ProtoMessage) destination).toBuilder();
        ProtoMessage message = (ProtoMessage) source;
        GeneratedMessageLite.Builder liteBuilder = (GeneratedMessageLite.Builder) (GeneratedMessage.Builder) builder;
        if (!liteBuilder.c.getClass().isInstance(message)) {
            throw new IllegalArgumentException("mergeFrom(MessageLite) can only merge messages of the same type.");
        }
        GeneratedMessageLite liteMessage = (GeneratedMessageLite) (GeneratedMessage) message;
        liteBuilder.n();
        liteBuilder.p(liteBuilder.d, liteMessage);
        return liteBuilder.m();
    }

    /**
     * Folds the high 32 bits into the low 32. For example, 1L << 32 gives 0x100000001, which casts
     * to 1, the same result as Long.hashCode.
     */
    public static int hashLong(long n) {
        return (int) (n ^ (n >>> 32));
    }

    /**
     * Returns the same values as Boolean.hashCode, keeping hashes consistent with boxed fields.
     */
    public static int hashBoolean(boolean b) {
        return b ? 1231 : 1237;
    }

    public interface LiteMarker {}

    public interface EnumLite {
      int getNumber();
    }
    public interface EnumLiteMap<T extends EnumLite> {}

}
