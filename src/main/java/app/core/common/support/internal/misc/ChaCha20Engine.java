/*
 * Builds the ChaCha20 block state for a 12-byte nonce on top of ChaCha20Base, which holds the key.
 * createInitialState accepts exactly three nonce ints and fills 16 words: the leading words from
 * setSigmaAndKey, word 12 the counter, and words 13 to 15 the nonce.
 */
package app.core.common.support.internal.misc;

import java.security.InvalidKeyException;

public class ChaCha20Engine extends ChaCha20Base {
    public ChaCha20Engine(byte[] key, int initialCounter) throws InvalidKeyException {
        super(key, initialCounter);
    }

    @Override
    public int nonceSizeInBytes() {
        return 12;
    }

    @Override
    public int[] createInitialState(int[] nonce, int counter) {
        if (nonce.length != 3) {
            throw new IllegalArgumentException(String.format("ChaCha20 uses 96-bit nonces, but got a %d-bit nonce", nonce.length * 32));
        } else {
            int[] state = new int[16];
            setSigmaAndKey(state, this.key);
            state[12] = counter;
            System.arraycopy(nonce, 0, state, 13, nonce.length);
            return state;
        }
    }
}
