package app.core.common.support.internal.misc;

import com.google.firebase.messaging.FirebaseMessaging;

/** Schedules a topic sync on the messaging executor when the owner allows it. */
public final class TopicSyncTrigger implements Loader {

    public final FirebaseMessaging.a owner;

    public TopicSyncTrigger(FirebaseMessaging.a owner) {
        this.owner = owner;
    }

    @Override
    public final void load(ResultCallback3 callback) {
        FirebaseMessaging.a self = this.owner;
        // Nothing runs when b() is false. The callback is never used, so callers get no result
        // from this loader.
        if (self.b()) {
            self.this$0.e.execute(new TopicSyncTask(self));
        }
    }
}
