/*
 * Holds the process-wide transport component and builds the factories that carry events.
 * initialize must run before getInstance, which otherwise throws IllegalStateException. Once
 * initialized, getInstance returns the runtime supplied by the component's provider. Constructing
 * a runtime stores its clocks, event store and uploader and queues an InitializeTask on the
 * background executor.
 */
package app.core.common.support.internal.misc;

import android.content.Context;

import java.util.Collections;
import java.util.Objects;
import java.util.Set;

public class TransportRuntime implements CustomizationCallback {

    /**
     * Volatile so that the double-checked locking in initialize publishes a fully built component
     * to other threads.
     */
    public static volatile TransportRuntimeComponent INSTANCE;
    public final Clock uptimeClock;
    public final Clock wallClock;
    public final EventStore eventStore;
    public final UploadDispatcher uploader;

    public static TransportRuntime getInstance() {
        TransportRuntimeComponent instance = INSTANCE;
        if (instance == null) {
            throw new IllegalStateException("Not initialized!");
        }
        return ((TransportRuntimeComponentImpl) instance).runtimeProvider.get();
    }


    public static void initialize(final Context applicationContext) {
        if (INSTANCE == null) {
            synchronized (TransportRuntime.class) {
                if (INSTANCE == null) {
                    // The null check runs only on the call that creates the component; later calls
                    // return early whatever their argument.
                    Objects.requireNonNull(applicationContext);
                    INSTANCE = new TransportRuntimeComponentImpl(applicationContext, null);
                }
            }
        }
    }

    public TransportRuntime(Clock uptimeClock, Clock wallClock, EventStore eventStore, UploadDispatcher uploader, BackgroundExecutors background) {
        this.uptimeClock = uptimeClock;
        this.wallClock = wallClock;
        this.eventStore = eventStore;
        this.uploader = uploader;
        // Setup continues asynchronously and may still be running after the constructor returns.
        background.executor.execute(new InitializeTask(background));
    }

    public TransportFactory newEvent(EventInput input) {
        Set<Encoding> encodings;
        if (input instanceof EventInput) {
            encodings = Collections.unmodifiableSet(ProtoEvent.ENCODINGS);
        } else {
            encodings = Collections.singleton(new Encoding("proto"));
        }

        EventBatch.Builder builder = EventBatch.builder();
        // Every batch uses backend "cct" and takes its payload from the input, which must be a
        // ProtoEvent or the cast throws ClassCastException.
        builder.setBackend("cct");
        byte[] BACK_END_PARAM = ((ProtoEvent)input).getPayload();
        EventBatchImpl.Builder implBuilder = (EventBatchImpl.Builder) builder;
        implBuilder.payload = BACK_END_PARAM;

        EventBatch BACK_END_PARAM1 = implBuilder.build();
        TransportFactoryImpl tfi = new TransportFactoryImpl(encodings, BACK_END_PARAM1, this);
        return tfi;
    }
}
