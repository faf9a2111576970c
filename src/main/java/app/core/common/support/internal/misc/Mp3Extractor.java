/*
 * Detects and demuxes a raw ADTS audio stream behind the Extractor interface. sniff first skips
 * any leading ID3 tags, then looks for ADTS sync words at frame boundaries. Four sync words in a
 * row, with the frames read between them totalling more than 188 bytes, accept the stream, while
 * 8192 bytes without a sync word reject it. init must run before read, because read uses the
 * TrackRegistry stored there. The first read declares the stream unseekable, and each read then
 * feeds up to 2048 bytes to the AdtsPayloadReader. seek resets that reader and makes the next read
 * restart sample timestamps at the given time.
 */
package app.core.common.support.internal.misc;

import java.io.IOException;
import java.util.Objects;

public final class Mp3Extractor implements Extractor {
    /**
     * Reused for every read. Its limit is set to the number of bytes actually read, so the payload
     * reader never sees stale data from an earlier chunk.
     */
    public final ParsableBytes packetBuffer;
    public long timestampOffset;
    public boolean timestampAdjusted;
    public TrackRegistry output;
    public boolean outputInitialized;
    /**
     * Stays -1 until skipId3Tags first finds where the tags end. Later calls do not overwrite it.
     */
    public long firstFramePosition;
    public int syncPosition;
    public final BitReader headerBits;
    public final AdtsPayloadReader payloadReader;
    /**
     * A 10-byte scratch buffer sized for one ID3 header. sniff also reuses its first bytes for
     * ADTS header bytes, so the two must not run interleaved.
     */
    public final ParsableBytes id3Header;
    /**
     * The integer code of the text ID3, compared with the first three header bytes read as one
     * 24-bit value.
     */
    public static final int ID3_TAG = Searches.getIntegerCode("ID3");

    public Mp3Extractor(long firstSampleTimestamp, int flags) {
        super();
        this.timestampOffset = firstSampleTimestamp;
        this.payloadReader = new AdtsPayloadReader(true, null);
        this.packetBuffer = new ParsableBytes(2048);
        this.syncPosition = -1;
        this.firstFramePosition = -1L;
        this.id3Header = new ParsableBytes(10);
        this.headerBits = new BitReader(this.id3Header.data);
    }

    @Override
    public void init(TrackRegistry trackRegistry) {
        this.output = trackRegistry;
        this.payloadReader.createTracks(this.output, new PayloadReader.IdGenerator(Integer.MIN_VALUE, 0, 1));
        this.output.endTracks();
    }

    @Override
    public int read(ByteStreamReader input, LongValueHolder positionHolder) throws IOException, InterruptedException {
        long position = input.streamLength;
        int bytesRead = input.read(this.packetBuffer.data, 0, 2048);
        boolean endOfInput = bytesRead == -1;
        // The seek map is declared on the first call even when that call is already at end of
        // input, so the output always gets one before -1 is returned.
        if (!this.outputInitialized) {
            Objects.requireNonNull(this.output);
            this.output.seekMap(new SeekInfo.Unseekable(-9223372036854775807L, 0L));
            this.outputInitialized = true;
        }
        if (endOfInput) {
            return -1;
        }
        this.packetBuffer.setPosition(0);
        this.packetBuffer.setLimit(bytesRead);
        // The offset is applied once after construction or a seek, before the first consume, so
        // the samples that follow are timed from it.
        if (!this.timestampAdjusted) {
            this.payloadReader.sampleTimeUs = this.timestampOffset;
            this.timestampAdjusted = true;
        }
        this.payloadReader.consume(this.packetBuffer);
        // 0 asks the caller to keep reading, while -1 above ends the stream.
        return 0;
    }

    @Override
    public boolean sniff(ByteStreamReader input) throws IOException, InterruptedException {
        int startPosition = this.skipId3Tags(input);
        int position = startPosition;
        while (true) {
            int validFrames = 0;
            int totalFrameSize = 0;
            while (true) {
                input.readFully(this.id3Header.data, 0, 2, false);
                this.id3Header.setPosition(0);
                if (!AdtsPayloadReader.isSyncWord(this.id3Header.readUnsignedShort())) {
                    // No sync word here: retry one byte further, up to 8 KiB past the ID3 tags
                    input.position = 0;
                    position++;
                    if (position - startPosition >= 8192) {
                        return false;
                    }
                    input.ensureBuffered(position, false);
                    break;
                }
                // Checked before the frame length is read, so the fourth sync word accepts without
                // reading that frame. For example, three frames of 100 bytes give a total of 300,
                // which is more than 188, and the fourth sync word returns true.
                if (++validFrames >= 4 && totalFrameSize > 188) {
                    return true;
                }
                input.readFully(this.id3Header.data, 0, 4, false);
                this.id3Header.setPosition(1);
                // Bytes 1 to 3 of the four just read are ADTS header bytes 3 to 5. Shifting off
                // the low 5 bits and masking 13 keeps the frame length, which counts the 6 header
                // bytes already read. So a 300-byte frame skips 294 more bytes to reach the next
                // sync word.
                int frameSize = (this.id3Header.readUnsignedInt24() >> 5) & 0x1FFF;
                // A length of 6 or less cannot even cover the header, so the stream is rejected.
                if (frameSize <= 6) {
                    return false;
                }
                input.ensureBuffered(frameSize - 6, false);
                totalFrameSize += frameSize;
            }
        }
    }

    @Override
    public void seek(long position, long timeUs) {
        // The byte position is unused. Only the time matters, and it becomes the offset the next
        // read applies.
        this.timestampAdjusted = false;
        this.payloadReader.seek();
        this.timestampOffset = 0L + timeUs;
    }

    @Override
    public void release() {
    }

    public final int skipId3Tags(ByteStreamReader input) throws IOException, InterruptedException {
        int tagsLength = 0;
        while (true) {
            input.readFully(this.id3Header.data, 0, 10, false);
            this.id3Header.setPosition(0);
            // On a header that is not ID3, the reader goes back to the start and moves past all
            // the tags found. The return value is their total length, 0 when there were none.
            if (this.id3Header.readUnsignedInt24() != ID3_TAG) {
                input.position = 0;
                input.ensureBuffered(tagsLength, false);
                if (this.firstFramePosition == -1L) {
                    this.firstFramePosition = tagsLength;
                }
                return tagsLength;
            }
            // Skips the version (2 bytes) and flags (1 byte). The size that follows is a 4-byte
            // synchsafe integer with 7 bits per byte. For example, a tag body of 1000 adds 1010,
            // since the header is counted too.
            this.id3Header.skipBytes(3);
            int tagSize = this.id3Header.readSynchSafeInt();
            tagsLength += tagSize + 10;
            input.ensureBuffered(tagSize, false);
        }
    }
}
