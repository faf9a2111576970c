/*
 * Subscriber contract that adapts and accepts Subscription objects, with a constant ZERO and a
 * singleton factory Instances.
 */
package app.core.common.support.internal.misc;

public interface SubscriberContract extends Subscribers.Subscriber {
    /**
     * Interface fields are implicitly static final; ZERO is set from defaultValue when the
     * interface initializes, giving 0.
     */
    int ZERO = defaultValue();

    static int defaultValue() {
        return 0;
    }

    <T> Subscription<T> apply(Subscription<? super T> subscription);

    void subscribe(Subscription<?> subscription);

    public static final class Instances implements Subscribers.SubscriberFactory<SubscriberContract> {
        public static final SubscriberContract.Instances INSTANCE;

        static {
            SubscriberContract.Instances instances = new SubscriberContract.Instances();
            INSTANCE = instances;
        }
    }
}
