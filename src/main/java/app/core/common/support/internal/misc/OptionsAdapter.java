/*
 * Keeps its own copy of the options passed to setOptions and answers count and position lookups
 * from that copy.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.model.Option;

import java.util.ArrayList;
import java.util.List;

/**
 * The choices of a size or crust group as a picker shows them, in their order; setting them again
 * replaces the earlier ones.
 */
public class OptionsAdapter {
    public final List<Option> options = new ArrayList<>();

    public void setOptions(List<Option> options) {
        // The list is cleared before copying, so null leaves it empty, and later changes to the
        // caller's list are not seen here.
        this.options.clear();
        if (options != null) {
            this.options.addAll(options);
        }
    }

    public int getCount() {
        return options.size();
    }

    public Option getItem(int position) {
        // The position must lie from 0 to getCount() minus one, or ArrayList throws
        // IndexOutOfBoundsException.
        return options.get(position);
    }
}
