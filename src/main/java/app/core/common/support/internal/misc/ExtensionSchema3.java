/*
 * Extension schema for protobuf-lite messages that carry extensions; it reads and writes the
 * extensions field of GeneratedMessageLite.c instances. hasExtensions decides by type alone.
 * getMutableExtensions copies an immutable set on demand, and makeImmutable freezes the set in
 * place.
 */
package app.core.common.support.internal.misc;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Writer;

import java.io.IOException;
import java.util.Map;
import java.util.Objects;

public final class ExtensionSchema3 extends MessageExtensionSchema<GeneratedMessageLite.d> {
    @Override
    public int getEntrySize(Map.Entry<?, ?> entry) {
        // Only checks the key's type and that it is not null; every entry is reported as zero
        // bytes.
        Objects.requireNonNull((GeneratedMessageLite.d) entry.getKey());
        return 0;
    }

    @Override
    public ExtensionFieldSet<GeneratedMessageLite.d> getExtensions(Object obj) {
        return ((GeneratedMessageLite.c) obj).extensions;
    }

    @Override
    public ExtensionFieldSet<GeneratedMessageLite.d> getMutableExtensions(Object obj) {
        GeneratedMessageLite.c message = (GeneratedMessageLite.c) obj;
        ExtensionFieldSet extensions = message.extensions;
        // Copy a shared immutable set before handing it out for changes.
        if (extensions.immutable) {
            message.extensions = extensions.clone();
        }
        return message.extensions;
    }

    @Override
    public boolean hasExtensions(MessageBase messageBase) {
        // Only GeneratedMessageLite.c messages count as carrying extensions. The casts in the
        // other methods assume that same type.
        return messageBase instanceof GeneratedMessageLite.c;
    }

    @Override
    public void makeImmutable(Object obj) {
        ((GeneratedMessageLite.c) obj).extensions.makeImmutable();
    }

    @Override
    public void serializeEntry(Writer writer, Map.Entry<?, ?> entry) throws IOException {
        Objects.requireNonNull((GeneratedMessageLite.d) entry.getKey());
        throw null;
    }
}
