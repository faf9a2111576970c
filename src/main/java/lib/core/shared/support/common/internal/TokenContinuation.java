/*
 * Passes the token through unchanged; the class keeps no state, so one instance is shared through
 * INSTANCE.
 */
package lib.core.shared.support.common.internal;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/**
 * Turns the push token request into the token itself; a failed request fails the task that follows.
 */
public final class TokenContinuation implements Continuation<String, String> {

    public static final TokenContinuation INSTANCE = new TokenContinuation();

    @Override
    public String then(Task<String> task) {
        // Returns null if the task succeeded without a token.
        return task.getResult();
    }
}
