/*
 * A Runnable that holds a messaging object and an instance ID object, both set once in the
 * constructor. When run, it calls i on the instance ID object only when the boolean returned by b
 * on the messaging object's d field is true.
 */
package app.core.common.support.internal.misc;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;

public final class TokenRefreshTask implements Runnable {

    public final FirebaseMessaging messaging;
    public final FirebaseInstanceId instanceId;

    public TokenRefreshTask(FirebaseMessaging messaging, FirebaseInstanceId instanceId) {
        this.messaging = messaging;
        this.instanceId = instanceId;
    }

    @Override
    public void run() {
        FirebaseMessaging messaging = this.messaging;
        FirebaseInstanceId iid = this.instanceId;
        if (messaging.d.b()) {
            iid.i();
        }
    }
}
