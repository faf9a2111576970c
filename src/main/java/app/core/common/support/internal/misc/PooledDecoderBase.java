/*
 * Base for pooled subtitle decoders. A caller takes one input buffer from a pool of ten, fills it
 * and queues it; dequeuedInput ensures only one buffer is out at a time. Queued inputs wait in a
 * priority queue ordered by end-of-stream last, then by time, then by queue order. Output is
 * pulled from a pool of two once the position set through setPositionUs reaches an input's time.
 * Subclasses decode each input through processInputBuffer and hand back results through
 * isOutputAvailable and getNextPayload. Inputs go back to their pool through recycleInputBuffer,
 * and outputs through their own recycle.
 */
package app.core.common.support.internal.misc;

import java.util.ArrayDeque;
import java.util.PriorityQueue;

public abstract class PooledDecoderBase implements TextDecoder {
    public final ArrayDeque<TextOutputBuffer> outputPool;
    public final ArrayDeque<TimedInputBuffer> inputPool;
    public final PriorityQueue<TimedInputBuffer> pendingInputs;
    public TimedInputBuffer dequeuedInput;
    /**
     * Gives each queued input a rising number so that inputs with equal times leave in the order
     * they were queued; flush resets it to zero.
     */
    public long sequenceCounter;
    public long positionUs;

    public PooledDecoderBase() {
        inputPool = new ArrayDeque<>();
        for (int i = 0; i < 10; i++) {
            inputPool.add(new TimedInputBuffer());
        }
        outputPool = new ArrayDeque<>();
        for (int i = 0; i < 2; i++) {
            outputPool.add(new PooledOutputBuffer());
        }
        pendingInputs = new PriorityQueue<>();
    }

    @Override
    public void release() {
    }

    @Override
    public void setPositionUs(long positionUs) {
        this.positionUs = positionUs;
    }

    @Override
    public Object dequeueOutputBuffer() throws Exception {
        // With no free output buffer nothing is taken from pendingInputs, so the inputs keep
        // waiting until a caller recycles an output.
        if (outputPool.isEmpty()) {
            return null;
        }
        // Only inputs whose time has been reached are drained. For example, at position 5000 an
        // input at 4000 is taken and one at 6000 stays queued.
        while (!pendingInputs.isEmpty() && pendingInputs.peek().timeUs <= positionUs) {
            TimedInputBuffer inputBuffer = pendingInputs.poll();
            if (inputBuffer.isEndOfStream()) {
                TextOutputBuffer outputBuffer = outputPool.pollFirst();
                // flag 4 marks the end of the stream
                outputBuffer.addFlag(4);
                recycleInputBuffer(inputBuffer);
                return outputBuffer;
            } else {
                processInputBuffer(inputBuffer);
                if (isOutputAvailable()) {
                    DecodedSubtitle payload = getNextPayload();
                    if (!inputBuffer.isDecodeOnly()) {
                        TextOutputBuffer outputBuffer = outputPool.pollFirst();
                        outputBuffer.timeUs = inputBuffer.timeUs;
                        outputBuffer.subtitle = payload;
                        outputBuffer.offsetUs = inputBuffer.timeUs;
                        recycleInputBuffer(inputBuffer);
                        return outputBuffer;
                    }
                }
                recycleInputBuffer(inputBuffer);
            }
        }
        return null;
    }

    @Override
    public Object dequeueInputBuffer() throws Exception {
        // Dequeuing again before the last buffer has been queued fails this check.
        Checks.checkState(dequeuedInput == null);
        TimedInputBuffer inputBuffer;
        if (inputPool.isEmpty()) {
            // Returns null while all ten input buffers are out.
            inputBuffer = null;
        } else {
            inputBuffer = inputPool.pollFirst();
            dequeuedInput = inputBuffer;
        }
        return inputBuffer;
    }

    @Override
    public void queueInputBuffer(Object inputBuffer) throws Exception {
        TimedEntry buffer = (TimedEntry) inputBuffer;
        // Only the buffer most recently handed out may be queued.
        Checks.checkArgument(buffer == dequeuedInput);
        if (buffer.isDecodeOnly()) {
            recycleInputBuffer(dequeuedInput);
        } else {
            dequeuedInput.sequenceNumber = sequenceCounter++;
            pendingInputs.add(dequeuedInput);
        }
        dequeuedInput = null;
    }

    @Override
    public void flush() {
        // Pending inputs and the one still out are returned to the input pool; output buffers held
        // by callers are not reclaimed here.
        sequenceCounter = 0;
        positionUs = 0;
        while (!pendingInputs.isEmpty()) {
            recycleInputBuffer(pendingInputs.poll());
        }
        if (dequeuedInput != null) {
            recycleInputBuffer(dequeuedInput);
            dequeuedInput = null;
        }
    }

    public abstract boolean isOutputAvailable();

    public abstract void processInputBuffer(TimedEntry inputBuffer);

    public abstract DecodedSubtitle getNextPayload();

    public final void recycleInputBuffer(TimedInputBuffer inputBuffer) {
        // Cleared before pooling so that flags and data from its last use do not carry into the
        // next.
        inputBuffer.clear();
        inputPool.add(inputBuffer);
    }

    public final class PooledOutputBuffer extends TextOutputBuffer {

        @Override
        public final void recycle() {
            // Resets its state and returns itself to the enclosing decoder's output pool.
            flags = 0;
            subtitle = null;
            outputPool.add(this);
        }
    }

    public static final class TimedInputBuffer extends TimedEntry implements Comparable {

        public long sequenceNumber;

        @Override
        public final int compareTo(Object otherObj) {
            TimedInputBuffer other = (TimedInputBuffer) otherObj;
            // An end-of-stream input sorts after every other input, whatever their times.
            if (isEndOfStream() != other.isEndOfStream()) {
                return isEndOfStream() ? 1 : -1;
            }
            long delta = timeUs - other.timeUs;
            if (delta == 0) {
                // For equal times 1000 with sequence numbers 3 and 5, delta is -2, so the result
                // is -1 and the earlier-queued input comes first.
                delta = this.sequenceNumber - other.sequenceNumber;
                if (delta == 0) {
                    return 0;
                }
            }
            return delta > 0 ? 1 : -1;
        }
    }
}
