/*
 * Tests where a child view's start and end edges lie relative to the parent's edges, with all
 * positions read through a Callback. Flags are four 4-bit groups, one per comparison of a child
 * edge against a parent edge; inside a group, bit 1 accepts greater, 2 equal and 4 less. A zero
 * group places no constraint. isViewWithin tests one view, while findViewIf scans a range of
 * children against a preferred and an acceptable set of flags. Both overwrite the single shared
 * BoundsState, so calls must not overlap.
 */
package app.core.common.support.internal.misc;

import android.view.View;

public class ViewBoundsMatcher {
    public final Callback callback;

    public BoundsState flags;

    public ViewBoundsMatcher(Callback callback) {
        this.callback = callback;
        flags = new BoundsState();
    }

    public static class BoundsState {
        public int parentStart;

        public int parentEnd;

        public int childStart;

        public int childEnd;

        public int flags = 0;

        // each 4-bit group of flags holds the accepted results of one child edge / parent edge comparison
        public boolean matchesFlags() {
            if ((flags & 0x7) != 0 && (flags & compare(childStart, parentStart) << 0) == 0) {
                return false;
            }
            if ((flags & 0x70) != 0 && (flags & compare(childStart, parentEnd) << 4) == 0) {
                return false;
            }
            if ((flags & 0x700) != 0 && (flags & compare(childEnd, parentStart) << 8) == 0) {
                return false;
            }
            // The last group passes when it is zero or when the childEnd to parentEnd result is
            // one of its bits.
            return (flags & 0x7000) == 0 || (flags & compare(childEnd, parentEnd) << 12) != 0;
        }

        /**
         * Returns a single bit, 1, 2 or 4, so that it can be masked against a flag group after
         * shifting.
         */
        public int compare(int childTop, int parentTop) {
            if (childTop > parentTop) {
                return 1;
            }
            if (childTop == parentTop) {
                return 2;
            }
            return 4;
        }
    }

    public boolean isViewWithin(View view, int viewBoundsType) {
        final int parentStart = callback.getParentStart();
        final int parentEnd = callback.getParentEnd();
        final int childStart = callback.getChildStart(view);
        final int childEnd = callback.getChildEnd(view);
        flags.parentStart = parentStart;
        flags.parentEnd = parentEnd;
        flags.childStart = childStart;
        flags.childEnd = childEnd;
        // A type of 0 returns false, whereas matchesFlags alone would accept all-zero flags; the
        // edge fields are still updated first.
        if (viewBoundsType == 0) {
            return false;
        }
        // Clearing and then ORing is the same as assigning viewBoundsType.
        flags.flags = 0;
        flags.flags |= viewBoundsType;
        return flags.matchesFlags();
    }

    /**
     * Scans from fromIndex toward toIndex, excluding toIndex, in either direction: 0 to 5 visits 0
     * to 4, and 4 to -1 visits 4 down to 0. Equal indexes visit nothing and return null.
     */
    public View findViewIf(int fromIndex, int toIndex, int preferredBoundsFlag,
                         int acceptableBoundsFlag) {
        final int start = callback.getParentStart();
        final int end = callback.getParentEnd();
        final int next = toIndex > fromIndex ? 1 : -1;
        View acceptedView = null;
        for (int i = fromIndex; i != toIndex; i += next) {
            final View child = callback.getChildAt(i);
            final int childStart = callback.getChildStart(child);
            final int childEnd = callback.getChildEnd(child);
            flags.parentStart = start;
            flags.parentEnd = end;
            flags.childStart = childStart;
            flags.childEnd = childEnd;
            if (preferredBoundsFlag != 0) {
                flags.flags = 0;
                flags.flags |= preferredBoundsFlag;
                if (flags.matchesFlags()) {
                    // A preferred match ends the scan at once.
                    return child;
                }
            }
            if (acceptableBoundsFlag != 0) {
                flags.flags = 0;
                flags.flags |= acceptableBoundsFlag;
                if (flags.matchesFlags()) {
                    // Later matches replace earlier ones, so the last acceptable child in scan
                    // order is returned when no preferred one is found.
                    acceptedView = child;
                }
            }
        }
        return acceptedView;
    }

    public interface Callback {
        int getChildStart(View view);

        /**
         * Parent edges are read once per scan and reused for every child.
         */
        int getParentStart();

        int getParentEnd();

        View getChildAt(int index);

        int getChildEnd(View view);
    }

}
