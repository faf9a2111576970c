/*
 * Tags data to a fixed size with a tag generator and checks given tags against freshly computed
 * ones. transform returns the tag, and initialize throws when a tag does not match.
 */
package app.core.common.support.internal.misc;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;

public class MacWrapper implements CipherStep {

    public final TagGenerator mac;

    public final int tagSize;

    public MacWrapper(TagGenerator mac, int tagSize) throws GeneralSecurityException {
        this.mac = mac;
        this.tagSize = tagSize;
        // Sizes under 10 are refused. For example, 8 throws and 10 passes.
        if (tagSize < 10) {
            throw new InvalidAlgorithmParameterException("tag size too small, need at least 10 bytes");
        }

        // A trial tag over empty input, so any GeneralSecurityException the generator raises for
        // this size leaves the constructor.
        mac.compute(new byte[0], tagSize);
    }

    @Override
    public void initialize(byte[] callback, byte[] fieldType) throws GeneralSecurityException {
        // Recomputes the tag over the data and compares it with the given tag
        if (!ArrayDecoders.bytesEqual(mac.compute(fieldType, tagSize), callback)) {
            throw new GeneralSecurityException("invalid MAC");
        }
    }

    @Override
    public byte[] transform(byte[] field) throws GeneralSecurityException {
        byte[] localResult = mac.compute(field, tagSize);
        return localResult;
    }
}
