/*
 * Cipher stage contract: initialize with a token and a secret, transform payload bytes; both may
 * throw GeneralSecurityException.
 */
package app.core.common.support.internal.misc;

import java.security.GeneralSecurityException;

public interface CipherStep {

  byte[] transform(byte[] payload) throws GeneralSecurityException;

  void initialize(byte[] token, byte[] secret)
      throws GeneralSecurityException;
}
