/*
 * Sorts media in ascending order of their sequence numbers.
 */
package app.common;

import com.sydevan.me.data.model.homeresponse.Medium;

import java.util.Comparator;

/**
 * Orders a widget's media by their sequence.
 */
public final class MediaOrderComparator implements Comparator<Medium> {
    /**
     * The comparator holds no state, so one shared instance is enough.
     */
    public static final MediaOrderComparator INSTANCE = new MediaOrderComparator();

    @Override
    public int compare(Medium first, Medium second) {
        // Integer.compare avoids the overflow a subtraction could hit. Sequences 2 and 5 give a
        // negative result, so 2 sorts first, and equal sequences compare as 0.
        return Integer.compare(first.getSequence(), second.getSequence());
    }
}
