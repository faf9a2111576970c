/*
 * Groups subscription handles so they can be released together, and releases at once any handle
 * added after the group itself was released. A volatile flag is checked before the lock and again
 * inside it, so the fast path avoids locking and the list is only touched under the lock. Once
 * unsubscribed, the group stays unsubscribed and its list is dropped.
 */
package app.core.common.support.internal.misc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public final class CompositeSubscription implements SubscriptionHandle {
    /**
     * Null when the group is created with no arguments and after unsubscribe; add creates it on
     * demand.
     */
    public LinkedList<SubscriptionHandle> subscriptions;
    public volatile boolean unsubscribed;

    public CompositeSubscription(SubscriptionHandle... initialSubscriptions) {
        this.subscriptions = new LinkedList<>(Arrays.asList(initialSubscriptions));
    }

    public void add(SubscriptionHandle subscription) {
        // A handle that is already unsubscribed is neither stored nor touched.
        if (subscription.isUnsubscribed()) {
            return;
        }
        if (!this.unsubscribed) {
            synchronized (this) {
                if (!this.unsubscribed) {
                    if (this.subscriptions == null) {
                        this.subscriptions = new LinkedList<>();
                    }
                    this.subscriptions.add(subscription);
                    return;
                }
            }
        }
        // Reached only when the group is already unsubscribed, so the late handle is released at
        // once instead of being kept.
        subscription.unsubscribe();
    }

    @Override
    public boolean isUnsubscribed() {
        return this.unsubscribed;
    }

    @Override
    public void unsubscribe() {
        if (!this.unsubscribed) {
            LinkedList<SubscriptionHandle> linkedList;
            synchronized (this) {
                if (this.unsubscribed) {
                    return;
                }
                // Setting the flag and taking the list in one locked step means only one caller
                // gets a non-null list to release.
                this.unsubscribed = true;
                linkedList = this.subscriptions;
                this.subscriptions = null;
            }
            // Children are released outside the lock; their errors are rethrown together
            if (linkedList != null) {
                List<Throwable> errors = null;
                for (SubscriptionHandle subscription : linkedList) {
                    try {
                        subscription.unsubscribe();
                    } catch (Throwable th) {
                        if (errors == null) {
                            errors = new ArrayList<>();
                        }
                        errors.add(th);
                    }
                }
                PermissionHelper.throwIfAny(errors);
            }
        }
    }

    public CompositeSubscription() {
    }

    public CompositeSubscription(SubscriptionHandle subscription) {
        LinkedList<SubscriptionHandle> linkedList = new LinkedList<>();
        this.subscriptions = linkedList;
        linkedList.add(subscription);
    }
}
