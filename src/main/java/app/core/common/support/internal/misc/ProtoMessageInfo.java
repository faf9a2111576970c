/*
 * Describes a message for the shaded protobuf runtime. It keeps the default instance, an info
 * string and an object table, and decodes a flags integer from the start of the info string. Bit 1
 * of the flags chooses proto2 over proto3, and bit 2 marks message-set wire format.
 */
package app.core.common.support.internal.misc;

import com.google.crypto.tink.shaded.protobuf.ProtoSyntax;

public final class ProtoMessageInfo implements MessageInfoProvider {
    public final MessageAccessor defaultInstance;
    public final String info;
    public final Object[] objects;
    public final int flags;

    public ProtoMessageInfo(MessageAccessor messageLite, String info, Object[] objects) {
        this.defaultInstance = messageLite;
        this.info = info;
        this.objects = objects;
        // An empty info string throws StringIndexOutOfBoundsException here.
        char first = info.charAt(0);
        if (first < 55296) {
            // A single char below 0xD800 is the whole value. For example, 3 gives proto2 syntax
            // with message-set format.
            this.flags = first;
            return;
        }
        // values of 0xD800 and above continue in the following chars, 13 bits each
        int value = first & 8191;
        int shift = 13;
        int index = 1;
        while (true) {
            int next = index + 1;
            char current = info.charAt(index);
            if (current >= 55296) {
                value |= (current & 8191) << shift;
                shift += 13;
                index = next;
            } else {
                // The first char below 0xD800 ends the value. For example, 0xD805 followed by 2
                // gives 5 | (2<<13) = 16389.
                this.flags = value | (current << shift);
                return;
            }
        }
    }

    @Override
    public boolean isMessageSetWireFormat() {
        return (this.flags & 2) == 2;
    }

    @Override
    public MessageAccessor getDefaultInstance() {
        return this.defaultInstance;
    }

    @Override
    public ProtoSyntax getSyntax() {
        return (this.flags & 1) == 1 ? ProtoSyntax.PROTO2 : ProtoSyntax.PROTO3;
    }
}
