package app.core.common.support.internal.misc;

import android.os.Handler;

import com.facebook.GraphRequest;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

/**
 * Wraps an output stream to count the bytes written for a batch of requests and report upload
 * progress. Each write goes to the underlying stream first. updateProgress then adds the count to
 * the current request's progress, chosen through setCurrentRequest, and to the batch total. Each
 * counter reports only after growing by its threshold or reaching its maximum, and close sends a
 * final report for every request and for the batch.
 */
public final class ProgressOutputStream extends FilterOutputStream implements RequestOutputStream {
  public long bytesWritten;
  public RequestProgress currentProgress;
  public long lastReportedBytes;
  public final long maxProgress;
  public final Map<GraphRequest, RequestProgress> progressMap;
  public final long progressThreshold;
  public final RequestBatch requests;

  public ProgressOutputStream(OutputStream outputStream, RequestBatch requestBatch, Map<GraphRequest, RequestProgress> map, long maxProgress) {
    super(outputStream);
    Intrinsics.e(outputStream, "out");
    Intrinsics.e(requestBatch, "requests");
    Intrinsics.e(map, "progressMap");
    this.requests = requestBatch;
    this.progressMap = map;
    this.maxProgress = maxProgress;
    SdkSettings sdkSettings = SdkSettings.INSTANCE;
    SdkValidator sdkValidator = SdkValidator.INSTANCE;
    SdkValidator.checkInitialized();
    // The threshold is read once here, after checkInitialized, so a stream keeps the value that
    // was set when it was built.
    this.progressThreshold = SdkSettings.progressThreshold.get();
  }

  public final void reportProgress() {
    // Nothing is sent unless bytes were written since the last report, so the extra call from
    // close adds no duplicate batch report.
    if (this.bytesWritten > this.lastReportedBytes) {
      for (RequestBatch.Callback callback : this.requests.callbacks) {
        if (callback instanceof RequestBatch.ProgressCallback) {
          Handler handler = this.requests.callbackHandler;
          Boolean bool = null;
          if (handler != null) {
            // When a handler exists the notification is posted to its thread; post returns a
            // non-null Boolean, so the direct call below is skipped even if posting returned
            // false.
            bool = Boolean.valueOf(handler.post(new BatchProgressNotifier(callback, this)));
          }
          // without a handler the callback runs on the writing thread
          if (bool == null) {
            ((RequestBatch.ProgressCallback) callback).onBatchProgress(this.requests, this.bytesWritten, this.maxProgress);
          }
        }
      }
      this.lastReportedBytes = this.bytesWritten;
    }
  }

  public final void updateProgress(long count) {
    RequestProgress requestProgress = this.currentProgress;
    if (requestProgress != null) {
      long newProgress = requestProgress.progress + count;
      requestProgress.progress = newProgress;
      // Example: with threshold 100 and lastReported 0, writes of 60 then 50 stay silent at 60 and
      // report at 110; the maximum check makes the last bytes report even below a full threshold
      // step.
      if (newProgress >= requestProgress.lastReported + requestProgress.threshold || newProgress >= requestProgress.maxProgress) {
        requestProgress.reportProgress();
      }
    }
    long newBytesWritten = this.bytesWritten + count;
    this.bytesWritten = newBytesWritten;
    if (newBytesWritten >= this.lastReportedBytes + this.progressThreshold || newBytesWritten >= this.maxProgress) {
      reportProgress();
    }
  }

  @Override
  public void close() throws IOException {
    super.close();
    for (RequestProgress requestProgress : this.progressMap.values()) {
      requestProgress.reportProgress();
    }
    reportProgress();
  }

  @Override
  public void setCurrentRequest(GraphRequest graphRequest) {
    // A null request, or one not in progressMap, leaves currentProgress null, so the following
    // writes count only toward the batch total.
    this.currentProgress = graphRequest != null ? this.progressMap.get(graphRequest) : null;
  }

  @Override
  public void write(byte[] buffer) throws IOException {
    Intrinsics.e(buffer, "buffer");
    this.out.write(buffer);
    updateProgress((long) buffer.length);
  }

  @Override
  public void write(int i) throws IOException {
    this.out.write(i);
    updateProgress(1);
  }

  @Override
  public void write(byte[] buffer, int offset, int length) throws IOException {
    Intrinsics.e(buffer, "buffer");
    this.out.write(buffer, offset, length);
    // Only length is counted, because only that slice of the buffer is written.
    updateProgress((long) length);
  }
}
