package app.core.common.support.internal.misc;

import java.io.IOException;
import java.util.Arrays;

/**
 * Extracts contiguous packets from Ogg pages.
 */
public final class OggPacketReader {

  public final OggPage pageHeader = new OggPage();
  // Room for 255 segments of up to 255 bytes each, with an empty limit.
  public final ParsableBytes payload = new ParsableBytes(new byte[65025], 0);

  /**
   * -1 means the next read starts a new page; otherwise this is the segment where the next packet
   * starts.
   */
  public int packetStart = -1;
  public boolean packetIncomplete;
  public int segmentIndex;

  /**
   * Attempts to extract the next packet by reading Ogg pages contained in {@code input}.
   *
   * @param input The {@link MediaInput} to read Ogg pages from.
   * @return Whether a full packet was extracted.
   */
  public boolean readPacket(MediaInput input) throws IOException, InterruptedException {
    Checks.checkArgument(input != null);

    // The flag is true after a packet was returned, so that packet's payload is cleared before
    // gathering the next one.
    if (packetIncomplete) {
      packetIncomplete = false;
      payload.reset();
    }

    while (!packetIncomplete) {
      if (packetStart < 0) {
        // We're at the start of the packet.
        if (!pageHeader.populate(input, true)) {
          return false;
        }
        int segmentIndex = 0;
        int size = 0;
        if ((pageHeader.type & 0x01) == 0x01 && payload.limit == 0) {
          // A page that continues a packet is skipped when no packet data has been read yet.
          size += readPacketLength(segmentIndex);
          // Reading starts after the continued segments; lace values 255 and 10 skip 265 bytes and
          // start at segment 2.
          segmentIndex += this.segmentIndex;
        }
        input.skipFully(size + pageHeader.headerSize);
        packetStart = segmentIndex;
      }

      int packageLength = readPacketLength(packetStart);
      int packetEnd = packetStart + this.segmentIndex;
      if (packageLength > 0) {
        // The payload array grows when a packet needs more than the space it already has.
        if (payload.data.length < payload.limit + packageLength) {
          payload.data = Arrays.copyOf(payload.data, payload.limit + packageLength);
        }
        input.readFullyOrEnd(payload.data, payload.limit, packageLength, false);
        payload.setLimit(payload.limit + packageLength);
        // A final lace value of 255 means the packet goes on in the next page, so the loop keeps
        // reading.
        packetIncomplete = pageHeader.laceValues[packetEnd - 1] != 0xFF;
      }
      packetStart = packetEnd == pageHeader.pageSegmentCount ? -1 : packetEnd;
    }
    return true;
  }

  /**
   * Returns the length of the packet that starts at {@code startSegmentIndex}.
   *
   * @param startSegmentIndex Index of the segment where the packet starts.
   * @return The packet length.
   */
  public final int readPacketLength(int startSegmentIndex) {
    segmentIndex = 0;
    int length = 0;
    // Sums lace values up to the first one below 255 or the page end, leaving the segment count in
    // segmentIndex; 255, 255, 7 gives 517 and 3.
    while (segmentIndex + startSegmentIndex < pageHeader.pageSegmentCount) {
      int segmentLength = pageHeader.laceValues[segmentIndex + startSegmentIndex];
      length += segmentLength;
      segmentIndex++;
      if (segmentLength != 255) {
        // This is the last segment of the packet.
        break;
      }
    }
    return length;
  }
}
