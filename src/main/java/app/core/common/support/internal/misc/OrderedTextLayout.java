/*
 * StyledTextLayout that carries an integer order fixed at construction, which compareTo uses for
 * sorting.
 */
package app.core.common.support.internal.misc;

import android.text.Layout;

public final class OrderedTextLayout extends StyledTextLayout implements Comparable {

    public final int order;

    public OrderedTextLayout(CharSequence base, Layout.Alignment align, float width,
                             int start, int end, float spacingmult, int breakStrategy,
                             float spacingadd, boolean includepad, int hyphenFrequency, int order) {
        super(base, align, width, start, end, spacingmult, breakStrategy,
                spacingadd, includepad, hyphenFrequency);
        this.order = order;
    }

    @Override public int compareTo(Object o) {
        OrderedTextLayout other = (OrderedTextLayout) o;
        // Higher order sorts first. For layouts with orders 5 and 2, compareTo on the 5 returns
        // -1, giving descending order.
        return (other.order < this.order) ? -1 : (other.order > this.order) ? 1 : 0;
    }
}
