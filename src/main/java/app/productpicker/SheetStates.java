/*
 * Defines two shared, field-less instances of this ViewFinder subtype, PRIMARY and SECONDARY.
 */
package app.productpicker;

import app.views.ViewFinder;

public final class SheetStates extends ViewFinder {
    public static final SheetStates PRIMARY = new SheetStates();
    public static final SheetStates SECONDARY = new SheetStates();
}
