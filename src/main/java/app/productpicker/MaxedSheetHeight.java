/*
 * Holds one maximum sheet height as an immutable value. Equality, hash code and toString all
 * derive from that single int, so two instances with the same height compare equal.
 */
package app.productpicker;

import app.views.ViewFinder;
import support.MiscHelpers;

public final class MaxedSheetHeight extends ViewFinder {
    public final int sheetHeight;

    public MaxedSheetHeight(int i) {
        this.sheetHeight = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MaxedSheetHeight)) {
            return false;
        }
        return this.sheetHeight == ((MaxedSheetHeight) obj).sheetHeight;
    }

    @Override
    public final int hashCode() {
        // The height doubles as the hash, which matches equals because equals compares only that
        // field.
        return this.sheetHeight;
    }

    @Override
    public final String toString() {
        return MiscHelpers.appendIntAndString(new StringBuilder("MaxedHeight(sheetHeight="), this.sheetHeight, ")");
    }
}
