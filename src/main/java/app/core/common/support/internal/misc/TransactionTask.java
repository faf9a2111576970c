package app.core.common.support.internal.misc;

/**
 * Runs one upload step for a guard. It records the request with its listener in the service's
 * store, then passes the request to the service's scheduler with the value 1.
 */
public final class TransactionTask implements TaskGuard.UploadTask {
    public final UploadService service;
    public final UploadRequest request;
    public final UploadListener listener;

    public TransactionTask(UploadService uploadService, UploadRequest uploadRequest, UploadListener uploadListener) {
        this.service = uploadService;
        this.request = uploadRequest;
        this.listener = uploadListener;
    }

    @Override
    public Object execute() {
        UploadService uploadService = this.service;
        UploadRequest uploadRequest = this.request;
        UploadListener uploadListener = this.listener;
        // Recording comes before scheduling, so the listener is already in the store when the
        // request is scheduled.
        uploadService.store.record(uploadRequest, uploadListener);
        uploadService.scheduler.schedule(uploadRequest, 1);
        // The task produces no value, so execute returns null.
        return null;
    }
}
