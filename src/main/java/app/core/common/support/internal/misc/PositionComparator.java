/*
 * Orders positioned entries by ascending position, so lower values sort first and equal positions
 * compare as zero.
 */
package app.core.common.support.internal.misc;

import java.util.Comparator;

public class PositionComparator implements Comparator {

    public PositionComparator(PositionedList list) {

    }

    @Override
    public int compare(Object first, Object second) {
        PositionedEntry entry = (PositionedEntry) first;
        PositionedEntry other = (PositionedEntry) second;
        return entry.position - other.position;
    }
}
