/*
 * Value object holding the wait, in milliseconds, before the next request may be sent.
 */
package app.core.common.support.internal.misc;

public final class WaitTimeLogResponse extends RetryDelayResponse {
    public final long waitMillis;

    public WaitTimeLogResponse(long j) {
        this.waitMillis = j;
    }

    @Override
    public long getNextRequestWaitMillis() {
        return this.waitMillis;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Equality accepts any RetryDelayResponse with the same wait, not only instances of this
        // class.
        if (!(obj instanceof RetryDelayResponse)) {
            return false;
        }
        return this.waitMillis == ((RetryDelayResponse) obj).getNextRequestWaitMillis();
    }

    @Override
    public int hashCode() {
        long j = this.waitMillis;
        // Folds the high and low 32 bits together and XORs the result with 1000003, so a wait of 0
        // hashes to 1000003.
        return (int) ((j >>> 32) ^ j) ^ 1000003;
    }

    @Override
    public String toString() {
        return ViewUtils.stringBuilderOf("LogResponse{nextRequestWaitMillis=").append(this.waitMillis).append("}").toString();
    }
}
