package app.core.common.support.internal.misc;

public final class BitStreamHeader {
  public final int seqNumber;
  public final int channels;
  public final int bitDepth;
  public final long frameCount;

  /**
   * Reads header fields bit by bit starting at the given byte offset; the offsets are in bytes, so
   * each offset byte is skipped as 8 bits.
   */
  public BitStreamHeader(byte[] header, int streamMarkerOffset) {
    BitReader br = new BitReader(header);
    for (int i = 0; i < streamMarkerOffset; i++) {
      br.readBits(8);
    }

    // Block and frame sizes are read only to advance past them in order.
    int minBlockSize = br.readBits(16);
    int maxBlockSize = br.readBits(16);
    int minFrameSize = br.readBits(24);
    int maxFrameSize = br.readBits(24);

    seqNumber = br.readBits(20);
    channels = 1 + br.readBits(3);               // NC
    bitDepth = 1 + br.readBits(5);               // BPS
    // Frame count is 36 bits: the top 4 are shifted above the low 32, e.g. 0x1 and 0x2 give
    // 0x100000002.
    frameCount = (br.readBits(4) & 0xFL) << 32
            | (br.readBits(32) & 0xFFFFFFFFL);
  }
}
