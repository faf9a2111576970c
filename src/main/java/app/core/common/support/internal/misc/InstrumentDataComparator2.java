/*
 * A shared comparator that orders two InstrumentData items by InstrumentData's own compareTo. It
 * casts both arguments first.
 */
package app.core.common.support.internal.misc;

import com.facebook.internal.instrument.InstrumentData;

import java.util.Comparator;

public final class InstrumentDataComparator2 implements Comparator {
    public static final InstrumentDataComparator2 INSTANCE = new InstrumentDataComparator2();

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        // A ClassCastException is raised here if either argument is not an InstrumentData.
        InstrumentData instrumentData = (InstrumentData) obj;
        InstrumentData instrumentData2 = (InstrumentData) obj2;
        Intrinsics.checkNotNullExpressionValue(instrumentData2, "o2");
        return instrumentData.compareTo(instrumentData2);
    }
}
