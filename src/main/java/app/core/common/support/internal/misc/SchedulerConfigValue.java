/*
 * Immutable SchedulerConfig holding a clock and a Priority-keyed map, with equality and hashing
 * based on those two values.
 */
package app.core.common.support.internal.misc;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

import java.util.Map;

public final class SchedulerConfigValue extends SchedulerConfig {

    public final Clock clock;
    public final Map<Priority, a> values;

    public SchedulerConfigValue(Clock clock, Map<Priority, a> values) {
        // Both arguments are required, and a null one throws a NullPointerException naming that
        // field, so a() and c() never return null.
        if (clock == null) {
            throw new NullPointerException("Null clock");
        } else {
            this.clock = clock;
            if (values == null) {
                throw new NullPointerException("Null values");
            } else {
                this.values = values;
            }
        }
    }

    @Override
    public Clock a() {
        return this.clock;
    }


    @Override
    public Map<Priority, a> c() {
        return this.values;
    }

    @Override
    public String toString() {
        return "SchedulerConfig{clock=" + this.clock + ", values=" + this.values + "}";
    }
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else {
            if (o instanceof SchedulerConfig) {
                SchedulerConfig that = (SchedulerConfig)o;
                // Accepts any SchedulerConfig and compares through its accessors a and c; the maps
                // are compared only when the clocks are equal.
                return !this.clock.equals(that.a()) ? false : this.values.equals(that.c());
            } else {
                return false;
            }
        }
    }
    @Override
    public int hashCode() {
        // Starting from 1, the first multiply gives 1000003, which is xor'd with the clock hash,
        // multiplied again with int wraparound, then xor'd with the map hash.
        int h = 1;
        h *= 1000003;
        h ^= this.clock.hashCode();
        h *= 1000003;
        h ^= this.values.hashCode();
        return h;
    }
}
