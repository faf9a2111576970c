/*
 * Tracks network transfers reported through its TransferListener methods. Bytes accumulate while
 * any transfer is active, and each transfer end closes a sample. That sample adds its rate to a
 * sliding percentile, together with the square root of its byte count, and notifies listeners. The
 * estimate starts at 1,000,000 bits per second and switches to the median only after 2000 ms or
 * 512 KiB in total. Transfers that are not network transfers are ignored.
 */
package app.core.common.support.internal.misc;

import android.os.Handler;

/**
 * Estimates bandwidth from network transfers, using the median of a sliding percentile
 * over the transfer samples.
 */
public final class SlidingBandwidthMeter implements BandwidthMeter, TransferListener {

  /**
   * Builder with the default settings.
   */
  public static final class Builder {

    public SlidingBandwidthMeter build() {
      // Sets an initial estimate of 1,000,000 bits per second, a sliding-percentile maximum weight
      // of 2000 and the default clock.
      return new SlidingBandwidthMeter(1000000L, 2000, Clock.DEFAULT);
    }
  }

  public final SlidingPercentile slidingPercentile;
  public final Clock clock;
  public final ListenerSet<EventListener> listeners;
  public int activeTransfers;
  public long sampleStartTimeMs;
  public long bytesTransferred;
  public long bitrateEstimate;
  public long totalElapsedMs;
  public long totalBytes;

  private SlidingBandwidthMeter(
      long initialBitrateEstimate,  int maxWeight, Clock clock) {
    this.listeners = new ListenerSet<>();
    this.slidingPercentile = new SlidingPercentile(maxWeight);
    this.clock = clock;
    bitrateEstimate = initialBitrateEstimate;
  }

  @Override
  public void addEventListener(Handler eventHandler, EventListener eventListener) {
    listeners.add(eventHandler, eventListener);
  }

  @Override
  public void removeEventListener(EventListener eventListener) {
    listeners.remove(eventListener);
  }

  @SuppressWarnings("UnsafeFinalization")
  @Override
  public long getBitrateEstimate() {
    synchronized (this) {
      return bitrateEstimate;
    }
  }

  @Override
  public TransferListener getTransferListener() {
    return this;
  }

  @Override
  public void onTransferInitializing(DataSource2 source, DataSpec dataSpec, boolean isNetwork) {}

  @Override
  public synchronized void onTransferStart(DataSource2 source, DataSpec dataSpec, boolean isNetwork) {
    if (!isNetwork) {
      return;
    }

    // Overlapping transfers share one sample, because the start time is set only when the first
    // active transfer begins.
    if (activeTransfers == 0) {
      sampleStartTimeMs = clock.elapsedRealtime();
    }
    activeTransfers++;
  }

  @Override
  public synchronized void onBytesTransferred(DataSource2 source, DataSpec dataSpec, boolean isNetwork, int bytesTransferred) {
    if (!isNetwork) {
      return;
    }

    this.bytesTransferred += bytesTransferred;
  }

  @Override
  public synchronized void onTransferEnd(DataSource2 source, DataSpec dataSpec, boolean isNetwork) {
    if (!isNetwork) {
      return;
    }
    // Fails if an end arrives without a matching network start.
    Assertions.checkState(activeTransfers > 0);
    long nowMs = clock.elapsedRealtime();
    // A sample lasting 0 ms still adds to the totals and is sent to listeners, but it adds no
    // rate.
    int sampleElapsedTimeMs = (int) (nowMs - sampleStartTimeMs);
    totalElapsedMs += sampleElapsedTimeMs;
    totalBytes += bytesTransferred;
    if (sampleElapsedTimeMs > 0) {
      // Integer division, converted to float afterwards.
      float bitsPerSecond = bytesTransferred * 8000L / sampleElapsedTimeMs;
      slidingPercentile.addSample((int) Math.sqrt(bytesTransferred), bitsPerSecond);
      if (totalElapsedMs >= 2000 || totalBytes >= 512 * 1024) {
        // Only set the estimate once we've collected enough samples, but keep the old estimate
        // otherwise.
        bitrateEstimate = (long) slidingPercentile.getPercentile(0.5f);
      }
    }
    listeners.sendEvent(new BandwidthSample(sampleElapsedTimeMs, bytesTransferred, bitrateEstimate));
    // While other transfers are still active, the next sample starts now. The byte count is reset
    // either way, so bytes from still-running transfers up to this point count in this sample.
    if (--activeTransfers > 0) {
      sampleStartTimeMs = nowMs;
    }
    bytesTransferred = 0;
  }
}
