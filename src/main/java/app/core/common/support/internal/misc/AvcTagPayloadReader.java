package app.core.common.support.internal.misc;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.extractor.flv.TagPayloadReader;

/**
 * Parses AVC video tags from an FLV stream and extracts H.264 nal units.
 */
public final class AvcTagPayloadReader extends TagPayloadReader {

  public final ParsableBytes nalStartCode = new ParsableBytes(NalUnits.startCode);
  public final ParsableBytes nalLength = new ParsableBytes(4);
  public int nalUnitLengthFieldLength;
  public int frameType;
  public boolean hasOutputFormat;

  public AvcTagPayloadReader(SampleSink output) {
    super(output);
  }

  @Override
  public boolean b(ParsableBytes data) throws UnsupportedFormatException {
    // The frame type is in the high nibble and the codec id in the low nibble, so 0x17 gives frame
    // type 1 and codec 7.
    int header = data.readUnsignedByte();
    int frameType = (header >> 4) & 0x0F;
    int videoCodec = (header & 0x0F);
    // Only codec id 7 (AVC) is supported.
    if (videoCodec != 7) {
      throw new UnsupportedFormatException("Video format not supported: " + videoCodec);
    }
    this.frameType = frameType;
    // Returns false for frame type 5, so those tags are not read as samples.
    return frameType != 5;
  }

  @Override
  public void c(ParsableBytes data, long timeUs) throws ParserException {
    int packetType = data.readUnsignedByte();
    // Compositon time is a 24 bit signed integer. Construct using a byte array as u24 isn't valid.
    byte[] array = data.data;
    // Moving the first byte to bit 24 and shifting back by 8 sign-extends the value, so bytes FF
    // FF FE give -2.
    int compositionTimeMs = ((array[data.position] & 0xFF) << 24) >> 8
        | (array[data.position + 1] & 0xFF) << 8
        | (array[data.position + 2] & 0xFF);
    data.position += 3;
    // The composition offset is in milliseconds and is scaled to microseconds before it is added
    // to the tag time.
    timeUs = compositionTimeMs * 1000L + timeUs;
    // Only the first configuration record is used; later ones, and samples that arrive before it,
    // are ignored.
    if (packetType == 0 && !hasOutputFormat) {
      // This is the decoder configuration header.
      ParsableBytes videoSequence = new ParsableBytes(new byte[data.bytesLeft()]);
      data.readBytes(videoSequence.data, 0, data.bytesLeft());
      AvcSequenceConfig avcConfig = AvcSequenceConfig.parse(videoSequence);
      nalUnitLengthFieldLength = avcConfig.nalUnitLengthFieldLength;
      Format format = Format.k(null, "video/avc", null, -1,
          -1, avcConfig.width, avcConfig.height, -1.0F,
          avcConfig.initializationData, -1, avcConfig.pixelWidthAspectRatio, null);
      a.format(format);
      hasOutputFormat = true;
    } else if (packetType == 1 && hasOutputFormat) {
      // This is a coded sample.
      byte[] nalLengthData = nalLength.data;
      // Clearing the high bytes lets a shorter length field read as an unsigned int, so a 2-byte
      // field 01 00 gives 256.
      nalLengthData[0] = 0;
      nalLengthData[1] = 0;
      nalLengthData[2] = 0;
      // The length bytes are written at this offset so they end right-aligned in the 4-byte
      // buffer.
      int nalUnitLengthFieldLengthDiff = 4 - nalUnitLengthFieldLength;
      // NAL units are length delimited, but the decoder requires start delimited units.
      // Loop until we've received all of the NAL units in this packet.
      int bytesWritten = 0;
      while (data.bytesLeft() > 0) {
        // Read the NAL length so that we know where we find the next one.
        data.readBytes(nalLength.data, nalUnitLengthFieldLengthDiff, nalUnitLengthFieldLength);
        nalLength.setPosition(0);
        int nalUnitLength = nalLength.readInt();
        // Write a start code for the current NAL unit.
        nalStartCode.setPosition(0);
        // Each length prefix is replaced by a 4-byte start code, so every NAL unit adds 4 plus its
        // length to the sample size.
        a.sampleData(nalStartCode, 4);
        bytesWritten += 4;
        // Write the payload of the NAL unit.
        a.sampleData(data, nalUnitLength);
        bytesWritten += nalUnitLength;
      }
      // Only frame type 1 samples get flag 1; all others get flag 0.
      a.sampleMetadata(timeUs, frameType == 1 ? 1 : 0, bytesWritten, 0, null);
    }
  }
}
