/*
 * Wraps an ExpandableSheetDialog in a suspend lambda that takes three arguments. invoke ignores
 * the first two arguments, builds a fresh instance with the same mode around the continuation
 * passed third, and runs its body at once with Unit. Mode 0 only dismisses the dialog. Any other
 * mode first runs the dialog's onCancel callback if one is set, then dismisses.
 */
package app.productpicker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SheetDismissCoroutine extends Gb.SuspendLambda implements kotlin.jvm.functions.Function3 {
    public final int mode;
    public final ExpandableSheetDialog dialog;

    public SheetDismissCoroutine(ExpandableSheetDialog expandableSheetDialog, kotlin.coroutines.Continuation continuation, int i) {
        super(3, continuation);
        this.mode = i;
        this.dialog = expandableSheetDialog;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.mode) {
            case 0:
                // Each call gets a new instance bound to its own continuation rather than reusing
                // this one, and only the mode and dialog carry over.
                return new SheetDismissCoroutine(this.dialog, (kotlin.coroutines.Continuation) obj3, 0).invokeSuspend(Unit.INSTANCE);
            default:
                return new SheetDismissCoroutine(this.dialog, (kotlin.coroutines.Continuation) obj3, 1).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ExpandableSheetDialog expandableSheetDialog = this.dialog;
        switch (this.mode) {
            case 0:
                Fb.a_2 coroutineSingletons = Fb.a_2.COROUTINE_SUSPENDED;
                Ab.n_2.b(obj);
                expandableSheetDialog.dismiss();
                return Unit.INSTANCE;
            default:
                Fb.a_2 coroutineSingletons2 = Fb.a_2.COROUTINE_SUSPENDED;
                Ab.n_2.b(obj);
                // A null onCancel is skipped and the dialog is still dismissed. When onCancel is
                // set, it runs before dismiss is called.
                Function0 function0 = expandableSheetDialog.onCancel;
                if (function0 != null) {
                    function0.invoke();
                }
                expandableSheetDialog.dismiss();
                return Unit.INSTANCE;
        }
    }
}
