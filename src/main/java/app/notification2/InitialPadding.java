/*
 * Immutable value for the four padding sizes of a view, equal to another only when every side
 * matches. Arguments come in left, top, right, bottom order, not the declaration order of the
 * fields. It is a separate type from InitialMargin with the same layout, so the two never compare
 * equal.
 */
package app.notification2;

import support.MiscHelpers;

public final class InitialPadding {
    public final int bottom;
    public final int left;
    public final int right;

    public final int top;

    public InitialPadding(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InitialPadding)) {
            return false;
        }
        InitialPadding padding = (InitialPadding) obj;
        // Checks sides in constructor order and returns false at the first mismatch, so a padding
        // differing only in bottom still walks all four checks.
        if (this.left != padding.left) {
            return false;
        }
        if (this.top != padding.top) {
            return false;
        }
        if (this.right != padding.right) {
            return false;
        }
        if (this.bottom != padding.bottom) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Same 31-multiplier fold as InitialMargin. For example, (0, 0, 0, 8) hashes to 8 and (0,
        // 0, 8, 0) hashes to 248, so swapping two sides usually changes the hash.
        return (((((this.left * 31) + this.top) * 31) + this.right) * 31) + this.bottom;
    }

    @Override
    public final String toString() {
        int left = this.left;
        int top = this.top;
        int right = this.right;
        int bottom = this.bottom;
        StringBuilder sb2 = new StringBuilder("InitialPadding(left=");
        sb2.append(left);
        sb2.append(", top=");
        sb2.append(top);
        sb2.append(", right=");
        sb2.append(right);
        sb2.append(", bottom=");

        return MiscHelpers.appendIntAndString(sb2, bottom, ")");
    }
}
