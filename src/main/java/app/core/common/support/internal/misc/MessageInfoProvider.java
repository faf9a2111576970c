/*
 * Supplies a message's initialization state, its schema info and its protobuf syntax.
 */
package app.core.common.support.internal.misc;

import com.google.crypto.tink.shaded.protobuf.ProtoSyntax;

public interface MessageInfoProvider {
    boolean isInitialized();

    ProtoMessageInfo getMessageInfo();

    ProtoSyntax getSyntax();
}
