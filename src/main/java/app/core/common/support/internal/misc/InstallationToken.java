/*
 * Immutable value pairing a token string with its creation and expiry timestamps, exposed through
 * the TrackInfo getters as label, start time and end time, with value-based equality and hashing.
 */
package app.core.common.support.internal.misc;

public final class InstallationToken extends TrackInfo {

    public final String token;
    public final long expirationTimestamp;
    public final long creationTimestamp;

    public InstallationToken(String token, long expirationTimestamp, long creationTimestamp) {
        this.token = token;
        this.expirationTimestamp = expirationTimestamp;
        this.creationTimestamp = creationTimestamp;
    }

    @Override
    public String getLabel() {
        return token;
    }

    @Override
    public long getStartTime() {
        return creationTimestamp;
    }

    @Override
    public long getEndTime() {
        return expirationTimestamp;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Equality is checked against any TrackInfo through its getters, so another TrackInfo type
        // with the same label, start and end also counts as equal; token must be non-null or this
        // throws NullPointerException.
        if (o instanceof TrackInfo) {
            TrackInfo that = (TrackInfo) o;
            return this.token.equals(that.getLabel())
                    && this.expirationTimestamp == that.getEndTime()
                    && this.creationTimestamp == that.getStartTime();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each field is mixed in after multiplying by 1000003; each long is folded to an int by
        // XORing its high and low 32-bit halves, so creation time 1 contributes 1 while 2^32 + 1
        // contributes 0.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= token.hashCode();
        h$ *= 1000003;
        h$ ^= (int) ((expirationTimestamp >>> 32) ^ expirationTimestamp);
        h$ *= 1000003;
        h$ ^= (int) ((creationTimestamp >>> 32) ^ creationTimestamp);
        return h$;
    }

    @Override
    public String toString() {
        // Produces text such as InstallationTokenResult{token=abc, tokenExpirationTimestamp=20,
        // tokenCreationTimestamp=10}.
        return StringHelper.newBuilder("InstallationTokenResult{token=")
                .append(token)
                .append(", tokenExpirationTimestamp=").append(expirationTimestamp)
                .append(", tokenCreationTimestamp=").append(creationTimestamp)
                .append("}")
                .toString();
    }
}
