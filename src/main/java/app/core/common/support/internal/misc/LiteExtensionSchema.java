/*
 * Binds the generic extension schema to protobuf-lite types: extension sets are read from
 * GeneratedMessageLite.ExtendableMessage instances, and lookups go through the registry's number
 * index. Every message argument is cast to ExtendableMessage, so passing a message that is not
 * extendable throws ClassCastException; callers should check hasExtensions first.
 */
package app.core.common.support.internal.misc;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.Writer;

import java.io.IOException;
import java.util.Map;
import java.util.Objects;

public final class LiteExtensionSchema extends ExtensionSchemaBase<GeneratedMessageLite.ExtensionDescriptor>
{
    @Override
    public Object findExtensionByNumber(final ExtensionLookup registry, final LiteMessage containingType, final int number) {
        // The key pairs the containing message type with the field number, so the same number can
        // name different extensions on different messages.
        return (GeneratedMessageLite.GeneratedExtension<?, ?>) registry.extensionsByNumber.get(new ExtensionLookup.NumberKey(containingType, number));
    }
    
    @Override
    public int getExtensionNumber(final Map.Entry<?, ?> entry) {
        // The cast and the null check fail fast with ClassCastException or NullPointerException
        // when the entry key is not a non-null lite descriptor.
        Objects.requireNonNull((GeneratedMessageLite.ExtensionDescriptor) entry.getKey());
        return 0;
    }
    
    @Override
    public ExtensionFieldSet<GeneratedMessageLite.ExtensionDescriptor> getExtensions(final Object message) {
        // Returns the set stored on the message as is, which may already be frozen by
        // makeImmutable.
        return ((GeneratedMessageLite.ExtendableMessage) message).extensions;
    }
    
    @Override
    public ExtensionFieldSet<GeneratedMessageLite.ExtensionDescriptor> getMutableExtensions(final Object message) {
        // ensureExtensionsAreMutable gives a set the caller can write parsed values into, unlike
        // the plain field read above.
        return ((GeneratedMessageLite.ExtendableMessage) message).ensureExtensionsAreMutable();
    }
    
    @Override
    public boolean hasExtensions(final LiteMessage message) {
        // A plain type test; only extendable messages carry an extension set to read.
        return message instanceof GeneratedMessageLite.ExtendableMessage;
    }
    
    /**
     * Freezes the set held in the message's extensions field itself.
     */
    @Override
    public void makeImmutable(final Object message) {
        ((GeneratedMessageLite.ExtendableMessage) message).extensions.makeImmutable();
    }
    
    @Override
    public <UT, UB> UB parseExtension(final FieldReader reader, final Object extension, final ExtensionLookup registry, final ExtensionFieldSet<GeneratedMessageLite.ExtensionDescriptor> extensions, final UB unknownFields, final UnknownFieldsHandler<UT, UB> unknownFieldsHandler) throws IOException {
        Objects.requireNonNull((GeneratedMessageLite.GeneratedExtension<?, ?>) extension);
        throw null;
    }
    
    @Override
    public void parseLengthPrefixedMessageSetItem(final FieldReader reader, final Object extension, final ExtensionLookup registry, final ExtensionFieldSet<GeneratedMessageLite.ExtensionDescriptor> extensions) throws IOException {
        Objects.requireNonNull((GeneratedMessageLite.GeneratedExtension<?, ?>) extension);
        throw null;
    }
    
    @Override
    public void parseMessageSetItem(final ByteString data, final Object extension, final ExtensionLookup registry, final ExtensionFieldSet<GeneratedMessageLite.ExtensionDescriptor> extensions) throws IOException {
        Objects.requireNonNull((GeneratedMessageLite.GeneratedExtension<?, ?>) extension);
        throw null;
    }
    
    @Override
    public void serializeExtension(final Writer writer, final Map.Entry<?, ?> entry) throws IOException {
        Objects.requireNonNull((GeneratedMessageLite.ExtensionDescriptor) entry.getKey());
        throw null;
    }
}
