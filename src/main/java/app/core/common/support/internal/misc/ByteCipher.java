/*
 * Two-way byte-array transform: both encrypt and decrypt may fail with GeneralSecurityException.
 */
package app.core.common.support.internal.misc;

import java.security.GeneralSecurityException;

public interface ByteCipher {
    byte[] encrypt(byte[] data) throws GeneralSecurityException;

    byte[] decrypt(byte[] data) throws GeneralSecurityException;
}
