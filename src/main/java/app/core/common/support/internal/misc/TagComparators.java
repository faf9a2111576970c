/*
 * A stateless comparator, shared through INSTANCE, for sorting TagDto lists in ascending order.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.model.search.TagDto;

import java.util.Comparator;

/**
 * Orders the menu's tags by the position the server gives them.
 */
public final class TagComparators implements Comparator<TagDto> {

    public static final TagComparators INSTANCE = new TagComparators();

    @Override
    public int compare(TagDto first, TagDto second) {
        // Integer.compare avoids subtraction overflow; positions 2 and 5 give a negative result,
        // so 2 sorts first.
        return Integer.compare(first.getPosition(), second.getPosition());
    }
}
