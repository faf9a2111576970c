/*
 * Changes the speed, pitch and output sample rate of 16-bit PCM audio by passing samples through a
 * SonicStream. configure records the format and discards the stream; flush builds a new stream or
 * resets the existing one, but only while h() reports that processing is needed. queueInput copies
 * input into the stream and moves processed frames into a reusable direct buffer, and b() hands
 * that buffer out once. g() pads the input with silence so the stream drains its tail, then marks
 * the input as ended.
 */
package app.core.common.support.internal.misc;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.audio.AudioProcessor;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

/**
 * An {@link AudioProcessor} that uses the Sonic library to modify audio speed/pitch/sample rate.
 */
public final class SonicAudioProcessor implements AudioProcessor {

    /**
     * Indicates that the output sample rate should be the same as the input.
     */
    private static final int SAMPLE_RATE_NO_CHANGE = -1;

    /**
     * Speed or pitch within 0.01 of 1 counts as unchanged; for example speed 1.005 leaves h()
     * false unless the sample rate changes.
     */
    private static final float MINIMUM_PLAYBACK_SPEED_DIFFERENCE = 0.01f;

    public int channelCount;
    public int sampleRateHz;
    public float speed;
    public float pitch;
    public int outputSampleRateHz;
    /**
     * SAMPLE_RATE_NO_CHANGE here means configure uses the input rate as the output rate.
     */
    public int pendingOutputSampleRate;

    public SonicStream sonicStream;
    public ByteBuffer buffer;
    public ShortBuffer shortBuffer;
    public ByteBuffer outputBuffer;
    public long inputBytes;
    public long outputBytes;
    /**
     * Set by g() and cleared by flush() and j(); a() relies on it to report the end of output.
     */
    public boolean inputEnded;

    public SonicAudioProcessor() {
        speed = 1f;
        pitch = 1f;
        channelCount = Format.NO_VALUE;
        sampleRateHz = Format.NO_VALUE;
        outputSampleRateHz = Format.NO_VALUE;
        buffer = AudioProcessor.a;
        shortBuffer = buffer.asShortBuffer();
        outputBuffer = AudioProcessor.a;
        pendingOutputSampleRate = SAMPLE_RATE_NO_CHANGE;
    }

    @Override
    public boolean configure(int sampleRateHz, int channelCount, int encoding)
            throws UnhandledFormatException {
        // Only 16-bit PCM is accepted, which the byte arithmetic in queueInput depends on (two
        // bytes per sample per channel).
        if (encoding != C.ENCODING_PCM_16BIT) {
            throw new AudioProcessor.UnhandledFormatException(sampleRateHz, channelCount, encoding);
        }
        int outputSampleRateHz = pendingOutputSampleRate != SAMPLE_RATE_NO_CHANGE
                ? pendingOutputSampleRate : sampleRateHz;
        // Returns false when nothing changed, so the caller need not flush. Otherwise the stream
        // is dropped so that the next flush builds one with the new parameters.
        if (this.sampleRateHz == sampleRateHz
                && this.channelCount == channelCount
                && this.outputSampleRateHz == outputSampleRateHz) {
            return false;
        }
        this.sampleRateHz = sampleRateHz;
        this.channelCount = channelCount;
        this.outputSampleRateHz = outputSampleRateHz;
        sonicStream = null;
        return true;
    }

    @Override
    public boolean h() {
        // True only once configure has run and speed, pitch or rate actually changes. For example
        // 44100 Hz in and 48000 Hz out at speed 1 gives true.
        return sampleRateHz != Format.NO_VALUE
                && (Math.abs(speed - 1f) >= MINIMUM_PLAYBACK_SPEED_DIFFERENCE
                || Math.abs(pitch - 1f) >= MINIMUM_PLAYBACK_SPEED_DIFFERENCE
                || outputSampleRateHz != sampleRateHz);
    }

    @Override
    public void queueInput(ByteBuffer inputBuffer) {
        // A stream exists only after a flush that ran while h() was true, so input must not be
        // queued before that.
        StateChecks.checkState(sonicStream != null);
        if (inputBuffer.hasRemaining()) {
            ShortBuffer shortBuffer = inputBuffer.asShortBuffer();
            int inputSize = inputBuffer.remaining();
            inputBytes += inputSize;
            // Frames are shorts divided by channels; for example 4096 bytes of stereo gives 2048
            // shorts and 1024 frames.
            int frameCount = shortBuffer.remaining() / sonicStream.channelCount;
            sonicStream.inputBuffer = sonicStream.ensureSpaceForAdditionalFrames(
                    sonicStream.inputBuffer, sonicStream.inputFrameCount, frameCount);
            // The factor *2/2 cancels, so channelCount*frameCount shorts are appended right after
            // the frames already buffered in the stream.
            shortBuffer.get(sonicStream.inputBuffer,
                    sonicStream.inputFrameCount * sonicStream.channelCount,
                    sonicStream.channelCount * frameCount * 2 / 2);
            sonicStream.inputFrameCount += frameCount;
            sonicStream.processStreamInput();
            // The short view keeps its own position, so the byte buffer has to be advanced by hand
            // to mark the input as consumed.
            inputBuffer.position(inputBuffer.position() + inputSize);
        }
        // Output size in bytes is frames × channels × 2; for example 512 stereo frames need 2048
        // bytes.
        int outputSize = sonicStream.outputFrameCount * channelCount * 2;
        if (outputSize > 0) {
            // The direct buffer is reallocated only when it is too small; otherwise it and its
            // short view are cleared and reused.
            if (buffer.capacity() < outputSize) {
                buffer = ByteBuffer.allocateDirect(outputSize).order(ByteOrder.nativeOrder());
                shortBuffer = buffer.asShortBuffer();
            } else {
                buffer.clear();
                shortBuffer.clear();
            }
            // Move as many output frames as fit into the buffer and shift the rest to the front
            int framesToRead = Math.min(shortBuffer.remaining() / sonicStream.channelCount,
                    sonicStream.outputFrameCount);
            // After copying, the remaining frames are shifted to the start of the stream's output
            // array, so the next call again reads from index 0.
            shortBuffer.put(sonicStream.outputBuffer, 0, sonicStream.channelCount * framesToRead);
            sonicStream.outputFrameCount -= framesToRead;
            System.arraycopy(sonicStream.outputBuffer, framesToRead * sonicStream.channelCount,
                    sonicStream.outputBuffer, 0,
                    sonicStream.outputFrameCount * sonicStream.channelCount);
            outputBytes += outputSize;
            // The limit marks how many bytes b() callers can read.
            buffer.limit(outputSize);
            outputBuffer = buffer;
        }
    }

    @Override
    public void g() {
        StateChecks.checkState(sonicStream != null);
        int inputFrameCount = sonicStream.inputFrameCount;
        // Predicts the total output for the buffered input: input frames scaled by speed/pitch
        // plus pending pitch frames, divided by rate×pitch, then rounded. For example speed 2,
        // pitch 1, rate 1, 1000 input frames and no pending frames give 500.5, which rounds to
        // 500.
        int expectedOutputFrames = sonicStream.outputFrameCount
                + (int) ((inputFrameCount / (sonicStream.speed / sonicStream.pitch)
                + sonicStream.pitchFrameCount)
                / (sonicStream.rate * sonicStream.pitch)
                + 0.5f);
        // Appends maxRequiredFrameCount*2 frames of silence so that the stream can process the
        // real tail of the input.
        sonicStream.inputBuffer = sonicStream.ensureSpaceForAdditionalFrames(sonicStream.inputBuffer,
                inputFrameCount, sonicStream.maxRequiredFrameCount * 2 + inputFrameCount);
        // Set the appended frames to zero
        for (int i = 0; i < sonicStream.maxRequiredFrameCount * 2 * sonicStream.channelCount; i++) {
            sonicStream.inputBuffer[sonicStream.channelCount * inputFrameCount + i] = 0;
        }
        sonicStream.inputFrameCount += sonicStream.maxRequiredFrameCount * 2;
        sonicStream.processStreamInput();
        // Output produced only from the padding is cut off, so the result never exceeds the
        // predicted frame count.
        if (sonicStream.outputFrameCount > expectedOutputFrames) {
            sonicStream.outputFrameCount = expectedOutputFrames;
        }
        sonicStream.inputFrameCount = 0;
        sonicStream.remainingInputToCopyFrameCount = 0;
        sonicStream.pitchFrameCount = 0;
        inputEnded = true;
    }

    @Override
    public boolean a() {
        // With no stream there is nothing buffered, so the end is reached as soon as the input has
        // ended.
        return inputEnded && (sonicStream == null || sonicStream.outputFrameCount == 0);
    }

    @Override
    public ByteBuffer b() {
        // The field is swapped out before returning, so each output buffer is handed out only
        // once.
        ByteBuffer outputBuffer = this.outputBuffer;
        this.outputBuffer = AudioProcessor.a;
        return outputBuffer;
    }

    @Override
    public void flush() {
        // When processing is inactive, no stream is created and only the counters and flags below
        // are reset.
        if (h()) {
            if (sonicStream == null) {
                sonicStream =
                        new SonicStream(sampleRateHz, channelCount, speed, pitch, outputSampleRateHz);
            } else {
                // Resets every counter and position of the existing stream instead of reallocating
                // it, keeping its arrays.
                sonicStream.inputFrameCount = 0;
                sonicStream.outputFrameCount = 0;
                sonicStream.pitchFrameCount = 0;
                sonicStream.oldRatePosition = 0;
                sonicStream.newRatePosition = 0;
                sonicStream.remainingInputToCopyFrameCount = 0;
                sonicStream.prevPeriod = 0;
                sonicStream.prevMinDiff = 0;
                sonicStream.minDiff = 0;
                sonicStream.maxDiff = 0;
            }
        }
        outputBuffer = AudioProcessor.a;
        inputBytes = 0;
        outputBytes = 0;
        inputEnded = false;
    }

    @Override
    public void j() {
        // Restores the constructor state and also drops the stream and the counters, so configure
        // must run again before use.
        speed = 1f;
        pitch = 1f;
        channelCount = Format.NO_VALUE;
        sampleRateHz = Format.NO_VALUE;
        outputSampleRateHz = Format.NO_VALUE;
        buffer = AudioProcessor.a;
        shortBuffer = buffer.asShortBuffer();
        outputBuffer = AudioProcessor.a;
        pendingOutputSampleRate = SAMPLE_RATE_NO_CHANGE;
        sonicStream = null;
        inputBytes = 0;
        outputBytes = 0;
        inputEnded = false;
    }

    @Override
    public int d() {
        return channelCount;
    }

    @Override
    public int e() {
        return outputSampleRateHz;
    }

    @Override
    public int f() {
        // Output encoding is fixed, because configure rejects any other input encoding.
        return C.ENCODING_PCM_16BIT;
    }
}
