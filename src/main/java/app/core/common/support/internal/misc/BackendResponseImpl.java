/*
 * Immutable value holding a backend's response status and how long to wait before the next
 * request, with equality, hashing and text form built from both values. The constructor rejects a
 * null status, so the later methods can call status methods without their own null check.
 */
package app.core.common.support.internal.misc;

import com.google.android.datatransport.runtime.backends.BackendResponse;

public final class BackendResponseImpl extends BackendResponse {

    public final BackendResponse.Status status;

    public final long nextRequestWaitMillis;


    public BackendResponseImpl(BackendResponse.Status status, long nextRequestWaitMillis) {
        if (status == null) {
            throw new NullPointerException("Null status");
        } else {
            this.status = status;
            this.nextRequestWaitMillis = nextRequestWaitMillis;
        }
    }

    @Override
    public long getNextRequestWaitMillis() {
        return this.nextRequestWaitMillis;
    }

    @Override
    public BackendResponse.Status getStatus() {
        return this.status;
    }

    @Override
    public boolean equals(Object o) {
        if (o != this) {
            // Compares through the getters, so an instance equals any BackendResponse with the
            // same status and wait time, not only another object of this class.
            if (o instanceof BackendResponse) {
                BackendResponse that = (BackendResponse) o;

                return !this.status.equals(that.getStatus()) ? false : this.nextRequestWaitMillis == that.getNextRequestWaitMillis();
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.status.hashCode();
        h *= 1000003;
        long nextRequestWaitMillis = this.nextRequestWaitMillis;
        // Folds the 64-bit wait into 32 bits by XOR of its high and low halves, the same value
        // Long.hashCode gives.
        h ^= (int) (nextRequestWaitMillis ^ nextRequestWaitMillis >>> 32);
        return h;
    }

    @Override
    public String toString() {
        StringBuilder builder = ViewUtils.newBuilderWithString("BackendResponse{");
        builder.append("status=").append(this.status);
        builder.append(", nextRequestWaitMillis=").append(this.nextRequestWaitMillis);
        builder.append("}");
        return builder.toString();
    }
}
