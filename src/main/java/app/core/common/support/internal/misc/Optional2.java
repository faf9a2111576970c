/*
 * Holds one value or none. get throws NoSuchElementException when the holder is empty, and
 * isPresent reports whether a value is set.
 */
package app.core.common.support.internal.misc;

import java.util.NoSuchElementException;
import java.util.Objects;

/**
 * Minimal optional value holder; {@link #of} maps null to the shared empty instance.
 */
public final class Optional2<T> {

    public static final Optional2<?> EMPTY = new Optional2<>();
    public final T value;

    public Optional2() {
        this.value = null;
    }

    public static <T> Optional2<T> of(T value) {
        return value == null ? (Optional2<T>) EMPTY : new Optional2<>(value);
    }

    /**
     * Rejects null with a NullPointerException, so empty holders come only from the no-argument
     * constructor or from of(null).
     */
    public Optional2(T value) {
        this.value = Objects.requireNonNull(value, "value for optional is empty.");
    }

    public T get() {
        if (value == null) {
            throw new NoSuchElementException("No value present");
        }
        return value;
    }

    public boolean isPresent() {
        return value != null;
    }
}
