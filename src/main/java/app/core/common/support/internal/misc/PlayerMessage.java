package app.core.common.support.internal.misc;

import android.os.Handler;
import android.util.Log;

import com.google.android.exoplayer2.ExoPlaybackException;

/** A message that can be sent to a {@link Target}. */
public final class PlayerMessage {

  /** A target for messages. */
  public interface Target {
    /**
     * Handles a message delivered to the target.
     *
     * @param messageType The message type.
     * @param payload The message payload.
     * @throws ExoPlaybackException If an error occurred whilst handling the message.
     */
    void handleMessage(int messageType, Object payload) throws ExoPlaybackException;
  }

  /** A sender for messages. */
  public interface Sender {}

  public final Sender sender;
  public final Target target;
  public final Timeline timeline;

  /**
   * These can be changed only until send(); setType and setPayload check that the message is not
   * yet sent.
   */
  public int type;
  public Object payload;
  public Handler handler;
  public int mediaItemIndex;
  /**
   * isSent is set once by send(). isProcessed and isDelivered change only in markProcessed under
   * this object's lock.
   */
  public boolean isSent;
  public boolean isProcessed;
  public boolean isDelivered;

  /**
   * Creates a new message.
   *
   * @param sender A {@link Sender} to which the message can be sent.
   * @param target A {@link Target} where the message will be delivered.
   * @param timeline The timeline used when delivering the message.
   * @param defaultMediaItemIndex The default media item index used for the message delivery.
   * @param defaultHandler A handler used to deliver the message.
   */
  public PlayerMessage(
      Sender sender,
      Target target,
      Timeline timeline,
      int defaultMediaItemIndex,
      Handler defaultHandler) {
    this.sender = sender;
    this.target = target;
    this.timeline = timeline;
    this.handler = defaultHandler;
    this.mediaItemIndex = defaultMediaItemIndex;
  }

  /** Sets the message type. */
  public PlayerMessage setType(int type) {
    Assertions.checkState(!isSent);
    this.type = type;
    return this;
  }

  /** Sets the message payload. */
  public PlayerMessage setPayload(Object payload) {
    Assertions.checkState(!isSent);
    this.payload = payload;
    return this;
  }

  /**
   * Sends the message. If the sender has already been released, the message is marked as
   * processed without being delivered.
   */
  public PlayerMessage send() {
    // A message can be sent only once.
    Assertions.checkState(!isSent);
    Assertions.checkArgument(true);
    isSent = true;
    InternalPlayer player = (InternalPlayer) sender;
    // Holding the player's lock makes the released check and the post one step, so release cannot
    // slip in between.
    synchronized (player) {
      if (player.released) {
        Log.w("ExoPlayerImplInternal", "Ignoring messages sent after release.");
        // An undelivered message still counts as processed, so waitUntilProcessed returns false
        // instead of blocking forever.
        markProcessed(false);
      } else {
        player.playbackHandler.obtainMessage(14, this).sendToTarget();
      }
    }
    return this;
  }

  /**
   * Blocks until the message has been processed and returns whether it was delivered. Must not be
   * called on the thread of the delivery handler.
   */
  public synchronized boolean waitUntilProcessed() throws InterruptedException {
    Assertions.checkState(isSent);
    // Waiting on the delivery thread would block the thread that has to process the message.
    Assertions.checkState(handler.getLooper().getThread() != Thread.currentThread());
    // Loop rather than a single wait, so a spurious wakeup does not return early.
    while (!isProcessed) {
      wait();
    }
    return isDelivered;
  }

  /** Marks the message as processed and wakes up waiting threads. */
  public synchronized void markProcessed(boolean delivered) {
    // Delivery is sticky: once true, a later markProcessed(false) keeps it true.
    isDelivered = delivered | isDelivered;
    isProcessed = true;
    notifyAll();
  }
}
