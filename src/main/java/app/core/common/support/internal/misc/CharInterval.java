package app.core.common.support.internal.misc;

public final class CharInterval extends CharRangeBase {
    static {
        new CharInterval('\u0001', '\u0000');
    }

    public CharInterval(char start, char endInclusive) {
        super(start, endInclusive, 1);
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof CharInterval) {
            if (isEmpty() && ((CharInterval) other).isEmpty()) {
                return true;
            }
            char c = this.first;
            CharInterval charRange = (CharInterval) other;
            if (!(c == charRange.first && this.last == charRange.last)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        return (this.first * '\u001f') + this.last;
    }

    public final boolean isEmpty() {
        return RuntimeChecks.compare((int) this.first, (int) this.last) > 0;
    }

    @Override
    public final String toString() {
        return this.first + ".." + this.last;
    }
}
