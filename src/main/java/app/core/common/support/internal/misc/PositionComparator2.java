/*
 * Singleton comparator that sorts BundleProductOptions by ascending position. Integer.compare
 * avoids the overflow that subtracting two positions could cause.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.model.BundleProductOptions;

import java.util.Comparator;

public final class PositionComparator2 implements Comparator {
    public static final PositionComparator2 INSTANCE = new PositionComparator2();

    @Override
    public final int compare(Object np, Object np2) {
        return Integer.compare(((BundleProductOptions) np).getPosition(), ((BundleProductOptions) np2).getPosition());
    }
}
