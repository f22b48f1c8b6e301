/*
 * Updates text on a GdprDialog's binding when invoked. Mode 0 writes the stored text into the
 * title view, and any other mode writes it into the subtitle view. Both branches return Unit, and
 * the binding is fetched only when invoke runs.
 */
package app.productpicker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TextSetterAction implements Function0 {
    public final CharSequence text;
    public final int mode;
    public final GdprDialog dialog;

    public TextSetterAction(GdprDialog gdprDialog, CharSequence charSequence, int i) {
        this.mode = i;
        this.dialog = gdprDialog;
        this.text = charSequence;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.dialog.getBinding().tvTitle.setText(this.text);
                return Unit.INSTANCE;
            default:
                this.dialog.getBinding().tvSubtitle.setText(this.text);
                return Unit.INSTANCE;
        }
    }
}
