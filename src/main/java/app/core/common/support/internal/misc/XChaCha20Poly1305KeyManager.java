/*
 * Key manager for XChaCha20-Poly1305 keys, identified by the type URL it reports. Stored keys are
 * parsed as VersionedKeyValue and must pass validateKey: version 0 and a 32-byte key. The factory
 * given to the superclass turns a key into a SymmetricCipher by wrapping its raw bytes in
 * XChaCha20Poly1305Cipher. keyFormat supplies the factory that makes new keys from 32 random bytes
 * at version 0.
 */
package app.core.common.support.internal.misc;

import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import java.security.GeneralSecurityException;
import java.util.Objects;

public class XChaCha20Poly1305KeyManager extends ActivityLauncher {

    public XChaCha20Poly1305KeyManager() {
        super(VersionedKeyValue.class, new ActivityLauncher.PrimitiveFactory(SymmetricCipher.class) {
            @Override
            public Object getPrimitive(Object key) throws GeneralSecurityException {
                VersionedKeyValue versionedKeyValue = (VersionedKeyValue) key;
                // toByteArray gives the cipher its own copy of the key bytes.
                return new XChaCha20Poly1305Cipher(versionedKeyValue.getKeyValue().toByteArray());
            }
        });
    }

    @Override
    public String getTypeUrl() {
        return "type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key";
    }

    @Override
    public KeyData.KeyMaterialType keyMaterialType() {
        return KeyData.KeyMaterialType.SYMMETRIC;
    }

    @Override
    public VersionedKeyValue parseKey(ByteString byteString) throws InvalidProtocolBufferException {
        return VersionedKeyValue.parseFrom(byteString, ExtensionRegistry2.getEmptyRegistry());
    }

    @Override
    public void validateKey(MessageAccessor key) throws GeneralSecurityException {
        VersionedKeyValue versionedKeyValue = (VersionedKeyValue) key;
        // The version is checked against 0 before the length check.
        KeyVersionChecker.validateVersion(versionedKeyValue.getVersion(), 0);
        // A 256-bit key is exactly 32 bytes; a 16-byte key, for example, is rejected here.
        if (versionedKeyValue.getKeyValue().size() != 32) {
            throw new GeneralSecurityException("invalid XChaCha20Poly1305Key: incorrect key length");
        }
    }

    @Override
    public ActivityLauncher.KeyFactory<XChaCha20Poly1305KeyFormat, VersionedKeyValue> keyFormat() {
        return new ActivityLauncher.KeyFactory(XChaCha20Poly1305KeyFormat.class) {
            @Override
            public void validateKeyFormat(MessageAccessor keyFormat) throws GeneralSecurityException {
            }

            @Override
            public MessageAccessor parseKeyFormat(ByteString byteString) throws InvalidProtocolBufferException {
                // Key formats are parsed with the empty extension registry, the same as stored
                // keys.
                return XChaCha20Poly1305KeyFormat.parseFrom(byteString, ExtensionRegistry2.getEmptyRegistry());
            }

            @Override
            public VersionedKeyValue createKey(MessageAccessor keyFormat) throws GeneralSecurityException {
                // New keys are version 0 with 32 bytes from Randomness.randBytes, which is what
                // validateKey accepts.
                GeneratedMessageLite.a builder = VersionedKeyValue.newBuilder();
                Objects.requireNonNull(XChaCha20Poly1305KeyManager.this);
                builder.j();
                VersionedKeyValue.setVersion((VersionedKeyValue) builder.d, 0);
                ByteString copyFrom = ByteString.copyFrom(Randomness.randBytes(32));
                builder.j();
                VersionedKeyValue.setKeyValue((VersionedKeyValue) builder.d, copyFrom);
                return (VersionedKeyValue) builder.h();
            }
        };
    }
}
