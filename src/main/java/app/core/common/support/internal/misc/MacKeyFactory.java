/*
 * Supplies MacKeyBase with a ChaCha20Engine for each key and starting counter it asks for.
 */
package app.core.common.support.internal.misc;

import java.security.InvalidKeyException;

public final class MacKeyFactory extends MacKeyBase {
    @Override
    public ChaCha20Base createKey(byte[] key, int initialCounter) throws InvalidKeyException {
        return new ChaCha20Engine(key, initialCounter);
    }

    /**
     * The base class keeps the key and may reject it with InvalidKeyException.
     */
    public MacKeyFactory(byte[] key) throws InvalidKeyException {
        super(key);
    }
}
