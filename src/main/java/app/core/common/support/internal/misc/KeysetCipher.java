/*
 * Envelope encryption: each encrypt call makes a fresh key of the keyset handle's type, wraps that
 * key with the given primitive and encrypts the payload under it. The output is a four-byte
 * big-endian length of the wrapped key, then the wrapped key, then the payload ciphertext. decrypt
 * reads the same layout back, unwraps the key with the primitive and decrypts the rest with a
 * cipher rebuilt from it.
 */
package app.core.common.support.internal.misc;

import com.google.crypto.tink.shaded.protobuf.ByteString;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;

public final class KeysetCipher implements SymmetricCipher {


    public final b23 keysetHandle;
    public final SymmetricCipher primitive;

    public final static byte[] EMPTY_ARRAY = new byte[0];

    public KeysetCipher(b23 keysetHandle, SymmetricCipher primitive) {
        this.keysetHandle = keysetHandle;
        this.primitive = primitive;
    }

    @Override
    public byte[] encrypt(final byte[] plaintext, final byte[] associatedData)
            throws GeneralSecurityException {
        // Generate a fresh data encryption key from the key template and encrypt it with the
        // wrapped primitive; the payload is encrypted with the new key.
        w33 aeadKeyTemplate;
        // Key creation runs under the c03 class lock and fails with GeneralSecurityException when
        // c03.d does not mark the type returned by C() as allowed for new keys.
        synchronized (c03.class) {
            pz2 keyManager = c03.b(keysetHandle.C()).b();
            if (!c03.d.get(keysetHandle.C()).booleanValue()) {
                throw new GeneralSecurityException("newKey-operation not permitted for key type " + keysetHandle.C());
            }
            ByteString keyFormat = keysetHandle.D();
            aeadKeyTemplate = ((qz2) keyManager).b(keyFormat);
        }
        byte[] keyBytes = aeadKeyTemplate.f();
        // The key is wrapped with empty associated data; decrypt unwraps with the same
        // EMPTY_ARRAY, and any other value on either side would make the two disagree.
        byte[] encryptedKeyset = primitive.encrypt(keyBytes, EMPTY_ARRAY);
        SymmetricCipher KmsEnvelopeAead = c03.c(keysetHandle.C(),
                ByteString.copyFrom(keyBytes),
                SymmetricCipher.class);
        byte[] ciphertext = KmsEnvelopeAead.encrypt(plaintext, associatedData);
        // E.g. a 60-byte wrapped key and a 100-byte ciphertext give 164 bytes, starting 00 00 00
        // 3C.
        return ByteBuffer
                .allocate(encryptedKeyset.length + 4 + ciphertext.length)
                .putInt(encryptedKeyset.length)
                .put(encryptedKeyset)
                .put(ciphertext)
                .array();
    }




    @Override
    public byte[] decrypt(final byte[] ciphertext, final byte[] associatedData)
            throws GeneralSecurityException {

            byte[] decryptedKeyset;
            try {
                ByteBuffer input = ByteBuffer.wrap(ciphertext);

                int encryptedKeysetSize = input.getInt();
                // Rejects a zero, negative or oversized length before allocating; e.g. for 50
                // input bytes, any length above 46 is refused.
                if (encryptedKeysetSize <= 0 || encryptedKeysetSize > ciphertext.length - 4) {
                    throw new GeneralSecurityException("invalid ciphertext");
                }
                byte[] encryptedKeyset = new byte[encryptedKeysetSize];
                input.get(encryptedKeyset, 0, encryptedKeysetSize);
                byte[] encryptedData = new byte[input.remaining()];
                input.get(encryptedData, 0, input.remaining());
                decryptedKeyset = primitive.decrypt(encryptedKeyset, EMPTY_ARRAY);
                // Use decrypted DEK (data encryption key) to decrypt the payload.
                SymmetricCipher kmsEnvelopeAead =
                        c03.c(
                                this.keysetHandle.C(),
                                ByteString.copyFrom(decryptedKeyset),
                                SymmetricCipher.class);
                return kmsEnvelopeAead.decrypt(encryptedData, associatedData);
            } catch (IndexOutOfBoundsException | BufferUnderflowException | NegativeArraySizeException e) {
                throw new GeneralSecurityException("invalid ciphertext", e);
            }

    }
}
