/*
 * Decides whether a stretch of text reads right to left. Each of the four shared heuristics pairs
 * a fixed default with either no detector or FirstStrongDetector. isRtl checks the range and asks
 * the detector, and it falls back to the default when there is no detector or no strong character
 * is found.
 */
package app.core.common.support.internal.misc;

public final class TextDirectionHeuristics {
    /**
     * LTR and RTL have no detector, so they return their default for any valid range without
     * reading the text.
     */
    public static final DirectionHeuristic LTR = new FixedDirectionHeuristic(null, false);
    public static final DirectionHeuristic RTL = new FixedDirectionHeuristic(null, true);
    public static final DirectionHeuristic FIRSTSTRONG_LTR = new FixedDirectionHeuristic(FirstStrongDetector.instance, false);
    public static final DirectionHeuristic FIRSTSTRONG_RTL = new FixedDirectionHeuristic(FirstStrongDetector.instance, true);

    public static class FirstStrongDetector implements DirectionDetector {
        public static final FirstStrongDetector instance = new FirstStrongDetector();

        // Returns 0 for right-to-left, 1 for left-to-right, 2 if no strong character was found.
        @Override
        public int detectDirection(CharSequence charSequence, int i, int i2) {
            int i3 = i2 + i;
            int i4 = 2;
            // Scanning stops at the first character that sets a direction; for "12 ab" the digits
            // and the space leave the result at 2, and 'a' yields 1.
            for (; i < i3 && i4 == 2; i++) {
                byte directionality = Character.getDirectionality(charSequence.charAt(i));
                DirectionHeuristic ltr = TextDirectionHeuristics.LTR;
                switch (directionality) {
                    // Directionality 0, 14 and 15 are Character's left-to-right, left-to-right
                    // embedding and left-to-right override values; 1, 2, 16 and 17 are the
                    // right-to-left counterparts, including Arabic letters.
                    case 0:
                    case 14:
                    case 15:
                        i4 = 1;
                        break;
                    case 1:
                    case 2:
                    case 16:
                    case 17:
                        i4 = 0;
                        break;
                    default:
                        i4 = 2;
                        break;
                }
            }
            return i4;
        }
    }

    public interface DirectionDetector {
        int detectDirection(CharSequence charSequence, int i, int i2);
    }

    public static class FixedDirectionHeuristic extends HeuristicBase {
        public final boolean mResult;

        public FixedDirectionHeuristic(DirectionDetector directionDetector, boolean z) {
            super(directionDetector);
            this.mResult = z;
        }

        @Override
        public boolean defaultIsRtl() {
            return this.mResult;
        }
    }

    public static abstract class HeuristicBase implements DirectionHeuristic {
        public final DirectionDetector mDetector;

        public HeuristicBase(DirectionDetector directionDetector) {
            this.mDetector = directionDetector;
        }

        public abstract boolean defaultIsRtl();

        public boolean isRtl(CharSequence charSequence, int i, int i2) {
            boolean z;
            // Start and count must be non-negative and must fit the text, and subtracting instead
            // of adding keeps start plus count from overflowing; length 5 with start 3 and count 3
            // throws.
            if (i < 0 || i2 < 0 || charSequence.length() - i2 < i) {
                throw new IllegalArgumentException();
            }
            DirectionDetector directionDetector = this.mDetector;
            if (directionDetector == null) {
                return defaultIsRtl();
            }
            int detectDirection = directionDetector.detectDirection(charSequence, i, i2);
            // A result of 0 means right to left and 1 means left to right; any other value, such
            // as 2 for no strong character, uses the default.
            if (detectDirection != 0) {
                z = false;
                if (detectDirection != 1) {
                    return defaultIsRtl();
                }
            } else {
                z = true;
            }
            return z;
        }
    }
}
