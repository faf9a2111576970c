/*
 * Entry carrying a timestamp; its base is always constructed with the value 1.
 */
package app.core.common.support.internal.misc;

public class TimedEntry extends BaseEntry {

    public long timestamp;

    public TimedEntry() {
        super(1);
    }
}
