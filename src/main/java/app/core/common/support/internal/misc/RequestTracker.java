package app.core.common.support.internal.misc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Keeps track of requests and clears them when they are removed.
 */
public class RequestTracker {
    // Weakly held requests.
    public final Set<PlaybackController> requests =
            Collections.newSetFromMap(new WeakHashMap<PlaybackController, Boolean>());
    /**
     * Unlike the weak set, this list holds its requests strongly.
     */
    public final List<PlaybackController> pendingRequests = new ArrayList<>();
    public boolean isPaused;

    /**
     * Stops tracking the given request and clears it. Returns {@code true} if the request was
     * tracked or is {@code null}, {@code false} otherwise.
     *
     * @param request The request to remove.
     */
    public boolean removeRequest(PlaybackController request) {
        // A null request counts as removed, so callers can pass an absent request without checking
        // first.
        if (request == null) {
            return true;
        }
        boolean isRemoved = requests.remove(request);
        // Both collections are always tried, even when the set already held the request; clear()
        // runs once whether one or both held it.
        isRemoved = pendingRequests.remove(request) || isRemoved;
        if (isRemoved) {
            request.clear();
        }
        return isRemoved;
    }

    @Override
    public String toString() {
        // The count covers only the weak set, not the pending list.
        return super.toString() + "{numRequests=" + requests.size() + ", isPaused=" + isPaused + "}";
    }
}
