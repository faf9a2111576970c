/*
 * Encrypts and decrypts byte arrays; each call also takes an extra aad array.
 */
package app.core.common.support.internal.misc;

import java.security.GeneralSecurityException;

public interface BytesCipher {
    byte[] encrypt(byte[] plaintext, byte[] aad) throws GeneralSecurityException;
    byte[] decrypt(byte[] ciphertext, byte[] aad) throws GeneralSecurityException;
}
