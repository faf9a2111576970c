/*
 * Orders TagDto objects by ascending position with Integer.compare, which cannot overflow the way
 * subtraction can; equal positions compare as 0.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.model.search.TagDto;

import java.util.Comparator;

public final class TagPositionComparator implements Comparator {
    public static final TagPositionComparator INSTANCE = new TagPositionComparator();

    @Override
    public final int compare(Object o1, Object o2) {
        TagDto tag1 = (TagDto) o1;
        TagDto tag2 = (TagDto) o2;
        return Integer.compare(tag1.getPosition(), tag2.getPosition());
    }
}
