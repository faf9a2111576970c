/*
 * Shared singleton Comparator that orders InstrumentData objects by their own natural order.
 */
package app.core.common.support.internal.misc;

import com.facebook.internal.instrument.InstrumentData;

import java.util.Comparator;

public final class InstrumentDataComparator implements Comparator {
    public static final InstrumentDataComparator INSTANCE = new InstrumentDataComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        InstrumentData first = (InstrumentData) obj;
        InstrumentData second = (InstrumentData) obj2;
        InstrumentReporter reporter = InstrumentReporter.INSTANCE;
        // Arguments that are not InstrumentData throw ClassCastException, and the result is
        // exactly what first.compareTo(second) returns.
        return first.compareTo(second);
    }
}
