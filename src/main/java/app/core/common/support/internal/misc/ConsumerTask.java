/*
 * Binds a two-argument callback to a fixed key and TaskResult so it can be passed wherever a
 * Runnable is expected. Each run delivers the same key and value to the consumer.
 */
package app.core.common.support.internal.misc;

import com.google.android.gms.common.util.BiConsumer;

import java.util.regex.Pattern;

public final class ConsumerTask implements Runnable {
    public final TaskResult value;
    public final BiConsumer consumer;
    public final String key;

    public ConsumerTask(BiConsumer consumer, String key, TaskResult value) {
        this.consumer = consumer;
        this.key = key;
        this.value = value;
    }

    @Override
    public void run() {
        // Touches the shared pattern so its holder is initialised.
        Pattern pattern = PatternHolder.PATTERN;
        this.consumer.accept(this.key, this.value);
    }
}
