/*
 * Encrypts and decrypts byte arrays with associated data; KeysetCipher uses it both to wrap keys
 * and to encrypt payloads.
 */
package app.core.common.support.internal.misc;

import java.security.GeneralSecurityException;

public interface SymmetricCipher {
    byte[] encrypt(final byte[] plaintext, final byte[] associatedData) throws GeneralSecurityException;

    byte[] decrypt(final byte[] ciphertext, final byte[] associatedData) throws GeneralSecurityException;
}
