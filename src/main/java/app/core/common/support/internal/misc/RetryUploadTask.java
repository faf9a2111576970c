/*
 * Work step that records the outcome of one backend upload for a batch of events and decides
 * whether to schedule another upload.
 */
package app.core.common.support.internal.misc;

import com.google.android.datatransport.runtime.backends.BackendResponse;

public final class RetryUploadTask implements StoreLock.Work {
  public final UploadDispatcher dispatcher;
  public final BackendResponse response;
  public final Iterable events;
  public final EventBatch batch;
  public final int attempt;

  public RetryUploadTask(
      UploadDispatcher dispatcher,
      BackendResponse response,
      Iterable events,
      EventBatch batch,
      int attempt) {
    this.dispatcher = dispatcher;
    this.response = response;
    this.events = events;
    this.batch = batch;
    this.attempt = attempt;
  }

  @Override
  public Object execute() {
    if (response.getStatus() == BackendResponse.Status.TRANSIENT_ERROR) {
      // Transient failures are rescheduled with the next attempt number.
      dispatcher.eventStore.recordFailure(events);
      dispatcher.scheduler.schedule(batch, attempt + 1);
    } else {
      dispatcher.eventStore.recordSuccess(events);
      if (response.getStatus() == BackendResponse.Status.OK) {
        PendingEventStore store = dispatcher.eventStore;
        long now = dispatcher.clock.getTime();
        // The next allowed call time is now plus the wait the server asked for; for example, a
        // 30000 ms wait at time 1000 gives 31000.
        store.recordNextCallTime(batch, response.getNextRequestWaitMillis() + now);
      }
      if (dispatcher.eventStore.hasPendingEventsFor(batch)) {
        // Events still pending restart scheduling at attempt 1 instead of carrying on the retry
        // count.
        dispatcher.scheduler.schedule(batch, 1);
      }
    }
    // The work yields no value, so null is returned.
    return null;
  }
}
