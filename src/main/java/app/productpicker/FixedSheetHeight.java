/*
 * Holds one fixed sheet height as an immutable value. Equality, hash code and toString all derive
 * from that single int, so two instances with the same height compare equal.
 */
package app.productpicker;

import app.views.ViewFinder;
import support.MiscHelpers;

public final class FixedSheetHeight extends ViewFinder {
    public final int sheetHeight;

    public FixedSheetHeight(int i) {
        this.sheetHeight = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FixedSheetHeight)) {
            return false;
        }
        return this.sheetHeight == ((FixedSheetHeight) obj).sheetHeight;
    }

    @Override
    public final int hashCode() {
        // The height itself serves as the hash, which stays consistent with equals because equals
        // compares only that field.
        return this.sheetHeight;
    }

    @Override
    public final String toString() {
        return MiscHelpers.appendIntAndString(new StringBuilder("Fixed(sheetHeight="), this.sheetHeight, ")");
    }
}
