/*
 * Runnable that, when run, logs the login heartbeat event with the stored bundle through the
 * owner's logger on the thread that runs it.
 */
package app.core.common.support.internal.misc;

import android.os.Bundle;

public final class LoginHeartbeatTask implements Runnable {
    public final LoginHeartbeatOwner owner;
    public final Bundle bundle;

    @Override
    public final void run() {
        this.owner.logger.logEvent("fb_mobile_login_heartbeat", this.bundle);
    }

    public LoginHeartbeatTask(LoginHeartbeatOwner owner, Bundle bundle) {
        this.owner = owner;
        this.bundle = bundle;
    }
}
