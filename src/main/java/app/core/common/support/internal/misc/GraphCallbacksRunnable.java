/*
 * Delivers finished batch results in two passes. First each per-request callback gets its paired
 * response, in list order. Then every callback registered on the batch is told the batch
 * completed, so all per-request callbacks run before any batch callback.
 */
package app.core.common.support.internal.misc;

import android.util.Pair;

import com.facebook.GraphRequest;

import java.util.ArrayList;

public final class GraphCallbacksRunnable implements Runnable {
    public final ArrayList callbacks;
    public final RequestBatch requests;

    public GraphCallbacksRunnable(ArrayList arrayList, RequestBatch requestBatch) {
        this.callbacks = arrayList;
        this.requests = requestBatch;
    }

    @Override
    public final void run() {
        ArrayList<Pair> arrayList = this.callbacks;
        RequestBatch requestBatch = this.requests;
        Intrinsics.e(arrayList, "$callbacks");
        Intrinsics.e(requestBatch, "$requests");
        for (Pair pair : arrayList) {
            // The list is untyped, so a first element that is not a GraphRequest.b, or a second
            // that is not a RequestResponse, throws ClassCastException.
            GraphRequest.b callback = (GraphRequest.b) pair.first;
            Object second = pair.second;
            Intrinsics.d(second, "pair.second");
            callback.b((RequestResponse) second);
        }
        for (RequestBatch.Callback batchCallback : requestBatch.callbacks) {
            batchCallback.onBatchCompleted(requestBatch);
        }
    }
}
