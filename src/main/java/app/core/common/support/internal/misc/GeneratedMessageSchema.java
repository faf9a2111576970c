/*
 * Implements a protobuf MessageSet schema, where message data is only extensions and unknown
 * fields, and each item on the wire is a group of field 1 holding a type id (field 2) and a
 * message payload (field 3). Storage and merging go to the unknown-field and extension schemas
 * given to the constructor; this class handles only the MessageSet wire layout. Parsing takes two
 * paths: mergeFromBytes reads a raw array, and mergeFromReader reads through parseField over a
 * ProtoReader. writeTo, getSerializedSize, equals and hashCode each combine the extensions with
 * the unknown fields. hasExtensions is fixed at construction and decides whether size, merge,
 * equality and hash include extensions.
 */
package app.core.common.support.internal.misc;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.WireFormat$JavaType;
import com.google.crypto.tink.shaded.protobuf.Writer;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

public final class GeneratedMessageSchema<T>
        implements MessageSchema<T>
{
    public final UnknownFieldSchema<?, ?> unknownFieldSchema;

    /**
     * Computed once from the default instance; when false, size, merge, equality and hash skip
     * extensions, though writeTo still walks them.
     */
    public final boolean hasExtensions;

    public final ExtensionSchema2<?> extensionSchema;

    public final MessageLite defaultInstance;

    public GeneratedMessageSchema(UnknownFieldSchema<?, ?> unknownFieldSchema, ExtensionSchema2<?> extensionSchema, MessageLite defaultInstance)
    {
        super();
        this.unknownFieldSchema = unknownFieldSchema;
        hasExtensions = extensionSchema.hasExtensions(defaultInstance);
        this.extensionSchema = extensionSchema;
        this.defaultInstance = defaultInstance;
    }

    /**
     * Sets on message the merge of its own unknown fields with those of other; extensions are
     * merged only when hasExtensions is set.
     */
    @Override
    public void mergeFrom(T message, T other)
    {
        UnknownFieldSchema<?, ?> unknownFieldSchema = this.unknownFieldSchema;
        Class<?> cls = SchemaUtil.unsafeClass;
        ((UnknownFieldSchema) unknownFieldSchema).setToMessage(message, ((UnknownFieldSchema) unknownFieldSchema).merge(unknownFieldSchema.getFromMessage(message), unknownFieldSchema.getFromMessage(other)));
        if (hasExtensions)
        {
            SchemaUtil.mergeExtensions(extensionSchema, message, other);
        }
    }

    /**
     * Freezes both the unknown fields and the extension set of message.
     */
    @Override
    public void makeImmutable(T message)
    {
        unknownFieldSchema.makeImmutable(message);
        extensionSchema.makeImmutable(message);
    }

    /**
     * Initialization depends only on the extension set.
     */
    @Override
    public final boolean isInitialized(T message)
    {
        return extensionSchema.getExtensions(message).isInitialized();
    }

    /**
     * Adds the unknown fields' size to each extension's MessageSet item size. The extension map
     * keeps some entries in a fixed array and the rest as overflow entries, so both loops are
     * needed to count every extension.
     */
    @Override
    public int getSerializedSize(T message)
    {
        UnknownFieldSchema<?, ?> unknownFieldSchema = this.unknownFieldSchema;
        int serializedSize = ((UnknownFieldSchema) unknownFieldSchema).getSerializedSize(unknownFieldSchema.getFromMessage(message)) + 0;
        if (hasExtensions)
        {
            FieldSet<?> extensions = extensionSchema.getExtensions(message);
            int numArrayEntries = 0;
            for (int i = 0; i < extensions.fields.getNumArrayEntries(); i++)
            {
                numArrayEntries += extensions.getMessageSetSerializedSize(extensions.fields.getArrayEntryAt(i));
            }
            for (Map.Entry<?, Object> entry : extensions.fields.getOverflowEntries())
            {
                numArrayEntries += extensions.getMessageSetSerializedSize(entry);
            }
            return serializedSize + numArrayEntries;
        }
        return serializedSize;
    }

    /**
     * Parses the bytes from position up to limit straight into message. A top-level tag 11 opens
     * an item that is read until tag 12; a varint field 2 sets the type id and looks up its
     * extension, and a length-delimited field 3 captures the payload. A payload whose type id has
     * no extension is kept as an unknown length-delimited field, e.g. type id 5 is stored under
     * tag (5 << 3) | 2 = 42. Other length-delimited tags go to unknown fields when no extension
     * matches, and every remaining tag is skipped.
     */
    @Override
    public void mergeFromBytes(T message, byte[] data, int position, int limit, StreamState streamState)
            throws IOException
    {
        GeneratedMessageLite generatedMessageLite = (GeneratedMessageLite) message;
        UnknownFieldSetLite unknownFieldSetLite = generatedMessageLite.unknownFields;
        // The shared empty set must not be written to, so a fresh mutable set is attached before
        // any field is stored.
        if (unknownFieldSetLite == UnknownFieldSetLite.DEFAULT_INSTANCE)
        {
            unknownFieldSetLite = UnknownFieldSetLite.newInstance();
            generatedMessageLite.unknownFields = unknownFieldSetLite;
        }
        ((GeneratedMessageLite.ExtendableMessage) message).w();
        GeneratedMessageLite.GeneratedExtension extension = null;
        while (position < limit)
        {
            position = ArrayDecoders.decodeVarint32(data, position, streamState);
            int tag = streamState.count;
            // 11 is field 1 with wire type 3, the start of a MessageSet item group.
            if (tag == 11)
            {
                int typeId = 0;
                ByteString byteString = null;
                while (position < limit)
                {
                    position = ArrayDecoders.decodeVarint32(data, position, streamState);
                    int itemTag = streamState.count;
                    int itemFieldNumber = itemTag >>> 3;
                    int itemWireType = itemTag & 7;
                    // A field 3 that is not length-delimited, or any field other than a varint
                    // field 2, falls through to the end-group check and is otherwise skipped.
                    if (itemFieldNumber != 2)
                    {
                        if (itemFieldNumber == 3)
                        {
                            if (extension != null)
                            {
                                // Known extensions are not handled on this path and fail
                                EmptyHolder3 protobuf = EmptyHolder3.INSTANCE;
                                throw null;
                            }
                            if (itemWireType == 2)
                            {
                                position = ArrayDecoders.decodeBytes(data, position, streamState);
                                byteString = (ByteString) streamState.value;
                                continue;
                            }
                        }
                    }
                    else if (itemWireType == 0)
                    {
                        position = ArrayDecoders.decodeVarint32(data, position, streamState);
                        typeId = streamState.count;
                        extension = (GeneratedMessageLite.GeneratedExtension) extensionSchema.findExtensionByNumber(streamState.registry, defaultInstance, typeId);
                        continue;
                    }
                    // 12 is field 1 with wire type 4, the end of the item group.
                    if (itemTag == 12)
                    {
                        break;
                    }
                    position = ArrayDecoders.skipField(itemTag, data, position, limit, streamState);
                }
                // An item without a payload stores nothing, even when it carried a type id.
                if (byteString != null)
                {
                    unknownFieldSetLite.storeField((typeId << 3) | 2, byteString);
                }
            }
            else if ((tag & 7) == 2)
            {
                extension = (GeneratedMessageLite.GeneratedExtension) extensionSchema.findExtensionByNumber(streamState.registry, defaultInstance, tag >>> 3);
                if (extension != null)
                {
                    // Known extensions are not handled on this path and fail
                    EmptyHolder3 protobuf = EmptyHolder3.INSTANCE;
                    throw null;
                }
                position = ArrayDecoders.decodeUnknownLengthDelimited(tag, data, position, limit, unknownFieldSetLite,
                        streamState);
            }
            else
            {
                position = ArrayDecoders.skipField(tag, data, position, limit, streamState);
            }
        }
        // The loop exits once position reaches limit, so any other value means the last field ran
        // past the range, reported as a parse failure.
        if (position != limit) {
            throw InvalidProtocolBufferException.parseFailure();
        }
    }

    /**
     * Unknown fields are compared first; extensions count only when hasExtensions is set, matching
     * what hashCode mixes in.
     */
    @Override
    public boolean equals(T message, T other)
    {
        if (!unknownFieldSchema.getFromMessage(message).equals(unknownFieldSchema.getFromMessage(other)))
        {
            return false;
        }
        if (hasExtensions)
        {
            return extensionSchema.getExtensions(message).equals(extensionSchema.getExtensions(other));
        }
        return true;
    }

    /**
     * Each extension must be a singular, non-packed message and is written as one MessageSet item
     * under its field number; any other kind throws IllegalStateException. Lazily parsed entries
     * are written from their held bytes without being parsed, and unknown fields are written after
     * all extensions.
     */
    @Override
    public void writeTo(T message, Writer writer)
            throws IOException
    {
        Iterator extensionsIterator = extensionSchema.getExtensions(message).iterator();
        while (extensionsIterator.hasNext())
        {
            Map.Entry extension = (Map.Entry) extensionsIterator.next();
            FieldSet.FieldDescriptorLite fieldDescriptorLite = (FieldSet.FieldDescriptorLite) extension.getKey();
            if (fieldDescriptorLite.getLiteJavaType() == WireFormat$JavaType.MESSAGE && !fieldDescriptorLite.isRepeated() && !fieldDescriptorLite.isPacked())
            {
                if (extension instanceof LazyField.LazyFieldEntry)
                {
                    int number = fieldDescriptorLite.getNumber();
                    ByteString byteString = ((LazyField) ((LazyField.LazyFieldEntry) extension).lazyField.getValue()).toByteString();
                    ((CodedWriter) writer).writeMessageSetItem(number, byteString);
                }
                else
                {
                    int number = fieldDescriptorLite.getNumber();
                    Object object = extension.getValue();
                    ((CodedWriter) writer).writeMessageSetItem(number, object);
                }
            } else {
                throw new IllegalStateException("Found invalid MessageSet item.");
            }
        }
        UnknownFieldSchema<?, ?> unknownFieldSchema2 = unknownFieldSchema;
        ((UnknownFieldSchema) unknownFieldSchema2).writeTo(unknownFieldSchema2.getFromMessage(message), writer);
    }

    /**
     * Reads fields until the reader reports end of input or parseField returns false. The finally
     * block stores the unknown-field builder back on message, so unknown fields read before an
     * exception are kept.
     */
    @Override
    public void mergeFromReader(T message, ProtoReader reader, ExtensionRegistry2 extensionRegistry)
            throws IOException
    {
        UnknownFieldSchema<?, ?> unknownFieldSchema = this.unknownFieldSchema;
        ExtensionSchema2<?> extensionSchema = this.extensionSchema;
        Object builderFromMessage = unknownFieldSchema.getBuilderFromMessage(message);
        FieldSet<?> mutableExtensions = extensionSchema.getMutableExtensions(message);
        try {
            // Each pass of parseField consumes one field
            while (reader.getFieldNumber() != Integer.MAX_VALUE && parseField(reader, extensionRegistry, (ExtensionSchema2) extensionSchema, (FieldSet) mutableExtensions, (UnknownFieldSchema) unknownFieldSchema, builderFromMessage)) {
            }
        } finally {
            ((UnknownFieldSchema) unknownFieldSchema).setBuilderToMessage(message, builderFromMessage);
        }
    }

    /**
     * Handles one field at the reader's position. A non-group length-delimited field becomes its
     * registered extension or an unknown field, and other non-group fields are skipped. Inside a
     * group item (tag 11), tag 16 carries the varint type id and tag 26 the payload. If a
     * registered type id comes first, the payload is parsed straight into the extension; otherwise
     * the bytes are held and, once the group ends, parsed into the extension or stored as unknown
     * under the type id. The group must close with tag 12, else invalidEndTag is thrown.
     */
    public final <UT, UB, ET extends FieldSet.FieldDescriptorLite<ET>> boolean parseField(ProtoReader reader, ExtensionRegistry2 extensionRegistry, ExtensionSchema2<ET> extensionSchema, FieldSet<ET> extensions, UnknownFieldSchema<UT, UB> unknownFieldSchema, UB unknownFields)
            throws IOException
    {
        int tag = reader.getTag();
        if (tag != 11)
        {
            if ((tag & 7) == 2) {
                Object findExtensionByNumber = extensionSchema.findExtensionByNumber(extensionRegistry, defaultInstance, tag >>> 3);
                if (findExtensionByNumber != null) {
                    extensionSchema.parseExtension(reader, findExtensionByNumber, extensionRegistry, extensions);
                    return true;
                }
                return unknownFieldSchema.mergeOneFieldFrom(unknownFields, reader);
            }
            return reader.skipField();
        }
        int fieldNumber = 0;
        Object fdExt = null;
        ByteString fdMsg = null;
        while (true) {
            if (reader.getFieldNumber() == Integer.MAX_VALUE) {
                break;
            }
            tag = reader.getTag();
            if (tag == 16) {
                fieldNumber = reader.readInt32();
                fdExt = extensionSchema.findExtensionByNumber(extensionRegistry, defaultInstance, fieldNumber);
            } else if (tag == 26) {
                if (fdExt != null) {
                    extensionSchema.parseExtension(reader, fdExt, extensionRegistry, extensions);
                } else {
                    fdMsg = reader.readBytes();
                }
            } else {
                // skipField returns false at the end-group tag, which ends the item loop so the
                // closing tag can be checked.
                if (!reader.skipField()) {
                    break;
                }
            }
        }
        if (reader.getTag() != 12) {
            throw InvalidProtocolBufferException.invalidEndTag();
        }
        if (fdMsg != null) {
            if (fdExt != null) {
                extensionSchema.parseExtensionFromBytes(fdMsg, fdExt, extensionRegistry, extensions);
            } else {
                unknownFieldSchema.addLengthDelimited(unknownFields, fieldNumber, fdMsg);
            }
        }
        return true;
    }

    /**
     * Multiplies by 53 before adding the extensions' hash, mixing in only the parts that equals
     * compares.
     */
    @Override
    public int hashCode(T message)
    {
        int hashCode = unknownFieldSchema.getFromMessage(message).hashCode();
        if (hasExtensions) {
            return (hashCode * 53) + extensionSchema.getExtensions(message).hashCode();
        }
        return hashCode;
    }

    /**
     * Creates the message by calling i() on a builder taken from defaultInstance.
     */
    @Override
    public T newInstance()
    {
        return (T) ((GeneratedMessageLite.Builder) defaultInstance.toBuilder()).i();
    }
}
