/*
 * Drives frame-by-frame playback of an animation, decoding each frame from a FrameProvider as a
 * bitmap request and showing it once its delay has passed. loadNextFrame takes the next delay,
 * advances the provider and starts a load into a FrameTarget. The target posts message 1 to a
 * main-looper handler at the frame's due time; displayFrame then swaps the frame in, notifies
 * listeners and calls loadNextFrame again. Replaced frames are cleared through message 2. The
 * started, destroyed and loadPending flags gate this cycle, and pending holds a frame that arrived
 * while playback was stopped.
 */
package app.core.common.support.internal.misc;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FrameLoader {
    public final BitmapPool bitmapPool;
    public FrameTarget current;
    public boolean destroyed;
    public FrameTarget next;
    public Bitmap firstFrame;
    public final Handler handler;
    public GlideRequest<Bitmap> requestBuilder;
    public final FrameProvider provider;
    public boolean started;
    public boolean loadPending;
    public Transformation<Bitmap> transformation;
    public FrameTarget pending;
    public int firstFrameSize;
    public int width;
    public int height;
    public final List<FrameListener> listeners;
    public final RequestManager requestManager;

    public FrameLoader(ImageLoader imageLoader, FrameProvider frameProvider, int targetWidth, int targetHeight, Transformation<Bitmap> transformation, Bitmap bitmap) {
        BitmapPool bitmapPool = imageLoader.bitmapPool;
        RequestManager requestManager = ImageLoader.with(imageLoader.context.getBaseContext());
        RequestManager bitmapRequestManager = ImageLoader.with(imageLoader.context.getBaseContext());
        GlideRequest bitmapRequest = bitmapRequestManager.as(Bitmap.class).apply(RequestManager.DECODE_TYPE_BITMAP);
        DiskCacheStrategy strategy = DiskCacheStrategy.DATA;
        // The shared request decodes bitmaps at the target size, keeps only source data in the
        // disk cache, skips the memory cache and uses the animation pool.
        GlideRequest sizedRequest = bitmapRequest.apply(((SelfBoundBase) new SelfBoundBase().diskCacheStrategy(strategy).useAnimationPool(true).skipMemoryCache(true)).override(targetWidth, targetHeight));
        this.listeners = new ArrayList<>();
        this.requestManager = requestManager;
        Handler handler = new Handler(Looper.getMainLooper(), new FrameHandlerCallback());
        this.bitmapPool = bitmapPool;
        this.handler = handler;
        this.requestBuilder = sizedRequest;
        this.provider = frameProvider;
        setFrameTransformation(transformation, bitmap);
    }

    /**
     * Returns at once while stopped or while a frame load is still in flight, so at most one load
     * runs at a time. Nothing plays until started is true.
     */
    public final void loadNextFrame() {
        if (!this.started || this.loadPending) {
            return;
        }
        // A frame that arrived while stopped is shown before any new load starts.
        if (this.pending != null) {
            FrameTarget frameTarget = this.pending;
            this.pending = null;
            displayFrame(frameTarget);
            return;
        }
        this.loadPending = true;
        int nextDelay = this.provider.getNextDelay();
        // The due time is on the uptime clock, which is what Handler.sendMessageAtTime expects.
        // For example, uptime 5000 plus a delay of 100 gives 5100, so a frame decoded at 5040
        // waits 60 ms in the queue.
        long uptimeMillis = SystemClock.uptimeMillis() + nextDelay;
        this.provider.advance();
        this.next = new FrameTarget(this.handler, this.provider.getCurrentIndex(), uptimeMillis);
        GlideRequest<Bitmap> glideRequest = this.requestBuilder;
        // A random signature gives every load its own cache key, so a frame request is never
        // served from an earlier cached result.
        ObjectKey objectKey = new ObjectKey(Math.random());
        GlideRequest signature = glideRequest.apply((SelfBoundBase) new SelfBoundBase().signature(objectKey));
        signature.model = this.provider;
        signature.isModelSet = true;
        signature.into(this.next, null, signature, ExecutorHolder.MAIN_THREAD);
    }

    /**
     * Runs on the handler when a frame is due. It clears loadPending first so that the
     * loadNextFrame call at the end can start the next load.
     */
    public void displayFrame(FrameTarget frameTarget) {
        this.loadPending = false;
        // After destruction the frame is not shown; message 2 asks the handler to clear its
        // request instead.
        if (this.destroyed) {
            this.handler.obtainMessage(2, frameTarget).sendToTarget();
            return;
        }
        if (!this.started) {
            this.pending = frameTarget;
            return;
        }
        // A target whose load was cleared has a null resource. It is skipped, but the cycle still
        // moves on to the next frame.
        if (frameTarget.resource != null) {
            Bitmap bitmap = this.firstFrame;
            if (bitmap != null) {
                // The first-frame bitmap goes back to the pool once a decoded frame replaces it.
                // The field is then nulled so it is returned only once.
                this.bitmapPool.put(bitmap);
                this.firstFrame = null;
            }
            FrameTarget previous = this.current;
            this.current = frameTarget;
            int size = this.listeners.size();
            // Walks the listeners from the last index down, so a listener that removes itself
            // during onFrameReady does not shift the ones still to be called.
            while (true) {
                size--;
                if (size < 0) {
                    break;
                }
                this.listeners.get(size).onFrameReady();
            }
            if (previous != null) {
                // The previous frame is cleared only after the listeners have been told about the
                // new one.
                this.handler.obtainMessage(2, previous).sendToTarget();
            }
        }
        loadNextFrame();
    }

    /**
     * Requires a non-null transformation and first frame. It applies the transformation to every
     * later frame request and records the first frame's byte size, width and height.
     */
    public void setFrameTransformation(Transformation<Bitmap> transformation, Bitmap firstFrame) {
        Objects.requireNonNull(transformation, "Argument must not be null");
        this.transformation = transformation;
        Objects.requireNonNull(firstFrame, "Argument must not be null");
        this.firstFrame = firstFrame;
        this.requestBuilder = this.requestBuilder.apply(new SelfBoundBase().transform(transformation, true));
        this.firstFrameSize = Equality.getBitmapByteSize(firstFrame);
        this.width = firstFrame.getWidth();
        this.height = firstFrame.getHeight();
    }

    public class FrameHandlerCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message message) {
            int what = message.what;
            // Message 1 shows a due frame and message 2 clears a stale target. Only message 1
            // returns true.
            if (what == 1) {
                FrameTarget frameTarget = (FrameTarget) message.obj;
                FrameLoader.this.displayFrame(frameTarget);
                return true;
            } else if (what != 2) {
                return false;
            } else {
                FrameTarget staleTarget = (FrameTarget) message.obj;
                FrameLoader.this.requestManager.clear(staleTarget);
                return false;
            }
        }
    }

    public interface FrameListener {
        void onFrameReady();
    }

    /**
     * Receives one decoded frame with its index and due time. When the bitmap arrives, it posts
     * itself as message 1 for that time; when the load is cleared, it drops the bitmap reference.
     */
    public static class FrameTarget extends CustomTarget {
        public final Handler handler;
        public final int index;
        public final long targetTime;
        public Bitmap resource;

        public FrameTarget(Handler handler, int index, long targetTime) {
            this.handler = handler;
            this.index = index;
            this.targetTime = targetTime;
        }

        @Override
        public void onLoadCleared(Drawable drawable) {
            this.resource = null;
        }

        @Override
        public void onResourceReady(Object obj, Transition2 transition) {
            this.resource = (Bitmap) obj;
            Message obtainMessage = this.handler.obtainMessage(1, this);
            this.handler.sendMessageAtTime(obtainMessage, this.targetTime);
        }
    }

}
