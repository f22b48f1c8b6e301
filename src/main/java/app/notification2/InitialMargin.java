/*
 * Immutable value holding four margin sizes, with field-by-field equality, so two captures of the
 * same margins compare equal and hash alike. The constructor takes left, top, right, bottom, which
 * differs from the order the fields are declared in. Each call site must therefore pass the values
 * in constructor order.
 */
package app.notification2;

import support.MiscHelpers;

public final class InitialMargin {
    public final int bottom;
    public final int left;
    public final int right;

    public final int top;

    public InitialMargin(int left, int top, int right, int bottom) {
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
        if (!(obj instanceof InitialMargin)) {
            return false;
        }
        InitialMargin margin = (InitialMargin) obj;
        // All four fields must match. An InitialPadding with the same numbers is never equal,
        // because the instanceof check rejects it.
        if (this.left != margin.left) {
            return false;
        }
        if (this.top != margin.top) {
            return false;
        }
        if (this.right != margin.right) {
            return false;
        }
        if (this.bottom != margin.bottom) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds left, top, right, bottom with the multiplier 31. For example, (1, 2, 3, 4) gives
        // ((1*31+2)*31+3)*31+4 = 31810. Large values just wrap around, which only affects how hash
        // values spread.
        return (((((this.left * 31) + this.top) * 31) + this.right) * 31) + this.bottom;
    }

    @Override
    public final String toString() {
        int left = this.left;
        int top = this.top;
        int right = this.right;
        int bottom = this.bottom;
        StringBuilder sb2 = new StringBuilder("InitialMargin(left=");
        sb2.append(left);
        sb2.append(", top=");
        sb2.append(top);
        sb2.append(", right=");
        sb2.append(right);
        sb2.append(", bottom=");

        return MiscHelpers.appendIntAndString(sb2, bottom, ")");
    }
}
