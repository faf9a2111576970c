/*
 * Owns a single ParsableByteBuffer, constructed with 10 and kept in a final field.
 */
package app.core.common.support.internal.misc;

public final class ScratchBufferHolder {
    public final ParsableByteBuffer scratchBuffer;

    public ScratchBufferHolder() {
        scratchBuffer = new ParsableByteBuffer(10);
    }
}
