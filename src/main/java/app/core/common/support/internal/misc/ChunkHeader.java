package app.core.common.support.internal.misc;

import java.io.IOException;

/** Header of a chunk: an int type followed by an unsigned int size. */
public final class ChunkHeader {
    public final int type;
    public final long size;

    public ChunkHeader(int type, long size) {
        this.type = type;
        this.size = size;
    }

    public static ChunkHeader readHeader(ByteStreamReader reader, ParsableBytes p) throws IOException, InterruptedException {
        // The header is always 8 bytes: 4 for the type and 4 for the size.
        reader.readFully(p.data, 0, 8, false);
        // Reset so both reads start at the bytes just filled.
        p.setPosition(0);
        int type = p.readInt();
        // Read unsigned, so the size ranges from 0 to 4294967295 and needs a long.
        long size = p.readUnsignedInt();
        return new ChunkHeader(type, size);
    }
}
