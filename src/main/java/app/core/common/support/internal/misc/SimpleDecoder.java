/*
 * Decodes on its own thread, using fixed pools of input and output buffers guarded by one lock.
 * The caller takes a free input with c, fills it, and queues it with d. The decode thread waits
 * until an input is queued and an output is free, decodes outside the lock, and queues the output
 * for b to hand out. flush drops pending buffers and marks the next decode as a reset. release
 * stops the thread and waits for it. A decode error is stored and thrown again from the next call
 * to b, c or d.
 */
package app.core.common.support.internal.misc;

import com.google.android.exoplayer2.text.SubtitleDecoderException;

import java.util.ArrayDeque;
import java.util.Objects;

public abstract class SimpleDecoder<I extends yf2, O extends zf2, E extends Exception> implements wf2 {
    public E exception;
    public boolean flushed;
    public I inputBuffer;
    /**
     * Used as a stack: availableInputBufferCount counts the free buffers at the front, and buffers
     * are taken from and returned to the top.
     */
    public final I[] availableInputBuffers;
    public int availableInputBufferCount;
    public final O[] availableOutputBuffers;
    public int availableOutputBufferCount;
    public final Thread decodeThread;
    public final Object lock = new Object();
    public boolean released;
    public int skippedOutputBufferCount;
    public final ArrayDeque<I> queuedInputBuffers = new ArrayDeque<>();
    public final ArrayDeque<O> queuedOutputBuffers = new ArrayDeque<>();

    /**
     * Only the array lengths matter: every slot is filled with a new al2 or wk2, so the lengths
     * fix the pool sizes. Passing this as a vk2 requires the subclass to be one.
     */
    public SimpleDecoder(I[] inputBuffers, O[] outputBuffers) {
        this.availableInputBuffers = inputBuffers;
        this.availableInputBufferCount = inputBuffers.length;
        for (int i = 0; i < this.availableInputBufferCount; i++) {
            // Each wk2 gets this decoder, cast to vk2, as its constructor argument.
            this.availableInputBuffers[i] = (I) new al2();
        }
        this.availableOutputBuffers = outputBuffers;
        this.availableOutputBufferCount = outputBuffers.length;
        for (int i2 = 0; i2 < this.availableOutputBufferCount; i2++) {
            this.availableOutputBuffers[i2] = (O) new wk2((vk2) this);
        }
        // The thread starts at once and blocks in decodeLoop until there is work; an interrupt
        // during its wait ends it with an IllegalStateException.
        Thread thread = new Thread() {
            @Override
            public void run() {
                SimpleDecoder<I, O, E> simpleDecoder = SimpleDecoder.this;
                Objects.requireNonNull(simpleDecoder);
                try {
                    while (simpleDecoder.decodeLoop()) {
                    }
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
        };
        this.decodeThread = thread;
        thread.start();
    }

    @Override
    public Object b() throws Exception {
        // Never blocks: it returns null when no decoded output is ready.
        synchronized (this.lock) {
            maybeThrowException();
            if (this.queuedOutputBuffers.isEmpty()) {
                return null;
            }
            return (O) this.queuedOutputBuffers.removeFirst();
        }
    }

    @Override
    public Object c() throws Exception {
        I input;
        synchronized (this.lock) {
            // Only one input may be held at a time: a second c without a d in between fails the
            // check. An empty pool gives null.
            maybeThrowException();
            vm2.f(this.inputBuffer == null);
            int count = this.availableInputBufferCount;
            if (count == 0) {
                input = null;
            } else {
                I[] buffers = this.availableInputBuffers;
                int newCount = count - 1;
                this.availableInputBufferCount = newCount;
                // Takes the top of the stack; with 3 free buffers it hands out slot 2 and leaves a
                // count of 2.
                input = buffers[newCount];
            }
            this.inputBuffer = input;
        }
        return input;
    }

    @Override
    public void d(Object input) throws Exception {
        yf2 buffer = (yf2) input;
        synchronized (this.lock) {
            maybeThrowException();
            // Only the buffer most recently handed out by c is accepted.
            vm2.b(buffer == this.inputBuffer);
            this.queuedInputBuffers.addLast((I) buffer);
            maybeNotifyDecodeLoop();
            this.inputBuffer = null;
        }
    }

    public abstract E decode(I input, O output, boolean reset);

    public final boolean decodeLoop() throws InterruptedException {
        I input;
        O output;
        boolean wasFlushed;
        synchronized (this.lock) {
            // Waits while there is no queued input or no free output; release wakes it so it can
            // return false even if inputs are still queued.
            while (!this.released) {
                if (!this.queuedInputBuffers.isEmpty() && this.availableOutputBufferCount > 0) {
                    break;
                }
                this.lock.wait();
            }
            if (this.released) {
                return false;
            }
            input = this.queuedInputBuffers.removeFirst();
            O[] outputs = this.availableOutputBuffers;
            int count = this.availableOutputBufferCount - 1;
            this.availableOutputBufferCount = count;
            output = outputs[count];
            // Reading and clearing the flag together means a flush makes exactly one decode run
            // with reset set.
            wasFlushed = this.flushed;
            this.flushed = false;
        }
        // An input for which k() is true is not decoded; only g(4) is applied to its output.
        if (input.k()) {
            output.g(4);
        } else {
            if (input.j()) {
                output.g(Integer.MIN_VALUE);
            }
            try {
                // Decoding runs outside the lock, so the caller can queue inputs or flush
                // meanwhile.
                this.exception = decode(input, output, wasFlushed);
            } catch (RuntimeException e) {
                this.exception = (E) new SubtitleDecoderException("Unexpected decode error", e);
            } catch (OutOfMemoryError e2) {
                this.exception = (E) new SubtitleDecoderException("Unexpected decode error", e2);
            }
            // A stored error ends the loop and the thread, so every later b, c or d call throws
            // it.
            if (this.exception != null) {
                synchronized (this.lock) {
                }
                return false;
            }
        }
        synchronized (this.lock) {
            // A flush that arrived during decoding drops this output, so nothing from before the
            // flush is handed out.
            if (this.flushed) {
                output.l();
            } else if (output.j()) {
                // An output for which j() is true is cleared and counted, not queued; a queued
                // output resets the count.
                this.skippedOutputBufferCount++;
                output.l();
            } else {
                this.skippedOutputBufferCount = 0;
                this.queuedOutputBuffers.addLast(output);
            }
            // The input goes back to the pool in every case that reaches this point.
            releaseInputBuffer(input);
        }
        return true;
    }

    @Override
    public final void flush() {
        synchronized (this.lock) {
            this.flushed = true;
            this.skippedOutputBufferCount = 0;
            I i = this.inputBuffer;
            if (i != null) {
                releaseInputBuffer(i);
                this.inputBuffer = null;
            }
            while (!this.queuedInputBuffers.isEmpty()) {
                releaseInputBuffer(this.queuedInputBuffers.removeFirst());
            }
            while (!this.queuedOutputBuffers.isEmpty()) {
                this.queuedOutputBuffers.removeFirst().l();
            }
        }
    }

    /**
     * The caller must hold the lock, because notify requires its monitor; one notify is enough,
     * since only the decode thread waits on it.
     */
    public final void maybeNotifyDecodeLoop() {
        if (!this.queuedInputBuffers.isEmpty() && this.availableOutputBufferCount > 0) {
            this.lock.notify();
        }
    }

    public final void maybeThrowException() throws E {
        E e = this.exception;
        if (e != null) {
            throw e;
        }
    }

    public final void releaseInputBuffer(I buffer) {
        // The buffer is cleared before it is pushed back, so the next c hands out an empty one.
        buffer.l();
        I[] buffers = this.availableInputBuffers;
        int count = this.availableInputBufferCount;
        this.availableInputBufferCount = count + 1;
        buffers[count] = buffer;
    }

    @Override
    public void release() {
        synchronized (this.lock) {
            this.released = true;
            this.lock.notify();
        }
        try {
            this.decodeThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
