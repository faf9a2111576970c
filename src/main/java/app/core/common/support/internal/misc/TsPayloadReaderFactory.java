/*
 * Picks a payload reader for each elementary stream type found in a transport stream, and builds
 * the closed caption formats passed to video readers. create returns null for unknown types and
 * for types switched off by flags. parseCaptionServiceFormats walks the descriptor bytes for
 * caption service descriptors, falling back to a single default CEA-608 format. hasFlag tests bits
 * of the value given at construction.
 */
package app.core.common.support.internal.misc;

import android.util.SparseArray;

import com.google.android.exoplayer2.Format;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Default implementation for {@link SegmentParser.Factory}.
 */
public final class TsPayloadReaderFactory implements SegmentParser.Factory {

  /**
   * Default caption list: one CEA-608 text format, used when flag 32 is set or no caption service
   * descriptor is found.
   */
  public final List<Format> closedCaptionFormats;
  public final int flags;

  /**
   * @param flags Bit flags that disable or alter individual readers.
   */
  public TsPayloadReaderFactory(int flags) {
    List<Format> defaultFormats = Collections.singletonList(
        Format.createTextSampleFormat(null, "application/cea-608", 0, null, null));
    this.flags = flags;
    this.closedCaptionFormats = defaultFormats;
  }

  /**
   * Returns a new empty map each time; this factory adds no initial readers.
   */
  public SparseArray<SegmentParser> createInitialPayloadReaderMap() {
    return new SparseArray<>();
  }

  @Override
  public SegmentParser create(int streamType, SegmentParser.TrackDescriptor descriptor) {
    // Stream type values as signaled in the program map table.
    switch (streamType) {
      case 2:
        // Caption formats are parsed from this stream's own descriptor on each call.
        return new PesReader(new H262Reader(new UserDataReader(parseCaptionServiceFormats(descriptor))));
      case 3:
      case 4:
        return new PesReader(new MpegAudioReader(descriptor.name));
      case 15:
        // Flag bit 2 disables both this case and case 17; bit 4 disables case 27 and bit 16
        // disables case 134.
        return hasFlag(2) ? null : new PesReader(new AdtsReader(false, descriptor.name));
      case 17:
        return hasFlag(2) ? null : new PesReader(new LatmReader(descriptor.name));
      case 21:
        return new PesReader(new Id3Reader());
      case 27:
        // Bits 1 and 8 are not disabling flags here; they are passed into H264Reader as its two
        // boolean options.
        return hasFlag(4) ? null : new PesReader(
            new H264Reader(
                new SeiReader(parseCaptionServiceFormats(descriptor)),
                hasFlag(1),
                hasFlag(8)
            ));
      case 36:
        return new PesReader(new H265Reader(new SeiReader(parseCaptionServiceFormats(descriptor))));
      case 89:
        return new PesReader(new DvbSubtitleReader(descriptor.descriptors));
      case 129:
      case 135:
        return new PesReader(new Ac3Reader(descriptor.name));
      case 130:
      case 138:
        return new PesReader(new DtsReader(descriptor.name));
      case 134:
        return hasFlag(16) ? null : new SectionReader(new Scte35Track());
      default:
        return null;
    }
  }

  /**
   * Returns either the default list or the formats of the last caption service descriptor found; a
   * later such descriptor replaces the list from an earlier one.
   */
  public final List<Format> parseCaptionServiceFormats(SegmentParser.TrackDescriptor descriptor) {
    if (hasFlag(32)) {
      // Ignore any caption service descriptors and just inject the default caption service formats.
      return closedCaptionFormats;
    }
    // Read formats from the caption service descriptors.
    byte[] data = descriptor.payload;
    // Each descriptor is a tag byte, a length byte, then that many body bytes. The loop reads the
    // two header bytes and always jumps to the end position, so unknown tags are skipped whole.
    int limit = data.length;
    List<Format> formats = closedCaptionFormats;
    int position = 0;
    while (limit - position > 0) {
      int descriptorTag = data[position++] & 0xFF;
      int descriptorLength = data[position++] & 0xFF;
      int descriptorEndPosition = position + descriptorLength;
      if (descriptorTag == 0x86 /* caption_service_descriptor */) {
        // The format of the caption service descriptor is:
        // 1     number_of_services (low 5 bits)
        // ----- begin loop -----
        // 3     language_code
        // 1     caption type (bit 7 digital_cc, low 6 bits channel)
        // 1     flags (bit 6 easy_reader)
        // 1     reserved -- ignore
        List<Format> serviceFormats = new ArrayList<>();
        formats = serviceFormats;
        // Only the low 5 bits count, so there are at most 31 services; for example, a byte of 0xE2
        // gives 2.
        int numberOfServices = data[position++] & 0xFF & 0x1F;
        for (int i = 0; i < numberOfServices; i++) {
          // Three bytes are read as the language code.
          String language = new String(data, position, 3, Charset.forName("UTF-8"));
          position += 3;
          int captionTypeByte = data[position++] & 0xFF;
          boolean digitalCc = (captionTypeByte & 0x80) != 0;
          String mimeType;
          int channelNumber;
          // Example: a caption byte of 0x85 has bit 7 set, so it gives CEA-708 on channel 0x85 &
          // 0x3F = 5. A byte of 0x05 gives CEA-608, always on channel 1.
          if (digitalCc) {
            mimeType = "application/cea-708";
            channelNumber = captionTypeByte & 0x3F;
          } else {
            mimeType = "application/cea-608";
            channelNumber = 1;
          }
          byte captionServiceFlags = (byte) (data[position++] & 0xFF);
          // Skips the reserved byte at the end of each service entry.
          position++;
          // Requires the service reads to have stayed within the data.
          Assertions.checkArgument(position >= 0 && position <= limit);
          List<byte[]> initializationData = null;
          if (digitalCc) {
            boolean easyReader = (captionServiceFlags & 0x40) != 0;
            // Initialization data carries the easy reader flag.
            initializationData = Collections.singletonList(new byte[] { (byte) (easyReader ? 1 : 0) });
          }

          // One format per service; only CEA-708 formats carry the easy reader byte as
          // initialization data.
          serviceFormats.add(Format.createTextSampleFormat(null, mimeType, null, -1, 0,
              language, channelNumber, null, Long.MAX_VALUE, initializationData));
        }
      }
      // Jumps by the declared length, not by the bytes read, so the walk stays aligned to the next
      // descriptor header.
      position = descriptorEndPosition;
      Assertions.checkArgument(position >= 0 && position <= limit);
    }
    return formats;
  }

  public final boolean hasFlag(int flag) {
    // True when any bit of flag is set in flags; for example, flags 6 makes hasFlag(2) and
    // hasFlag(4) true and hasFlag(1) false.
    return (flag & this.flags) != 0;
  }

}
