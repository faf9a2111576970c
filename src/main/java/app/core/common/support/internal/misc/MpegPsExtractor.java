/*
 * Gives a binary seeker a timestamp reader for MPEG program streams. For each probe, PsSeeker
 * peeks up to 20000 bytes at the current input position and walks the pack headers. It reads each
 * pack's SCR through PsTimestampParser, maps it with the PtsAdjuster and compares it with the
 * target. From that it decides whether to stop, seek back to an earlier pack, or report how far
 * the search may move.
 */
package app.core.common.support.internal.misc;

import java.io.IOException;

/**
 * Seeks in an MPEG-2 program stream by a binary search over pack timestamps.
 */
public final class MpegPsExtractor extends BinarySeeker {

  /**
   * Creates a new seeker for PS streams.
   *
   * @param mpegDurationUs Duration of the stream.
   * @param inputLength Length of the underlying input stream.
   */
  public MpegPsExtractor(PtsAdjuster ptsTimestampAdjuster, long mpegDurationUs,
      long inputLength) {
    super(new BinarySeeker.IdleSeekHandler(), new PsSeeker(ptsTimestampAdjuster),
        mpegDurationUs,
        0, mpegDurationUs + 1,
        0, inputLength,
        188, 1000);
  }

  public static final class PsSeeker
      implements BinarySeeker.SeekTimestampReader {

    public final PtsAdjuster timestampAdjuster;
    public final ParsableBytes packetBuffer;

    public PsSeeker(PtsAdjuster timestampAdjuster) {
      this.timestampAdjuster = timestampAdjuster;
      packetBuffer = new ParsableBytes(20000);
    }

    @Override
    public BinarySeeker.SeekResult readTimestamp(
        MediaInput input, long targetTimestamp, BinarySeeker.SeekParams seekParams) throws IOException,
        InterruptedException {
      long inputPosition = input.position;
      // Trim if buffersize exceeds bytes left in input.
      int bufferSize = (int) Math.min(20000L, input.length - inputPosition);
      // The buffer size is capped by the bytes left in the input; for example, 5000 bytes left
      // gives a 5000-byte peek.
      packetBuffer.reserve(bufferSize);
      input.peekFully(packetBuffer.data, 0, bufferSize, false);
      // -9223372036854775807L marks an unset timestamp.
      long result = -9223372036854775807L;
      int lastStartCodePosition = -1;
      int lastPacketEndPosition = -1;
      // Four bytes are needed to compare a start code, so fewer ends the scan.
      while (packetBuffer.bytesLeft() >= 4) {
        // 442 (0x1BA) is the pack start code.
        if (readBigEndianInt(packetBuffer.data, packetBuffer.position)
            != 442) {
          // next pack start code not found
          packetBuffer.skipBytes(1);
          continue;
        }
        packetBuffer.skipBytes(4); // Skip pack start code
        long pts = PsTimestampParser.parseScrTimestamp(packetBuffer);
        if (pts != -9223372036854775807L) {
          long ptsUs = timestampAdjuster.adjustTimestamp(pts);
          // If the first timestamp found already passes the target, the target lies before this
          // window and is reported with code -1. After an earlier timestamp, the seek goes to the
          // position recorded after that earlier pack's timestamp.
          if (ptsUs > targetTimestamp) {
            if (result == -9223372036854775807L) {
              return new BinarySeeker.SeekResult(-1, ptsUs, inputPosition);
            } else {
              return BinarySeeker.SeekResult.seekTo(inputPosition + lastStartCodePosition);
            }
          } else if (ptsUs + 100000L > targetTimestamp) {
                // A timestamp less than 100000 µs below the target counts as a hit. For example,
                // target 5000000 and pack 4950000 seek to the current buffer position.
                return BinarySeeker.SeekResult.seekTo(inputPosition + packetBuffer.position);
          }
          result = ptsUs;
          lastStartCodePosition = packetBuffer.position;
        }
        // Skip rest of the PS packet.
        int startCodeLimit = packetBuffer.limit;
        skipPacket:
        {
          // Each failed length check jumps to the buffer limit, which also ends the outer loop.
          // Ten bytes cover the nine skipped bytes plus the byte whose low three bits give the
          // stuffing length.
          if (packetBuffer.bytesLeft() < 10) {
            packetBuffer.setPosition(startCodeLimit);
            break skipPacket;
          }
          packetBuffer.skipBytes(9);
          int stuffingLength = packetBuffer.readUnsignedByte() & 0x07;
          if (packetBuffer.bytesLeft() < stuffingLength) {
            packetBuffer.setPosition(startCodeLimit);
            break skipPacket;
          }
          packetBuffer.skipBytes(stuffingLength);
          if (packetBuffer.bytesLeft() < 4) {
            packetBuffer.setPosition(startCodeLimit);
            break skipPacket;
          }
          // System Header (start code 443, 0x1BB).
          if (readBigEndianInt(packetBuffer.data, packetBuffer.position)
                  == 443) {
            packetBuffer.skipBytes(4); // Skip start code
            int systemHeaderLength = packetBuffer.readUnsignedShort();
            if (packetBuffer.bytesLeft() < systemHeaderLength) {
              packetBuffer.setPosition(startCodeLimit);
              break skipPacket;
            }
            packetBuffer.skipBytes(systemHeaderLength);
          }
          // PES packets: stop at a pack start code, code 441 (0x1B9) or a missing 0x000001 prefix.
          while (packetBuffer.bytesLeft() >= 4) {
            int startCode = readBigEndianInt(packetBuffer.data, packetBuffer.position);
            // The last test, startCode >>> 8 != 1, is true when the first three bytes are not 00
            // 00 01.
            if (startCode == 442 || startCode == 441
                    || startCode >>> 8 != 1) {
              break;
            }
            packetBuffer.skipBytes(4);
            if (packetBuffer.bytesLeft() < 2) {
              packetBuffer.setPosition(startCodeLimit);
              break;
            }
            int pesPacketLength = packetBuffer.readUnsignedShort();
            // The jump is clamped to the limit, so a length that runs past the peeked data cannot
            // move beyond it.
            packetBuffer.setPosition(Math.min(packetBuffer.limit,
                    packetBuffer.position + pesPacketLength));
          }
        }
        lastPacketEndPosition = packetBuffer.position;
      }
      // When every timestamp seen was at least 100 ms before the target, code -2 reports the last
      // one together with the end of the last parsed packet.
      return result != -9223372036854775807L
              ? new BinarySeeker.SeekResult(-2, result,
              inputPosition + lastPacketEndPosition)
              : BinarySeeker.SeekResult.NO_TIMESTAMP;
    }
  }

  /**
   * For example, bytes 00 00 01 BA give 0x000001BA, which is 442; four readable bytes are needed
   * from position.
   */
  public static int readBigEndianInt(byte[] data, int position) {
    return (data[position] & 0xFF) << 24 | (data[position + 1] & 0xFF) << 16
            | (data[position + 2] & 0xFF) << 8 | (data[position + 3] & 0xFF);
  }
}
